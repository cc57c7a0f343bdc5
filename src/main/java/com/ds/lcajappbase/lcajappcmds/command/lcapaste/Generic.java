/*
 * Paste command: checks that exactly one destination is selected and that something is to be
 * pasted, either the "Child" parameter or the session clipboard of portal UIDs, and refuses to
 * paste an object onto itself. A "Child" paste goes straight to the lcaPaste dialog. Otherwise the
 * destination's attach logic lists relationships, and each is mapped to the object types it
 * accepts. Relations that reject any clipboard object are dropped, and the rest go to the dialog
 * as a "|"-joined list with the requested "Relation" first. Each refusal pushes an info message
 * and shows a failed status.
 */
package com.ds.lcajappbase.lcajappcmds.command.lcapaste;

import com.dassault_systemes.PPRNBbase.uid.PortalUID;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebType;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;
import com.dassault_systemes.pprnblcabase.utils.LCAJPortalUtils;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;
import com.ds.lcajappbase.lcajappcmds.controller.logic.AttachLogicBase;
import com.ds.lcajappbase.lcajappcmds.controller.logic.AttachLogicIF;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class Generic	extends LCABaseCommand
{
	/**
	 * Relation named by the "Relation" parameter, used only to order the relation list; it is
	 * assigned only when the parameter is present, so on the same instance it keeps a value from
	 * an earlier run.
	 */
	private String	_Relation	= "";
	public void execute(CATSession p_oSession)
	{
		String	np_sRelation	= "";
		if (getParameter("Relation") != null)
		{
			_Relation = "" + getParameter("Relation");
			np_sRelation = "Relation=" + _Relation;
		}
		
		ENOVIDataObject[] 					np_oSelectedObjects = getObjects(p_oSession);
		
		if (np_oSelectedObjects == null)
		{
			MessageStack.pushInfoMessage("lcaPaste", "NoDestinationObjectSelected", null, p_oSession);
      		showStatusMessage(p_oSession, false);			
			return;
		}
		
		if (np_oSelectedObjects.length > 1)
		{
			MessageStack.pushInfoMessage("lcaPaste", "OnlyOneDestinationObjectMustBeSelected", null, p_oSession);
      		showStatusMessage(p_oSession, false);						
			return;
		}
		
		Object						np_oChild				= getParameter("Child");
		Vector						np_oSelections			= (Vector)p_oSession.getProperty("LCA.Clipboard");

		// A "Child" parameter takes priority: the selection becomes a one-element Vector holding
		// it, and the clipboard content is ignored.
		if ((np_oChild != null) || ((np_oSelections != null) && (np_oSelections.size() > 0)))
		{
			if (np_oChild != null)
			{
				np_oSelections = new Vector();
				np_oSelections.addElement(np_oChild);
			}
		}
		else
		{
			MessageStack.pushInfoMessage("lcaPaste", "ClipboardIsEmpty", null, p_oSession);
      		showStatusMessage(p_oSession, false);						
			return;
		}
		
		// A child or a single clipboard entry gets the message that the selection is the
		// destination; a larger clipboard gets the message that one of the objects is the
		// destination.
		if (pastingOnItself(np_oSelections, np_oSelectedObjects[0]))
		{
			if (np_oChild != null)
			{
				MessageStack.pushInfoMessage("lcaPaste", "TheSelectedObjectIsTheDestinationObject", null, p_oSession);
			}
			else
			{
				if (np_oSelections.size() > 1)
				{
					MessageStack.pushInfoMessage("lcaPaste", "OneoftheselectedobjectsisthedestinationObject", null, p_oSession);
				}
				else
				{
					MessageStack.pushInfoMessage("lcaPaste", "TheSelectedObjectIsTheDestinationObject", null, p_oSession);
				}
			}					
      		showStatusMessage(p_oSession, false);
			return;
		}
		
		if (np_oChild != null)
		{
			stackSingleObjectDialog(p_oSession, "lcaPaste", "Child=" + getParameter("Child"));   
			return;
		}
		
		// A null relation list stops the paste here; an empty list ends with the same message
		// further down, because no keys survive.
		String[]	np_sRelations = getObjectRelationships(np_oSelectedObjects[0]);
		if (np_sRelations == null)
		{
				MessageStack.pushInfoMessage("lcaPaste", "CannotAttachAnyOfTheSelectedObjectsToTheDestinationObject", null, p_oSession);
				showStatusMessage(p_oSession, false);						
				return;
		}
		
		Enumeration	np_oRelationshipsList = validRelationsForPaste(np_sRelations, np_oSelectedObjects[0], np_oSelections, p_oSession);
		
		if (np_oRelationshipsList.hasMoreElements())
		{
			StringBuffer	np_sbRelations	= new StringBuffer();

			// put the relations in an array
			String	np_saRelations[] = new String[np_sRelations.length];
			// Counts the surviving relations; the array is sized by the full relation list, and it
			// cannot overflow because each surviving key is one of those relations.
			int		np_iCnt			= 0;
			while(np_oRelationshipsList.hasMoreElements())
			{
				np_saRelations[np_iCnt++] = (String)np_oRelationshipsList.nextElement();
			}

			// sort the relations, the requested relation first
			int	np_iSize	= np_iCnt;
			// Bubble sort in alphabetical order, except that the requested relation moves up past
			// any other and is never moved down. Example with keys B, A, R and _Relation R: pass
			// one gives A, B, R and then A, R, B; pass two gives R, A, B, so the dialog gets
			// "R|A|B".
			for(int i=1; i<np_iSize; i++)
			{
				for(int j=0; j<(np_iSize-1); j++)
				{
					if ((np_saRelations[j].compareTo(np_saRelations[j+1]) > 0  || np_saRelations[j+1].compareTo(_Relation) == 0) &&
						np_saRelations[j].compareTo(_Relation) != 0)				
					{
						String np_sTemp = np_saRelations[j];
						np_saRelations[j] = np_saRelations[j+1];
						np_saRelations[j+1] = np_sTemp;
					}
				}
			}
			
			for(int i=0; i<np_iSize; i++)
			{
				if (np_sbRelations.length() > 0)
				{
					np_sbRelations.append('|');
				}
				np_sbRelations.append(np_saRelations[i]);
			}
			
			stackSingleObjectDialog(p_oSession, "lcaPaste", "Relations="+np_sbRelations.toString());
		}
    	else
    	{
		  MessageStack.pushInfoMessage("lcaPaste", "CannotAttachAnyOfTheSelectedObjectsToTheDestinationObject", null, p_oSession);
		  showStatusMessage(p_oSession, false);						
    	}
	}	

	/**
	 * Starts from all relations with their allowed types; for each clipboard entry, the relations
	 * that reject its type are removed, so one unsuitable object drops a relation for the whole
	 * paste. Each entry is cast to PortalUID.
	 */
	private Enumeration validRelationsForPaste(String[] p_sRelations, ENOVIDataObject p_oDataObject, Vector p_oSelections, CATSession p_oSession)
	{
		Hashtable	np_oRelationsPerTypes = getTypesPerRelations(p_sRelations, p_oDataObject, p_oSelections, p_oSession);
		if (np_oRelationsPerTypes != null)
		{
			for(int i=0; i<p_oSelections.size(); i++)
			{
				PortalUID			np_oPortalUID		= (PortalUID)p_oSelections.elementAt(i);
				ENOVIDataObject		np_oDataObject		= LCAJPortalUtils.getPortalUIDObject(p_oSession, np_oPortalUID);
				String				np_sObjectType		= np_oDataObject.getObjectType();
				Vector				np_sInvalidRelations = getInvalidRelations(np_sObjectType, np_oRelationsPerTypes);
				removeInvalidRelation(np_sInvalidRelations, np_oRelationsPerTypes);
			}
		}
		else
		{
			np_oRelationsPerTypes	= new Hashtable();
		}
		
		return (np_oRelationsPerTypes.keys());		
	}
	
	private void removeInvalidRelation(Vector p_oRelations, Hashtable p_oTypesPerRelations)
	{
		if ((p_oRelations != null) && (p_oTypesPerRelations != null))
		{
			for(int i=0; i<p_oRelations.size(); i++)
			{
				p_oTypesPerRelations.remove(p_oRelations.elementAt(i));
			}
		}			
	}
	
	/**
	 * A relation is valid for a type when its type list holds that type or one of its ancestors.
	 * Example: for type X whose parent is Y, a relation listing Y is kept after one step up; if
	 * the walk reaches a type with no parent and finds no match, the relation is returned as
	 * invalid.
	 */
	private Vector getInvalidRelations(String p_sObjectType, Hashtable p_oTypesPerRelations)
	{
		String				np_sCurrentObjectType	= p_sObjectType;
		Vector				np_oInvalidRelations	= new Vector();
		Enumeration			np_oRelations			= p_oTypesPerRelations.keys();
		while(np_oRelations.hasMoreElements())
		{
			np_sCurrentObjectType = p_sObjectType;
			String np_sRelation	= (String)np_oRelations.nextElement();
			Vector	np_oTypeList = (Vector)p_oTypesPerRelations.get(np_sRelation);
			ENOVWebType np_oWebType = null;
			boolean		np_bFound = false;			
			String		np_sChildType = null;
			
			if (!np_oTypeList.contains(np_sCurrentObjectType))
			{
				while (!np_bFound)
				{
					np_oWebType = ENOVWebType.getWebType(np_sCurrentObjectType);
					np_sChildType = np_oWebType.getParent();
					if (np_sChildType == null)
					{
						np_oInvalidRelations.addElement(np_sRelation);
						break;
					}
					np_sCurrentObjectType = np_sChildType;
					np_bFound = np_oTypeList.contains(np_sCurrentObjectType);
				}
			}
		}
		return(np_oInvalidRelations);			
	}
	
	/**
	 * Maps each relation name to the unique object types it can attach. When the attach logic
	 * names no target types for a relation, the allowed types are requested without a target;
	 * otherwise they are gathered across all targets. A relation with no allowed types still gets
	 * an empty list.
	 */
	public Hashtable getTypesPerRelations(String[] p_sRelations, ENOVIDataObject p_oDataObject, Vector p_oSelections, CATSession p_oSession)
	{
		Hashtable			np_oSupportedTypesPerRelations	= new Hashtable();
		
		for(int i=0; i<p_sRelations.length; i++)
		{
			Vector				np_oSupportedTypes				= new Vector();
			String[]			np_sTo							= getRelationshipTypes(p_oDataObject, p_sRelations[i]);
			if (np_sTo == null)
			{
				String[]	np_sAllowed	= getSearchTypes(p_oDataObject, p_sRelations[i], null);
				if (np_sAllowed != null)
				{
					putInTypes(np_sAllowed, np_oSupportedTypes);
				}
			}
			else
			{
				for(int j=0; j<np_sTo.length; j++)
				{
					String[]	np_sAllowed	= getSearchTypes(p_oDataObject, p_sRelations[i], np_sTo[j]);
					if (np_sAllowed != null)
					{
						putInTypes(np_sAllowed, np_oSupportedTypes);
					}
				}
			}
			
			np_oSupportedTypesPerRelations.put(p_sRelations[i], np_oSupportedTypes);
		}
		
		return (np_oSupportedTypesPerRelations);	
	}
	
	private void putInTypes(String[] p_sAllowed, Vector p_oSupportedTypes)
	{
		if (p_sAllowed != null)
		{
		  // add new unique names to the types
		  for(int j=0; j<p_sAllowed.length; j++)
		  {
		    if (!p_oSupportedTypes.contains(p_sAllowed[j]))
		    {
		      p_oSupportedTypes.addElement(p_sAllowed[j]);
		    }
		  }
		}
	}

	private String[] getSearchTypes(ENOVIDataObject p_oDataObject, String p_sRelation, String p_sType)
	{
		// Empty results become null, so callers need only one null check.
		String[]		np_sAllowed	= (p_sRelation == null) ? null : p_oDataObject.getWebType().getRels().getAttachTypes(p_oDataObject, p_sRelation, p_sType);
		if ((np_sAllowed == null) || (np_sAllowed.length == 0)) 
		{
			np_sAllowed = null;
		}
		
		return (np_sAllowed);
	}
	
	private String[] getObjectRelationships(ENOVIDataObject p_oDataObject)
	{
		String[]	np_oRelationShips = null;
		AttachLogicIF	np_oAttachLogic = getLogic(p_oDataObject);
		if (np_oAttachLogic != null)
		{
			np_oRelationShips		= np_oAttachLogic.getRelationshipList(p_oDataObject);
		}
		return (np_oRelationShips);
	}
	
	private String[] getRelationshipTypes(ENOVIDataObject p_oDataObject, String p_sRelation)
	{
		String[]	np_oRelationShipTypes = null;
		AttachLogicIF	np_oAttachLogic = getLogic(p_oDataObject);
		if (np_oAttachLogic != null)
		{
			np_oRelationShipTypes		= np_oAttachLogic.getRelationshipTypeList(p_oDataObject, p_sRelation);
		}
		return (np_oRelationShipTypes);
	}

 	/**
 	 * Falls back to a new AttachLogicBase when the object is null or lacks AttachLogicIF, so
 	 * callers never receive null.
 	 */
 	private AttachLogicIF getLogic(ENOVIDataObject p_oDataObject)
	{
		AttachLogicIF np_oLogic = null;
		
		if (p_oDataObject != null)
		{			
			np_oLogic	= 	(AttachLogicIF)p_oDataObject.getInterface(AttachLogicIF.class);
		}	
		
		if (np_oLogic == null)
		{
			np_oLogic = new AttachLogicBase();
		}			
		
		return (np_oLogic);
	}	

	private boolean pastingOnItself(Vector p_oVector, ENOVIDataObject p_oDataObject)
	{
		for(int i=0; i<p_oVector.size(); i++)
		{
			PortalUID	np_oPortalUID 	= (PortalUID)p_oVector.elementAt(i);
			if (np_oPortalUID.getID().equals(p_oDataObject.getObjectUUID()))
			{				
				return true;
			}
		}
		return false;
	}
}
