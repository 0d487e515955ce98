/*
 * Seeds HostStandIn's galcrt and galevd databases once, signs on a shared MainController, and runs
 * each job of the case window. Every job follows one pattern. click queues a menu item on the
 * event thread and returns a latch, while window and answer poll for the dialog the job opens.
 * type, press and onEdt then act on that dialog, and await waits for the latch and for the event
 * queue to drain. query finally checks the galevd rows. Tests insert evidence with their own ids
 * and case numbers, because the databases and the program's state persist across the whole class.
 */
package com.solnonex.evidencetracking.casehub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solnonex.HostStandIn;
import com.solnonex.components.GALTextField;
import com.solnonex.components.GAlTextFieldBoundryEvent;
import com.solnonex.components.combo.GalTableComboBox;
import com.solnonex.configuration.Application;
import com.solnonex.evidencetracking.configuration.EvidenceTrackingConfiguration;
import com.solnonex.evidencetracking.evidence.EvidenceView;
import com.solnonex.evidencetracking.evidence.case_evidence.CaseEvidence;
import com.solnonex.evidencetracking.evidence.case_evidence.CaseEvidenceBatchView;
import com.solnonex.evidencetracking.event.Event;
import com.solnonex.evidencetracking.event.EventNotesDialog;
import com.solnonex.evidencetracking.event.EventView;
import com.solnonex.evidencetracking.gal_common_override.GalReportViewer;
import com.solnonex.evidencetracking.main.MainController;
import com.solnonex.evidencetracking.organization.storagelocation.StorageLocation;
import com.solnonex.evidencetracking.participant.Participant;
import com.solnonex.evidencetracking.storagedetails.StorageLocationInformationView;
import com.solnonex.galcrt.GalCrtDbService;
import com.solnonex.galcrt.components.casetype.CaseTypeControl;
import com.solnonex.galcrt.components.litigantnumbercontrol.LitigantNumberDialog;
import com.solnonex.galcrt.components.litiganttype.LitigantTypeControl;
import com.solnonex.service.Service;
import com.solnonex.service.Service.ServiceNameEnumeration;
import com.solnonex.user.User;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintFrame;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

/**
 * The case and evidence jobs of the evidence tracking program, run from the main window's menus
 * on the host stand-in: the program is joined as MainController joins it after a login (the
 * GALEVD login service, the GALCRT service, userLoggedIn opening the case named by -id), and every
 * dialog a job opens is filled in and closed from this thread while the menu action waits in it.
 */
public class CaseControllerTest {
	private static MainController mainController;

	/**
	 * Every test fails after 120 seconds, so a job left waiting in an unanswered dialog cannot
	 * hang the run.
	 */
	@Rule
	public Timeout timeout = Timeout.seconds(120);

	@BeforeClass
	public static void startProgram() throws Exception {
		HostStandIn.reset();
		// generate_series makes twelve 2005 CF cases, sequence 1 to 12, so most tests can use
		// their own case; the 2006 and 2007 cases serve as other cases to open and as the ROE
		// search result.
		HostStandIn.execute("galcrt", "insert into arytyp values ('CF', 'Felony', 'Y')",
				"insert into aryltp values ('D', 'Defendant')",
				"insert into mascrm (masyer, mastyp, masseq, masltp, maslit, masnam)"
						+ " select 2005, 'CF', s, 'D', 1, 'DOE, JOHN' from generate_series(1, 12) s",
				"insert into mascrm (masyer, mastyp, masseq, masltp, maslit, masnam)"
						+ " values (2006, 'CF', 1, 'D', 1, 'DOE, JOHN'), (2007, 'CF', 1, 'D', 1, 'ROE, RICHARD')");
		// An officer of a police department, two storage locations of the court, and a clerk of
		// the court in a security group without rules.
		HostStandIn.execute("galevd", "insert into org values (2, 1, 'Police Dept', true, null)",
				"insert into pty values (1, 2, 'Sam', 'Smith', '', '', 'Officer', null, null, true, null),"
						+ " (2, 1, 'Carl', 'Clerk', '', '', '', 'CLERK', null, true, null)",
				"insert into loc values (1, 1, 'Vault A', true), (2, 1, 'Vault B', true)",
				"insert into secgrp values (2, 'Clerks')", "insert into asc_secgrp_pty values (2, 2)",
				"update orgidseq set id = 2", "update participantidseq set id = 2", "update locidseq set id = 2");

		Application.testing = true;
		mainController = new MainController();
		Application.setApplication(mainController);
		EvidenceTrackingConfiguration configuration = new EvidenceTrackingConfiguration(true);
		for (ServiceNameEnumeration name : EvidenceTrackingConfiguration.supportedServiceNameEnumerations) {
			configuration.setServiceType(name, Service.ServiceTypeEnumeration.AS400);
			configuration.setServiceAddress(name, HostStandIn.ADDRESS);
		}
		mainController.setConfiguration(configuration);
		User user = mainController.createUser(HostStandIn.USER, HostStandIn.PASSWORD);
		Application.setUser(user);
		Service login = mainController.getLoginService();
		login.setUser(user);
		// Both logins must succeed, or every later test would run without its service.
		assertTrue(login.login());
		mainController.setService(ServiceNameEnumeration.LOGIN, login);
		Service court = new GalCrtDbService(configuration);
		court.setUser(user);
		assertTrue(court.login());
		mainController.setService(ServiceNameEnumeration.GALCRT, court);
	}

