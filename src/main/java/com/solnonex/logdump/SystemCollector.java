/*
 * Dumps the process environment and the JVM system properties as "EnviromentVariable" and
 * "Property" children of a "System" element, each carrying name and value attributes.
 */
package com.solnonex.logdump;

import java.io.IOException;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Properties;
import java.util.Set;

import org.jdom.Element;

public class SystemCollector implements Collector {

	public SystemCollector() {
	}

	public Element getData() throws IOException {
		Element elements = new Element("System");
		Map map = System.getenv();
		Set set = map.keySet();
		// Children follow the maps' iteration order, which neither map guarantees, so the order
		// can differ between dumps.
		for (Object object : set) {
			Element element = new Element("EnviromentVariable");
			elements.addContent(element);
			element.setAttribute("name", object.toString());
			element.setAttribute("value", map.get(object).toString());
		}
		Properties properties = System.getProperties();
		Set<Entry<Object, Object>> set2 = properties.entrySet();
		for (Entry<Object, Object> entry : set2) {
			Element element = new Element("Property");
			elements.addContent(element);
			element.setAttribute("name", entry.getKey().toString());
			element.setAttribute("value", entry.getValue().toString());

		}
		return elements;
	}

}
