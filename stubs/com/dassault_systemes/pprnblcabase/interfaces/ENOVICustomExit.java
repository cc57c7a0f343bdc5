/*
 * Stand-in for the host framework's custom exit of object creation.
 */
package com.dassault_systemes.pprnblcabase.interfaces;

import com.dassault_systemes.catjdialog.CATFrame;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIType;

public interface ENOVICustomExit
{
	public void beforeInit(ENOVIDataObject p_oObject, ENOVIType p_oType, CATFrame p_oFrame);

	public void afterInit(ENOVIDataObject p_oObject, ENOVIType p_oType, CATFrame p_oFrame);

	public void beforeExecute(ENOVIDataObject p_oObject, ENOVIType p_oType, CATFrame p_oFrame);

	public void afterExecute(ENOVIDataObject p_oObject, ENOVIType p_oType, CATFrame p_oFrame);
}
