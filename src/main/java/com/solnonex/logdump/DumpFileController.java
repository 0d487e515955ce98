/*
 * Builds the dump document: a dump root holding, in order, the sections from the image, user, log,
 * model, configuration and system collectors. An exception from any collector aborts the whole
 * dump.
 */
package com.solnonex.logdump;

import org.jdom.Document;
import org.jdom.Element;

public class DumpFileController {
  public DumpFileController() {
    super();
  }

  public Document createDumpFile() throws Exception {
    Document dump = new Document();
    Element root = new Element("dump");
    dump.setRootElement(root);

    root.addContent(new ImageCollector().getData());
    root.addContent(new UserCollector().getData());
    root.addContent(new LogCollector().getData());
    root.addContent(new ModelCollector().getData());
    root.addContent(new ConfigurationCollector().getData());
    root.addContent(new SystemCollector().getData());

    return dump;
  }

}
