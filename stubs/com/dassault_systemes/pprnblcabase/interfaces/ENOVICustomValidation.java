/*
 * Stand-in for the host framework's custom validation of the attributes of a new object.
 */
package com.dassault_systemes.pprnblcabase.interfaces;

import com.dassault_systemes.pprnblcabase.view.AttributesView;

public interface ENOVICustomValidation
{
	public boolean validateDataEntry(AttributesView p_oView);
}