	@AfterClass
	public static void closeProgram() throws Exception {
		// The main view is disposed on the event thread, then the static state and the testing
		// flag are reset.
		SwingUtilities.invokeAndWait(() -> mainController.getMainView().dispose());
		MainController.clearStaticVariablesForTesting();
		Application.testing = false;
	}

	@Test
	public void opensACaseByIdAndFromTheOpenCaseDialog() throws Exception {
		// open sets the evidence group id and runs userLoggedIn, which opens that case: the
		// compact litigant number is shown with the sequence padded to six digits and the litigant
		// to three.
		open("2005CF1D1");
		assertEquals("2005-CF-000001-D-001", shownCase().getCaseNumber().toString());
		assertEquals("DOE, JOHN", shownCase().getLitigant().getMasnam().trim());

		// The latch opens only when the Open Case job returns, and that needs the litigant dialog
		// answered first.
		CountDownLatch done = click("Open Case");
		chooseLitigant("ROE");
		await(done);
		assertEquals("2007-CF-000001-D-001", shownCase().getCaseNumber().toString());
		// Opening a case from the dialog also sets the evidence group id to the case's full
		// number.
		assertEquals("2007-CF-000001-D-001", MainController.getEvidenceGroupId());
	}

	@Test
	public void refusesAnUnknownLitigantTypeAndCaseType() throws Exception {
		open("2005CF1D1");
		CountDownLatch done = click("Open Case");
		LitigantNumberDialog dialog = window(LitigantNumberDialog.class);
		// The litigant type control is a combo box whose editor component is a GALTextField.
		GALTextField litigantType = (GALTextField) find(dialog, LitigantTypeControl.class, null).getEditor().getEditorComponent();
		SwingUtilities.invokeLater(() -> {
			litigantType.setText("ZZ");
			// verify runs on the event thread as leaving the field would; invokeLater is used
			// because the modal refusal message would otherwise block this thread.
			litigantType.getInputVerifier().verify(litigantType);
		});
		assertEquals("You must enter a valid litigant type.", answer(JOptionPane.OK_OPTION));
		// leaving the field checks the type; a case type once refused is checked again when
		// typing fills the field
		GALTextField caseType = (GALTextField) find(dialog, CaseTypeControl.class, null).getEditor().getEditorComponent();
		SwingUtilities.invokeLater(() -> {
			caseType.setText("ZZ");
			caseType.getInputVerifier().verify(caseType);
		});
		assertEquals("You must enter a valid case type.", answer(JOptionPane.OK_OPTION));
		SwingUtilities.invokeLater(() -> {
			caseType.setText("ZX");
			// Fires the MAX_LENGTH boundary event that typing X into a full field fires.
			caseType.fireBoundryEvent(new GAlTextFieldBoundryEvent(caseType, GAlTextFieldBoundryEvent.ReasonEnumeration.MAX_LENGTH, 'X'));
		});
		assertEquals("You must enter a valid case type.", answer(JOptionPane.OK_OPTION));
		// Cancel closes the dialog, so the Open Case job can return and the latch opens.
		press(button(dialog, "Cancel"));
		await(done);
	}

	@Test
	public void opensAnotherCaseOfAnItemAndFindsAnItem() throws Exception {
		HostStandIn.execute("galevd", "insert into evd values (110, '', 0, null, 'Coat', 1)",
				"insert into asc_cas_evd values (110, '2005-CF-000002-D-001', 'D', false, 'EX110', null, null),"
						+ " (110, '2006-CF-000001-D-001', 'D', false, 'EX110', null, null)");
		open("2005CF2D1");
		select("EX110");
		// Each case linked to the selected item shows as a menu item named by its case number;
		// clicking the other case opens it.
		await(click("2006-CF-000001-D-001"));
		assertEquals("2006-CF-000001-D-001", shownCase().getCaseNumber().toString());

		CountDownLatch done = click("Find Item");
		OpenItemDialog dialog = window(OpenItemDialog.class);
		onEdt(() -> {
			GALTextField id = find(dialog, GALTextField.class, null);
			id.setText("110");
			// postActionEvent loads item 110's cases into the list, one entry per asc_cas_evd row,
			// so two.
			id.postActionEvent();
			JList<?> cases = find(dialog, JList.class, null);
			assertEquals(2, cases.getModel().getSize());
			for (int index = 0; index < cases.getModel().getSize(); index++) {
				// The list holds CaseEvidence entries; the one whose case number starts with 2005
				// is selected.
				if (((CaseEvidence) cases.getModel().getElementAt(index)).getCaseNumber().toString().startsWith("2005")) {
					cases.setSelectedIndex(index);
				}
			}
		});
		press(button(dialog, "Open"));
		await(done);
		assertEquals("2005-CF-000002-D-001", shownCase().getCaseNumber().toString());
	}

