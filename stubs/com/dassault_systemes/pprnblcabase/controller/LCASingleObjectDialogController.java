/*
 * Stand-in for the host framework's base of the dialog controllers. stack() opens a dialog as the
 * host does; a dialog that has no view here is one of the host's own, which is only printed.
 */
package com.dassault_systemes.pprnblcabase.controller;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATDialogBox;
import com.dassault_systemes.catjdialog.CATLabel;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVICommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;
import com.dassault_systemes.pprnblcabase.command.LCACommand;
import com.dassault_systemes.pprnblcabase.utils.JdgResourceManager;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;

import java.util.Arrays;
import java.util.Hashtable;

public class LCASingleObjectDialogController
{
	/** The object's label, where the view names it. */
	public CATLabel				_labelObject;

	protected CATSession		_session;
	protected CATDialog			_dialog;
	protected ENOVIDataObject	_dataObj;
	protected LCACommand		_lcaCmdObject;
	ENOVIDataObject[]			_objects;
	Hashtable					_parms;

	/**
	 * Opens the dialog of that name on the objects, with the parameters and the current command
	 * (null for none): makes it from its view, sets the base fields, pushes it on the session's
	 * dialog stack, then calls onCreate and onDocumentChanged.
	 */
	public static void stack(CATSession p_oSession, String p_sName, ENOVIDataObject[] p_oObjects, Hashtable p_oParms, LCACommand p_oCommand)
	{
		CATDialogBox	np_oBox;
		try
		{
			np_oBox = CATDialogBox.load(p_oSession, p_sName);
		}
		catch (Exception ex)
		{
			throw new IllegalStateException("cannot open " + p_sName, ex);
		}
		if (np_oBox == null)
		{
			Object	np_oObjects	= (p_oParms.get("DATAOBECTS") == null) ? p_oObjects : p_oSession.getVolatileProperty((String)p_oParms.get("DATAOBECTS"));
			System.out.println("host dialog " + p_sName + " on " + Arrays.toString((Object[])np_oObjects) + " " + ENOVICommand.format(p_oParms));
			return;
		}
		LCASingleObjectDialogController	np_oController	= (LCASingleObjectDialogController)np_oBox.getController();
		np_oController._session			= p_oSession;
		np_oController._dialog			= np_oBox;
		np_oController._objects			= p_oObjects;
		np_oController._parms			= p_oParms;
		np_oController._lcaCmdObject	= p_oCommand;
		p_oSession._dialogs.addElement(np_oBox);
		np_oController.onCreate(np_oBox, null, null);
		np_oController.onDocumentChanged(np_oBox, null, null);
	}

	public void onCreate(CATDialog iDialog, CATNotification iNotification, Object iContext)
	{
		_dataObj = ((_objects == null) || (_objects.length == 0)) ? null : _objects[0];
		if ((_labelObject != null) && (_dataObj != null))
		{
			_labelObject.setTitle(_dataObj.getWebType().getAlias() + " " + _dataObj.getObjectName());
		}
	}

	/**
	 * Reads the data object again, through the logon token's cache.
	 */
	public void onDocumentChanged(CATDialog iDialog, CATNotification iNotification, Object iContext)
	{
		if (_dataObj != null)
		{
			_dataObj = LCAJDialogUtils.getDataObject(_session, _dataObj.getObjectUUID());
		}
	}

	public void onOK(CATDialog iDialog, CATNotification iNotification, Object iContext)
	{
		unstack();
	}

	public Object getParameter(String p_sName)
	{
		return _parms.get(p_sName);
	}

	public boolean noCurrentCommand()
	{
		return (_lcaCmdObject == null);
	}

	public void setCurrentCommand(String p_sType, String p_sName)
	{
		_lcaCmdObject = new LCACommand(p_sType, p_sName);
	}

	public void unstack()
	{
		_session._dialogs.removeElement(_dialog);
	}

	public void showStatusMessage(boolean p_bSucceeded)
	{
		LCABaseCommand.showStatusMessage(_session, p_bSucceeded);
	}

	public void showNoSelectionMessage(boolean p_bSucceeded)
	{
		MessageStack.pushInfoMessage(LCAJDialogUtils.getXMLDlgName(_dialog), "NoObjectSelected", null, _session);
		showStatusMessage(p_bSucceeded);
	}

	public void raiseObjectUpdatedNotification(ENOVIDataObject p_oObject)
	{
		LCABaseCommand.raiseObjectUpdatedNotification(_session, p_oObject);
	}

	public ENOVILogonToken getLogonToken()
	{
		return LCAJDialogUtils.getLogonToken(_session);
	}

	public String getStringValue(String p_sKey, String p_sDefault)
	{
		return JdgResourceManager.getStringValue(_session, LCAJDialogUtils.getXMLDlgName(_dialog), p_sKey, p_sDefault);
	}

	public String getObjectUUID()
	{
		return _dataObj.getObjectUUID();
	}
}
