package com.ds.lcajappbase.lcajappcmds.controller;

import com.dassault_systemes.catjdialog.CATComboBox;
import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATDialogBox;
import com.dassault_systemes.catjdialog.CATITranslator;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATTable;
import com.dassault_systemes.catjdialog.CATWebPartFrame;
import com.dassault_systemes.catjsystem.CATMessageCatalog;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebRelationships;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebType;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.ResourceManager;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.controller.LCASingleObjectDialogController;
import com.dassault_systemes.pprnblcabase.model.ENOVDataPPRTableModel;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;
import com.dassault_systemes.pprnblcabase.utils.LCAJPortalUtils;
import com.dassault_systemes.pprnblcabase.utils.LCARelNameTranslator;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;
import com.ds.lcajappbase.lcajappcmds.controller.logic.DetachLogicBase;
import com.ds.lcajappbase.lcajappcmds.controller.logic.DetachLogicIF;

import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Detach Object Controller.
 * This controller shows a list of all detachable relationships and
 * a check list for which objects to detach in the selected relationship.
 */
public class DetachController extends LCASingleObjectDialogController
{
	/**
	 * Only traces; all setup happens in onCreate.
	 */
	public DetachController() {
		WSTraceMgr.startMethod(  TRACE_NAME, "DetachController::DetachController" ).endMethod();
	}

	/** Trace id prefix. */
	private static final String TRACE_NAME = "LCAJChgMgmt.LCAJChgMgmtCmds.DetachController";

	/** Confirm Dialog box. */
	public CATDialogBox _dialogBox;
	/** Combo box for relationships. */
	public CATComboBox _comboRelSelect;
	/** Grid table of related object. */
	public CATTable 	_table;
	/** border of relationship. */
	public CATWebPartFrame _borderRelObjects;
	/** border of options.*/
	public CATWebPartFrame _optionFrm;
	/** Combo box of display option.*/
	public	CATComboBox _comboDetachOptions;

	/** Data model for detach objects.*/
	protected ENOVDataPPRTableModel _model;
	/** Related Object. */
	protected ENOVIDataObject[] _relObjs;
	/** Relation of the selected relationship. */
	private   String _selectedRelation;


	// logic gateway
	protected DetachLogicIF _logic;
	/** Get the DetachLogicIF for different business rules.
	  * @return the logic
	  */
	protected DetachLogicIF getLogic() {
		// Resolved once and cached. An adapter of the edited object is preferred, otherwise
		// DetachLogicBase is used. A later change of _dataObj is not picked up.
		if( _logic == null ) {
			if( _dataObj != null ) {
				_logic = (DetachLogicIF) _dataObj.getInterface(DetachLogicIF.class);
			}
			if( _logic == null ) {
				_logic = new DetachLogicBase();
			}
		}
		return _logic;
	}
	/**
	 *  Initialize the dialog when it is created.
	 */
	@Override
	public void onCreate(CATDialog iSource, CATNotification iEvent, Object iUserData)
	{
		WSTrace trace = WSTraceMgr.startMethod( TRACE_NAME, "DetachController::onCreate" );
		try
		{
			// Base setup first. OK then starts disabled and is enabled only by initRelObjects once
			// the chosen relation has related objects.
			super.onCreate(iSource, iEvent, iUserData);

			// init OK button
			_dialogBox.setOKEnable(false);

			// init relation list
			initRelList(iSource, iEvent, iUserData);

			// update current command
			if(noCurrentCommand())
				setCurrentCommand(_dataObj.getObjectType(),"lcadetach");

			// set the title of the OK button
			String sTitle = getStringValue("CommandButton.Title", "Detach");
			// The OK button label comes from "CommandButton.Title", with default "Detach".
			_dialogBox.setOKTitle(sTitle);
		} finally
		{
			trace.endMethod();
		}
	}

	/** Initialize a list of all relationships possible on object. */
	protected void initRelList(CATDialog iSource, CATNotification iEvent, Object iUserData) {
		WSTrace trace = WSTraceMgr.startMethod( TRACE_NAME, "DetachController::initRelList" );
		try
		{
			//set the translator in the combo box
			_comboRelSelect.setItemTranslator( new LCARelNameTranslator(_dataObj.getWebType()) );

			// get the allowed relationship
			_selectedRelation =  (String)getParameter("Relation");
			String[]  detachableRels = null;

			// A "Relation" parameter locks the combo to that single relation. Otherwise the logic
			// supplies the list. A null or empty list leaves the combo empty, the table unfilled
			// and OK disabled.
			if(_selectedRelation == null)
			{
				// load relationship list
				detachableRels = getLogic().getRelationshipList(_dataObj);

			}
			else
			{
				// we only have to load the parameter relationship
				detachableRels = new String[]{_selectedRelation};
				_comboRelSelect.setEnable(false);
			}
			// action only if we have a list
			if (detachableRels != null && detachableRels.length > 0) {
				//fill the combo box
				_comboRelSelect.setItems(detachableRels);

				// select the first
				_comboRelSelect.setSelection(detachableRels[0]);

				// init the table with the first relation to select plus build the detach options
				onRelSelected(iSource, iEvent, iUserData);
			}
		} finally
		{
			trace.endMethod();
		}
	}

