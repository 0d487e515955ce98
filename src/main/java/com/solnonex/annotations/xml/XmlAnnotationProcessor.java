/*
 * Converts annotated Java objects to JDOM XML and back, using reflection. export walks an object
 * graph: members marked XmlAttribute become attributes, members marked XmlElement become child
 * elements, collections become repeated siblings, maps become attributes or nested elements, and
 * other objects recurse with an ObjectType attribute naming their class, down to maxDepth levels.
 * marshallElement fills a given instance from an element's attributes and children, creating
 * nested objects with no-argument constructors, and getPrimitiveInstance parses text back into
 * simple types. Both directions use the ScreenConstants date formats and the bookkeeping element
 * names declared here, and carry AnnotationModel state and AnnotationValidator errors along.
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

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.time.LocalDate;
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

/**
 * The only instance state is the depth limit. Member lookups go through AnnotationConstants
 * hashtables, which both directions query by lowercased member name.
 */
public class XmlAnnotationProcessor {
  /**
   * Attribute that carries an AnnotationModel's where clause. export writes it only when the model
   * has one, and marshallElement passes it back to setWhereClause.
   */
  public static final String WHERECLAUSE_ATTRIBUTE_NAME = "SQLAnnotationWhereClauseOverride";
  /**
   * marshallElement treats an unmapped child with this name as the model's control map. A mapped
   * member whose lowercased name matches would be handled by the mapped branch instead.
   */
  public static final String ANNOTATIONCONTROLMAP_ELEMENT_NAME = "AnnotationControlMap";
  public static final String ANNOTATIONCONTROLMAPFIELD_ELEMENT_NAME = "AnnotationControlMapField";
  public static final String ANNOTATIONCONTROLMAPFIELDCONSTANT_ELEMENT_NAME = "AnnotationControlMapFieldConstant";
  public static final String ANNOTATIONCONTROLMAPFIELDCONSTANTVALUE_ELEMENT_NAME = "AnnotationControlMapFieldConstantValue";
  /**
   * export writes this on every element holding a recursively exported object, as the runtime
   * class's canonical name. marshallElement uses it only to choose a subclass of the declared
   * type, and otherwise skips it.
   */
  private static final String OBJECTTYPE_ATTRIBUTENAME = "ObjectType";
  /**
   * Wraps a map entry whose key is not a valid XML name, so the key can travel as an attribute
   * value instead.
   */
  private static final String MAPENTRY_ELEMENT_NAME = "MapEntry";
  /**
   * Each new instance copies this when it is created, so changing it later affects only instances
   * made afterwards.
   */
  public static int MAX_DEPTH = 10;
  /**
   * Counts object levels including the root. With 10, the root is exported at depth 1 and nested
   * objects down to depth 10. An object met by a caller already at depth 10 is not recursed into.
   */
  private int maxDepth = MAX_DEPTH;
  /**Builds an xml document for the given object, collection or array.
   * @param rootObject the object to export
   * @return the xml document holding this object
   * @throws Exception
   */
  public final Document export(Object rootObject) throws Exception {
    Document document = new Document();
    // Walks up from the runtime class to the nearest class carrying XmlRootElement. That class's
    // annotation supplies the root element name.
    Class clazz = rootObject.getClass();
    if (!clazz.isAnnotationPresent(XmlRootElement.class)) {
    	clazz = clazz.getSuperclass();
    	while(clazz!=null&&!clazz.isAnnotationPresent(XmlRootElement.class)) {
    		clazz = clazz.getSuperclass();
    	}
    	
    }
    // No annotated ancestor exists, so the runtime class's simple name is used. Arrays always land
    // here, because their superclass is Object.
    if (clazz == null) {
    	clazz = rootObject.getClass();
    	}
    if (clazz.isAnnotationPresent(XmlRootElement.class)) {
      String name = ((XmlRootElement) clazz.getAnnotation(XmlRootElement.class)).name();
      // The annotation's ##default## name means the class's simple name is used.
      if (name.equals("##default##"))
        name = clazz.getSimpleName();
      document.setRootElement(new Element(name));
    }
    else if (clazz.isArray()) {
      // An array's simple name ends in brackets, which are stripped. A String[] root therefore
      // becomes an element named String.
      document.setRootElement(new Element(clazz.getSimpleName().replaceAll("\\[\\]", "")));
    }
    else
      document.setRootElement(new Element(clazz.getSimpleName()));
    // A collection root gets one child per non-null item, all named after the first item's simple
    // name. For example, an ArrayList of Order gives an ArrayList root with Order children. If the
    // collection is empty or its first item is null, the collection's own class name is used.
    if (Collection.class.isAssignableFrom(rootObject.getClass())) {
      String name = rootObject.getClass().getSimpleName();
      if (!((Collection) rootObject).isEmpty() && ((Collection) rootObject).iterator().next() != null)
        name = ((Collection) rootObject).iterator().next().getClass().getSimpleName();
      iterateThroughCollection(name, document.getRootElement(), (Collection) rootObject, 0);
    }
    else if (clazz.isArray()) {
      String name = rootObject.getClass().getSimpleName().replaceAll("\\[\\]", "");
      iterateThroughArray(name, document.getRootElement(), rootObject, 0);
    }
    else
      export(rootObject, document.getRootElement(), 0);
    return document;
  }
  /**
   * Writes one object's mapped members into rootElement: attributes first, then child elements,
   * then the AnnotationModel and AnnotationValidator bookkeeping. It is used for the root and,
   * recursively, for each nested object.
   */
  public final void export(Object rootObject, Element rootElement, int currentDepth) throws Exception {
    // Depth is raised here, once per object level. The collection, array and map helpers therefore
    // pass the caller's depth on unchanged.
    ++currentDepth;
    Hashtable<String, AnnotationMap<?>> attributeHashtable = AnnotationConstants.<XmlAttribute>getAmHashtable(XmlAttribute.class, rootObject.getClass());
    Hashtable<String, AnnotationMap<?>> elementHashtable = AnnotationConstants.<XmlElement>getAmHashtable(XmlElement.class, rootObject.getClass());
    Enumeration<AnnotationMap<?>> attributeMapEnumeration = attributeHashtable.elements();
    while (attributeMapEnumeration.hasMoreElements()) {
      AnnotationMap<XmlAttribute> attributeAnnotationMap = (AnnotationMap<XmlAttribute>) attributeMapEnumeration.nextElement();
      // Entries without the annotation are skipped. When the annotation's name is ##default##, the
      // member name recorded in the map is used.
      if (attributeAnnotationMap.getAnnotation() != null) {
        String name = attributeAnnotationMap.getAnnotation().name();
        if (name.equals("##default##"))
          name = attributeAnnotationMap.getName();
        processAttribute(attributeAnnotationMap.getValue(rootObject), name, rootElement,
            attributeAnnotationMap.getAnnotation().format());
      }
    }
    // Repeats the root-class walk, here only to read propOrder.
    Class clazz = rootObject.getClass();
    if (!clazz.isAnnotationPresent(XmlRootElement.class)) {
    	clazz = clazz.getSuperclass();
    	while(clazz!=null&&!clazz.isAnnotationPresent(XmlRootElement.class)) {
    		clazz = clazz.getSuperclass();
    	}
    	
    }
    if (clazz == null) {
    	clazz = rootObject.getClass();
    	}
    // With a non-empty propOrder, only the listed members are written, in that order, each looked
    // up by its lowercased name. Otherwise every element-mapped member is written in Hashtable
    // enumeration order, which Hashtable does not define.
    if(clazz.getAnnotation(XmlRootElement.class)!=null&&((XmlRootElement) clazz.getAnnotation(XmlRootElement.class)).propOrder().length != 0) {
      String[] propOrder =  ((XmlRootElement) clazz.getAnnotation(XmlRootElement.class)).propOrder();
      for(String elementName:propOrder) {
        AnnotationMap<XmlElement> elementAnnotationMap = (AnnotationMap<XmlElement>) elementHashtable.get(elementName.toLowerCase());
        if (elementAnnotationMap.getAnnotation() != null) {
          String name = elementAnnotationMap.getAnnotation().name();
          if (name.equals("##default##"))
            name = elementAnnotationMap.getName();
          processElement(elementAnnotationMap.getValue(rootObject), name, rootElement, currentDepth,
              elementAnnotationMap.getAnnotation().format());
        }
      }
    }
    else {
      Enumeration<AnnotationMap<?>> elementMapEnumeration = elementHashtable.elements();
      while (elementMapEnumeration.hasMoreElements()) {
        AnnotationMap<XmlElement> elementAnnotationMap = (AnnotationMap<XmlElement>) elementMapEnumeration.nextElement();
        if (elementAnnotationMap.getAnnotation() != null) {
          String name = elementAnnotationMap.getAnnotation().name();
          if (name.equals("##default##"))
            name = elementAnnotationMap.getName();
          processElement(elementAnnotationMap.getValue(rootObject), name, rootElement, currentDepth,
              elementAnnotationMap.getAnnotation().format());
        }
      }
    }
    // The new and modified flags are written as "true" or "false" text, which marshallElement
    // reads back with getBooleanValue.
    if (rootObject instanceof AnnotationModel) {
      AnnotationModel model = (AnnotationModel) rootObject;
      rootElement.setAttribute("new", model.isNew() + "");
      rootElement.setAttribute("modified", model.isModified() + "");
      if (model.getWhereClause() != null)
        rootElement.setAttribute(WHERECLAUSE_ATTRIBUTE_NAME, model.getWhereClause());
      // The control map element is added for every model, even when it stays empty. Each field
      // becomes a field element holding one constant element per variable constant, and each
      // constant holds one value element per string.
      Element annotationControlMapElement = new Element(ANNOTATIONCONTROLMAP_ELEMENT_NAME);
      rootElement.addContent(annotationControlMapElement);
      HashMap<String, HashMap<AnnoationControlMap.AnnotationVariablesConstants, String[]>> annotationVariables = model.getAnnotationControlMap().getAnnotationVariables();
      Set<Map.Entry<String, HashMap<AnnoationControlMap.AnnotationVariablesConstants, String[]>>> annotationVariablesSet = annotationVariables.entrySet();
      for (Map.Entry<String, HashMap<AnnoationControlMap.AnnotationVariablesConstants, String[]>> e : annotationVariablesSet) {
        Element fieldNameElement = new Element(ANNOTATIONCONTROLMAPFIELD_ELEMENT_NAME);
        fieldNameElement.setAttribute("name", e.getKey());
        HashMap<AnnoationControlMap.AnnotationVariablesConstants, String[]> annotationConstantHashMap = e.getValue();
        Set<Map.Entry<AnnoationControlMap.AnnotationVariablesConstants, String[]>> annotationConstantHashMapSet = annotationConstantHashMap.entrySet();
        for (Map.Entry<AnnoationControlMap.AnnotationVariablesConstants, String[]> f : annotationConstantHashMapSet) {
          Element fieldConstantElement = new Element(ANNOTATIONCONTROLMAPFIELDCONSTANT_ELEMENT_NAME);
          fieldConstantElement.setAttribute("name", f.getKey().toString());
          String[] values = f.getValue();
          for (String val : values) {
            Element fieldConstantValueElement = new Element(ANNOTATIONCONTROLMAPFIELDCONSTANTVALUE_ELEMENT_NAME);
            fieldConstantValueElement.addContent(val);
            fieldConstantElement.addContent(fieldConstantValueElement);
          }
          // A constant whose value array is empty has no content and is dropped. A field left with
          // no constants is dropped as well.
          if (fieldConstantElement.getContentSize() != 0)
            fieldNameElement.addContent(fieldConstantElement);
        }
        if (fieldNameElement.getContentSize() != 0)
          annotationControlMapElement.addContent(fieldNameElement);
      }
    }
    // Errors are written only when the error count is non-zero. errorClass names the enum class of
    // the first message, but marshallElement takes the enum class from the Validateable annotation
    // instead.
    if (rootObject instanceof AnnotationValidator) {
    	if (((AnnotationValidator) rootObject).getErrorCount()!=0) {
    	Element errorMessageVectorElement = new Element("AnnotationErrors");
    	rootElement.addContent(errorMessageVectorElement);
    	Vector<ErrorMessage> errorMessageVector = ((AnnotationValidator) rootObject).getErrorMessageVector();
    	errorMessageVectorElement.setAttribute("errorClass", errorMessageVector.firstElement()
    		.getErrorEnum().getDeclaringClass().getCanonicalName());
    	for(ErrorMessage errorMessage:errorMessageVector) {
    		Element errorMessageElement = new Element("ErrorMessage");
    		errorMessageVectorElement.addContent(errorMessageElement);
    		// The error attribute holds the enum's toString text; marshallElement turns it back
    		// into a constant with Enum.valueOf.
    		errorMessageElement.setAttribute("reason",errorMessage.getReason());
    		errorMessageElement.setAttribute("message",errorMessage.getMessage());
    		errorMessageElement.setAttribute("error",errorMessage.getErrorEnum().toString());
    	}}
    	
    }
  }

