/*
 * Stand-in for the server's container object, which wraps an internal object of the store.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.interfaces;

public class ENOVIDataObjectContainer extends ENOVIDataObject
{
	String	_internal;

	public ENOVIDataObjectContainer(String p_sUUID, String p_sType, String p_sInternal)
	{
		super(p_sUUID, p_sType);
		_internal = p_sInternal;
	}

	public ENOVIDataObject getInternalDataObject()
	{
		return ENOVStore.find(_internal);
	}
}
