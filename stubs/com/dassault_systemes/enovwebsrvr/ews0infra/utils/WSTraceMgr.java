/*
 * Stand-in for the server's trace manager.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.utils;

public class WSTraceMgr
{
	public static WSTrace startMethod(String p_sTraceName, String p_sMethod)
	{
		WSTrace	np_oTrace	= new WSTrace(p_sMethod);
		np_oTrace.println("begin");
		return np_oTrace;
	}
}