  // a format other than "##default##" is "pattern##split##replacement", applied to the value text
  private void processElement(Object object, String name, Element rootElement, int currentDepth, String format) throws Exception {
    // A null member produces no element. On reading, that member keeps whatever value its
    // constructor set.
    if (object == null)
      return;
    // For a simple value, a custom format replaces the date formatting: the pattern is applied as
    // a regex to toString text. For example, the format (\d{3})(\d{4})##split##$1-$2 turns 5551234
    // into 555-1234. Timestamp is tested before Date because Timestamp is a Date subclass.
    if (isPrimitive(object)) {
      String value = object.toString();
      if(!format.equals("##default##")) {
        String[] patternArray = format.split("##split##");
        value = value.replaceAll(patternArray[0], patternArray[1]);
      }else if(object instanceof java.sql.Timestamp) 
    	  value = ScreenConstants.defaultDateTimeFormat.format(object);
      else if(object instanceof Date)
    	  value = ScreenConstants.defaultDateFormat.format(object);
      Element element = new Element(name);
      element.addContent(value);
      rootElement.addContent(element);
      return;
    }
    else if (Collection.class.isAssignableFrom(object.getClass())) {
      iterateThroughCollection(name, rootElement, (Collection) object, currentDepth);
    }
    else if (Map.class.isAssignableFrom(object.getClass())) {
      iterateThroughMap(name, rootElement, (Map) object, currentDepth);
    }
    else {
      // An object with an XmlValue member is written as that member's text, with the format
      // applied. Otherwise it becomes a nested element carrying ObjectType and its own mapped
      // members.
      String value = getXmlValue(object);
      if(value != null && !format.equals("##default##")) {
        String[] patternArray = format.split("##split##");
        value = value.replaceAll(patternArray[0], patternArray[1]);
      }
      Element element = new Element(name);
      rootElement.addContent(element);
      // Recursion happens only below the depth limit. At the limit, the element receives the value
      // text instead of nested content.
      if (value == null && currentDepth < maxDepth) {
        element.setAttribute(OBJECTTYPE_ATTRIBUTENAME, object.getClass().getCanonicalName());
        export(object, element, currentDepth);
      }
      else
        element.addContent(value);
      return;
    }
  }

