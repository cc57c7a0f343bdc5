/*
 * Filters the object's web-type relationships down to those whose detach server command is set and
 * returns them in the order the web type lists them. A web type that gives no relationships yields
 * an empty array.
 */
package com.ds.lcajappbase.lcajappcmds.controller.logic;

import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebRelationships;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;

import java.util.Vector;

public class DetachLogicBase implements DetachLogicIF
{
	/**
	 * The relationships of the object's web type that have a detach server command.
	 */
	public String[] getRelationshipList(ENOVIDataObject p_oDataObject)
	{
		ENOVWebRelationships	np_oRels		= p_oDataObject.getWebType().getRels();
		String[]				np_sRelations	= np_oRels.getRelationships();
		Vector					np_oDetachable	= new Vector();
		for (int i=0; (np_sRelations != null) && (i<np_sRelations.length); i++)
		{
			if (np_oRels.getDetachServerCommand(np_sRelations[i]) != null)
			{
				np_oDetachable.addElement(np_sRelations[i]);
			}
		}
		// Passing a zero-length String array makes toArray return a String[] of the needed size,
		// so the cast holds.
		return (String[])np_oDetachable.toArray(new String[0]);
	}
}
