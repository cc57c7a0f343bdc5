/*
 * Stand-in for the product-data server's store, held in memory: the model file's entries (web types,
 * transitions, server command names) and its objects. See stubs/model.properties for the format.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.interfaces;

import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebType;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Arrays;
import java.util.Properties;
import java.util.TreeMap;
import java.util.Vector;

public class ENOVStore
{
	static Properties	_model		= new Properties();
	static TreeMap		_objects	= new TreeMap();
	static int			_created;

	/**
	 * Reads the model file, replacing what the store held. An object's entries are
	 * "object.<uuid>.type", ".internal" (a container's internal object), ".rel.<relationship>" (the
	 * related UUIDs, comma separated), and one per attribute.
	 */
	public static void load(String p_sFile) throws IOException
	{
		_model		= new Properties();
		_objects	= new TreeMap();
		_created	= 0;
		try (Reader np_oIn = new FileReader(p_sFile))
		{
			_model.load(np_oIn);
		}
		for (String np_sKey : _model.stringPropertyNames())
		{
			String[]	np_sPart	= np_sKey.split("\\.", 3);
			if (np_sPart[0].equals("object") && np_sPart[2].equals("type"))
			{
				String	np_sInternal	= _model.getProperty("object." + np_sPart[1] + ".internal");
				_objects.put(np_sPart[1], (np_sInternal == null) ? new ENOVIDataObject(np_sPart[1], get(np_sKey)) : new ENOVIDataObjectContainer(np_sPart[1], get(np_sKey), np_sInternal));
			}
		}
		for (String np_sKey : _model.stringPropertyNames())
		{
			String[]	np_sPart	= np_sKey.split("\\.", 3);
			if (np_sPart[0].equals("object") && !np_sPart[2].equals("type") && !np_sPart[2].equals("internal"))
			{
				ENOVIDataObject	np_oObject	= find(np_sPart[1]);
				if (np_sPart[2].startsWith("rel."))
				{
					np_oObject._related.put(np_sPart[2].substring(4), new Vector(Arrays.asList(get(np_sKey).split(","))));
				}
				else
				{
					np_oObject.setAttrString(np_sPart[2], get(np_sKey));
				}
			}
		}
	}

	public static String get(String p_sKey)
	{
		return _model.getProperty(p_sKey);
	}

	public static ENOVIDataObject find(String p_sUUID)
	{
		return (p_sUUID == null) ? null : (ENOVIDataObject)_objects.get(p_sUUID);
	}

	/**
	 * The objects of that type or of one of its subtypes, in UUID order.
	 */
	public static ENOVIDataObject[] search(String p_sType)
	{
		Vector	np_oFound	= new Vector();
		for (Object np_oObject : _objects.values())
		{
			ENOVWebType	np_oWebType	= ((ENOVIDataObject)np_oObject).getWebType();
			if ((np_oWebType != null) && np_oWebType.isA(p_sType))
			{
				np_oFound.addElement(np_oObject);
			}
		}
		return (ENOVIDataObject[])np_oFound.toArray(new ENOVIDataObject[0]);
	}

	/**
	 * Stores a new object under a new UUID.
	 */
	static ENOVIDataObject add(ENOVIDataObject p_oObject)
	{
		do
		{
			p_oObject._uuid = "N" + (++_created);
		}
		while (_objects.containsKey(p_oObject._uuid));
		_objects.put(p_oObject._uuid, p_oObject);
		return p_oObject;
	}

	/**
	 * Removes an object, and its place in every relationship.
	 */
	static void remove(String p_sUUID)
	{
		_objects.remove(p_sUUID);
		for (Object np_oObject : _objects.values())
		{
			for (Object np_oRelated : ((ENOVIDataObject)np_oObject)._related.values())
			{
				((Vector)np_oRelated).removeElement(p_sUUID);
			}
		}
	}
}
