/*
 * Tests that ErrorMessage.showMessage with a dump writes exactly one zip whose dumpfile.xml holds
 * screenshots, the user, the model and the configuration, and that a model exports Boolean and
 * Character fields as attributes. Each dump test builds a main controller with a configuration and
 * a user, then passes the code that raises the modal error dialog to closingTheDialog, which runs
 * it on a thread of its own and closes the dialog. It then reads the single zip through dump().
 * The @After step disposes the windows, deletes the dump files and clears the controller's static
 * state, so each test starts with no dump on disk.
 */
package com.solnonex.logdump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.solnonex.HostStandIn;
import com.solnonex.annotations.validation.ErrorMessage;
import com.solnonex.configuration.Application;
import com.solnonex.evidencetracking.configuration.EvidenceTrackingConfiguration;
import com.solnonex.evidencetracking.main.MainController;
import com.solnonex.evidencetracking.user.EvidenceTrackingUser;
import com.solnonex.model.Model;
import com.solnonex.service.Service;
import com.solnonex.service.Service.ServiceNameEnumeration;

import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Base64;
import java.util.List;
import java.util.zip.ZipFile;

import javax.imageio.ImageIO;
import javax.swing.JDialog;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The error dump as the evidence tracking program writes it: ErrorMessage.showMessage with a dump
 * writes dumpfile-yyyyMMddHHmm.zip in the working folder, then shows its (modal) error dialog.
 */
public class DumpFileTest {

	@BeforeClass
	public static void host() throws Exception {
		HostStandIn.reset();
	}

	@After
	public void clear() throws Exception {
		// Disposing every window keeps a dialog left over from an earlier test from being found by
		// the next test's search for a showing JDialog.
		for (Window window : Window.getWindows()) {
			window.dispose();
		}
		// dump() asserts exactly one file, so a dump left by an earlier test would make the count
		// 2 and fail the next test.
		for (File file : dumpFiles()) {
			file.delete();
		}
		MainController.clearStaticVariablesForTesting();
	}

	private static File[] dumpFiles() {
		// The twelve digits match the yyyyMMddHHmm stamp: a four-digit year, then two digits each
		// for month, day, hour and minute (4+2+2+2+2 = 12).
		return new File(".").listFiles((folder, name) -> name.matches("dumpfile-\\d{12}\\.zip"));
	}

	/** The program joined as it starts: its configuration, and the user on the court host. */
	private MainController mainController() throws Exception {
		MainController mainController = new MainController();
		Application.setApplication(mainController);
		Application.testing = true;
		EvidenceTrackingConfiguration configuration = new EvidenceTrackingConfiguration(true);
		configuration.setServiceType(ServiceNameEnumeration.EVIDENCETRACKING, Service.ServiceTypeEnumeration.AS400);
		configuration.setServiceAddress(ServiceNameEnumeration.EVIDENCETRACKING, HostStandIn.ADDRESS);
		mainController.setConfiguration(configuration);
		Application.setUser(new EvidenceTrackingUser(HostStandIn.USER, HostStandIn.PASSWORD));
		return mainController;
	}

	/** Runs what shows the modal error dialog on a thread of its own, and closes the dialog. */
	private static void closingTheDialog(Runnable showsMessage) throws Exception {
		// The call that shows the dialog blocks until the modal dialog closes, so it runs here
		// while this thread polls for the dialog.
		Thread thread = new Thread(showsMessage);
		thread.start();
		JDialog dialog = null;
		// Polls every 100 ms up to 200 times, about 20 seconds (200 × 100 ms), and stops as soon
		// as a showing JDialog is found; if several are showing, the last one in the window list
		// is taken.
		for (int tries = 0; dialog == null && tries < 200; tries++) {
			Thread.sleep(100);
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing()) {
					dialog = (JDialog) window;
				}
			}
		}
		assertNotNull("no error dialog", dialog);
		// Disposing the dialog lets showMessage return so the thread can end; the join waits at
		// most 10 seconds and does not fail if the thread is still running.
		dialog.dispose();
		thread.join(10000);
	}

	@SuppressWarnings("unchecked")
	private static Element dump() throws Exception {
		File[] files = dumpFiles();
		assertEquals(1, files.length);
		try (ZipFile zip = new ZipFile(files[0])) {
			// SAXBuilder parses the whole stream into memory, so the root element stays usable
			// after the try closes the zip.
			Document document = new SAXBuilder().build(zip.getInputStream(zip.getEntry("dumpfile.xml")));
			return document.getRootElement();
		}
	}

	@Test
	public void writesScreenshotsUserModelAndConfiguration() throws Exception {
		MainController mainController = mainController();
		Service service = mainController.getLoginService();
		// The login service signs on as the application's user, and it is registered as LOGIN
		// before userLoggedIn, which uses that service.
		service.setUser(Application.getUser());
		assertTrue(service.login());
		mainController.setService(ServiceNameEnumeration.LOGIN, service);
		// the default data links galuser to a participant: the case window opens, no case asked for
		MainController.setEvidenceGroupId("");
		mainController.userLoggedIn();

		closingTheDialog(() -> ErrorMessage.showMessage(mainController.getMainView(), "Printing failed", "Error", true));

		Element dump = dump();
		// One component is expected, the main view; its data is MIME Base64 text of a JPEG, and
		// its width attribute must equal the decoded image's width.
		List<Element> components = dump.getChild("images").getChildren("component");
		assertEquals(1, components.size());
		Element mainView = components.get(0);
		byte[] jpeg = Base64.getMimeDecoder().decode(mainView.getChildText("data"));
		BufferedImage screenshot = ImageIO.read(new ByteArrayInputStream(jpeg));
		assertNotNull("the screenshot is no JPEG", screenshot);
		assertEquals(Integer.parseInt(mainView.getAttributeValue("width")), screenshot.getWidth());
		assertEquals(HostStandIn.USER, dump.getChild("EvidenceTrackingUser").getAttributeValue("id"));
		assertNotNull(dump.getChild("model").getChild("Case"));
		// The preference attribute's name is the service name followed by ServiceAddress.
		assertEquals(HostStandIn.ADDRESS, dump.getChild("EvidenceTrackingConfiguration").getChild("Preferences")
				.getAttributeValue("EVIDENCETRACKINGServiceAddress"));
	}

	/** A model with wrapper fields, as a caller's model may hold them. */
	public static class Seal extends Model {
		/**
		 * The fields start non-null, so the export has values to write: Boolean.TRUE must come out
		 * as "true" and 'X' as "X".
		 */
		private Boolean broken = Boolean.TRUE;
		private Character mark = 'X';

		public Boolean getBroken() { return broken; }
		public Character getMark() { return mark; }
	}

	@Test
	public void writesAModelsBooleanAndCharacterFields() throws Exception {
		Element seal = new Seal().exportToXML().getRootElement();
		assertEquals("true", seal.getAttributeValue("broken"));
		assertEquals("X", seal.getAttributeValue("mark"));
	}

	@Test
	public void dumpsWithNoModelWhenTheParticipantLookupFails() throws Exception {
		MainController mainController = mainController();
		// no host service signed on: the participant lookup throws, before any window or case
		closingTheDialog(mainController::userLoggedIn);

		Element dump = dump();
		// The lookup fails before any window or case exists, so the dump has an empty model and no
		// images, while the user is still written.
		assertEquals(0, dump.getChild("model").getChildren().size());
		assertEquals(0, dump.getChild("images").getChildren().size());
		assertEquals(HostStandIn.USER, dump.getChild("EvidenceTrackingUser").getAttributeValue("id"));
	}
}
