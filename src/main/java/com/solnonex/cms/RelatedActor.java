package com.solnonex.cms;

import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.annotations.xml.XmlAttribute;
import com.solnonex.annotations.xml.XmlRootElement;

/**
 * Abstract, so only subclasses are created, and validation comes from AnnotationValidator.
 * ActorId, Id, Name, OrganizationCode and Type are marked required; NCIC and OrganizationName are
 * optional.
 */
@XmlRootElement(name="RelatedActor")
public abstract class RelatedActor extends AnnotationValidator {
	
	/**
	 * ActorId and Id are separate required attributes, and neither is derived from the other here.
	 * Values are stored as given, with no trimming or format checks.
	 */
	private  String actorId;
	private  String id;
	private  String ncic;
	private  String name;
	private  String organizationCode;
	private  String organizationName;
	private  String type;

	/**
	 * Gets the value of the actorId property.
	 * 
	 */
	@XmlAttribute(name="ActorId", required=true)
	public String getActorId() {
		return actorId;
	}

	/**
	 * Sets the value of the actorId property.
	 * 
	 */
	public void setActorId(String value) {
		this.actorId = value;
	}

	/**
	 * Gets the value of the id property.
	 * 
	 */
	@XmlAttribute(name="Id", required=true)
	public String getId() {
		return id;
	}

	/**
	 * Sets the value of the id property.
	 * 
	 */
	public void setId(String value) {
		this.id = value;
	}

	/**
	 * Gets the value of the ncic property.
	 * 
	 */
	@XmlAttribute(name="NCIC")
	public String getNCIC() {
		// The attribute and the accessors spell NCIC in capitals while the field is lower case.
		// Keep the getter name in step with the setter if either changes.
		return ncic;
	}

	/**
	 * Sets the value of the ncic property.
	 * 
	 */
	public void setNCIC(String value) {
		this.ncic = value;
	}

	/**
	 * Gets the value of the name property.
	 * 
	 */
	@XmlAttribute(name="Name", required=true)
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 */
	public void setName(String value) {
		this.name = value;
	}

	/**
	 * Gets the value of the organizationCode property.
	 * 
	 */
	@XmlAttribute(name="OrganizationCode", required=true)
	public String getOrganizationCode() {
		return organizationCode;
	}

	/**
	 * Sets the value of the organizationCode property.
	 * 
	 */
	public void setOrganizationCode(String value) {
		this.organizationCode = value;
	}

	/**
	 * Gets the value of the organizationName property.
	 * 
	 */
	@XmlAttribute(name="OrganizationName")
	public String getOrganizationName() {
		return organizationName;
	}

	/**
	 * Sets the value of the organizationName property.
	 * 
	 */
	public void setOrganizationName(String value) {
		this.organizationName = value;
	}

	/**
	 * Gets the value of the type property.
	 * 
	 */
	@XmlAttribute(name="Type", required=true)
	public String getType() {
		return type;
	}

	/**
	 * Sets the value of the type property.
	 * 
	 */
	public void setType(String value) {
		this.type = value;
	}

}
