/*
 * Stand-in for the server's attribute masks: which attributes a read fetches.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.infra;

public class ENOVTypeMask
{
	public static final int	EDIT_MASK	= 2;
}
