/*
 * Validator tied to the asc_secgrp_rul table whose check always passes.
 */
package com.solnonex.user.security;

import com.solnonex.annotations.validation.Validator;

public class SecurityGroupRule extends Validator {
	public static final String TABLE = "asc_secgrp_rul";

	public boolean isValid() {
		return true;
	}

}
