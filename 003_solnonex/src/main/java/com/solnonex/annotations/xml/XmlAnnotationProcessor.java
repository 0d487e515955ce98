/*
 * Converts objects to JDOM XML and back by reflection over their XmlAttribute, XmlElement and
 * XmlValue annotations. Export names the root after the nearest class carrying XmlRootElement. The
 * recursive export then writes annotated attributes, then child elements in propOrder or table
 * order, then, for AnnotationModel and AnnotationValidator objects, their flags, where clause,
 * control map and error messages. processElement and processAttribute send single values to text,
 * collections and maps to the iterate helpers, and other objects to an XmlValue member or a nested
 * export. marshallElement reads the same layout into an existing instance, creating nested objects
 * through no-argument constructors and converting text with getPrimitiveInstance, while the
 * per-instance maxDepth bounds how deep export writes nested objects.
 */
package com.solnonex.annotations.xml;

import com.solnonex.annotations.AnnoationControlMap;
import com.solnonex.annotations.AnnotationConstants;
import com.solnonex.annotations.AnnotationMap;
import com.solnonex.annotations.AnnotationModel;
import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.annotations.validation.ErrorMessage;
import com.solnonex.annotations.validation.Validateable;
import com.solnonex.components.ScreenConstants;
import com.solnonex.configuration.Application;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Verifier;

public class XmlAnnotationProcessor {
	/**
	 * Written by export only when the model's where clause is non-null; marshallElement compares
	 * incoming attribute names against this same text to restore it.
	 */
	public static final String WHERECLAUSE_ATTRIBUTE_NAME = "SQLAnnotationWhereClauseOverride";
	/**
	 * Names of the four nested levels of a serialized control map: the map, one field element per
	 * variable name, one constant element per constant, and one value element per string;
	 * marshallElement checks only the outer name and reads the inner levels by position.
	 */
	public static final String ANNOTATIONCONTROLMAP_ELEMENT_NAME = "AnnotationControlMap";
	public static final String ANNOTATIONCONTROLMAPFIELD_ELEMENT_NAME = "AnnotationControlMapField";
	public static final String ANNOTATIONCONTROLMAPFIELDCONSTANT_ELEMENT_NAME = "AnnotationControlMapFieldConstant";
	public static final String ANNOTATIONCONTROLMAPFIELDCONSTANTVALUE_ELEMENT_NAME = "AnnotationControlMapFieldConstantValue";
	
	/**
	 * Carries the runtime class's canonical name on collection items and object map values;
	 * marshallElement uses it on collection items to pick a subclass of the declared element type
	 * and skips it as an attribute elsewhere.
	 */
	private static final String OBJECTTYPE_ATTRIBUTENAME = "ObjectType";
	/**
	 * Wrapper for map entries whose key is not a legal XML attribute name; the key then travels in
	 * a key attribute.
	 */
	private static final String MAPENTRY_ELEMENT_NAME = "MapEntry";
	/**
	 * Public and mutable, but read only when an instance is created, so changing it later leaves
	 * existing processors at the limit they copied.
	 */
	public static int MAX_DEPTH = 10;

	/**
	 * Nesting limit for objects: export(Object) starts at depth 0 and each export call adds one,
	 * so with the default 10 the root and nine nested object levels are written out and deeper
	 * objects are not expanded.
	 */
	private int maxDepth = MAX_DEPTH;

	/**
	 * Builds a new Document whose root element takes the XmlRootElement name of the closest
	 * annotated class in the hierarchy, or that class's simple name when the name is the
	 * ##default## marker, or the object's own simple name when no class is annotated; it then
	 * fills the root through the recursive export at depth 0. Example: an unannotated subclass of
	 * a class annotated with name order exports under an order root.
	 */
	@SuppressWarnings("unchecked")
	public final Document export(Object rootObject) throws Exception {
		Document document = new Document();

		Class rootClass = rootObject.getClass();

		if (!rootClass.isAnnotationPresent(XmlRootElement.class)) {
			// Empty-bodied loop: climbs superclasses until one carries XmlRootElement or the chain
			// runs out and rootClass becomes null.
			for (
					rootClass = rootClass.getSuperclass();
					rootClass != null && !rootClass.isAnnotationPresent(XmlRootElement.class);
					rootClass = rootClass.getSuperclass()
					);
		}
		// Null means no annotated ancestor, so the runtime class is restored and the else branch
		// below names the root after it.
		if( rootClass == null ) {
			rootClass = rootObject.getClass();
		}
		
		if (rootClass.isAnnotationPresent(XmlRootElement.class)) {
			String elementName = ((XmlRootElement) rootClass.getAnnotation(XmlRootElement.class)).name();
			if (elementName.equals("##default##")) {
				elementName = rootClass.getSimpleName();
			}
			document.setRootElement(new Element(elementName));
		} else {
			document.setRootElement(new Element(rootClass.getSimpleName()));

		}
		export(rootObject, document.getRootElement(), 0);

		return document;
	}

