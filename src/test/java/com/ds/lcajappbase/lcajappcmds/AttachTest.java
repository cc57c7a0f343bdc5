/*
 * Drives the attach wizard through the host example and checks what it prints, the server commands
 * it sends and the relations left in the store. The tests cover attaching chosen existing objects,
 * creating and attaching a new object, a relationship whose new objects are made by the type's
 * create command, a mandatory attribute left empty, relationships with only one of the two
 * commands, the Relation and RelationType parameters that lock the combos, and the show-data
 * table.
 */
package com.ds.lcajappbase.lcajappcmds;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AttachTest extends HostTest
{
	@Test
	void attachesTheChosenExistingObjects()
	{
		// On the Existing tab OK is titled Search, so this ok lists the results for type Part
		// rather than attaching anything.
		String	np_sOut	= perform("open lcaAttachWizard C", "ok");
		assertHas(np_sOut, "[lcaAttachWizard] \"Attach children\"  OK \"Search\"", "_comboRelations CATComboBox items=[Children \"Child parts\", Alpha, Zeta, Docs, OnlyNew, OnlyOld] selection=Children",
			"_comboRelationTypes CATComboBox items=[Inst, Ref] selection=Inst", "_comboTypes CATComboBox \"Type\" items=[Part] selection=Part", "[ ] A  Axle (Part)", "[ ] B  Bolt (Bolt)");
		// Choosing rows attaches them at once: one AttachCmd carries both objects and a new Inst
		// relationship object, and then the dialog closes.
		np_sOut = perform("set _tableResults A B", "ok");
		assertHas(np_sOut, "server: AttachCmd {AttachList=[A, B], object=C, relObject=new Inst, relationship=Children} -> ok", "status: succeeded\nnotification: objectUpdated C");
		assertFalse(dialogOpen());
		assertEquals("[A, B]", related("C", "Children"));
	}

	@Test
	void createsAndAttachesANewObjectInOneAttachNewCall()
	{
		// On the New tab a single AttachNewCmd both creates the Part and attaches it, and the
		// server reply gives the new object's id, N1.
		String	np_sOut	= perform("open lcaAttachWizard C", "set _tabPageAttach New", "set V_name Nut", "ok");
		assertHas(np_sOut, "OK \"Create\"  Apply \"Add\"", "_comboNewTypes CATComboBox \"New type\" items=[Part, Bolt] selection=Part", "_borderNewAttrs CATWebPartFrame \"Part Attributes\"", "V_name CATTextField \"V_name *\"",
			"server: AttachNewCmd {attachObject=new Part, object=C, relObject=new Inst, relationship=Children} -> ok {newObject=N1, object=C}");
		assertEquals("Nut", find("N1").getObjectName());
		assertEquals("[N1]", related("C", "Children"));
		assertFalse(dialogOpen());
	}

	@Test
	void whereAttachNewIsTheAttachCommandTheTypesCreateCommandMakesTheObject()
	{
		// For Docs, the Doc type's CreateCmd makes N1 first and a plain AttachCmd then attaches
		// it. Apply, unlike ok, leaves the dialog open.
		String	np_sOut	= perform("open lcaAttachWizard C Relation=Docs", "set _tabPageAttach New", "set V_name Sheet", "apply");
		assertHas(np_sOut, "server: CreateCmd {object=new Doc} -> ok {object=N1}", "server: AttachCmd {AttachList=[N1], object=C, relationship=Docs} -> ok");
		assertEquals("[N1]", related("C", "Docs"));
		assertTrue(dialogOpen());
		// Memo has no create command, so the ok fails before any server call and the dialog stays
		// open.
		np_sOut = perform("set _comboNewTypes Memo", "set V_name Memo", "ok");
		assertHas(np_sOut, "error: Message.NoCreateMethod.Msg\nstatus: failed");
		assertLacks(np_sOut, "server:");
		assertTrue(dialogOpen());
	}

	@Test
	void aMandatoryAttributeLeftEmptyCreatesNothing()
	{
		// Only V_status is filled, while V_name is marked mandatory with a star, so nothing
		// reaches the server.
		String	np_sOut	= perform("open lcaAttachWizard C", "set _tabPageAttach New", "set V_status Draft", "ok");
		assertHas(np_sOut, "status: failed");
		assertLacks(np_sOut, "server:");
		assertTrue(dialogOpen());
	}

	@Test
	void aRelationshipWithOneCommandForcesItsTab()
	{
		// OnlyNew and OnlyOld each force the tab of the one command they have and hide the strip,
		// while Docs keeps both tabs selectable.
		assertHas(perform("open lcaAttachWizard C Relation=OnlyNew"), "tabs=[Existing, New] (strip hidden) selection=New", "_comboTypes CATComboBox \"Type\" items=[Doc]");
		assertHas(perform("open lcaAttachWizard C Relation=OnlyOld"), "tabs=[Existing, New] (strip hidden) selection=Existing");
		assertHas(perform("open lcaAttachWizard C Relation=Docs"), "tabs=[Existing, New] selection=Existing");
	}

	@Test
	void theRelationParameterLocksTheRelationshipAndItsType()
	{
		String	np_sOut	= perform("open lcaAttachWizard C Relation=Children RelationType=Ref");
		assertHas(np_sOut, "_comboRelations CATComboBox disabled items=[Children \"Child parts\", Alpha, Zeta, Docs, OnlyNew, OnlyOld] selection=Children",
			"_comboRelationTypes CATComboBox disabled items=[Inst, Ref] selection=Ref", "_comboTypes CATComboBox \"Type\" items=[Bolt] selection=Bolt");
		assertHas(perform("open lcaAttachWizard C Relation=OnlyOld", "ok", "set _tableResults D"), "_tableResults CATTable \"Results\" selection mode 1\n      [x] D");
		// The OnlyOld results table is in selection mode 1, so choosing a second row is refused.
		assertHas(perform("set _tableResults D PR"), "takes 1 selected row(s) at most");
	}

	@Test
	void showDataListsTheRelatedObjectsAndApplyKeepsIt()
	{
		String	np_sOut	= perform("open lcaAttachWizard A", "set _checkShowData true");
		assertHas(np_sOut, "_tableCurrentData CATTable selection mode 0\n      [ ] B  Bolt (Bolt)\n      [ ] C  Cap (Part)");
		np_sOut = perform("set _tabPageAttach New", "set V_name Nut", "apply");
		// After apply the check box is still on, and the current-data table now lists the new N1.
		assertHas(np_sOut, "state=true", "[ ] N1  Nut (Part)");
		// Alpha is a relationship for which the current-data table is hidden.
		assertHas(perform("set _comboRelations Alpha"), "_tableCurrentData CATTable hidden");
	}
}
