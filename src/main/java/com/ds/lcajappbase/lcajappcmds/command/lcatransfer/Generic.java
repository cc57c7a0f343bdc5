/*
 * Opens the "lcaTransfer" dialog for the selected object, passing flags that subclasses can switch
 * off by overriding the three hooks.
 */
package com.ds.lcajappbase.lcajappcmds.command.lcatransfer;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

public class Generic  extends LCABaseCommand
{
	
	public void execute(CATSession iSession)
	{
		
		// With the default hooks this yields "showPerson=true;showEmail=true;showComment=true".
		String iParameters = "showPerson="+String.valueOf(showPerson())+";showEmail="+String.valueOf(showEmail())+";showComment="+String.valueOf(showComment());

		stackSingleObjectDialog(iSession, "lcaTransfer", iParameters, false);
	}

	protected boolean showEmail() {
		return true;
	}

	protected boolean showComment() {
		return true;
	}
	
	protected boolean showPerson() {
		return true;
	}
}
