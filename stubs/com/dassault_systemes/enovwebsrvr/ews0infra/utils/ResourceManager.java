/*
 * Stand-in for the server's resource manager: a message of a bundle on the class path.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.utils;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ResourceManager
{
	/**
	 * The bundle's message of that key; the default when the bundle or the key is missing.
	 */
	public static String getStringValue(Locale p_oLocale, String p_sBundle, String p_sKey, String p_sDefault)
	{
		try
		{
			return ResourceBundle.getBundle(p_sBundle, p_oLocale).getString(p_sKey);
		}
		catch (MissingResourceException ex)
		{
			return p_sDefault;
		}
	}
}
