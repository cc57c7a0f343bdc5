package com.ds.lcajappbase.lcajappcmds.controller;

import com.dassault_systemes.PPRNBbase.uid.PortalUID;
import com.dassault_systemes.catjdialog.CATComboBox;
import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATLabel;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATTable;
import com.dassault_systemes.catjdialog.CATWebPartFrame;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVTypeFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.controller.LCASingleObjectDialogController;
import com.dassault_systemes.pprnblcabase.model.LCAPortalUIDTableModel;
import com.dassault_systemes.pprnblcabase.utils.LCAJPortalUtils;
import com.dassault_systemes.pprnblcabase.utils.LCARelNameTranslator;
import com.dassault_systemes.pprnblcabase.utils.LCATypeNameTranslator;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;
import com.ds.lcajappbase.lcajappcmds.controller.logic.AttachLogicBase;
import com.ds.lcajappbase.lcajappcmds.controller.logic.AttachLogicIF;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Paste dialog that attaches the clipboard objects, or the single "Child" object, to the current
 * object through a chosen relationship and relationship type.
 */
public class PasteController extends LCASingleObjectDialogController
{
  //Trace name
  private static final String TRACE_NAME = "LCAJAppBase.LCAJAppCmds.PasteController";
  //Relation select combo
  public CATComboBox _comboRelations = null;

  //RelationType select combo
  public CATComboBox _comboRelationTypes = null;

  //Border for Relations
  public CATWebPartFrame _borderRelations = null;

  //Border for Relation Types
  public CATWebPartFrame _borderRelationTypes = null;

  //Label for Relations
  public CATLabel _labelRelations = null;

  //Label for Relation Types
  public CATLabel _labelRelationTypes = null;

  //The table itself
  public CATTable _table = null;

  //Array of enovia objects that match the criteria
  protected ENOVIDataObject[] _queryResults;

  //Vector to store the selection or single obj from the clipboard
  protected Vector _clipboardUIDs = null;

  //Frame containing Criteria
  public CATWebPartFrame _contentsFrame;

  //Object passed as the "Child" parameter, pasted instead of the clipboard contents.
  protected PortalUID _childObject = null;

  /**
   * Resolved once by getLogic() and reused for the rest of the dialog's life.
   */
  protected AttachLogicIF _logic;

  protected String[] getRelationshipList()
	{
		AttachLogicIF l = getLogic();
		return l.getRelationshipList(_dataObj);
	}

	protected AttachLogicIF getLogic()
	{
		// Prefers the logic that the data object exposes as an interface. AttachLogicBase is used
		// when there is no data object or it does not provide one.
		if(_logic == null)
		{
			if(_dataObj != null)
                _logic = (AttachLogicIF)_dataObj.getInterface(AttachLogicIF.class);

			if(_logic == null)
				_logic = new AttachLogicBase();
		}

		return _logic;
	}

	protected String[] getRelationshipTypeList(String relationship)
	{
		AttachLogicIF l = getLogic();

		// A null argument means "use the relationship currently selected in the combo". The result
		// is null when nothing is selected.
		if(relationship == null)
			relationship = _comboRelations.getSelection();

		return (relationship == null) ? null : l.getRelationshipTypeList(_dataObj, relationship);
	}



  public PasteController()
  {
    WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PasteController::PasteController");
    trace.endMethod();
  }

