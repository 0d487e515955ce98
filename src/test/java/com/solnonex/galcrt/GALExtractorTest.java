package com.solnonex.galcrt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solnonex.HostStandIn;

import java.util.Arrays;
import java.util.HashSet;
import java.util.prefs.Preferences;

import org.jdom.Document;
import org.jdom.xpath.XPath;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The court data extractor as a caller uses it: signed on to the host stand-in with an address,
 * user and password, extracting cases and actors the test writes there.
 */
public class GALExtractorTest {

	/**
	 * Built once in host() after the rows are written and shared by all tests, so tests that write
	 * more rows, as anAdjustmentKeepsItsJournalDate does, must remove them again.
	 */
	private static GALExtractor extractor;

	@BeforeClass
	public static void host() throws Exception {
		HostStandIn.reset();
		// Case 2024 CF 1 has a plaintiff and a defendant with a charge and a payment, and 2024 CF
		// 3 has an expunged litigant 1 with an alias and a litigant 2 with a disposition and a
		// sentence. Civil case 2024 LM 2 and will 2021 W 15 follow. The four trgevt rows are one
		// UP and three DL, and the last DL is dated today.
		HostStandIn.execute("galcrt",
				"insert into arysft (sftnci) values ('IL0000000')",
				"insert into aryltp values ('P', 'Plaintiff'), ('D', 'Defendant')",
				"insert into arytyp values ('CF', 'Felony', 'Y'), ('LM', 'Law Magistrate', 'N')",
				"insert into arysts values (1, 'Open')",
				"insert into aryfeetyp values (1, 'Fines')",
				"insert into aryfee (feecde, feedes, feetyp) values (1, 'FINE', 1), (2, 'FILING FEE', 1)",
				"insert into aryagn (agnlit) values ('STATE POLICE')",
				"insert into ofntab (ofnkey, ofntyp, ofncls, ofnchp, ofnact, ofnsec, ofnchg) values (1001, 'CF', '3', 720, 51, '16-1(A)', 'THEFT')",
				"insert into lawadr (lawrgs, lawnam, lawnum, laweml) values (501, 'SMITH, ALICE', 501, 'ASMITH@EXAMPLE.ORG')",
				"insert into ofcadr (ofcagn, ofcono, ofcnam) values (1, 77, 'BROWN, OFFICER')",
				"insert into mascrm (masyer, mastyp, masseq, masltp, maslit, masnam, masfdt, masudt, massts, masatr, masagn, masao) values "
						+ "(2024, 'CF', 1, 'P', 1, 'PEOPLE OF THE STATE OF ILLINOIS', 20240105, 1052024, 1, 0, 0, 0), "
						+ "(2024, 'CF', 1, 'D', 1, 'DOE, JOHN', 20240105, 1052024, 1, 501, 1, 77)",
				"insert into auxcrm (auxyer, auxtyp, auxseq, auxltp, auxlit, auxcnt, auxcsq, auxchg, auxcls, auxkey, auxodt, auxudt) "
						+ "values (2024, 'CF', 1, 'D', 1, 1, 1, 'THEFT', '3', 1001, 20240101, 1052024)",
				"insert into paymnt (payyer, paytyp, payseq, payltp, paylit, paynum, paytot, pay001, paypdt, payudt) "
						+ "values (2024, 'CF', 1, 'D', 1, 1, 100.00, 100.00, 20240110, 1102024)",
				"insert into mascrm (masyer, mastyp, masseq, masltp, maslit, masnam, masfdt, masudt, massts) values "
						+ "(2024, 'CF', 3, 'D', 1, 'EXPUNGED', 20240105, 1052024, 1), (2024, 'CF', 3, 'D', 2, 'SMITH, SAM', 20240105, 1052024, 1)",
				"insert into alsdta (alsyer, alstyp, alsseq, alsltp, alslit, alsnam, alsnum) values (2024, 'CF', 3, 'D', 1, 'ALIAS, AL', 1)",
				"insert into auxcrm (auxyer, auxtyp, auxseq, auxltp, auxlit, auxcnt, auxcsq, auxchg, auxcls, auxkey, auxodt, auxudt) "
						+ "values (2024, 'CF', 3, 'D', 2, 1, 1, 'THEFT', '3', 1001, 20240101, 1052024)",
				"insert into dspcrm (dspyer, dsptyp, dspseq, dspltp, dsplit, dspcnt, dspcsq, dspdno, dspcod, dspcdt, dspudt) values (2024, 'CF', 3, 'D', 2, 1, 1, 1, 150, 20240105, 1052024)",
				"insert into sntcrm (sntyer, snttyp, sntseq, sntltp, sntlit, sntcnt, sntcsq, sntdno, sntsno, sntcod, sntsdt, sntudt) "
						+ "values (2024, 'CF', 3, 'D', 2, 1, 1, 1, 1, 300, 20240105, 1052024)",
				"insert into masciv (masyer, mastyp, masseq, masltp, maslit, masnam, masfdt, masudt, massts) values "
						+ "(2024, 'LM', 2, 'P', 1, 'ACME BANK', 20240201, 2012024, 1), (2024, 'LM', 2, 'D', 1, 'ROE, JANE', 20240201, 2012024, 1)",
				"insert into paymnt (payyer, paytyp, payseq, payltp, paylit, paynum, paytot, pay002, paypdt, payudt) "
						+ "values (2024, 'LM', 2, 'P', 1, 2, 50.00, 50.00, 20240201, 2012024)",
				"insert into testat (tesyer, testyp, tesseq, tesltp, teslit, testor, tesudt) values (2021, 'W', 15, 'T', 1, 'TESTATOR, TOM', 3012021)",
				"insert into trgevt (evtcod, evtid, evtdat) values ('UP', '2024:CF:000001:1', 20240105), ('DL', '2023:CF:000009:1', 20230101), ('DL', '2023:CF:100109:1', 20230101), "
						+ "('DL', '2023:CF:000010:1', to_char(current_date, 'YYYYMMDD')::numeric)");
		// The officer that listsProbationOfficers reads back as IL0000000PPO1.
		HostStandIn.execute("galprb", "insert into prbpod values ('PO1', 'PAROLE, PAT', 'pat@example.org', 'Y')");
		// probation officers are a feature switched on in the user's preferences, read as the
		// extractor starts; the user's own setting is put back after
		Preferences preferences = Preferences.userRoot().node("com/judici/courts/configuration");
		// Null when the user has no setting yet, which tells the restore below to remove the key
		// instead of writing a value back.
		String probation = preferences.get("KEY:ENABLE_PROBATION", null);
		preferences.put("KEY:ENABLE_PROBATION", "true");
		// The switch only has to be on while the constructor runs, so it is restored right after.
		extractor = new GALExtractor(HostStandIn.ADDRESS, HostStandIn.USER, HostStandIn.PASSWORD);
		if (probation == null) {
			preferences.remove("KEY:ENABLE_PROBATION");
		} else {
			preferences.put("KEY:ENABLE_PROBATION", probation);
		}
	}

