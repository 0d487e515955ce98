/*
 * Resets the host database once per class, seeds rows in five libraries, and registers and signs
 * on each library's service. The tests then check plain reads, a queued insert under a generated
 * key, and a joined faux model. Each service is built from one shared configuration. The static
 * application state is cleared after the class so later classes start fresh.
 */
package com.solnonex.annotations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solnonex.HostStandIn;
import com.solnonex.configuration.Configuration;
import com.solnonex.evidencetracking.main.MainController;
import com.solnonex.galcrt.GalCrtDbService;
import com.solnonex.galcrt.models.faux.AryEvt_HtpHtd;
import com.solnonex.galcrt.models.tuples.CaseNumberTuple;
import com.solnonex.galimg.GalImgDbService;
import com.solnonex.galimg.ImgFileCode;
import com.solnonex.galjur.AryRes;
import com.solnonex.galjur.GalJurDbService;
import com.solnonex.galmac.GalMacDbService;
import com.solnonex.galmac.Recmac;
import com.solnonex.galque.GalQueDbService;
import com.solnonex.galque.GalQueSubmit;
import com.solnonex.service.Service.ServiceNameEnumeration;

import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Record access through the annotation framework on each court library's service, registered by
 * its caller as the evidence tracking program registers GalCrtDbService.
 */
public class LibraryRecordAccessTest {

	@BeforeClass
	public static void host() throws Exception {
		// The reset recreates the libraries, so the counts asserted below depend only on the rows
		// inserted here.
		HostStandIn.reset();
		HostStandIn.execute("galjur", "insert into aryres values (1, 'EXCUSED'), (2, 'SERVED')");
		HostStandIn.execute("galimg", "insert into imgfilecodes (imgfcid, fcdesc) values (5, 'MOTION')");
		HostStandIn.execute("galmac", "insert into recmac values ('FINE', 1, 'PAY THE FINE', '')");
		// The submit test expects its generated key to be 42, one past this stored value.
		HostStandIn.execute("galque", "insert into submitkey values (41)");
		// Two type rows and two duration rows are seeded, yet the faux test expects a single row
		// back; its expected hours and minutes are those of the (7, 2, 30) row.
		HostStandIn.execute("galcrt", "insert into aryhtp (htptyp, htppt, htppmt) values ('', '', ''), ('TRIAL', 'N', 'Y')",
				"insert into aryhtd (htdcod, htdhrs, htdmin) values (0, 0, 0), (7, 2, 30)");

		// libraries() also installs a MainController as the running application, which setService
		// in signOn needs.
		Configuration configuration = HostStandIn.libraries();
		// Each sign-on is asserted, so a failed login stops the class here rather than surfacing
		// as empty reads.
		assertTrue(HostStandIn.signOn(ServiceNameEnumeration.GALCRT, new GalCrtDbService(configuration)));
		assertTrue(HostStandIn.signOn(ServiceNameEnumeration.GALJUR, new GalJurDbService(configuration)));
		assertTrue(HostStandIn.signOn(ServiceNameEnumeration.GALQUE, new GalQueDbService(configuration)));
		assertTrue(HostStandIn.signOn(ServiceNameEnumeration.GALIMG, new GalImgDbService(configuration)));
		assertTrue(HostStandIn.signOn(ServiceNameEnumeration.GALMAC, new GalMacDbService(configuration)));
	}

	@AfterClass
	public static void clear() throws Exception {
		MainController.clearStaticVariablesForTesting();
	}

	@Test
	public void eachLibraryReadsItsOwnTables() throws Exception {
		// A model with no properties set works as criteria that match every row, giving both
		// seeded rows.
		assertEquals(2, new AryRes().getResultVector().size());
		AryRes criteria = new AryRes();
		// Setting a property turns it into a criterion, so only code 2 matches. Values are trimmed
		// before comparison so padding does not matter.
		criteria.setResCod(2);
		assertEquals("SERVED", criteria.<AryRes>getResultVector().firstElement().getResDsc().trim());
		assertEquals("MOTION", new ImgFileCode().<ImgFileCode>getResultVector().firstElement().getDescription().trim());
		assertEquals("PAY THE FINE", new Recmac().<Recmac>getResultVector().firstElement().getMaclin().trim());
	}

	@Test
	public void aSubmissionIsQueuedUnderTheNextKey() throws Exception {
		GalQueSubmit submit = new GalQueSubmit();
		submit.setCaseYear(2024);
		submit.setCaseType("CR");
		submit.setCaseSequence(12);
		submit.setRequestType(GalQueSubmit.RequestType.SUBMIT_CASE);
		submit.setSubmissionStatus(GalQueSubmit.SubmissionStatus.NEW);
		// The key is generated before update so the stored row carries it.
		submit.generateKey();
		submit.update();
		assertEquals(Long.valueOf(42), submit.getKey());

		GalQueSubmit criteria = new GalQueSubmit();
		criteria.setKey(42L);
		GalQueSubmit queued = criteria.<GalQueSubmit>getResultVector().firstElement();
		// The stored row is compared with the submission through CaseNumberTuple equality.
		assertEquals(new CaseNumberTuple(submit), new CaseNumberTuple(queued));
		assertEquals(GalQueSubmit.RequestType.SUBMIT_CASE, queued.getRequestType());
		assertEquals(GalQueSubmit.SubmissionStatus.NEW, queued.getSubmissionStatus());
		// a submission never stored has no row to delete
		new GalQueSubmit().delete();
		// Still one row: the delete of an unsaved model removed nothing and did not throw.
		assertEquals(1, new GalQueSubmit().getResultVector().size());
	}

	@Test
	public void aFauxModelsRowsComeBackFilled() throws Exception {
		Vector<AryEvt_HtpHtd> types = new AryEvt_HtpHtd().getResultVector();
		assertEquals(1, types.size());
		AryEvt_HtpHtd trial = types.firstElement();
		assertEquals(Long.valueOf(2), trial.getHtpcod());
		assertEquals("TRIAL", trial.getEventName().trim());
		assertEquals(Long.valueOf(2), trial.getHours());
		assertEquals(Long.valueOf(30), trial.getMinutes());
		// Matches the 'Y' in htppmt of the TRIAL row.
		assertTrue(trial.acceptsPayment());
	}
}
