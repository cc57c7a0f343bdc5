/*
 * Sends an e-mail about the current object by running the server command "SendMailCmd" with the
 * To, CC, Subject and Message fields and a link to the object. onCreate registers "lcasendmail" as
 * the current command. onOK first calls validate, which requires a non-blank To field. If that
 * passes, it builds the link text, executes the command, pushes the command's messages onto the
 * session message stack, shows the status and closes the dialog.
 */
package com.ds.lcajappbase.lcajappcmds.controller;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATTextField;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVICommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.controller.LCASingleObjectDialogController;
import com.dassault_systemes.pprnblcabase.utils.LCAJApplicationUtils;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;

public class SendMailController extends LCASingleObjectDialogController {
  private static final String TRACE_NAME = "LCAJDialog.LCAJdgBase.SendMailController";

  public CATTextField _txtTo;
  public CATTextField _txtCC;
  public CATTextField _txtSubject;
  public CATTextField _txtMessage;

  public SendMailController() {
    WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "SendMailController::SendMailController");
    trace.endMethod();
  }

  public void onCreate(CATDialog iDialog,CATNotification iNotification,Object iContext) {
    WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "SendMailController::onCreate");
    try
    {
      super.onCreate(iDialog, iNotification, iContext);

      // The command is set only when the base controller has none yet, so an existing command
      // context is kept.
      if (noCurrentCommand()) {
        setCurrentCommand("ObjectDetailView", "lcasendmail");
      }
    }
    finally
    {
      trace.endMethod();
    }
  }

  /**
   * To send the mail and close the dialog.
   * @param iDialog
   * @param iNotification
   * @param iContext
   */
  public void onOK(CATDialog iDialog, CATNotification iNotification, Object iContext) {
    if (validate()) {
      StringBuffer sb = new StringBuffer(512);
      final CATSession s = iDialog.getSession();
      // Each part is preceded by CRLF, and the label's title is used when a label is bound,
      // otherwise the object name. For example, with label "Part A" and servlet URL U the result
      // is "\r\nPart A\r\nU?Command=lcaIDCardOpen&UUID=" followed by the object's UUID.
      sb.append("\r\n"); sb.append(_labelObject != null ? _labelObject.getTitle() : _dataObj.getObjectName());
      sb.append("\r\n"); sb.append(LCAJApplicationUtils.getServletURL(s));
      sb.append("?Command=lcaIDCardOpen&UUID="); sb.append(this.getObjectUUID());
      String strUrl = sb.toString();
      ENOVICommand objCmdEngine = ENOVCommandFactory.getCommandEngine(getLogonToken());
      objCmdEngine.setCommandName("SendMailCmd");
      objCmdEngine.addParameter("fldTo", _txtTo.getText());
      objCmdEngine.addParameter("fldCC", _txtCC.getText());
      objCmdEngine.addParameter("fldSubject",_txtSubject.getText());
      objCmdEngine.addParameter("fldMessage", _txtMessage.getText());
      objCmdEngine.addParameter("fldURL", strUrl);
      boolean bRtnCode = objCmdEngine.execute();
      MessageStack.pushMessages(objCmdEngine, _session);
      showStatusMessage(bRtnCode);
      // The dialog is unstacked whatever execute returned; only the status shown differs.
      unstack();
    }
    else {
      // On a validation failure the dialog is not unstacked, so the user can fill in the To field
      // and press OK again.
      showStatusMessage(false);
    }
  }

  /**
   * Checks that a recipient has been entered.
   * @return true if the "To" field is not empty
   */
  protected boolean validate() {
    WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "SendMailController::validate");
    try
    {
      boolean bRtnCode = true;
      String strTo = _txtTo.getText();
      // Whitespace-only input counts as missing: "  " trims to length 0.
      if (strTo == null || strTo.trim().length() == 0) {
        bRtnCode = false;
        MessageStack.pushErrorMessage("lcaSendMail", "Message.MissingTo", _session, true);
      }
      return bRtnCode;
    }
    finally
    {
      trace.endMethod();
    }
  }
}
