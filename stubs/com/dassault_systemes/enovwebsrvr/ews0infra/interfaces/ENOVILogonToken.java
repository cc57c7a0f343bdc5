/*
 * Stand-in for the server's logon token, which holds the client's cache of objects read.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.interfaces;

import com.dassault_systemes.enovwebsrvr.ews0infra.infra.CacheManager;

public class ENOVILogonToken
{
	CacheManager	_cache	= new CacheManager();

	public CacheManager getCacheManager()
	{
		return _cache;
	}
}
