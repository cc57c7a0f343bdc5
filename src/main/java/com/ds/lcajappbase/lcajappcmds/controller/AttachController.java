/*
 * Drives a wizard that links the current data object to other objects through a chosen
 * relationship, either by searching for existing objects or by creating a new one. initCriteria
 * fills the relation list, which cascades through doRelationSelected into the tab mode, the
 * relation-type list and the type lists. In Existing mode, search results go to runCommand, which
 * runs the relationship's attach server command. In New mode, processFrame and onApply route to
 * runCreateNew, which validates the attribute form built by buildCreateUI and then either creates
 * and attaches in two commands or runs one attach-new command. The selected relation, relation
 * type, mode flag, create type, type definition, attribute view and user exit are shared fields,
 * so buildCreateUI must run before validate or runCreateNew.
 */
package com.ds.lcajappbase.lcajappcmds.controller;

import com.dassault_systemes.catjdialog.CATCheckBox;
import com.dassault_systemes.catjdialog.CATComboBox;
import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATFrame;
import com.dassault_systemes.catjdialog.CATLabel;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATTabPage;
import com.dassault_systemes.catjdialog.CATTable;
import com.dassault_systemes.catjdialog.CATWebPartFrame;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVTypeFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.CacheManager;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebType;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIType;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVITypeModel;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprjnavigatorcommonui.pprncuicomponents.search.wizard.SearchWizardController;
import com.dassault_systemes.pprnblcabase.factory.ENOVCustomFactory;
import com.dassault_systemes.pprnblcabase.interfaces.ENOVICustomExit;
import com.dassault_systemes.pprnblcabase.interfaces.ENOVICustomValidation;
import com.dassault_systemes.pprnblcabase.interfaces.ENOVICustomView;
import com.dassault_systemes.pprnblcabase.model.ENOVDataPPRTableModel;
import com.dassault_systemes.pprnblcabase.utils.JdgResourceManager;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;
import com.dassault_systemes.pprnblcabase.utils.LCARelNameTranslator;
import com.dassault_systemes.pprnblcabase.utils.LCATypeNameTranslator;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;
import com.dassault_systemes.pprnblcabase.view.AttributesView;
import com.ds.lcajappbase.lcajappcmds.controller.logic.AttachLogicBase;
import com.ds.lcajappbase.lcajappcmds.controller.logic.AttachLogicIF;

import java.text.MessageFormat;

/** @nodoc */
public class AttachController extends SearchWizardController
{
	/**
	 * Trace component name for every startMethod call here; each traced method ends its trace in a
	 * finally block, so traces close even when an exception escapes.
	 */
	private static final	String		TRACE_NAME		= "LCAJAppBase.LCAJAppCmds.AttachController";

	/**
	 * Compared against the tab page selection; doTabSelected sets New mode only on an exact match
	 * with NEW_TAB_NAME, so null or any other name means Existing mode.
	 */
	protected static final	String		EXISTING_TAB_NAME	= "Existing";
	protected static final	String		NEW_TAB_NAME		= "New";

	/**
	 * Handlers below dereference these widgets without null checks, so all of them must be
	 * assigned before any handler runs.
	 */
	public CATLabel     _labelSelectedRelation = null;
	public CATLabel     _labelSelectedRelationType = null;
	public CATLabel     _valueSelectedRelation = null;
	public CATLabel     _valueSelectedRelationType = null;
	public CATComboBox  _comboRelations = null;
	public CATComboBox  _comboRelationTypes = null;
	public CATComboBox  _comboNewTypes = null;
	public CATTabPage   _tabPageAttach = null;
	public CATWebPartFrame  _borderRelations = null;
	public CATWebPartFrame  _borderRelationTypes = null;
	public CATWebPartFrame  _borderNewAttrs = null;
	public CATCheckBox  _checkShowData = null;
	public CATTable _tableCurrentData = null;
	public CATFrame _frameNewAttrs = null;

