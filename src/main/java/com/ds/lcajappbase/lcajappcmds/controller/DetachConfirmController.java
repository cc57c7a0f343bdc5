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
import com.dassault_systemes.pprnblcabase.utils.MessageStack;

import java.util.Locale;
import java.util.StringTokenizer;

/**Detach Confirm Controller.
  * For some webtypes,you have
  * more than one possibility to detach a object from a relationship.When this is the case, the user must choose between various detach options.
  */
public class DetachConfirmController extends LCASingleObjectDialogController
{
	public DetachConfirmController() {
		WSTraceMgr.startMethod( TRACE_NAME, "DetachConfirmController::DetachConfirmController" ).endMethod();
	}
	/** Trace id prefix. */
	private static final String TRACE_NAME = "LCAJAppBase.LCAJAppCmds.DetachConfirmController";

	/** Confirm Dialog box. */
	public CATDialogBox _dialogBox;
	/** Grid table of related object. */
	public CATTable _table;
	/** border of relationship. */
	public CATWebPartFrame _borderRelObjects;
	/** border of options.*/
	public CATWebPartFrame _optionFrm;
	/** Combo box of display option.*/
	public CATComboBox _comboDetachOptions;

	/** Relation name of the object to perform the command on.*/
	private String _selectedRelation;
	/** Related Object. */
	protected ENOVIDataObject[] _relObjs;
	/** Detach Command.*/
	protected String _detachCommand;


	/** Initialize the dialog with the objects to detach.
	  * @param iSource The dialog that was created
	  * @param iEvent An object describing the event that occurred
	  * @param iUserData Optional data from the caller
	  */
	@Override
	public void onCreate(CATDialog iSource, CATNotification iEvent, Object iUserData)
	{
		WSTrace trace = WSTraceMgr.startMethod( TRACE_NAME, "DetachConfirmController::onCreate" );
		try
		{
			// Base initialization runs first; the inherited fields read below (_dataObj, _session,
			// _lcaCmdObject) are only used after it.
			super.onCreate(iSource, iEvent, iUserData);

			// get the name of the relationship
			_selectedRelation =  (String)getParameter("Relation");
			trace.println("Relation = " + _selectedRelation);

			// objects to detach
			_relObjs =  (ENOVIDataObject[])getParameter("DetachList");
			trace.println("_selectedRelation = " + _selectedRelation);

			//get the DetachServerCommand
			ENOVWebRelationships webRel = _dataObj.getWebType().getRels();
			// The server command name comes from the relation and is kept for onOK.
			_detachCommand = webRel.getDetachServerCommand(_selectedRelation);
			trace.println("DetachServerCommand = " + _detachCommand);

			// get specific command label
			String title = null;
			// Any failure while looking up the relation-specific label falls back to the NLS
			// "Title" key, default "Detach Object".
			try {
				title = webRel.getMethodSpecificLabel(_session,_selectedRelation,_lcaCmdObject.getName(),null);
			}
			catch(Exception e) {
				title = null;
			}
			if( title == null ) {
				title =  _dialogBox.getNLS("Title","Detach Object");
			}
			_dialogBox.setTitle(title);

			// fill the option combo
			buildUIOption();

			// get the label from relationship object (translated value)
			String sLabel = webRel.getLabel(_session, _selectedRelation);
			_borderRelObjects.setTitle(sLabel);

			// get type to display
			String displayType = webRel.getDisplayType(_selectedRelation);
			// Without a configured display type, the first related object's type is used. With an
			// empty list it stays null.
			if(displayType == null && _relObjs.length>0 ) {
				displayType = _relObjs[0].getObjectType();
			}

			// fill the UI table with the related objects
			ENOVDataPPRTableModel model = new ENOVDataPPRTableModel(_table,displayType, _relObjs, getLogonToken());
			_table.setKeyModel(model);

			_table.setSelectionMode(0);
		} catch (Exception e) {
			// Any setup failure is traced and OK is disabled, so a half-initialized dialog cannot
			// run the detach.
			trace.printError(e);
			_dialogBox.setOKEnable(false);
		} finally
		{
			trace.endMethod();
		}

	}

