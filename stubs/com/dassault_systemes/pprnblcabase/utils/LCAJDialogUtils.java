/*
 * Stand-in for the host framework's dialog utilities: the session's logon token, objects read
 * through its cache, and the dialog's name.
 */
package com.dassault_systemes.pprnblcabase.utils;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATFrame;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;

public class LCAJDialogUtils
{
	public static ENOVILogonToken getLogonToken(CATSession p_oSession)
	{
		ENOVILogonToken	np_oToken	= (ENOVILogonToken)p_oSession.getProperty("LogonToken");
		if (np_oToken == null)
		{
			p_oSession.setProperty("LogonToken", np_oToken = new ENOVILogonToken());
		}
		return np_oToken;
	}

	/**
	 * The object of that UUID; null when there is none.
	 */
	public static ENOVIDataObject getDataObject(CATSession p_oSession, String p_sUUID)
	{
		return getLogonToken(p_oSession).getCacheManager().get(p_sUUID);
	}

	/**
	 * The store holds every attribute in memory, so each mask reads them all.
	 */
	public static ENOVIDataObject getDataObject(CATSession p_oSession, String p_sUUID, int p_iMask)
	{
		return getDataObject(p_oSession, p_sUUID);
	}

	public static void removeAllKids(CATFrame p_oFrame)
	{
		p_oFrame.removeAllKids();
	}

	public static String getXMLDlgName(CATDialog p_oDialog)
	{
		return p_oDialog.getName();
	}
}
