/*
 * Stand-in for the server's web type, read from the model's "type.<noun>.<entry>" entries. Each type
 * has a "parent" entry, empty for the root. "alias" and "modeler" are the type's own; the other
 * entries are inherited along the parent chain, where an empty entry names none.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.infra;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIType;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVStore;

import java.util.Arrays;

public class ENOVWebType implements ENOVIType
{
	String	_noun;

	/**
	 * The web type of that noun; null for null or a noun that the model does not define.
	 */
	public static ENOVWebType getWebType(String p_sNoun)
	{
		if ((p_sNoun == null) || (ENOVStore.get("type." + p_sNoun + ".parent") == null))
		{
			return null;
		}
		ENOVWebType	np_oType	= new ENOVWebType();
		np_oType._noun = p_sNoun;
		return np_oType;
	}

	public String getNoun()
	{
		return _noun;
	}

	public String getParent()
	{
		String	np_sParent	= ENOVStore.get("type." + _noun + ".parent");
		return np_sParent.isEmpty() ? null : np_sParent;
	}

	public boolean isA(String p_sNoun)
	{
		for (ENOVWebType np_oType = this; np_oType != null; np_oType = getWebType(np_oType.getParent()))
		{
			if (np_oType._noun.equals(p_sNoun))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * The entry of this type or, where it has none, of its nearest ancestor that has one.
	 */
	public String get(String p_sEntry)
	{
		for (ENOVWebType np_oType = this; np_oType != null; np_oType = getWebType(np_oType.getParent()))
		{
			String	np_sValue	= ENOVStore.get("type." + np_oType._noun + "." + p_sEntry);
			if (np_sValue != null)
			{
				return np_sValue.isEmpty() ? null : np_sValue;
			}
		}
		return null;
	}

	String[] getList(String p_sEntry)
	{
		String	np_sValue	= get(p_sEntry);
		return (np_sValue == null) ? null : np_sValue.split(",");
	}

	public ENOVWebRelationships getRels()
	{
		return new ENOVWebRelationships(this);
	}

	public String getCommandName(String p_sKey)
	{
		return get("command." + p_sKey);
	}

	public String getDeleteCommand()
	{
		return get("delete");
	}

	public String getCreateCommand()
	{
		return get("create");
	}

	/**
	 * The types that can be made where this one is asked for; the type itself when none are named.
	 */
	public String[] getCreateTypeList()
	{
		String[]	np_sTypes	= getList("createTypes");
		return (np_sTypes == null) ? new String[] { _noun } : np_sTypes;
	}

	public String getAlias()
	{
		String	np_sAlias	= ENOVStore.get("type." + _noun + ".alias");
		return (np_sAlias == null) ? _noun : np_sAlias;
	}

	public String[] getAttributes()
	{
		String[]	np_sNames	= getList("attributes");
		return (np_sNames == null) ? new String[0] : np_sNames;
	}

	public boolean isMandatory(String p_sAttribute)
	{
		String[]	np_sNames	= getList("mandatory");
		return (np_sNames != null) && Arrays.asList(np_sNames).contains(p_sAttribute);
	}
}
