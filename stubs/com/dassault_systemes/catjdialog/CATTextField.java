/*
 * Stand-in for the host framework's text field.
 */
package com.dassault_systemes.catjdialog;

public class CATTextField extends CATDialog
{
	String	_text	= "";

	public String getText()
	{
		return _text;
	}

	public void setValue(String[] p_sValues)
	{
		_text = String.join(" ", p_sValues);
	}

	public String toString()
	{
		return super.toString() + " text=\"" + _text + "\"";
	}
}
