/*
 * Gives each test a freshly loaded model and a new host, and captures their output as text.
 * perform feeds lines to the host one at a time and returns everything printed, and the assert
 * helpers and store lookups check that text and the model. Host state, such as the clipboard and
 * open dialogs, carries over from one perform call to the next within a test.
 */
package com.ds.lcajappbase.lcajappcmds;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVStore;
import com.dassault_systemes.pprnblcabase.command.LCAHostExample;
import org.junit.jupiter.api.BeforeEach;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Runs host actions through the example, on the tests' model, as the program's start does.
 */
abstract class HostTest
{
	LCAHostExample	_host;

	@BeforeEach
	void load() throws Exception
	{
		ENOVStore.load("src/test/resources/model.properties");
		_host = new LCAHostExample();
	}

	/**
	 * What the actions printed, standard error included.
	 */
	String perform(String... p_sLines)
	{
		PrintStream				np_oOut		= System.out;
		PrintStream				np_oErr		= System.err;
		ByteArrayOutputStream	np_oBuffer	= new ByteArrayOutputStream();
		System.setOut(new PrintStream(np_oBuffer, true));
		// Error output shares the buffer, so host exceptions and messages appear in the returned
		// text in the order they were printed.
		System.setErr(System.out);
		try
		{
			for (String np_sLine : p_sLines)
			{
				_host.perform(np_sLine);
			}
		}
		finally
		{
			// Restoring the streams in finally means a throwing line does not leave later output
			// going into the buffer.
			System.setOut(np_oOut);
			System.setErr(np_oErr);
		}
		return np_oBuffer.toString();
	}

	static void assertHas(String p_sOutput, String... p_sParts)
	{
		for (String np_sPart : p_sParts)
		{
			assertTrue(p_sOutput.contains(np_sPart), "no \"" + np_sPart + "\" in:\n" + p_sOutput);
		}
	}

	static void assertLacks(String p_sOutput, String... p_sParts)
	{
		for (String np_sPart : p_sParts)
		{
			assertFalse(p_sOutput.contains(np_sPart), "\"" + np_sPart + "\" in:\n" + p_sOutput);
		}
	}

	boolean dialogOpen()
	{
		// Reads the session's dialog stack directly, so any open dialog counts.
		return !_host._session._dialogs.isEmpty();
	}

	static String related(String p_sUUID, String p_sRelation)
	{
		return Arrays.toString(ENOVStore.find(p_sUUID).getRelatedObjects(p_sRelation));
	}

	static ENOVIDataObject find(String p_sUUID)
	{
		return ENOVStore.find(p_sUUID);
	}
}
