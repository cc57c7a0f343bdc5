package com.ds.lcajappbase.lcajappcmds.controller.logic;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;

/**
 * The detach rules of an object: the relationships that objects can be detached from. A web type may
 * name its own implementation; DetachLogicBase is the default.
 */
public interface DetachLogicIF
{
	public String[] getRelationshipList(ENOVIDataObject p_oDataObject);
}