	/**
	 * Attribute form for the type being created; written by buildCreateUI and read by validate and
	 * runCreateNew.
	 */
	protected AttributesView	_attrView;
	/**
	 * Concrete type instantiated in New mode, set by doNewTypeSelected before the form is rebuilt.
	 */
	protected String	_createType			= null;
	/**
	 * Null when the data object offers no relationship; getRelationshipTypeList, getSearchTypes,
	 * canMultiSelectResults and runCommand each check for that case.
	 */
	protected String	_selectedRelation			= null;
	protected String	_selectedRelationType			= null;
	/**
	 * Starts in Existing mode, matching the false default of _isAttachNew.
	 */
	protected String	_selectedNewExisting	= EXISTING_TAB_NAME;
	protected boolean	_isAttachNew			= false;
	
	/**
	 * Cached on first use by getLogic.
	 */
	protected	AttachLogicIF	_logic;
	/**
	 * Type definition resolved for _createType in buildCreateUI and passed to the user exit hooks
	 * and to updateDataObject.
	 */
	protected   ENOVIType     	_type;
	/**
	 * Holds the checkbox state across runCreateNew in onApply, because runCreateNew unchecks it.
	 */
	protected   boolean			_bDoShowHideData;
	/**
	 * Optional hooks called before and after form initialisation and before and after command
	 * execution; null when no exit is configured for the type.
	 */
	protected   ENOVICustomExit			_userExit;

  public AttachController()
  {
    super();
    WSTrace iTrace = WSTraceMgr.startMethod(TRACE_NAME, "AttachController::AttachController");
	iTrace.endMethod();
  }
  
  /**
   * Also used as the resource key for the New-mode button labels and the error messages pushed in
   * runCreateNew.
   */
  protected String	getSearchWizardDialog()
	{
		return "lcaAttachWizard";
	}

    /**
     * First asks the data object for its own AttachLogicIF implementation and falls back to
     * AttachLogicBase when there is no data object or it offers none; the result is cached, so
     * later calls reuse it even if _dataObj changes.
     */
    protected AttachLogicIF    getLogic()
    {
        if (_logic == null)
        {
            _logic = (AttachLogicIF)((_dataObj==null)?null:_dataObj.getInterface(AttachLogicIF.class));
            if (_logic == null)
                _logic = new AttachLogicBase();
        }
        return _logic;
    }

	/**
	 * Frame 0 in New mode relabels OK and Apply from the lcaAttachWizard resources, defaulting to
	 * "Create" and "Add"; all other cases keep the inherited labels. doTabSelected calls this with
	 * 0 on every tab change so the labels follow the mode.
	 */
	protected void internalSetDialogBoxButtons(int i)
	{
		switch (i)
		{
			case 0:
				if (_isAttachNew)
	    			{
	    				String s = JdgResourceManager.getStringValue(_session, "lcaAttachWizard", "ButtonArea.OK.New.Title", "Create");
	    				_dialogBox.setOKTitle(s);
	    				s = JdgResourceManager.getStringValue(_session, "lcaAttachWizard", "ButtonArea.Apply.New.Title", "Add");
	    				_dialogBox.setAPPLYTitle(s);
	    			}
	    			else super.internalSetDialogBoxButtons(i);
			break;
			default:
				super.internalSetDialogBoxButtons(i);
			break;
		}
	}

	/**
	 * Prefers a label specific to the selected relationship and the current command's name; the
	 * inherited title is used when there is no relation, no data object, no current command, or no
	 * specific label.
	 */
	protected String getDialogBoxTitle()
	{
		String s = null;
		if (_selectedRelation != null && _dataObj != null && !noCurrentCommand())
    		s = _dataObj.getWebType().getRels().getMethodSpecificLabel(_session, _selectedRelation, _lcaCmdObject.getName(), null);
		if (s == null)
    		s = super.getDialogBoxTitle();
		return s;
	}
	
	protected void updateTitle()
	{
		// New mode sets the title straight from getDialogBoxTitle, bypassing the inherited update.
		if (_isAttachNew)
			_dialogBox.setTitle(getDialogBoxTitle());
		else
			super.updateTitle();
	}

