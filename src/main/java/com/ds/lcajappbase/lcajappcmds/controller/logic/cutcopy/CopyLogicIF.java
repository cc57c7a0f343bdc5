package com.ds.lcajappbase.lcajappcmds.controller.logic.cutcopy;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;

/**
 * The copy rule of an object: the object that a copy puts on the clipboard in its place. A web type
 * names its implementation; without one the object itself is copied.
 */
public interface CopyLogicIF
{
	public ENOVIDataObject getCopiedObject(ENOVIDataObject p_oDataObject);
}
