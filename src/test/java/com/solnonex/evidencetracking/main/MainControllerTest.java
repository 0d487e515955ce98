package com.solnonex.evidencetracking.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solnonex.HostStandIn;
import com.solnonex.configuration.Application;
import com.solnonex.evidencetracking.casehub.Case;
import com.solnonex.evidencetracking.casehub.CaseView;
import com.solnonex.evidencetracking.configuration.ConfigurationView;
import com.solnonex.evidencetracking.configuration.EvidenceTrackingConfiguration;
import com.solnonex.service.Service;
import com.solnonex.service.Service.ServiceNameEnumeration;
import com.solnonex.user.UserController;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.net.ServerSocket;
import java.security.Permission;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The evidence tracking program as its user runs it: MainController.main on a thread of its own,
 * its configuration dialog, login form, messages and main window driven from the test as the user
 * does, against the host stand-in.
 */
public class MainControllerTest {

	/**
	 * The login field typed into last; newLoginField accepts only a different field, so the next
	 * login waits for a fresh form instead of reusing the one just submitted.
	 */
	private static JTextField lastLoginField;

	@BeforeClass
	public static void host() throws Exception {
		HostStandIn.reset();
		HostStandIn.execute("galcrt", "insert into arytyp values ('CF', 'Felony', 'Y')", "insert into aryltp values ('D', 'Defendant')",
				"insert into mascrm (masyer, mastyp, masseq, masltp, maslit, masnam) values (2005, 'CF', 12, 'D', 1, 'DOE, JOHN')",
				"insert into ofcadr (ofcagn, ofcono, ofcnam) values (5, 12, 'SMITH, JANE')");
		// Organization 2 exists for the court-officer test, which points participant 0 at it.
		HostStandIn.execute("galevd", "insert into org (id, aryorg_code, description, active, xref) values (2, 1, 'Sheriff', true, null)");
		// no update check after login
		Application.testing = true;
	}

	@AfterClass
	public static void testingOff() {
		// Switched back off so test classes run later in the same JVM get the update check again.
		Application.testing = false;
	}

	@Before
	public void administrator() throws Exception {
		// Puts participant 0 back as the active administrator before each test, because some tests
		// change its login, active flag, organization or xref.
		HostStandIn.execute("galevd", "update pty set login = 'GALUSER', activeflag = true, org_id = 1, xref = null where id = 0");
	}

	@After
	public void clear() throws Exception {
		// Disposing every window, including any a failed test left open, keeps the next test's
		// window searches from finding stale forms.
		for (Window window : Window.getWindows()) {
			window.dispose();
		}
		MainController.clearStaticVariablesForTesting();
	}

	@Test
	public void startsLogsInOpensTheCaseNamedByIdAndLogsOutAndIn() throws Exception {
		configure();
		// The id 2005cf12d1 names year 2005, type CF, sequence 12, litigant type D and litigant 1,
		// and is expected to open case 2005-CF-000012-D-001 from the seeded mascrm row.
		start("-id", "2005cf12d1");
		login(HostStandIn.USER, HostStandIn.PASSWORD);
		Case opened = await(() -> caseShown("2005-CF-000012-D-001"));
		assertEquals("DOE, JOHN", opened.getLitigant().getMasnam().trim());
		assertEquals("Administrator", MainController.getParticipant().getLastName());

		// Kept so the test can show that logging out and back in replaces the service; invokeLater
		// lets the test go on to fill in the next login form instead of waiting on the click.
		Service service = MainController.getService();
		SwingUtilities.invokeLater(() -> menuItem("logoutMenuItem").doClick());
		login(HostStandIn.USER, HostStandIn.PASSWORD);
		await(() -> caseShown("2005-CF-000012-D-001"));
		assertNotSame(service, MainController.getService());
	}