	/**
	 * On the first frame in New mode, OK creates and attaches at once, asking runCreateNew to
	 * unstack on success, and returns false instead of running the inherited frame processing.
	 */
	protected boolean processFrame()
	{
		WSTrace iTrace = WSTraceMgr.startMethod(TRACE_NAME, "AttachController::processFrame");
		try
		{
			if (_currFrame == 0 && _isAttachNew)
			{
				runCreateNew(true);
				return false;
			}
			else return super.processFrame();
		}
		finally
		{
			iTrace.endMethod();
		}
	}

	public void onApply(CATDialog iDialog, CATNotification iNotification, Object obj)
	{
		WSTrace iTrace = WSTraceMgr.startMethod(TRACE_NAME, "AttachController::onApply");
		try
		{
			// Apply in New mode creates without unstacking. The checkbox state is saved first
			// because runCreateNew calls doShowHideData(false); restoring it and calling
			// doShowHideData again reloads the related-object table so the new link appears.
			if (_currFrame == 0 && _isAttachNew)
			{
				_bDoShowHideData = _checkShowData.getState();
				runCreateNew(false);
				_checkShowData.setState(_bDoShowHideData);
				doShowHideData(_checkShowData.getState());
			}
			else super.onApply(iDialog, iNotification, obj);
		}
		finally
		{
			iTrace.endMethod();
		}
	}
	
	public void onCreate(CATDialog iDialog, CATNotification iNotification, Object obj)
	{
		WSTrace iTrace = WSTraceMgr.startMethod(TRACE_NAME, "AttachController::onCreate");
		try
		{
			// The inherited creation runs first, so _dataObj and the widgets are ready before they
			// are used here.
			super.onCreate(iDialog, iNotification, obj);
			_comboNewTypes.setItemTranslator(new LCATypeNameTranslator());
			// With no current command, "lcaattach" is set on the data object's type and the title
			// refreshed, so getDialogBoxTitle can find a method-specific label.
			if (noCurrentCommand())
			{
				setCurrentCommand(_dataObj.getObjectType(), "lcaattach");
				updateTitle();
			}
		}
		finally
		{
			iTrace.endMethod();
		}
	}

	public void onRelationSelected(CATDialog iDialog, CATNotification iNotification, Object obj)
	{
		WSTrace iTrace = WSTraceMgr.startMethod(TRACE_NAME, "AttachController::onRelationshipSelected");
		try
		{
			doRelationSelected(_comboRelations.getSelection());
		}
		finally
		{
			iTrace.endMethod();
		}
	}

	public void onRelationTypeSelected(CATDialog iDialog, CATNotification iNotification, Object obj)
	{
		WSTrace iTrace = WSTraceMgr.startMethod(TRACE_NAME, "AttachController::onRelationshipSelected");
		try
		{
			doRelationTypeSelected(_comboRelationTypes.getSelection());
		}
		finally
		{
			iTrace.endMethod();
		}
	}

	public void onNewTypeSelected(CATDialog iDialog, CATNotification iNotification, Object obj)
	{
		WSTrace iTrace = WSTraceMgr.startMethod(TRACE_NAME, "AttachController::onNewTypeSelected");
		try
		{
			doNewTypeSelected(_comboNewTypes.getSelection());
		}
		finally
		{
			iTrace.endMethod();
		}
	}
	
    public void onShowHideData(CATDialog iDialog, CATNotification iNotification, Object obj)
	{
		// The notification source is the show-data checkbox itself, so its new state is read from
		// it.
		doShowHideData(((CATCheckBox) iDialog).getState());
	}

	public void onTabSelected(CATDialog iDialog, CATNotification iNotification, Object obj)
	{
		// A tab switch changes the mode, and getSearchTypes returns different types in New mode,
		// so the relation-type and type lists are rebuilt, then the data table and title are
		// re-synced.
		String s = ((CATTabPage) iDialog).getSelection();
		doTabSelected(s);
		initRelTypeList();
		initTypeList();
		doShowHideData(_checkShowData.getState());
		updateTitle();
	}