	/**
	 * Writes one object's content into an element that already exists, in a fixed order: annotated
	 * attributes, then child elements, then AnnotationModel state, then validation errors. Nested
	 * objects re-enter here through processElement and the iterate helpers, each call one level
	 * deeper.
	 */
	@SuppressWarnings("unchecked")
	public final void export(Object rootObject, Element rootElement, int depth)
												throws Exception {
		// Incremented on entry, so every child processed below sees one more than this call
		// received; this count is what processElement and the iterate helpers compare against
		// maxDepth.
		depth++;
		/*
		 * XmlValue field or property basically means no attributes or child elements will be processed for the annotated field or property
		 */
		Hashtable<String, AnnotationMap<?>> attributes = AnnotationConstants.getAmHashtable(XmlAttribute.class, rootObject.getClass());
		// Both tables come from AnnotationConstants for the runtime class; element lookups below
		// use lowercased member names as keys.
		Hashtable<String, AnnotationMap<?>> elements = AnnotationConstants.getAmHashtable(XmlElement.class, rootObject.getClass());

		/*
		 * XML Attributes
		 */
		for (Enumeration<AnnotationMap<?>> e = attributes.elements(); e.hasMoreElements();) {
			AnnotationMap<XmlAttribute> attributeAnnotationMap = (AnnotationMap<XmlAttribute>) e.nextElement();
			// Entries without an XmlAttribute annotation are skipped; the ##default## marker falls
			// back to the member's own name.
			if (attributeAnnotationMap.getAnnotation() != null) {
				String fieldName = attributeAnnotationMap.getAnnotation().name();
				if (fieldName.equals("##default##")) {
					fieldName = attributeAnnotationMap.getName();
				}
				// Null values write no attribute, so on import a missing attribute leaves the
				// target member untouched.
				processAttribute(attributeAnnotationMap.getValue(rootObject), fieldName,rootElement,attributeAnnotationMap.getAnnotation().format());
			}
		}

		/*
		 * XML Elements
		 * these follow the prop order tag of the object being exported
		 */
		Class rootClass = rootObject.getClass();
		// Same superclass search as in export(Object), repeated because nested objects arrive here
		// directly and need their own propOrder.
		if (!rootClass.isAnnotationPresent(XmlRootElement.class)) {
			for (
					rootClass = rootClass.getSuperclass();
					rootClass != null && !rootClass.isAnnotationPresent(XmlRootElement.class);
					rootClass = rootClass.getSuperclass()
					);
		}
		if( rootClass == null ) {
			rootClass = rootObject.getClass();
		}

		// A non-empty propOrder fixes both the order and the set of child elements, so members not
		// listed are not written. Without it every annotated member is written in the Hashtable's
		// enumeration order, which is unspecified.
		if (rootClass.getAnnotation(XmlRootElement.class) != null && ((XmlRootElement) rootClass.getAnnotation(XmlRootElement.class)).propOrder().length != 0) {
			String[] fieldNames = ((XmlRootElement) rootClass.getAnnotation(XmlRootElement.class)).propOrder();
			for (String fieldName : fieldNames) {
				// propOrder names are lowercased to match the table's keys, so ItemList and
				// itemlist find the same member.
				AnnotationMap<XmlElement> elementAnnotationMap = (AnnotationMap<XmlElement>) elements.get(fieldName.toLowerCase());
				if( elementAnnotationMap.getAnnotation() != null ) {
					fieldName = elementAnnotationMap.getAnnotation().name();
					if (fieldName.equals("##default##")) {
						fieldName = elementAnnotationMap.getName();
					}
					processElement(elementAnnotationMap.getValue(rootObject), fieldName,rootElement,depth,elementAnnotationMap.getAnnotation().format());
				}
			}
		} else {
			for (Enumeration<AnnotationMap<?>> e = elements.elements(); e.hasMoreElements();) {
				AnnotationMap<XmlElement> elementAnnotationMap = (AnnotationMap<XmlElement>) e.nextElement();
				if( elementAnnotationMap.getAnnotation() != null ) {
					String fieldName = elementAnnotationMap.getAnnotation().name();
					if (fieldName.equals("##default##")) {
						fieldName = elementAnnotationMap.getName();
					}
					processElement(elementAnnotationMap.getValue(rootObject), fieldName,rootElement,depth,elementAnnotationMap.getAnnotation().format());
				}
			}
		}
		// Model state is written as attributes new and modified holding true or false, which
		// marshallElement reads back with getBooleanValue; the control map element is added even
		// when it ends up empty.
		if (rootObject instanceof AnnotationModel) {
			AnnotationModel annotationModelObject = (AnnotationModel) rootObject;
			rootElement.setAttribute("new",annotationModelObject.isNew()+"");
			rootElement.setAttribute("modified",annotationModelObject.isModified()+"");
			if( annotationModelObject.getWhereClause() != null ) {
				rootElement.setAttribute(WHERECLAUSE_ATTRIBUTE_NAME,annotationModelObject.getWhereClause());			
			}
			Element acmElement = new Element(ANNOTATIONCONTROLMAP_ELEMENT_NAME);
			rootElement.addContent(acmElement);
			
			// Example: variable price with one constant holding two strings becomes one field
			// element named price, one constant element named after the constant, and two value
			// elements carrying the strings as text.
			HashMap<String,HashMap<AnnoationControlMap.AnnotationVariablesConstants,String[]>> annotationVariables = ((AnnotationModel)rootObject).getAnnotationControlMap().getAnnotationVariables();
			Set<Map.Entry<String,HashMap<AnnoationControlMap.AnnotationVariablesConstants,String[]>>> annotationVariablesSet = annotationVariables.entrySet();
			for(Map.Entry<String,HashMap<AnnoationControlMap.AnnotationVariablesConstants,String[]>> annotationVariablesEntry : annotationVariablesSet) {
				Element acmfElement = new Element(ANNOTATIONCONTROLMAPFIELD_ELEMENT_NAME);
				acmfElement.setAttribute("name",annotationVariablesEntry.getKey());
				HashMap<AnnoationControlMap.AnnotationVariablesConstants,String[]> annotationConstantHashMap = annotationVariablesEntry.getValue();
				Set<Map.Entry<AnnoationControlMap.AnnotationVariablesConstants,String[]>> annotationConstantHashMapSet = annotationConstantHashMap.entrySet();
				for(Map.Entry<AnnoationControlMap.AnnotationVariablesConstants,String[]> annotationConstantHashMapEntry : annotationConstantHashMapSet) {
					Element acmfcElement = new Element(ANNOTATIONCONTROLMAPFIELDCONSTANT_ELEMENT_NAME);
					acmfcElement.setAttribute("name", annotationConstantHashMapEntry.getKey().toString());
					String[] values = annotationConstantHashMapEntry.getValue();
					for(String value : values) {
						Element acmfcvElement = new Element(ANNOTATIONCONTROLMAPFIELDCONSTANTVALUE_ELEMENT_NAME);
						acmfcvElement.addContent(value);
						acmfcElement.addContent(acmfcvElement);
					}
					// Constants without values, and fields with no constant left, are dropped;
					// marshallElement likewise skips empty value lists.
					if( acmfcElement.getContentSize() != 0 ) {
						acmfElement.addContent(acmfcElement);						
					}
				}
				if( acmfElement.getContentSize() != 0 ) {
					acmElement.addContent(acmfElement);
				}
			}
			
		}
		// Errors are written only when the count is non-zero; errorClass comes from the first
		// message's enum, and each error attribute holds the enum constant's toString, which
		// marshallElement later passes to Enum.valueOf.
		if ((rootObject instanceof AnnotationValidator)
				&& ((AnnotationValidator) rootObject).getErrorCount() != 0) {
			Element aeElement = new Element("AnnotationErrors");
			rootElement.addContent(aeElement);
			Vector<ErrorMessage> em = ((AnnotationValidator) rootObject).getErrorMessageVector();
			aeElement.setAttribute("errorClass", em.firstElement().getErrorEnum().getDeclaringClass().getCanonicalName());
			for (ErrorMessage e : em) {
				Element emElement = new Element("ErrorMessage");
				aeElement.addContent(emElement);
				emElement.setAttribute("reason", e.getReason());
				emElement.setAttribute("message", e.getMessage());
				emElement.setAttribute("error", e.getErrorEnum().toString());
			}
		}
	} 