	@Test
	public void addsANewEvidenceItem() throws Exception {
		open("2005CF3D1");
		CountDownLatch done = click("New Evidence Item");
		EvidenceView view = window(EvidenceView.class);
		// type sets the text and then fires focusLost, so the view takes in the value as it would
		// when a user leaves the field.
		type(view, "summaryTextField", "Knife");
		type(view, "exhibitIdTextField", "EX3");
		type(view, "descriptionTextArea", "A kitchen knife");
		press(find(view, JButton.class, "saveButton"));
		await(done);
		// One concatenated string checks the new row's summary, exhibit id, description and its D
		// litigant code together.
		assertEquals("Knife EX3 A kitchen knife D", query("select summary || ' ' || exhibitid || ' ' || description || ' ' || arylit_code"
				+ " from evd join asc_cas_evd on evd_id = id where casenumber = '2005-CF-000003-D-001'"));
		assertEquals(1, shownCase().getEvidenceVector().size());
	}

	@Test
	public void addsBatchItems() throws Exception {
		open("2005CF4D1");
		CountDownLatch done = click("Add Batch Evidence Items");
		CaseEvidenceBatchView view = window(CaseEvidenceBatchView.class);
		for (String item : new String[] {"EX4A Gun", "EX4B Shirt"}) {
			type(view, "exhibitIdTextField", item.split(" ")[0]);
			type(view, "summaryTextField", item.split(" ")[1]);
			onEdt(() -> {
				// the side and type shown are taken by choosing them
				find(view, JComboBox.class, "caseSideComboBox").setSelectedItem("Defendant");
				// Type index 2 is saved as type id 3, as the query below shows.
				find(view, JComboBox.class, "typeComboBox").setSelectedIndex(2);
			});
			// Each pass adds one item to the batch; the saveButton after the loop saves both.
			press(find(view, JButton.class, "addButton"));
		}
		press(find(view, JButton.class, "saveButton"));
		await(done);
		// string_agg ordered by exhibit id folds both items into one row, such as "EX4A Gun 3".
		assertEquals("EX4A Gun 3, EX4B Shirt 3", query("select string_agg(exhibitid || ' ' || summary || ' ' || aryevdtyp_id, ', ' order by exhibitid)"
				+ " from evd join asc_cas_evd on evd_id = id where casenumber = '2005-CF-000004-D-001'"));
		assertEquals(2, shownCase().getEvidenceVector().size());
	}

	@Test
	public void editsAnItemAndTheNotesOfItsEvent() throws Exception {
		HostStandIn.execute("galevd", "insert into evd values (120, 'Bag', 0, 1, 'Cash', 1)",
				"insert into evt values (120, '', 1, '2020-01-02 10:00', 'Sealed', 1, 0)",
				"insert into asc_evd_evt values (120, 120)",
				"insert into asc_cas_evd values (120, '2005-CF-000005-D-001', 'D', false, 'EX120', 120, null)");
		open("2005CF5D1");
		select("EX120");
		CountDownLatch done = click("Edit Item");
		EvidenceView view = window(EvidenceView.class);
		type(view, "descriptionTextArea", "Bag of coins");
		press(find(view, JButton.class, "saveButton"));
		await(done);
		assertEquals("Bag of coins", query("select description from evd where id = 120"));

		select("EX120");
		done = click("Edit Item");
		EvidenceView history = window(EvidenceView.class);
		// The event table is the JTable whose first column header is C.
		JTable events = eventTable(history);
		onEdt(() -> events.setRowSelectionInterval(0, 0));
		// The popup is found among the table's mouse listeners and its item is pressed directly,
		// with no right click.
		press(popupItem(events, "editEventPopupMenuItem"));
		EventView eventView = window(EventView.class);
		type(eventView, "noteTextArea", "Sealed, bag torn");
		onEdt(() -> find(eventView, JComboBox.class, "currentLocationComboBox").setSelectedIndex(0));
		press(find(eventView, JButton.class, "saveButton"));
		// The event is saved when its own saveButton runs, while the item's view is still open.
		assertEquals("Sealed, bag torn", query("select text from evt where id = 120"));
		// the notes column shows the event's notes
		onEdt(() -> events.editCellAt(0, 0, new MouseEvent(events, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 2, false)));
		press((JButton) events.getEditorComponent());
		EventNotesDialog notes = window(EventNotesDialog.class);
		assertEquals("Sealed, bag torn", find(notes, JTextComponent.class, "notesTextArea").getText());
		press(button(notes, "Close"));
		// Cancel closes the item view; the event was already saved by the event view.
		press(find(history, JButton.class, "cancelButton"));
		await(done);
	}

	@Test
	public void deletesTheLastEventOfAnItem() throws Exception {
		HostStandIn.execute("galevd", "insert into evd values (125, '', 0, null, 'Radio', 1)",
				"insert into evt values (125, '', 1, '2020-01-02 10:00', null, 1, 0), (126, '', 5, '2020-01-03 10:00', null, 0, 1)",
				"insert into asc_evd_evt values (125, 125), (126, 125)",
				"insert into asc_cas_evd values (125, '2005-CF-000005-D-001', 'D', false, 'EX125', 125, null)");
		open("2005CF5D1");
		select("EX125");
		CountDownLatch done = click("Edit Item");
		EvidenceView view = window(EvidenceView.class);
		JTable events = eventTable(view);
		// The second of the two event rows is selected, and one row remains after the delete.
		onEdt(() -> events.setRowSelectionInterval(1, 1));
		press(popupItem(events, "deleteLastEventPopupMenuItem"));
		assertEquals(1, events.getRowCount());
		press(find(view, JButton.class, "cancelButton"));
		await(done);
		// Only event 125 is still linked to item 125.
		assertEquals("125", query("select string_agg(evt_id::text, ',') from asc_evd_evt where evd_id = 125"));
		// no other item held the event, so it is gone too, and no longer found
		assertEquals("0", query("select count(*) from evt where id = 126"));
		// Event.getEvent returns null for the deleted id, so no remembered copy of the event is
		// handed out.
		assertNull(Event.getEvent(126));
	}

