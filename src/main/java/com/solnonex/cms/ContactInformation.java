package com.solnonex.cms;

import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.annotations.xml.XmlAttribute;

/**
 * <p>
 * Non-persistent object - contains various informational type attributes associated with
 * a person.
 * </p>
 * 
 */

public abstract class ContactInformation extends AnnotationValidator {
	/**
	 * Types of locations for contact addresses.
	 * 
	 */
	public enum ContactInformationType {
		/**
		 * These names are the values of the Type attribute, so renaming a constant changes the
		 * serialised value.
		 */
		HOME, WORK, MOBILE, ALTERNATE, OTHER
	};

	private ContactInformationType contactInformationType;

	/**
	 * Sets the type of contact information and marks this object as modified. The types
	 * allowed are
	 * 
	 * <UL>
	 * <LI>HOME</LI>
	 * <LI>WORK</LI>
	 * <LI>MOBILE</LI>
	 * <LI>ALTERNATE</LI>
	 * <LI>OTHER</LI>
	 * </UL>
	 * 
	 * @param contactInformationType
	 */

	public void setContactInformationType(ContactInformationType contactInformationType) {
		// The object is marked modified on every call, even when the same type is set again.
		this.setModified(true);
		this.contactInformationType = contactInformationType;
	}

	/**
	 * The type takes part in toString and equality and is serialised as the Type attribute.
	 */
	@ToStringInclude
	@XmlAttribute(name = "Type")
	@Equal
	public ContactInformationType getContactInformationType() {
		return contactInformationType;
	}
}
