/*
 * Stand-in for the host framework's session: its properties, volatile properties and locale, and the
 * stack of open dialogs, the top one last.
 */
package com.dassault_systemes.catjsystem;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

public class CATSession
{
	public final Vector	_dialogs	= new Vector();

	Hashtable	_properties			= new Hashtable();
	Hashtable	_volatileProperties	= new Hashtable();

	public Object getProperty(String p_sName)
	{
		return _properties.get(p_sName);
	}

	public void setProperty(String p_sName, Object p_oValue)
	{
		_properties.put(p_sName, p_oValue);
	}

	public Object getVolatileProperty(String p_sName)
	{
		return _volatileProperties.get(p_sName);
	}

	public void setVolatileProperty(String p_sName, Object p_oValue)
	{
		_volatileProperties.put(p_sName, p_oValue);
	}

	public String getLocale()
	{
		return Locale.getDefault().toString();
	}
}
