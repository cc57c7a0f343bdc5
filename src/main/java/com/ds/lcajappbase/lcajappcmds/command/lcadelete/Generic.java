/*
 * Delete command: collects the selected UUIDs, swaps container UUIDs for the UUIDs of their inner
 * objects, and looks up the delete command registered for the web type named by the "Type"
 * parameter. It runs that command once on all the UUIDs. Server messages are pushed to the
 * session's message stack. On success the logon token's cache is cleared before object-updated
 * notifications go out. A trace is started before the work and ended in a finally block, so it
 * closes on every return path.
 */
package com.ds.lcajappbase.lcajappcmds.command.lcadelete;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebType;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObjectContainer;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;
import com.ds.lcajappbase.lcajappcmds.command.MultiObjectUpdateCommand;

public class Generic extends MultiObjectUpdateCommand
{
	private static final String TRACE_NAME = "LCAJAppBase.LCAJAppCmds.Generic.lcadelete" ;	
    public void execute(CATSession p_oSession)
    {
        WSTrace np_oTrace = WSTraceMgr.startMethod(TRACE_NAME,"Generic.lcadelete::execute");						 
        try
        {
    		String[]	np_sUUIDs	= getUUIDs(p_oSession);
	    	if ((np_sUUIDs == null) || (np_sUUIDs.length == 0))
	    	{
			    np_oTrace.println("No objects");				    
	    		return;
	    	}

			// UUIDs starting with "V5X-" are resolved to data objects; when one is a container,
			// its slot is overwritten with the inner object's UUID, so the delete targets that
			// object. Other UUIDs pass through unchanged.
			for(int i=0; i<np_sUUIDs.length; i++)
			{
				if (np_sUUIDs[i].startsWith("V5X-")) 
				{ 
					ENOVIDataObject np_oDataObject 	= LCAJDialogUtils.getDataObject(p_oSession, np_sUUIDs[i]);								
					if (np_oDataObject instanceof ENOVIDataObjectContainer)
					{
						np_sUUIDs[i] = ((ENOVIDataObjectContainer)np_oDataObject).getInternalDataObject().getObjectUUID();
					}
				}
			}
				    	
		    String	np_sWebType		= getObjectType();
		    np_oTrace.println("webType = " + np_sWebType);				    	
		    if (np_sWebType == null)
		    {
		    	np_oTrace.printError("Missing required parameter \"Type\"");
		    	return;
		    }		
		    String	np_sDeleteCmdName	= getDeleteCommand(np_sWebType);
		    np_oTrace.println("Delete single IDL command name = " + np_sDeleteCmdName);				    	
		    if (np_sDeleteCmdName == null)
		    {
		    	np_oTrace.printError("Delete command not defined for type: " + np_sWebType);
		    	return;
		    }
			ENOVIClientCommand	np_oDelSingleCmd	= ENOVCommandFactory.createClientCommand(np_sDeleteCmdName, getLogonToken(p_oSession));
			np_oDelSingleCmd.setUUIDParameter("objects", np_sUUIDs);
			boolean				np_bResult			= np_oDelSingleCmd.execute();
			// Messages are pushed whether or not the delete succeeded.
			MessageStack.pushMessages(np_oDelSingleCmd, p_oSession);
			
			np_oTrace.println(np_sDeleteCmdName + " result = " + np_bResult);
			showStatusMessage(p_oSession, np_bResult);			
			if (np_bResult)
			{
				// Cache clearing and notifications happen only when the delete command reported
				// success, and the cache is cleared first; a failed delete leaves both untouched.
				LCAJDialogUtils.getLogonToken(p_oSession).getCacheManager().clear();
				raiseObjectUpdatedNotifications(p_oSession);
			}
        }
        finally
        {
            np_oTrace.endMethod();
        }
    }
    
    protected String getObjectType()
    {
    	return ((String)getParameter("Type"));
    }
    
    /**
     * Expects getWebType to return a web type for the given name; the delete command may still be
     * null for that type, which execute reports as an error.
     */
    protected String getDeleteCommand(String p_sType)
    {
		ENOVWebType    np_oWebType    	= ENOVWebType.getWebType(p_sType);
		return(np_oWebType.getDeleteCommand());
    }	
}
