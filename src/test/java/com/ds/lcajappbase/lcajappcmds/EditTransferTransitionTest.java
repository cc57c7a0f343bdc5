/*
 * Checks edit, transfer and transition. Edit and transfer hand the selection to the host's own
 * dialogs; for more than one object, edit picks the multi-update dialog and passes the web type
 * the objects share. Transition gets the object's transitions from the server and applies the
 * chosen one.
 */
package com.ds.lcajappbase.lcajappcmds;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

class EditTransferTransitionTest extends HostTest
{
	@Test
	void editStacksTheHostsEditorsWithTheCommonType()
	{
		assertHas(perform("run lcaedit A"), "host dialog lcaEditAttributes on [A]");
		assertHas(perform("run lcaedit"), "host dialog lcaEditAttributes on null");
		// With two or more objects, the shared web type Part goes along with the UIDs, even though
		// B alone is a Bolt.
		assertHas(perform("run lcaedit B A"), "host dialog lcaMultiUpdate on [B, A] {DATAOBECTS=ENOVIDataObjects, PortalUIDs=[B, A], WEBTYPE=Part}");
	}

	@Test
	void theCommonTypeWalkStopsAtATypeWithoutModelerName()
	{
		assertHas(perform("run lcaedit B C A"), "WEBTYPE=Part}");
		String	np_sOut	= perform("run lcaedit A D");
		// A and D share no web type, so the edit is refused and no host dialog opens.
		assertHas(np_sOut, "info: ObjectsOfDifferentTypes\nstatus: failed");
		assertLacks(np_sOut, "host dialog");
	}

	@Test
	void transferStacksTheHostsDialog()
	{
		assertHas(perform("run lcatransfer A"), "host dialog lcaTransfer on [A] {PortalUIDs=[A], showComment=true, showEmail=true, showPerson=true}");
	}

	@Test
	void transitionAppliesTheChosenTransition()
	{
		String	np_sOut	= perform("run lcatransition A");
		assertHas(np_sOut, "server: GenericGetTransitionsCmd {object=A} -> ok", "_status CATLabel \"InWork\"", "_comment CATTextField hidden", "_commentLabel CATLabel hidden",
			"_transitions CATComboBox items=[Promote, Back to work] selection=Promote");
		// The label "Back to work" stands for the transition Demote, which moves A from InWork to
		// Private.
		np_sOut = perform("set _transitions Back to work", "set _comment why", "ok");
		assertHas(np_sOut, "server: GenericApplyTransitionCmd {object=A, transitionDesc=why, transitionName=Demote} -> ok", "status: succeeded\nnotification: objectUpdated A");
		assertEquals("Private", find("A").getAttrString("V_status"));
		assertFalse(dialogOpen());
	}

	@Test
	void aStatusWithoutTransitionsClosesTheDialog()
	{
		// D's status has no transitions, so the dialog closes with a failed status.
		assertHas(perform("run lcatransition D"), "transitionList=[]", "No transitions", "status: failed");
		assertFalse(dialogOpen());
	}
}
