/*
 * Stand-in for the host framework's message catalog: the Locale of a session's locale name.
 */
package com.dassault_systemes.catjsystem;

import java.util.Locale;

public class CATMessageCatalog
{
	public static Locale getLocale(String p_sLocale)
	{
		return Locale.forLanguageTag(p_sLocale.replace('_', '-'));
	}
}