	@AfterClass
	public static void close() {
		extractor.close();
	}

	/**
	 * Gives the XPath string value of the first match, which is an empty string when nothing
	 * matches, so a missing node fails the assertEquals instead of throwing.
	 */
	private static String value(Document document, String path) throws Exception {
		return XPath.newInstance(path).valueOf(document);
	}

	@Test
	public void extractsACriminalAndACivilCase() throws Exception {
		Document criminal = extractor.extract("2024CF1");
		assertEquals("Criminal", value(criminal, "//Case/@Category"));
		assertEquals("PEOPLE OF THE STATE OF ILLINOIS versus DOE, JOHN", value(criminal, "//Case/@title"));
		String defendant = "//Actor[@ID='IL0000000L2024CF1D1']/LitigantDetails";
		// The ofntab row gives chapter 720, act 51 and section 16-1(A), and the reference reads
		// "720 5.1 16-1(A)".
		assertEquals("720 5.1 16-1(A)", value(criminal, defendant + "/Count[@Number='1']/Charge/@StatuteReference"));
		// The payment's amount sits in pay001, and fee code 1 is FINE, so the distribution and the
		// receivable are both named FINE.
		assertEquals("100.00", value(criminal, defendant + "/Payment/PaymentDistribution[@AccountName='FINE']/@Amount"));
		assertEquals("100.00", value(criminal, defendant + "/Receivables/Receivable[@AccountName='FINE']/@AmountPaid"));
		// The defendant's masatr 501 points at lawadr 501, which appears as a RelatedActor
		// directly under the root.
		assertEquals("SMITH, ALICE", value(criminal, "/CourtDataTransferFile/RelatedActor[@ActorId='IL0000000A501']/@Name"));

		// Spaces in the case number are accepted, as the unspaced "2024CF1" above is.
		Document civil = extractor.extract("2024 LM 2");
		assertEquals("Civil", value(civil, "//Case/@Category"));
		assertEquals("ACME BANK versus ROE, JANE", value(civil, "//Case/@title"));
		// Here the amount is in pay002, so it lands on fee code 2, FILING FEE.
		assertEquals("50.00", value(civil, "//Actor[@ID='IL0000000L2024LM2P1']//Receivable[@AccountName='FILING FEE']/@AmountPaid"));
	}