	//handle String as a primitive
	@SuppressWarnings("unchecked")
	private void processElement(Object object, String fieldName, Element rootElement, int depth, String format) throws Exception {
		//Hashtable.get will return null if it is not found
		if( object == null ) { return; }
		// Single values become an element with toString text. A format of the form
		// pattern##split##replacement is applied with replaceAll, so the pattern is a regular
		// expression, and a format without the separator makes the strings[1] lookup throw.
		// Example: pattern \. with a comma as replacement turns 3.5 into 3,5.
		Element element;
		
		// Dates are written with Date.toString here, not with the ScreenConstants formats that
		// processAttribute uses.
		if (isPrimitive(object)) {
			object = object.toString();
			if( !format.equals("##default##") ) {
				String[] strings = format.split("##split##");
				object = ((String)object).replaceAll(strings[0], strings[1]);
			}
			rootElement.addContent(element = new Element(fieldName));
			element.addContent((String)object);			
		} else { //not a primitive
			// Collections and maps create their own elements under fieldName, so no element is
			// added for them here.
			if (java.util.Collection.class.isAssignableFrom(object.getClass())) {																						
				iterateThroughCollection(fieldName, rootElement, (Collection) object, depth);
			} else if (java.util.Map.class.isAssignableFrom(object.getClass())) {
				iterateThroughMap(fieldName, rootElement, (Map) object, depth);
			} else {
				// Other objects: a member annotated XmlValue supplies the text; when there is none
				// or it returns null, the object is exported into the new element as long as depth
				// is below maxDepth.
				String xmlValue = getXmlValue(object);
				if( xmlValue != null && !format.equals("##default##") ) {
					String[] strings = format.split("##split##");
					xmlValue = xmlValue.replaceAll(strings[0], strings[1]);
				}
				rootElement.addContent(element = new Element(fieldName));
				if( xmlValue == null && depth < maxDepth ) {
					export(object, element, depth);
				} else {
					element.addContent(xmlValue);
				}
			}
		}
	}

