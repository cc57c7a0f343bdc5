/*
 * Picks the object a copy should act on: from the given object it follows the first "ProductView"
 * relation, then that view's first "Configurable" relation. It returns the given object if either
 * lookup is null or empty. A static factory hands out one shared instance.
 */
package com.ds.lcajappbase.lcajappcmds.controller.logic.cutcopy;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;

public class CopyLogicConfigurableImpl implements CopyLogicIF {

	protected static CopyLogicIF _inst = null;

	public CopyLogicConfigurableImpl() {
	}
	
	/**
	 * Builds the instance on the first call and returns that same instance on every later call.
	 */
	public static CopyLogicIF CreateCopyLogicIF() {
		if (_inst == null) {
			_inst = new CopyLogicConfigurableImpl();
		}
		return _inst;
	}
	
	// Copies the Configurable of the first related ProductView, falling back to the object itself.
	public ENOVIDataObject getCopiedObject(ENOVIDataObject obj) {
		ENOVIDataObject[] prodArray = obj.getRelatedObjects("ProductView");
		
		// A null or empty result returns the original object, so callers always get a non-null
		// object when obj is non-null.
		if(	null != prodArray && 0 != prodArray.length) {
			ENOVIDataObject[] configurableArray = prodArray[0].getRelatedObjects("Configurable");
			
			if(	null != configurableArray && 0 < configurableArray.length) {
				
				return configurableArray[0];					
				
			} else {				
				return obj;
			}
			
		} else {			
			return obj;
		}
	}

}