  /**
   * Converts a value the same way as processElement, but writes it as an attribute. An object with
   * no XmlValue member is not written at all, because an attribute cannot hold nested content.
   */
  private void processAttribute(Object object, String name, Element rootElement, String format) throws Exception {
    if (object == null) {
      return;
    }
    if (isPrimitive(object)) {
      String value = object.toString();
      if(!format.equals("##default##")) {
        String[] patternArray = format.split("##split##");
        value = value.replaceAll(patternArray[0], patternArray[1]);
      }else if(object instanceof java.sql.Timestamp) 
    	  value = ScreenConstants.defaultDateTimeFormat.format(object);
      else if(object instanceof Date)
    	  value = ScreenConstants.defaultDateFormat.format(object);
      rootElement.setAttribute(name, value);
      return;
    }
    else {
      String value = getXmlValue(object);
      if (value != null){
        if(!format.equals("##default##")) {
          String[] patternArray = format.split("##split##");
          value = value.replaceAll(patternArray[0], patternArray[1]);
        }
        rootElement.setAttribute(name, value);
        return;
      }
    }
  }

  private boolean isPrimitive(Object object) {
    return isPrimitive(object.getClass());
  }

  /**
   * Decides whether a value is written as text or recursed into. Text is used for primitives,
   * Boolean, String, Number, Enum, LocalDate and every Date subclass such as Timestamp or
   * java.sql.Date. Anything else, including Character, is treated as an object.
   */
  private boolean isPrimitive(Class clazz) {
    if (clazz.isPrimitive() || Boolean.class.isAssignableFrom(clazz) || String.class.isAssignableFrom(clazz)
        || Date.class.isAssignableFrom(clazz) || Number.class.isAssignableFrom(clazz) || Enum.class.isAssignableFrom(clazz) || 
        LocalDate.class.isAssignableFrom(clazz)) {
      return true;
    }
    else
      return false;
  }

