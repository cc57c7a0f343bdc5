/*
 * Stand-in for the host framework's base command. The host puts the selection into _parms, as the
 * PortalUIDs under "PortalUIDs", with the command's other parameters, then calls execute.
 */
package com.dassault_systemes.pprnblcabase.command;

import com.dassault_systemes.PPRNBbase.uid.PortalUID;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.dassault_systemes.pprnblcabase.controller.LCASingleObjectDialogController;
import com.dassault_systemes.pprnblcabase.notifications.LCAObjectUpdatedNotification;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;
import com.dassault_systemes.pprnblcabase.utils.LCAJPortalUtils;

import java.util.Hashtable;
import java.util.StringTokenizer;

public abstract class LCABaseCommand extends LCACommand
{
	protected Hashtable	_parms	= new Hashtable();

	public LCABaseCommand()
	{
		super(null, null);
	}

	public abstract void execute(CATSession p_oSession);

	public Object getParameter(String p_sName)
	{
		return _parms.get(p_sName);
	}

	public static String[] getParmUUIDs(CATSession p_oSession, Hashtable p_oParms)
	{
		PortalUID[]	np_oPortalUIDs	= (PortalUID[])p_oParms.get("PortalUIDs");
		return (np_oPortalUIDs == null) ? null : LCAJPortalUtils.getPortalUIDsUUIDs(p_oSession, np_oPortalUIDs);
	}

	public String[] getUUIDs(CATSession p_oSession)
	{
		return getParmUUIDs(p_oSession, _parms);
	}

	public PortalUID[] getPortalUIDs(CATSession p_oSession)
	{
		return (PortalUID[])_parms.get("PortalUIDs");
	}

	public String getSingleObjectUUID(CATSession p_oSession)
	{
		String[]	np_sUUIDs	= getUUIDs(p_oSession);
		return ((np_sUUIDs == null) || (np_sUUIDs.length == 0)) ? null : np_sUUIDs[0];
	}

	/**
	 * The selected objects; null when nothing is selected.
	 */
	public ENOVIDataObject[] getObjects(CATSession p_oSession)
	{
		String[]	np_sUUIDs	= getUUIDs(p_oSession);
		if ((np_sUUIDs == null) || (np_sUUIDs.length == 0))
		{
			return null;
		}
		ENOVIDataObject[]	np_oObjects	= new ENOVIDataObject[np_sUUIDs.length];
		for (int i=0; i<np_sUUIDs.length; i++)
		{
			np_oObjects[i] = LCAJDialogUtils.getDataObject(p_oSession, np_sUUIDs[i]);
		}
		return np_oObjects;
	}

	public ENOVILogonToken getLogonToken(CATSession p_oSession)
	{
		return LCAJDialogUtils.getLogonToken(p_oSession);
	}

	public static void showStatusMessage(CATSession p_oSession, boolean p_bSucceeded)
	{
		System.out.println("status: " + (p_bSucceeded ? "succeeded" : "failed"));
	}

	public static void raiseObjectUpdatedNotification(CATSession p_oSession, ENOVIDataObject p_oObject)
	{
		PortalUID	np_oPortalUID	= LCAJPortalUtils.getPortalUIDs(p_oSession, new ENOVIDataObject[] { p_oObject })[0];
		LCAObjectUpdatedNotification.getObjectUpdatedHookup(p_oSession).sendNotification(new LCAObjectUpdatedNotification(np_oPortalUID));
	}

	public void stackSingleObjectDialog(CATSession p_oSession, String p_sName, boolean p_bModal)
	{
		stackSingleObjectDialog(p_oSession, p_sName, null, p_bModal);
	}

	public void stackSingleObjectDialog(CATSession p_oSession, String p_sName, String p_sParms)
	{
		stackSingleObjectDialog(p_oSession, p_sName, p_sParms, false);
	}

	/**
	 * Opens the dialog on the first selected object.
	 */
	public void stackSingleObjectDialog(CATSession p_oSession, String p_sName, String p_sParms, boolean p_bModal)
	{
		ENOVIDataObject[]	np_oObjects	= getObjects(p_oSession);
		stack(p_oSession, p_sName, p_sParms, (np_oObjects == null) ? null : new ENOVIDataObject[] { np_oObjects[0] });
	}

	public void stackMultiObjectDialog(CATSession p_oSession, String p_sName, String p_sParms, boolean p_bModal)
	{
		stack(p_oSession, p_sName, p_sParms, getObjects(p_oSession));
	}

	/**
	 * The dialog's parameters are the "name=value" pairs of p_sParms (";" between pairs) and the
	 * command's own, whose value stands where both name one.
	 */
	void stack(CATSession p_oSession, String p_sName, String p_sParms, ENOVIDataObject[] p_oObjects)
	{
		Hashtable		np_oParms	= new Hashtable();
		StringTokenizer	np_oPairs	= new StringTokenizer((p_sParms == null) ? "" : p_sParms, ";");
		while (np_oPairs.hasMoreTokens())
		{
			String	np_sPair	= np_oPairs.nextToken();
			np_oParms.put(np_sPair.substring(0, np_sPair.indexOf('=')), np_sPair.substring(np_sPair.indexOf('=') + 1));
		}
		np_oParms.putAll(_parms);
		LCASingleObjectDialogController.stack(p_oSession, p_sName, p_oObjects, np_oParms, this);
	}
}
