/*
 * Stand-in for the server's trace of a method. Errors always go to standard error; the other lines
 * are printed only with -Dwstrace=true.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.utils;

public class WSTrace
{
	static final boolean	ON	= Boolean.getBoolean("wstrace");

	String	_method;

	WSTrace(String p_sMethod)
	{
		_method = p_sMethod;
	}

	public void println(String p_sText)
	{
		if (ON)
		{
			System.out.println("trace " + _method + ": " + p_sText);
		}
	}

	public void printError(String p_sText)
	{
		System.err.println("error " + _method + ": " + p_sText);
	}

	public void printError(Throwable p_oError)
	{
		printError(String.valueOf(p_oError));
	}

	public void endMethod()
	{
		println("end");
	}
}
