/*
 * Checks the delete and refresh commands. Delete sends one DeleteCmd for all selected objects of
 * the type named by the Type parameter and notifies each object. Refresh sends a RefreshCmd for
 * one object and notifies it. A failed server call notifies nothing.
 */
package com.ds.lcajappbase.lcajappcmds;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

class DeleteRefreshTest extends HostTest
{
	@Test
	void deleteRunsTheTypesCommandOnceForAllSelectedObjects()
	{
		String	np_sOut	= perform("run lcadelete B C Type=Part");
		assertHas(np_sOut, "server: DeleteCmd {objects=[B, C]} -> ok", "status: succeeded\nnotification: objectUpdated B\nnotification: objectUpdated C");
		assertNull(find("B"));
		// B is gone from the store, so refresh fails on the server and the detach dialog on B
		// throws in the host.
		assertHas(perform("run lcarefresh B", "open lcaDetach B"), "RefreshCmd {object=B} -> failed", "host: java.lang.IllegalArgumentException: no object B");
	}

	@Test
	void deleteTargetsTheInternalObjectOfAContainer()
	{
		// V5X-1 is a container: its internal object C is deleted in its place, and the
		// notification goes to the container, which stays in the store.
		assertHas(perform("run lcadelete V5X-1 B Type=Part"), "server: DeleteCmd {objects=[C, B]} -> ok", "notification: objectUpdated V5X-1");
		assertNull(find("C"));
		assertNotNull(find("V5X-1"));
	}

	@Test
	void deleteRefusalsRunNothing()
	{
		// No selection, a missing Type, and a type without a delete command each stop before the
		// server and print no status.
		assertLacks(perform("run lcadelete", "run lcadelete B", "run lcadelete D Type=Doc"), "server:", "status:");
		assertHas(perform("run lcadelete B"), "Missing required parameter \"Type\"");
		assertHas(perform("run lcadelete D Type=Doc"), "Delete command not defined for type: Doc");
		String	np_sOut	= perform("run lcadelete B X Type=Part");
		// One unknown object fails the whole DeleteCmd, so B survives and nothing is notified.
		assertHas(np_sOut, "DeleteCmd {objects=[B, X]} -> failed", "message: no object X\nstatus: failed");
		assertLacks(np_sOut, "notification");
		assertNotNull(find("B"));
	}

	@Test
	void refreshRunsOnTheObjectAndNotifiesItsUpdate()
	{
		assertHas(perform("run lcarefresh A"), "server: RefreshCmd {object=A} -> ok {object=A}\nstatus: succeeded\nnotification: objectUpdated A");
		String	np_sOut	= perform("run lcarefresh X");
		assertHas(np_sOut, "RefreshCmd {object=X} -> failed", "status: failed");
		assertLacks(np_sOut, "notification");
	}
}
