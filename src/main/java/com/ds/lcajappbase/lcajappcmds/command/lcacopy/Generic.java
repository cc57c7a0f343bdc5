/*
 * Copy command: refills the session clipboard, a Vector kept under the session property
 * "LCA.Clipboard", with portal UIDs of the objects to paste. It then broadcasts the clipboard on
 * the "lcaclipboard" hookup and shows a status message. Objects come from the command parameters
 * through getParmObjects, and each may be swapped for a substitute supplied by its CopyLogicIF
 * before it is turned into a portal UID.
 */
package com.ds.lcajappbase.lcajappcmds.command.lcacopy;

import com.dassault_systemes.PPRNBbase.uid.PortalUID;
import com.dassault_systemes.catjdialog.CATHookup;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;
import com.dassault_systemes.pprnblcabase.notifications.LCAHookupNotification;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;
import com.dassault_systemes.pprnblcabase.utils.LCAJPortalUtils;
import com.ds.lcajappbase.lcajappcmds.controller.logic.cutcopy.CopyLogicIF;

import java.util.Hashtable;
import java.util.Vector;

public class Generic extends LCABaseCommand
{
  public void execute(CATSession p_oSession)
  {
	Vector np_oClipboard = (Vector)p_oSession.getProperty("LCA.Clipboard");
	// The clipboard is created once per session and cleared in place on later runs, so any holder
	// of the same Vector sees the new content.
	if (np_oClipboard == null)
	{
	  np_oClipboard = new Vector();
	  p_oSession.setProperty("LCA.Clipboard", np_oClipboard);
	}
	np_oClipboard.removeAllElements();
	PortalUID[]		np_oPortalUIDs		= LCAJPortalUtils.getUUIDsPortalUIDs(p_oSession, getUUIDs(p_oSession));			
	if ((np_oPortalUIDs != null) && (np_oPortalUIDs.length>0))
	{
	  // The selection's UIDs only decide whether anything is copied; what lands on the clipboard
	  // are the converted parameter objects.
	  np_oPortalUIDs		= convertToPasteObjects(p_oSession, getParmObjects(p_oSession, _parms));
	}	
	for(int i=0; (np_oPortalUIDs != null) && (i<np_oPortalUIDs.length); i++)
	{
	  np_oClipboard.addElement(np_oPortalUIDs[i]);
	}	
	CATHookup.getHookup(p_oSession).sendNotification(new LCAHookupNotification(np_oClipboard, "lcaclipboard"));
    showStatusMessage(p_oSession, true);
  }
  
  /**
   * Resolves the parameter objects once and caches the array in the parms table under "Objects",
   * so a later call returns it without looking up the UUIDs again; returns null when neither
   * objects nor UUIDs are given.
   */
  public static ENOVIDataObject[] getParmObjects(CATSession p_oSession, Hashtable p_oParms)
  {
	ENOVIDataObject[]			np_oDataObjects	= (ENOVIDataObject[])p_oParms.get("Objects");
	if (np_oDataObjects == null)
	{
	  String[]					np_sParmUUIDs		= getParmUUIDs(p_oSession, p_oParms);
	  if (np_sParmUUIDs != null)
	  {
		np_oDataObjects = new ENOVIDataObject[np_sParmUUIDs.length];
		for(int i=0; i<np_sParmUUIDs.length; i++)
		{
		  np_oDataObjects[i] = LCAJDialogUtils.getDataObject(p_oSession, np_sParmUUIDs[i]);			
		}
	  }
	  if (np_oDataObjects != null)
	  {
		p_oParms.put("Objects", np_oDataObjects);
	  }
	}
	return(np_oDataObjects);
  }  
  
  protected PortalUID[] convertToPasteObjects(CATSession p_oSession, ENOVIDataObject[] p_oDataObjects)
  {
	ENOVIDataObject[]	np_oPastedDataObjects	= new ENOVIDataObject[p_oDataObjects.length];
	for(int i=0; i<p_oDataObjects.length; i++)
	{
	  // With a CopyLogicIF, the object it returns is copied in the same slot; without one, the
	  // object is copied as itself.
	  CopyLogicIF	np_oCopyLogic			= (CopyLogicIF)p_oDataObjects[i].getInterface(CopyLogicIF.class);
	  if (np_oCopyLogic != null)
	  {
		np_oPastedDataObjects[i] = np_oCopyLogic.getCopiedObject(p_oDataObjects[i]);
	  }
	  else
	  {
		np_oPastedDataObjects[i] = p_oDataObjects[i];
	  }
	}
	return(LCAJPortalUtils.getPortalUIDs(p_oSession, np_oPastedDataObjects));
  }
}
