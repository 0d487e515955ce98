/*
 * Runs a host program described by a small PCML document with its own parser instead of the
 * toolbox PCML engine. A constructor takes the name and path of the first program element and
 * turns each direct data child into a PcmlParameter, kept in document order. Callers set inputs by
 * name with setValue, call execute, then read outputs with getValue. execute encodes every
 * parameter, puts any library named in the path that the server job lacks on its library list for
 * the duration of the call, runs the program and replaces each parameter's value with what came
 * back. Only char and packed types are handled.
 */
package com.solnonex.galcrt;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400PackedDecimal;
import com.ibm.as400.access.CommandCall;
import com.ibm.as400.access.ProgramCall;
import com.ibm.as400.access.ProgramParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AS400PcmlCall
{

	/**
	 * Shared by all instances and built once when the class loads.
	 */
	private static DocumentBuilderFactory	docBuilderFactory	= createDocumentBuilderFactory();
	private String							name				= null;
	private String							path				= null;
	private ArrayList<PcmlParameter>		parameters			= new ArrayList<>();

	// Parser that does not resolve external entities or load external DTDs
	private static DocumentBuilderFactory createDocumentBuilderFactory()
	{
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// If the parser rejects a feature, the remaining setFeature calls in this block are
		// skipped, the error is printed and the factory is still returned.
		try
		{
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		}
		catch (ParserConfigurationException e)
		{
			e.printStackTrace();
		}
		factory.setXIncludeAware(false);
		factory.setExpandEntityReferences(false);
		return factory;
	}

	/**
	 * documentName is a resource path resolved through the class loader of callingObject.
	 */
	public AS400PcmlCall(Object callingObject, String documentName) throws Exception
	{
		this(docBuilderFactory.newDocumentBuilder().parse(
				callingObject.getClass().getClassLoader().getResource(documentName).openStream()));
	}

	public AS400PcmlCall(Document pcmlDocument) throws Exception
	{
		try
		{
			// Searches the whole tree below the root and keeps only the first program element;
			// item(0) gives null when there is none.
			Element programElement = (Element) pcmlDocument.getDocumentElement().getElementsByTagName("program").item(0);

			if (programElement == null)
				throw new Exception("pcml document missing program element");

			if (!programElement.getTagName().equals("program"))
				throw new Exception("pcml document should have an element named 'program', not " + programElement.getLocalName());

			if (!programElement.hasAttribute("name"))
				throw new Exception("pcml program element is missing name attribute");

			this.name = programElement.getAttribute("name");

			if (!programElement.hasAttribute("path"))
				throw new Exception("pcml program element is missing path attribute");

			this.path = programElement.getAttribute("path");

			// Only direct children of program are examined, so data elements nested deeper are not
			// read.
			NodeList nodeList = programElement.getChildNodes();
			for (int currentIndex = 0; currentIndex < nodeList.getLength(); currentIndex++)
			{
				Node node = nodeList.item(currentIndex);
				if ((node instanceof Element) && ((Element) node).getTagName().equals("data"))
				{
					this.parameters.add(new PcmlParameter((Element) node));
				}
			}

		}
		catch (Exception e)
		{
			throw e;
		}
	}

	/**
	 * Sets the first parameter whose name matches case-insensitively; an unknown name throws. The
	 * value is stored as given and turned into a string only in execute.
	 */
	public void setValue(String parameterName, Object value) throws Exception
	{
		this.parameters.stream().filter(p -> p.name.equalsIgnoreCase(parameterName)).findFirst()
				.orElseThrow(() -> new Exception(parameterName + " not found")).value = value;
	}

	/**
	 * Returns the value of the first case-insensitive match; after execute this is the decoded
	 * output.
	 */
	public Object getValue(String parameterName)
	{
		return this.parameters.stream().filter(p -> p.name.equalsIgnoreCase(parameterName)).findFirst().orElse(null).value;
	}

	/**
	 * One data element of the document, holding its attributes and the value that travels to and
	 * from the program.
	 */
	private class PcmlParameter
	{

		/*
		 * Only the <data> elements of the pcml document are read.
		 */

		private String	name		= null;
		private String	type		= null;
		private int		length		= -1;
		/**
		 * Null when the element has no precision attribute.
		 */
		private Integer	precision	= null;
		private String	usage		= null;
		/**
		 * Holds the input set by setValue before execute and the decoded output afterwards.
		 */
		private Object	value		= null;

		public PcmlParameter(Element element) throws Exception
		{
			if (!element.getTagName().equalsIgnoreCase("data"))
				throw new Exception(element.getLocalName() + " must be called 'data'");
			if (!element.hasAttribute("name"))
				throw new Exception("pcml data element is missing name attribute");
			this.name = element.getAttribute("name");
			if (!element.hasAttribute("type"))
				throw new Exception("pcml data element is missing type attribute");
			this.type = element.getAttribute("type");
			if (!element.hasAttribute("length"))
				throw new Exception("pcml data element is missing length attribute");
			// A non-numeric length throws NumberFormatException out of the constructor.
			this.length = Integer.parseInt(element.getAttribute("length"));
			if (!element.hasAttribute("usage"))
				throw new Exception("pcml data element is missing usage attribute");
			this.usage = element.getAttribute("usage");
			if (element.hasAttribute("precision"))
				this.precision = Integer.parseInt(element.getAttribute("precision"));
		}
	}

	/**
	 * Every parameter is both sent and read back, in document order, which must match the
	 * program's parameter order.
	 */
	public void execute(AS400 as400) throws Exception
	{
		ProgramParameter[] prmList = new ProgramParameter[this.parameters.size()];

		for (int currentParameter = 0; currentParameter < this.parameters.size(); currentParameter++)
		{
			PcmlParameter pcmlParameter = this.parameters.get(currentParameter);
			switch (pcmlParameter.type)
			{
				case "char":
					// A null value is sent as blanks; other values go through string concatenation
					// and are upper-cased by getStringParameter.
					prmList[currentParameter] = GalParameterUtil.getStringParameter(pcmlParameter.value != null ? pcmlParameter.value + "" : "", pcmlParameter.length, as400);
					break;
				case "packed":
					// With precision above 0 the value is parsed as a double, so "12.5" with
					// length 5 and precision 2 packs as 012.50; otherwise it must parse as an int,
					// and "12.5" would throw.
					if (pcmlParameter.precision > 0)
					{
						prmList[currentParameter] = GalParameterUtil.getDecimalParameter(Double.parseDouble(pcmlParameter.value != null ? pcmlParameter.value + "" : "0.0"),
								pcmlParameter.length, pcmlParameter.precision);
					}
					else
					{
						prmList[currentParameter] = GalParameterUtil.getDecimalParameter(Integer.parseInt(pcmlParameter.value != null ? pcmlParameter.value + "" : "0"),
								pcmlParameter.length, pcmlParameter.precision);
					}
					break;
				default:
					throw new Exception("Unknown pcml type:" + pcmlParameter.type + " on " + pcmlParameter.name);

			}
		}

		ProgramCall programCall = new ProgramCall(as400, this.path, prmList);

		/*
		 * Libraries named in the program path that are missing from the job's
		 * library list are added before the call and removed afterwards.
		 */
		// Based on the path: /QSYS.LIB/GALCRT.LIB/GETDOC.PGM
		// We would add GALCRT into the library list

		ArrayList<String> requiredLibs = new ArrayList<>();
		// Splitting "/QSYS.LIB/GALCRT.LIB/GETDOC.PGM" on "/" gives "", "QSYS.LIB", "GALCRT.LIB"
		// and "GETDOC.PGM", so QSYS and GALCRT both become candidates.
		String[] pathParts = this.path.split("/");
		for (String part : pathParts)
		{
			if (part.endsWith(".LIB"))
				requiredLibs.add(part.replace(".LIB", ""));
		}

		// Collects user list, system list and current library of the server job that will run the
		// program.
		HashSet<String> currentLibs = new HashSet<>();
		currentLibs.addAll(Arrays.asList(programCall.getServerJob().getUserLibraryList()));
		currentLibs.addAll(Arrays.asList(programCall.getServerJob().getSystemLibraryList()));
		currentLibs.add(programCall.getServerJob().getCurrentLibrary());
		ArrayList<String> addedLibraries = null;
		for (String requiredLib : requiredLibs)
		{
			if (!currentLibs.contains(requiredLib))
			{
				if (addedLibraries == null)
					addedLibraries = new ArrayList<String>();
				addedLibraries.add(requiredLib);
			}
		}

		if (addedLibraries != null)
		{
			CommandCall commandCall = new CommandCall(as400);
			// All missing libraries go into a single ADDLIBLE command, joined with commas.
			commandCall.run("ADDLIBLE " + String.join(",", addedLibraries));
		}

		try
		{
			// A false result becomes an exception whose message joins the host message texts with
			// newlines.
			if (!programCall.run())
			{
				throw new Exception(String.join("\n",
						Arrays.asList(programCall.getMessageList()).stream().map(am -> am.getText()).toArray(String[]::new)));
			}

			// Outputs are decoded with the same length and precision used to encode them, so char
			// values come back as String.
			for (int currentParameter = 0; currentParameter < this.parameters.size(); currentParameter++)
			{
				PcmlParameter pcmlParameter = this.parameters.get(currentParameter);
				switch (pcmlParameter.type)
				{
					case "char":
						pcmlParameter.value = (String) GalParameterUtil.getTextConverter(pcmlParameter.length, as400)
								.toObject(prmList[currentParameter].getOutputData());
						break;
					case "packed":
						pcmlParameter.value = new AS400PackedDecimal(pcmlParameter.length, pcmlParameter.precision).toObject(prmList[currentParameter].getOutputData());
						break;
					default:
						throw new Exception("Unknown pcml type:" + pcmlParameter.type + " on " + pcmlParameter.name);

				}
			}

		}
		finally
		{
			// Runs whether the call succeeded or threw, removing exactly the libraries this call
			// added.
			if (addedLibraries != null)
			{
				CommandCall commandCall = new CommandCall(as400);
				commandCall.run("RMVLIBLE " + String.join(",", addedLibraries));
			}
		}
	}
}
