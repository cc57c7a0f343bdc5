/*
 * Shows an object's current status, lists the transitions a server command reports for it, and
 * applies the chosen one through a second server command. onDocumentChanged resolves both command
 * names from the object's web type, falling back to generic names. It then fills the status label,
 * translates each transition name for display and preselects "Promote" when that label is present.
 * It records each displayed label with its raw name in transitionVals. onOK reads that map to turn
 * the selected label back into the raw name before running the apply command, so it relies on
 * onDocumentChanged having filled the map and the command fields first.
 */
package com.ds.lcajappbase.lcajappcmds.controller;

import com.dassault_systemes.catjdialog.CATComboBox;
import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATLabel;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATTextField;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebType;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.controller.LCASingleObjectDialogController;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;

import java.util.Hashtable;

/**********************************************************************
 Status transition controller.
 Shows the current status of the object, lists the available
 transitions and applies the selected one.
 **********************************************************************/
public class TransitionController extends LCASingleObjectDialogController
{
  private static final String TRACE_NAME = "LCAJAppBase.LCAJAppCmds.TransitionController";
  public CATLabel _status;
  public CATComboBox _transitions;
  public CATTextField _comment;
  public CATLabel     _commentLabel;

  /**
   * Both names are set in onDocumentChanged; getTransitions uses _getTransitionCmd and onOK uses
   * _applyTransitionCmd.
   */
  private String _applyTransitionCmd;
  private String _getTransitionCmd;

