/*
 * Stand-in for the host framework's search wizard. Frame 0 holds the criteria: the type list
 * (_comboTypes), filled from getSearchTypes(). OK on frame 0 (processFrame) searches the store for
 * objects of the selected type and its subtypes and shows them in _tableResults, frame 1; OK on
 * frame 1 runs runCommand with the selected results. Apply does what OK does.
 */
package com.dassault_systemes.pprjnavigatorcommonui.pprncuicomponents.search.wizard;

import com.dassault_systemes.catjdialog.CATComboBox;
import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATDialogBox;
import com.dassault_systemes.catjdialog.CATFrame;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATTable;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVStore;
import com.dassault_systemes.pprnblcabase.controller.LCASingleObjectDialogController;
import com.dassault_systemes.pprnblcabase.model.ENOVDataPPRTableModel;
import com.dassault_systemes.pprnblcabase.utils.JdgResourceManager;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;
import com.dassault_systemes.pprnblcabase.utils.LCAJPortalUtils;
import com.dassault_systemes.pprnblcabase.utils.LCATypeNameTranslator;

public abstract class SearchWizardController extends LCASingleObjectDialogController
{
	/** Frame 0, the criteria. */
	public CATFrame			_mainFrame;
	public CATComboBox		_comboTypes;
	/** Frame 1, the results. */
	public CATTable			_tableResults;

	protected CATDialogBox	_dialogBox;
	protected int			_currFrame;
	protected String		_webType;

	protected abstract void runCommand(ENOVIDataObject[] iObjects);

	public void onCreate(CATDialog iDialog, CATNotification iNotification, Object iContext)
	{
		super.onCreate(iDialog, iNotification, iContext);
		_dialogBox = (CATDialogBox)iDialog;
		_comboTypes.setItemTranslator(new LCATypeNameTranslator());
		_tableResults.setVisibility(false);
		initCriteria();
		internalSetDialogBoxButtons(0);
		updateTitle();
	}

	public void onTypeSelected(CATDialog iDialog, CATNotification iNotification, Object iContext)
	{
		doTypeSelected(_comboTypes.getSelection());
	}

	public void onOK(CATDialog iDialog, CATNotification iNotification, Object iContext)
	{
		if (_currFrame == 0)
		{
			if (processFrame())
			{
				_currFrame = 1;
				_mainFrame.setVisibility(false);
				_tableResults.setVisibility(true);
				internalSetDialogBoxButtons(1);
				updateTitle();
			}
			return;
		}
		String[]	np_sKeys	= _tableResults.getSelectedKeys();
		if (np_sKeys.length == 0)
		{
			showNoSelectionMessage(false);
			return;
		}
		ENOVIDataObject[]	np_oObjects	= new ENOVIDataObject[np_sKeys.length];
		for (int i=0; i<np_sKeys.length; i++)
		{
			np_oObjects[i] = LCAJPortalUtils.getUIDObject(_session, np_sKeys[i]);
		}
		runCommand(np_oObjects);
	}

	public void onApply(CATDialog iDialog, CATNotification iNotification, Object iContext)
	{
		onOK(iDialog, iNotification, iContext);
	}

	/**
	 * Searches for the selected type; true to move on to the results.
	 */
	protected boolean processFrame()
	{
		_tableResults.setKeyModel(new ENOVDataPPRTableModel(_tableResults, _webType, ENOVStore.search(_webType), getLogonToken()));
		_tableResults.setMultipleSelection(canMultiSelectResults());
		return true;
	}

	protected void initCriteria()
	{
		initTypeList();
	}

	/**
	 * Fills the type list, keeping the selected type where it is still offered.
	 */
	protected void initTypeList()
	{
		String[]	np_sTypes	= getSearchTypes();
		String		np_sType	= _webType;
		_comboTypes.setItems((np_sTypes == null) ? new String[0] : np_sTypes);
		_comboTypes.setSelection(np_sType);
		if (_comboTypes.getSelection() != null)
		{
			doTypeSelected(_comboTypes.getSelection());
		}
	}

	public void doTypeSelected(String iType)
	{
		_webType = iType;
	}

	/**
	 * The type that the "Type" parameter names; null without one.
	 */
	protected String[] getSearchTypes()
	{
		String	np_sType	= (String)getParameter("Type");
		return (np_sType == null) ? null : new String[] { np_sType };
	}

	protected boolean canMultiSelectResults()
	{
		return true;
	}

	protected String getSearchWizardDialog()
	{
		return LCAJDialogUtils.getXMLDlgName(_dialogBox);
	}

	protected void internalSetDialogBoxButtons(int iFrame)
	{
		_dialogBox.setOKTitle(JdgResourceManager.getStringValue(_session, getSearchWizardDialog(), (iFrame == 0) ? "ButtonArea.OK.Search.Title" : "ButtonArea.OK.Title", (iFrame == 0) ? "Search" : "OK"));
		_dialogBox.setAPPLYTitle(JdgResourceManager.getStringValue(_session, getSearchWizardDialog(), "ButtonArea.Apply.Title", "Apply"));
	}

	protected String getDialogBoxTitle()
	{
		return JdgResourceManager.getStringValue(_session, getSearchWizardDialog(), "Title", "Search");
	}

	/**
	 * The title, followed on frame 1 by that of the results.
	 */
	protected void updateTitle()
	{
		_dialogBox.setTitle(getDialogBoxTitle() + ((_currFrame == 0) ? "" : " - " + JdgResourceManager.getStringValue(_session, getSearchWizardDialog(), "Results.Title", "Results")));
	}

	protected static String initFromList(String[] iList, String iValue)
	{
		for (int i=0; i<iList.length; i++)
		{
			if (iList[i].equals(iValue))
			{
				return iValue;
			}
		}
		return iList[0];
	}
}
