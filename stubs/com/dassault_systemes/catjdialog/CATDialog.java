/*
 * Stand-in for the host framework's dialog element, the base of the dialog box and of each widget.
 * It keeps what the host shows of a widget: its title, visibility and enabled state.
 */
package com.dassault_systemes.catjdialog;

import com.dassault_systemes.catjsystem.CATSession;

public class CATDialog
{
	CATDialog	_parent;
	String		_name;
	String		_title		= "";
	boolean		_visible	= true;
	boolean		_enabled	= true;

	public CATSession getSession()
	{
		return _parent.getSession();
	}

	public String getName()
	{
		return _name;
	}

	/**
	 * Reads "<widget name>.<key>" from the bundle of the dialog's name, else gives the default.
	 */
	public String getNLS(String p_sKey, String p_sDefault)
	{
		return _parent.getNLS(_name + "." + p_sKey, p_sDefault);
	}

	public void setTitle(String p_sTitle)
	{
		_title = p_sTitle;
	}

	public String getTitle()
	{
		return _title;
	}

	public void setVisibility(boolean p_bVisible)
	{
		_visible = p_bVisible;
	}

	public boolean getVisibility()
	{
		return _visible;
	}

	public void setEnable(boolean p_bEnabled)
	{
		_enabled = p_bEnabled;
	}

	/**
	 * Takes the value that the host's user enters; the widgets that take one override it.
	 */
	public void setValue(String[] p_sValues)
	{
		throw new IllegalArgumentException(_name + " takes no value");
	}

	CATDialog find(String p_sName)
	{
		return p_sName.equals(_name) ? this : null;
	}

	public String toString()
	{
		return _name + " " + getClass().getSimpleName() + (_visible ? "" : " hidden") + (_enabled ? "" : " disabled")
			+ (((_title == null) || _title.isEmpty()) ? "" : " \"" + _title + "\"");
	}
}