	public void doShowHideData(boolean iVis)
	{
		// When showing, the cache's related objects for this data object are cleared first so
		// getRelatedObjects does not reuse earlier cached results.
		if(iVis)
		{
			_tableCurrentData.setVisibility(true);
			CacheManager cacheManager = getLogonToken().getCacheManager();
			if(cacheManager != null)
				cacheManager.clearRelatedObjects(_dataObj.getObjectUUID());
			ENOVIDataObject aRelatedData[] = _dataObj.getRelatedObjects(_selectedRelation);
			// The table's type comes from the relationship's display type, or else from the first
			// related object; with neither, it stays null.
			String s1 = _dataObj.getWebType().getRels().getDisplayType(_selectedRelation);
			if(s1 == null && aRelatedData.length > 0)
				s1 = (aRelatedData[0]).getObjectType();
			_tableCurrentData.setKeyModel(new ENOVDataPPRTableModel(_tableCurrentData, s1, aRelatedData, getLogonToken()));
			_tableCurrentData.setSelectionMode(0);
		}
		else
		{
			_tableCurrentData.setVisibility(false);
		}
		// Keeps the checkbox in step when this is called from code rather than from a click.
		_checkShowData.setState(iVis);
	}
	
	public void doTabSelected(String iWhichTab)
	{
		_selectedNewExisting = iWhichTab;
		// Null or any name other than NEW_TAB_NAME selects Existing mode.
		_isAttachNew = _selectedNewExisting != null && _selectedNewExisting.equals(NEW_TAB_NAME);
		internalSetDialogBoxButtons(0);
	}

    /**
     * Picks the mode from the commands the relationship defines: no attach command forces New, no
     * attach-new command forces Existing, and both forced cases hide the tabs. For example, a
     * relation with only an attach-new command selects the New tab and hides the tabs; with both
     * commands the current tab is kept and the tabs are shown.
     */
    public void doRelationSelected(String iRel)
    {
		WSTrace iTrace = WSTraceMgr.startMethod( TRACE_NAME, "AttachController::doRelationSelected");
		try
		{
			_selectedRelation = iRel;
							
			_valueSelectedRelation.setTitle(_comboRelations.getItemTranslator().translate(_comboRelations,_selectedRelation));

			String attachServerCommand = _dataObj.getWebType().getRels().getAttachServerCommand(iRel);
			String attachNewServerCommand = _dataObj.getWebType().getRels().getAttachNewServerCommand(iRel);
			if (attachServerCommand == null)
			{
				_tabPageAttach.setSelection(NEW_TAB_NAME);
				doTabSelected(NEW_TAB_NAME);
				_tabPageAttach.setTabVisibility(false);
			}
			else if (attachNewServerCommand == null)
			{
				_tabPageAttach.setSelection(EXISTING_TAB_NAME);
				doTabSelected(EXISTING_TAB_NAME);
				_tabPageAttach.setTabVisibility(false);
			}
			else
			{
				// Re-applying the current selection still runs doTabSelected, so the mode flag and
				// buttons match the tab after tabs that were hidden become visible again.
				String selType = _tabPageAttach.getSelection();
				
				iTrace.println("\nBOW selType" + selType);
				
				_tabPageAttach.setSelection(selType);
				doTabSelected(selType);
				_tabPageAttach.setTabVisibility(true);
			}

			// Relation types and search types depend on the new relation, so they are reloaded;
			// the data table is hidden because it listed the previous relation's objects.
			initRelTypeList();
			initTypeList();
			updateTitle();
			doShowHideData(false);
		}
		finally
		{
			iTrace.endMethod();
		}
    }

