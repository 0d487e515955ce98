/*
 * Turns the current application configuration into a JDOM element for the diagnostic dump,
 * returning its exported XML root, or an empty "configuration" element when no configuration
 * exists.
 */
package com.solnonex.logdump;

import com.solnonex.configuration.Application;
import com.solnonex.configuration.Configuration;

import org.jdom.Document;
import org.jdom.Element;

public class ConfigurationCollector implements Collector {

	public Element getData() throws Exception {
		Element element = new Element("configuration");
		Configuration config = Application.getConfiguration();
		if (config!=null)
		{
			Document document = config.exportToXML();
			element = document.detachRootElement();
		}
		return element;
	}
}
