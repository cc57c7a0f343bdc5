/*
 * Stand-in for the host framework's notification that an object was updated.
 */
package com.dassault_systemes.pprnblcabase.notifications;

import com.dassault_systemes.PPRNBbase.uid.PortalUID;
import com.dassault_systemes.catjdialog.CATHookup;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjsystem.CATSession;

public class LCAObjectUpdatedNotification extends CATNotification
{
	PortalUID	_portalUID;

	public LCAObjectUpdatedNotification(PortalUID p_oPortalUID)
	{
		_portalUID = p_oPortalUID;
	}

	public static CATHookup getObjectUpdatedHookup(CATSession p_oSession)
	{
		return CATHookup.getHookup(p_oSession);
	}

	public String toString()
	{
		return "objectUpdated " + _portalUID;
	}
}
