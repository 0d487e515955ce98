/*
 * Round-trips a court data transfer file through XmlAnnotationProcessor. The test builds the
 * object graph, exports it to a JDOM document and serializes it to a string. It then parses that
 * string again, checks attribute values, reads the element back into a fresh object, and checks
 * that exporting the result gives the identical string. Before building anything, CMS is given a
 * proxy CMSImpl whose getCourtClass answers XmlTestCourt, so both the court built here and the
 * court read back are that class. Smaller tests cover a Charge that keeps two attributes, and the
 * map handling of XmlTestProviders, including keys that cannot serve as element names.
 */
package com.solnonex.cms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.solnonex.annotations.xml.XmlAnnotationProcessor;
import com.solnonex.annotations.xml.XmlElement;
import com.solnonex.annotations.xml.XmlRootElement;
import com.solnonex.service.Service;

import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;
import org.junit.Test;

/**
 * A caller registers its CMSImpl, builds a court data transfer file and writes it with the XML
 * annotation processor; the file reads back into the caller's classes.
 */
public class CourtDataTransferFileTest {

	@Test
	public void writesAndReadsBackACourtDataTransferFile() throws Exception {
		// The proxy answers getCourtClass with XmlTestCourt and every other CMSImpl method with
		// null, so this registration only supports code that asks CMS for the court class.
		CMS.registerImplementation((CMSImpl) Proxy.newProxyInstance(CMSImpl.class.getClassLoader(),
				new Class<?>[] { CMSImpl.class },
				(proxy, method, args) -> method.getName().equals("getCourtClass") ? XmlTestCourt.class : null));
		CourtDataTransferFile file = new CourtDataTransferFile();
		file.setFileCreationDateTime("2024-01-31T12:00:00");
		Provider provider = new Provider();
		provider.setID("P1");
		provider.setProducerID("GALCRT");
		file.setProvider(provider);
		// The court comes from CMS.getCourtClass rather than new Court(), so it is an XmlTestCourt
		// created through its public no-argument constructor.
		Court court = CMS.getCourtClass().getDeclaredConstructor().newInstance();
		court.setNCIC("OH0000000");
		court.setName("Municipal Court");
		file.setCourt(court);
		XmlTestRelatedActor attorney = new XmlTestRelatedActor();
		attorney.setActorId("OH0000000A12");
		attorney.setId("12");
		attorney.setName("Jane Doe");
		attorney.setOrganizationCode("A");
		attorney.setType("Attorney");
		file.getRelatedActor().add(attorney);
		ErrorLog errorLog = new ErrorLog();
		Error error = new Error();
		error.setCategory("Bad Date");
		error.setSeverity("Error");
		errorLog.getError().add(error);
		file.setErrorLog(errorLog);

		XmlAnnotationProcessor processor = new XmlAnnotationProcessor();
		// Turning the document into a string and parsing it again checks the XML as text, not just
		// the JDOM tree in memory; this same string is compared with the re-export at the end.
		String xml = new XMLOutputter().outputString(processor.export(file));
		Element root = new SAXBuilder().build(new StringReader(xml)).getRootElement();
		assertEquals("CourtDataTransferFile", root.getName());
		// Version is never set above, yet the file writes it as "2".
		assertEquals("2", root.getAttributeValue("Version"));
		assertEquals("2024-01-31T12:00:00", root.getAttributeValue("FileCreationDateTime"));
		assertEquals("GALCRT", root.getChild("Provider").getAttributeValue("ProducerID"));
		assertEquals("OH0000000", root.getChild("Court").getAttributeValue("NCIC"));
		assertEquals("OH0000000A12", root.getChild("RelatedActor").getAttributeValue("ActorId"));
		assertEquals("Bad Date", root.getChild("ErrorLog").getChild("Error").getAttributeValue("Category"));

		// Reading fills the given empty instance from the element; the instanceof checks below
		// prove that the court and the related actor come back as the caller's subclasses.
		CourtDataTransferFile read = (CourtDataTransferFile) processor.marshallElement(new CourtDataTransferFile(), root);
		assertEquals("2", read.getVersion());
		assertEquals("P1", read.getProvider().getID());
		assertTrue(read.getCourt() instanceof XmlTestCourt);
		assertEquals("Municipal Court", read.getCourt().getName());
		assertEquals(1, read.getRelatedActor().size());
		assertTrue(read.getRelatedActor().get(0) instanceof XmlTestRelatedActor);
		assertEquals("Jane Doe", read.getRelatedActor().get(0).getName());
		assertNotNull(read.getErrorLog());
		assertEquals("Error", read.getErrorLog().getError().get(0).getSeverity());
		// An identical string means that reading neither dropped nor reordered anything that
		// export writes.
		assertEquals(xml, new XMLOutputter().outputString(processor.export(read)));
	}