	/**
	 * Attributes hold only text, so a nested object is written only through its XmlValue member
	 * and is otherwise omitted. Without a format, Timestamp is tested before Date because it is a
	 * Date subclass and gets the date-time format; other single values use toString.
	 */
	private void processAttribute(Object object, String fieldName, Element rootElement, String format) throws Exception {
		if( object == null ) { return; }
		
		if (isPrimitive(object)) {
			String value = object.toString();
			if( !format.equals("##default##") ) {
				String[] strings = format.split("##split##");
				value = value.replaceAll(strings[0], strings[1]);
			} else {
				if( object instanceof Timestamp ) {
					value = ScreenConstants.defaultDateTimeFormat.format(object);
				} else if ( object instanceof Date ) {
					value = ScreenConstants.defaultDateFormat.format(object);
				}
			}
			rootElement.setAttribute(fieldName, value);
		} else {
			String xmlValue = getXmlValue(object);
			if( xmlValue != null ) {
				if( !format.equals("##default##") ) {
					String[] strings = format.split("##split##");
					xmlValue = xmlValue.replaceAll(strings[0], strings[1]);
				}
				rootElement.setAttribute(fieldName, xmlValue);
			}
		}
	}

	private boolean isPrimitive(Object object) {
		return isPrimitive(object.getClass());
	}

	/**
	 * Decides what counts as a single value: primitive classes, Boolean, String, any Date or
	 * Number subclass, and enums. Such values become text or attributes; everything else is
	 * handled as a nested object, collection or map.
	 */
	private boolean isPrimitive(Class clazz) {
		return clazz.isPrimitive()
				|| (Boolean.class.isAssignableFrom(clazz))
				|| (String.class.isAssignableFrom(clazz))
				|| (Date.class.isAssignableFrom(clazz))
				|| (Number.class.isAssignableFrom(clazz))
				|| (Enum.class.isAssignableFrom(clazz));
		}		

	/**
	 * Adds one sibling element named cName per item directly under rootElement, with no wrapper,
	 * so marshallElement rebuilds the collection one element at a time. Single values become text;
	 * objects get the ObjectType attribute and a nested export, but at maxDepth an empty element
	 * is left. An empty collection adds nothing.
	 */
	@SuppressWarnings("unchecked")
	private void iterateThroughCollection(	String cName,
											Element rootElement, 
											Collection collection,
											int depth) throws Exception {
		Iterator iterator;
		Element collectionElement;
		Object object;
		// Logged at FINER before iterating; a null collection does not reach here because
		// processElement returns early on null.
		Application.logger.log(Level.FINER,cName + " size = " + collection.size());
		if (!collection.isEmpty()) {
			iterator = collection.iterator();
			while (iterator.hasNext()) {
				rootElement.addContent(collectionElement = new Element( cName ));
				object = iterator.next();
				if( isPrimitive(object) ) {
					collectionElement.addContent(object.toString());
				} else {
					if( depth < maxDepth ) {
						collectionElement.setAttribute(OBJECTTYPE_ATTRIBUTENAME,object.getClass().getCanonicalName());
						export(object, collectionElement, depth);
					}
				}
			}
		}
	}

