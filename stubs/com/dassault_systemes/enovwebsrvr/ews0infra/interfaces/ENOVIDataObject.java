/*
 * Stand-in for the server's data object: UUID, type, attributes (the name is "V_name") and the UUIDs
 * of its related objects per relationship, as the store holds them.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.interfaces;

import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebType;

import java.util.Hashtable;
import java.util.Vector;

public class ENOVIDataObject
{
	String		_uuid;
	String		_type;
	Hashtable	_attributes	= new Hashtable();
	Hashtable	_related	= new Hashtable();

	public ENOVIDataObject(String p_sUUID, String p_sType)
	{
		_uuid	= p_sUUID;
		_type	= p_sType;
	}

	public String getObjectUUID()
	{
		return _uuid;
	}

	public String getObjectType()
	{
		return _type;
	}

	public String getObjectName()
	{
		return getAttrString("V_name");
	}

	public ENOVWebType getWebType()
	{
		return ENOVWebType.getWebType(_type);
	}

	public String getAttrString(String p_sName)
	{
		return (String)_attributes.get(p_sName);
	}

	public void setAttrString(String p_sName, String p_sValue)
	{
		_attributes.put(p_sName, p_sValue);
	}

	/**
	 * The objects related through that relationship that the store still holds.
	 */
	public ENOVIDataObject[] getRelatedObjects(String p_sRelation)
	{
		Vector	np_oUUIDs	= (Vector)_related.get(p_sRelation);
		Vector	np_oObjects	= new Vector();
		for (int i=0; (np_oUUIDs != null) && (i<np_oUUIDs.size()); i++)
		{
			ENOVIDataObject	np_oObject	= ENOVStore.find((String)np_oUUIDs.elementAt(i));
			if (np_oObject != null)
			{
				np_oObjects.addElement(np_oObject);
			}
		}
		return (ENOVIDataObject[])np_oObjects.toArray(new ENOVIDataObject[0]);
	}

	/**
	 * The implementation of that interface that the model names for the object's type or an ancestor
	 * ("impl.<interface name>"), made through its static Create<interface name>() where it has one,
	 * else its no-argument constructor; null when none is named.
	 */
	public Object getInterface(Class p_oInterface)
	{
		String	np_sClass	= getWebType().get("impl." + p_oInterface.getSimpleName());
		try
		{
			if (np_sClass == null)
			{
				return null;
			}
			Class	np_oClass	= Class.forName(np_sClass);
			try
			{
				return np_oClass.getMethod("Create" + p_oInterface.getSimpleName()).invoke(null);
			}
			catch (NoSuchMethodException ex)
			{
				return np_oClass.getDeclaredConstructor().newInstance();
			}
		}
		catch (ReflectiveOperationException ex)
		{
			throw new IllegalStateException("cannot make " + np_sClass, ex);
		}
	}

	public String toString()
	{
		return (_uuid == null) ? "new " + _type : _uuid;
	}
}
