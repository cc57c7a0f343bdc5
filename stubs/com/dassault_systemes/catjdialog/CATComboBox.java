/*
 * Stand-in for the host framework's combo box: its items, each shown through the item translator,
 * and the selected one. Setting the items selects the first.
 */
package com.dassault_systemes.catjdialog;

import java.util.Arrays;
import java.util.Vector;

public class CATComboBox extends CATDialog
{
	Vector			_items	= new Vector();
	String			_selection;
	CATITranslator	_translator;

	public void setItemTranslator(CATITranslator p_oTranslator)
	{
		_translator = p_oTranslator;
	}

	public CATITranslator getItemTranslator()
	{
		return _translator;
	}

	public void setItems(String[] p_sItems)
	{
		_items		= new Vector(Arrays.asList(p_sItems));
		_selection	= (p_sItems.length > 0) ? p_sItems[0] : null;
	}

	public void setItemList(String[] p_sItems)
	{
		setItems(p_sItems);
	}

	public String[] getItemList()
	{
		return (String[])_items.toArray(new String[0]);
	}

	public void addItem(String p_sItem)
	{
		_items.addElement(p_sItem);
		if (_selection == null)
		{
			_selection = p_sItem;
		}
	}

	/**
	 * Selects an item; a value that is no item leaves the selection as it was.
	 */
	public void setSelection(String p_sItem)
	{
		if (_items.contains(p_sItem))
		{
			_selection = p_sItem;
		}
	}

	public String getSelection()
	{
		return _selection;
	}

	String label(String p_sItem)
	{
		return (_translator == null) ? p_sItem : _translator.translate(this, p_sItem);
	}

	/**
	 * Selects the item that the value names, or whose label it is.
	 */
	public void setValue(String[] p_sValues)
	{
		String	np_sValue	= String.join(" ", p_sValues);
		for (int i=0; i<_items.size(); i++)
		{
			String	np_sItem	= (String)_items.elementAt(i);
			if (np_sItem.equals(np_sValue) || label(np_sItem).equals(np_sValue))
			{
				_selection = np_sItem;
				return;
			}
		}
		throw new IllegalArgumentException(_name + " has no item " + np_sValue);
	}

	public String toString()
	{
		StringBuffer	np_sbText	= new StringBuffer(super.toString() + " items=[");
		for (int i=0; i<_items.size(); i++)
		{
			String	np_sItem	= (String)_items.elementAt(i);
			np_sbText.append(((i > 0) ? ", " : "") + np_sItem + (label(np_sItem).equals(np_sItem) ? "" : " \"" + label(np_sItem) + "\""));
		}
		return np_sbText.append("] selection=" + _selection).toString();
	}
}
