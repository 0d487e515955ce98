/*
 * Supplies validation states for requiredStateNames; by default a single state becomes a
 * one-element set, and a null state gives null.
 */
package com.solnonex.annotations.validation;

import java.util.EnumSet;

public interface StatefulValidationInterface {

	Enum getValidationState();
	
	default EnumSet getValidationStates(){
		Enum e = this.getValidationState();
		if (e != null) {
			return EnumSet.of(e);
		}
		return null;
	}

}
