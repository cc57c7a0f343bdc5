/*
 * Stand-in for the host framework's table: the rows of its key model, and the selected keys. The
 * selection mode is 0 for none, 1 for one row, 2 for several.
 */
package com.dassault_systemes.catjdialog;

import com.dassault_systemes.pprnblcabase.model.ENOVDataPPRTableModel;

import java.util.Arrays;

public class CATTable extends CATDialog
{
	ENOVDataPPRTableModel	_model;
	int						_mode		= 1;
	String[]				_selected	= new String[0];

	public void setKeyModel(ENOVDataPPRTableModel p_oModel)
	{
		_model		= p_oModel;
		_selected	= new String[0];
	}

	public String[] getSelectedKeys()
	{
		return _selected;
	}

	public void setMultipleSelection(boolean p_bMultiple)
	{
		_mode = p_bMultiple ? 2 : 1;
	}

	public void setSelectionMode(int p_iMode)
	{
		_mode = p_iMode;
	}

	public void setValue(String[] p_sKeys)
	{
		if ((_mode < 2) && (p_sKeys.length > _mode))
		{
			throw new IllegalArgumentException(_name + " takes " + _mode + " selected row(s) at most");
		}
		for (int i=0; i<p_sKeys.length; i++)
		{
			if (!Arrays.asList(_model._keys).contains(p_sKeys[i]))
			{
				throw new IllegalArgumentException(_name + " has no row " + p_sKeys[i]);
			}
		}
		_selected = p_sKeys;
	}

	public String toString()
	{
		StringBuffer	np_sbText	= new StringBuffer(super.toString() + " selection mode " + _mode);
		for (int i=0; (_model != null) && (i<_model._keys.length); i++)
		{
			np_sbText.append("\n      " + (Arrays.asList(_selected).contains(_model._keys[i]) ? "[x] " : "[ ] ") + _model._keys[i] + "  " + _model._rows[i]);
		}
		return np_sbText.toString();
	}
}