	@Test
	public void closingTheUnsavedChangesQuestionKeepsTheEditsUnsavedAndTheEvent() throws Exception {
		HostStandIn.execute("galevd", "insert into evd values (127, 'Box', 0, null, 'Radio', 1)",
				"insert into evt values (127, '', 1, '2020-01-02 10:00', null, 1, 0), (128, '', 5, '2020-01-03 10:00', null, 0, 1)",
				"insert into asc_evd_evt values (127, 127), (128, 127)",
				"insert into asc_cas_evd values (127, '2005-CF-000005-D-001', 'D', false, 'EX127', 127, null)");
		open("2005CF5D1");
		select("EX127");
		CountDownLatch done = click("Edit Item");
		EvidenceView view = window(EvidenceView.class);
		// The description is edited first, so deleting the event raises the unsaved changes
		// question.
		type(view, "descriptionTextArea", "Empty box");
		JTable events = eventTable(view);
		onEdt(() -> events.setRowSelectionInterval(1, 1));
		press(popupItem(events, "deleteLastEventPopupMenuItem"));
		// CLOSED_OPTION is the user closing the question without an answer.
		answer(JOptionPane.CLOSED_OPTION);
		assertEquals(2, events.getRowCount());
		press(find(view, JButton.class, "cancelButton"));
		await(done);
		// "Box 2": the description is unchanged and both event links are still there.
		assertEquals("Box 2", query("select description || ' ' || (select count(*) from asc_evd_evt where evd_id = 127) from evd where id = 127"));
	}

	@Test
	public void deletesAnItem() throws Exception {
		HostStandIn.execute("galevd", "insert into evd values (130, '', 0, null, 'Hat', 1)",
				"insert into asc_cas_evd values (130, '2005-CF-000006-D-001', 'D', false, 'EX130', null, null)");
		open("2005CF6D1");
		select("EX130");
		CountDownLatch done = click("Delete Item(s)");
		// YES confirms the delete question.
		answer(JOptionPane.YES_OPTION);
		await(done);
		assertEquals("0", query("select count(*) from evd where id = 130"));
		assertEquals(0, shownCase().getEvidenceVector().size());
	}

	@Test
	public void deletesAnItemWithItsEventLinks() throws Exception {
		HostStandIn.execute("galevd", "insert into evd values (135, '', 0, 1, 'Belt', 1)",
				"insert into evt values (135, '', 1, '2020-01-02 10:00', null, 1, 0), (136, '', 5, '2020-01-03 10:00', null, 0, 1)",
				"insert into asc_evd_evt values (135, 135), (136, 135)",
				"insert into sld values (1, 135, 'Drawer')",
				"insert into asc_cas_evd values (135, '2005-CF-000006-D-001', 'D', false, 'EX135', 135, null)");
		open("2005CF6D1");
		select("EX135");
		CountDownLatch done = click("Delete Item(s)");
		answer(JOptionPane.YES_OPTION);
		await(done);
		// Five counts joined by spaces; all zero means the item, its case link, its event links,
		// its storage detail and both its events are gone.
		assertEquals("0 0 0 0 0", query("select (select count(*) from evd where id = 135) || ' ' || (select count(*) from asc_cas_evd where evd_id = 135)"
				+ " || ' ' || (select count(*) from asc_evd_evt where evd_id = 135) || ' ' || (select count(*) from sld where evd_id = 135)"
				+ " || ' ' || (select count(*) from evt where id in (135, 136))"));
	}

	@Test
	public void recordsAnInitialEventAndPrintsItsReceipt() throws Exception {
		HostStandIn.execute("galevd", "insert into evd values (140, '', 0, null, 'Phone', 1)",
				"insert into asc_cas_evd values (140, '2005-CF-000007-D-001', 'D', false, 'EX140', null, null)");
		open("2005CF7D1");
		select("EX140");
		CountDownLatch done = click("Change Item(s) Initial State");
		EventView view = window(EventView.class);
		type(view, "noteTextArea", "Screen cracked");
		onEdt(() -> {
			// The from combo takes the Participant object with id 1, the officer inserted at
			// start.
			find(view, GalTableComboBox.class, "fromParticipantComboBox").setSelectedItem(participant(1));
			find(view, JComboBox.class, "currentLocationComboBox").setSelectedIndex(0);
		});
		press(find(view, JButton.class, "printButton"));
		// printButton raises a two-line question; answering YES leads to the receipt viewer.
		assertEquals(2, answer(JOptionPane.YES_OPTION).split("\n").length);
		GalReportViewer receipt = window(GalReportViewer.class);
		// The report text is read before Close, while the viewer still holds the filled report.
		String text = reportText(receipt);
		press(button(receipt, "Close"));
		await(done);
		assertTrue(text, text.contains("Evidence Receipt") && text.contains("2005-CF-000007-D-001") && text.contains("Smith, Sam")
				&& text.contains("Administrator, Evidence") && text.contains("EX140") && text.contains("Screen cracked"));
		// The initial event row holds code 1, from participant 1, to 0, the note and location 1.
		assertEquals("1 1 0 Screen cracked 1", query("select aryevt_code || ' ' || pty_id_from || ' ' || pty_id_to || ' ' || text || ' ' || loc_id"
				+ " from asc_cas_evd join evt on evt.id = initial_evt_id join evd on evd.id = evd_id where evd_id = 140"));
	}

