package com.solnonex.qtemp;

import static org.junit.Assert.assertEquals;

import com.solnonex.HostStandIn;
import com.solnonex.evidencetracking.main.MainController;
import com.solnonex.galcrt.models.tuples.LitigantNumberTuple;
import com.solnonex.service.Service.ServiceNameEnumeration;

import java.util.Vector;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The docket listing: DokDtaNew read through QTempDbService, registered by its caller; the SQL
 * processor first runs the model's table creation (GALCRT.PUTDOKDTA fills QTEMP.DOKDTANEW).
 */
public class DokDtaNewTest {

	@BeforeClass
	public static void host() throws Exception {
		HostStandIn.reset();
		HostStandIn.execute("galcrt",
				"insert into aryhtp (htptyp) values ('ARRAIGNMENT')",
				"insert into mascrm (masyer, mastyp, masseq, masltp, maslit, masnam, masbrn) values "
						+ "(2024, 'CR', 7, 'DF', 1, 'DOE, JOHN', 'MAIN'), (2024, 'CR', 8, 'DF', 1, 'ROE, RICHARD', 'MAIN')",
				"insert into hrgdta (hrgyer, hrgtyp, hrgseq, hrgltp, hrglit, hrghdt, hrghtm, hrghtp, hrgjdg, hrgrom) values "
						+ "(2024, 'CR', 7, 'DF', 1, 20250310, 900, 1, 'SMITH', 'CR1'), (2024, 'CR', 8, 'DF', 1, 20250311, 900, 1, 'SMITH', 'CR1')");
	}

	@After
	public void clear() throws Exception {
		MainController.clearStaticVariablesForTesting();
	}

	@Test
	public void listsTheDocketOfADay() throws Exception {
		// getResultVector reads through the registered QTEMP service, so the service is signed on
		// before the criteria run.
		HostStandIn.signOn(ServiceNameEnumeration.QTEMP, new QTempDbService(HostStandIn.libraries()));

		DokDtaNew criteria = new DokDtaNew();
		// Setting the same day as begin and end makes a one-day range; case 8's hearing falls a
		// day later and is left out, so the result holds one row.
		criteria.getProcedureParameters().beginHearingDate = 20250310;
		criteria.getProcedureParameters().endHearingDate = 20250310;
		Vector<DokDtaNew> docket = criteria.getResultVector();
		assertEquals(1, docket.size());
		DokDtaNew hearing = docket.firstElement();
		// The case number joins year, type and sequence: 2024, CR and 7 give "2024CR7".
		assertEquals("2024CR7", new LitigantNumberTuple(hearing).getCaseNumber());
		assertEquals("DOE, JOHN", hearing.getMasNam().trim());
		assertEquals(Integer.valueOf(900), hearing.getMasHtm());
		// The hearing type word comes from aryhtp, which holds the only row inserted there; trim
		// drops any padding.
		assertEquals("ARRAIGNMENT", hearing.getMasHtpWrd().trim());
	}
}
