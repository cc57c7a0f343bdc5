/*
 * Stand-in for the host framework's item translator: the label that a combo shows for an item.
 */
package com.dassault_systemes.catjdialog;

public interface CATITranslator
{
	public String translate(CATDialog p_oSource, String p_sKey);
}