  // Displayed transition label -> transition name
  private Hashtable transitionVals = new Hashtable();
  /* CONSTRUCTOR ******************************************************
  Constructor.
  *******************************************************************/
  public TransitionController(CATDialog iDialog,String iDialogName)
  {
    WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,"TransitionController.constructor(CATDialog, String)");
      trace.endMethod();
  }
  /* CONSTRUCTOR ******************************************************
  Default Constructor.
  *******************************************************************/
  public TransitionController()
  {
    WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,"TransitionController.constructor() default");
      trace.endMethod();
  }

  public void onDocumentChanged(CATDialog iDialog,CATNotification iNotification,Object iContext)
  {
    WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,"TransitionController.onDocumentChanged()");
    try
    {
      super.onDocumentChanged(iDialog, iNotification, iContext);

      if (_dataObj == null)
        return;

      final ENOVWebType wt = _dataObj.getWebType();
      // A type-specific command registered under "lcatransition" takes precedence over the generic
      // one.
      _applyTransitionCmd = wt.getCommandName("lcatransition");
      if(_applyTransitionCmd == null)
        _applyTransitionCmd = "GenericApplyTransitionCmd";
      trace.println("the server command = " + _applyTransitionCmd);

      _getTransitionCmd = wt.getCommandName("lcatransitionstates");
      if(_getTransitionCmd == null)
        _getTransitionCmd = "GenericGetTransitionsCmd";
      trace.println("the 'Get transitions' command that will be used is = " + _getTransitionCmd);

      if(_applyTransitionCmd == null)
      {
        trace.printError("No server command declared for type " + _dataObj.getObjectType());
        MessageStack.pushErrorMessage(LCAJDialogUtils.getXMLDlgName(_dialog), "Message.ChangeStatus.NoApplyTransitionCmd", _session);
        unstack();
        showStatusMessage(false);
        return;
      }

      // With the generic command the comment field and its label are hidden, but onOK still reads
      // _comment and sends its text as "transitionDesc".
      if(_applyTransitionCmd.equals("GenericApplyTransitionCmd"))
      {
        trace.println("will use the generic command...therefore, disabling the comment section...");
        _comment.setVisibility(false);
        _commentLabel.setVisibility(false);
      }

      String status = getCurrentStatus();
      // "n/a" is displayed when the object has no "V_status" value.
      if(status == null)
        status = "n/a";

      _status.setTitle(status);
      String[] transitions = getTransitions();

      if(transitions != null)
      {
        for(int i=0; i<transitions.length; ++i)
        {
          String strValue = transitions[i];
          // The display label comes from key "Transition.<name>", with the raw name as default.
          // For example, raw "Promote" translated to "Move forward" replaces the array entry, and
          // the map gets "Move forward" -> "Promote". The array is overwritten in place, so raw
          // names survive only in the map. If two names translate to the same label, the later raw
          // name wins.
          transitions[i] = getStringValue("Transition." + transitions[i], transitions[i]);
          transitionVals.put(transitions[i], strValue);
        }
      }

      // Null and empty lists are handled alike: the dialog is unstacked with a failure status.
      // When the get command failed, getTransitions has already pushed its messages.
      if((transitions == null) || transitions.length == 0)
      {
        trace.printError("No transitions");
        unstack();
        showStatusMessage(false);
        return;
      }

      _transitions.setItems(transitions);
      // The match is against translated labels, so "Promote" is preselected only when its
      // displayed label is exactly "Promote"; otherwise the first item is selected.
      _transitions.setSelection(TransitionController.initFromList(transitions, "Promote"));
    }
    finally
    {
      trace.endMethod();
    }
  }

  protected String getCurrentStatus()
  {
    WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "TransitionController.getCurrentStatus()");
    try
    {
      String status = _dataObj.getAttrString("V_status");
      trace.println("status = " + status);
      return status;
    }
    finally
    {
      trace.endMethod();
    }
  }

  protected String[] getTransitions()
  {
    WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "TransitionController.getTransitions()");
    try
    {
      ENOVIClientCommand cmd = ENOVCommandFactory.createClientCommand(_getTransitionCmd, getLogonToken());
      cmd.setParameter("object", _dataObj);

      boolean bRtnCode = cmd.execute();
      trace.println(_getTransitionCmd + " command ok = " + bRtnCode);
      // On failure the command's messages are pushed and null is returned, which onDocumentChanged
      // treats as having no transitions.
      if(!bRtnCode)
      {
        MessageStack.pushMessages(cmd, _session);
        return null;
      }

      String[] results = cmd.getStringResults("transitionList");
      if(results == null)
        trace.printError("No results from GetTransitions command");

      return results;
    }
    finally
    {
      trace.endMethod();
    }
  }

  public void onOK(CATDialog iDialog,CATNotification iNotification,Object iContext)
  {
    WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "TransitionController.onOK()");
    try
    {
      String transition = _transitions.getSelection();
      trace.println("transition = " + transition);

      // The lookup is by displayed label; a selection missing from the map is sent unchanged.
      String translatedValue = (String) transitionVals.get(transition);
      if(translatedValue != null)
        transition = translatedValue;

      String comment = _comment.getText();
      ENOVIClientCommand cmd = ENOVCommandFactory.createClientCommand(_applyTransitionCmd, getLogonToken());
      cmd.setParameter("object", _dataObj);
      cmd.setParameter("transitionName", transition);
      cmd.setParameter("transitionDesc", comment);

      boolean bRtnCode = cmd.execute();
      trace.println(_applyTransitionCmd + " command ok = " + bRtnCode);
      MessageStack.pushMessages(cmd, _session);
      showStatusMessage(bRtnCode);
      // On failure the dialog stays open so the user can choose another transition. On success,
      // listeners are notified with the same _dataObj instance.
      if(bRtnCode)
      {
        unstack();
        raiseObjectUpdatedNotification(_dataObj);
      }
    }
    finally
    {
      trace.endMethod();
    }

  }

  /**
    * Initialize the selection from a list of items.
    * If the item is found in the array, it will be the
    * selection. Otherwise, the first element will be the selection.
    * @param strArray
    * The array of items.
    * @param strVal
    * The item to init.
    */
  public static String initFromList(String[] strArray, String strVal)
  {
    // strArray must hold at least one item, because strArray[0] is read on both fallback paths;
    // onDocumentChanged only calls this with a non-empty list.
    if(strVal==null) return strArray[0];

    // i stops at the first match or reaches the length. For example, ["Demote","Promote"] with
    // "Promote" gives i=1 and returns "Promote", while "Reset" gives i=2, equal to the length, and
    // returns "Demote".
    int i; for(i=0; i<strArray.length; ++i) if(strArray[i].equals(strVal)) break;
    if(i==strArray.length) return strArray[0];
    return strVal;
  }
}