	/**
	 * Writes the whole map as one element named mapName, skipping entries with null values. Single
	 * values become attributes named by the key's toString, so two keys with the same text leave
	 * only the later one; object values become child elements with ObjectType and a nested export
	 * below maxDepth.
	 */
	@SuppressWarnings("unchecked")
	private void iterateThroughMap(String mapName,	Element rootElement, Map map, int depth) throws Exception {
		Iterator iterator = map.keySet().iterator();
		Object keyObject;
		Object valueObject;

		Element mapElement = new Element(mapName);
		rootElement.addContent(mapElement);
		while( iterator.hasNext() ) {
			keyObject = iterator.next();
			valueObject = map.get(keyObject);
			if( valueObject == null ) { continue; }
			// a key that is no XML name (a number, a space) goes into an entry element's key attribute,
			// its value under the name "value"
			String key = keyObject.toString();
			Element keyElement = mapElement;
			// Verifier returns null for a legal name, so only rejected keys are wrapped; example:
			// key 42 yields an entry element whose key attribute is 42.
			if( Verifier.checkAttributeName(key) != null ) {
				keyElement = new Element(MAPENTRY_ELEMENT_NAME).setAttribute("key", key);
				mapElement.addContent(keyElement);
				key = "value";
			}
			if( isPrimitive( valueObject ) ) {
				keyElement.setAttribute(key, (String)valueObject.toString());
			} else  {
				if( depth < maxDepth ) {
					// Each object value goes into its own child element, named by its key.
					Element valueElement = new Element(key);
					keyElement.addContent(valueElement);
					valueElement.setAttribute(OBJECTTYPE_ATTRIBUTENAME,valueObject.getClass().getCanonicalName());
					export(valueObject, valueElement, depth);
				}
			}
		}
	}
	/**
	 *
	 * @param rootObject
	 *            - should be annotated with XmlValue
	 */
	private String getXmlValue(Object rootObject) throws Exception {
		// Public fields are checked before public no-argument methods, and the first member
		// carrying XmlValue wins; getFields and getMethods include inherited members in no
		// guaranteed order. A null member value returns null, which callers treat as no XmlValue
		// at all.
		String xmlValue = null;
		if (rootObject != null) {
			Field fields[] = rootObject.getClass().getFields();
			for (Field field : fields) {
				if (Modifier.isPublic(field.getModifiers())&& (field.isAnnotationPresent(XmlValue.class))) {
					Object value = field.get(rootObject);
					return value == null ? null : value.toString();
				}
			}
			Method methods[] = rootObject.getClass().getMethods();
			for (Method method : methods) {
				if (Modifier.isPublic(method.getModifiers()) 
						&& method.getParameterTypes().length <= 0 
						&& (method.isAnnotationPresent(XmlValue.class))) {
					Object value = method.invoke(rootObject, (Object[]) null);
					return value == null ? null : value.toString();
				}
			}
		}
		return xmlValue;
	}

	public final int getMaxDepth() {
		return maxDepth;
	}

	/**
	 * No range check: zero or a negative limit keeps every nested object from being expanded,
	 * while the root's own attributes and single-value elements are still written.
	 */
	public final void setMaxDepth(int maxDepth) {
		this.maxDepth = maxDepth;
	}	
	
