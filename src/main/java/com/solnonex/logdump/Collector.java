/*
 * Contract for one dump section; getData returns that section's XML element.
 */
package com.solnonex.logdump;

import org.jdom.Element;

public interface Collector {
  Element getData() throws Exception;
}