	/**
	 * Callback for OK button.Run the command and destroy the dialog.
	 */
	@Override
	public void onOK(CATDialog iSource, CATNotification iEvent, Object iUserData)
	{
		WSTrace trace = WSTraceMgr.startMethod( TRACE_NAME, "DetachConfirmController::onOK" );
		try
		{
			// The dialog is unstacked before the command is built, so it closes even if the
			// command fails or throws.
			ENOVIClientCommand command = null;

			// destroy the dialog
			unstack();

			// create new command
			command =  ENOVCommandFactory.createClientCommand(_detachCommand,getLogonToken());
			command.setParameter("object", _dataObj);
			command.setParameter("relationship", _selectedRelation);
			// The whole DetachList received in onCreate is sent. The table selection is not
			// consulted.
			command.setParameter("DetachList", _relObjs);


			// get the detach option
			if (_optionFrm.getVisibility())
			{
				// DetachOption is sent only when the options frame is shown, which means at least
				// one option was configured.
				trace.println("Detach option = " + _comboDetachOptions.getSelection());
				command.setParameter("DetachOption", _comboDetachOptions.getSelection());
			}

			// execute command
			boolean status = command.execute();
			MessageStack.pushMessages(command, _session, false);
			trace.println(_detachCommand+" ok = " + status);
			showStatusMessage(status);

			// The notification is raised only on success. On failure the messages pushed above are
			// the only feedback.
			if (status)
			{
				// we succeed, so get the object from the command and use it to raise a notification event
				ENOVIDataObject obj = command.getObjectResult("object");
				raiseObjectUpdatedNotification(obj);
			}
		} finally
		{
			trace.endMethod();
		}

	}


	/** Build the NLS options.
	  */
	protected void buildUIOption() {

		WSTrace trace = WSTraceMgr.startMethod( TRACE_NAME, "DetachConfirmController::buildUIOption" );
		try
		{
			// check if there is detach options
			String[] dispstrTab = getDetachOptions();
			
			// A null or empty option list hides the frame, so onOK omits DetachOption.
			if(dispstrTab == null || dispstrTab.length == 0) {
				//disable the display option
				trace.println("No need for detach options panel.");
				_optionFrm.setVisibility(false);
			} else {

				//set the translator in the combo box
				_optionFrm.setVisibility(true);
				// Option keys are translated against the noun of the edited object's web type.
				_comboDetachOptions.setItemTranslator(new DetachOptionTranslator(_dataObj.getWebType().getNoun()));

				//fill the combo
				_comboDetachOptions.setItems(dispstrTab);
				// The first option is preselected so a visible combo always has a selection to
				// send.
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
			// The option list is looked up on the web type under "DetachOptions" plus the relation
			// name. With relation "R", the key is "DetachOptionsR".
			trace.println("Detach option string : " + sDispStr);
	
			if(sDispStr == null)
			{
				// unable to find the detach options string it return null
				return null;
	
			} else {
				//extract the options
				StringTokenizer tokens = new StringTokenizer(sDispStr,";");
				// StringTokenizer skips empty tokens, so "A;;B" gives {"A","B"}. The array is
				// sized by countTokens, so it is always full. A value made only of separators
				// gives a zero-length array, and the frame is hidden.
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
			// Searches the bundle "ENOVWebLabels" plus the type name, then the parent type's
			// bundle, recursing until a value is found or a null type ends the chain.
			if(iWebType == null)	return null;
			String value = ResourceManager.getStringValue(iLocale, "ENOVWebLabels"+iWebType, iKey, null);
			if(value != null)
				return value;
			else
				return translate(iLocale,ENOVWebType.getWebType(iWebType).getParent(), iKey);
		}
	}

}
