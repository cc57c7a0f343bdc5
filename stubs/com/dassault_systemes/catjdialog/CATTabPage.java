/*
 * Stand-in for the host framework's tab page: its tabs, the selected one, and whether the tab strip
 * shows.
 */
package com.dassault_systemes.catjdialog;

import java.util.Arrays;

public class CATTabPage extends CATDialog
{
	String[]	_tabs;
	String		_selection;
	boolean		_tabsVisible	= true;

	public String getSelection()
	{
		return _selection;
	}

	/**
	 * Selects a tab; a name that is no tab leaves the selection as it was.
	 */
	public void setSelection(String p_sTab)
	{
		if (Arrays.asList(_tabs).contains(p_sTab))
		{
			_selection = p_sTab;
		}
	}

	public void setTabVisibility(boolean p_bVisible)
	{
		_tabsVisible = p_bVisible;
	}

	public void setValue(String[] p_sValues)
	{
		if (!Arrays.asList(_tabs).contains(p_sValues[0]))
		{
			throw new IllegalArgumentException(_name + " has no tab " + p_sValues[0]);
		}
		_selection = p_sValues[0];
	}

	public String toString()
	{
		return super.toString() + " tabs=" + Arrays.toString(_tabs) + (_tabsVisible ? "" : " (strip hidden)") + " selection=" + _selection;
	}
}
