package com.ds.lcajappbase.lcajappcmds.command.lcatransition;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

public class Generic
		extends LCABaseCommand
{
	/**
	 * Stacks the lcaTransition dialog on the single selected object, with no parameter string.
	 */
	public void execute(CATSession iSession)
	{
		// stack the dialog with the object from the current selection
		stackSingleObjectDialog(iSession, "lcaTransition", false);
	}
}
