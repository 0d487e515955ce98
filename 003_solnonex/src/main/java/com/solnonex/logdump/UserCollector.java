/*
 * Supplies the dump's user section: the detached root of the current user's exported XML, or an
 * empty user element when no user is set.
 */
package com.solnonex.logdump;

import com.solnonex.configuration.Application;
import com.solnonex.user.User;

import org.jdom.Document;
import org.jdom.Element;

public class UserCollector implements Collector {

  public UserCollector() {
    super();
  }

  public Element getData() throws Exception {
    Element u = new Element("user");
    User c = Application.getUser();

    if (c != null) {
      Document cd = c.exportToXML();
      u = cd.detachRootElement();
    }
    return u;
  }
}
