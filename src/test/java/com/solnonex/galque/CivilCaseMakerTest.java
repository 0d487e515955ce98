package com.solnonex.galque;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.solnonex.HostStandIn;
import com.solnonex.configuration.Application;
import com.solnonex.galcrt.GalCrtApplication;

import java.io.StringReader;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Filing a case from its XML document through GETNEWCIV / GETNEWCRM, with the GALCRT service started
 * as CivilCaseMaker's main starts it.
 */
public class CivilCaseMakerTest {

	@BeforeClass
	public static void host() throws Exception {
		HostStandIn.reset();
		// The third arytyp column is 'N' for CV and 'Y' for CR. The CV case lands in masciv and
		// the CR case lands in mascrm, and 2018 CV 5 is the highest case that exists.
		HostStandIn.execute("galcrt", "insert into arytyp values ('CV', 'Civil', 'N'), ('CR', 'Criminal', 'Y')",
				"insert into masciv (masyer, mastyp, masseq, masltp, maslit, masnam) values (2018, 'CV', 5, 'P', 1, 'EARLIER CASE')");
		GalCrtApplication.start(HostStandIn.ADDRESS, HostStandIn.USER, HostStandIn.PASSWORD);
	}

	@AfterClass
	public static void stop() throws Exception {
		Application.clearStaticVariablesForTesting();
	}

	/**
	 * The plaintiff's name is longer than the stored name. The defendant has no phone, and the
	 * attorney fields MASATY and MASATR are given on the plaintiff.
	 */
	private static Document submission(String caseType) throws Exception {
		return new SAXBuilder().build(new StringReader("<Submission><Case MASTYP='" + caseType + "' MASSUB='1'>"
				+ "<Litigant MASLTP='P' MASNAM='ACME FINANCE COMPANY OF SPRINGFIELD ILLINOIS' MASATY='SMITH' MASATR='12345'>"
				+ "<LitigantAddress LTGST1='100 MAIN ST' LTGCTY='SPRINGFIELD' LTGSTA='IL' LTGZIP='62701' LTGPHN='2175551234'/></Litigant>"
				+ "<Litigant MASLTP='D' MASNAM='JOHN Q PUBLIC' MASDOB='19800101'>"
				+ "<LitigantAddress LTGST1='9 ELM ST' LTGCTY='SPRINGFIELD' LTGSTA='IL' LTGZIP='62702'/></Litigant></Case></Submission>"));
	}

	/**
	 * Joins the trimmed first column of every row with ';' after each. No rows gives an empty
	 * string.
	 */
	private static String rows(String sql) throws Exception {
		StringBuilder rows = new StringBuilder();
		try (Connection connection = HostStandIn.connect("galcrt")) {
			ResultSet row = connection.createStatement().executeQuery(sql);
			while (row.next()) {
				rows.append(row.getString(1).trim()).append(";");
			}
		}
		return rows.toString();
	}

	@Test
	public void filesACivilCaseAfterTheExistingOnes() throws Exception {
		CivilCaseMaker maker = new CivilCaseMaker(HostStandIn.connect("galcrt"));
		Document filed = maker.addCivilCase(submission("CV"), 20180301);
		Element filedCase = filed.getRootElement().getChild("Case");
		// The year comes from the filing date 20180301, and the sequence is one past the existing
		// 5.
		assertEquals("2018 6", filedCase.getAttributeValue("MASYER") + " " + filedCase.getAttributeValue("MASSEQ"));
		List<?> litigants = filedCase.getChildren("Litigant");
		// Litigants are numbered within their type, so the plaintiff and the defendant are each
		// number 1.
		assertEquals("1", ((Element) litigants.get(0)).getAttributeValue("MASLIT"));
		// The name keeps its first 35 characters, which here drops the final word ILLINOIS.
		assertEquals("ACME FINANCE COMPANY OF SPRINGFIELD", ((Element) litigants.get(0)).getAttributeValue("MASNAM"));
		assertEquals("1", ((Element) litigants.get(1)).getAttributeValue("MASLIT"));
		assertEquals("2018CV6", maker.getCaseYear() + maker.getCaseType() + maker.getCaseSequence());
		assertEquals("2018 5 P 1 EARLIER CASE;2018 6 D 1 JOHN Q PUBLIC;2018 6 P 1 ACME FINANCE COMPANY OF SPRINGFIELD;",
				rows("select masyer || ' ' || masseq || ' ' || masltp || ' ' || maslit || ' ' || masnam from masciv order by masseq, masltp"));
		// The defendant's missing phone is stored as 0.
		assertEquals("6 D 9 ELM ST 0;6 P 100 MAIN ST 2175551234;",
				rows("select ltgseq || ' ' || ltgltp || ' ' || trim(ltgst1) || ' ' || ltgphn from ltgadr where ltgtyp = 'CV' order by ltgltp"));
	}

	@Test
	public void filesACriminalCaseWithItsSpecialAttorney() throws Exception {
		// Filed in 2019, where no case exists yet, so it becomes 2019 CR 1.
		Document filed = new CivilCaseMaker(HostStandIn.connect("galcrt")).addCivilCase(submission("CR"), 20190101);
		Element plaintiff = filed.getRootElement().getChild("Case").getChild("Litigant");
		// For a criminal case the plaintiff's attorney moves into the special attorney fields
		// MASSA and MASSAR.
		assertEquals("SMITH 12345", plaintiff.getAttributeValue("MASSA") + " " + plaintiff.getAttributeValue("MASSAR"));
		assertEquals("2019 1 SMITH 12345;", rows("select masyer || ' ' || masseq || ' ' || trim(massa) || ' ' || massar from mascrm where masltp = 'P'"));
	}

	@Test
	public void anUnknownCaseTypeFilesNothing() throws Exception {
		Document submission = submission("ZZ");
		try {
			new CivilCaseMaker(HostStandIn.connect("galcrt")).addCivilCase(submission, 20180301);
			fail("filed a case of an unknown type");
		} catch (NullPointerException expected) {
			assertNull(submission.getRootElement().getChild("Case").getAttributeValue("MASSEQ"));
			assertEquals("", rows("select mastyp from masciv where mastyp = 'ZZ' union all select mastyp from mascrm where mastyp = 'ZZ'"));
		}
	}
}
