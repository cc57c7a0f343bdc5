package com.ds.lcajappbase.lcajappcmds.controller.logic;

import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebRelationships;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;

import java.util.Vector;

public class AttachLogicBase implements AttachLogicIF
{
	/**
	 * The relationships of the object's web type that have an attach or an attach-new server command.
	 */
	public String[] getRelationshipList(ENOVIDataObject p_oDataObject)
	{
		ENOVWebRelationships	np_oRels		= p_oDataObject.getWebType().getRels();
		String[]				np_sRelations	= np_oRels.getRelationships();
		Vector					np_oAttachable	= new Vector();
		for (int i=0; (np_sRelations != null) && (i<np_sRelations.length); i++)
		{
			if ((np_oRels.getAttachServerCommand(np_sRelations[i]) != null) || (np_oRels.getAttachNewServerCommand(np_sRelations[i]) != null))
			{
				np_oAttachable.addElement(np_sRelations[i]);
			}
		}
		return (String[])np_oAttachable.toArray(new String[0]);
	}

	/**
	 * The relationship types that the web type declares for the relationship; null when none.
	 */
	public String[] getRelationshipTypeList(ENOVIDataObject p_oDataObject, String p_sRelation)
	{
		return p_oDataObject.getWebType().getRels().getRelationshipTypes(p_sRelation);
	}
}