    /**
     * Null hides the relation-type frame and label and clears the shown value; non-null shows them
     * and reloads the type list, since getSearchTypes filters by _selectedRelationType.
     */
    public void doRelationTypeSelected(String iRelType)
    {
		WSTrace iTrace = WSTraceMgr.startMethod( TRACE_NAME, "AttachController::doRelationTypeSelected");
	    	try
	    	{
			_selectedRelationType = iRelType;
			if (_selectedRelationType != null)
			{
				_borderRelationTypes.setVisibility(true);				
				
				_valueSelectedRelationType.setTitle(_comboRelationTypes.getItemTranslator().translate(_comboRelations,_selectedRelationType));

				_labelSelectedRelationType.setVisibility(true);
				initTypeList();
			}
			else
			{
				_borderRelationTypes.setVisibility(false);				

				_valueSelectedRelationType.setTitle("");

				_labelSelectedRelationType.setVisibility(false);
			}
		}
		finally
		{
			iTrace.endMethod();
		}

    }


    /**
     * In New mode the chosen type becomes _webType and its create type list fills the new-type
     * combo, enabled only with more than one entry. The list needs at least one entry, because its
     * first element is selected without a check, which builds the attribute form.
     */
    public void doTypeSelected(String iType)
    {
		WSTrace iTrace = WSTraceMgr.startMethod( TRACE_NAME, "AttachController::doTypeSelected");
		try
		{
			if (_isAttachNew)
			{
				_webType = iType;
				ENOVWebType wt = ENOVWebType.getWebType(iType);
				String[] aCreateTypes = wt.getCreateTypeList();
				_comboNewTypes.setItems(aCreateTypes);
				_comboNewTypes.setEnable(aCreateTypes.length>1);
				doNewTypeSelected(aCreateTypes[0]);
			}
			else
				super.doTypeSelected(iType);
		}
		finally
		{
			iTrace.endMethod();
		}
	}
    
    /**
     * Every change of the create type rebuilds the attribute form.
     */
    public void doNewTypeSelected(String iNewType)
    {
		WSTrace iTrace = WSTraceMgr.startMethod( TRACE_NAME, "AttachController::doNewTypeSelected");
		try
		{
			_createType = iNewType;
			buildCreateUI();
		}
		finally
		{
			iTrace.endMethod();
		}

	}

	/**
	 * Steps in order: clear the old form, resolve the type definition and user exit for type,
	 * object and relation, run beforeInit, set the border title from the NLS pattern (alias "Part"
	 * gives "Part Attributes" with the default), build the view, render it through the custom view
	 * exit if one exists, then run afterInit. Exceptions are printed and not rethrown.
	 */
	protected void buildCreateUI()
	{
		WSTrace iTrace = WSTraceMgr.startMethod( TRACE_NAME, "AttachController::buildCreateUI");
		try
		{
			// Clear any existing attribute view
			LCAJDialogUtils.removeAllKids(_frameNewAttrs);
			
			_type = ENOVCustomFactory.getTypeDefinition(_createType, _dataObj, _selectedRelation, _session);
			_userExit = ENOVCustomFactory.getCustomUserExit(_createType, _dataObj, _selectedRelation, _session);
			if (_userExit != null)
				_userExit.beforeInit(_dataObj, _type, _mainFrame);
			
			String title = MessageFormat.format(_borderNewAttrs.getNLS( "Title", "{0} Attributes"), new String[] {
		    		_type.getAlias() });
			_borderNewAttrs.setTitle(title);
			_attrView = new AttributesView(_type, getLogonToken());
			ENOVICustomView viewExit = ENOVCustomFactory.getCustomViewExit(_createType, _dataObj, _selectedRelation, _session);
			if (viewExit != null)
				viewExit.renderInFrame(_frameNewAttrs, _attrView);
			else
				_attrView.renderInFrame(_frameNewAttrs);
			if (_userExit != null)
				_userExit.afterInit(_dataObj, _type, _mainFrame);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			iTrace.endMethod();
		}
	}

