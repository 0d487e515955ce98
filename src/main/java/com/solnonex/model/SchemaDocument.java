/*
 * Builds a view over a parsed XML Schema: a wrapper around the first top-level element
 * declaration, and an index of top-level complexType elements by their name attribute.
 * SchemaElement uses the index to resolve type references.
 */
package com.solnonex.model;

import java.util.Hashtable;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;

public class SchemaDocument extends Document {
	/**
	 * SchemaAttribute compares element namespaces against this URI through getNamespaceURI.
	 */
	public static final String schemaNamespaceURI = "http://www.w3.org/2001/XMLSchema";
	
	private SchemaElement rootElement = null;
	/**
	 * Hashtable rejects null keys, so a top-level complexType without a name attribute makes the
	 * constructor throw a NullPointerException.
	 */
	private Hashtable globalTypesHashTable = new Hashtable();
	
	@SuppressWarnings("unchecked")
	public SchemaDocument(Document doc) {
		// Takes the first element child in the root's namespace; if there is none, the wrapper
		// holds null.
		rootElement = new SchemaElement(this, doc.getRootElement().getChild("element", doc.getRootElement().getNamespace()));
		  List globalTypesList = doc.getRootElement().getChildren("complexType", doc.getRootElement().getNamespace());
		  for (int currentGlobalType = 0;currentGlobalType < globalTypesList.size() ; currentGlobalType++ ) {
			  globalTypesHashTable.put(((Element)globalTypesList.get(currentGlobalType)).getAttributeValue("name"),
					  				   globalTypesList.get(currentGlobalType));
		  }
	}
	
	public static String getNamespaceURI() {
		return SchemaDocument.schemaNamespaceURI;
	}
	
	public SchemaElement getRootSchemaElement() {
		return rootElement;
	}
	
	public String getRootSchemaElementName() {
		return getRootSchemaElement().getAttributeValue("name");
	}
	
	public boolean hasType(String attributeValue) {
		return globalTypesHashTable.containsKey(attributeValue);
	}
	
	public Element getGlobalType(String attributeValue) {
		// The stored element is detached from its current parent before it is returned, so it can
		// be attached to a new element. It stays in the table, so each later lookup moves the same
		// element again.
		Element originalElement = (Element)globalTypesHashTable.get(attributeValue);
		if (originalElement != null) {
			originalElement.detach();
		}
		return (Element)globalTypesHashTable.get(attributeValue);
	}

}
