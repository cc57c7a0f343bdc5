/*
 * The host's part, as an example that starts the program: reads the model file named by its argument,
 * then host actions from standard input, one a line, and prints what each did:
 *   run <command> <uuid>... [Name=value]...  selects the objects and runs command.<command>.Generic
 *   open <dialog> <uuid> [Name=value]...     opens a project dialog on an object
 *   set <widget> <value>...                  sets a widget of the top dialog and fires its callback
 *   ok, apply                                presses that button of the top dialog
 * A value "uid:P1" is a PortalUID, "objs:D1,D2" an object array; others are strings. After each
 * action on a dialog, and when a command opens one, the top dialog is shown.
 */
package com.dassault_systemes.pprnblcabase.command;

import com.dassault_systemes.catjdialog.CATDialogBox;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVStore;
import com.dassault_systemes.pprnblcabase.controller.LCASingleObjectDialogController;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;
import com.dassault_systemes.pprnblcabase.utils.LCAJPortalUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

public class LCAHostExample
{
	public final CATSession	_session	= new CATSession();

	public static void main(String[] p_sArgs) throws Exception
	{
		ENOVStore.load(p_sArgs[0]);
		LCAHostExample	np_oHost	= new LCAHostExample();
		BufferedReader	np_oIn		= new BufferedReader(new InputStreamReader(System.in));
		for (String np_sLine; (np_sLine = np_oIn.readLine()) != null; )
		{
			np_oHost.perform(np_sLine);
		}
	}

	public void perform(String p_sLine)
	{
		String[]	np_sWords	= p_sLine.trim().split("\\s+");
		if (np_sWords[0].isEmpty() || np_sWords[0].startsWith("#"))
		{
			return;
		}
		System.out.println("> " + p_sLine.trim());
		Object	np_oTop	= _session._dialogs.isEmpty() ? null : _session._dialogs.lastElement();
		try
		{
			switch (np_sWords[0])
			{
				case "run":
					LCABaseCommand	np_oCommand	= (LCABaseCommand)Class.forName("com.ds.lcajappbase.lcajappcmds.command." + np_sWords[1] + ".Generic").getDeclaredConstructor().newInstance();
					np_oCommand._name = np_sWords[1];
					Vector	np_oUUIDs	= new Vector();
					for (int i=2; i<np_sWords.length; i++)
					{
						if (np_sWords[i].contains("="))
						{
							putParameter(np_oCommand._parms, np_sWords[i]);
						}
						else
						{
							np_oUUIDs.addElement(np_sWords[i]);
						}
					}
					if (!np_oUUIDs.isEmpty())
					{
						np_oCommand._parms.put("PortalUIDs", LCAJPortalUtils.getUUIDsPortalUIDs(_session, (String[])np_oUUIDs.toArray(new String[0])));
					}
					np_oCommand.execute(_session);
					break;
				case "open":
					Hashtable	np_oParms	= new Hashtable();
					for (int i=3; i<np_sWords.length; i++)
					{
						putParameter(np_oParms, np_sWords[i]);
					}
					LCASingleObjectDialogController.stack(_session, np_sWords[1], getObjects(np_sWords[2]), np_oParms, null);
					break;
				case "set":
					getTop().set(np_sWords[1], Arrays.copyOfRange(np_sWords, 2, np_sWords.length));
					break;
				case "ok":
					getTop().fire(getTop(), "onOK");
					break;
				case "apply":
					getTop().fire(getTop(), "onApply");
					break;
				default:
					throw new IllegalArgumentException("unknown action " + np_sWords[0]);
			}
		}
		catch (Exception ex)
		{
			System.out.println("host: " + ((ex instanceof InvocationTargetException) ? ex.getCause() : ex));
		}
		if (!_session._dialogs.isEmpty() && (!np_sWords[0].equals("run") || (getTop() != np_oTop)))
		{
			System.out.print(getTop());
		}
	}

	CATDialogBox getTop()
	{
		if (_session._dialogs.isEmpty())
		{
			throw new IllegalStateException("no dialog is open");
		}
		return (CATDialogBox)_session._dialogs.lastElement();
	}

	void putParameter(Hashtable p_oParms, String p_sPair)
	{
		String	np_sValue	= p_sPair.substring(p_sPair.indexOf('=') + 1);
		Object	np_oValue	= np_sValue;
		if (np_sValue.startsWith("uid:"))
		{
			np_oValue = LCAJPortalUtils.getUUIDsPortalUIDs(_session, new String[] { np_sValue.substring(4) })[0];
		}
		else if (np_sValue.startsWith("objs:"))
		{
			np_oValue = getObjects(np_sValue.substring(5));
		}
		p_oParms.put(p_sPair.substring(0, p_sPair.indexOf('=')), np_oValue);
	}

	ENOVIDataObject[] getObjects(String p_sUUIDs)
	{
		String[]			np_sUUIDs	= p_sUUIDs.split(",");
		ENOVIDataObject[]	np_oObjects	= new ENOVIDataObject[np_sUUIDs.length];
		for (int i=0; i<np_sUUIDs.length; i++)
		{
			if ((np_oObjects[i] = LCAJDialogUtils.getDataObject(_session, np_sUUIDs[i])) == null)
			{
				throw new IllegalArgumentException("no object " + np_sUUIDs[i]);
			}
		}
		return np_oObjects;
	}
}