	protected void initCriteria()
	{
		// Translators are installed before the lists are filled so the selected-value labels show
		// translated names.
		_comboRelations.setItemTranslator(new LCARelNameTranslator(_dataObj.getWebType()));
		_comboRelationTypes.setItemTranslator(new LCATypeNameTranslator());

		// Relations load first because the relation-type list reads _selectedRelation.
		initRelationList();
		initRelTypeList();
		super.initCriteria();
	}

    /**
     * A null or empty list hides the relation frame and clears the selection. A "Relation"
     * parameter is used only while no relation is selected yet, and then the combo is locked;
     * otherwise the earlier selection is passed through initFromList and the combo is enabled only
     * when there is a choice.
     */
    protected void initRelationList()
    {
		WSTrace iTrace = WSTraceMgr.startMethod(TRACE_NAME, "AttachController::initRelationList");
		try
		{
			_borderRelations.setTitle(_dialogBox.getNLS("RelationBorder.Title", _borderRelations.getTitle()));

			String rels[] = getRelationshipList();
			_borderRelations.setVisibility(rels != null && rels.length > 0);
			if (rels == null || rels.length <= 0)
			{
				_selectedRelation = null;
				_comboRelations.setItems(new String[0]);
				_valueSelectedRelation.setTitle("");
			}
			else
			{
				_comboRelations.setItems(rels);

				String param = (String) getParameter("Relation");
				if (_selectedRelation == null && param != null)
				{
					_selectedRelation = initFromList(rels, param);
					_comboRelations.setEnable(false);
				}
				else
				{
					_selectedRelation = initFromList(rels, _selectedRelation);
					_comboRelations.setEnable(rels.length>1);
				}

				_comboRelations.setSelection(_selectedRelation);
				// Cascades into the tab mode, type lists and title for the chosen relation.
				doRelationSelected(_selectedRelation);
			}
		}
		finally
		{
			iTrace.endMethod();
		}
    }

    /**
     * When no relation type is selected yet and both "Relation" and "RelationType" parameters are
     * given, the parameter value is chosen and the combo locked; otherwise the combo is enabled
     * only with more than one type and without both parameters.
     */
    protected void initRelTypeList()
    {
		WSTrace iTrace = WSTraceMgr.startMethod(TRACE_NAME, "AttachController::initRelTypeList");
       	try
       	{
			_borderRelationTypes.setTitle(_dialogBox.getNLS("RelationTypeBorder.Title", _borderRelationTypes.getTitle()));

			String relTypes[] = getRelationshipTypeList();
			if (relTypes == null || relTypes.length <= 0)
			{
				_selectedRelationType = null;
				_comboRelationTypes.setItems(new String[0]);
			}
			else
			{
				// Auto-fill Relation and Relation Type from the parameters when given
				_comboRelationTypes.setItems(relTypes);

				String relParam = (String) getParameter("Relation");
				String relTypeParam = (String) getParameter("RelationType");
				if (_selectedRelationType == null && relParam != null && relTypeParam != null)
				{
					_selectedRelationType = initFromList(relTypes, relTypeParam);
					_comboRelationTypes.setEnable(false);
				}
				else
				{
					_selectedRelationType = initFromList(relTypes, _selectedRelationType);
					_comboRelationTypes.setEnable((relTypes.length>1) && ((relParam == null) || (relTypeParam == null)));
				}

				_comboRelationTypes.setSelection(_selectedRelationType);
			}
			// Runs even for an empty list, so a null type hides the relation-type frame.
			doRelationTypeSelected(_selectedRelationType);
		}
		finally
		{
			iTrace.endMethod();
		}

    }

    protected String[] getRelationshipList()
	{
		return getLogic().getRelationshipList(_dataObj);
	}

	protected String[] getRelationshipTypeList()
	{
		// No relation means no relation types, which initRelTypeList treats as an empty list.
		return (_selectedRelation == null)?null:getLogic().getRelationshipTypeList(_dataObj, _selectedRelation);
	}