	/**
	 * Fills the given object from an element laid out by export and returns that same object.
	 * Attributes are matched by lowercased name to XmlAttribute members and converted with
	 * getPrimitiveInstance; model flags, where clause and ObjectType are handled by name, and
	 * anything else is reported on standard output. Conversion failures are rethrown with the
	 * target type and member name.
	 */
	@SuppressWarnings("unchecked")
	public Object marshallElement( Object rootObject, Element rootElement ) throws Exception {
		Object returnObject = rootObject;
		Hashtable<String, AnnotationMap<?>> attributes = AnnotationConstants.getAmHashtable(XmlAttribute.class,returnObject.getClass());
		Hashtable<String, AnnotationMap<?>> elements = AnnotationConstants.getAmHashtable(XmlElement.class,returnObject.getClass());
		//Start with the attributes of the root element
		List rootElementAttributes = rootElement.getAttributes();
		for( Object elementObject : rootElementAttributes ) {
			Attribute attribute = (Attribute)elementObject;
			AnnotationMap<XmlAttribute> attributeAnnotationMap = (AnnotationMap<XmlAttribute>) attributes.get(attribute.getName().toLowerCase());
			if( attributeAnnotationMap != null ) {
				try {
					// A value getPrimitiveInstance cannot convert is handed to the mutator as
					// null.
					AnnotationConstants.invokeObjectValueMutator(attributeAnnotationMap, returnObject, getPrimitiveInstance(attributeAnnotationMap.getType(), attribute.getValue()));
				} catch( Exception e ) {
					e.printStackTrace();
					throw new Exception("Didn't know what to do with " + attributeAnnotationMap.getType().getName() + ". in " + returnObject.getClass().getSimpleName() + "." +attributeAnnotationMap.getName() + " " +e.getMessage());
				}
			} else if ((returnObject instanceof AnnotationModel) && attribute.getName().equals("new")) {
				((AnnotationModel)returnObject).setNew(attribute.getBooleanValue());
			} else if ((returnObject instanceof AnnotationModel) && attribute.getName().equals("modified")) {
				((AnnotationModel)returnObject).setModified(attribute.getBooleanValue());
			} else if ((returnObject instanceof AnnotationModel) && attribute.getName().equals("SQLAnnotationWhereClauseOverride")) {
				((AnnotationModel)returnObject).setWhereClause(attribute.getValue());
			} else if ((attribute.getName().equals(OBJECTTYPE_ATTRIBUTENAME))){
				// type hint written by export, nothing to set
			} else {
				System.out.println("No Match found for attribute " + attribute.getName());
			}
		}
		
		// Errors are restored only when an AnnotationErrors child exists; the enum class comes
		// from the class's Validateable annotation, not from the errorClass attribute export
		// wrote, and each error attribute must name one of its constants or valueOf throws.
		if( returnObject instanceof AnnotationValidator ) {
			//Now load the error messages from the rootElement
			Element errorElement = rootElement.getChild("AnnotationErrors");
			if( errorElement != null ) {
				AnnotationValidator av = (AnnotationValidator)returnObject;
				Class errorClass = ((Validateable)av.getClass().getAnnotation(Validateable.class)).errorEnumeration();
				List<Element> em = errorElement.getChildren();
				for( Element e : em ) {
					av.putErrorMessage(Enum.valueOf(errorClass, e.getAttributeValue("error")), e.getAttributeValue("message"),e.getAttributeValue("reason"));
				}
			}
		}
		// Children are matched by lowercased name to XmlElement members; unmatched children other
		// than the control map, such as AnnotationErrors, are passed over here.
		List elements2 = rootElement.getChildren();
		for( Object e2 : elements2 ) {
			Element element2 = (Element)e2;
			AnnotationMap<XmlElement> annotationMap = (AnnotationMap<XmlElement>) elements.get(element2.getName().toLowerCase());
			if( annotationMap != null ) {
				//The annotated field is a child element object of the parent subject
				if(Map.class.isAssignableFrom(annotationMap.getType())) {
					Map map = (Map) annotationMap.getValue(returnObject);
					if( map == null ) {
						map = (Map) annotationMap.getType().newInstance();
						annotationMap.getMutatorMethod().invoke(returnObject, map);
					}
					Type type = annotationMap.getAccessorMethod().getGenericReturnType();
					if( type instanceof ParameterizedType ) {
						Type genericParameterTypes[] = ((ParameterizedType)type).getActualTypeArguments();
						if( genericParameterTypes[0] instanceof ParameterizedType || genericParameterTypes[1] instanceof ParameterizedType ) {
							throw new Exception("we do not yet support deep generic types on maps:"+type);
						} else {
							Class kIdType = (Class)genericParameterTypes[0];
							Class vIdType = (Class)genericParameterTypes[1];
							//for now we are going to have to ensure that we have a simple" type as the key without any further generics				
							if( isPrimitive(kIdType) ) {
								// Each attribute except ObjectType is one entry, its name
								// converted to the key and its value to the value. Example: prices
								// with attribute a set to 1.5 for a Map<String,Double> puts a to
								// 1.5; an object value type throws on the first such attribute.
								List<Attribute> subElementAttributes = element2.getAttributes();
								boolean isPrimitiveType = isPrimitive(vIdType);
								for( Attribute subElementAttribute : subElementAttributes ) {
									if( subElementAttribute.getName().equals(OBJECTTYPE_ATTRIBUTENAME) ) {continue;}
									Object keyObject = null;
									Object valueObject = null;
		
									keyObject = getPrimitiveInstance(genericParameterTypes[0],subElementAttribute.getName());
									if( isPrimitiveType ) {
										valueObject = getPrimitiveInstance(genericParameterTypes[1],subElementAttribute.getValue());
										if( keyObject != null && valueObject != null ) {
		 									map.put(keyObject, valueObject);										
										}
									} else {
										throw new Exception("Only support simple type as mapped attribute values not " + ((Class)genericParameterTypes[1]).getSimpleName());
									}
								}
								// entries whose key is no XML name
								for( Object entry : element2.getChildren(MAPENTRY_ELEMENT_NAME) ) {
									// For object value types the value stays null, so wrapped
									// entries are skipped.
									Object keyObject = getPrimitiveInstance(genericParameterTypes[0], ((Element) entry).getAttributeValue("key"));
									Object valueObject = isPrimitiveType ? getPrimitiveInstance(genericParameterTypes[1], ((Element) entry).getAttributeValue("value")) : null;
									if( keyObject != null && valueObject != null ) {
										map.put(keyObject, valueObject);
									}
								}
								//NOTE:  may need to process child values in here appropriately
							}
						}
					} else {
						System.err.println("don't know what the hell to do with this:" + returnObject.getClass().getCanonicalName() + "->" + rootElement.getName());
					}
				} else if( Collection.class.isAssignableFrom(annotationMap.getType()) ) {
					Collection collection = (Collection) annotationMap.getValue(returnObject);
					if( collection == null ) {
						collection = (Collection) annotationMap.getType().newInstance();
						annotationMap.getMutatorMethod().invoke(returnObject, collection);
					}
					Type rawType = annotationMap.getAccessorMethod().getGenericReturnType();
					String objectTypeString = element2.getAttributeValue(OBJECTTYPE_ATTRIBUTENAME);
					System.out.println("1XmlAnnotationProcessor.marshallElement()");
					if( rawType instanceof ParameterizedType ) {									
						
						ParameterizedType parameterizedType = (ParameterizedType) rawType;
						Type type = parameterizedType.getActualTypeArguments()[0];
						if( objectTypeString != null ) {
							// ObjectType replaces the declared element type only when it names a
							// subclass of it; the class is loaded without initialization through
							// this class's loader, and an unknown name throws
							// ClassNotFoundException.
							Class realType = Class.forName(objectTypeString, false, XmlAnnotationProcessor.class.getClassLoader());
							if( ((Class)type).isAssignableFrom(realType) ) {
								type = realType;
							}
						}
						if( type instanceof ParameterizedType ) {
							throw new Exception("we do not yet support deep generic types on collections");
						} else {
							if( isPrimitive((Class)type) ) {
								//need to specially handle this as the single value will be the valuation of this element
								String value = element2.getValue();
								Object typeInstanceObject = null;
								
								typeInstanceObject = getPrimitiveInstance(type, value);
								if( typeInstanceObject != null ) {
									// With unique set, an item equal to one already held is
									// dropped, using the collection's contains and so the items'
									// equals.
									if( annotationMap.getAnnotation().unique() ) {
										if( !collection.contains(typeInstanceObject) ) {
											collection.add(typeInstanceObject);
										}
									} else {
										collection.add(typeInstanceObject);
									}
								}
							} else {
								// Object items need a public no-argument constructor and are
								// filled recursively from this same element.
								Object typeObject = ((Class)type).newInstance();
								//must be an individual object
								marshallElement(typeObject, element2);
								if( annotationMap.getAnnotation().unique() ) {
									if( !collection.contains(typeObject) ) {
										collection.add(typeObject);
									}
								} else {
									collection.add(typeObject);
								}								
							}
						}
					} else {
						System.err.println("don't know what the hell to do with this" + returnObject.getClass().getCanonicalName() + "->" + rootElement.getName());
					}
				} else if( String.class.isAssignableFrom(annotationMap.getType()) && element2.getText().length() != 0 ){
					annotationMap.getMutatorMethod().invoke(returnObject, element2.getText());
				} else if( isPrimitive(annotationMap.getType()) && element2.getText().length() != 0 ){
					annotationMap.getMutatorMethod().invoke(returnObject, getPrimitiveInstance(annotationMap.getType(), element2.getText()));
				} else {
					Object childObject;
					// Any other member is a nested object: a fresh instance from the declared
					// type's no-argument constructor replaces the current value, even when the
					// element is empty.
					childObject = annotationMap.getType().newInstance();
					marshallElement(childObject,element2);
					annotationMap.getMutatorMethod().invoke(returnObject, childObject);		
				}
			} else {
				// Rebuilds the control map by position, field, then constant, then value texts, so
				// the inner element names are not checked. Constant names go through valueOf and
				// throw on an unknown name.
				if( element2.getName().equals(ANNOTATIONCONTROLMAP_ELEMENT_NAME) && (returnObject instanceof AnnotationModel) ) {
					//process as an AnnotationControlMap
					AnnotationModel am = (AnnotationModel)returnObject;
					List<Element> ACMFElements = element2.getChildren();//should be the list of annotationControlMapFields
					for( Element acmfElement : ACMFElements ) {
						List<Element> ACMFCElements = acmfElement.getChildren();//should be the list of annotationControlMapFieldConstants
						for( Element acmfcElement : ACMFCElements ) {
							List<Element> ACMFCVElements = acmfcElement.getChildren();//should be the list of annotationControlMapFieldConstantValues
							String[] values = new String[ACMFCVElements.size()];
							int currentElement=0;
							for( Element acmfcvElement : ACMFCVElements ) {
								values[currentElement]=acmfcvElement.getValue();
								currentElement++;
							}
							if( values.length != 0 ) {
								am.setAnnotationFieldVariable(acmfElement.getAttributeValue("name"), AnnoationControlMap.AnnotationVariablesConstants.valueOf(acmfcElement.getAttributeValue("name")), values);
							}
						}
					}
				}
			}
		}
		return returnObject;
	}

