/*
 * Compiles a one-field JasperReports design in memory and fills it through GalReportViewer from a
 * JDOM document whose records are selected by /courts/court. It then inspects the filled page. The
 * viewer's constructor blocks while its modal dialog shows, so it runs on its own thread. The test
 * polls Window.getWindows for the showing viewer and reads the embedded JRViewer's private
 * jasperPrint by reflection. It then presses Close and checks that the opening thread ends. The
 * @After method disposes every window and clears MainController's static state.
 */
package com.solnonex.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.solnonex.configuration.Application;
import com.solnonex.evidencetracking.configuration.EvidenceTrackingConfiguration;
import com.solnonex.evidencetracking.main.MainController;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JButton;

import net.sf.jasperreports.engine.DefaultJasperReportsContext;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.view.JRViewer;

import org.jdom.Document;
import org.jdom.Element;
import org.junit.After;
import org.junit.Test;

/**
 * The report viewer as a program opens it: a compiled report filled from a JDOM document, shown in
 * a modal dialog until its Close button is pressed.
 */
public class GalReportViewerTest {
	private static final String REPORT = "<jasperReport xmlns=\"http://jasperreports.sourceforge.net/jasperreports\" name=\"courts\""
			+ " pageWidth=\"595\" pageHeight=\"842\" columnWidth=\"555\" leftMargin=\"20\" rightMargin=\"20\" topMargin=\"20\" bottomMargin=\"20\">"
			+ "<field name=\"name\" class=\"java.lang.String\"><fieldDescription>@name</fieldDescription></field>"
			+ "<detail><band height=\"20\"><textField><reportElement x=\"0\" y=\"0\" width=\"555\" height=\"20\"/>"
			+ "<textFieldExpression>$F{name}</textFieldExpression></textField></band></detail></jasperReport>";

	@After
	public void clear() throws Exception {
		for (Window window : Window.getWindows()) {
			window.dispose();
		}
		MainController.clearStaticVariablesForTesting();
	}

	/**
	 * Depth-first: every component of the given type is appended to found, including those inside
	 * nested containers, and the same list is returned.
	 */
	private static <T extends Component> List<T> find(Container container, Class<T> type, List<T> found) {
		for (Component component : container.getComponents()) {
			if (type.isInstance(component)) {
				found.add(type.cast(component));
			}
			if (component instanceof Container) {
				find((Container) component, type, found);
			}
		}
		return found;
	}

	@Test
	public void showsAReportFilledFromADocument() throws Exception {
		MainController mainController = new MainController();
		Application.setApplication(mainController);
		// The viewer needs an application with a configuration in place, and the main view serves
		// as its owner window.
		mainController.setConfiguration(new EvidenceTrackingConfiguration(true));
		// JasperReports 6.4's default compiler (JDT) cannot read Java 17 classes: the JDK's javac
		DefaultJasperReportsContext.getInstance().setProperty("net.sf.jasperreports.compiler.java",
				"net.sf.jasperreports.engine.design.JRJavacCompiler");
		ByteArrayOutputStream report = new ByteArrayOutputStream();
		// The compiled report is kept as bytes, so the viewer can be handed a fresh input stream
		// over them.
		JasperCompileManager.compileReportToStream(new ByteArrayInputStream(REPORT.getBytes(StandardCharsets.UTF_8)), report);
		Element courts = new Element("courts");
		courts.addContent(new Element("court").setAttribute("name", "Circuit Court"));
		courts.addContent(new Element("court").setAttribute("name", "Probate Court"));

		Thread opens = new Thread(() -> {
			try {
				// The two court elements become two records, in document order.
				new GalReportViewer(new ByteArrayInputStream(report.toByteArray()), new Hashtable<String, Object>(),
						new Document(courts), mainController.getMainView(), "/courts/court");
			} catch (Exception e) {
				// Wrapping lets the lambda throw; a failure here ends only this thread, and the
				// test then fails on the null viewer or the join check.
				throw new RuntimeException(e);
			}
		});
		opens.start();
		GalReportViewer viewer = null;
		// Polls up to 200 times, 100 ms apart, so about 20 seconds, for the dialog to show.
		for (int tries = 0; viewer == null && tries < 200; tries++) {
			Thread.sleep(100);
			for (Window window : Window.getWindows()) {
				if (window instanceof GalReportViewer && window.isShowing()) {
					viewer = (GalReportViewer) window;
				}
			}
		}
		assertNotNull("no report shown", viewer);

		Field field = JRViewer.class.getDeclaredField("jasperPrint");
		field.setAccessible(true);
		// JRViewer keeps the filled report in a private field; the field is read from the first
		// JRViewer found inside the dialog.
		JasperPrint print = (JasperPrint) field.get(find(viewer, JRViewer.class, new ArrayList<>()).get(0));
		List<String> lines = new ArrayList<>();
		for (JRPrintElement element : print.getPages().get(0).getElements()) {
			// Every element on page one is cast to text, one per detail band: two courts give two
			// lines.
			lines.add(((JRPrintText) element).getFullText());
		}
		assertEquals(List.of("Circuit Court", "Probate Court"), lines);

		for (JButton button : find(viewer, JButton.class, new ArrayList<>())) {
			if ("Close".equals(button.getText())) {
				// Close ends the modal dialog, which lets the constructor return on the opening
				// thread.
				button.doClick();
			}
		}
		// Waits up to 10 seconds; a thread still alive means the dialog kept blocking after Close.
		opens.join(10000);
		assertEquals(false, opens.isAlive());
	}
}
