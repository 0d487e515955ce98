/*
 * Wraps an XML Schema attribute declaration element so that its name and its use setting can be
 * read through the JDOM Attribute type. Both come from the wrapped element rather than from
 * inherited Attribute state.
 */
package com.solnonex.model;

import org.jdom.Attribute;
import org.jdom.Element;

public class SchemaAttribute extends Attribute {
	
	Element attributeElement;
	
	public SchemaAttribute(Element attributeElement) throws SchemaException {
		if (!attributeElement.getName().equals("attribute") && !attributeElement.getNamespace().getURI().equals(SchemaDocument.getNamespaceURI())) {
			throw new SchemaException(attributeElement.getName() + " not an Attribute Element");
		}
		this.attributeElement = attributeElement;
	}
	
	@Override
	public String getName() {
		return attributeElement.getAttributeValue("name");
	}
	
	/**
	 * True only when use is optional in any letter case; a missing use gives false.
	 */
	public boolean isOptional() {
		boolean isOptional = false;
		String value = attributeElement.getAttributeValue("use");
		if (value != null && value.equalsIgnoreCase("optional")) {
			isOptional = true;
		}
		return isOptional;
	}

}
