/*
 * Stand-in for the host framework's portal utilities: PortalUIDs, UUIDs and objects, one from another.
 */
package com.dassault_systemes.pprnblcabase.utils;

import com.dassault_systemes.PPRNBbase.uid.PortalUID;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;

public class LCAJPortalUtils
{
	public static PortalUID[] getPortalUIDs(CATSession p_oSession, ENOVIDataObject[] p_oObjects)
	{
		PortalUID[]	np_oPortalUIDs	= new PortalUID[p_oObjects.length];
		for (int i=0; i<p_oObjects.length; i++)
		{
			np_oPortalUIDs[i] = new PortalUID(p_oObjects[i].getObjectUUID(), p_oObjects[i].getObjectType());
		}
		return np_oPortalUIDs;
	}

	/**
	 * The PortalUID of each UUID, without a type for a UUID of no object; none for null.
	 */
	public static PortalUID[] getUUIDsPortalUIDs(CATSession p_oSession, String[] p_sUUIDs)
	{
		if (p_sUUIDs == null)
		{
			return null;
		}
		PortalUID[]	np_oPortalUIDs	= new PortalUID[p_sUUIDs.length];
		for (int i=0; i<np_oPortalUIDs.length; i++)
		{
			ENOVIDataObject	np_oObject	= getUIDObject(p_oSession, p_sUUIDs[i]);
			np_oPortalUIDs[i] = new PortalUID(p_sUUIDs[i], (np_oObject == null) ? null : np_oObject.getObjectType());
		}
		return np_oPortalUIDs;
	}

	public static String[] getPortalUIDsUUIDs(CATSession p_oSession, PortalUID[] p_oPortalUIDs)
	{
		String[]	np_sUUIDs	= new String[p_oPortalUIDs.length];
		for (int i=0; i<p_oPortalUIDs.length; i++)
		{
			np_sUUIDs[i] = p_oPortalUIDs[i].getID();
		}
		return np_sUUIDs;
	}

	public static ENOVIDataObject getPortalUIDObject(CATSession p_oSession, PortalUID p_oPortalUID)
	{
		return getUIDObject(p_oSession, p_oPortalUID.getID());
	}

	public static ENOVIDataObject getUIDObject(CATSession p_oSession, String p_sUUID)
	{
		return LCAJDialogUtils.getDataObject(p_oSession, p_sUUID);
	}
}
