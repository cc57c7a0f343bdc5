package com.ds.lcajappbase.lcajappcmds.controller.logic;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;

/**
 * The attach rules of an object: the relationships that objects can be attached through, and the
 * relationship types of each. A web type may name its own implementation; AttachLogicBase is the
 * default.
 */
public interface AttachLogicIF
{
	public String[] getRelationshipList(ENOVIDataObject p_oDataObject);

	/**
	 * Null when the relationship has no relationship types.
	 */
	public String[] getRelationshipTypeList(ENOVIDataObject p_oDataObject, String p_sRelation);
}
