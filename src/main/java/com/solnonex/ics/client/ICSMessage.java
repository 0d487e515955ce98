/*
 * Builds the XML documents that ICSClient sends to ICS servers. Every message has an ICSMessage
 * root with a type attribute. OPEN_DATA_CHANNEL carries only the data channel ID. Every other type
 * carries the model's class, its new and modified flags, its server ID, and the model itself
 * exported as a child element; COMMAND also names the controller class.
 */
package com.solnonex.ics.client;

import com.solnonex.annotations.AnnotationModel;
import com.solnonex.annotations.controller.AnnotationController;
import com.solnonex.annotations.xml.XmlAnnotationProcessor;
import com.solnonex.configuration.Application;

import java.util.logging.Level;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class ICSMessage{

	public static final String ROOT_ELEMENT_NAME = "ICSMessage";
	public static final String CONTROLLER_CLASS_ATTRIBUTE_NAME = "controllerClass";
	public static final String MODEL_CLASS_ATTRIBUTE_NAME = "modelClass";
	public static final String MESSAGETYPE_ATTRIBUTE_NAME = "type";
	public static final String NEW_ATTRIBUTE_NAME = "new";
	public static final String MODIFIED_ATTRIBUTE_NAME = "modified";
	public static final String SERVERID_ATTRIBUTE_NAME = "serverID";
	public static final String STATUS_ATTRIBUTE_NAME = "returnStatus";
	public static final String DATA_CHANNEL_ID_ATTRIBUTE_NAME = "dataChannelID";

	public enum MessageType{
		COMMAND,
		QUERY,
		UPDATE,
		DELETE,
		OPEN_DATA_CHANNEL
	}

	private AnnotationController annotationController = null;
	private AnnotationModel model = null;
	private XmlAnnotationProcessor xmlAnnotationProcessor = new XmlAnnotationProcessor();
	private MessageType type = null;
	private String dataChannelID = null;

	/**
	 * Any failure while building the document is logged at SEVERE and null is returned, so callers
	 * receive null instead of an exception.
	 */
	protected static Document createOpenDataChannelMessage(String dataChannelID) {
    	Document result = null;
    	try {
    		result = new ICSMessage(dataChannelID).getMessageDocument();
		} catch (Exception e) {
			Application.logger.log(Level.SEVERE, "Couldn't create OpenDataChannelDocument",e);
		}
		return result;
	}

	/**
	 * Used only by createOpenDataChannelMessage; model and controller stay null, and
	 * getMessageDocument does not use them for this type.
	 */
	private ICSMessage(String dataChannelID) {
		this.type = MessageType.OPEN_DATA_CHANNEL;
		this.dataChannelID = dataChannelID;
	}

	protected ICSMessage(AnnotationModel model, MessageType type) {
		this.model = model;
		this.type = type;
	}

	/**
	 * Only COMMAND reads the controller. If COMMAND were built with the two-argument constructor,
	 * the controller would be null and the call to getClass on it would throw a
	 * NullPointerException.
	 */
	protected ICSMessage(AnnotationController annotationController, AnnotationModel model, MessageType type) {
		this.model = model;
		this.type = type;
		this.annotationController = annotationController;
	}

	protected Document getMessageDocument() throws Exception {
		Document document = new Document();
		Element rootElement = new Element(ROOT_ELEMENT_NAME);
		document.setRootElement(rootElement);
		rootElement.setAttribute(MESSAGETYPE_ATTRIBUTE_NAME, type.toString());
		if (type == MessageType.OPEN_DATA_CHANNEL) {
			rootElement.setAttribute(DATA_CHANNEL_ID_ATTRIBUTE_NAME, dataChannelID);
		} else {
			if (type == MessageType.COMMAND) {
				rootElement.setAttribute(CONTROLLER_CLASS_ATTRIBUTE_NAME, annotationController.getClass().getCanonicalName());
			}
			rootElement.setAttribute(MODEL_CLASS_ATTRIBUTE_NAME, model.getClass().getCanonicalName());
			// The boolean flags are stored as the strings true or false.
			rootElement.setAttribute(NEW_ATTRIBUTE_NAME, model.isNew()+"");
			rootElement.setAttribute(MODIFIED_ATTRIBUTE_NAME, model.isModified()+"");
			rootElement.setAttribute(SERVERID_ATTRIBUTE_NAME, model.getServiceServerID());
			// In JDOM an element can have only one parent, so the exported root is detached from
			// its own document before it is added under this message's root.
			rootElement.addContent(xmlAnnotationProcessor.export(model).detachRootElement());
		}
		// At FINE or finer, every outgoing message is printed to standard output before it is
		// returned.
		if (Application.LOGGING_LEVEL.intValue() <= Level.FINE.intValue()) {
			XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
			System.out.println("Sent Message Below");
			outputter.output(document, System.out);
		}
		return document;
	}


}
