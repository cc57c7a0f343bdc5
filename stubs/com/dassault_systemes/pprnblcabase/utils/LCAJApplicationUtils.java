/*
 * Stand-in for the host framework's application settings: the servlet URL, set with
 * -Dlca.servletURL, by default this machine's.
 */
package com.dassault_systemes.pprnblcabase.utils;

import com.dassault_systemes.catjsystem.CATSession;

public class LCAJApplicationUtils
{
	public static String getServletURL(CATSession p_oSession)
	{
		return System.getProperty("lca.servletURL", "http://localhost:8080/lca/servlet");
	}
}
