/*
 * Records when and by whom something was last changed, as a timestamp and a user, and marks itself
 * modified whenever either is set.
 */
package com.solnonex.cms;

import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.user.User;

import java.sql.Timestamp;

public abstract class ModificationInformation extends AnnotationValidator {
	private Timestamp lastModifyTimestamp = null;
	private User lastModifyUser = null;

	public Timestamp getLastModifyTimestamp() {
		return lastModifyTimestamp;
	}

	public void setLastModifyTimestamp(Timestamp lastModifyTimestamp) {
		// The flag is set unconditionally, even when the same value is passed again.
		this.setModified(true);
		this.lastModifyTimestamp = lastModifyTimestamp;
	}

	public User getLastModifyUser() {
		return lastModifyUser;
	}

	public void setLastModifyUser(User lastModifyUser) {
		this.setModified(true);
		this.lastModifyUser = lastModifyUser;
	}
	
}
