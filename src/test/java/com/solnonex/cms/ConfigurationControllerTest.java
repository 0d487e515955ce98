/*
 * Clears the stored CMS preferences before each test. Each blocking dialog call runs on a helper
 * thread, while this thread polls Window.getWindows for the configuration dialog and option panes.
 * It drives their components by name on the event thread, then joins the helper and checks what
 * was stored or returned. After each test, any window still showing is disposed.
 */
package com.solnonex.cms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.solnonex.components.ScreenConstants;
import com.solnonex.service.Service;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.prefs.Preferences;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The CMS configuration dialog as a caller opens it: new CmsConfiguration() opens it while the
 * court service's address or type is missing, and ConfigurationController.editConfiguration opens it
 * to edit. The modal dialogs are driven from this thread.
 */
public class ConfigurationControllerTest {

	@Before
	public void clearConfiguration() throws Exception {
		// Without a stored address or type, the no-argument constructor opens the dialog. Clearing
		// also keeps values saved by an earlier run from leaking in.
		Preferences.userNodeForPackage(CmsConfiguration.class).clear();
	}

	@After
	public void closeDialogs() {
		// Only what a failed test left open: disposing from here waits on the event thread.
		for (Window window : Window.getWindows())
			if (window.isShowing())
				window.dispose();
	}

	@Test
	public void savesAndCancels() throws Exception {
		CmsConfiguration[] configuration = new CmsConfiguration[1];
		// An array lets the lambda hand the constructed configuration back. The constructor blocks
		// while the modal dialog is up, so it runs on its own thread.
		Thread opening = start(() -> configuration[0] = new CmsConfiguration());
		ConfigurationView view = view();
		// invokeAndWait makes the type selection finish before the fields are typed.
		SwingUtilities.invokeAndWait(() -> ((JComboBox) find(view, "serverTypeComboBox")).setSelectedItem("AS400"));
		type(find(view, "serverAddress"), "127.0.0.1");
		type(updatePathField(view), "http://127.0.0.1/update/cms");
		// invokeLater keeps this thread free: save may open a modal message that this thread must
		// answer, which invokeAndWait would wait on forever.
		SwingUtilities.invokeLater(() -> ((JButton) find(view, "saveButton")).doClick());
		// After the 5-second limit the join returns even if the dialog is still open.
		// configuration[0] then stays null and the next line throws.
		opening.join(5000);
		assertTrue(configuration[0].isValid());
		// The saved values are read back through a separate instance, not the one the dialog
		// filled.
		CmsConfiguration stored = new CmsConfiguration(false);
		assertEquals("127.0.0.1", stored.getServiceAddress(Service.ServiceNameEnumeration.GALCRT));
		assertEquals(Service.ServiceTypeEnumeration.AS400, stored.getServiceType(Service.ServiceNameEnumeration.GALCRT));
		assertEquals("http://127.0.0.1/update/cms", stored.getUpdatePath());

		AtomicInteger status = new AtomicInteger(-1);
		// -1 marks "not yet returned", so a helper that never finishes is told apart from a 0 or 1
		// result.
		Thread editing = start(() -> status.set(new ConfigurationController().editConfiguration(stored)));
		ConfigurationView edit = view();
		assertEquals("127.0.0.1", ((JTextField) find(edit, "serverAddress")).getText());
		assertEquals("AS400", ((JComboBox) find(edit, "serverTypeComboBox")).getSelectedItem());
		assertEquals("http://127.0.0.1/update/cms", updatePathField(edit).getText());
		type(find(edit, "serverAddress"), "10.0.0.9");
		SwingUtilities.invokeLater(() -> ((JButton) find(edit, "cancelButton")).doClick());
		editing.join(5000);
		assertEquals(0, status.get());
		assertEquals("127.0.0.1", new CmsConfiguration(false).getServiceAddress(Service.ServiceNameEnumeration.GALCRT));
	}