  private void iterateThroughCollection(String childrenName, Element rootElement, Collection collection, int currentDepth) throws Exception {
    // Logs the element name and size at FINER level.
    Application.logger.log(Level.FINER,childrenName + " size = " + collection.size());
    if (collection.isEmpty())
      return;
    Iterator iterator = collection.iterator();
    while (iterator.hasNext()) {
      // The element is added before the item is inspected and removed again when the item is null,
      // so null items leave nothing behind. An object item met at the depth limit stays as an
      // empty element.
      Element collectionElement = new Element(childrenName);
      rootElement.addContent(collectionElement);
      Object object = iterator.next();
      if (object == null) {
        rootElement.removeContent(collectionElement);
        continue;
      }
      // Dates use the same ScreenConstants formats as an unformatted member, so marshallElement
      // can parse them back.
      if (isPrimitive(object)) {
        if (object instanceof Timestamp)
          collectionElement.addContent(ScreenConstants.defaultDateTimeFormat.format(object));
        else if (object instanceof Date)
          collectionElement.addContent(ScreenConstants.defaultDateFormat.format(object));
        else
          collectionElement.addContent(object.toString());
        continue;
      }
      else if (currentDepth < maxDepth) {
        collectionElement.setAttribute(OBJECTTYPE_ATTRIBUTENAME, object.getClass().getCanonicalName());
        export(object, collectionElement, currentDepth);
      }
    }
  }
  
  /**
   * Unlike collections, a null entry keeps an empty element, so positions stay visible in the
   * output. Dates are written with toString here rather than with the ScreenConstants formats.
   */
  private void iterateThroughArray(String childrenName, Element rootElement, Object array, 
		  int currentDepth) throws Exception {
	      Application.logger.log(Level.FINER,childrenName+" size = "+Array.getLength(array));
	      for(int index=0;index<Array.getLength(array);index++) {
	        Element collectionElement = new Element(childrenName);
	        rootElement.addContent(collectionElement);
	        Object object = Array.get(array, index);
	        if (object == null)
	          continue;
	        // Enums are checked before isPrimitive, which also accepts them but would write only
	        // their toString text.
	        if(Enum.class.isAssignableFrom(object.getClass()))
	        	exportEnum((Enum)object, collectionElement, currentDepth);
	        else if (isPrimitive(object)) {
	          collectionElement.addContent(object.toString());
	        }
	        else if (currentDepth < maxDepth) {
	          collectionElement.setAttribute(OBJECTTYPE_ATTRIBUTENAME, object.getClass().getCanonicalName());
	          export(object, collectionElement, currentDepth);
	        }
	      }
  }
  
