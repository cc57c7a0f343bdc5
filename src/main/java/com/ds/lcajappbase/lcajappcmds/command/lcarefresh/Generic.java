/*
 * Clears the logon token's cache, then runs the "RefreshCmd" client command on the single object
 * taken from the session. The command's messages are pushed to the session and a status message is
 * shown. On success, the object the command returns raises an object-updated notification. A trace
 * wraps the whole run and is closed in the finally block.
 */
package com.ds.lcajappbase.lcajappcmds.command.lcarefresh;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.CacheManager;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;

public class Generic
		extends LCABaseCommand
{

	private static final String TRACE_NAME = "LCAJDialog.LCAJdgBase.Generic.Refresh";


	public void execute(CATSession iSession)
	{
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "Generic.Refresh::execute");
		try{
			ENOVILogonToken context = LCAJDialogUtils.getLogonToken(iSession);

			CacheManager cacheMan = context.getCacheManager();
			// A token may have no cache manager, so the clear is skipped when it is null; the
			// clear happens before the command is created and run.
			if(cacheMan != null)
			{
				cacheMan.clear();
			}


			ENOVIClientCommand command = ENOVCommandFactory.createClientCommand("RefreshCmd", context);


			command.setUUIDParameter("object", getSingleObjectUUID(iSession)); // must	set	a parameter in object
			boolean status = command.execute();
			// Messages are pushed before the status is checked, so they reach the session on
			// failure as well as on success.
			MessageStack.pushMessages(command, iSession);

			trace.println("RefreshCmd" + " result = " + status);
			showStatusMessage(iSession, status);

			if (status)
			{

				// we succeed, so get the object from the command and use it to raise a notification event
				ENOVIDataObject obj = command.getObjectResult("object");
				raiseObjectUpdatedNotification(iSession, obj);

			}
		} finally
		{

			// Closing the trace in finally ends it even if getting the token or running the
			// command throws.
			trace.endMethod();
		}


	}
}
