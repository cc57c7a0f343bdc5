/*
 * Base for commands that change several objects: after a change, it sends one object-updated
 * notification for each portal UID that getPortalUIDs reports for the session, all through the
 * session's object-updated hookup.
 */
package com.ds.lcajappbase.lcajappcmds.command;

import com.dassault_systemes.PPRNBbase.uid.PortalUID;
import com.dassault_systemes.catjdialog.CATHookup;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;
import com.dassault_systemes.pprnblcabase.notifications.LCAObjectUpdatedNotification;

public abstract class MultiObjectUpdateCommand extends LCABaseCommand
{
	public void raiseObjectUpdatedNotifications(CATSession p_oSession)
	{
		PortalUID[]	np_oPortalUIDs	= getPortalUIDs(p_oSession);
		// A null or empty UID list sends nothing and never fetches the hookup.
		if ((np_oPortalUIDs != null) && (np_oPortalUIDs.length>0))
		{
			CATHookup np_oHookup = LCAObjectUpdatedNotification.getObjectUpdatedHookup(p_oSession);				
			for(int i=0; i<np_oPortalUIDs.length; i++)
			{
				np_oHookup.sendNotification(new LCAObjectUpdatedNotification(np_oPortalUIDs[i]));
			}
		}
	}
    
}
