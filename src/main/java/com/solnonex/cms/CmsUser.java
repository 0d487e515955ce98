package com.solnonex.cms;

import com.solnonex.user.User;

/**
 * A user of this application.
 */
public class CmsUser extends User {

		public CmsUser(String id, String password) {
			super(id, password);
		}

		/**
		 * Checks to ensure that the user properties are set correctly. Basically they must
		 * have a non-blank id.
		 * 
		 * @return <CODE>true</CODE> if no errors were recorded, otherwise
		 *         <CODE>false</CODE>.
		 */
		public boolean isValid() {
			// A null, empty or whitespace-only id records error code 1. This method clears nothing
			// first, so errors recorded by earlier calls still count in hasErrors.
			if (this.getId() == null || this.getId().trim().equals(""))
				this.setError(1);
			return !hasErrors();
		}

		/**
		 * Not supported for this user.
		 * 
		 * @throws Exception
		 */
		public void generateKey() throws Exception {
			throw new UnsupportedOperationException();
		}
	}
