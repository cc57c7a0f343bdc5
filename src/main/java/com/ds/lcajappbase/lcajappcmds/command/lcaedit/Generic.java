package com.ds.lcajappbase.lcajappcmds.command.lcaedit;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVTypeMask;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebType;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebTypeMapper;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;

public class Generic extends LCABaseCommand
{
  public void execute(CATSession p_oSession)
  {
		String				np_sSelectedObjects[]		= getUUIDs(p_oSession);
		
		// More than one selected object goes through the multi-object path, which needs a type
		// common to all objects. One, or none, opens the single-object editor.
		if ((np_sSelectedObjects != null) && (np_sSelectedObjects.length > 1))
		{			
			ENOVIDataObject[]	np_oDataObjects				= new ENOVIDataObject[np_sSelectedObjects.length];
			for(int i=0; i<np_sSelectedObjects.length; i++)
			{
				// Objects are fetched with EDIT_MASK.
				np_oDataObjects[i]	= LCAJDialogUtils.getDataObject(p_oSession, np_sSelectedObjects[i], ENOVTypeMask.EDIT_MASK);
			}
			
			boolean				np_bAllSameType				= false;
			String				np_sCommonType				= null;
			ENOVILogonToken		np_oLogonToken				= LCAJDialogUtils.getLogonToken(p_oSession);

			// walk up the type hierarchy of the first object until a type shared by all objects is found
			ENOVWebType			np_oWebType					= np_oDataObjects[0].getWebType();
			while( (!np_bAllSameType) && (np_oWebType != null))
			{
				np_sCommonType	= np_oWebType.getNoun();
				// A type with no modeler name ends the search unmatched, leaving np_bAllSameType
				// false.
				if (ENOVWebTypeMapper.getModelerName(np_sCommonType, np_oLogonToken) == null)
				{
					break;
				}
				boolean	np_bPossibleMatch	= true;
				for(int i=1; np_bPossibleMatch && (i<np_oDataObjects.length); i++)
				{
					// Object 0 is skipped because the candidate comes from its own type chain. The
					// first object that is not isA the candidate stops the check.
					np_bPossibleMatch = (np_oDataObjects[i].getWebType().isA(np_sCommonType));				
				}
				np_bAllSameType = np_bPossibleMatch;
			
				// This advances even after a match, but the loop then exits and np_sCommonType
				// still holds the matched noun.
				np_oWebType		= ENOVWebType.getWebType(np_oWebType.getParent());
			}	
			
			if (!np_bAllSameType)
			{
				MessageStack.pushInfoMessage("lcaMultiUpdate", "ObjectsOfDifferentTypes", null, p_oSession);
				showStatusMessage(p_oSession, false);
				return;				
			}	
							
			// The dialog finds the objects through this volatile property name, passed in its
			// DATAOBECTS argument.
			p_oSession.setVolatileProperty("ENOVIDataObjects", np_oDataObjects);
		    stackMultiObjectDialog(p_oSession, "lcaMultiUpdate", "DATAOBECTS=ENOVIDataObjects;WEBTYPE="+np_sCommonType, false);
		}
		else
		{
      		stackSingleObjectDialog(p_oSession, "lcaEditAttributes", false);
		}
  }
}
