/*
 * Reads the application's XML log file and returns its parsed root element, or an empty "log"
 * element when no log file name is configured. FileHandlers are flushed first, then the file bytes
 * are copied into memory, the closing tag is appended and the result is parsed with JDOM.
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

public class LogCollector implements Collector
{
	public LogCollector()
	{
	}

	public Element getData() throws IOException,
			FileNotFoundException, JDOMException
	{
		Element root = new Element("log");
		if (Application.logFileName!=null)
		{
			final Handler[] handlers = Application.logger.getHandlers();
			for (Handler handler : handlers)
			{
				// Flushing pushes buffered records to disk, so the copy includes everything logged
				// up to this call.
				if (handler instanceof FileHandler)
				{
					FileHandler fileHandler = (FileHandler) handler;
					fileHandler.flush();
				}
			}

			final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			final FileInputStream fileInputStream = new FileInputStream(Application.logFileName);
			int value;
			while ((value = fileInputStream.read()) >= 0)
			{
				byteArrayOutputStream.write(value);
			}
			// the log file is left open by the FileHandler, so close the root element here
			byteArrayOutputStream.write("</log>".getBytes());
			fileInputStream.close();

			final SAXBuilder builder = new SAXBuilder();
			// These features stop the parser from fetching any DTD named in the log's DOCTYPE and
			// from resolving external entities, so parsing needs no files beyond the log itself.
			builder.setFeature("http://apache.org/xml/features/" + "nonvalidating/load-external-dtd", false);
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			final Document document = builder.build(new ByteArrayInputStream(byteArrayOutputStream
					.toByteArray()));
			root = document.detachRootElement();
		}
		
		return root;
	}
}