	@Test
	public void aCaseThatDoesNotExistGivesADeleteDocument() throws Exception {
		assertFalse(extractor.caseExists("2024CF99"));
		// The civil case is found too, so caseExists covers masciv as well as mascrm.
		assertTrue(extractor.caseExists("2024LM2"));
		// The leading zeros of the sequence are dropped, so the document's Number reads 2024CF99.
		Document document = extractor.extract("2024CF0099");
		assertEquals("Delete", value(document, "//Case/@Action"));
		assertEquals("2024CF99", value(document, "//Case/@Number"));
		assertEquals(0, XPath.selectNodes(document, "//Actor").size());
	}

	@Test
	public void aWillNumberGivesTheWillIndex() throws Exception {
		// Year 2021, type W and sequence 15 match the testat row. 2021W16 has no row, so it gives
		// a Delete document like a missing case.
		Document document = extractor.extract("2021W15");
		assertEquals("WillIndex", value(document, "//Case/@Category"));
		assertEquals("TESTATOR, TOM", value(document, "//Actor[@Role='Testator']/Identity/@FullName"));
		assertEquals("Delete", value(extractor.extract("2021W16"), "//Case/@Action"));
	}

	@Test
	public void extractsOfficersAndAttorneys() throws Exception {
		// The arguments are the officer number and then the agency, matching ofcono 77 and ofcagn
		// 1.
		Document officer = extractor.extractOfficer("77", "1");
		assertEquals("BROWN, OFFICER", value(officer, "//RelatedActor[@ActorId='IL0000000O1N77']/@Name"));
		assertEquals("STATE POLICE", value(officer, "//RelatedActor/@OrganizationName"));
		// No officer 78 exists, so the name falls back to "Badge #" and the number.
		assertEquals("Badge #78", value(extractor.extractOfficer("78", "1"), "//RelatedActor/@Name"));

		Document attorney = extractor.extractAttorney("501");
		assertEquals("SMITH, ALICE", value(attorney, "/CourtDataTransferFile/RelatedActor[@Type='Attorney']/@Name"));
		assertEquals("asmith@example.org", value(attorney, "//RelatedActor/@email"));
	}

	@Test
	public void listsProbationOfficers() throws Exception {
		assertEquals("PAROLE, PAT", value(extractor.dumpProbationOfficerTable(), "//RelatedActor[@ActorId='IL0000000PPO1']/@Name"));
	}

	@Test
	public void pollsForChanges() throws Exception {
		// Counts all four trgevt rows. The expired list holds only the two DL rows from 2023,
		// because the DL dated today falls inside the 30 days.
		assertEquals(4, GALExtractor.getChangeCount(HostStandIn.ADDRESS, HostStandIn.USER, HostStandIn.PASSWORD));
		// only the sequence's leading zeros are dropped
		assertEquals(new HashSet<>(Arrays.asList("2023CF9", "2023CF100109")), new HashSet<>(extractor.getExpiredCaseNumberVector(30)));
	}

	@Test
	public void anExpungedLitigantsAliasIsLeftOut() throws Exception {
		// The expunged litigant keeps its EXPUNGED name, and its alsdta alias ALIAS, AL does not
		// appear anywhere in the document.
		Document document = extractor.extract("2024CF3");
		assertEquals("EXPUNGED", value(document, "//Actor[@ID='IL0000000L2024CF3D1']/Identity/@FullName"));
		assertEquals(0, XPath.selectNodes(document, "//Identity[@FullName='ALIAS, AL']").size());
	}

	@Test
	public void aDispositionAndSentenceWithoutADescriptionAreKept() throws Exception {
		// No rows describing disposition code 150 or sentence code 300 are written, yet both codes
		// still appear on the count.
		String charge = "//Actor[@ID='IL0000000L2024CF3D2']/LitigantDetails/Count[@Number='1']/Charge";
		Document document = extractor.extract("2024CF3");
		assertEquals("150", value(document, charge + "/CriminalDisposition/@Code"));
		assertEquals("300", value(document, charge + "//Sentence/@Code"));
	}

	@Test
	public void anAdjustmentKeepsItsJournalDate() throws Exception {
		// The key is the case with a six-digit sequence, the litigant type and a padded litigant
		// number. The date 1152024 comes back as the journal date 01/15/2024.
		HostStandIn.execute("galcrt", "insert into audrol (audnky, audndt, audntm, audtot, audact) values ('2024CF000001D 001', 1152024, 120000, 0.00, 1)");
		try {
			assertEquals("01/15/2024", value(extractor.extract("2024CF1"), "//Actor[@ID='IL0000000L2024CF1D1']//Adjustment/@JournalDate"));
		} finally {
			// Removed in finally so the other tests that extract 2024CF1 never see the adjustment.
			HostStandIn.execute("galcrt", "delete from audrol");
		}
	}
}
