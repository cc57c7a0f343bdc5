/*
 * Checks the detach dialog and the detach-confirm dialog. The relationship combo lists the
 * detachable relationships, the table shows the objects related through the chosen one, and ok
 * sends a DetachCmd with the chosen objects and detach option, then notifies the parent and closes
 * the dialog.
 */
package com.ds.lcajappbase.lcajappcmds;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DetachTest extends HostTest
{
	@Test
	void detachesTheSelectedRelatedObjects()
	{
		String	np_sOut	= perform("open lcaDetach A");
		// The frame takes the label of the selected relationship, "Child parts" for Children, as
		// its title.
		assertHas(np_sOut, "[lcaDetach] \"Detach Object\"  OK \"Detach\"  ", "_borderRelObjects CATWebPartFrame \"Child parts\"",
			"_comboRelSelect CATComboBox items=[Children \"Child parts\", Alpha] selection=Children", "[ ] B  Bolt (Bolt)\n      [ ] C  Cap (Part)");
		np_sOut = perform("set _table C", "ok");
		assertHas(np_sOut, "server: DetachCmd {DetachList=[C], DetachOption=Keep, object=A, relationship=Children} -> ok", "status: succeeded\nnotification: objectUpdated A");
		assertEquals("[B]", related("A", "Children"));
		assertFalse(dialogOpen());
	}

	@Test
	void confirmDetachesTheWholeList()
	{
		String	np_sOut	= perform("open lcaDetachConfirm A Relation=Children DetachList=objs:B,C", "ok");
		// The confirm dialog takes its objects from DetachList and shows them in selection mode 0,
		// and ok detaches every listed object.
		assertHas(np_sOut, "_table CATTable selection mode 0\n      [ ] B  Bolt (Bolt)\n      [ ] C  Cap (Part)", "server: DetachCmd {DetachList=[B, C], DetachOption=Keep, object=A, relationship=Children} -> ok",
			"notification: objectUpdated A");
		assertEquals("[]", related("A", "Children"));
	}

	@Test
	void theOptionsAreSplitAtSemicolonsAndHiddenWhenNone()
	{
		// Children offers the options Keep and Purge, and the first, Keep, is selected.
		assertHas(perform("open lcaDetach A"), "_comboDetachOptions CATComboBox items=[Keep, Purge] selection=Keep", "_optionFrm CATWebPartFrame \"Detach option\"");
		String	np_sOut	= perform("set _comboRelSelect Alpha", "ok");
		// Alpha has no options, so the option frame is hidden and OK is disabled.
		assertHas(np_sOut, "_optionFrm CATWebPartFrame hidden", "_comboRelSelect CATComboBox items=[Children \"Child parts\", Alpha] selection=Alpha", "[lcaDetach] \"Detach Object\"  OK \"Detach\" disabled");
		// Without options the DetachCmd goes out with no DetachOption, and the server fails it.
		assertHas(perform("open lcaDetachConfirm A Relation=Alpha DetachList=objs:B", "ok"), "server: DetachCmd {DetachList=[B], object=A, relationship=Alpha} -> failed");
	}

	@Test
	void theRelationParameterLocksTheRelationship()
	{
		// With Relation given, the combo holds just that relationship and is disabled.
		assertHas(perform("open lcaDetach A Relation=Alpha"), "_comboRelSelect CATComboBox disabled items=[Alpha] selection=Alpha");
	}

	@Test
	void okWithNoRowSelectedKeepsTheDialogOpen()
	{
		String	np_sOut	= perform("open lcaDetach A", "ok");
		// With no row selected, ok shows an info message, makes no server call and leaves the
		// dialog open.
		assertHas(np_sOut, "info: NoObjectSelected\nstatus: failed");
		assertLacks(np_sOut, "server:");
		assertTrue(dialogOpen());
	}
}