  /**
   * This event is raised by the application at initialization time,
   * when the dialog is created.
   * @param iDialog
   * The window that contains this controller (this object).
   * @param iNotification
   * The notification associated to the event
   * @param iContext
   * An object that is associated to this notification instance.
   */
  public void onCreate(CATDialog iDialog,CATNotification iNotification,Object iContext)
  {
    WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PasteController::onCreate");
    try
    {
      super.onCreate(iDialog, iNotification, iContext);

      _comboRelations.setItemTranslator(new LCARelNameTranslator(_dataObj.getWebType()));
      _comboRelationTypes.setItemTranslator(new LCATypeNameTranslator());

      // A "Child" parameter replaces the session clipboard as the list of objects to attach.
      _childObject = (PortalUID)getParameter("Child");
      if(_childObject != null)
        _contentsFrame.setTitle(_dialog.getNLS("ObjectToAttach", "Object to be attached"));

      // Only sets the command when none is current, so a command already chosen for the dialog is
      // kept.
      if (noCurrentCommand()) {
        setCurrentCommand(_dataObj.getObjectType(),"lcapaste");
      }

      // Must run before initCriteria(): the relation type filter reads the first entry of
      // _clipboardUIDs.
      initClipboardContents();
      initCriteria();
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
    finally
    {
      trace.endMethod();
    }
  }

  /**
   * To initialize the combo with the relationship types, based on the user's selection
   * @param iDialog
   * @param iNotification
   * @param iContext
   */
  public void onRelationSelected(CATDialog iDialog,CATNotification iNotification,Object iContext)
  {
    WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PasteController::onRelationshipSelected");
    try
    {
      initRelTypeList();
    }
    finally
    {
      trace.endMethod();
    }
  }

  /**
   * Raised when a relationship type is selected; only traced.
   * @param iDialog
   * @param iNotification
   * @param iContext
   */
  public void onRelationTypeSelected(CATDialog iDialog,CATNotification iNotification,Object iContext)
  {
    WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PasteController::onRelationshipSelected");
    trace.endMethod();
  }

  /* Attaches the clipboard objects, with the selected relationship and relationship type.
   */
  public void onOK(CATDialog iDialog, CATNotification iNotification, Object iContext)
  {
    WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PasteController::onOK");
    try
    {
      //Get the list of objects to be attached.
      trace.println("iObjects.length = " + _clipboardUIDs.size());

      //Now, we need the selected relationship and relationship type
      String strRelationship = _comboRelations.getSelection();
      String strRelationType = _comboRelationTypes.getSelection();

      // Get the name of the server command to run
      String strCmdName     = (strRelationship == null) ? null : _dataObj.getWebType().getRels().getAttachServerCommand(strRelationship);

      System.out.println("AttachController.runCommand: "+strCmdName);
      boolean bRtnCode = (strCmdName != null);

      ENOVIClientCommand objCmd = null;
      if (bRtnCode)
      {
        objCmd = ENOVCommandFactory.createClientCommand(strCmdName, getLogonToken());
        objCmd.setParameter("object", _dataObj);
        PortalUID[] uids = new PortalUID[_clipboardUIDs.size()];
        _clipboardUIDs.copyInto(uids);
        // The pasted objects are sent as UUIDs, converted through the session.
        objCmd.setUUIDParameter("AttachList", LCAJPortalUtils.getPortalUIDsUUIDs(_session, uids));
        objCmd.setParameter("relationship", strRelationship);
        // "relObject" is sent only when a relationship type was selected. It is a new, empty
        // instance of that type.
        if(strRelationType != null)
          objCmd.setParameter("relObject", ENOVTypeFactory.getTypeEngine(getLogonToken()).createInstance(strRelationType), false);

        bRtnCode = objCmd.execute();
        // Messages are pushed whether or not the command succeeded, so errors reach the status
        // display.
        MessageStack.pushMessages(objCmd, _session);
        trace.println(strCmdName + " ok = " + bRtnCode);
      }
      showStatusMessage(bRtnCode);
      if (bRtnCode)
      {
        // The dialog is closed only on success. The update notification carries the object
        // returned by the command, not _dataObj.
        unstack();
        raiseObjectUpdatedNotification(objCmd.getObjectResult("object"));
      }
    }
    finally
    {
      trace.endMethod();
    }
  }

  /**
   * Initialize the dialog
   */
  protected void initCriteria()
  {
    WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PasteController::initCriteria");
    try
    {
      initRelationList();
      initRelTypeList();
    }
    catch(Exception ex)
    {
      trace.printError(ex);
    }
    finally
    {
      trace.endMethod();
    }
  }

  /**
   * Initializes the clipboard.
   */
  protected void initClipboardContents()
  {
    WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PasteController::initClipboardContents");
    try
    {
      if(_childObject != null)
      {
        _clipboardUIDs = new Vector();
        _clipboardUIDs.addElement(_childObject);
      }
      else
        _clipboardUIDs = (Vector)_session.getProperty("LCA.Clipboard");

      LCAPortalUIDTableModel model = new LCAPortalUIDTableModel(_dialog, _clipboardUIDs, false);
      _table.setKeyModel(model);
    }
    finally
    {
      trace.endMethod();
    }
  }

  /**
   * Initializing the relation combo from the "|"-separated "Relations" parameter.
   */
  protected void initRelationList()
  {
    WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PasteController::initRelationList");
    try
    {
      //Initializing the list of relations.
      _borderRelations.setTitle(_dialog.getNLS("RelationBorder.Title", _borderRelations.getTitle()));
      _labelRelations.setTitle(_dialog.getNLS("RelationLabel.Title", _labelRelations.getTitle()));

      _comboRelations.setItemList(new String[0]);

      String[] strID = null;
      String strRelations = (String)getParameter("Relations");
      // Without a "Relations" parameter, as on the "Child" path, the attach logic gives the list.
      // Empty tokens are skipped, so "A||B" yields ["A", "B"], and "A" becomes the initial selection.
      StringTokenizer t = new StringTokenizer((strRelations == null) ? "" : strRelations, "|");
      strID = (strRelations == null) ? getRelationshipList() : new String[t.countTokens()];
      int count = 0;
      while(t.hasMoreTokens())
        strID[count++] = t.nextToken();

      // The relation frame is hidden when the parameter lists no relationship.
      _borderRelations.setVisibility((strID != null) && (strID.length > 0));
      if((strID != null) && (strID.length > 0))
      {
        _comboRelations.setItemList(strID);
        _comboRelations.setSelection(strID[0]);
      }
    }
    finally
    {
      trace.endMethod();
    }
  }

  /**
   * Initializing the combo for the list of types of the relation type combo based on the relation selected.
   */
  protected void initRelTypeList()
  {
    WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PasteController::initRelTypeList");
    try
    {
      //Initializing the list of Types list.
      _borderRelationTypes.setTitle(_dialog.getNLS("RelationTypeBorder.Title", _borderRelationTypes.getTitle()));
      _labelRelationTypes.setTitle(_dialog.getNLS("RelationTypeLabel.Title", _labelRelationTypes.getTitle()));

      // Cleared first so that a change of relationship never leaves the previous relationship's
      // types in the combo.
      _comboRelationTypes.setItemList(new String[0]);

      String[] strID = getRelationshipTypeList(null);

      // The frame's visibility follows the unfiltered type list. The combo's visibility, set
      // below, follows the list left after filtering.
      _borderRelationTypes.setVisibility((strID != null) && (strID.length > 0));
      if((strID != null) && (strID.length > 0))
      {
        // Only types that accept the first clipboard object are offered.
        for(int i=0; i<strID.length; i++)
          if(isValidRelationType(strID[i]))
          _comboRelationTypes.addItem(strID[i]);

        if (_comboRelationTypes.getItemList().length > 0)
          _comboRelationTypes.setSelection(_comboRelationTypes.getItemList()[0]);
      }

      String[] list = _comboRelationTypes.getItemList();
      _comboRelationTypes.setVisibility(list.length > 0);
    }
    finally
    {
      trace.endMethod();
    }
  }

  // A relation type is valid when the first clipboard object's type is one of its attachable types.
  private boolean isValidRelationType(String strRelType)
  {
    String relation = _comboRelations.getSelection();
    String[] types = getSearchTypes(relation, strRelType);
    if(types == null)
      return false;

    PortalUID uid = (PortalUID) _clipboardUIDs.elementAt(0);
    for(int i=0; i<types.length; ++i)
    {
      if(uid.getType().equals(types[i]))
        return true;
    }

    return false;
  }

  protected String[] getSearchTypes(String relationship, String relationType)
  {
    WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PasteController::getSearchTypes");
    try
    {
      // Returns null when no relationship is given. A non-null "new" attach type list takes
      // precedence over the plain attach types.
      String	strAttachTypes[] = (relationship == null) ? null : _dataObj.getWebType().getRels().getAttachTypes(_dataObj, relationship, relationType);

      if(relationship != null)
      {
        String strNewAttachTypes [] = _dataObj.getWebType().getRels().getAttachNewTypes(_dataObj, relationship, relationType);
        if(strNewAttachTypes!=null)
          strAttachTypes = strNewAttachTypes;
      }

      return strAttachTypes;
    }
    finally
    {
      trace.endMethod();
    }
  }
}
