/*
 * Stand-in for the server's type engine: it makes new, unsaved objects of a type.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.interfaces;

public class ENOVITypeModel
{
	public ENOVIDataObject createInstance(String p_sType)
	{
		return new ENOVIDataObject(null, p_sType);
	}
}
