/*
 * Checks the copy and paste commands. Copy puts the selected objects on the clipboard and
 * announces them; paste opens an attach dialog on a single destination object, offering only the
 * relationships that can take the clipboard objects. assertRefused checks each refusal: an info
 * message, a failed status and no dialog left open.
 */
package com.ds.lcajappbase.lcajappcmds;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

class CopyPasteTest extends HostTest
{
	@Test
	void copyThenPasteAttachesTheClipboardObjects()
	{
		String	np_sOut	= perform("run lcacopy B D", "run lcapaste C");
		assertHas(np_sOut, "notification: lcaclipboard [B, D]", "status: succeeded", "[ ] B  Bolt (Bolt)", "[ ] D  Drawing (Doc)",
			"_comboRelations CATComboBox items=[Alpha, Zeta] selection=Alpha");
		np_sOut = perform("ok");
		assertHas(np_sOut, "server: AttachCmd {AttachList=[B, D], object=C, relationship=Alpha} -> ok", "status: succeeded", "notification: objectUpdated C");
		assertFalse(dialogOpen());
		assertEquals("[B, D]", related("C", "Alpha"));
	}

	@Test
	void copyReplacesTheClipboardAndCopiesTheConfigurableOfAProductView()
	{
		// The second copy replaces the first. Product view PR goes onto the clipboard as CF, while
		// PR2 and PR3 stay themselves.
		assertHas(perform("run lcacopy A", "run lcacopy PR PR2 PR3 B"), "lcaclipboard [A]", "lcaclipboard [CF, PR2, PR3, B]");
		// Copy with nothing selected empties the clipboard and still succeeds.
		assertHas(perform("run lcacopy"), "notification: lcaclipboard []\nstatus: succeeded");
	}

	@Test
	void relationshipsAcceptTypesThroughTheirParentsAndSortWithTheRequestedOneFirst()
	{
		assertHas(perform("run lcacopy B", "run lcapaste C"), "items=[Alpha, Children \"Child parts\", Zeta] selection=Alpha");
		// The relationships are sorted by name, and the one named by Relation is moved to the
		// front, so Zeta leads.
		assertHas(perform("run lcapaste C Relation=Zeta"), "items=[Zeta, Alpha, Children \"Child parts\"] selection=Zeta");
		// D, a Doc, brings in Docs and OnlyOld and drops Children.
		assertHas(perform("run lcacopy D", "run lcapaste C Relation=Zeta"), "items=[Zeta, Alpha, Docs, OnlyOld] selection=Zeta");
	}

	@Test
	void relationshipTypesAreThoseThatTakeTheFirstObject()
	{
		String	np_sOut	= perform("run lcacopy B", "run lcapaste C Relation=Children");
		// Of Children's types only Ref takes B, the first clipboard object, so Inst is left out.
		assertHas(np_sOut, "_comboRelationTypes CATComboBox items=[Ref] selection=Ref");
		// Alpha has no relationship types, so the combo is hidden, emptied and left with no
		// selection.
		assertHas(perform("set _comboRelations Alpha"), "_comboRelationTypes CATComboBox hidden items=[] selection=null");
		assertHas(perform("set _comboRelations Children", "ok"), "server: AttachCmd {AttachList=[B], object=C, relObject=new Ref, relationship=Children} -> ok");
	}

	@Test
	void eachRefusalShowsItsMessageAndOpensNoDialog()
	{
		assertRefused(perform("run lcapaste"), "NoDestinationObjectSelected");
		assertRefused(perform("run lcapaste A C"), "OnlyOneDestinationObjectMustBeSelected");
		assertRefused(perform("run lcapaste A"), "ClipboardIsEmpty");
		assertRefused(perform("run lcacopy C", "run lcapaste C"), "TheSelectedObjectIsTheDestinationObject");
		assertRefused(perform("run lcapaste A Child=uid:A"), "TheSelectedObjectIsTheDestinationObject");
		assertRefused(perform("run lcacopy B C", "run lcapaste C"), "OneoftheselectedobjectsisthedestinationObject");
		// The clipboard still holds B and C from the previous line, and no relationship of D can
		// take them.
		assertRefused(perform("run lcapaste D"), "CannotAttachAnyOfTheSelectedObjectsToTheDestinationObject");
	}

	void assertRefused(String p_sOutput, String p_sMessage)
	{
		assertHas(p_sOutput, "info: " + p_sMessage + "\nstatus: failed");
		assertFalse(dialogOpen(), p_sOutput);
	}

	@Test
	void aChildIsPastedThroughTheAttachLogicRelationships()
	{
		// A Child parameter pastes that object in place of the clipboard. The relationships then
		// come from the attach logic, so all six show in its order.
		String	np_sOut	= perform("run lcapaste C Child=uid:D", "set _comboRelations Docs");
		assertHas(np_sOut, "\"Object to be attached\"", "[ ] D  Drawing (Doc)", "items=[Children \"Child parts\", Alpha, Zeta, Docs, OnlyNew, OnlyOld] selection=Docs");
		assertHas(perform("ok"), "server: AttachCmd {AttachList=[D], object=C, relationship=Docs} -> ok");
		assertEquals("[D]", related("C", "Docs"));
	}
}
