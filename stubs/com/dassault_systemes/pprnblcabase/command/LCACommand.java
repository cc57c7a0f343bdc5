/*
 * Stand-in for the host framework's command as a dialog knows it: the web type and the name that it
 * runs for.
 */
package com.dassault_systemes.pprnblcabase.command;

public class LCACommand
{
	String	_type;
	String	_name;

	public LCACommand(String p_sType, String p_sName)
	{
		_type	= p_sType;
		_name	= p_sName;
	}

	public String getName()
	{
		return _name;
	}
}
