/*
 * Returns the current user's exported XML root detached from its document, or an empty "user"
 * element when no user is set.
 */
package com.solnonex.logdump;

import com.solnonex.configuration.Application;
import com.solnonex.user.User;

import org.jdom.Document;
import org.jdom.Element;

public class UserCollector implements Collector {

	public Element getData() throws Exception {
		Element element = new Element("user");
		User user = Application.getUser();
		if (user!=null)
		{
			Document document = user.exportToXML();
			element = document.detachRootElement();
		}		
		return element;
	}
}