	/**
	 * Starts from the relationship's attach types for the relation and relation type; in New mode
	 * its attach-new types replace them when defined. Null falls back to the inherited types,
	 * while an empty array becomes null. For example, New mode with attach types {A} and no
	 * attach-new types returns {A}.
	 */
	protected String[] getSearchTypes()
	{
		WSTrace iTrace = WSTraceMgr.startMethod(TRACE_NAME, "AttachController::getSearchTypes");
		try
		{
			String rels[] = (_selectedRelation == null)?null:
					_dataObj.getWebType().getRels().getAttachTypes(_dataObj, _selectedRelation, _selectedRelationType);
			if(_selectedRelation != null && _isAttachNew)
			{
				String rels2[] = _dataObj.getWebType().getRels().getAttachNewTypes(_dataObj, _selectedRelation, _selectedRelationType);
				if (rels2 != null)
					rels = rels2;
			}
			if (rels == null)
				rels = super.getSearchTypes();
			else if (rels.length == 0)
				rels = null;
			return rels;
		}
		finally
		{
			iTrace.endMethod();
		}
	}
	
	
	protected boolean canMultiSelectResults()
	{
		// The relationship's attach cardinality decides multi-select; with no relation,
		// multi-select is allowed.
		return (_selectedRelation == null)?true:_dataObj.getWebType().getRels().getAttachCardinality(_selectedRelation);
	}

	protected void runCommand(ENOVIDataObject iObjects[])
	{
		// Search results in Existing mode attach and then unstack on success.
		runCommand( iObjects, true );
	}
	/**
	 * Runs the relationship's attach server command with the data object, the chosen objects, the
	 * relationship name and, when a relation type is chosen, a new instance of it. With no
	 * relation or no attach command it reports failure without executing anything. Returns the
	 * outcome so runCreateNew can chain it.
	 */
	protected boolean runCommand(ENOVIDataObject iObjects[], boolean unstack)
	{
		WSTrace iTrace = WSTraceMgr.startMethod( TRACE_NAME, "AttachController::runCommand");
		try
		{
			iTrace.println("iObjects.length = " + iObjects.length);
			String name = (_selectedRelation == null)?null:
					_dataObj.getWebType().getRels().getAttachServerCommand(_selectedRelation);
			boolean ok = name != null;
			System.out.println("AttachController.runCommand: "+name);
			if (ok)
			{
				ENOVIClientCommand command = ENOVCommandFactory.createClientCommand(name, getLogonToken());
				command.setParameter("object", _dataObj);
				command.setParameter("AttachList", iObjects);
				command.setParameter("relationship", _selectedRelation);
				if (_selectedRelationType != null)
				{
				  ENOVITypeModel engine = ENOVTypeFactory.getTypeEngine(getLogonToken());
				  command.setParameter("relObject", engine.createInstance(_selectedRelationType), false);
				}
				ok = command.execute();
				// Command messages go to the session message stack whether or not the command
				// succeeded.
				MessageStack.pushMessages(command, _session);
				iTrace.println(name + " ok = " + ok);
			}
			
			showStatusMessage(ok);			
			if (ok)
			{
				// Listeners learn of the new link before the optional unstack.
				raiseObjectUpdatedNotification(_dataObj);	
				if (unstack)
					unstack();			
			}
			
			return ok;
		}
		finally
		{
			iTrace.endMethod();
		}
	}

	
	/**
	 * The custom validation exit runs only after the default data-entry check passes; any
	 * throwable is printed and counts as invalid.
	 */
	protected boolean validate()
	{
		WSTrace iTrace = WSTraceMgr.startMethod(TRACE_NAME, "EditAttributesController::validate");
		try
		{
			try
			{
				boolean valid = _attrView.defaultDataEntryValidation();
				if (valid)
				{
					ENOVICustomValidation validation = ENOVCustomFactory.getCustomValidationExit(_createType, _dataObj, _selectedRelation, _session);
					if (validation != null)
						valid = validation.validateDataEntry(_attrView);
				}
				return valid;
			}
			catch (Throwable t)
			{
				t.printStackTrace();
				return false;
			}
		}
		finally
		{
			iTrace.endMethod();
		}
	}
	
