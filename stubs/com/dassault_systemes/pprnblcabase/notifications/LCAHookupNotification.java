/*
 * Stand-in for the host framework's named notification that carries an object.
 */
package com.dassault_systemes.pprnblcabase.notifications;

import com.dassault_systemes.catjdialog.CATNotification;

public class LCAHookupNotification extends CATNotification
{
	Object	_object;
	String	_name;

	public LCAHookupNotification(Object p_oObject, String p_sName)
	{
		_object	= p_oObject;
		_name	= p_sName;
	}

	public String toString()
	{
		return _name + " " + _object;
	}
}
