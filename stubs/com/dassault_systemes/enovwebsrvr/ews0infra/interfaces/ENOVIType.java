/*
 * Stand-in for the server's type definition, which ENOVWebType implements.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.interfaces;

public interface ENOVIType
{
	public String getAlias();
}
