/*
 * Stand-in for the host framework's dialog box. Its view is a properties file of the dialog's name on
 * the class path, which also serves as the dialog's message bundle: "controller" names the controller
 * class, each "_widget=Class [callback]" line a widget, "_widget.Title" its title and "_widget.Tabs"
 * the tabs of a tab page. The box makes the controller and the widgets, sets the controller's public
 * field of each widget's name, fires the callbacks by name and shows the widgets.
 */
package com.dassault_systemes.catjdialog;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.pprnblcabase.utils.JdgResourceManager;

import java.io.InputStream;
import java.util.Properties;
import java.util.TreeSet;
import java.util.Vector;

public class CATDialogBox extends CATDialog
{
	CATSession	_session;
	Object		_controller;
	Properties	_view		= new Properties();
	Vector		_widgets	= new Vector();
	String		_okTitle	= "OK";
	String		_applyTitle	= "Apply";
	boolean		_okEnabled	= true;

	/**
	 * Makes the dialog of that name from its view; null when there is no view of that name.
	 */
	public static CATDialogBox load(CATSession p_oSession, String p_sName) throws Exception
	{
		InputStream	np_oIn	= CATDialogBox.class.getResourceAsStream("/" + p_sName + ".properties");
		if (np_oIn == null)
		{
			return null;
		}
		CATDialogBox	np_oBox	= new CATDialogBox();
		np_oBox._session	= p_oSession;
		np_oBox._name		= p_sName;
		np_oBox._view.load(np_oIn);
		np_oBox._title		= np_oBox.getNLS("Title", p_sName);
		np_oBox._controller	= Class.forName(np_oBox._view.getProperty("controller")).getDeclaredConstructor().newInstance();
		for (String np_sName : new TreeSet<String>(np_oBox._view.stringPropertyNames()))
		{
			if (!np_sName.startsWith("_") || np_sName.contains("."))
			{
				continue;
			}
			String		np_sClass	= np_oBox._view.getProperty(np_sName).split(" ")[0];
			CATDialog	np_oWidget	= np_oBox;
			if (!np_sClass.equals("CATDialogBox"))
			{
				np_oWidget = (CATDialog)Class.forName("com.dassault_systemes.catjdialog." + np_sClass).getDeclaredConstructor().newInstance();
				np_oWidget._parent	= np_oBox;
				np_oWidget._name	= np_sName;
				np_oWidget._title	= np_oWidget.getNLS("Title", "");
				np_oBox._widgets.addElement(np_oWidget);
			}
			if (np_oWidget instanceof CATTabPage)
			{
				((CATTabPage)np_oWidget)._tabs = np_oWidget.getNLS("Tabs", "").split(",");
				((CATTabPage)np_oWidget)._selection = ((CATTabPage)np_oWidget)._tabs[0];
			}
			np_oBox._controller.getClass().getField(np_sName).set(np_oBox._controller, np_oWidget);
		}
		return np_oBox;
	}

	public Object getController()
	{
		return _controller;
	}

	public CATSession getSession()
	{
		return _session;
	}

	public String getNLS(String p_sKey, String p_sDefault)
	{
		return JdgResourceManager.getStringValue(_session, _name, p_sKey, p_sDefault);
	}

	public void setOKTitle(String p_sTitle)
	{
		_okTitle = p_sTitle;
	}

	public void setAPPLYTitle(String p_sTitle)
	{
		_applyTitle = p_sTitle;
	}

	public void setOKEnable(boolean p_bEnabled)
	{
		_okEnabled = p_bEnabled;
	}

	/**
	 * Sets the value of a widget, or of a field in one of its frames, then fires the widget's callback.
	 */
	public void set(String p_sWidget, String[] p_sValues) throws Exception
	{
		for (int i=0; i<_widgets.size(); i++)
		{
			CATDialog	np_oWidget	= ((CATDialog)_widgets.elementAt(i)).find(p_sWidget);
			if (np_oWidget != null)
			{
				np_oWidget.setValue(p_sValues);
				String[]	np_sView	= _view.getProperty(p_sWidget, "").split(" ");
				if (np_sView.length > 1)
				{
					fire(np_oWidget, np_sView[1]);
				}
				return;
			}
		}
		throw new IllegalArgumentException("no widget " + p_sWidget + " in " + _name);
	}

	/**
	 * Calls the controller's callback of that name, with the widget as its source.
	 */
	public void fire(CATDialog p_oWidget, String p_sCallback) throws Exception
	{
		_controller.getClass().getMethod(p_sCallback, CATDialog.class, CATNotification.class, Object.class).invoke(_controller, p_oWidget, null, null);
	}

	public String toString()
	{
		StringBuffer	np_sbText	= new StringBuffer("[" + _name + "] \"" + _title + "\"  OK \"" + _okTitle + "\"" + (_okEnabled ? "" : " disabled") + "  Apply \"" + _applyTitle + "\"\n");
		for (int i=0; i<_widgets.size(); i++)
		{
			np_sbText.append("  " + _widgets.elementAt(i) + "\n");
		}
		return np_sbText.toString();
	}
}
