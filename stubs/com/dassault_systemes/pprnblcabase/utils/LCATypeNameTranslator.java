/*
 * Stand-in for the host framework's type translator: a web type's alias.
 */
package com.dassault_systemes.pprnblcabase.utils;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATITranslator;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebType;

public class LCATypeNameTranslator implements CATITranslator
{
	public String translate(CATDialog p_oSource, String p_sType)
	{
		ENOVWebType	np_oWebType	= ENOVWebType.getWebType(p_sType);
		return (np_oWebType == null) ? p_sType : np_oWebType.getAlias();
	}
}
