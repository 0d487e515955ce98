/*
 * Validates an object against the Validate annotations on the nearest class in its hierarchy
 * marked Validateable, and records each failure under a constant of that class's error enum.
 * isValid first clears the three error collections and merges MultipleValidates entries into the
 * single-rule table. It then writes every non-null annotated property as an attribute on the root
 * element of a new DOM document, which alterValidationInstanceDocument may adjust. A second pass
 * runs each rule's checks in a fixed order, and the XPath and pattern checks read that document
 * rather than the live object. Every check reports through putErrorMessage, and the document stays
 * available afterward through getLastValidationDocument.
 */
package com.solnonex.annotations.validation;

import com.solnonex.annotations.AnnotationConstants;
import com.solnonex.annotations.AnnotationMap;
import com.solnonex.annotations.AnnotationModel;
import com.solnonex.components.ScreenConstants;
import com.solnonex.configuration.Application;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.EnumSet;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Level;

import javax.script.Bindings;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.SimpleBindings;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPathFactory;

import org.jdom.input.DOMBuilder;

/**
 * Provides common support for validating an object
 * using {@link Validate} annotations.
 */
public abstract class AnnotationValidator extends AnnotationModel implements AnnotationValidatorInterface {
	/**
	 * Combined message text per error constant; its size decides the result of isValid and
	 * getErrorCount.
	 */
	private Hashtable<Enum, String> errorHashtable = null;
	/**
	 * Every recorded ErrorMessage in recording order, one entry per putErrorMessage call.
	 */
	private Vector<ErrorMessage> errorMessageVector = null;
	/**
	 * Latest ErrorMessage per error constant name; a later failure under the same constant
	 * replaces the earlier entry.
	 */
	private Hashtable<String, ErrorMessage> errorMap = null;
	/**
	 * Document built by the most recent isValid call; null before the first call.
	 */
	private org.w3c.dom.Document instanceDocument;
	/**
	 * Script engine created on first use by checkJS and reused across rules and later calls.
	 */
	private ScriptEngine engine;
	