	@Test
	public void transfersAndChecksOutAnItem() throws Exception {
		HostStandIn.execute("galevd", "insert into evd values (150, '', 0, 1, 'Wallet', 1)",
				"insert into evt values (150, '', 1, '2020-01-02 10:00', null, 1, 0)",
				"insert into asc_evd_evt values (150, 150)",
				"insert into asc_cas_evd values (150, '2005-CF-000008-D-001', 'D', false, 'EX150', 150, null)");
		open("2005CF8D1");
		select("EX150");
		CountDownLatch done = click("Transfer/Checkout Item(s)");
		EventView transfer = window(EventView.class);
		// The item is transferred to participant 1.
		onEdt(() -> find(transfer, GalTableComboBox.class, "toParticipantComboBox").setSelectedItem(participant(1)));
		press(find(transfer, JButton.class, "saveButton"));
		await(done);
		select("EX150");
		done = click("Change Item(s) Final State");
		EventView checkout = window(EventView.class);
		onEdt(() -> {
			find(checkout, GalTableComboBox.class, "fromParticipantComboBox").setSelectedItem(participant(1));
			find(checkout, GalTableComboBox.class, "toParticipantComboBox").setSelectedItem(participant(1));
		});
		press(find(checkout, JButton.class, "saveButton"));
		await(done);
		// In time order come the seeded event (1 1 0), the transfer (5 0 1) and the checkout (4 1
		// 1).
		assertEquals("1 1 0, 5 0 1, 4 1 1", query("select string_agg(aryevt_code || ' ' || pty_id_from || ' ' || pty_id_to, ', ' order by timestamp)"
				+ " from asc_evd_evt join evt on evt.id = evt_id where evd_id = 150"));
		// The case link's final event is the checkout, with code 4.
		assertEquals("4", query("select aryevt_code from asc_cas_evd join evt on evt.id = final_evt_id where evd_id = 150"));
	}

	@Test
	public void changesTheStorageInformationOfAnItem() throws Exception {
		HostStandIn.execute("galevd", "insert into evd values (160, '', 0, 1, 'Laptop', 1)",
				"insert into evt values (160, '', 1, '2020-01-02 10:00', null, 1, 0)",
				"insert into asc_evd_evt values (160, 160)",
				"insert into asc_cas_evd values (160, '2005-CF-000009-D-001', 'D', false, 'EX160', 160, null)");
		open("2005CF9D1");
		select("EX160");
		CountDownLatch done = click("Change Storage Information");
		StorageLocationInformationView view = window(StorageLocationInformationView.class);
		onEdt(() -> {
			// Selects the StorageLocation described as Vault B; entries that are no
			// StorageLocation are passed over.
			JComboBox<?> location = find(view, JComboBox.class, "currentLocationComboBox");
			for (int index = 0; index < location.getItemCount(); index++) {
				if (location.getItemAt(index) instanceof StorageLocation
						&& ((StorageLocation) location.getItemAt(index)).getDescription().equals("Vault B")) {
					location.setSelectedIndex(index);
				}
			}
		});
		// With a null name, type fills the view's first GALTextField.
		type(view, null, "Shelf 2");
		press(button(view, "Save"));
		await(done);
		// Location 2 is Vault B, and the storage text is kept in sld.
		assertEquals("2 Shelf 2", query("select loc_id || ' ' || text from evd join sld on evd_id = id where id = 160"));
	}

	@Test
	public void keepsTheStorageInformationOpenWhenAnItemIsRefused() throws Exception {
		// the second item has no summary, so its save is refused
		HostStandIn.execute("galevd", "insert into evd values (165, '', 0, 1, 'Lamp', 1), (166, '', 0, 1, '', 1)",
				"insert into evt values (165, '', 1, '2020-01-02 10:00', null, 1, 0), (166, '', 1, '2020-01-02 10:00', null, 1, 0)",
				"insert into asc_evd_evt values (165, 165), (166, 166)",
				"insert into asc_cas_evd values (165, '2005-CF-000009-D-001', 'D', false, 'EX165', 165, null),"
						+ " (166, '2005-CF-000009-D-001', 'D', false, 'EX166', 166, null)");
		open("2005CF9D1");
		select("EX165", "EX166");
		CountDownLatch done = click("Change Storage Information");
		StorageLocationInformationView view = window(StorageLocationInformationView.class);
		onEdt(() -> find(view, JComboBox.class, "currentLocationComboBox").setSelectedIndex(2));
		press(button(view, "Save"));
		// The refusal for the item without a summary is acknowledged, after which the view must
		// still be showing.
		answer(JOptionPane.OK_OPTION);
		assertTrue(view.isShowing());
		press(button(view, "Cancel"));
		await(done);
	}

