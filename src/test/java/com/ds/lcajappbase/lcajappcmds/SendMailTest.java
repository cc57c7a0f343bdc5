/*
 * Checks the send-mail dialog. On ok it mails the recipients the message, followed by the object's
 * type and name and a link that opens the object, and sends a SendMailCmd. An empty To field fails
 * with an error, sends nothing and leaves the dialog open.
 */
package com.ds.lcajappbase.lcajappcmds;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SendMailTest extends HostTest
{
	@Test
	void mailsALinkToTheObject()
	{
		String	np_sOut	= perform("open lcaSendMail A", "set _txtTo ann@localhost", "set _txtCC bob@localhost", "set _txtSubject Axle", "set _txtMessage Have a look.", "ok");
		assertHas(np_sOut, "_labelObject CATLabel \"Part Axle\"", "mail to ann@localhost, cc bob@localhost, subject \"Axle\":\nHave a look.\r\nPart Axle\r\nhttp://localhost:8080/lca/servlet?Command=lcaIDCardOpen&UUID=A\n",
			"server: SendMailCmd {fldCC=bob@localhost, fldMessage=Have a look., fldSubject=Axle, fldTo=ann@localhost, fldURL=", "status: succeeded");
		assertFalse(dialogOpen());
	}

	@Test
	void anEmptyToSendsNothing()
	{
		String	np_sOut	= perform("open lcaSendMail A", "ok");
		assertHas(np_sOut, "error: Message.MissingTo\nstatus: failed");
		assertLacks(np_sOut, "server:", "mail to");
		assertTrue(dialogOpen());
	}
}