  // writes the enum's name and its non-static fields as attributes
  private void exportEnum(Enum e, Element rootElement, int currentDepth) throws Exception {
	// Static fields, which include the enum constants themselves, are excluded by the modifier
	// test. setAccessible lets private instance fields be read, and each field's value is written
	// through toString.
	Field[] fields = e.getClass().getDeclaredFields();
	rootElement.setAttribute("name", e.toString());
	for(Field field:fields) {
		if((field.getModifiers() & Modifier.STATIC) == 0) {
			field.setAccessible(true);
			rootElement.setAttribute(field.getName(), field.get(e).toString());
		}
	}
}

/**
 * Simple values become attributes on one wrapper element named childrenName. For example, a map
 * with red mapped to 3 gives <colors red="3"/>. Object values become child elements named by their
 * key.
 */
private void iterateThroughMap(String childrenName, Element rootElement, Map map, int currentDepth) throws Exception {
    Iterator iterator = map.keySet().iterator();
    Element element = new Element(childrenName);
    rootElement.addContent(element);
    while (iterator.hasNext()) {
      Object objectKey = iterator.next();
      Object object = map.get(objectKey);
      if (object == null)
        continue;
      // a key that is no XML name (a number, a space) goes into an entry element's key attribute,
      // its value under the name "value"
      String key = objectKey.toString();
      Element keyElement = element;
      // Verifier returns null for a valid name and a reason string otherwise. A key 1 starts with
      // a digit, so it yields <MapEntry key="1" value="..."/>.
      if (Verifier.checkAttributeName(key) != null) {
        keyElement = new Element(MAPENTRY_ELEMENT_NAME).setAttribute("key", key);
        element.addContent(keyElement);
        key = "value";
      }
      if (isPrimitive(object)) {
        if (object instanceof Timestamp)
          keyElement.setAttribute(key, ScreenConstants.defaultDateTimeFormat.format(object));
        else if (object instanceof Date)
          keyElement.setAttribute(key, ScreenConstants.defaultDateFormat.format(object));
        else
          keyElement.setAttribute(key, object.toString());
        continue;
      }
      else if (currentDepth < maxDepth) {
        // Each object value goes into its own child element, named by its key.
        Element valueElement = new Element(key);
        keyElement.addContent(valueElement);
        valueElement.setAttribute(OBJECTTYPE_ATTRIBUTENAME, object.getClass().getCanonicalName());
        // The depth passes on unchanged, and export counts the value object as one more level.
        export(object, valueElement, currentDepth);
      }
    }
  }

  /**
   * Returns the toString text of the first public field marked XmlValue, or else of the first
   * public no-argument method marked XmlValue. getFields and getMethods include inherited public
   * members. A null result tells the callers to export the object structurally.
   */
  private String getXmlValue(Object rootObject) throws Exception {
    String value = null;
    if (rootObject != null) {
      Field[] fields = rootObject.getClass().getFields();
      for (Field field : fields) {
        if (Modifier.isPublic(field.getModifiers()) && field.isAnnotationPresent(XmlValue.class)) {
          return field.get(rootObject).toString();
        }
      }
      Method[] methods = rootObject.getClass().getMethods();
      for (Method method : methods) {
        if (Modifier.isPublic(method.getModifiers()) && method.getParameterTypes().length <= 0 
            && method.isAnnotationPresent(XmlValue.class)) {
          return method.invoke(rootObject, (Object[]) null).toString();
        }
      }
    }
    return value;
  }




  public final int getMaxDepth() {
    return maxDepth;
  }

  /**
   * Affects only later export calls on this instance. marshallElement has no depth limit.
   */
  public final void setMaxDepth(int maxDepth) {
    this.maxDepth = maxDepth;
  }