	@Test
	public void aSecondStartHandsItsIdToTheFirst() throws Exception {
		configure();
		// Credentials on the command line sign on without going through the login form.
		start("-login", HostStandIn.USER, "-password", HostStandIn.PASSWORD);
		await(() -> caseShown("NONE"));
		// The second start runs in its own JVM with the same class path and preferences root, so
		// it reads the same stored configuration and port. It is expected to hand its id to the
		// first program and exit with 0, and the first program then opens that case. The id is
		// upper case here and lower case in the first test, and both name the same case.
		Process second = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", System.getProperty("java.class.path"),
				"-Djava.util.prefs.userRoot=" + System.getProperty("java.util.prefs.userRoot"), MainController.class.getName(), "-id", "2005CF12D1")
				.directory(new File("target")).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		// waitFor with a timeout returns false if the process is still running after 60 seconds.
		assertTrue("second start ended", second.waitFor(60, TimeUnit.SECONDS));
		assertEquals(0, second.exitValue());
		assertEquals("DOE, JOHN", await(() -> caseShown("2005-CF-000012-D-001")).getLitigant().getMasnam().trim());
	}

	@Test
	public void anIdWithoutItsNumberStartsWithNoCase() throws Exception {
		configure();
		// -id with no value after it: the program still starts and logs in, showing no case.
		start("-id");
		login(HostStandIn.USER, HostStandIn.PASSWORD);
		await(() -> caseShown("NONE"));
	}

	@Test
	public void aWrongPasswordIsAskedAgain() throws Exception {
		configure();
		start();
		login(HostStandIn.USER, "wrong");
		// The form shown again is a new field that still holds the user name typed before.
		JTextField loginField = await(() -> newLoginField());
		assertEquals(HostStandIn.USER, loginField.getText());
		assertTrue(find(SwingUtilities.getRootPane(loginField), JLabel.class, "Username or Password not found.") != null);
		login(HostStandIn.USER, HostStandIn.PASSWORD);
		await(() -> caseShown("NONE"));
	}

	@Test
	public void aUserWithoutAnActiveParticipantIsToldAndAskedAgain() throws Exception {
		// With no participant logged in as GALUSER, sign-on is refused with the first message. The
		// next step links the login again but marks the participant inactive, which gives the
		// second message.
		HostStandIn.execute("galevd", "update pty set login = 'CLERK' where id = 0");
		configure();
		start();
		login(HostStandIn.USER, HostStandIn.PASSWORD);
		// Only the first line of the message is compared.
		assertEquals("User \"galuser\" not associated with a participant.", closeMessage().split("\n")[0]);

		HostStandIn.execute("galevd", "update pty set login = 'GALUSER', activeflag = false where id = 0");
		login(HostStandIn.USER, HostStandIn.PASSWORD);
		assertEquals("User \"galuser\" is associated with an inactive participant.", closeMessage().split("\n")[0]);

		HostStandIn.execute("galevd", "update pty set activeflag = true where id = 0");
		login(HostStandIn.USER, HostStandIn.PASSWORD);
		await(() -> caseShown("NONE"));
		assertTrue(MainController.getParticipant().isActive());
	}

	@Test
	public void aParticipantLinkedToACourtOfficerIsLookedUpOnGalcrt() throws Exception {
		// org_id 2 and xref '5,12' match the seeded ofcadr row with agency 5 and number 12, so the
		// participant's names are expected to come from galcrt rather than from pty.
		HostStandIn.execute("galevd", "update pty set org_id = 2, xref = '5,12' where id = 0");
		configure();
		start("-login", HostStandIn.USER, "-password", HostStandIn.PASSWORD);
		await(() -> caseShown("NONE"));
		assertEquals("SMITH", MainController.getParticipant().getLastName());
		assertEquals("JANE", MainController.getParticipant().getFirstName());
	}

	@Test
	public void editsTheConfigurationSavesCancelsAndReloads() throws Exception {
		// Reads the stored preferences the program itself uses, so this object sees what the
		// dialog saves; clearing them leaves the configuration empty.
		EvidenceTrackingConfiguration stored = new EvidenceTrackingConfiguration(true);
		stored.getPreferences().clear();
		// A port nothing currently holds is stored for the program started below.
		stored.setLastPort(freePort());
		start();
		// an empty configuration opens the dialog by itself
		ConfigurationView view = await(() -> configurationView());
		// All component changes run on the event thread in one block, so the save sees both values
		// already handed to the controller.
		SwingUtilities.invokeAndWait(() -> {
			((JComboBox<?>) find(view, JComboBox.class, "serverTypeComboBox")).setSelectedItem("AS400");
			leave(view, (JTextField) find(view, JTextField.class, "serverAddress"), HostStandIn.ADDRESS);
			((AbstractButton) find(view, AbstractButton.class, "saveButton")).doClick();
		});
		login(HostStandIn.USER, HostStandIn.PASSWORD);
		await(() -> caseShown("NONE"));
		// The dialog's choices are expected in storage under the GALCRT service after the save.
		assertEquals(Service.ServiceTypeEnumeration.AS400, stored.getServiceType(ServiceNameEnumeration.GALCRT));
		assertEquals(HostStandIn.ADDRESS, stored.getServiceAddress(ServiceNameEnumeration.GALCRT));

		// System > Configuration, Cancel: nothing changes and the user stays logged in
		Service service = MainController.getService();
		SwingUtilities.invokeLater(() -> menuItem("settingsMenuItem").doClick());
		ConfigurationView cancelled = await(() -> configurationView());
		SwingUtilities.invokeAndWait(() -> {
			// An address typed and then cancelled must not reach storage.
			leave(cancelled, (JTextField) find(cancelled, JTextField.class, "serverAddress"), "10.0.0.9");
			((AbstractButton) find(cancelled, AbstractButton.class, "cancelButton")).doClick();
		});
		await(() -> !cancelled.isShowing());
		assertEquals(HostStandIn.ADDRESS, stored.getServiceAddress(ServiceNameEnumeration.EVIDENCETRACKING));
		// The same service object shows that cancelling did not log the user in again.
		assertEquals(service, MainController.getService());

		// System > Configuration, Save: stored, and the program logs in again
		SwingUtilities.invokeLater(() -> menuItem("settingsMenuItem").doClick());
		ConfigurationView saved = await(() -> configurationView());
		SwingUtilities.invokeAndWait(() -> {
			// The update path field is found by its text starting with http: rather than by a
			// component name.
			JTextField updatePath = (JTextField) find(saved, JTextField.class, "http:");
			leave(saved, updatePath, "target/classes");
			((AbstractButton) find(saved, AbstractButton.class, "saveButton")).doClick();
		});
		// Saving is expected to bring up a fresh login form, which is filled in here.
		login(HostStandIn.USER, HostStandIn.PASSWORD);
		await(() -> caseShown("NONE"));
		assertEquals("target/classes", stored.getUpdatePath());
		assertNotSame(service, MainController.getService());
	}

	@Test
	public void closeEndsTheProgramAndKeepsTheWindowsSize() throws Exception {
		configure();
		start("-login", HostStandIn.USER, "-password", HostStandIn.PASSWORD);
		await(() -> caseShown("NONE"));
		Window mainView = SwingUtilities.getWindowAncestor(caseView());
		// Starts at 1 so that if exit is never called, the check for 0 fails.
		int[] exitStatus = { 1 };
		// The security manager intercepts exit. checkPermission allows everything else, and
		// checkExit records the status and throws so the JVM keeps running.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				exitStatus[0] = status;
				throw new SecurityException("exit " + status);
			}
		});
		try {
			// The close button's handler reaches System.exit on the event thread; the
			// SecurityException from checkExit comes back wrapped in InvocationTargetException.
			SwingUtilities.invokeAndWait(() -> ((AbstractButton) find(caseView(), AbstractButton.class, "closeButton")).doClick());
		} catch (InvocationTargetException exited) {
			assertTrue(exited.getCause() instanceof SecurityException);
		} finally {
			// Removed in finally so the rest of the run can exit normally.
			System.setSecurityManager(null);
		}
		assertEquals(0, exitStatus[0]);
		// Closing is expected to store the main window's size as width:height under MainViewWH,
		// for example 800:600.
		assertEquals(mainView.getWidth() + ":" + mainView.getHeight(), Application.getConfiguration().getValue("MainViewWH"));
	}

	/** A valid configuration on the stand-in, listening on a free port. */
	private static void configure() throws Exception {
		EvidenceTrackingConfiguration configuration = new EvidenceTrackingConfiguration(true);
		configuration.getPreferences().clear();
		for (ServiceNameEnumeration name : configuration.getSupportedServiceNames()) {
			configuration.setServiceType(name, Service.ServiceTypeEnumeration.AS400);
			configuration.setServiceAddress(name, HostStandIn.ADDRESS);
		}
		configuration.setLastPort(freePort());
	}

	private static int freePort() throws Exception {
		// Port 0 lets the system pick a free port; the socket closes before the method returns, so
		// the program can bind that port.
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	private static void start(String... args) throws Exception {
		// Fails if an earlier test left an application registered; the @After clean-up is what
		// prevents that.
		assertNull(Application.getApplication());
		Thread thread = new Thread(() -> MainController.main(args), "MainController.main");
		// A daemon thread, so a program still running after the tests does not keep the JVM alive.
		thread.setDaemon(true);
		thread.start();
	}

	/** Types into the login form as the user does: the user name, then the password and Enter. */
	private static void login(String login, String password) throws Exception {
		JTextField loginField = await(() -> newLoginField());
		JTextField passwordField = (JTextField) find(SwingUtilities.getRootPane(loginField), JTextField.class, "passwordField");
		// Recorded before typing, so newLoginField ignores this form from now on.
		lastLoginField = loginField;
		SwingUtilities.invokeAndWait(() -> {
			loginField.setText(login);
			// postActionEvent acts as Enter in each field: first the user name, then the password,
			// which submits the form.
			loginField.postActionEvent();
			passwordField.setText(password);
			passwordField.postActionEvent();
		});
	}

	/** A login form not yet used, once the program waits on it. */
	private static JTextField newLoginField() {
		for (Window window : Window.getWindows()) {
			JTextField field = (JTextField) find(window, JTextField.class, "loginTextField");
			// A form is returned only once some thread sleeps inside UserController.getUserLogin,
			// so the typed text is not lost before the program reads it.
			if (field != null && field.isShowing() && field != lastLoginField && waitingForLogin()) {
				return field;
			}
		}
		return null;
	}

	private static boolean waitingForLogin() {
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			// Matches a thread whose top frame is sleep called directly from getUserLogin;
			// stack.length > 1 guards the read of stack[1].
			if (stack.length > 1 && stack[0].getMethodName().equals("sleep") && stack[1].getClassName().equals(UserController.class.getName())
					&& stack[1].getMethodName().equals("getUserLogin")) {
				return true;
			}
		}
		return false;
	}

	/** Types into a text field and leaves it, which hands the text to the view's controller. */
	private static void leave(ConfigurationView view, JTextField field, String text) {
		field.setText(text);
		// Calls the view's focusLost directly instead of moving focus, which works even without a
		// focused window.
		view.focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
	}

	private static ConfigurationView configurationView() {
		for (Window window : Window.getWindows()) {
			if (window instanceof ConfigurationView && window.isShowing()) {
				return (ConfigurationView) window;
			}
		}
		return null;
	}

	/** The message of the error dialog shown, closed with its OK button. */
	private static String closeMessage() throws Exception {
		JDialog dialog = await(() -> {
			for (Window window : Window.getWindows()) {
				// A showing JDialog that contains a JOptionPane is taken to be the message.
				if (window instanceof JDialog && window.isShowing() && find(window, JOptionPane.class, null) != null) {
					return (JDialog) window;
				}
			}
			return null;
		});
		String message = String.valueOf(((JOptionPane) find(dialog, JOptionPane.class, null)).getMessage());
		// The OK button is found by its text.
		SwingUtilities.invokeAndWait(() -> ((AbstractButton) find(dialog, AbstractButton.class, "OK")).doClick());
		return message;
	}

	private static CaseView caseView() {
		for (Window window : Window.getWindows()) {
			if (window instanceof MainView && window.isShowing() && ((MainView) window).getContentPane() instanceof CaseView) {
				return (CaseView) ((MainView) window).getContentPane();
			}
		}
		return null;
	}

	/**
	 * The case of the main window's case view, once it is the given case number and no thread of
	 * the program is still logging in or opening a case.
	 */
	private static Case caseShown(String caseNumber) {
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			for (StackTraceElement frame : stack) {
				if (frame.getClassName().equals(Application.class.getName()) && frame.getMethodName().equals("configurationLoaded")) {
					return null;
				}
			}
		}
		// Before a case view exists, shown is null and the next line throws NullPointerException,
		// which await catches and retries.
		Case shown = caseView() == null ? null : (Case) Application.getApplication().getModel();
		// A case with no number counts as "NONE".
		return String.valueOf(shown.getCaseNumber() == null ? "NONE" : shown.getCaseNumber()).equals(caseNumber) ? shown : null;
	}

	private static AbstractButton menuItem(String name) {
		// Walks every menu of the main window's menu bar and returns the first item whose
		// component name matches.
		for (int i = 0; i < ((MainView) SwingUtilities.getWindowAncestor(caseView())).getJMenuBar().getMenuCount(); i++) {
			JMenu menu = ((MainView) SwingUtilities.getWindowAncestor(caseView())).getJMenuBar().getMenu(i);
			for (Component item : menu.getMenuComponents()) {
				if (name.equals(item.getName())) {
					return (AbstractButton) item;
				}
			}
		}
		return null;
	}

	/**
	 * The first component of the type under the container whose name, text (a button's, label's
	 * or text field's, by its start) is the key; any of the type for a null key.
	 */
	private static Component find(Container container, Class<?> type, String key) {
		for (Component component : container.getComponents()) {
			if (type.isInstance(component)) {
				String text = component instanceof AbstractButton ? ((AbstractButton) component).getText()
						: component instanceof JLabel ? ((JLabel) component).getText()
								: component instanceof JTextComponent ? ((JTextComponent) component).getText() : null;
				// Names must match exactly, while text is matched by prefix; for example, the key
				// http: finds a field whose text begins with http:.
				if (key == null || key.equals(component.getName()) || (text != null && text.startsWith(key))) {
					return component;
				}
			}
			// Depth first: a match deep inside an earlier child wins over any later sibling.
			if (component instanceof Container) {
				Component found = find((Container) component, type, key);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Waits up to 30 seconds for a value other than null or false. */
	private static <T> T await(Callable<T> condition) throws Exception {
		// Wall-clock deadline of 30 seconds, with tries 100 ms apart, so at most about 300 tries.
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end) {
			try {
				// Runtime exceptions from the condition, such as a failed cast or a null
				// dereference while windows are still appearing, count as not ready yet.
				T value = condition.call();
				if (value != null && !Boolean.FALSE.equals(value)) {
					return value;
				}
			} catch (RuntimeException notYet) {
			}
			Thread.sleep(100);
		}
		// Reached only if no try returned a value within 30 seconds.
		throw new AssertionError("timed out");
	}
}