	/**
	 * Converts text to the requested single-value type; unsupported classes, such as other Number
	 * subclasses, return null. Number and date parse failures propagate, while
	 * Boolean.parseBoolean turns any text other than a case-insensitive true into false. A Type
	 * that is not a Class fails at the enum cast.
	 */
	private Object getPrimitiveInstance(Type type, String value) throws Exception {
		Object typeInstanceObject = null;
		if(type == int.class || type.equals(Integer.class)) {
			typeInstanceObject = Integer.parseInt(value);
		} else if(type == float.class || type.equals(Float.class)) {
			typeInstanceObject = Float.parseFloat(value);
		} else if(type == double.class || type.equals(Double.class)) {
			typeInstanceObject = Double.parseDouble(value);
		} else if(type == long.class || type.equals(Long.class)) {
			typeInstanceObject = Long.parseLong(value);
		} else if(type == short.class || type.equals(Short.class)) {
			typeInstanceObject = Short.parseShort(value);
		} else if(type == byte.class || type.equals(Byte.class)) {
			typeInstanceObject = Byte.parseByte(value);
		} else if(type == boolean.class || type.equals(Boolean.class)) {
			typeInstanceObject = Boolean.parseBoolean(value);
		} else if(type == String.class) {
			typeInstanceObject = value;
		} else if(((Class)type).isEnum()) {
			//need to lookup;
			Class TenumType = (Class)type;
			// Enums match on toString, the same text export writes, which need not equal the
			// constant's name; no match leaves null.
			Enum[] tObjectArray = (Enum[])(TenumType).getEnumConstants();
			for( Enum enumObject : tObjectArray ) {
				if( enumObject.toString().equals(value)) {
					typeInstanceObject = enumObject;
					break;
				}
			}
		} else if(type == java.util.Date.class) {
			// Uses ScreenConstants.defaultDateFormat, the format processAttribute writes by
			// default, so attribute dates read back in the same form.
			typeInstanceObject = ScreenConstants.defaultDateFormat.parse(value);

			//handle a generic java date object
		} else if(type == java.sql.Date.class) {
			//handle a sql date object
			typeInstanceObject = new java.sql.Date(ScreenConstants.defaultDateFormat.parse(value).getTime());
		
		} else if(type == Timestamp.class ) {
			// Timestamps use the date-time format that processAttribute writes, and the null check
			// guards a parse that yields no date.
			Date dateTimestamp = ScreenConstants.defaultDateTimeFormat.parse(value);
			if( dateTimestamp != null ) {
				typeInstanceObject = new Timestamp(dateTimestamp.getTime());
			}
		}
		return typeInstanceObject;
	}
}
