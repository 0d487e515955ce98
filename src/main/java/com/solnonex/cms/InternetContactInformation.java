/*
 * Holds an email address and a web URL for a contact; each setter flags the object as modified
 * before storing the new value.
 */
package com.solnonex.cms;

public abstract class InternetContactInformation extends ContactInformation {
	private String email = null;
	private String webURL = null;

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.setModified(true);
		this.email = email;
	}

	public String getWebURL() {
		return webURL;
	}

	public void setWebURL(String webURL) {
		this.setModified(true);
		this.webURL = webURL;
	}

}
