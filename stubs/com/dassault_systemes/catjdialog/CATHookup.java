/*
 * Stand-in for the host framework's notification hookup: each notification is printed as it is sent.
 */
package com.dassault_systemes.catjdialog;

import com.dassault_systemes.catjsystem.CATSession;

public class CATHookup
{
	public static CATHookup getHookup(CATSession p_oSession)
	{
		return new CATHookup();
	}

	public void sendNotification(CATNotification p_oNotification)
	{
		System.out.println("notification: " + p_oNotification);
	}
}
