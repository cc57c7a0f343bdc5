/*
 * Stand-in for the server's relationships of a web type, read from the type's "rels" entry (the
 * relationship names) and its "rel.<relationship>.<entry>" entries: attach, attachNew, detach (server
 * commands), attachTypes and attachNewTypes (".<relationship type>" for those of one relationship
 * type), relTypes, display, label, label.<command>, and cardinality ("1" for a single object).
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.infra;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;

public class ENOVWebRelationships
{
	ENOVWebType	_type;

	ENOVWebRelationships(ENOVWebType p_oType)
	{
		_type = p_oType;
	}

	String get(String p_sRelation, String p_sEntry)
	{
		return _type.get("rel." + p_sRelation + "." + p_sEntry);
	}

	public String[] getRelationships()
	{
		return _type.getList("rels");
	}

	public String[] getRelationshipTypes(String p_sRelation)
	{
		return _type.getList("rel." + p_sRelation + ".relTypes");
	}

	public String getAttachServerCommand(String p_sRelation)
	{
		return get(p_sRelation, "attach");
	}

	public String getAttachNewServerCommand(String p_sRelation)
	{
		return get(p_sRelation, "attachNew");
	}

	public String getDetachServerCommand(String p_sRelation)
	{
		return get(p_sRelation, "detach");
	}

	public String[] getAttachTypes(ENOVIDataObject p_oDataObject, String p_sRelation, String p_sRelationType)
	{
		return getTypes(p_sRelation, "attachTypes", p_sRelationType);
	}

	public String[] getAttachNewTypes(ENOVIDataObject p_oDataObject, String p_sRelation, String p_sRelationType)
	{
		return getTypes(p_sRelation, "attachNewTypes", p_sRelationType);
	}

	/**
	 * The types of that relationship type where the model names them, else of the relationship.
	 */
	String[] getTypes(String p_sRelation, String p_sEntry, String p_sRelationType)
	{
		String	np_sTypes	= (p_sRelationType == null) ? null : get(p_sRelation, p_sEntry + "." + p_sRelationType);
		if (np_sTypes == null)
		{
			np_sTypes = get(p_sRelation, p_sEntry);
		}
		return (np_sTypes == null) ? null : np_sTypes.split(",");
	}

	public String getDisplayType(String p_sRelation)
	{
		return get(p_sRelation, "display");
	}

	public String getLabel(CATSession p_oSession, String p_sRelation)
	{
		String	np_sLabel	= get(p_sRelation, "label");
		return (np_sLabel == null) ? p_sRelation : np_sLabel;
	}

	public String getMethodSpecificLabel(CATSession p_oSession, String p_sRelation, String p_sCommand, String p_sDefault)
	{
		String	np_sLabel	= get(p_sRelation, "label." + p_sCommand);
		return (np_sLabel == null) ? p_sDefault : np_sLabel;
	}

	/**
	 * True when several objects may be attached at once.
	 */
	public boolean getAttachCardinality(String p_sRelation)
	{
		return !"1".equals(get(p_sRelation, "cardinality"));
	}
}
