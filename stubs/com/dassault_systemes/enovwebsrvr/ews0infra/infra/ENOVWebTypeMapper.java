/*
 * Stand-in for the server's type mapper: the modeler name of a web type, its own "modeler" entry.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.infra;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVStore;

public class ENOVWebTypeMapper
{
	public static String getModelerName(String p_sNoun, ENOVILogonToken p_oToken)
	{
		return ENOVStore.get("type." + p_sNoun + ".modeler");
	}
}
