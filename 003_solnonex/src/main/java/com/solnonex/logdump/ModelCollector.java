/*
 * Supplies the dump's model section: an empty model element, which wraps the root of the
 * application model's exported XML when both the model and its document exist.
 */
package com.solnonex.logdump;

import com.solnonex.configuration.Application;
import com.solnonex.model.Model;

import org.jdom.Document;
import org.jdom.Element;

public class ModelCollector implements Collector {
  public ModelCollector() {
  }

  public Element getData() throws Exception {
    Element ele = new Element("model");
    Model m = Application.getApplication().getModel();

    if(m != null) {
      Document d = m.exportToXML();
      if(d != null) {
        ele.addContent(d.getRootElement().detach());
      }
    }
    return ele;
  }
}
