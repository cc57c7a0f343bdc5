/*
 * Stand-in for the host framework's attribute view: one text field per attribute of the type, named
 * after it, a mandatory one marked "*" and checked.
 */
package com.dassault_systemes.pprnblcabase.view;

import com.dassault_systemes.catjdialog.CATFrame;
import com.dassault_systemes.catjdialog.CATTextField;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebType;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIType;

public class AttributesView
{
	ENOVWebType		_type;
	String[]		_attributes;
	CATTextField[]	_fields;

	public AttributesView(ENOVIType p_oType, ENOVILogonToken p_oToken)
	{
		_type		= (ENOVWebType)p_oType;
		_attributes	= _type.getAttributes();
		_fields		= new CATTextField[_attributes.length];
	}

	public void renderInFrame(CATFrame p_oFrame)
	{
		for (int i=0; i<_attributes.length; i++)
		{
			_fields[i] = new CATTextField();
			p_oFrame.addKid(_fields[i], _attributes[i]);
			_fields[i].setTitle(_attributes[i] + (_type.isMandatory(_attributes[i]) ? " *" : ""));
		}
	}

	/**
	 * False when a mandatory attribute is empty or blank.
	 */
	public boolean defaultDataEntryValidation()
	{
		for (int i=0; i<_attributes.length; i++)
		{
			if (_type.isMandatory(_attributes[i]) && _fields[i].getText().trim().isEmpty())
			{
				return false;
			}
		}
		return true;
	}

	public void updateDataObject(ENOVIDataObject p_oObject, ENOVIType p_oType)
	{
		for (int i=0; i<_attributes.length; i++)
		{
			p_oObject.setAttrString(_attributes[i], _fields[i].getText());
		}
	}
}
