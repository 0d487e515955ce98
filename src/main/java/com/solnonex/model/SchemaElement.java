/*
 * Wraps an XML Schema element declaration and walks the schema tree from it. It reads the name and
 * maxOccurs, and lists the attribute declarations and child element declarations of the
 * declaration's complexType, each as a new wrapper sharing the same SchemaDocument. Namespace,
 * child and attribute lookups are overridden to read the wrapped element. When the declaration's
 * type names a global complexType, that type is moved into the wrapped element before its children
 * are read.
 */
package com.solnonex.model;

import java.util.List;
import java.util.Vector;

import org.jdom.Element;
import org.jdom.Namespace;

public class SchemaElement extends Element {

	/**
	 * The real declaration; every lookup in this class reads from it rather than from this
	 * object's own JDOM content.
	 */
	private Element element;
	private SchemaDocument schemaDocument;
	
	public SchemaElement(SchemaDocument schemaDocument, Element element) {
		this.schemaDocument = schemaDocument;
		this.element = element;
	}
	
	@SuppressWarnings("unchecked")
	public List<SchemaAttribute> getSchemaAttributes() throws SchemaException {
		List<SchemaAttribute> schemaAttributeList = new Vector<SchemaAttribute>();
		// setContent replaces all existing content of the declaration with the global complexType,
		// so the getChild below finds it. With type set to AddressType, the AddressType
		// complexType becomes the only child.
		if (getAttributeValue("type") != null && getSchemaDocument().hasType(getAttributeValue("type"))) {
			element.setContent(getSchemaDocument().getGlobalType(getAttributeValue("type"))); 
		}
		Element complexTypeElement = getChild("complexType", getNamespace());
		if (complexTypeElement != null) {
			// Only attribute declarations directly under complexType are collected.
			List complexTypeElementAttributeChildList = complexTypeElement.getChildren("attribute", getNamespace());
			for (int complexTypeElementAttributeChild = 0;complexTypeElementAttributeChild < complexTypeElementAttributeChildList.size(); complexTypeElementAttributeChild++) {
				schemaAttributeList.add(new SchemaAttribute((Element)complexTypeElementAttributeChildList.get(complexTypeElementAttributeChild)));
			}
		}
		return schemaAttributeList;
	}
	
	/**
	 * Returns the name attribute of the declaration rather than the tag name that Element.getName
	 * would give.
	 */
	public String getName() {
		return getAttributeValue("name");
	}
	
	/**
	 * A missing maxOccurs or unbounded gives Integer.MAX_VALUE, 3 gives 3, and any other
	 * non-numeric text throws a NumberFormatException.
	 */
	public int getMaxOccurs() {
		String maxOccurs = getAttributeValue("maxOccurs");
		if (maxOccurs == null || maxOccurs.equals("unbounded")) {
			return Integer.MAX_VALUE;
		} else {
			return Integer.parseInt(maxOccurs);
		}
	}

	@SuppressWarnings("unchecked")
	public List<SchemaElement> getSchemaChildren() {
		List<SchemaElement> schemaChildrenList = new Vector<SchemaElement>();
		if (getAttributeValue("type") != null && getSchemaDocument().hasType(getAttributeValue("type"))) {
			element.setContent(getSchemaDocument().getGlobalType(getAttributeValue("type"))); 
		}
		Element complexTypeElement = getChild("complexType", getNamespace());
		if (complexTypeElement != null) {
			// Only element declarations directly inside a sequence under complexType are listed,
			// in document order.
			Element sequenceElement = complexTypeElement.getChild("sequence", getNamespace());
			if (sequenceElement != null) {
				List sequenceList = sequenceElement.getChildren("element", getNamespace());
				for (int currentSequenceElement = 0;currentSequenceElement < sequenceList.size() ; currentSequenceElement++ ) {
					Element sequenceElementChild = (Element)sequenceList.get(currentSequenceElement);
					schemaChildrenList.add(new SchemaElement(getSchemaDocument(), sequenceElementChild));
				}
			}
		}
		return schemaChildrenList;
	}

	@Override
	public Namespace getNamespace() {
		return element.getNamespace();
	}

	@Override
	public Element getChild(String name, Namespace namespace) {
		return element.getChild(name, namespace);
	}

	@Override
	public String getAttributeValue(String name) {
		return element.getAttributeValue(name);
	}
	
	public SchemaDocument getSchemaDocument() {
		return schemaDocument;
	}
}