	/**
	 * Validates the form, builds an unsaved instance of _createType filled from the form, then
	 * takes one of two paths. A missing attach-new command makes ok false without a status
	 * message; in every case the data table is hidden at the end.
	 */
	protected boolean runCreateNew(boolean iDoUnstack)
	{
		WSTrace iTrace = WSTraceMgr.startMethod( TRACE_NAME, "AttachController::runCreateNew");
		try
		{
			boolean ok = validate();
			if (!ok)
			{
				showStatusMessage(ok);
				return false;
			}
			String name = _dataObj.getWebType().getRels().getAttachNewServerCommand(_selectedRelation);
			if (name == null)
				ok = false;
			else
			{
				ENOVITypeModel engine = ENOVTypeFactory.getTypeEngine(getLogonToken());
				ENOVIDataObject obj = engine.createInstance(_createType);
				// Update all of the objects attributes
				_attrView.updateDataObject(obj, _type);
				if (_userExit != null)
					_userExit.beforeExecute(obj, _type, _mainFrame);

				String aCreateCmd = _dataObj.getWebType().getRels().getAttachServerCommand(_selectedRelation);				
				String createCommand = ENOVWebType.getWebType(_createType).getCreateCommand();

				// When the attach-new command equals the attach command, the object is created
				// first with its own type's create command and then attached through runCommand,
				// like a search result.
				if (aCreateCmd != null && name.equals(aCreateCmd))
				{
					if (createCommand == null)
					{
						ok = false;
						MessageStack.pushErrorMessage(getSearchWizardDialog(), "Message.NoCreateMethod.Msg", _session);
						showStatusMessage(false);
					} else {
						ENOVIClientCommand command = ENOVCommandFactory.createClientCommand(createCommand, getLogonToken());
						command.setParameter("object", obj, false);
						ok = command.execute();
						MessageStack.pushMessages(command, _session);
						iTrace.println("create command ok = " + ok);
						if (ok)
						{
							// The object returned by the server replaces the local instance, so
							// the created object is the one attached.
							obj = command.getObjectResult("object");
							if (obj == null)
							{
							        ok = false;
								iTrace.printError("No results from create command");
								MessageStack.pushErrorMessage(getSearchWizardDialog(), "Message.NoCreateResults.Msg", _session, false);
								showStatusMessage(ok);
							}
							else
							{
								if (_userExit != null)
									_userExit.afterExecute(obj, _type, _mainFrame);
								// Unstacking is left to the iDoUnstack check below, so Apply does
								// not unstack here.
								ok = runCommand(new ENOVIDataObject[] { obj }, false);
							}
						}
						else
							showStatusMessage(ok);
					} // end else
				} else {
					// Otherwise the attach-new command creates and links in one call, receiving
					// the unsaved instance as attachObject.
					ENOVIClientCommand command = ENOVCommandFactory.createClientCommand(name,
							getLogonToken());
					command.setParameter("object", _dataObj);
					command.setParameter("attachObject", obj, false);
					command.setParameter("relationship", _selectedRelation);
					if (_selectedRelationType != null)
					{
					  command.setParameter("relObject", engine.createInstance(_selectedRelationType), false);
					}
					ok = command.execute();
					MessageStack.pushMessages(command, _session);
					iTrace.println(name + " ok = " + ok);
					
					showStatusMessage(ok); 			
					if (ok)
					{
						raiseObjectUpdatedNotification(_dataObj);	
		
						// afterExecute receives the server's newObject, which may be null; that
						// case is only traced.
						obj = command.getObjectResult("newObject");
						if (obj == null)
							iTrace.printError("No results from attach new command");
						if (_userExit != null)
							_userExit.afterExecute(obj, _type, _mainFrame);
					}
				}
			}
			// Unstacks only on success and only when asked, so OK unstacks and Apply does not.
			if (ok && iDoUnstack)
				unstack();
			doShowHideData(false);
			return ok;
		}
		
		finally
		{
			iTrace.endMethod();
		}
	}
}