	/** Initialize the detach objects list.
	 */
	protected void initRelObjects() {
		WSTrace trace = WSTraceMgr.startMethod( TRACE_NAME, "DetachController::initRelObjects" );
		try
		{
			// get the objects that are already connected to the object through this relationship
			_relObjs = _dataObj.getRelatedObjects(_selectedRelation);

			// update the OK button
			_dialogBox.setOKEnable((_relObjs !=null) && (_relObjs.length>0));

			// OK is enabled only when the relation has at least one related object.
			ENOVWebRelationships webRel = _dataObj.getWebType().getRels();

			// get the label from relationship object (translated value)
			String sLabel = webRel.getLabel(_session, _selectedRelation);
			_borderRelObjects.setTitle(sLabel);

			// get type to display
			String displayType = webRel.getDisplayType(_selectedRelation);
			// Without a configured display type, the first related object's type is used.
			if(displayType == null && _relObjs != null && _relObjs.length>0 ) {
				displayType = _relObjs[0].getObjectType();
			}

			// fill the UI table with the related objects
			_model = new ENOVDataPPRTableModel(_table,displayType,_relObjs, LCAJDialogUtils.getLogonToken(_session));
			_table.setKeyModel(_model);

			// enable multiple selection
			_table.setMultipleSelection(true);
		} catch (Exception e) {
			// Errors are only traced. The dialog stays open with whatever table and OK state were
			// set before the failure.
			trace.printError(e);
		} finally
		{
			trace.endMethod();
		}
	}

	/**
	 * Call back for relationship selection.
	 * Refresh the detach object panel depending on the new selected relationship.
	 */
	public void onRelSelected(CATDialog iSource, CATNotification iEvent, Object iUserData) {
		// The relation is read from the combo first, because the title, table and options below
		// all depend on _selectedRelation.
		WSTrace trace = WSTraceMgr.startMethod( TRACE_NAME, "SearchWizardController::onTypeDiscriminatorSelected" );
		try
		{
			// get the relation
			_selectedRelation = _comboRelSelect.getSelection();

			// change the frame title
			updateTitle();

			// fill and fresh the table
			initRelObjects();

			// refresh the options
			buildUIOption();
		} finally
		{
			trace.endMethod();
		}
	}

	/**
	 * Callback for button OK.
	 * Check the selected items and run the command on it.
	 */
	public void onOK(CATDialog  iSource, CATNotification iEvent,Object iUserData) {
		WSTrace trace = WSTraceMgr.startMethod( TRACE_NAME, "SearchWizardController::runCommand" );
		try
		{
			// check that at least one item is selected before running command
			String[] selectedKeys = _table.getSelectedKeys();
			// With nothing selected, a message is shown and the dialog stays open.
			if (selectedKeys == null || selectedKeys.length == 0) {
				trace.println("No rows selected before performing command");
				showNoSelectionMessage(false);
				return;
			}
			trace.println("The number of selected rows= " + selectedKeys.length);
			// prepare parameters
			ENOVIDataObject[] selectedObjects = new ENOVIDataObject[selectedKeys.length];

			// for each selected row
			for (int i = 0; i < selectedKeys.length; i++) {
				// get the key which holds the selected object uid
				String selectedKey = selectedKeys[i];
				// get the object
				ENOVIDataObject lastObject = LCAJPortalUtils.getUIDObject(_session,selectedKey);
				// Each selected table key is an object UID resolved through the session.
				selectedObjects[i] = lastObject;
			}
			runCommand(selectedObjects);

			// Unstacking happens whatever runCommand returned. An exception from runCommand skips
			// it and leaves the dialog open.
			unstack();

		} finally
		{
			trace.endMethod();
		}
	}

