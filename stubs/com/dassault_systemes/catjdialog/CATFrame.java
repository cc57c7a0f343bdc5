/*
 * Stand-in for the host framework's frame: a widget that holds other widgets, its kids.
 */
package com.dassault_systemes.catjdialog;

import java.util.Vector;

public class CATFrame extends CATDialog
{
	Vector	_kids	= new Vector();

	public void addKid(CATDialog p_oKid, String p_sName)
	{
		p_oKid._parent	= this;
		p_oKid._name	= p_sName;
		_kids.addElement(p_oKid);
	}

	public void removeAllKids()
	{
		_kids.removeAllElements();
	}

	CATDialog find(String p_sName)
	{
		for (int i=0; i<_kids.size(); i++)
		{
			if (((CATDialog)_kids.elementAt(i))._name.equals(p_sName))
			{
				return (CATDialog)_kids.elementAt(i);
			}
		}
		return super.find(p_sName);
	}

	public String toString()
	{
		StringBuffer	np_sbText	= new StringBuffer(super.toString());
		for (int i=0; i<_kids.size(); i++)
		{
			np_sbText.append("\n      " + _kids.elementAt(i));
		}
		return np_sbText.toString();
	}
}
