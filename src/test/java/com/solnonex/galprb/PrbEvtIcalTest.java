/*
 * Tests the probation calendar feed for an officer's e-mail. host() writes one client of officer
 * PO1 on case 2024 CR 1, one probation event for that client and one court hearing for the case,
 * then signs a GalPrbDbService on. feed() sets the e-mail, a start date of 20250301 and an
 * optional source, then returns the Result rows of the first result's events document. The hearing
 * of 20250310 comes before the event of 20250312, which is the order the first test checks.
 */
package com.solnonex.galprb;

import static org.junit.Assert.assertEquals;

import com.solnonex.HostStandIn;
import com.solnonex.evidencetracking.main.MainController;
import com.solnonex.service.Service.ServiceNameEnumeration;

import java.util.List;

import org.jdom.Element;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The probation calendar feed of an officer's e-mail through GalPrbDbService, registered by its
 * caller: court hearings of the officer's cases (C) and probation events (P), as rows of the
 * document Results.
 */
public class PrbEvtIcalTest {

	@BeforeClass
	public static void host() throws Exception {
		HostStandIn.reset();
		// The hearing at 1345 lasts 1 hour 30 minutes, so its end time EVTETM is 1515.
		HostStandIn.execute("galprb",
				"insert into prbpod values ('PO1', 'OFFICER ONE', 'po1@court.example', 'Y')",
				"insert into prbclt (cltcno, cltnam) values (11, 'DOE, JOHN')",
				"insert into prbdtl values (2024, 'CR', 1, 'DF', 1, 11, 'PO1', 0)",
				"insert into aryetp values (2, 'OFFICE VISIT')",
				"insert into prbevtdta values (11, 'PO1', 20250312, 1000, 1100, 2, 'MONTHLY', 'CLERK', 20250301)",
				"insert into galcrt.aryhtp (htptyp) values ('ARRAIGNMENT')",
				"insert into galcrt.hrgdta (hrgyer, hrgtyp, hrgseq, hrgltp, hrglit, hrghdt, hrghtm, hrghr, hrgmin, hrghtp, hrgrom) values "
						+ "(2024, 'CR', 1, 'DF', 1, 20250310, 1345, 1, 30, 1, 'CR1')");

		// Registers the service under GALPRB, so the model's getResultVector has something to
		// answer through.
		HostStandIn.signOn(ServiceNameEnumeration.GALPRB, new GalPrbDbService(HostStandIn.libraries()));
	}

	@AfterClass
	public static void clear() throws Exception {
		MainController.clearStaticVariablesForTesting();
	}

	private static List<?> feed(String email, PrbEvtIcal.ProbationICalEventType type) throws Exception {
		PrbEvtIcal criteria = new PrbEvtIcal();
		criteria.setEmail(email);
		criteria.setEventDate(20250301);
		criteria.setProbationICalEventType(type);
		// Even an unknown e-mail returns one result whose document has no rows, so firstElement
		// does not fail there.
		return criteria.<PrbEvtIcal>getResultVector().firstElement().getEventsDocument().getRootElement().getChildren("Result");
	}

	@Test
	public void feedsAnOfficersHearingsAndEventsByDate() throws Exception {
		// A null type asks for both sources, the hearing (C) and the probation event (P).
		List<?> events = feed("po1@court.example", null);
		assertEquals(2, events.size());
		Element hearing = (Element) events.get(0);
		assertEquals("C", hearing.getAttributeValue("RCDTYP"));
		assertEquals("DOE, JOHN", hearing.getAttributeValue("CLTNAM"));
		assertEquals("1515", hearing.getAttributeValue("EVTETM"));
		assertEquals("ARRAIGNMENT", hearing.getAttributeValue("EVTTYPWRD"));
		Element event = (Element) events.get(1);
		assertEquals("P", event.getAttributeValue("RCDTYP"));
		assertEquals("20250312", event.getAttributeValue("EVTDAT"));
		assertEquals("OFFICE VISIT", event.getAttributeValue("EVTTYPWRD"));
	}

	@Test
	public void eachSourceAlone() throws Exception {
		assertEquals("C", ((Element) feed("po1@court.example", PrbEvtIcal.ProbationICalEventType.C).get(0)).getAttributeValue("RCDTYP"));
		// P alone returns just the office visit.
		assertEquals(1, feed("po1@court.example", PrbEvtIcal.ProbationICalEventType.P).size());
	}

	@Test
	public void anUnknownOfficerGetsAnEmptyFeed() throws Exception {
		assertEquals(0, feed("nobody@court.example", null).size());
	}
}
