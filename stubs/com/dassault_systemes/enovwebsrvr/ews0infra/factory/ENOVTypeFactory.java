/*
 * Stand-in for the server's type factory.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.factory;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVITypeModel;

public class ENOVTypeFactory
{
	public static ENOVITypeModel getTypeEngine(ENOVILogonToken p_oToken)
	{
		return new ENOVITypeModel();
	}
}