	@Test
	public void aChargeKeepsBothItsQualifierAndItsStatus() throws Exception {
		Charge charge = new Charge();
		charge.setQualifier("A");
		charge.setStatus("Open");
		// Qualifier and Status must both be written as attributes of the Charge element, neither
		// replacing the other.
		Element written = new XmlAnnotationProcessor().export(charge).getRootElement();
		assertEquals("A", written.getAttributeValue("Qualifier"));
		assertEquals("Open", written.getAttributeValue("Status"));
	}

	@Test
	public void aMapOfObjectsKeepsEachValueUnderItsKey() throws Exception {
		XmlTestProviders providers = new XmlTestProviders();
		for (String role : new String[] {"Filer", "Clerk"}) {
			Provider provider = new Provider();
			provider.setID(role + "1");
			providers.getByRole().put(role, provider);
		}
		// Each map key becomes a child element name under ByRole, holding the provider's
		// attributes: key Filer gives a Filer element with ID="Filer1".
		Element byRole = new XmlAnnotationProcessor().export(providers).getRootElement().getChild("ByRole");
		assertEquals("Filer1", byRole.getChild("Filer").getAttributeValue("ID"));
		assertEquals("Clerk1", byRole.getChild("Clerk").getAttributeValue("ID"));
	}

	@Test
	public void aMapKeyThatIsNoXmlNameIsWrittenAndReadBack() throws Exception {
		XmlTestProviders providers = new XmlTestProviders();
		providers.getNotes().put("Filer", "on time");
		// This key starts with a digit and "Case Clerk" holds a space, so neither can be an XML
		// element name; "Filer" can.
		providers.getNotes().put("2024", "late");
		providers.getNotes().put("Case Clerk", "absent");
		Provider provider = new Provider();
		provider.setID("P1");
		providers.getByRole().put("2 Filer", provider);
		XmlAnnotationProcessor processor = new XmlAnnotationProcessor();
		Element root = processor.export(providers).getRootElement();
		// A key that is no XML name is written as a MapEntry element with a value child holding
		// the object; ByRole has only this one entry, so its first MapEntry is the one checked.
		assertEquals("P1", root.getChild("ByRole").getChild("MapEntry").getChild("value").getAttributeValue("ID"));
		XmlTestProviders read = (XmlTestProviders) processor.marshallElement(new XmlTestProviders(), root);
		// Map equality covers all three notes, the plain key and both awkward keys, so both ways
		// of writing an entry read back.
		assertEquals(providers.getNotes(), read.getNotes());
	}
}

/** A caller's class that keeps providers by their role. */
@XmlRootElement(name = "Providers")
class XmlTestProviders {
	/**
	 * A LinkedHashMap iterates in insertion order, so the entries reach the processor in the order
	 * they were put.
	 */
	private Map<String, Provider> byRole = new LinkedHashMap<String, Provider>();

	@XmlElement(name = "ByRole")
	public Map<String, Provider> getByRole() {
		return byRole;
	}

	private Map<String, String> notes = new LinkedHashMap<String, String>();

	@XmlElement(name = "Notes")
	public Map<String, String> getNotes() {
		return notes;
	}
}

/** The caller's court class: written to the file by name, so it reads back. */
class XmlTestCourt extends Court {
	public Service.ServiceNameEnumeration getServiceName() {
		return Service.ServiceNameEnumeration.GALCRT;
	}
}

/**
 * The caller's related actor class; the read-back check expects this subclass, not RelatedActor,
 * in the list.
 */
class XmlTestRelatedActor extends RelatedActor {
	public Service.ServiceNameEnumeration getServiceName() {
		return Service.ServiceNameEnumeration.GALCRT;
	}
}
