/*
 * Stand-in for the server's command factory.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.factory;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVICommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;

public class ENOVCommandFactory
{
	/**
	 * The logon token is ignored in this stub, so the command carries no user session and runs
	 * against the in-memory store rather than a server.
	 */
	public static ENOVIClientCommand createClientCommand(String p_sName, ENOVILogonToken p_oToken)
	{
		return new ENOVIClientCommand(p_sName);
	}

	public static ENOVICommand getCommandEngine(ENOVILogonToken p_oToken)
	{
		return new ENOVICommand();
	}
}