	/** Run command. */
	protected boolean runCommand(ENOVIDataObject[] iObjects) {
		WSTrace trace = WSTraceMgr.startMethod( TRACE_NAME, "DetachController::runCommand" );
		try
		{
			trace.println("iObjects.length = " + iObjects.length);

			// get the Detach server command
			String detachCommand = _selectedRelation==null ? null : _dataObj.getWebType().getRels().getDetachServerCommand(_selectedRelation);

			// check if a command is found
			boolean status = (detachCommand != null);

			// With no relation or no configured detach server command, status stays false. No
			// command is created, the failure status is shown and no notification is raised.
			ENOVIClientCommand command = null;
			// The message stack is cleared only when a command will actually run, so earlier
			// messages survive the no-command case.
			if (status) {
				// clear the message stack
				MessageStack.clearStack(_session);

				// create new command
				command =  ENOVCommandFactory.createClientCommand(detachCommand,getLogonToken());
				command.setParameter("object", _dataObj);
				command.setParameter("relationship", _selectedRelation);
				command.setParameter("DetachList", iObjects);


				// get the detach Option
				if (_optionFrm.getVisibility()) {
					trace.println("Detach option = " + _comboDetachOptions.getSelection());
					// DetachOption is sent only when the options frame is visible.
					command.setParameter("DetachOption", _comboDetachOptions.getSelection());
				}

				// execute command
				status = command.execute();
				MessageStack.pushMessages(command, _session, false);
				trace.println(detachCommand+" ok = " + status);
			}
			showStatusMessage(status);


			// status can only be true here if the command ran, so command is not null.
			if (status) {
				// we succeed, so get the object from the command and use it to raise a notification event
				ENOVIDataObject obj = command.getObjectResult("object");
				raiseObjectUpdatedNotification(obj);
			}
			return status;
		} finally
		{
			trace.endMethod();
		}
	}

	/** Update the DetachController title
	 */
	private void updateTitle()
	{
		// Any failure while looking up the relation-specific label falls back to the NLS "Title"
		// key, default "Detach Object".
		String title = null;
		try {
			title = _dataObj.getWebType().getRels()
				.getMethodSpecificLabel(_session,_selectedRelation,_lcaCmdObject.getName(),null);
		}
		catch(Exception e) {
			title = null;
		}
		if( title == null ) {
			title =  _dialogBox.getNLS("Title","Detach Object");
		}
		_dialogBox.setTitle(title);
	}



	/**
	 * Rebuilt on every relation change. A null or empty option list hides the frame, so runCommand
	 * then omits DetachOption.
	 */
	protected void buildUIOption() {

		WSTrace trace = WSTraceMgr.startMethod( TRACE_NAME, "DetachConfirmController::buildUIOption" );
		try
		{
			// check if there is detach options
			String[] dispstrTab = getDetachOptions();

			if(dispstrTab == null || dispstrTab.length == 0) {
				//disable the display option
				trace.println("No need for detach options panel.");
				_optionFrm.setVisibility(false);
			} else {

				//set the translator in the combo box
				_optionFrm.setVisibility(true);
				_comboDetachOptions.setItemTranslator(new DetachOptionTranslator(_dataObj.getWebType().getNoun()));

				//fill the combo
				_comboDetachOptions.setItems(dispstrTab);
				// The first option is preselected so a visible combo always has a value to send.
				_comboDetachOptions.setSelection(dispstrTab[0]);
			}
		} finally
		{
			trace.endMethod();
		}
	}

	/** Get display options.
	  * @return list of display options.
	  */
	protected String[] getDetachOptions() {

		WSTrace trace = WSTraceMgr.startMethod( TRACE_NAME, "DetachConfirmController::getDetachOptions" );
		try
		{
			// prepare the key for the webtype
			String sDisplayKey = "DetachOptions"+_selectedRelation;
			// get the string from the webype
			String sDispStr = _dataObj.getWebType().getCommandName(sDisplayKey);
			// The key is "DetachOptions" plus the relation name. With relation "R", the key is
			// "DetachOptionsR".
			trace.println("Detach option string : " + sDispStr);

			if(sDispStr == null)
			{
				// unable to find the detach options string it return null
				return null;

			} else {
				//extract the options
				StringTokenizer tokens = new StringTokenizer(sDispStr,";");
				// Empty tokens are skipped, so "A;;B" gives {"A","B"}, and a separators-only value
				// gives an empty array.
				String[] choices = new String[tokens.countTokens()];

				int i=0;
				while(tokens.hasMoreTokens()){
					choices[i] = tokens.nextToken();
					i++;
				}

				return choices;
			}
		} finally
		{
			trace.endMethod();
		}
	}


	/**
	 * Detach Option Translator.
	 * Do not confuse with Relation label translator
	 */
	public class DetachOptionTranslator implements CATITranslator
	{
		protected String _webType;
		public DetachOptionTranslator(String iWebType) {
			_webType = iWebType;
		}
		/**
		 * Looks up "DetachOptions.<key>" in the session locale and shows the raw key when no
		 * translation exists.
		 */
		public String translate(CATDialog source, String iKey)
		{
			String displString = translate(CATMessageCatalog.getLocale(source.getSession().getLocale()), _webType, "DetachOptions."+iKey);
			return (displString != null) ? displString : iKey;
		}
		public String translate(Locale iLocale,String iWebType, String iKey)
		{
			// Walks from the given type up its parents until a bundle holds the key. A null type
			// ends the walk with null.
			if(iWebType == null)	return null;
			String value = ResourceManager.getStringValue(iLocale, "ENOVWebLabels"+iWebType, iKey, null);
			if(value != null)
				return value;
			else
				return translate(iLocale,ENOVWebType.getWebType(iWebType).getParent(), iKey);
		}
	}
}
