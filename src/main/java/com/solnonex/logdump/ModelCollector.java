/*
 * Wraps the application model's exported XML root inside a "model" element, which stays empty when
 * there is no model or the export returns null.
 */
package com.solnonex.logdump;

import com.solnonex.configuration.Application;
import com.solnonex.model.Model;

import org.jdom.Document;
import org.jdom.Element;

public class ModelCollector implements Collector {

	public Element getData() throws Exception {
		Element element = new Element("model");
		Model model = Application.getApplication().getModel();
		if (model!=null)
		{
			Document document = model.exportToXML();
			if (document!=null)
			element.addContent(document.getRootElement().detach());
		}		
		return element;
	}

}
