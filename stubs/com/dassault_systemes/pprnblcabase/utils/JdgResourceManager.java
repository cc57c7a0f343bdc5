/*
 * Stand-in for the host framework's dialog messages: a message of the dialog's bundle, in the
 * session's locale.
 */
package com.dassault_systemes.pprnblcabase.utils;

import com.dassault_systemes.catjsystem.CATMessageCatalog;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.ResourceManager;

public class JdgResourceManager
{
	public static String getStringValue(CATSession p_oSession, String p_sDialog, String p_sKey, String p_sDefault)
	{
		return ResourceManager.getStringValue(CATMessageCatalog.getLocale(p_oSession.getLocale()), p_sDialog, p_sKey, p_sDefault);
	}
}
