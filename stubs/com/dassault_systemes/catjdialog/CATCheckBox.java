/*
 * Stand-in for the host framework's check box.
 */
package com.dassault_systemes.catjdialog;

public class CATCheckBox extends CATDialog
{
	boolean	_state;

	public boolean getState()
	{
		return _state;
	}

	public void setState(boolean p_bState)
	{
		_state = p_bState;
	}

	public void setValue(String[] p_sValues)
	{
		_state = Boolean.parseBoolean(p_sValues[0]);
	}

	public String toString()
	{
		return super.toString() + " state=" + _state;
	}
}
