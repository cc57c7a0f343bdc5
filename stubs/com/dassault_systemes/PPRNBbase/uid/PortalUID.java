/*
 * Stand-in for the host framework's portal identifier of an object: its UUID and its type.
 */
package com.dassault_systemes.PPRNBbase.uid;

public class PortalUID
{
	String	_id;
	String	_type;

	public PortalUID(String p_sID, String p_sType)
	{
		_id		= p_sID;
		_type	= p_sType;
	}

	public String getID()
	{
		return _id;
	}

	public String getType()
	{
		return _type;
	}

	public String toString()
	{
		return _id;
	}
}
