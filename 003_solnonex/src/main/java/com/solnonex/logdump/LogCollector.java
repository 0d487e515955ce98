/*
 * Loads the application's current log file into a log element for the dump. getData first flushes
 * every file handler on the application logger so that buffered records reach the file. It then
 * copies the file byte by byte into memory, appends an end tag and parses the result with JDOM.
 * When no log file name is set, it returns an empty log element.
 */
package com.solnonex.logdump;

import com.solnonex.configuration.Application;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Handler;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class LogCollector implements Collector {

  public LogCollector() {
    super();
  }

  public Element getData() throws IOException, FileNotFoundException,
      JDOMException {
    Element l = new Element("log");

    if (Application.logFileName != null) {
      Handler[] h = Application.logger.getHandlers();

      for (int i = 0; i < h.length; i++) {
        if (h[i] instanceof FileHandler) {
          FileHandler f = (FileHandler) h[i];
          f.flush();
        }
      }
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      FileInputStream in = new FileInputStream(Application.logFileName);
      int ch = 0;
      while (true) {
        ch = in.read();

        if (ch < 0) {
          break;
        }
        out.write(ch);
      }

      // the log file is still open, so its closing tag is missing
      out.write("</log>".getBytes());

      in.close();

      SAXBuilder sb = new SAXBuilder();
      // External DTDs and external entities are turned off, so parsing reads only the buffered
      // bytes and opens no other file or URL.
      sb.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      sb.setFeature("http://xml.org/sax/features/external-general-entities", false);
      sb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

      Document d = sb.build(new ByteArrayInputStream(out.toByteArray()));

      l = d.detachRootElement();
    }

    return l;
  }
}