	@Test
	public void anInvalidConfigurationKeepsTheDialogOpen() throws Exception {
		CmsConfiguration configuration = new CmsConfiguration(false);
		AtomicInteger status = new AtomicInteger(-1);
		Thread editing = start(() -> status.set(new ConfigurationController().editConfiguration(configuration)));
		ConfigurationView view = view();
		SwingUtilities.invokeAndWait(() -> ((JComboBox) find(view, "serverTypeComboBox")).setSelectedItem("AS400"));
		// Save without an address: the message is shown and the address field turns red.
		SwingUtilities.invokeLater(() -> ((JButton) find(view, "saveButton")).doClick());
		// The message must be dismissed before the colours are checked, since the modal pane holds
		// the event flow of the save.
		answer("Missing required data.", "OK");
		assertEquals(ScreenConstants.jmBackColorError, find(view, "serverAddress").getBackground());
		assertNotEquals(ScreenConstants.jmBackColorError, find(view, "serverTypeComboBox").getBackground());
		// Cancel asks first; OK goes back to the dialog.
		SwingUtilities.invokeLater(() -> ((JButton) find(view, "cancelButton")).doClick());
		answer("You must have a valid configuration to continue.", "OK");
		// OK on the cancel warning returns to the dialog instead of closing it, so editing can go
		// on.
		assertTrue(view.isShowing());
		type(find(view, "serverAddress"), "127.0.0.1");
		SwingUtilities.invokeLater(() -> ((JButton) find(view, "saveButton")).doClick());
		editing.join(5000);
		assertEquals(1, status.get());
		// editConfiguration writes into the same object it was given.
		assertEquals("127.0.0.1", configuration.getServiceAddress(Service.ServiceNameEnumeration.GALCRT));
	}

	/**
	 * Unlike Runnable, this allows the blocking calls to throw checked exceptions.
	 */
	private interface Step {
		void run() throws Exception;
	}

	private static Thread start(Step step) {
		Thread thread = new Thread(() -> {
			try {
				step.run();
			} catch (Exception e) {
				// The wrapped exception only ends the helper thread. The test sees it as a missing
				// result after join, not as a thrown error.
				throw new RuntimeException(e);
			}
		});
		thread.start();
		return thread;
	}

	/** Waits for the dialog the controller shows. */
	private static ConfigurationView view() throws Exception {
		// 100 tries of 100 ms wait about 10 seconds for the dialog before failing.
		for (int i = 0; i < 100; i++) {
			for (Window window : Window.getWindows())
				if (window instanceof ConfigurationView && window.isShowing())
					return (ConfigurationView) window;
			Thread.sleep(100);
		}
		throw new AssertionError("the configuration dialog did not open");
	}

	/** Waits for the option pane with this message and presses one of its buttons. */
	private static void answer(String message, String button) throws Exception {
		for (int i = 0; i < 100; i++) {
			// ConfigurationView is excluded because it is also a JDialog. A match needs a
			// JOptionPane as the first content component with exactly this message.
			for (Window window : Window.getWindows())
				if (window instanceof JDialog && window.isShowing() && !(window instanceof ConfigurationView)
						&& ((JDialog) window).getContentPane().getComponent(0) instanceof JOptionPane
						&& message.equals(((JOptionPane) ((JDialog) window).getContentPane().getComponent(0)).getMessage())) {
					for (Component c : all(window))
						if (c instanceof JButton && button.equals(((JButton) c).getText())) {
							// The click is completed on the event thread, and the pause then gives
							// the dialog time to react before the caller's next step.
							SwingUtilities.invokeAndWait(((JButton) c)::doClick);
							Thread.sleep(300);
							return;
						}
				}
			Thread.sleep(100);
		}
		throw new AssertionError("no message '" + message + "'");
	}

	/** Sets a field's text as typed and leaves it, which is when the view reports it. */
	private static void type(Component field, String text) throws Exception {
		// setText alone does not reach the view. Calling each focus listener's focusLost directly
		// mimics leaving the field, all on the event thread.
		SwingUtilities.invokeAndWait(() -> {
			((JTextField) field).setText(text);
			for (FocusListener listener : field.getFocusListeners())
				listener.focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
		});
	}

	private static Component find(Container container, String name) {
		// Returns the first name match in depth-first, parent-before-child order.
		for (Component c : all(container))
			if (name.equals(c.getName()))
				return c;
		throw new AssertionError("no component " + name);
	}

	/** The update path field is the text field without a name. */
	private static JTextField updatePathField(Container container) {
		// Picks the first unnamed text field in traversal order; any other unnamed text field
		// placed earlier would be taken instead.
		for (Component c : all(container))
			if (c instanceof JTextField && c.getName() == null)
				return (JTextField) c;
		throw new AssertionError("no update path field");
	}

	private static java.util.List<Component> all(Container container) {
		java.util.List<Component> components = new java.util.ArrayList<Component>();
		// Walks depth first and lists each parent before its children, including components that
		// are not visible.
		for (Component c : container.getComponents()) {
			components.add(c);
			if (c instanceof Container)
				components.addAll(all((Container) c));
		}
		return components;
	}
}
