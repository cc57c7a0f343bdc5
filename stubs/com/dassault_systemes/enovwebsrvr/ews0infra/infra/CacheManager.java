/*
 * Stand-in for the server's client cache: the objects read through a logon token, kept until
 * cleared, so that an object the server has since deleted is still read from here.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.infra;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVStore;

import java.util.Hashtable;

public class CacheManager
{
	Hashtable	_objects	= new Hashtable();

	/**
	 * The object as cached, else as the store holds it; null when neither has it.
	 */
	public ENOVIDataObject get(String p_sUUID)
	{
		ENOVIDataObject	np_oObject	= (ENOVIDataObject)_objects.get(p_sUUID);
		if ((np_oObject == null) && ((np_oObject = ENOVStore.find(p_sUUID)) != null))
		{
			_objects.put(p_sUUID, np_oObject);
		}
		return np_oObject;
	}

	public void clear()
	{
		_objects.clear();
	}

	/**
	 * Drops the cached object, with the related objects that it holds, so that it is read again.
	 */
	public void clearRelatedObjects(String p_sUUID)
	{
		_objects.remove(p_sUUID);
	}
}