	@Test
	public void movesAnItemToAnotherCase() throws Exception {
		HostStandIn.execute("galevd", "insert into evd values (170, '', 0, null, 'Ring', 1)",
				"insert into asc_cas_evd values (170, '2005-CF-000010-D-001', 'D', false, 'EX170', null, null)");
		open("2005CF10D1");
		select("EX170");
		CountDownLatch done = click("Copy/Move Selected Item(s)");
		// The ROE search picks the 2007 case as the target.
		chooseLitigant("ROE");
		CaseTransferView transfer = window(CaseTransferView.class);
		press(button(transfer, "Move"));
		press(button(transfer, "Save"));
		await(done);
		assertEquals("2007-CF-000001-D-001", query("select string_agg(casenumber, ',') from asc_cas_evd where evd_id = 170"));
		// The moved item leaves the shown case's list.
		assertEquals(0, shownCase().getEvidenceVector().size());
	}

	@Test
	public void printsTheHistoryOfItems() throws Exception {
		HostStandIn.execute("galevd", "insert into evd values (180, '', 0, null, 'Watch', 1), (181, '', 0, null, 'Key', 1)",
				"insert into evt values (180, '', 1, '2020-01-02 10:00', null, 1, 0), (181, '', 5, '2020-01-03 10:00', null, 0, 1)",
				"insert into asc_evd_evt values (180, 180), (181, 180)",
				"insert into asc_cas_evd values (180, '2005-CF-000011-D-001', 'D', false, 'EX180', 180, null),"
						+ " (181, '2005-CF-000011-D-001', 'D', false, 'EX181', null, null)");
		open("2005CF11D1");
		select("EX180", "EX181");
		CountDownLatch done = click("Print Item(s) History");
		GalReportViewer viewer = window(GalReportViewer.class);
		String text = reportText(viewer);
		press(button(viewer, "Close"));
		await(done);
		// Item 181 has no events, so its section reads No Events.
		assertTrue(text, text.contains("Evidence Item History") && text.contains("Exhibit EX180") && text.contains("Admitted")
				&& text.contains("Changed Possession") && text.contains("Police Dept") && text.contains("Exhibit EX181")
				&& text.contains("No Events"));
	}

	@Test
	public void printsTheListOfItems() throws Exception {
		HostStandIn.execute("galevd", "insert into evd values (190, '', 12.5, 1, 'Badge', 1), (191, '', 0, null, 'Glove', 1)",
				"insert into evt values (190, '', 1, '2020-01-02 10:00', null, 1, 0)",
				"insert into asc_evd_evt values (190, 190)",
				"insert into sld values (1, 190, 'Top shelf')",
				"insert into asc_cas_evd values (190, '2005-CF-000012-D-001', 'D', false, 'EX190', 190, null),"
						+ " (191, '2005-CF-000012-D-001', 'D', false, 'EX191', null, null)");
		open("2005CF12D1");
		select("EX190", "EX191");
		CountDownLatch done = click("Print Selected Item(s)");
		GalReportViewer viewer = window(GalReportViewer.class);
		String text = reportText(viewer);
		press(button(viewer, "Close"));
		await(done);
		// The value 12.5 prints as $12.50.
		assertTrue(text, text.contains("Evidence Item List") && text.contains("2005-CF-000012-D-001") && text.contains("DOE, JOHN")
				&& text.contains("Vault A") && text.contains("EX190") && text.contains("Top shelf") && text.contains("$12.50")
				&& text.contains("Court") && text.contains("EX191"));
	}

	@Test
	public void showsTheIdColumn() throws Exception {
		open("2005CF1D1");
		// The starting state is recorded, so the test passes whichever way the preference was
		// left.
		boolean shown = hasIdColumn();
		await(click("Show ID Column"));
		assertEquals(!shown, hasIdColumn());
		assertEquals(Boolean.toString(!shown),
				((EvidenceTrackingConfiguration) Application.getConfiguration()).getPreference(caseView(), "showIdColumn"));
		await(click("Show ID Column"));
		assertEquals(shown, hasIdColumn());
	}

	@Test
	public void refusesItemActionsToAParticipantWithoutRules() throws Exception {
		HostStandIn.execute("galevd", "insert into evd values (200, '', 0, null, 'Cap', 1)",
				"insert into asc_cas_evd values (200, '2006-CF-000001-D-001', 'D', false, 'EX200', null, null)");
		open("2006CF1D1");
		// Participant 2, the clerk, is in a security group without rules; setting the same model
		// again makes the view apply the new participant to its menus.
		MainController.setParticipant(participant(2));
		try {
			onEdt(() -> caseView().setModel(caseView().getModel()));
			select("EX200");
			for (String item : new String[] {"New Evidence Item", "Add Batch Evidence Items", "Delete Item(s)",
					"Change Item(s) Initial State", "Transfer/Checkout Item(s)", "Change Storage Information",
					"Copy/Move Selected Item(s)"}) {
				assertFalse(item, menuItem(item).isEnabled());
			}
			assertTrue(menuItem("Edit Item").isEnabled());
		} finally {
			// Reopening the case restores the enabled menus, as the check after the finally block
			// shows.
			open("2006CF1D1");
		}
		assertTrue(menuItem("New Evidence Item").isEnabled());
	}

