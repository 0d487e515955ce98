/*
 * Drives System > Updates, the update check that userLoggedIn runs, and System > Register through
 * UserSteps, with one sign-on after HostStandIn.reset shared by every test of the class. The
 * update tests write a temporary folder holding version.properties, which gives a version and a
 * comma-separated file list, plus the listed files. They point the configuration's update path at
 * that folder and check what arrives at target/galevdtrk.jar, deleting it afterwards so later
 * tests start without it.
 */
package com.solnonex.evidencetracking.administration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static com.solnonex.evidencetracking.UserSteps.*;

import com.solnonex.HostStandIn;
import com.solnonex.evidencetracking.UserSteps;
import com.solnonex.configuration.Application;
import com.solnonex.evidencetracking.main.MainController;
import com.solnonex.license.License;
import com.solnonex.license.LicenseView;
import com.solnonex.updater.client.UpdaterClient;

import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * System > Updates, the update check after login, and System > Register, signed on as GALUSER.
 */
public class AdministrationControllerTest {

	/**
	 * Made once in signOn and shared by every test of the class.
	 */
	private static MainController mainController;

	@BeforeClass
	public static void signOn() throws Exception {
		HostStandIn.reset();
		mainController = UserSteps.signOn();
	}

	@AfterClass
	public static void signOff() throws Exception {
		UserSteps.signOff();
	}

	@Test
	public void installsAnUpdateFromSystemUpdates() throws Exception {
		Path updates = Files.createTempDirectory("updates");
		// The test expects version 9.9 to count as newer than the running version, so the update
		// is installed.
		Files.writeString(updates.resolve("version.properties"), "version=9.9\nfiles=galevdtrk.jar\n");
		Files.writeString(updates.resolve("galevdtrk.jar"), "the new program");
		Application.getConfiguration().setUpdatePath(updates.toString());
		File installed = new File("target/galevdtrk.jar");
		try {
			click(button(AdministrationController.getAdministrationMenu(), "Updates"));
			// The Update Complete. message is a question; answering No leaves the installed file
			// in place to be checked.
			click(button(message("Update Complete."), "No"));
			assertEquals("the new program", Files.readString(installed.toPath()));
		} finally {
			installed.delete();
		}
	}

	@Test
	public void refusesAnUpdateThatListsAFileOutsideTheProgramFolder() throws Exception {
		Path updates = Files.createTempDirectory("updates");
		Files.writeString(updates.resolve("version.properties"), "version=9.9\nfiles=galevdtrk.jar,../outside.jar\n");
		Files.writeString(updates.resolve("galevdtrk.jar"), "the new program");
		// A real file sits at the path the entry names, one level above the update folder, so the
		// refusal cannot come from a missing file.
		Path served = Files.writeString(updates.getParent().resolve("outside.jar"), "another program");
		File installed = new File("target/galevdtrk.jar");
		File outside = new File("outside.jar");
		try {
			// UpdaterClient is called directly rather than through the menu, so the refusal
			// arrives here as an exception carrying its message.
			new UpdaterClient(null).checkForUpdates(updates.toString(), false);
			fail("update installed");
		} catch (Exception refused) {
			assertEquals("The update lists ../outside.jar, outside the program folder", refused.getMessage());
			// The jar listed first is not installed either, so the list is refused before any file
			// is copied.
			assertFalse(installed.exists());
			assertFalse(outside.exists());
		} finally {
			installed.delete();
			outside.delete();
			Files.delete(served);
		}
	}

	@Test
	public void noUpdateIsFoundAfterLoginWhenTheUpdatePathHoldsTheRunningVersion() throws Exception {
		Path updates = Files.createTempDirectory("updates");
		Files.writeString(updates.resolve("version.properties"),
				"version=" + ResourceBundle.getBundle("version").getString("version") + "\nfiles=galevdtrk.jar\n");
		Files.writeString(updates.resolve("galevdtrk.jar"), "the same program");
		Application.getConfiguration().setUpdatePath(updates.toString());
		// Turning testing off lets userLoggedIn run its update check; the finally block turns it
		// back on for the other tests.
		Application.testing = false;
		Thread login = new Thread(mainController::userLoggedIn);
		try {
			login.start();
			// Waits up to 20 seconds for the login to finish.
			login.join(20000);
			// a question about updates would still hold the login
			assertFalse(login.isAlive());
			assertFalse(new File("target/galevdtrk.jar").exists());
		} finally {
			Application.testing = true;
		}
	}

	@Test
	public void registerShowsTheMachineIdAndRefusesAnInvalidKey() throws Exception {
		click(button(AdministrationController.getAdministrationMenu(), "Register"));
		LicenseView register = showing(LicenseView.class);
		// The machine field must show the same id that a new License reports.
		assertEquals(new License().getId(), field(register, "machineTextField").getText());
		JTextField key = field(register, "keyPart1TextField");
		SwingUtilities.invokeAndWait(() -> {
			key.setText("0123456789ABCDEF");
			// A KEY_RELEASED event after the text is set triggers the key check, which marks this
			// key as invalid.
			key.dispatchEvent(new KeyEvent(key, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_F, 'F'));
		});
		assertNotNull(find(register, JLabel.class, label -> "Unlock Key Not Valid".equals(label.getText())));
		assertFalse(button(register, "Save").isEnabled());
		assertNull(Application.getConfiguration().getLicense());
		// Exit would end the program, as it does when started without a valid key
		SwingUtilities.invokeAndWait(register::dispose);
	}
}
