/*
 * Stand-in for the server's client command: a command engine run under a given name, whose
 * parameters may be objects, object arrays or UUIDs, and whose results are read back by name.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.interfaces;

public class ENOVIClientCommand extends ENOVICommand
{
	public ENOVIClientCommand(String p_sName)
	{
		_name = p_sName;
	}

	public void setParameter(String p_sName, Object p_oValue)
	{
		setParameter(p_sName, p_oValue, true);
	}

	/**
	 * With p_bByUUID an object, or an array of them, is sent as its UUID, and the server reads it from
	 * its store; otherwise the object itself is sent, as a new object must be.
	 */
	public void setParameter(String p_sName, Object p_oValue, boolean p_bByUUID)
	{
		if (p_bByUUID && (p_oValue instanceof ENOVIDataObject[]))
		{
			ENOVIDataObject[]	np_oObjects	= (ENOVIDataObject[])p_oValue;
			String[]			np_sUUIDs	= new String[np_oObjects.length];
			for (int i=0; i<np_oObjects.length; i++)
			{
				np_sUUIDs[i] = np_oObjects[i]._uuid;
			}
			p_oValue = np_sUUIDs;
		}
		put(p_sName, (p_bByUUID && (p_oValue instanceof ENOVIDataObject)) ? ((ENOVIDataObject)p_oValue)._uuid : p_oValue);
	}

	public void setUUIDParameter(String p_sName, String p_sUUID)
	{
		put(p_sName, p_sUUID);
	}

	public void setUUIDParameter(String p_sName, String[] p_sUUIDs)
	{
		put(p_sName, p_sUUIDs);
	}

	public ENOVIDataObject getObjectResult(String p_sName)
	{
		return (ENOVIDataObject)_results.get(p_sName);
	}

	public String[] getStringResults(String p_sName)
	{
		return (String[])_results.get(p_sName);
	}
}