	@Test
	public void tellsOfAnUnknownLitigantNumber() throws Exception {
		open("2005CF1D1");
		MainController.setEvidenceGroupId("2099CF1D1");
		// invokeLater, not onEdt, because the not-found message is modal and would block
		// invokeAndWait until it is answered.
		SwingUtilities.invokeLater(mainController::userLoggedIn);
		assertEquals("Case 2099-CF-000001-D-001 not found", answer(JOptionPane.OK_OPTION));
		// The empty task waits until userLoggedIn has finished after the message closed.
		onEdt(() -> { });
		// the case shown stays the one open before
		assertEquals("2005-CF-000001-D-001", shownCase().getCaseNumber().toString());
	}

	// ---- the main window, as the user sees it

	/** Opens the case named by a litigant number, as -id or a second start does. */
	private static void open(String litigantNumber) throws Exception {
		// userLoggedIn reads this static evidence group id to choose the case it opens.
		MainController.setEvidenceGroupId(litigantNumber);
		onEdt(mainController::userLoggedIn);
	}

	private static CaseView caseView() {
		return (CaseView) mainController.getMainView().getContentPane();
	}

	private static Case shownCase() {
		return (Case) caseView().getModel();
	}

	private static Participant participant(int id) {
		try {
			return Participant.getParticipant(id);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Clicks the rows of the case's table that hold the items with these exhibit ids, the first
	 * plainly and the others with Ctrl held.
	 */
	private static void select(String... exhibitIds) throws Exception {
		onEdt(() -> {
			JTable table = find(caseView(), JTable.class, "evidenceTable");
			table.clearSelection();
			for (String exhibitId : exhibitIds) {
				for (int row = 0; row < table.getRowCount(); row++) {
					if (exhibitId.equals(((CaseEvidence) table.getValueAt(row, 0)).getExhibitId())) {
						// changeSelection with toggle false replaces the selection for the first
						// match; once a row is selected, toggle true adds the row as a Ctrl-click
						// does.
						table.changeSelection(row, 0, table.getSelectedRowCount() > 0, false);
					}
				}
			}
			// Each exhibit id must match exactly one row.
			assertEquals(exhibitIds.length, table.getSelectedRowCount());
		});
	}

	private static boolean hasIdColumn() throws Exception {
		// The one-element array carries the result out of the event-thread lambda.
		boolean[] found = new boolean[1];
		onEdt(() -> {
			JTable table = find(caseView(), JTable.class, "evidenceTable");
			for (int column = 0; column < table.getColumnCount(); column++) {
				found[0] |= "ID".equals(table.getColumnModel().getColumn(column).getHeaderValue());
			}
		});
		return found[0];
	}

	private static JMenuItem menuItem(String text) {
		List<Component> items = new ArrayList<>();
		for (Component menu : mainController.getMainView().getJMenuBar().getComponents()) {
			// Every component of the menu bar is cast to JMenu.
			collectMenuItems((JMenu) menu, items);
		}
		for (Component item : items) {
			if (text.equals(((JMenuItem) item).getText())) {
				return (JMenuItem) item;
			}
		}
		throw new AssertionError("no menu item " + text);
	}

	private static void collectMenuItems(JMenu menu, List<Component> items) {
		for (Component item : menu.getMenuComponents()) {
			if (item instanceof JMenu) {
				collectMenuItems((JMenu) item, items);
			} else if (item instanceof JMenuItem) {
				items.add(item);
			}
		}
	}

	/** Clicks a menu item of the main window; the latch opens once its job has returned. */
	private static CountDownLatch click(String text) {
		JMenuItem item = menuItem(text);
		assertTrue(text + " is enabled", item.isEnabled());
		CountDownLatch done = new CountDownLatch(1);
		// invokeLater keeps a menu job that waits in a modal dialog from holding this thread;
		// countDown runs in finally, so the latch opens even when the job throws.
		SwingUtilities.invokeLater(() -> {
			try {
				item.doClick(0);
			} finally {
				done.countDown();
			}
		});
		return done;
	}

	/**
	 * Clicks a button of a dialog. The click runs on its own, so a dialog it opens does not hold
	 * this thread; this returns once the click is done or waits in a dialog.
	 */
	private static void press(AbstractButton button) throws Exception {
		SwingUtilities.invokeLater(() -> button.doClick(0));
		onEdt(() -> { });
	}

	/** Searches the litigant number dialog by name and selects the first litigant found. */
	private static void chooseLitigant(String name) throws Exception {
		LitigantNumberDialog dialog = window(LitigantNumberDialog.class);
		JButton nameSearch = find(dialog, JButton.class, "nameSearchButton");
		// The search text is typed into the first GALTextField that shares the search button's
		// parent.
		onEdt(() -> find(nameSearch.getParent(), GALTextField.class, null).setText(name));
		press(nameSearch);
		// Row 0 of the dialog's first table is the first litigant found.
		onEdt(() -> find(dialog, JTable.class, null).setRowSelectionInterval(0, 0));
		press(button(dialog, "Select"));
	}

	/** An item of the popup menu a table shows on a right click. */
	private static JMenuItem popupItem(JTable table, String name) {
		for (MouseListener listener : table.getMouseListeners()) {
			// The popup menu is registered as one of the table's mouse listeners.
			if (listener instanceof JPopupMenu) {
				return find((JPopupMenu) listener, JMenuItem.class, name);
			}
		}
		throw new AssertionError("no popup menu");
	}

	// ---- dialogs

	private static JTable eventTable(Container view) throws Exception {
		JTable[] found = new JTable[1];
		onEdt(() -> {
			for (JTable table : findAll(view, JTable.class)) {
				// If several tables have a C header, the last one found is used.
				if ("C".equals(table.getColumnModel().getColumn(0).getHeaderValue())) {
					found[0] = table;
				}
			}
		});
		assertNotNull(found[0]);
		return found[0];
	}

	/** Types text into a field and leaves it, as the user does. */
	private static void type(Container root, String name, String text) throws Exception {
		onEdt(() -> {
			// With no name, the first GALTextField found is used.
			JTextComponent field = name == null ? find(root, GALTextField.class, null) : find(root, JTextComponent.class, name);
			field.setText(text);
			for (FocusListener listener : field.getFocusListeners()) {
				// Sending focusLost to each listener commits the value as leaving the field would.
				listener.focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
			}
		});
	}

	/** Waits for the message or question the program shows, answers it and returns its text. */
	private static String answer(int value) throws Exception {
		// Polls every 100 ms for up to 30 seconds.
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end) {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing()) {
					List<JOptionPane> panes = findAll((JDialog) window, JOptionPane.class);
					if (!panes.isEmpty()) {
						String message = String.valueOf(panes.get(0).getMessage());
						// The message is read as a string first; setting the pane's value then
						// closes it with that answer.
						onEdt(() -> panes.get(0).setValue(value));
						return message;
					}
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no message shown");
	}

	private static <T extends Window> T window(Class<T> type) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end) {
			for (Window window : Window.getWindows()) {
				if (type.isInstance(window) && window.isShowing()) {
					// The empty task lets the window finish its pending setup on the event thread
					// before it is used.
					onEdt(() -> { });
					return type.cast(window);
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no " + type.getSimpleName() + " shown");
	}

	private static AbstractButton button(Container root, String text) {
		for (AbstractButton button : findAll(root, AbstractButton.class)) {
			// Menu items are skipped, so a menu item with the same text is not taken for a dialog
			// button.
			if (text.equals(button.getText()) && !(button instanceof JMenuItem)) {
				return button;
			}
		}
		throw new AssertionError("no button " + text);
	}

	private static <T extends Component> T find(Container root, Class<T> type, String name) {
		for (T component : findAll(root, type)) {
			// A null name accepts the first component of the type, in depth-first order.
			if (name == null || name.equals(component.getName())) {
				return component;
			}
		}
		throw new AssertionError("no " + type.getSimpleName() + " " + name);
	}

	private static <T extends Component> List<T> findAll(Container root, Class<T> type) {
		List<T> found = new ArrayList<>();
		// The children are copied into a list first, and that list is what gets walked.
		List<Component> children = new ArrayList<>();
		for (Component child : root.getComponents()) {
			children.add(child);
		}
		for (Component child : children) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
			if (child instanceof Container) {
				found.addAll(findAll((Container) child, type));
			}
		}
		return found;
	}

	private static String reportText(GalReportViewer viewer) throws Exception {
		// GalReportViewer's private jasperPrint is read by reflection.
		Field field = GalReportViewer.class.getDeclaredField("jasperPrint");
		field.setAccessible(true);
		StringBuilder text = new StringBuilder();
		for (JRPrintPage page : ((JasperPrint) field.get(viewer)).getPages()) {
			collectText(page.getElements(), text);
		}
		return text.toString();
	}

	private static void collectText(List<JRPrintElement> elements, StringBuilder text) {
		for (JRPrintElement element : elements) {
			if (element instanceof JRPrintText) {
				text.append(((JRPrintText) element).getFullText()).append('\n');
			} else if (element instanceof JRPrintFrame) {
				// Frames are descended into so that nested text is found; each text is followed by
				// a newline.
				collectText(((JRPrintFrame) element).getElements(), text);
			}
		}
	}

	// ---- plumbing

	private interface SwingWork {
		void run() throws Exception;
	}

	private static void onEdt(SwingWork work) throws Exception {
		Throwable[] failure = new Throwable[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				work.run();
			} catch (Throwable e) {
				failure[0] = e;
			}
		});
		// Whatever the work threw on the event thread is rethrown here unwrapped, rather than
		// inside the InvocationTargetException that invokeAndWait throws.
		if (failure[0] instanceof Exception) {
			throw (Exception) failure[0];
		} else if (failure[0] != null) {
			throw (Error) failure[0];
		}
	}

	private static void await(CountDownLatch done) throws Exception {
		// The job gets 60 seconds to return; the empty task then lets work it queued run before
		// the test checks anything.
		assertTrue("the job did not return", done.await(60, TimeUnit.SECONDS));
		onEdt(() -> { });
	}

	private static String query(String sql) throws Exception {
		try (Connection connection = HostStandIn.connect("galevd"); Statement statement = connection.createStatement();
				ResultSet resultSet = statement.executeQuery(sql)) {
			// Only the first column of the first row is read; each query used here returns exactly
			// one row.
			resultSet.next();
			return resultSet.getString(1);
		}
	}
}
