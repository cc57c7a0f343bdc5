/*
 * Stand-in for the host framework's custom view of the attributes of a new object.
 */
package com.dassault_systemes.pprnblcabase.interfaces;

import com.dassault_systemes.catjdialog.CATFrame;
import com.dassault_systemes.pprnblcabase.view.AttributesView;

public interface ENOVICustomView
{
	public void renderInFrame(CATFrame p_oFrame, AttributesView p_oView);
}
