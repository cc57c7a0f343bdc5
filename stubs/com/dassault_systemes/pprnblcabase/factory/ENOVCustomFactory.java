/*
 * Stand-in for the host framework's custom factory: a type's definition is its web type; no custom
 * exit, view or validation is configured here.
 */
package com.dassault_systemes.pprnblcabase.factory;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebType;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIType;
import com.dassault_systemes.pprnblcabase.interfaces.ENOVICustomExit;
import com.dassault_systemes.pprnblcabase.interfaces.ENOVICustomValidation;
import com.dassault_systemes.pprnblcabase.interfaces.ENOVICustomView;

public class ENOVCustomFactory
{
	public static ENOVIType getTypeDefinition(String p_sType, ENOVIDataObject p_oParent, String p_sRelation, CATSession p_oSession)
	{
		return ENOVWebType.getWebType(p_sType);
	}

	public static ENOVICustomExit getCustomUserExit(String p_sType, ENOVIDataObject p_oParent, String p_sRelation, CATSession p_oSession)
	{
		return null;
	}

	public static ENOVICustomView getCustomViewExit(String p_sType, ENOVIDataObject p_oParent, String p_sRelation, CATSession p_oSession)
	{
		return null;
	}

	public static ENOVICustomValidation getCustomValidationExit(String p_sType, ENOVIDataObject p_oParent, String p_sRelation, CATSession p_oSession)
	{
		return null;
	}
}
