/*
 * Stand-in for the host framework's table model of PortalUIDs: a row per object that they name.
 */
package com.dassault_systemes.pprnblcabase.model;

import com.dassault_systemes.PPRNBbase.uid.PortalUID;
import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;
import com.dassault_systemes.pprnblcabase.utils.LCAJPortalUtils;

import java.util.Vector;

public class LCAPortalUIDTableModel extends ENOVDataPPRTableModel
{
	public LCAPortalUIDTableModel(CATDialog p_oDialog, Vector p_oPortalUIDs, boolean p_bOption)
	{
		super(null, null, getObjects(p_oDialog, p_oPortalUIDs), LCAJDialogUtils.getLogonToken(p_oDialog.getSession()));
	}

	static ENOVIDataObject[] getObjects(CATDialog p_oDialog, Vector p_oPortalUIDs)
	{
		ENOVIDataObject[]	np_oObjects	= new ENOVIDataObject[p_oPortalUIDs.size()];
		for (int i=0; i<np_oObjects.length; i++)
		{
			np_oObjects[i] = LCAJPortalUtils.getPortalUIDObject(p_oDialog.getSession(), (PortalUID)p_oPortalUIDs.elementAt(i));
		}
		return np_oObjects;
	}
}
