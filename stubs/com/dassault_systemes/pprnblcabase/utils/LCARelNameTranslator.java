/*
 * Stand-in for the host framework's relationship translator: a relationship's label in a web type.
 */
package com.dassault_systemes.pprnblcabase.utils;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATITranslator;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebType;

public class LCARelNameTranslator implements CATITranslator
{
	ENOVWebType	_webType;

	public LCARelNameTranslator(ENOVWebType p_oWebType)
	{
		_webType = p_oWebType;
	}

	public String translate(CATDialog p_oSource, String p_sRelation)
	{
		return _webType.getRels().getLabel(p_oSource.getSession(), p_sRelation);
	}
}
