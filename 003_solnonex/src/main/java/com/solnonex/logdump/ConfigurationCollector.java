/*
 * Supplies the dump's configuration section: the detached root of the application configuration's
 * exported XML, or an empty configuration element when no configuration is set.
 */
package com.solnonex.logdump;

import com.solnonex.configuration.Application;
import com.solnonex.configuration.Configuration;

import org.jdom.Document;
import org.jdom.Element;

public class ConfigurationCollector implements Collector {
  public ConfigurationCollector() {
    super();
  }

  public Element getData() throws Exception {
    Element e = new Element("configuration");
    Configuration c = Application.getConfiguration();
    if(c != null) {
      Document cd = c.exportToXML();
      e = cd.detachRootElement();
    }
    return e;
  }
}