	@Override
	public boolean isValid() throws AnnotationValidationException {
		// Errors from an earlier run are dropped, so each call reports only the failures of this
		// run.
		getErrorHashtable().clear();
		getErrorMessageVector().clear();
		getErrorMap().clear();
		Class clazz = this.getClass();
		// Climbs from the runtime class toward its superclasses until one carries Validateable;
		// the rules and the error enum come from that class, which need not be the subclass
		// itself.
		while (! clazz.isAnnotationPresent(Validateable.class) 
				&& clazz.getSuperclass() != null) {
			clazz = clazz.getSuperclass();
		}
		if (clazz.isAnnotationPresent(Validateable.class)){
			EnumSet state = null;
			// Stateful objects must supply a non-null state set, which later filters rules by
			// requiredStateNames; other objects leave state null, so all their rules apply.
			if (StatefulValidationInterface.class.isInstance(this)){
				if (((StatefulValidationInterface)this).getValidationStates() == null){
					throw new AnnotationValidationException(this, "State cannot be null for "+this.getClass().getName());
				}
				state = ((StatefulValidationInterface)this).getValidationStates();
			}
			Validateable validateable = (Validateable) clazz.getAnnotation(Validateable.class);
			// Error names are resolved by each constant's toString text, so a constant whose
			// toString is overridden must be named by that text in errorName.
			Enum[] errorCodes = (Enum[]) validateable.errorEnumeration().getEnumConstants();
			Hashtable<String, Enum> errorCodeHashTable = new Hashtable<String, Enum>(errorCodes.length);
			for (Enum enumConstant : errorCodes){
				errorCodeHashTable.put(enumConstant.toString(), enumConstant);
			}
			// A fresh instance from the no-argument constructor supplies each property's default
			// value for checkNotDefault; without such a constructor isValid throws.
			Object defaultInstance;
			try {
				defaultInstance = this.getClass().newInstance();
			} catch (InstantiationException e2) {
				Application.logger.log(Level.SEVERE,
						"Could not get default instance of class "
								+ this.getClass().getName(), e2);
				throw new AnnotationValidationException(this, "Could not get default instance of class "
								+ this.getClass().getName());
			} catch (IllegalAccessException e2) {
				Application.logger.log(Level.SEVERE,
						"Could not get default instance of class "
								+ this.getClass().getName(), e2);
				throw new AnnotationValidationException(this, "Could not get default instance of class "
						+ this.getClass().getName());
			}
			// Each element of a MultipleValidates array becomes its own entry keyed name_index in
			// the rule table; for example, the second rule on property code is stored as code_1.
			Hashtable<String, AnnotationMap<?>> beansHashtable = AnnotationConstants.getAmHashtable(Validate.class,
					clazz);
			Hashtable<String, AnnotationMap<?>> multipleBeansHashtable = AnnotationConstants.getAmHashtable(MultipleValidates.class,
					clazz);
			Enumeration<AnnotationMap<?>> multipleBeanEnumeration = multipleBeansHashtable
					.elements();
			while (multipleBeanEnumeration.hasMoreElements()) {
				AnnotationMap<MultipleValidates> map = (AnnotationMap<MultipleValidates>) multipleBeanEnumeration
						.nextElement();
				Validate[] validates = map.getAnnotation().validates();
				for (int currentValidate = 0; currentValidate < validates.length; currentValidate++) {
					Validate validate = validates[currentValidate];
					// Each expanded entry reuses the property's accessor and mutator, so all of
					// its rules read the same value.
					AnnotationMap<Validate> annotationMap = new AnnotationMap<Validate>(
							Validate.class, map.getName(), map.getFieldName(),
							clazz);
					annotationMap.setAccessorMethod(map.getAccessorMethod());
					annotationMap.setMutatorMethod(map.getMutatorMethod());
					annotationMap.setAnnotation(validate);
					beansHashtable.put(map.getName() + '_'
							+ currentValidate, annotationMap);
				}
			}
			instanceDocument = null;
			try {
				instanceDocument = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			} catch (ParserConfigurationException e1) {
				e1.printStackTrace();
			}
			org.w3c.dom.Element rootElement = null;
			// The root element takes the Validateable name unless it is left at the ##default##
			// marker, in which case the simple class name is used; XPath expressions must address
			// this root.
			if (! validateable.name().equals("##default##")){
				rootElement = instanceDocument.createElement(validateable.name());
			} else {
				rootElement = instanceDocument.createElement(clazz.getSimpleName());
			}
			instanceDocument.appendChild(rootElement);
			Enumeration<AnnotationMap<?>> beanEnumeration = beansHashtable
					.elements();
			while (beanEnumeration.hasMoreElements()) {
				AnnotationMap<Validate> map = (AnnotationMap<Validate>) beanEnumeration
						.nextElement();
				// Null values write no attribute, so the XPath and pattern checks see those
				// properties as absent.
				if ((map.getAnnotation() == null) || (map.getValue(this) == null )) {
					continue;
				}
				Object value = map.getValue(this);
				// Dates are written as text in the pattern yyyy-MM-dd'T'HH:mm:ss using the default
				// time zone; all other values use toString.
				if (Date.class.isAssignableFrom(value.getClass())) {
					SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
							"yyyy-MM-dd'T'HH:mm:ss");
					value = simpleDateFormat.format((Date) value);
				}
				// The attribute is named after the rule's property name, so expanded
				// MultipleValidates entries write the same attribute again with the same value.
				rootElement.setAttribute(map.getName(), value.toString());
			}
			// The subclass hook runs after every attribute is written and before any check, so its
			// changes are visible to all XPath and pattern rules.
			alterValidationInstanceDocument(instanceDocument);
			beanEnumeration = beansHashtable
					.elements();
			while (beanEnumeration.hasMoreElements()) {
				AnnotationMap<Validate> map = (AnnotationMap<Validate>) beanEnumeration
						.nextElement();
				if (map.getAnnotation() == null) {
					continue;
				}
				String[] requiredStateNames = map.getAnnotation().requiredStateNames();
				// When a state set is present, a rule that lists requiredStateNames runs only if
				// one listed name equals the toString of some state in the set; rules that list
				// none always run.
				if (state != null && requiredStateNames.length != 0){
					boolean hasRequiredState = false;
					// The label lets the first match leave both loops at once.
					l1:
					for (String requiredStateName : requiredStateNames){
						for (Object object : state.toArray()){
							if (requiredStateName.equals(object.toString())){
								hasRequiredState = true;
								break l1;
							}
						}
					}
					if (! hasRequiredState) {
						continue;
					}
				}
				// An empty errorName marks a property that only feeds the instance document for other
				// rules' XPath (e.g. Master.getMasdob); it has no check of its own.
				if (map.getAnnotation().errorName().length() == 0) {
					continue;
				}

				try {
					// Accessors are invoked reflectively on both this object and the default
					// instance; any reflection failure is wrapped into an
					// AnnotationValidationException that names the property.
					Object defaultValue = map.getAccessorMethod().invoke(defaultInstance);
					Object value = map.getAccessorMethod().invoke(this);
					String errorName = map.getAnnotation().errorName();
					// An errorName missing from the enum aborts the whole run with an exception
					// instead of being recorded as an error.
					if (errorCodeHashTable.containsKey(errorName)){
						// The null, default, empty, XPath and script checks run for every value,
						// null included. The content checks below run only for a non-null value
						// that is neither the default nor blank, so an optional field left at its
						// default skips the pattern and range rules.
						checkNotNull(map, value, errorCodeHashTable.get(errorName));
						boolean isDefault = checkNotDefault(map, value, defaultValue, errorCodeHashTable.get(errorName));
						boolean isEmpty = checkNotEmptyString(map, value, errorCodeHashTable.get(errorName));
						checkXPath(map, value, errorCodeHashTable.get(errorName),instanceDocument);
						checkJS(map, value, errorCodeHashTable.get(errorName));
						if (value != null) {
							if ( (! isDefault) && (! isEmpty)) {
								checkMatchesPatnern(map, value, errorCodeHashTable.get(errorName),instanceDocument);
								checkNotMatchesPatern(map, value, errorCodeHashTable.get(errorName));
								checkDatePatern(map, value, errorCodeHashTable.get(errorName));
								checkRange(map, value, errorCodeHashTable.get(errorName));
								checkConstrainingClass(map, value,
										errorCodeHashTable.get(errorName), beansHashtable);
							}
						}
					} else {
						throw new AnnotationValidationException(this, "Error ENUM:"+errorName+" not found in "+this.getClass().getCanonicalName());
					}
				} catch (AnnotationValidationException e) {
					throw e;
				} catch (Exception e) {
					e.printStackTrace();
					throw new AnnotationValidationException(this, map.getName()+" could not be validated: "+e);
				}
			}
			return  getErrorHashtable().size() == 0;
		} else {
			throw new AnnotationValidationException(this,getClass().getSimpleName()
					+ " is missing @Validateable on class declaration");
		}
	}
	/**
	 * Evaluates each script of the rule with this object bound as me, and records the rule's error
	 * for every script whose result is false; a result that is not a Boolean makes the cast throw,
	 * and isValid wraps that failure.
	 */
	private void checkJS(AnnotationMap<Validate> map, Object value,
			Enum error) throws Exception {
		if (map.getAnnotation().js().length > 0){
			if (engine == null){
				engine = new ScriptEngineManager().getEngineByName("nashorn");
			}
			Bindings bindings = new SimpleBindings();
			bindings.put("me", this);
			for (String script : map.getAnnotation().js()){
	            if (! (Boolean)engine.eval(script, bindings)){
					putErrorMessage(
							error,
							map.getAnnotation().errorMessage(),
							map.getName()
									+ " dependency '" + script
									+ "' was not a valid.");
	            }
			}
		}
	}
	/**
	 * Converts the DOM from the most recent isValid call into a JDOM document, including any
	 * changes made by alterValidationInstanceDocument.
	 */
	public org.jdom.Document getLastValidationDocument() throws Exception{
		return new DOMBuilder().build(instanceDocument);
	}
	private void checkConstrainingClass(AnnotationMap<Validate> map,
			Object value, Enum error,
			Hashtable<String, AnnotationMap<?>> beansHashtable) throws InstantiationException, Exception {
		// Runs only while no error has been recorded in this run. It builds the constraining
		// object, fills it through setters, calls its lookup method and records the error on a
		// null result.
		if (! (map.getAnnotation().constrainingClass() == AnnotationConstants.DefaultAnnotationClass.class ) && (getErrorHashtable().size() == 0)) {
			Object constrainingObject = map.getAnnotation().constrainingClass().newInstance();
			String[] constraingFieldsInClass = map.getAnnotation().constraingFieldsInClass();
			for (String constraintMapString : constraingFieldsInClass){
				// Each entry splits on '=': the left part names a setter on the constraining
				// object and the right part is a rule-table key whose accessor supplies the value;
				// for example, code=accountCode calls setCode with the value of accountCode.
				String[] constrainingFieldInClass = constraintMapString.split("=");
				AnnotationMap<Validate> tempMap = (AnnotationMap<Validate>) beansHashtable.get(constrainingFieldInClass[1]);
				if (tempMap == null){
					throw new Exception("couldn't find "+constrainingFieldInClass[1]);
				}
				Object localValue = tempMap.getAccessorMethod().invoke(this);
				constrainingFieldInClass[0] = "set"+constrainingFieldInClass[0].substring(0, 1).toUpperCase()+constrainingFieldInClass[0].substring(1);
				// The setter is looked up by the exact parameter type that the rule map reports
				// for that property.
				constrainingObject.getClass().getMethod(constrainingFieldInClass[0], tempMap.getType()).invoke(constrainingObject, localValue);
			}
			// The lookup method is named get plus the simple class name and takes the object
			// itself as its argument; for example, a class Account needs a method
			// getAccount(Account).
			Object result = constrainingObject.getClass().getMethod("get"+map.getAnnotation().constrainingClass().getSimpleName(), map.getAnnotation().constrainingClass()).invoke(constrainingObject, constrainingObject);
			if (result == null) {
				putErrorMessage(
						error,
						map.getAnnotation().errorMessage(),
						map.getName()
								+ " = '" + value
								+ "' was not a valid '"
								+ constrainingObject.getClass().getSimpleName()
								+ "' identifer");
			}
		}
		
	}
	private void checkXPath(AnnotationMap<Validate> map,
			Object value, Enum error, org.w3c.dom.Document instanceDocument) throws Exception {
		// Each expression is evaluated as a node query against the instance document; every
		// expression that selects no node records the error once.
		if (map.getAnnotation().xpath().length > 0){
			for (String xpathString : map.getAnnotation().xpath()){
				Object node = XPathFactory.newInstance().newXPath().evaluate(xpathString, instanceDocument, javax.xml.xpath.XPathConstants.NODE);
				if (node == null) {
					putErrorMessage(
							error,
							map.getAnnotation().errorMessage(),
							map.getName()
									+ " dependency '" + xpathString
									+ "' was not a valid.");
				}
			}
		}
	}
	private void checkDatePatern(AnnotationMap<Validate> map, Object value,
			Enum error) {
		// Parsing is non-lenient, so out-of-range fields such as month 13 fail instead of rolling
		// over; parse(String) accepts text that only begins with a valid date.
		if (! map.getAnnotation().datePattern().equals("##default##")){
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(map.getAnnotation().datePattern());
			simpleDateFormat.setLenient(false);
			try {
				simpleDateFormat.parse(value.toString());
			}catch (ParseException parseException){
				putErrorMessage(
						error,
						map.getAnnotation().errorMessage(),
						map.getName()
								+ " = '" + value
								+ "' was not a valid date: '"+map.getAnnotation().datePattern()+"'");
			}
		}
	}
	@SuppressWarnings("unchecked")
	private void checkRange(AnnotationMap<Validate> map, Object value, Enum error) throws Exception {
		if (! map.getAnnotation().range().equals("##default##")){
			// The range text has the form min..max and is split on the literal two dots; for
			// example, -5..5 gives bounds -5 and 5. A wrong form or a non-number value throws, and
			// isValid wraps that failure.
			String[] ranges = map.getAnnotation().range().split("\\.\\.");
			if (ranges.length != 2){
				throw new Exception(map.getAnnotation().range()+" is not in the form of min#..max#");
			}
			if (! (value instanceof Number)){
				throw new Exception(map.getAnnotation().range()+" '"+value+"' is not a number");
			}
			try {
				// Each bound is built with the value's class String constructor, e.g.
				// Integer("1"), so that class must have one and be comparable with the value.
				if (((Comparable) value.getClass()
								.getConstructor(String.class).newInstance(ranges[0])).compareTo((Number)value) > 0){
					// A value below the minimum records the error; the maximum is checked only
					// when the minimum passes. For example, with range 1..10 and Integer 0,
					// Integer("1").compareTo(0) is positive, so one error is recorded.
					putErrorMessage(
						error,
						map.getAnnotation().errorMessage(),
						map.getName()
								+ " = '" + value
								+ "' was not in range: '"+map.getAnnotation().range()+"'");
				} else if (((Comparable) value.getClass()
								.getConstructor(String.class).newInstance(ranges[1])).compareTo((Number)value)<0){
					putErrorMessage(
							error,
							map.getAnnotation().errorMessage(),
							map.getName()
									+ " = '" + value
									+ "' was not in range: '"+map.getAnnotation().range()+"'");
				}
			}catch (Exception parseException){
				putErrorMessage(
						error,
						map.getAnnotation().errorMessage(),
						map.getName()
								+ " = '" + value
								+ "' was not a valid date: '"+map.getAnnotation().datePattern()+"'");
			}
		}
	}
	private void checkNotMatchesPatern(AnnotationMap<Validate> map,
			Object value, Enum error) {
		if (! (map.getAnnotation().notPattern().equals("##default##"))){
			// String.matches needs the whole value text to match, so a match on part of the text
			// records nothing.
			if (value != null && value.toString().matches(map.getAnnotation().notPattern())){
				putErrorMessage(
						error,
						map.getAnnotation().errorMessage(),
						map.getName()
								+ " = '" + value
								+ "' matched pattern: " +map.getAnnotation().notPattern());
			}
		}
		
	}
	private void checkMatchesPatnern(AnnotationMap<Validate> map,
			Object value, Enum error, org.w3c.dom.Document instanceDocument) {
		// Each entry is either a regex for this rule's own attribute or name##split##regex, which
		// tests another root attribute; for example, code##split##[A-Z]+ tests the code attribute.
		// Attributes that are absent are skipped.
		String[] pattern = map.getAnnotation().pattern();
		if (pattern.length > 0){
			for (String  tempString : pattern){
				String[] namePattern = tempString.split("##split##");
				if (namePattern.length == 1){
					namePattern = new String[]{map.getName(),namePattern[0]};
				}
				String tempValue = instanceDocument.getDocumentElement().getAttribute(namePattern[0]);
				// A null property writes no attribute, and getAttribute then gives "".
				if (instanceDocument.getDocumentElement().hasAttribute(namePattern[0]) && (! tempValue.matches(namePattern[1]))){
					putErrorMessage(
							error,
							map.getAnnotation().errorMessage(),
							namePattern[0]
									+ " = '" + tempValue
									+ "' didn't match pattern: " +namePattern[1]);
				}
			}
			
		}
	}
	private boolean checkNotEmptyString(AnnotationMap<Validate> map, Object value, Enum error) {
		// Only a non-null value whose trimmed text is blank counts as empty. The result is
		// returned even when notEmpty is off, so isValid can skip content checks on blank values.
		boolean isEmpty = (value != null) && value.toString().trim().equals("");
		if (map.getAnnotation().notEmpty() && (isEmpty)){
			putErrorMessage(error, map.getAnnotation().errorMessage(), map.getName()+" = '"+value+"' can't empty");
		}
		return isEmpty;
	}
	private boolean checkNotDefault(AnnotationMap<Validate> map,
			Object value, Object defaultValue, Enum error) {
		// The result is returned whatever notDefault says, so isValid can skip content checks on
		// values left at their default.
		boolean isDefault = ScreenConstants.areSame(value,defaultValue);
		if (map.getAnnotation().notDefault() && (isDefault)){
			putErrorMessage(error, map.getAnnotation().errorMessage(), map.getName()+" = '"+value+"' can't be default of '"+defaultValue+"'");
		}
		return isDefault;
	}
	private void checkNotNull(AnnotationMap<Validate> map, Object value, Enum error) {
		if (map.getAnnotation().notNull() && (value == null)){
			putErrorMessage(error, map.getAnnotation().errorMessage(), map.getName()+" can't be null");
		}
	}

	@Override
	public void putErrorMessage(Enum errorEnum, String errorMessage, String reason) {
		ErrorMessage errorMessageHolder = new ErrorMessage();
		errorMessageHolder.setError(errorEnum);
		errorMessageHolder.setReason(reason);
		boolean addErrorTypeToMessage = false;
		// When the message is null or the ##default## marker, the text comes from the ErrorEnum
		// message, or else from the constant's toString, and the reason is appended; an explicit
		// message is used on its own. The ErrorMessage holder keeps the message without the
		// reason.
		if (errorMessage == null || errorMessage.equals("##default##")) {
			if (errorEnum instanceof ErrorEnum && ((ErrorEnum)errorEnum).getErrorMessage() != null)
				errorMessage = ((ErrorEnum)errorEnum).getErrorMessage();
			else
				errorMessage = errorEnum.toString();
			errorMessageHolder.setMessage(errorMessage);
			addErrorTypeToMessage = true;
		} else {
			errorMessageHolder.setMessage(errorMessage);
		}
		// Failures under the same constant are joined with a comma and a newline. For example,
		// "Required code can't be null" followed by an explicit "Bad code" gives "Required code
		// can't be null,\nBad code".
		String message = getErrorHashtable().get(errorEnum);
		if (message == null) {
			message = errorMessage+(addErrorTypeToMessage?(" "+reason):"");
		} else {
			message += ",\n" + errorMessage+(addErrorTypeToMessage?(" "+reason):"");
		}
		getErrorMessageVector().add(errorMessageHolder);
		getErrorMap().put(errorEnum.toString(), errorMessageHolder);
		getErrorHashtable().put(errorEnum, message);
	}

	@Override
	public String getErrorMessage(Enum errorEnum) {
		return getErrorHashtable().get(errorEnum);
	}

	@Override
	public boolean hasError(Enum errorEnum) {
		return getErrorHashtable().containsKey(errorEnum);
	}

	/**
	 * Counts distinct error constants, not individual failures; getErrorMessageVector holds one
	 * entry per failure.
	 */
	public int getErrorCount() {
		return getErrorHashtable().size();
	}
	@Override
	public String getErrorMessages(){
		// Each constant's combined text is followed by a newline, in Hashtable enumeration order
		// rather than the order the errors were recorded.
		String errorMessageText = "";
		Enumeration<String> errorMessageEnumeration = getErrorHashtable().elements();
		while (errorMessageEnumeration.hasMoreElements()){
			String errorMessage = errorMessageEnumeration.nextElement();
			errorMessageText += errorMessage+"\n";
		}
		return errorMessageText;
	}

	@Override
	public Vector<ErrorMessage> getErrorMessageVector() {
		// Created lazily, so callers get an empty list before any validation has run.
		if (errorMessageVector == null) {
			errorMessageVector = new Vector<ErrorMessage>();
		}
		return errorMessageVector;
	}
	@Override
	public Hashtable<String, ErrorMessage> getErrorMessageMap() {
		return this.getErrorMap();
	}
	/**
	 * Lazily created like the other collections; all access goes through these getters, so the
	 * fields are never read while null.
	 */
	private Hashtable<Enum, String> getErrorHashtable() {
		if (errorHashtable == null) {
			errorHashtable = new Hashtable<Enum, String>();
		}
		return errorHashtable;
	}
	private Hashtable<String, ErrorMessage> getErrorMap() {
		if (errorMap == null){
			errorMap = new Hashtable<String, ErrorMessage>();
		}
		return errorMap;
	}


}
