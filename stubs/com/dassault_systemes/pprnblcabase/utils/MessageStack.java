/*
 * Stand-in for the host framework's message stack: the session's messages, each printed as it is
 * pushed. A dialog's message is read from its bundle, else shown by its key. The flag of the
 * pushes clears the stack first.
 */
package com.dassault_systemes.pprnblcabase.utils;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVICommand;

import java.text.MessageFormat;
import java.util.Vector;

public class MessageStack
{
	static Vector getStack(CATSession p_oSession)
	{
		Vector	np_oStack	= (Vector)p_oSession.getProperty("MessageStack");
		if (np_oStack == null)
		{
			p_oSession.setProperty("MessageStack", np_oStack = new Vector());
		}
		return np_oStack;
	}

	static void push(CATSession p_oSession, String p_sKind, String p_sText)
	{
		getStack(p_oSession).addElement(p_sText);
		System.out.println(p_sKind + ": " + p_sText);
	}

	public static void pushMessages(ENOVICommand p_oCommand, CATSession p_oSession)
	{
		pushMessages(p_oCommand, p_oSession, false);
	}

	public static void pushMessages(ENOVICommand p_oCommand, CATSession p_oSession, boolean p_bClear)
	{
		if (p_bClear)
		{
			clearStack(p_oSession);
		}
		for (int i=0; i<p_oCommand.getMessages().size(); i++)
		{
			push(p_oSession, "message", (String)p_oCommand.getMessages().elementAt(i));
		}
	}

	public static void pushInfoMessage(String p_sDialog, String p_sKey, Object[] p_oArgs, CATSession p_oSession)
	{
		push(p_oSession, "info", MessageFormat.format(JdgResourceManager.getStringValue(p_oSession, p_sDialog, p_sKey, p_sKey), p_oArgs));
	}

	public static void pushErrorMessage(String p_sDialog, String p_sKey, CATSession p_oSession)
	{
		pushErrorMessage(p_sDialog, p_sKey, p_oSession, false);
	}

	public static void pushErrorMessage(String p_sDialog, String p_sKey, CATSession p_oSession, boolean p_bClear)
	{
		if (p_bClear)
		{
			clearStack(p_oSession);
		}
		push(p_oSession, "error", JdgResourceManager.getStringValue(p_oSession, p_sDialog, p_sKey, p_sKey));
	}

	public static void clearStack(CATSession p_oSession)
	{
		getStack(p_oSession).removeAllElements();
	}
}
