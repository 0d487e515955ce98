// The IBM i host stand-in: calls host programs as a PCML document describes them.
package com.ibm.as400.data;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400PackedDecimal;
import com.ibm.as400.access.AS400Text;
import com.ibm.as400.access.ProgramCall;
import com.ibm.as400.access.ProgramParameter;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The document is the class path resource of the given name, tried as is, with .pcml and with
 * .xml. Each program element's data children are its parameters in order, named
 * PROGRAM.DATA: type char is EBCDIC text, packed (and zoned) is packed decimal of length digits
 * and precision decimals; usage input, output or inputoutput.
 */
public class ProgramCallDocument
{
	private final AS400 system;
	private final Map<String, Element> programs = new HashMap<>();
	private final Map<String, Object> values = new HashMap<>();

	public ProgramCallDocument(AS400 system, String documentName) throws PcmlException
	{
		this.system = system;
		URL resource = null;
		for (String extension : new String[] { "", ".pcml", ".xml" })
		{
			if (resource == null)
			{
				resource = ProgramCallDocument.class.getClassLoader().getResource(documentName + extension);
			}
		}
		if (resource == null)
		{
			throw new PcmlException("PCML document " + documentName + " not found.", null);
		}
		try (InputStream stream = resource.openStream())
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			Document document = factory.newDocumentBuilder().parse(stream);
			NodeList programList = document.getElementsByTagName("program");
			for (int i = 0; i < programList.getLength(); i++)
			{
				Element program = (Element) programList.item(i);
				programs.put(program.getAttribute("name"), program);
			}
		}
		catch (Exception e)
		{
			throw new PcmlException("PCML document " + documentName + " cannot be read.", e);
		}
	}

	private Element data(String qualifiedName) throws PcmlException
	{
		int dot = qualifiedName.indexOf('.');
		Element program = dot < 0 ? null : programs.get(qualifiedName.substring(0, dot));
		if (program != null)
		{
			NodeList dataList = program.getElementsByTagName("data");
			for (int i = 0; i < dataList.getLength(); i++)
			{
				if (((Element) dataList.item(i)).getAttribute("name").equals(qualifiedName.substring(dot + 1)))
				{
					return (Element) dataList.item(i);
				}
			}
		}
		throw new PcmlException("Document element " + qualifiedName + " not found.", null);
	}

	public void setValue(String qualifiedName, Object value) throws PcmlException
	{
		data(qualifiedName);
		values.put(qualifiedName, value);
	}

	public Object getValue(String qualifiedName) throws PcmlException
	{
		data(qualifiedName);
		return values.get(qualifiedName);
	}

	public boolean callProgram(String programName) throws PcmlException
	{
		Element program = programs.get(programName);
		if (program == null)
		{
			throw new PcmlException("Program " + programName + " not found in the PCML document.", null);
		}
		try
		{
			NodeList dataList = program.getElementsByTagName("data");
			ProgramParameter[] parameters = new ProgramParameter[dataList.getLength()];
			for (int i = 0; i < parameters.length; i++)
			{
				Element data = (Element) dataList.item(i);
				Object value = values.get(programName + "." + data.getAttribute("name"));
				byte[] bytes = data.getAttribute("type").equals("char") ? text(data).toBytes(value == null ? "" : value.toString())
						: packed(data).toBytes(new BigDecimal(value == null ? "0" : value.toString()));
				parameters[i] = new ProgramParameter(bytes, data.getAttribute("usage").equals("input") ? 0 : bytes.length);
			}
			if (!new ProgramCall(system, program.getAttribute("path"), parameters).run())
			{
				return false;
			}
			for (int i = 0; i < parameters.length; i++)
			{
				Element data = (Element) dataList.item(i);
				if (parameters[i].getOutputData() != null)
				{
					byte[] bytes = parameters[i].getOutputData();
					values.put(programName + "." + data.getAttribute("name"),
							data.getAttribute("type").equals("char") ? text(data).toObject(bytes) : packed(data).toObject(bytes));
				}
			}
			return true;
		}
		catch (Exception e)
		{
			throw new PcmlException("Call of program " + programName + " failed.", e);
		}
	}

	private AS400Text text(Element data)
	{
		return new AS400Text(Integer.parseInt(data.getAttribute("length")), system.getCcsid(), system);
	}

	private AS400PackedDecimal packed(Element data) throws PcmlException
	{
		// Only char, packed and zoned data can be converted here; any other PCML type, such as
		// int, float or byte, fails with a PcmlException, whereas the IBM Toolbox converts those
		// types.
		if (!data.getAttribute("type").matches("packed|zoned"))
		{
			throw new PcmlException("Data type " + data.getAttribute("type") + " of " + data.getAttribute("name") + " is not supported.", null);
		}
		String precision = data.getAttribute("precision");
		// Zoned data is encoded as packed decimal here, two digits a byte with a sign half byte. A
		// real zoned decimal field holds one digit a byte, as the Toolbox's AS400ZonedDecimal
		// converts it.
		return new AS400PackedDecimal(Integer.parseInt(data.getAttribute("length")), precision.isEmpty() ? 0 : Integer.parseInt(precision));
	}
}