  /**
   * Fills the given instance from element and returns that same instance. It reads attributes
   * first, then recorded validation errors, then child elements, creating and recursively filling
   * nested objects. Lookups use lowercased XML names, so names that differ only in case reach the
   * same member.
   */
  public Object marshallElement(Object object, Element element) throws Exception {
    Hashtable<String, AnnotationMap<?>> attributeHashtable = AnnotationConstants.<XmlAttribute>getAmHashtable(XmlAttribute.class, object.getClass());
    Hashtable<String, AnnotationMap<?>> elementHashtable = AnnotationConstants.<XmlElement>getAmHashtable(XmlElement.class, object.getClass());
    List attributeList = element.getAttributes();
    Iterator attributeIterator = attributeList.iterator();
    while(attributeIterator.hasNext()) {
      Attribute attribute = (Attribute) attributeIterator.next();
      AnnotationMap<XmlAttribute> map = (AnnotationMap<XmlAttribute>) attributeHashtable.get(attribute.getName().toLowerCase());
      if(map!=null) {
        try {
          
          // The attribute text is parsed into the member's type and set through
          // AnnotationConstants. Any failure is rethrown with the value, the class and the member
          // named, and the original exception attached as the cause.
          AnnotationConstants.<XmlAttribute>invokeObjectValueMutator(map, object, getPrimitiveInstance(map.getType(), attribute.getValue()));
        } catch (Exception e) {
          throw new Exception("Didn't know what to do with "+attribute.getValue()+". in "+object.getClass().getSimpleName()+"."+map.getName()+" "+e.getMessage(), e);
        }
      }
      else if(object instanceof AnnotationModel&&attribute.getName().equals("new"))
          ((AnnotationModel) object).setNew(attribute.getBooleanValue());
        else if(object instanceof AnnotationModel&&attribute.getName().equals("modified"))
          ((AnnotationModel)object).setModified(attribute.getBooleanValue());
        else if(object instanceof AnnotationModel&&attribute.getName().equals(WHERECLAUSE_ATTRIBUTE_NAME))
          ((AnnotationModel) object).setWhereClause(attribute.getValue());
        else if(attribute.getName().equals(OBJECTTYPE_ATTRIBUTENAME)) //do nothing
          ;
        else
        System.out.println("No Match found for attribute "+attribute.getName());
    }
    // The error enum comes from the Validateable annotation on the object's runtime class. Each
    // child of AnnotationErrors adds one message, on top of any the validator already holds.
    if(object instanceof AnnotationValidator) {
    	Element annotationErrorsElement = element.getChild("AnnotationErrors");
    	
			if (annotationErrorsElement != null) {
				AnnotationValidator validator = (AnnotationValidator) object;
				Class enumClass = validator.getClass().getAnnotation(Validateable.class)
						.errorEnumeration();
				List<Element> errorMessageList = annotationErrorsElement.getChildren();
				for (Element errorMessageElement : errorMessageList) {
					validator.putErrorMessage(Enum.valueOf(enumClass, errorMessageElement.getAttributeValue("error")),
							errorMessageElement.getAttributeValue("message"), errorMessageElement.getAttributeValue("reason"));
				}
			}
    }
    List elementList = element.getChildren();
    Iterator elementIterator = elementList.iterator();
    while(elementIterator.hasNext()) {
      Element childElement = (Element) elementIterator.next();
      AnnotationMap<XmlElement> map = (AnnotationMap<XmlElement>) elementHashtable.get(childElement.getName().toLowerCase());
      if(map!=null) {
        // When the map records no type, the accessor's return type is used.
        Class type = map.getType() != null ? map.getType() : map.getAccessorMethod().getReturnType();
        // A null map is created with the declared type's no-argument constructor and stored
        // through the mutator, so the declared type must be instantiable. A map that already
        // exists is added to rather than replaced.
        if(Map.class.isAssignableFrom(type)) {
              Map hashmap = (Map) map.getValue(object);
              if(hashmap == null) {
                Constructor mapConstructor =  type.getDeclaredConstructor();
                mapConstructor.setAccessible(true);
                hashmap = (Map) mapConstructor.newInstance();
                map.getMutatorMethod().invoke(object, hashmap);
              }
          Type returnType = map.getAccessorMethod().getGenericReturnType();
          if (returnType instanceof ParameterizedType) {
            Class keyTypeClass = null;
            Class valueTypeClass = null;
            Object keyTypeObject = null;
            Object valueTypeObject = null;
            ParameterizedType paramType = (ParameterizedType) returnType;
            Type[] argTypes = paramType.getActualTypeArguments();
            // Both type arguments must be plain classes, such as Map<String,Integer>; a nested
            // generic argument is rejected.
            if((argTypes[0] instanceof ParameterizedType)||argTypes[1] instanceof ParameterizedType) {
              throw new Exception("we do not yet support deep generic types on maps:" + returnType);
            }else {
              keyTypeClass = (Class)argTypes[0];
              valueTypeClass = (Class)argTypes[1];
              // Only simple key types are read. Each attribute except ObjectType is one entry,
              // with the key parsed from the attribute name and the value from its text. For
              // example, red="3" on a Map<String,Integer> puts red→3. An entry whose key or value
              // parses to null is dropped.
              if(this.isPrimitive(keyTypeClass)) {
                List<Attribute> childAttributes = childElement.getAttributes();
                
                boolean valueIsPrimitive = isPrimitive(valueTypeClass);

                Iterator<Attribute> childAttributeIterator = childAttributes.iterator();
                while(childAttributeIterator.hasNext()) {
                  Attribute attribute = childAttributeIterator.next();
                  if(attribute.getName().equals(OBJECTTYPE_ATTRIBUTENAME)) //this isn't a map entry
                    continue;
                  Object keyObject = null;
                  Object valueObject = null;
                  keyObject = getPrimitiveInstance(argTypes[0], attribute.getName());
                  if(valueIsPrimitive) {
                    valueObject = getPrimitiveInstance( argTypes[1], attribute.getValue()); 
                    if(keyObject!=null&&valueObject!=null)
                      hashmap.put(keyObject, valueObject);
                  }else {
                    throw new Exception("Only support simple type as mapped attribute values not "+((Class)argTypes[1]).getSimpleName());
                  }
                  
                }
                // entries whose key is no XML name
                for (Object entry : childElement.getChildren(MAPENTRY_ELEMENT_NAME)) {
                  // A MapEntry child carries key and value attributes. When the value type is not
                  // simple, the value stays null and the entry is skipped.
                  Object keyObject = getPrimitiveInstance(argTypes[0], ((Element) entry).getAttributeValue("key"));
                  Object valueObject = valueIsPrimitive ? getPrimitiveInstance(argTypes[1], ((Element) entry).getAttributeValue("value")) : null;
                  if(keyObject!=null&&valueObject!=null)
                    hashmap.put(keyObject, valueObject);
                }
              }
            }
          }else {
            System.err.println("don't know what the hell to do with this:"+object.getClass().getCanonicalName()+"->"+element.getName());
          }
        }
        else if(Collection.class.isAssignableFrom(type)) {
          Collection collection = (Collection) map.getValue(object);
              if(collection ==null) {
                Constructor collectionConstructor =  type.getDeclaredConstructor();
                collectionConstructor.setAccessible(true);
                collection = (Collection) collectionConstructor.newInstance();
                map.getMutatorMethod().invoke(object, collection);
              }
          Type returnType = map.getAccessorMethod().getGenericReturnType();
          String objectTypeAttribute = childElement.getAttributeValue(OBJECTTYPE_ATTRIBUTENAME);
          if (returnType instanceof ParameterizedType) {
            ParameterizedType paramType = (ParameterizedType) returnType;
            Type argType = paramType.getActualTypeArguments()[0];
            // ObjectType replaces the declared item type only when it names a subclass of it. For
            // example, a List<Shape> child marked with a Circle class name is built as a Circle.
            if(objectTypeAttribute!=null) {//try to use this as argType
              Class declaredObjectType = Class.forName(objectTypeAttribute);
              if(((Class)argType).isAssignableFrom(declaredObjectType)) {
                argType = declaredObjectType;
              }
            }
                if(argType instanceof ParameterizedType) {
                  throw new Exception("we do not yet support deep generic types on collections");

                }else if(this.isPrimitive((Class)argType)) {
                  // getValue joins all descendant text. With unique set, the item is added only if
                  // contains finds no equal item.
                  String valueObject = childElement.getValue();
                  Object typeInstanceObject = null;
                  typeInstanceObject = getPrimitiveInstance(argType, valueObject);
                  if(typeInstanceObject!=null) {
                    if(map.getAnnotation().unique()) {
                      if(!collection.contains(typeInstanceObject))
                        collection.add(typeInstanceObject);
                    }else
                      collection.add(typeInstanceObject);
                  }
                }else {
                  // The no-argument constructor is used even when private. The object is filled
                  // before the uniqueness check, so equals compares the filled state.
                  Constructor c = ((Class) argType).getDeclaredConstructor(new Class[0]);
                  c.setAccessible(true);
                  Object typeObject = c.newInstance(new Object[0]);
                  marshallElement(typeObject, childElement);
                  if(map.getAnnotation().unique()) {
                    if(!collection.contains(typeObject))
                      collection.add(typeObject);
                  }else
                    collection.add(typeObject);
                }
          }else {
            System.err.println("don't know what the hell to do with this"+object.getClass().getCanonicalName()+"->"+element.getName());
          }
        }
        else if(String.class.isAssignableFrom(type) && childElement.getText().length() !=0) {
            map.getMutatorMethod().invoke(object, childElement.getText());
        }
        else if(isPrimitive(type) && childElement.getText().length() !=0) {
            map.getMutatorMethod().invoke(object, getPrimitiveInstance(type, childElement.getText()));
        }
        else { //must be an object
          // ObjectType is loaded through this class's loader without initializing the class, and
          // is used only if it is assignable to the declared type. The child object is filled
          // completely before it is passed to the mutator.
          String objectType = childElement.getAttributeValue(OBJECTTYPE_ATTRIBUTENAME);
          Class objectClass = objectType != null ? Class.forName(objectType, false, XmlAnnotationProcessor.class.getClassLoader()) : type;
          Constructor c = (type.isAssignableFrom(objectClass) ? objectClass : type).getDeclaredConstructor();
          c.setAccessible(true);
          Object childObject = c.newInstance();
          marshallElement(childObject, childElement);
          map.getMutatorMethod().invoke(object, childObject);
        }
      }else {
        // Rebuilds the control map from the three nested levels that export writes. Each
        // constant's name must be an AnnotationVariablesConstants name, or valueOf throws.
        // Constants with no value children are skipped.
        if(childElement.getName().equals(ANNOTATIONCONTROLMAP_ELEMENT_NAME)&&object instanceof AnnotationModel) {
          AnnotationModel model = (AnnotationModel) object;
          List<Element> annotationControlMapFieldElementList = childElement.getChildren();
          Iterator<Element> annotationControlMapFieldElementIterator = annotationControlMapFieldElementList.iterator();
          while (annotationControlMapFieldElementIterator.hasNext()) {
            Element annotationControlMapFieldElement = annotationControlMapFieldElementIterator.next();
            List<Element> annotationControlMapFieldConstantElementList = annotationControlMapFieldElement.getChildren();
            Iterator<Element> annotationControlMapFieldConstantElementIterator = annotationControlMapFieldConstantElementList.iterator();
            while (annotationControlMapFieldConstantElementIterator.hasNext()) {
              Element annotationControlMapFieldConstantElement = annotationControlMapFieldConstantElementIterator.next();
              List<Element> annotationControlMapFieldConstantValueElementList = annotationControlMapFieldConstantElement.getChildren();
              String[] values = new String[annotationControlMapFieldConstantValueElementList.size()];
              int currentElement = 0;
              Iterator<Element> annotationControlMapFieldConstantValueElementIterator = annotationControlMapFieldConstantValueElementList.iterator();
              while (annotationControlMapFieldConstantValueElementIterator.hasNext()) {
                Element annotationControlMapFieldConstantValueElement = annotationControlMapFieldConstantValueElementIterator.next();
                values[currentElement] = annotationControlMapFieldConstantValueElement.getValue();
                ++currentElement;
              }
              if(values.length!=0)
                model.setAnnotationFieldVariable(annotationControlMapFieldElement.getAttributeValue("name"),
                    AnnoationControlMap.AnnotationVariablesConstants.valueOf(annotationControlMapFieldConstantElement.getAttributeValue("name")),
                    values);
            }
          }
        }
      }
    }
    return object;
  }
  /**
   * Parses text into the given simple type. A type that no branch handles yields null, which
   * callers treat as "skip". The number parsers throw on bad text. Boolean.parseBoolean gives
   * false for any text other than true, ignoring case.
   */
  private Object getPrimitiveInstance(Type type, String valueString) throws Exception{
    Object typeInstanceObject = null;
                  if(type==int.class||type==Integer.class) {
                    typeInstanceObject = Integer.parseInt(valueString); 
                  }
                  else if(type==float.class||type==Float.class) {
                    typeInstanceObject = Float.parseFloat(valueString);
                  }
                  else if(type==double.class||type==Double.class) {
                    typeInstanceObject = Double.parseDouble(valueString);
                  }
                  else if(type==long.class||type==Long.class) {
                    typeInstanceObject = Long.parseLong(valueString);
                  }
                  else if(type==short.class||type==Short.class) {
                    typeInstanceObject = Short.parseShort(valueString);
                  }
                  else if(type==byte.class||type==Byte.class) {
                    typeInstanceObject = Byte.parseByte(valueString);
                  }
                  else if(type==boolean.class||type==Boolean.class) {
                    typeInstanceObject = Boolean.parseBoolean(valueString);
                  }
                  else if(type==String.class) {
                    typeInstanceObject = valueString;
                  }
                  else if(((Class)type).isEnum()) {
                    Class enumClass = (Class) type;
                    Enum[] objects = (Enum[]) enumClass.getEnumConstants();
                    for(Enum object:objects) {
                      if(object.toString().equals(valueString)) {
                        typeInstanceObject = object;
                        return typeInstanceObject;
                      }
                    }
                  }
                  else if(type == Date.class) {
                    // The regex checks only the shape two digits/two digits/four digits before the
                    // shared date format parses the text. Text of any other shape fails with a bad
                    // date exception.
                    if(!valueString.matches("\\d{2}/\\d{2}/\\d{4}")) {
                      throw new Exception("bad date '"+valueString+"'");
                    }
                    typeInstanceObject = ScreenConstants.defaultDateFormat.
                        parse(valueString);
                  }
                  else if(type == java.sql.Date.class) {
                    if(!valueString.matches("\\d{2}/\\d{2}/\\d{4}")) {
                      throw new Exception("bad date '"+valueString+"'");
                    }
                    typeInstanceObject = new java.sql.Date(ScreenConstants.defaultDateFormat.
                        parse(valueString).getTime());
                  }
                  else if(type == LocalDate.class) {
                    // LocalDate is parsed as ISO text, which matches the toString that export
                    // writes, since LocalDate is not a Date subclass.
                    typeInstanceObject = LocalDate.parse(valueString);
                  }
                  else if(type == Timestamp.class) {
                    // A timestamp must add a space and a two-digit hour and minute to the date
                    // shape before the shared date-time format parses it.
                    if(!valueString.matches("\\d{2}/\\d{2}/\\d{4} \\d{2}:\\d{2}")) {
                      throw new Exception("bad timestamp '"+valueString+"'");
                    }
                    Date timestampDate = ScreenConstants.defaultDateTimeFormat.
                        parse(valueString);
                    if (timestampDate!=null)
                      typeInstanceObject = new Timestamp(timestampDate.getTime());
                  }
                  return typeInstanceObject;
  }
}
