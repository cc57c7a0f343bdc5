/*
 * Stand-in for the server's command engine. execute() runs the handler of the command's name against
 * the in-memory store (ENOVStore); a model entry "server.<name>=<handler>" lets a web type name a
 * handler under another name. Each run prints one line: name, parameters, result. An unknown name,
 * a missing parameter or an unknown object makes it fail with an error message.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.interfaces;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

public class ENOVICommand
{
	protected String	_name;
	Hashtable			_params		= new Hashtable();
	Hashtable			_results	= new Hashtable();
	Vector				_messages	= new Vector();

	public void setCommandName(String p_sName)
	{
		_name = p_sName;
	}

	public void addParameter(String p_sName, String p_sValue)
	{
		put(p_sName, p_sValue);
	}

	void put(String p_sName, Object p_oValue)
	{
		if (p_oValue != null)
		{
			_params.put(p_sName, p_oValue);
		}
	}

	public Vector getMessages()
	{
		return _messages;
	}

	/**
	 * Unlike the server's engine, this stub runs a fixed set of handlers on the in-memory store
	 * and prints one line per run to standard output; a failure never throws but gives false, with
	 * the reason added to the messages.
	 */
	public boolean execute()
	{
		boolean	np_bResult	= false;
		String	np_sParams	= format(_params);
		try
		{
			String	np_sHandler	= ENOVStore.get("server." + _name);
			np_bResult = run((np_sHandler == null) ? String.valueOf(_name) : np_sHandler);
		}
		catch (IllegalArgumentException ex)
		{
			_messages.addElement(ex.getMessage());
		}
		System.out.println("server: " + _name + " " + np_sParams + " -> " + (np_bResult ? "ok " + format(_results) : "failed " + _messages));
		return np_bResult;
	}

	boolean run(String p_sHandler)
	{
		ENOVIDataObject	np_oObject;
		// Only the handlers named here exist in this stub; any other command name, after any
		// "server." mapping, fails as an unknown command.
		switch (p_sHandler)
		{
			case "RefreshCmd":
				_results.put("object", object("object"));
				return true;
			case "DeleteCmd":
				ENOVIDataObject[]	np_oDeleted	= objects("objects");
				for (int i=0; i<np_oDeleted.length; i++)
				{
					ENOVStore.remove(np_oDeleted[i]._uuid);
				}
				return true;
			case "CreateCmd":
				_results.put("object", ENOVStore.add(newObject("object")));
				return true;
			case "AttachCmd":
				np_oObject = object("object");
				attach(np_oObject, objects("AttachList"));
				_results.put("object", np_oObject);
				return true;
			case "AttachNewCmd":
				np_oObject = object("object");
				ENOVIDataObject	np_oNew	= newObject("attachObject");
				param("relationship");
				_results.put("newObject", ENOVStore.add(np_oNew));
				attach(np_oObject, new ENOVIDataObject[] { np_oNew });
				_results.put("object", np_oObject);
				return true;
			case "DetachCmd":
				np_oObject = object("object");
				Vector				np_oRelated		= related(np_oObject);
				ENOVIDataObject[]	np_oDetached	= objects("DetachList");
				for (int i=0; i<np_oDetached.length; i++)
				{
					if (!np_oRelated.contains(np_oDetached[i]._uuid))
					{
						throw new IllegalArgumentException(np_oDetached[i] + " is not related to " + np_oObject + " through " + param("relationship"));
					}
				}
				for (int i=0; i<np_oDetached.length; i++)
				{
					np_oRelated.removeElement(np_oDetached[i]._uuid);
				}
				_results.put("object", np_oObject);
				return true;
			case "GenericGetTransitionsCmd":
				String[]	np_sTransitions	= transitions(object("object"));
				String[]	np_sNames		= new String[np_sTransitions.length];
				for (int i=0; i<np_sTransitions.length; i++)
				{
					np_sNames[i] = np_sTransitions[i].split(":")[0];
				}
				_results.put("transitionList", np_sNames);
				return true;
			case "GenericApplyTransitionCmd":
				np_oObject = object("object");
				String		np_sName		= (String)param("transitionName");
				String[]	np_sOffered		= transitions(np_oObject);
				for (int i=0; i<np_sOffered.length; i++)
				{
					if (np_sOffered[i].startsWith(np_sName + ":"))
					{
						np_oObject.setAttrString("V_status", np_sOffered[i].substring(np_sName.length() + 1));
						_results.put("object", np_oObject);
						return true;
					}
				}
				throw new IllegalArgumentException("no transition " + np_sName + " from status " + np_oObject.getAttrString("V_status"));
			case "SendMailCmd":
				System.out.println("mail to " + param("fldTo") + ", cc " + param("fldCC") + ", subject \"" + param("fldSubject") + "\":\n" + param("fldMessage") + param("fldURL"));
				return true;
			default:
				throw new IllegalArgumentException("unknown command " + _name);
		}
	}

	Object param(String p_sName)
	{
		Object	np_oValue	= _params.get(p_sName);
		if (np_oValue == null)
		{
			throw new IllegalArgumentException("missing parameter " + p_sName);
		}
		return np_oValue;
	}

	ENOVIDataObject object(String p_sName)
	{
		return objects(p_sName)[0];
	}

	/**
	 * The stored objects that the parameter names, each by itself or by its UUID.
	 */
	ENOVIDataObject[] objects(String p_sName)
	{
		Object	np_oValue	= param(p_sName);
		Object[]	np_oValues	= (np_oValue instanceof Object[]) ? (Object[])np_oValue : new Object[] { np_oValue };
		ENOVIDataObject[]	np_oObjects	= new ENOVIDataObject[np_oValues.length];
		for (int i=0; i<np_oValues.length; i++)
		{
			np_oObjects[i] = find((np_oValues[i] instanceof ENOVIDataObject) ? ((ENOVIDataObject)np_oValues[i])._uuid : (String)np_oValues[i]);
		}
		return np_oObjects;
	}

	static ENOVIDataObject find(String p_sUUID)
	{
		ENOVIDataObject	np_oObject	= ENOVStore.find(p_sUUID);
		if (np_oObject == null)
		{
			throw new IllegalArgumentException("no object " + p_sUUID);
		}
		return np_oObject;
	}

	/**
	 * A new object sent by itself, which has no UUID yet.
	 */
	ENOVIDataObject newObject(String p_sName)
	{
		Object	np_oValue	= param(p_sName);
		if (!(np_oValue instanceof ENOVIDataObject) || (((ENOVIDataObject)np_oValue)._uuid != null))
		{
			throw new IllegalArgumentException(p_sName + " is not a new object");
		}
		return (ENOVIDataObject)np_oValue;
	}

	/**
	 * The UUIDs related to the object through the "relationship" parameter.
	 */
	Vector related(ENOVIDataObject p_oObject)
	{
		String	np_sRelation	= (String)param("relationship");
		Vector	np_oRelated		= (Vector)p_oObject._related.get(np_sRelation);
		if (np_oRelated == null)
		{
			p_oObject._related.put(np_sRelation, np_oRelated = new Vector());
		}
		return np_oRelated;
	}

	void attach(ENOVIDataObject p_oObject, ENOVIDataObject[] p_oAttached)
	{
		Vector	np_oRelated	= related(p_oObject);
		for (int i=0; i<p_oAttached.length; i++)
		{
			if (!np_oRelated.contains(p_oAttached[i]._uuid))
			{
				np_oRelated.addElement(p_oAttached[i]._uuid);
			}
		}
	}

	/**
	 * The "name:target status" pairs that the model offers from the object's status.
	 */
	static String[] transitions(ENOVIDataObject p_oObject)
	{
		String	np_sOffered	= ENOVStore.get("transition." + p_oObject.getAttrString("V_status"));
		return ((np_sOffered == null) || np_sOffered.isEmpty()) ? new String[0] : np_sOffered.split(",");
	}

	/**
	 * The entries in name order, an array as its list of elements.
	 */
	public static String format(Map p_oMap)
	{
		TreeMap	np_oSorted	= new TreeMap();
		for (Object np_oKey : p_oMap.keySet())
		{
			Object	np_oValue	= p_oMap.get(np_oKey);
			np_oSorted.put(np_oKey, (np_oValue instanceof Object[]) ? Arrays.asList((Object[])np_oValue) : np_oValue);
		}
		return np_oSorted.toString();
	}
}
