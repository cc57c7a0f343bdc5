/*
 * Stand-in for the host framework's table model of objects: one row per object, keyed by its UUID,
 * showing its name, its type and the other attributes of the display type that it has.
 */
package com.dassault_systemes.pprnblcabase.model;

import com.dassault_systemes.catjdialog.CATTable;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebType;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;

public class ENOVDataPPRTableModel
{
	public final String[]	_keys;
	public final String[]	_rows;

	public ENOVDataPPRTableModel(CATTable p_oTable, String p_sDisplayType, ENOVIDataObject[] p_oObjects, ENOVILogonToken p_oToken)
	{
		ENOVWebType	np_oDisplayType	= ENOVWebType.getWebType(p_sDisplayType);
		String[]	np_sAttributes	= (np_oDisplayType == null) ? new String[0] : np_oDisplayType.getAttributes();
		_keys	= new String[p_oObjects.length];
		_rows	= new String[p_oObjects.length];
		for (int i=0; i<p_oObjects.length; i++)
		{
			_keys[i] = p_oObjects[i].getObjectUUID();
			_rows[i] = p_oObjects[i].getObjectName() + " (" + p_oObjects[i].getObjectType() + ")";
			for (int j=0; j<np_sAttributes.length; j++)
			{
				if (!np_sAttributes[j].equals("V_name") && (p_oObjects[i].getAttrString(np_sAttributes[j]) != null))
				{
					_rows[i] += " " + np_sAttributes[j] + "=" + p_oObjects[i].getAttrString(np_sAttributes[j]);
				}
			}
		}
	}
}
