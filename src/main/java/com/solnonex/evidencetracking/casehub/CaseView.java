/*
 * Shows the evidence items of one case in a sortable Swing table, with a menu bar and a shared
 * popup menu whose commands are forwarded to a case controller. The constructor lays out the panel
 * and installs it, its menu bar and its popup into the given frame; nearly every component is
 * built lazily by its getter on first call and cached afterwards. setModel loads a case,
 * rebuilding the rows, the optional ID column, the border title and the action states while the
 * loading flag blocks event handling. Selection changes pass through valueChanged into
 * processViewEvent, which derives the enabled actions from permissions and the selected items'
 * events and reports the selected model rows to the controller.
 */
package com.solnonex.evidencetracking.casehub;

import com.solnonex.annotations.validation.ErrorMessage;
import com.solnonex.components.Controller;
import com.solnonex.components.GalAction;
import com.solnonex.components.GalColumnOrderPersister;
import com.solnonex.components.GalPopupMenu;
import com.solnonex.components.GalSortableTableModel;
import com.solnonex.components.GalTableColumn;
import com.solnonex.components.GoodinDefaultCellEditor;
import com.solnonex.components.View;
import com.solnonex.configuration.Application;
import com.solnonex.evidencetracking.administration.AdministrationController;
import com.solnonex.evidencetracking.configuration.EvidenceTrackingConfiguration;
import com.solnonex.evidencetracking.evidence.case_evidence.CaseEvidence;
import com.solnonex.evidencetracking.main.MainController;
import com.solnonex.evidencetracking.security.Rule;
import com.solnonex.galcrt.components.casenumbercontrol.CaseNumber;
import com.solnonex.galcrt.components.casetype.CaseTypeNotFoundException;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.sql.SQLException;
import java.util.BitSet;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Acts as its own listener: menu items, actions, the Close button and the cell editors report
 * through actionPerformed, and table selection changes arrive through valueChanged; both end in
 * processViewEvent.
 */
public class CaseView extends JPanel implements View, ListSelectionListener {
	/**
	 * Serves both as the preference key holding "true" or "false" for the ID column and as the
	 * action command of the Show ID Column toggle, which is how processViewEvent recognises the
	 * toggle.
	 */
	private static final String SHOW_ID_COLUMN = "showIdColumn";

	private JTable evidenceTable = null;
	private JScrollPane jScrollPane = null;
	private JLabel jLabel = null;
	private JButton closeButton = null;
	/**
	 * The case currently shown; set by setModel and read back through getModel when the show-ID
	 * toggle reloads the same case.
	 */
	private Case caseEvidenceModel = null;
	private JMenuBar jJMenuBar = null;
	private JMenuItem newMenuItem = null;
	private JMenuItem finalStateMenuItem = null;
	private JMenuItem initialStateMenuItem = null;
	/**
	 * Each editor instance below serves one column as its renderer, editor and column sorter at
	 * once, and reports back to this view with the command "edit".
	 */
	private InitialEventCellEditor initialEventCellEditor = null;
	private FinalEventCellEditor finalEventCellEditor = null;
	private InitialEventDateCellEditor initialEventDateCellEditor = null;
	private FinalEventDateCellEditor finalEventDateCellEditor = null;
	private SummaryCellEditor summaryCellEditor = null;
	private ExhibitIdCellEditor exhibitIdCellEditor = null;
	private SideCellEditor sideCellEditor = null;
	private CurrentLocationCellEditor currentLocationCellEditor = null;
	private JMenuItem openCaseMenuItem = null;
	private JMenuItem transferMenuItem = null;
	private JMenuItem editMenuItem = null;
	/**
	 * This is the controller belonging to this view. See
	 * {@link #setController(Controller)}
	 */
	private CaseController controller;
	private GalAction editAction;
	private GalAction initialStateEditAction;
	private GalAction finalStateEditAction;
	private GalAction transferAction;
	private JMenuItem editPopupMenuItem;
	private JMenuItem transferPopupMenuItem;
	private GalAction openCaseAction;
	private JMenuItem openCasePopupMenuItem;
	private JMenuItem initialStatePopupMenuItem;
	private JMenuItem finalStatePopupMenuItem;
	private GalAction newItemAction;
	private JMenuItem newItemPopupMenuItem;
	private JMenu caseEvidenceMenu;
	private GalPopupMenu caseEvidencePopupMenu;
	private GalAction printEventHistoryAction;
	private JMenuItem printEventHistoryMenuItem;
	private JMenuItem printEventHistoryPopupMenuItem;
	/**
	 * True only while setModel runs; processViewEvent ignores every event while it is set, so
	 * selection events fired as rows are replaced neither re-enable actions nor reach the
	 * controller.
	 */
	private boolean loading;
	private IdCellEditor idCellEditor;
	private GalAction printSelectedItemsAction;
	private JMenuItem printSelectedItemsMenuItem;
	private JMenuItem printSelectedItemsPopupMenuItem;
	private GalAction transferToCaseSelectedItemsAction;
	private JMenuItem transferToCaseSelectedItemsMenuItem;
	private JMenuItem transferToCaseSelectedItemsPopupMenuItem;
	private JMenu casePopupMenu;
	private JMenu caseMenu;
	private JMenuItem openItemMenuItem;
	private JMenuItem openItemPopupMenuItem;
	private GalAction openItemAction;
	private GalAction changeStorageInformationAction;
	private JMenuItem changeStorageInformationPopupMenuItem;
	private JMenuItem changeStorageInformationMenuItem;
	private JMenuItem deletePopupMenuItem;
	private GalAction deleteAction;
	private JMenuItem deleteMenuItem;
	private GalTableColumn idTableColumn;
	private JMenu viewMenu;
	private JCheckBoxMenuItem showIdColumnMenuItem;
	private GalAction showIdColumnAction;

	/**
	 * Cleared by the first setModel call, which sorts by exhibit ID and enables the show-ID toggle
	 * once; later loads keep whatever sort the user chose.
	 */
	private boolean initialLoad = true;
	private GalTableColumn exhibitIdTableColumn;

	private JMenuItem addBatchMenuItem;

	private JMenuItem addBatchItemPopupMenuItem;

	private GalAction addBatchItemAction;

	/**
	 * This is the default constructor
	 * 
	 * @param mainView
	 *            the frame this view is placed in
	 */
	public CaseView(JFrame mainView) {
		// The panel is laid out before it becomes the frame's content pane. The popup is one
		// cached instance, so the frame, the panel, the scroll pane and the table all share the
		// same menu.
		initialize();
		mainView.setContentPane(this);
		mainView.setJMenuBar(getCaseMenuBar());
		mainView.addMouseListener(getCaseEvidencePopupMenu());
		mainView.validate();
	}

	@Override
	public void setController(Controller controller) {
		// Casts without a check; a controller that is not a CaseController throws
		// ClassCastException here.
		this.controller = (CaseController) controller;
	}

	public Object getModel() {
		return caseEvidenceModel;
	}

	@Override
	public void setModel(Object model) {
		// Set first so that clearing and refilling the table below cannot trigger selection
		// handling.
		loading = true;

		// The wait cursor is shown on the application's main frame for the whole reload and reset
		// to the default at the end.
		Application.getApplication().getMainView().setCursor(
				Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		caseEvidenceModel = (Case) model;

		String showIdColumn = ((EvidenceTrackingConfiguration) Application
				.getConfiguration()).getPreference(this, SHOW_ID_COLUMN);

		// A missing preference is defaulted to "false" and stored, so the ID column starts hidden.
		// A stored value other than "true" or "false" matches neither branch below and leaves the
		// column as it is.
		if (showIdColumn == null) {
			showIdColumn = "false";
			((EvidenceTrackingConfiguration) Application.getConfiguration())
					.setPreference(this, SHOW_ID_COLUMN, showIdColumn);
		}

		// A freshly loaded table has no selection, so every selection-dependent action starts
		// disabled until processViewEvent runs again.
		getInitialStateEditAction().setEnabled(false);
		getFinalStateEditAction().setEnabled(false);
		getTransferAction().setEnabled(false);
		getChangeStorageInformationAction().setEnabled(false);
		getPrintEventHistoryAction().setEnabled(false);
		getPrintSelectedItemsAction().setEnabled(false);
		getTransferToCaseSelectedItemsAction().setEnabled(false);
		// Adding items needs a real case: the case number must be non-null and not blank after
		// trimming, and the participant must hold New_Evidence_Items; otherwise both add actions
		// stay off.
		if ((caseEvidenceModel.getCaseNumber() != null)
				&& !caseEvidenceModel.getCaseNumber().toString().trim().equals(
						"")) {
			getNewItemAction().setEnabled(
					MainController.getParticipant().hasPermission(
							Rule.RuleEnumeration.New_Evidence_Items));
			getAddBatchItemAction().setEnabled(
					MainController.getParticipant().hasPermission(
							Rule.RuleEnumeration.New_Evidence_Items));
		} else {
			getNewItemAction().setEnabled(false);
			getAddBatchItemAction().setEnabled(false);
		}

		if (showIdColumn.equals("false")) {
			// Removing the column only hides it from the view; every row still carries the item at
			// model index 0.
			getEvidenceTable().getColumnModel().removeColumn(
					getIdTableColumn());
			getShowIdColumnMenuItem().setSelected(false);
		} else if (showIdColumn.equals("true")) {
			getShowIdColumnMenuItem().setSelected(true);

			// getColumnIndex throws IllegalArgumentException when no column has the "id"
			// identifier, so the catch is how an absent column is detected; it is then appended
			// and moved to the first position, while a column already shown is left where it is.
			try {
				getEvidenceTable().getColumnModel().getColumnIndex(
						getIdTableColumn().getIdentifier());
			} catch (IllegalArgumentException e) {
				getEvidenceTable().getColumnModel()
						.addColumn(getIdTableColumn());
				getEvidenceTable().getColumnModel().moveColumn(
						getEvidenceTable().getColumnModel().getColumnIndex(
								getIdTableColumn().getIdentifier()), 0);
			}
		}

		// Ascending sort by exhibit ID happens only on the first load. The show-ID action is
		// enabled here, so the toggle cannot be used before any case has been shown.
		if (initialLoad) {
			((GalSortableTableModel) getEvidenceTable().getModel())
					.setSortingStatus(getExhibitIdTableColumn(), GalSortableTableModel.ASCENDING);
			initialLoad = false;
			getshowIdColumnAction().setEnabled(true);
		}

		Vector<Vector> dataVector = ((GalSortableTableModel) getEvidenceTable()
				.getModel()).getDataVector();

		// The model's data vector is edited in place; the table learns of the change only through
		// fireTableDataChanged further down.
		dataVector.clear();

		// every column of a row holds the same evidence item
		for (int currentCaseEvidence = 0; currentCaseEvidence < caseEvidenceModel
				.getEvidenceVector().size(); currentCaseEvidence++) {
			Vector<CaseEvidence> row = new Vector<CaseEvidence>();
			CaseEvidence caseEvidence = caseEvidenceModel
					.getEvidenceVector().get(currentCaseEvidence);

			// Nine cells match the model indexes 0 to 8 used by the columns (ID, summary, side,
			// exhibit ID, initial state, its date, final state, its date, location), and each
			// renderer reads its own part from the whole item. A case with three items yields
			// three rows of nine identical references.
			for (int currentColumn = 0; currentColumn < 9; currentColumn++) {
				row.add(caseEvidence);
			}

			dataVector.add(row);
		}

		// Drops any open-case entries left from an earlier selection, leaving only Copy/Move in
		// both Case Actions submenus.
		getCaseMenu().removeAll();
		getCaseMenu().add(getTransferToCaseSelectedItemsMenuItem());
		getCasePopupMenu().removeAll();
		getCasePopupMenu().add(getTransferToCaseSelectedItemsPopupMenuItem());

		((GalSortableTableModel) getEvidenceTable().getModel())
				.fireTableDataChanged();

		// The border title is the localized prefix, then the case number or "NONE", then " - " and
		// the litigant's getMasnam value, which stays empty when there is no litigant, so such a
		// title ends in " - ".
		String litigantName = "";

		if (caseEvidenceModel.getLitigant() != null) {
			litigantName = caseEvidenceModel.getLitigant().getMasnam();
		}

		CaseNumber caseNumber = caseEvidenceModel.getCaseNumber();

		((TitledBorder) getJScrollPane().getBorder())
				.setTitle(Application.getConfiguration().getResourceBundle()
						.getString("CaseEvidenceTitleMessage")
						+ ((caseNumber != null) ? caseNumber : "NONE")
						+ " - "
						+ litigantName);
		getJScrollPane().repaint();
		// Cleared before the cursor is restored; selection events fired from here on are processed
		// normally.
		loading = false;
		Application.getApplication().getMainView().setCursor(
				Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * The view event processor
	 * 
	 * @param event
	 *            the event to process
	 */
	public void processViewEvent(AWTEvent event) {
		// Events arriving while setModel runs are dropped, action events included; they are not
		// queued for later.
		if (!loading) {
			Application.getApplication().getMainView().setCursor(
					Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

			// Selection events arrive from valueChanged wrapped as ActionEvents whose source is
			// the table's selection model; anything else is handled as a command in the else
			// branch.
			if (event.getSource().equals(
					getEvidenceTable().getSelectionModel())) {
				BitSet selectionBitSet = new BitSet();
				CaseEvidence caseEvidence;

				// Each state action is first enabled from the participant's permissions alone; the
				// loop below only narrows this, except for the initial-state action, which it can
				// also turn back on.
				getInitialStateEditAction().setEnabled(

				MainController.getParticipant().hasPermission(
						Rule.RuleEnumeration.New_Events));
				getFinalStateEditAction().setEnabled(

				MainController.getParticipant().hasPermission(
						Rule.RuleEnumeration.New_Events));
				getTransferAction().setEnabled(

				MainController.getParticipant().hasPermission(
						Rule.RuleEnumeration.New_Events));
				getChangeStorageInformationAction().setEnabled(

				MainController.getParticipant().hasPermission(
						Rule.RuleEnumeration.Edit_Items));
				getPrintEventHistoryAction().setEnabled(false);
				// Printing the selection is enabled here and switched off again only when the
				// selection turns out to be empty.
				getPrintSelectedItemsAction().setEnabled(true);
				getTransferToCaseSelectedItemsAction().setEnabled(

				MainController.getParticipant().hasPermission(
						Rule.RuleEnumeration.Transfer_Copy_Items));

				// builds a list of evidence selected
				int selectedOrganizationId = -1;
				GalSortableTableModel galSortableTableModel = (GalSortableTableModel) getEvidenceTable()
						.getModel();

				// Bits are set at model indexes through modelIndex, so the BitSet sent to the
				// controller follows the case's evidence order however the table is sorted.
				// Example: if sorting shows model row 2 at view row 0, selecting the top row sets
				// bit 2.
				for (int currentRow = 0; currentRow < getEvidenceTable()
						.getRowCount(); currentRow++) {
					// Column 0 is enough because every cell in a row holds the same item; rows are
					// read in their sorted view order.
					caseEvidence = (CaseEvidence) getEvidenceTable()
							.getValueAt(currentRow, 0);

					// if this is selected
					if (((ListSelectionModel) event.getSource())
							.isSelectedIndex(currentRow)) {
						// add it to the selection.
						selectionBitSet.set(galSortableTableModel
								.modelIndex(currentRow));

						// Only the first selected row sets the organization. If reading it throws,
						// the value stays -1 and the next selected row tries again.
						if (selectedOrganizationId == -1) {
							try {
								if (caseEvidence.getLastEvent() != null) {
									selectedOrganizationId = caseEvidence
											.getLastEvent()
											.getParticipantTo()
											.getOrganization().getId();
								} else {
									selectedOrganizationId = 0;
								}
							} catch (CaseTypeNotFoundException e) {
								Application.logger.log(Level.SEVERE,
										"Exception", e);
								ErrorMessage.showMessage(this);
							} catch (Exception e) {
								Application.logger.log(Level.SEVERE,
										"Exception", e);
								ErrorMessage.showMessage(this);
							}
						}

						try {
							Application.logger.log(Level.FINER,
									"Last event = " + caseEvidence.getLastEvent());
							
							// An item held by another organization than the first, or an item with
							// no last event when the first had one, disables the four
							// state-changing actions. Example: a first item held by organization 7
							// and a second with no events compare 7 with 0, so all four are turned
							// off.
							if( caseEvidence.getLastEvent() != null ) {
								if (caseEvidence.getLastEvent()
										.getParticipantTo().getOrganization()
										.getId() != selectedOrganizationId) {
									Application.logger
											.log(Level.FINER,
													"Disabling state changes because selected evidence is possessed by different organizations.");
	
									getInitialStateEditAction().setEnabled(false);
									getFinalStateEditAction().setEnabled(false);
									getTransferAction().setEnabled(false);
									getChangeStorageInformationAction().setEnabled(
											false);
								}
							} else if( selectedOrganizationId != 0 ) {
								Application.logger
								.log(Level.FINER,
										"Disabling state changes because the current peice of evidence has no initial event and the first peice of evidence did .");

								getInitialStateEditAction().setEnabled(false);
								getFinalStateEditAction().setEnabled(false);
								getTransferAction().setEnabled(false);
								getChangeStorageInformationAction().setEnabled(
										false);
							}
						} catch (CaseTypeNotFoundException e) {
							Application.logger.log(Level.SEVERE,
									"Exception", e);
							ErrorMessage.showMessage(this);
						} catch (Exception e) {
							Application.logger.log(Level.SEVERE,
									"Exception", e);
							ErrorMessage.showMessage(this);
						}

						// Sets the initial-state action from the Use_Unenforced_Chain_Of_Custody
						// permission alone, overriding the organization check just above for this
						// row; a later selected row can still turn it off again.
						if (caseEvidence.getInitialEvent() != null) {
							if (MainController
									.getParticipant()
									.hasPermission(
											Rule.RuleEnumeration.Use_Unenforced_Chain_Of_Custody)) {
								getInitialStateEditAction().setEnabled(true);
							} else {
								getInitialStateEditAction().setEnabled(false);
							}
						}

						// Storage information can be changed only when the selection's
						// organization is the participant's own; a first item with no last event
						// gives 0, which matches only an organization whose id is 0.
						if (selectedOrganizationId != MainController
								.getParticipant().getOrganization().getId()) {
							getChangeStorageInformationAction().setEnabled(
									false);
						}

						// The final-state action survives only if every selected item has an
						// initial event described as "Admitted" or "Labeled" and no final event
						// yet; the first item that fails turns it off.
						if (caseEvidence.getInitialEvent() == null) {
							Application.logger
									.log(Level.FINER,
											"Disabling final state changes because the current peice of evidence has no initial event.");
							getFinalStateEditAction().setEnabled(false);
						} else if (!caseEvidence.getInitialEvent()
								.getEventType().getDescription().equals(
										"Admitted")
								&& !caseEvidence.getInitialEvent()
										.getEventType().getDescription()
										.equals("Labeled")) {
							Application.logger
									.log(
											Level.FINER,
											"Disabling final state changes because initial event not = ADMITTED. "
													+ caseEvidence
															.getInitialEvent()
															.getEventType()
															.getDescription());
							getFinalStateEditAction().setEnabled(false);
						} else if (caseEvidence.getFinalEvent() != null) {
							Application.logger
									.log(
											Level.FINER,
											"Disabling final state changes because it already has a final state. "
													+ caseEvidence
															.getFinalEvent());
							getFinalStateEditAction().setEnabled(false);
						}
					}
					// else, it is not selected.
					else {
						// deselect it
						selectionBitSet.clear(galSortableTableModel
								.modelIndex(currentRow));
					}
				}

				// Editing needs exactly one selected item; deleting needs at least one and the
				// Delete_Items permission.
				getEditAction().setEnabled(
						(selectionBitSet.cardinality() == 1) ? true : false);
				getDeleteAction()
						.setEnabled(
								(selectionBitSet.cardinality() >= 1)
										&& MainController.getParticipant().hasPermission(
												Rule.RuleEnumeration.Delete_Items));
				// An empty selection disables everything that acts on items, undoing the
				// permission-based enabling above.
				if (selectionBitSet.cardinality() == 0) {
					getInitialStateEditAction().setEnabled(false);
					getFinalStateEditAction().setEnabled(false);
					getTransferAction().setEnabled(false);
					getChangeStorageInformationAction().setEnabled(false);
					getPrintEventHistoryAction().setEnabled(false);
					getPrintSelectedItemsAction().setEnabled(false);
					getTransferToCaseSelectedItemsAction().setEnabled(false);
				} else if (selectionBitSet.cardinality() == 1) {
					// With a single item, the Case Actions submenus are rebuilt to list the other
					// cases that hold the same evidence.
					getPrintEventHistoryAction().setEnabled(true);

					// Any cell of the selected row gives the same item, so the selected column
					// only serves as an index.
					caseEvidence = (CaseEvidence) getEvidenceTable()
							.getValueAt(getEvidenceTable().getSelectedRow(),
									getEvidenceTable().getSelectedColumn());

					try {
						Vector<CaseEvidence> caseEvidenceVector = CaseEvidence
								.getCaseEvidenceVector(caseEvidence);
						GalAction openSpecificCaseAction;

						// Cleared only after the lookup above has returned; Copy/Move is put back
						// first so it heads each submenu.
						getCaseMenu().removeAll();
						getCaseMenu().add(getTransferToCaseSelectedItemsMenuItem());
						getCasePopupMenu().removeAll();
						getCasePopupMenu().add(getTransferToCaseSelectedItemsPopupMenuItem());

						// adds an entry for every other case holding this evidence
						for (CaseEvidence evidence : caseEvidenceVector) {
							if (!caseEvidence.equals(evidence)) {
								openSpecificCaseAction = getOpenSpecificCaseAction(evidence
										.getCaseNumber());
								// Two separate items are built because a Swing component can sit
								// in only one container; both share the one action.
								getCaseMenu().add(
										new JMenuItem(openSpecificCaseAction));
								getCasePopupMenu()
										.add(
												new JMenuItem(
														openSpecificCaseAction));
							}
						}
					} catch (CaseTypeNotFoundException e) {
						Application.logger.log(Level.SEVERE,
								"Exception", e);
						e.printStackTrace();
					} catch (Exception e) {
						Application.logger.log(Level.SEVERE,
								"Exception", e);
						e.printStackTrace();
					}
				} else {
					// With several items selected, history printing stays available as for a
					// single item.
					getPrintEventHistoryAction().setEnabled(true);
				}

				// The controller receives the selection as a "selectedItems" property change with
				// no old value and the BitSet of model indexes as the new value, only after every
				// action state is settled.
				controller.propertyChange(new PropertyChangeEvent(event
						.getSource(), "selectedItems",
						null, selectionBitSet));
			} else {
				// Outside the selection case only ActionEvents are handled; other event types are
				// ignored.
				if (event instanceof ActionEvent) {
					// The show-ID toggle is handled here, not by the controller: the check box
					// state becomes "true" or "false" by string concatenation, is stored as the
					// preference, and setModel reloads the current case so the column is added or
					// removed.
					if (((ActionEvent) event).getActionCommand().equals(
							SHOW_ID_COLUMN)) {
						((EvidenceTrackingConfiguration) Application
								.getConfiguration()).setPreference(this,
								SHOW_ID_COLUMN,
								getShowIdColumnMenuItem().isSelected() + "");
						setModel(getModel());
					} else {
						// Every other command, such as "edit", "new", "close", "transfer" or an
						// "openSpecificCase:" command, goes to the controller unchanged.
						controller.actionPerformed((ActionEvent) event);
					}
				}
			}

			Application.getApplication().getMainView().setCursor(
					Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}

	@Override
	public void actionPerformed(java.awt.event.ActionEvent actionEvent) {
		// Buttons, menu items, actions and cell editors all register this view, so every command
		// funnels into processViewEvent.
		processViewEvent(actionEvent);
	}

	/**
	 * This method initializes the panel.
	 */
	private void initialize() {
		jLabel = new JLabel();

		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		this.setLayout(new GridBagLayout());
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.weightx = 1.0D;
		gridBagConstraints1.weighty = 1.0D;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.insets = new Insets(5, 5, 0, 5);
		gridBagConstraints2.weightx = 1.0D;
		gridBagConstraints2.weighty = 1.0D;
		gridBagConstraints2.fill = GridBagConstraints.BOTH;
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 2;
		gridBagConstraints2.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints3.gridx = 0;
		gridBagConstraints3.gridy = 2;
		gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints3.insets = new Insets(0, 5, 15, 5);
		jLabel.setText("* associated with multiple cases");
		jLabel.setForeground(Color.lightGray);
		gridBagConstraints5.gridx = 0;
		gridBagConstraints5.gridy = 5;
		gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints5.insets = new Insets(5, 5, 5, 5);
		// The scroll pane fills grid row 1 and takes all spare space in both directions; the Close
		// button sits at row 5, stretched across the width.
		this.add(getJScrollPane(), gridBagConstraints1);
		this.add(getCloseButton(), gridBagConstraints5);
		// The same popup is registered on the panel too, so mouse events on the panel outside the
		// table reach it.
		addMouseListener(getCaseEvidencePopupMenu());
	}

	/**
	 * This method initializes evidenceTable
	 * 
	 * @return javax.swing.JTable
	 */
	private JTable getEvidenceTable() {
		if (evidenceTable == null) {
			// Each GalTableColumn is created with the model index it reads, 1 to 8 here, matching
			// the nine-cell rows built by setModel; the ID column at index 0 is built separately
			// in getIdTableColumn.
			GalTableColumn initialStateTableColumn = new GalTableColumn(4);
			initialStateTableColumn
					.setHeaderRenderer(GoodinDefaultCellEditor
							.createJustifiedTableHeader(JLabel.LEFT));
			initialStateTableColumn.setHeaderValue("Initial State");
			initialStateTableColumn.setResizable(false);

			GalTableColumn initialStateDateTableColumn = new GalTableColumn(
					5);
			initialStateDateTableColumn.setHeaderRenderer(GoodinDefaultCellEditor
					.createJustifiedTableHeader(JLabel.RIGHT));
			initialStateDateTableColumn.setHeaderValue("Date");
			initialStateDateTableColumn.setResizable(false);

			GalTableColumn finalStateTableColumn = new GalTableColumn(6);
			finalStateTableColumn
					.setHeaderRenderer(GoodinDefaultCellEditor
							.createJustifiedTableHeader(JLabel.LEFT));
			finalStateTableColumn.setResizable(false);
			finalStateTableColumn.setHeaderValue("Final State");

			GalTableColumn finalStateDateTableColumn = new GalTableColumn(7);
			finalStateDateTableColumn.setHeaderRenderer(GoodinDefaultCellEditor
					.createJustifiedTableHeader(JLabel.RIGHT));
			finalStateDateTableColumn.setHeaderValue("Date");
			finalStateDateTableColumn.setResizable(false);
			finalStateDateTableColumn.setCellRenderer(getFinalEventDateCellEditor());

			GalTableColumn descriptionTableColumn = new GalTableColumn(1);
			descriptionTableColumn
					.setHeaderRenderer(GoodinDefaultCellEditor
							.createJustifiedTableHeader(JLabel.LEFT));
			descriptionTableColumn.setHeaderValue("Summary");

			GalTableColumn caseSideTableColumn = new GalTableColumn(2);
			caseSideTableColumn.setHeaderRenderer(GoodinDefaultCellEditor
					.createJustifiedTableHeader(JLabel.LEFT));
			caseSideTableColumn.setHeaderValue("Side");

			GalTableColumn possessorTableColumn = new GalTableColumn(8);
			possessorTableColumn.setHeaderRenderer(GoodinDefaultCellEditor
					.createJustifiedTableHeader(JLabel.LEFT));
			possessorTableColumn.setHeaderValue("Current Location");

			evidenceTable = new JTable();

			GalSortableTableModel galSortableTableModel = new GalSortableTableModel();
			galSortableTableModel.setTableHeader(evidenceTable.getTableHeader());
			// Automatic column creation is off, so the table shows only the columns added below
			// and never one per model column.
			evidenceTable.setAutoCreateColumnsFromModel(false);
			evidenceTable.setModel(galSortableTableModel);
			evidenceTable.setName("evidenceTable");
			// Without a transfer handler the table's own Ctrl+C (copy) is off, so Ctrl+C reaches
			// the Copy/Move Selected Item(s) menu item while the table has the focus.
			evidenceTable.setTransferHandler(null);
			evidenceTable.addMouseListener(getCaseEvidencePopupMenu());

			// Several rows, also in separate ranges, can be selected, which is why selection
			// handling collects a BitSet.
			evidenceTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
			// The summary editor object is used as renderer, editor and sorter of its column, like
			// the other column editors below.
			descriptionTableColumn.setCellRenderer(getSummaryCellEditor());

			descriptionTableColumn.setCellEditor(getSummaryCellEditor());
			descriptionTableColumn.setIdentifier("summary");
			descriptionTableColumn.setColumnSorter(getSummaryCellEditor());

			caseSideTableColumn.setIdentifier("side");
			initialStateTableColumn.setIdentifier("initialState");
			initialStateTableColumn
					.setCellRenderer(getInitialEventCellEditor());

			initialStateTableColumn.setPreferredWidth(25);

			initialStateTableColumn.setCellEditor(getInitialEventCellEditor());
			initialStateTableColumn
					.setColumnSorter(getInitialEventCellEditor());

			initialStateDateTableColumn.setIdentifier("initialStateDate");
			initialStateDateTableColumn
					.setCellRenderer(getInitialEventDateCellEditor());
			initialStateDateTableColumn.setPreferredWidth(35);
			initialStateDateTableColumn
					.setCellEditor(getInitialEventDateCellEditor());
			initialStateDateTableColumn
					.setColumnSorter(getInitialEventDateCellEditor());

		
			caseSideTableColumn.setCellRenderer(getSideCellEditor());
			caseSideTableColumn.setResizable(false);
			// Equal minimum and maximum widths fix the side column at 39 pixels.
			caseSideTableColumn.setMaxWidth(39);
			caseSideTableColumn.setMinWidth(39);
			caseSideTableColumn.setCellEditor(getSideCellEditor());
			caseSideTableColumn.setColumnSorter(getSideCellEditor());

			possessorTableColumn.setIdentifier("currentLocation");
			possessorTableColumn
					.setCellEditor(getCurrentLocationCellEditor());
			possessorTableColumn
					.setCellRenderer(getCurrentLocationCellEditor());
			possessorTableColumn
					.setColumnSorter(getCurrentLocationCellEditor());

			finalStateTableColumn.setIdentifier("finalState");
			finalStateTableColumn.setCellRenderer(getFinalEventCellEditor());
			finalStateTableColumn.setPreferredWidth(25);
			finalStateTableColumn.setCellEditor(getFinalEventCellEditor());
			finalStateTableColumn.setColumnSorter(getFinalEventCellEditor());
			
			finalStateDateTableColumn.setIdentifier("finalStateDate");
			finalStateDateTableColumn.setPreferredWidth(35);
			finalStateDateTableColumn
					.setColumnSorter(getFinalEventDateCellEditor());
			finalStateDateTableColumn
					.setCellEditor(getFinalEventDateCellEditor());

			// Columns are added in this default order; the ID column may be put in front and the
			// persister below may reorder them all.
			evidenceTable.addColumn(descriptionTableColumn);
			evidenceTable.addColumn(caseSideTableColumn);
			evidenceTable.addColumn(getExhibitIdTableColumn());
			evidenceTable.addColumn(initialStateTableColumn);
			evidenceTable.addColumn(initialStateDateTableColumn);
			evidenceTable.addColumn(finalStateTableColumn);
			evidenceTable.addColumn(finalStateDateTableColumn);
			evidenceTable.addColumn(possessorTableColumn);

			// The view listens to its own selection model; this is the only route into
			// valueChanged.
			evidenceTable.getSelectionModel().addListSelectionListener(this);

			String showIdColumn = ((EvidenceTrackingConfiguration) Application
					.getConfiguration()).getPreference(this, SHOW_ID_COLUMN);

			// evidenceTable is already assigned, so the nested getEvidenceTable calls return it
			// instead of rebuilding. Unlike setModel, a missing preference is neither defaulted
			// nor stored here.
			if (showIdColumn != null && showIdColumn.equals("true")) {
				try {
					getEvidenceTable().getColumnModel().getColumnIndex(
							getIdTableColumn().getIdentifier());
				} catch (IllegalArgumentException e2) {
					getEvidenceTable().getColumnModel().addColumn(
							getIdTableColumn());
					getEvidenceTable().getColumnModel().moveColumn(
							getEvidenceTable().getColumnModel()
									.getColumnIndex(
											getIdTableColumn().getIdentifier()),
							0);
				}
			}
			// The persister is given this view and the table and reorders the columns once, after
			// every column exists.
			GalColumnOrderPersister galColumnOrderPersister = new GalColumnOrderPersister(
					this, evidenceTable);
			galColumnOrderPersister.orderColumns();
		}

		return evidenceTable;
	}

	/**
	 * Reads model index 0 and is fixed at 45 pixels. It is created once and then only added to or
	 * removed from the column model as the preference changes, so its settings survive toggling.
	 */
	private GalTableColumn getIdTableColumn() {
		if (idTableColumn == null) {
			idTableColumn = new GalTableColumn(0);
			idTableColumn.setHeaderRenderer(GoodinDefaultCellEditor
					.createJustifiedTableHeader(JLabel.RIGHT));
			idTableColumn.setHeaderValue("ID");
			idTableColumn.setResizable(false);
			idTableColumn.setIdentifier("id");

			idTableColumn.setCellRenderer(getIdCellEditor());
			idTableColumn.setPreferredWidth(45);
			idTableColumn.setMaxWidth(45);
			idTableColumn.setMinWidth(45);

			idTableColumn.setCellEditor(getIdCellEditor());
			idTableColumn.setColumnSorter(getIdCellEditor());
		}

		return idTableColumn;
	}

	/**
	 * Cached so setModel can hand the same column to setSortingStatus for the first-load sort.
	 */
	private GalTableColumn getExhibitIdTableColumn() {
		if (exhibitIdTableColumn == null) {
			exhibitIdTableColumn = new GalTableColumn(3);
			exhibitIdTableColumn.setHeaderValue("Exhibit ID");
			exhibitIdTableColumn.setHeaderRenderer(GoodinDefaultCellEditor
					.createJustifiedTableHeader(JLabel.LEFT));
			exhibitIdTableColumn
					.setCellRenderer(getExhibitIdCellEditor());
			exhibitIdTableColumn.setCellEditor(getExhibitIdCellEditor());
			exhibitIdTableColumn
					.setColumnSorter(getExhibitIdCellEditor());
			exhibitIdTableColumn.setIdentifier("exhibitId");
		}

		return exhibitIdTableColumn;
	}

	/**
	 * Cell editors report with the command "edit", the same one the Edit Item action sends, so the
	 * controller handles both alike.
	 */
	private IdCellEditor getIdCellEditor() {
		if (idCellEditor == null) {
			idCellEditor = new IdCellEditor();
			idCellEditor.addActionListener(this);
			idCellEditor.setActionCommand("edit");
		}

		return idCellEditor;
	}

	/**
	 * This method initializes jScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane() {
		// The first title ends in "NONE" until setModel or propertyChange replaces it; the title
		// font is the panel's font in bold, or bold 12-point Dialog when the panel has none yet.
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();

			jScrollPane.setViewportView(getEvidenceTable());
			jScrollPane.addMouseListener(getCaseEvidencePopupMenu());
			jScrollPane
					.setBorder(BorderFactory
							.createTitledBorder(
									null,
									Application.getConfiguration()
											.getResourceBundle()
											.getString(
													"CaseEvidenceTitleMessage")
											+ "NONE",
									TitledBorder.DEFAULT_JUSTIFICATION,
									TitledBorder.DEFAULT_POSITION,
									(getFont() != null) ? getFont().deriveFont(
											Font.BOLD) : new Font(Font.DIALOG,
											Font.BOLD, 12), null));
		}

		return jScrollPane;
	}

	/**
	 * This method initializes closeButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getCloseButton() {
		if (closeButton == null) {
			closeButton = new JButton();
			closeButton.setName("closeButton");
			closeButton.setText("Close");
			// The "close" command passes through processViewEvent to the controller like any other
			// command.
			closeButton.setActionCommand("close");
			closeButton.setMnemonic('c');
			closeButton.addActionListener(this);
		}

		return closeButton;
	}

	/**
	 * Listeners added here also receive the events fired during setModel, because the loading flag
	 * guards only this view.
	 */
	public void addListSelectionListener(ListSelectionListener listener) {
		getEvidenceTable().getSelectionModel().addListSelectionListener(
				listener);
	}

	/**
	 * The administration menu comes from AdministrationController and is placed first, before the
	 * Case Evidence and View menus.
	 */
	private JMenuBar getCaseMenuBar() {
		if (jJMenuBar == null) {
			jJMenuBar = new JMenuBar();
			jJMenuBar.add(AdministrationController.getAdministrationMenu());
			jJMenuBar.add(getCaseEvidenceMenu());
			jJMenuBar.add(getViewMenu());
		}

		return jJMenuBar;
	}

	private JMenu getViewMenu() {
		if (viewMenu == null) {
			viewMenu = new JMenu();
			viewMenu.setText("View");
			viewMenu.setName("viewMenu");
			viewMenu.setMnemonic('v');

			viewMenu.add(getShowIdColumnMenuItem());
		}

		return viewMenu;
	}

	/**
	 * The check box takes the action and adds this view as its listener; getshowIdColumnAction
	 * registers none on the action, so each toggle reaches processViewEvent through the check box.
	 */
	private JCheckBoxMenuItem getShowIdColumnMenuItem() {
		if (showIdColumnMenuItem == null) {
			showIdColumnMenuItem = new JCheckBoxMenuItem();

			showIdColumnMenuItem.setAction(getshowIdColumnAction());
			showIdColumnMenuItem.addActionListener(this);
		}

		return showIdColumnMenuItem;
	}

	/**
	 * Starts disabled; setModel enables it on the first load. Ctrl+W toggles it.
	 */
	private GalAction getshowIdColumnAction() {
		if (showIdColumnAction == null) {
			showIdColumnAction = new GalAction();
			showIdColumnAction.setText("Show ID Column");
			showIdColumnAction.setMnemonic(KeyEvent.VK_W);
			showIdColumnAction.setAccelerator(KeyStroke.getKeyStroke(
					KeyEvent.VK_W, InputEvent.CTRL_MASK, false));
			showIdColumnAction.setActionCommand(SHOW_ID_COLUMN);
			showIdColumnAction.setEnabled(false);
		}

		return showIdColumnAction;
	}

	/**
	 * Order: open case, find item, new, add batch, edit and delete, then the state-changing
	 * actions, then printing, then the Case Actions submenu that setModel and processViewEvent
	 * rebuild.
	 */
	private JMenu getCaseEvidenceMenu() {
		if (caseEvidenceMenu == null) {
			caseEvidenceMenu = new JMenu();
			caseEvidenceMenu.setText("Case Evidence");
			caseEvidenceMenu.setName("caseMenu");
			caseEvidenceMenu.setMnemonic('e');
			caseEvidenceMenu.add(getOpenCaseMenuItem());
			caseEvidenceMenu.add(getOpenItemMenuItem());
			caseEvidenceMenu.add(getNewItemMenuItem());
			caseEvidenceMenu.add(getAddBatchItemMenuItem());
			caseEvidenceMenu.add(getEditMenuItem());
			caseEvidenceMenu.add(getDeleteMenuItem());
			caseEvidenceMenu.addSeparator();
			caseEvidenceMenu.add(getTransferMenuItem());
			caseEvidenceMenu.add(getInitialStateMenuItem());
			caseEvidenceMenu.add(getFinalStateMenuItem());
			caseEvidenceMenu.add(getChangeStorageInformationMenuItem());
			caseEvidenceMenu.addSeparator();
			caseEvidenceMenu.add(getPrintEventHistoryMenuItem());
			caseEvidenceMenu.add(getPrintSelectedItemsMenuItem());

			caseEvidenceMenu.add(getCaseMenu());
		}

		return caseEvidenceMenu;
	}

	/**
	 * The menu bar's Case Actions submenu; it first holds only Copy/Move, and its contents are
	 * replaced on every load and every single-item selection.
	 */
	private JMenu getCaseMenu() {
		if (caseMenu == null) {
			caseMenu = new JMenu("Case Actions");
			caseMenu.add(getTransferToCaseSelectedItemsMenuItem());
		}

		return caseMenu;
	}

	/**
	 * Mirrors the Case Evidence menu with distinct items over the same actions, since one Swing
	 * item cannot sit in two menus; enabling an action therefore updates both.
	 */
	private GalPopupMenu getCaseEvidencePopupMenu() {
		if (caseEvidencePopupMenu == null) {
			caseEvidencePopupMenu = new GalPopupMenu();
			caseEvidencePopupMenu.setName("caseEvidencePopupMenu");
			caseEvidencePopupMenu.add(getOpenCasePopupMenuItem());
			caseEvidencePopupMenu.add(getOpenItemPopupMenuItem());
			caseEvidencePopupMenu.add(getNewItemPopupMenuItem());
			caseEvidencePopupMenu.add(getAddBatchItemPopupMenuItem());
			caseEvidencePopupMenu.add(getEditPopupMenuItem());
			caseEvidencePopupMenu.add(getDeletePopupMenuItem());
			caseEvidencePopupMenu.addSeparator();
			caseEvidencePopupMenu.add(getTransferPopupMenuItem());
			caseEvidencePopupMenu.add(getInitialStatePopupMenuItem());
			caseEvidencePopupMenu.add(getFinalStatePopupMenuItem());
			caseEvidencePopupMenu
					.add(getChangeStorageInformationPopupMenuItem());
			caseEvidencePopupMenu.addSeparator();
			caseEvidencePopupMenu.add(getPrintEventHistoryPopupMenuItem());
			caseEvidencePopupMenu.add(getPrintSelectedItemsPopupMenuItem());
			caseEvidencePopupMenu.addSeparator();
			caseEvidencePopupMenu.add(getCasePopupMenu());
		}

		return caseEvidencePopupMenu;
	}

	/**
	 * The popup's own Case Actions submenu, kept in step with getCaseMenu by the same removeAll
	 * and add calls.
	 */
	private JMenu getCasePopupMenu() {
		if (casePopupMenu == null) {
			casePopupMenu = new JMenu("Case Actions");
			casePopupMenu.setName("casePopupMenu");
			casePopupMenu.add(getTransferToCaseSelectedItemsPopupMenuItem());
		}

		return casePopupMenu;
	}

	/**
	 * The menu item registers this view; getNewItemAction adds no listener to the action, so
	 * commands reach the view through the items.
	 */
	private JMenuItem getNewItemMenuItem() {
		if (newMenuItem == null) {
			newMenuItem = new JMenuItem();
			newMenuItem.setAction(getNewItemAction());
			newMenuItem.addActionListener(this);
		}

		return newMenuItem;
	}

	private JMenuItem getNewItemPopupMenuItem() {
		if (newItemPopupMenuItem == null) {
			newItemPopupMenuItem = new JMenuItem();
			newItemPopupMenuItem.setAction(getNewItemAction());
			newItemPopupMenuItem.addActionListener(this);
		}

		return newItemPopupMenuItem;
	}

	/**
	 * Disabled until setModel finds a case number and the New_Evidence_Items permission. Ctrl+N,
	 * command "new".
	 */
	private GalAction getNewItemAction() {
		if (newItemAction == null) {
			newItemAction = new GalAction();
			newItemAction.setText("New Evidence Item");
			newItemAction.setMnemonic(KeyEvent.VK_N);
			newItemAction.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N,
					InputEvent.CTRL_MASK, false));
			newItemAction.setActionCommand("new");
			newItemAction.setEnabled(false);
		}

		return newItemAction;
	}

	private JMenuItem getAddBatchItemMenuItem() {
		if (addBatchMenuItem == null) {
			addBatchMenuItem = new JMenuItem();
			addBatchMenuItem.setAction(getAddBatchItemAction());
			addBatchMenuItem.addActionListener(this);
		}

		return addBatchMenuItem;
	}

	private JMenuItem getAddBatchItemPopupMenuItem() {
		if (addBatchItemPopupMenuItem == null) {
			addBatchItemPopupMenuItem = new JMenuItem();
			addBatchItemPopupMenuItem.setAction(getAddBatchItemAction());
			addBatchItemPopupMenuItem.addActionListener(this);
		}

		return addBatchItemPopupMenuItem;
	}

	/**
	 * Follows the same enabling rule as the new-item action in setModel. Ctrl+B, command
	 * "addBatch".
	 */
	private GalAction getAddBatchItemAction() {
		if (addBatchItemAction == null) {
			addBatchItemAction = new GalAction();
			addBatchItemAction.setText("Add Batch Evidence Items");
			addBatchItemAction.setMnemonic(KeyEvent.VK_B);
			addBatchItemAction.setAccelerator(KeyStroke.getKeyStroke(
					KeyEvent.VK_B, InputEvent.CTRL_MASK, false));
			addBatchItemAction.setActionCommand("addBatch");
			addBatchItemAction.setEnabled(false);
		}

		return addBatchItemAction;
	}

	/**
	 * No listener on the item: commands reach the view through the listener registered on the
	 * action in getFinalStateEditAction.
	 */
	private JMenuItem getFinalStateMenuItem() {
		if (finalStateMenuItem == null) {
			finalStateMenuItem = new JMenuItem();
			finalStateMenuItem.setAction(getFinalStateEditAction());
		}

		return finalStateMenuItem;
	}

	private JMenuItem getFinalStatePopupMenuItem() {
		if (finalStatePopupMenuItem == null) {
			finalStatePopupMenuItem = new JMenuItem();
			finalStatePopupMenuItem.setAction(getFinalStateEditAction());
		}

		return finalStatePopupMenuItem;
	}

	/**
	 * Returned as Action, unlike its siblings; in this class only setEnabled is called on it.
	 * Ctrl+P, command "final".
	 */
	private Action getFinalStateEditAction() {
		if (finalStateEditAction == null) {
			finalStateEditAction = new GalAction();
			finalStateEditAction.setEnabled(false);
			finalStateEditAction.setText("Change Item(s) Final State");
			finalStateEditAction.setAccelerator(KeyStroke.getKeyStroke(
					KeyEvent.VK_P, InputEvent.CTRL_MASK, false));
			finalStateEditAction.setMnemonic(KeyEvent.VK_P);
			finalStateEditAction.setActionCommand("final");
			finalStateEditAction.addActionListener(this);
		}

		return finalStateEditAction;
	}

	private JMenuItem getInitialStateMenuItem() {
		if (initialStateMenuItem == null) {
			initialStateMenuItem = new JMenuItem();
			initialStateMenuItem.setAction(getInitialStateEditAction());
		}

		return initialStateMenuItem;
	}

	private JMenuItem getInitialStatePopupMenuItem() {
		if (initialStatePopupMenuItem == null) {
			initialStatePopupMenuItem = new JMenuItem();
			initialStatePopupMenuItem.setAction(getInitialStateEditAction());
		}

		return initialStatePopupMenuItem;
	}

	/**
	 * Ctrl+R, command "initial"; enabled only through the selection checks in processViewEvent.
	 */
	private GalAction getInitialStateEditAction() {
		if (initialStateEditAction == null) {
			initialStateEditAction = new GalAction();
			initialStateEditAction.setEnabled(false);
			initialStateEditAction.setText("Change Item(s) Initial State");
			initialStateEditAction.setAccelerator(KeyStroke.getKeyStroke(
					KeyEvent.VK_R, InputEvent.CTRL_MASK, false));
			initialStateEditAction.setMnemonic(KeyEvent.VK_R);
			initialStateEditAction.setActionCommand("initial");
			initialStateEditAction.addActionListener(this);
		}

		return initialStateEditAction;
	}

	/**
	 * If construction throws SQLException, it is logged, the field stays null and null is
	 * returned, so the next call tries again.
	 */
	private InitialEventCellEditor getInitialEventCellEditor() {
		if (initialEventCellEditor == null) {
			try {
				initialEventCellEditor = new InitialEventCellEditor();
				initialEventCellEditor.addActionListener(this);
				initialEventCellEditor.setActionCommand("edit");
			} catch (SQLException e) {
				Application.logger.log(Level.SEVERE, "Exception", e);
			}
		}

		return initialEventCellEditor;
	}

	/**
	 * Handles a construction failure the same way as the initial-event editor.
	 */
	private FinalEventCellEditor getFinalEventCellEditor() {
		if (finalEventCellEditor == null) {
			try {
				finalEventCellEditor = new FinalEventCellEditor();
				finalEventCellEditor.addActionListener(this);
				finalEventCellEditor.setActionCommand("edit");
			} catch (SQLException e) {
				Application.logger.log(Level.SEVERE, "Exception", e);
			}
		}

		return finalEventCellEditor;
	}

	private InitialEventDateCellEditor getInitialEventDateCellEditor() {
		if (initialEventDateCellEditor == null) {
			initialEventDateCellEditor = new InitialEventDateCellEditor();
			initialEventDateCellEditor.addActionListener(this);
			initialEventDateCellEditor.setActionCommand("edit");
		}

		return initialEventDateCellEditor;
	}

	private FinalEventDateCellEditor getFinalEventDateCellEditor() {
		if (finalEventDateCellEditor == null) {
			finalEventDateCellEditor = new FinalEventDateCellEditor();
			finalEventDateCellEditor.addActionListener(this);
			finalEventDateCellEditor.setActionCommand("edit");
		}

		return finalEventDateCellEditor;
	}

	private SummaryCellEditor getSummaryCellEditor() {
		if (summaryCellEditor == null) {
			summaryCellEditor = new SummaryCellEditor();
			summaryCellEditor.addActionListener(this);
			summaryCellEditor.setActionCommand("edit");
		}

		return summaryCellEditor;
	}

	private ExhibitIdCellEditor getExhibitIdCellEditor() {
		if (exhibitIdCellEditor == null) {
			exhibitIdCellEditor = new ExhibitIdCellEditor();
			exhibitIdCellEditor.addActionListener(this);
			exhibitIdCellEditor.setActionCommand("edit");
		}

		return exhibitIdCellEditor;
	}

	private SideCellEditor getSideCellEditor() {
		if (sideCellEditor == null) {
			sideCellEditor = new SideCellEditor();
			sideCellEditor.addActionListener(this);
			sideCellEditor.setActionCommand("edit");
		}

		return sideCellEditor;
	}

	private CurrentLocationCellEditor getCurrentLocationCellEditor() {
		if (currentLocationCellEditor == null) {
			currentLocationCellEditor = new CurrentLocationCellEditor();
			currentLocationCellEditor.addActionListener(this);
			currentLocationCellEditor.setActionCommand("edit");
		}

		return currentLocationCellEditor;
	}

	private JMenuItem getOpenItemMenuItem() {
		if (openItemMenuItem == null) {
			openItemMenuItem = new JMenuItem();
			openItemMenuItem.setName("openItemMenuItem");
			openItemMenuItem.addActionListener(this);
			openItemMenuItem.setAction(getOpenItemAction());
		}

		return openItemMenuItem;
	}

	private JMenuItem getOpenItemPopupMenuItem() {
		if (openItemPopupMenuItem == null) {
			openItemPopupMenuItem = new JMenuItem();
			openItemPopupMenuItem.setName("openItemMenuItem");
			openItemPopupMenuItem.addActionListener(this);
			openItemPopupMenuItem.setAction(getOpenItemAction());
		}

		return openItemPopupMenuItem;
	}

	/**
	 * Find Item needs no selection and is never disabled in this class. Ctrl+F, command
	 * "openItem".
	 */
	private GalAction getOpenItemAction() {
		if (openItemAction == null) {
			openItemAction = new GalAction();
			openItemAction.setText("Find Item");
			openItemAction.setActionCommand("openItem");
			openItemAction.setMnemonic(KeyEvent.VK_F);
			openItemAction
					.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F,
							InputEvent.CTRL_MASK, false));
		}

		return openItemAction;
	}

	private JMenuItem getOpenCaseMenuItem() {
		if (openCaseMenuItem == null) {
			openCaseMenuItem = new JMenuItem();
			openCaseMenuItem.setName("openCaseMenuItem");
			openCaseMenuItem.addActionListener(this);
			openCaseMenuItem.setAction(getOpenCaseAction());
		}

		return openCaseMenuItem;
	}

	private JMenuItem getOpenCasePopupMenuItem() {
		if (openCasePopupMenuItem == null) {
			openCasePopupMenuItem = new JMenuItem();
			openCasePopupMenuItem.setName("openCasePopupMenuItem");
			openCasePopupMenuItem.addActionListener(this);
			openCasePopupMenuItem.setAction(getOpenCaseAction());
		}

		return openCasePopupMenuItem;
	}

	/**
	 * Open Case is never disabled in this class; its command is "search". Ctrl+O.
	 */
	private GalAction getOpenCaseAction() {
		if (openCaseAction == null) {
			openCaseAction = new GalAction();
			openCaseAction.setText("Open Case");
			openCaseAction.setActionCommand("search");
			openCaseAction.setMnemonic(KeyEvent.VK_O);
			openCaseAction.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O,
					InputEvent.CTRL_MASK, false));
		}

		return openCaseAction;
	}

	/**
	 * Built fresh on each call, not cached, because each entry names a different case. The command
	 * is "openSpecificCase:" followed by the case number's text; a null case number throws
	 * NullPointerException at toString.
	 */
	private GalAction getOpenSpecificCaseAction(CaseNumber caseNumber) {
		GalAction openSpecificCaseAction = new GalAction();
		openSpecificCaseAction.setText(caseNumber.toString());
		openSpecificCaseAction.setActionCommand("openSpecificCase:"
				+ caseNumber.toString());
		openSpecificCaseAction.addActionListener(this);

		return openSpecificCaseAction;
	}

	/**
	 * Only a "caseNumber" change is handled: the title becomes the prefix plus the new value,
	 * without the litigant part that setModel adds. Other property names are ignored.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		if (evt.getPropertyName().equals("caseNumber")) {
			((TitledBorder) getJScrollPane().getBorder())
					.setTitle(Application.getConfiguration()
							.getResourceBundle().getString(
									"CaseEvidenceTitleMessage")
							+ evt.getNewValue());
			getJScrollPane().repaint();
		}
	}

	private JMenuItem getTransferMenuItem() {
		if (transferMenuItem == null) {
			transferMenuItem = new JMenuItem();
			transferMenuItem.setAction(getTransferAction());
		}

		return transferMenuItem;
	}

	private JMenuItem getTransferPopupMenuItem() {
		if (transferPopupMenuItem == null) {
			transferPopupMenuItem = new JMenuItem();
			transferPopupMenuItem.setAction(getTransferAction());
		}

		return transferPopupMenuItem;
	}

	/**
	 * Ctrl+T, command "transfer"; enabled from New_Events and then narrowed by the organization
	 * checks.
	 */
	private GalAction getTransferAction() {
		if (transferAction == null) {
			transferAction = new GalAction();
			transferAction.setEnabled(false);
			transferAction.setText("Transfer/Checkout Item(s)");
			transferAction.setActionCommand("transfer");
			transferAction.setMnemonic(KeyEvent.VK_T);
			transferAction
					.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T,
							InputEvent.CTRL_MASK, false));
			transferAction.addActionListener(this);
		}

		return transferAction;
	}

	/**
	 * No accelerator or mnemonic; enabled for one or more selected items when Delete_Items is
	 * held.
	 */
	private GalAction getDeleteAction() {
		if (deleteAction == null) {
			deleteAction = new GalAction();
			deleteAction.setEnabled(false);
			deleteAction.setText("Delete Item(s)");
			deleteAction.setActionCommand("deleteItem");
			deleteAction.addActionListener(this);
		}

		return deleteAction;
	}

	/**
	 * Enabled for exactly one selected item. Ctrl+E, command "edit", the same command the cell
	 * editors send.
	 */
	private GalAction getEditAction() {
		if (editAction == null) {
			editAction = new GalAction();
			editAction.setEnabled(false);
			editAction.setText("Edit Item");
			editAction.setActionCommand("edit");
			editAction.setMnemonic(KeyEvent.VK_E);
			editAction.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E,
					InputEvent.CTRL_MASK, false));
			editAction.addActionListener(this);
		}

		return editAction;
	}

	private JMenuItem getEditMenuItem() {
		if (editMenuItem == null) {
			editMenuItem = new JMenuItem();
			editMenuItem.setAction(getEditAction());
		}

		return editMenuItem;
	}

	private JMenuItem getDeleteMenuItem() {
		if (deleteMenuItem == null) {
			deleteMenuItem = new JMenuItem();
			deleteMenuItem.setAction(getDeleteAction());
		}

		return deleteMenuItem;
	}

	private JMenuItem getDeletePopupMenuItem() {
		if (deletePopupMenuItem == null) {
			deletePopupMenuItem = new JMenuItem();
			deletePopupMenuItem.setAction(getDeleteAction());
		}

		return deletePopupMenuItem;
	}

	private JMenuItem getEditPopupMenuItem() {
		if (editPopupMenuItem == null) {
			editPopupMenuItem = new JMenuItem();
			editPopupMenuItem.setAction(getEditAction());
		}

		return editPopupMenuItem;
	}

	/**
	 * Enabled from Edit_Items and kept only when the selection's organization is the participant's
	 * own. Ctrl+S, command "editStorageInformation".
	 */
	private GalAction getChangeStorageInformationAction() {
		if (changeStorageInformationAction == null) {
			changeStorageInformationAction = new GalAction();
			changeStorageInformationAction.setEnabled(false);
			changeStorageInformationAction
					.setText("Change Storage Information");
			changeStorageInformationAction.setActionCommand("editStorageInformation");
			changeStorageInformationAction.setMnemonic(KeyEvent.VK_S);
			changeStorageInformationAction.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,
					InputEvent.CTRL_MASK, false));
			changeStorageInformationAction.addActionListener(this);
		}

		return changeStorageInformationAction;
	}

	private JMenuItem getChangeStorageInformationMenuItem() {
		if (changeStorageInformationMenuItem == null) {
			changeStorageInformationMenuItem = new JMenuItem();
			changeStorageInformationMenuItem
					.setAction(getChangeStorageInformationAction());
		}

		return changeStorageInformationMenuItem;
	}

	private JMenuItem getChangeStorageInformationPopupMenuItem() {
		if (changeStorageInformationPopupMenuItem == null) {
			changeStorageInformationPopupMenuItem = new JMenuItem();
			changeStorageInformationPopupMenuItem
					.setAction(getChangeStorageInformationAction());
		}

		return changeStorageInformationPopupMenuItem;
	}

	/**
	 * Enabled for any non-empty selection. The action has no listener here; its two menu items
	 * register this view. Ctrl+H.
	 */
	private GalAction getPrintEventHistoryAction() {
		if (printEventHistoryAction == null) {
			printEventHistoryAction = new GalAction();
			printEventHistoryAction.setEnabled(false);
			printEventHistoryAction.setActionCommand("printEventHistory");
			printEventHistoryAction
					.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_H,
							InputEvent.CTRL_MASK, false));
			printEventHistoryAction.setText("Print Item(s) History");
			printEventHistoryAction.setMnemonic(KeyEvent.VK_H);
		}

		return printEventHistoryAction;
	}

	private JMenuItem getPrintEventHistoryMenuItem() {
		if (printEventHistoryMenuItem == null) {
			printEventHistoryMenuItem = new JMenuItem();
			printEventHistoryMenuItem.setAction(getPrintEventHistoryAction());
			printEventHistoryMenuItem.addActionListener(this);
		}

		return printEventHistoryMenuItem;
	}

	private JMenuItem getPrintEventHistoryPopupMenuItem() {
		if (printEventHistoryPopupMenuItem == null) {
			printEventHistoryPopupMenuItem = new JMenuItem();
			printEventHistoryPopupMenuItem
					.setAction(getPrintEventHistoryAction());
			printEventHistoryPopupMenuItem.addActionListener(this);
		}

		return printEventHistoryPopupMenuItem;
	}

	/**
	 * Enabled for any non-empty selection; no accelerator, command "printSelectItems".
	 */
	private GalAction getPrintSelectedItemsAction() {
		if (printSelectedItemsAction == null) {
			printSelectedItemsAction = new GalAction();
			printSelectedItemsAction.setEnabled(false);
			printSelectedItemsAction.setActionCommand("printSelectItems");
			printSelectedItemsAction.setText("Print Selected Item(s)");
		}

		return printSelectedItemsAction;
	}

	private JMenuItem getPrintSelectedItemsMenuItem() {
		if (printSelectedItemsMenuItem == null) {
			printSelectedItemsMenuItem = new JMenuItem();
			printSelectedItemsMenuItem.setAction(getPrintSelectedItemsAction());
			printSelectedItemsMenuItem.addActionListener(this);
		}

		return printSelectedItemsMenuItem;
	}

	private JMenuItem getPrintSelectedItemsPopupMenuItem() {
		if (printSelectedItemsPopupMenuItem == null) {
			printSelectedItemsPopupMenuItem = new JMenuItem();
			printSelectedItemsPopupMenuItem
					.setAction(getPrintSelectedItemsAction());
			printSelectedItemsPopupMenuItem.addActionListener(this);
		}

		return printSelectedItemsPopupMenuItem;
	}

	/**
	 * Enabled for any non-empty selection when Transfer_Copy_Items is held; command
	 * "transfer_or_copy_to_Case".
	 */
	private GalAction getTransferToCaseSelectedItemsAction() {
		if (transferToCaseSelectedItemsAction == null) {
			transferToCaseSelectedItemsAction = new GalAction();
			transferToCaseSelectedItemsAction.setEnabled(false);
			transferToCaseSelectedItemsAction
					.setActionCommand("transfer_or_copy_to_Case");
			transferToCaseSelectedItemsAction.setAccelerator(KeyStroke.getKeyStroke(
					KeyEvent.VK_C, InputEvent.CTRL_MASK, false));
			transferToCaseSelectedItemsAction.setText("Copy/Move Selected Item(s)");
			transferToCaseSelectedItemsAction.setMnemonic(KeyEvent.VK_C);
		}

		return transferToCaseSelectedItemsAction;
	}

	/**
	 * This item is re-added to the menu bar's Case Actions submenu after each removeAll, so it
	 * must stay cached rather than be rebuilt.
	 */
	private JMenuItem getTransferToCaseSelectedItemsMenuItem() {
		if (transferToCaseSelectedItemsMenuItem == null) {
			transferToCaseSelectedItemsMenuItem = new JMenuItem();
			transferToCaseSelectedItemsMenuItem.setAction(getTransferToCaseSelectedItemsAction());
			transferToCaseSelectedItemsMenuItem.addActionListener(this);
		}

		return transferToCaseSelectedItemsMenuItem;
	}

	private JMenuItem getTransferToCaseSelectedItemsPopupMenuItem() {
		if (transferToCaseSelectedItemsPopupMenuItem == null) {
			transferToCaseSelectedItemsPopupMenuItem = new JMenuItem();
			transferToCaseSelectedItemsPopupMenuItem
					.setAction(getTransferToCaseSelectedItemsAction());
			transferToCaseSelectedItemsPopupMenuItem.addActionListener(this);
		}

		return transferToCaseSelectedItemsPopupMenuItem;
	}

	/**
	 * Ignored by this panel.
	 */
	@Override
	public void setModal(boolean modal) {

	}

	/**
	 * Releases nothing; the panel is not removed from the frame here.
	 */
	@Override
	public void dispose() {

	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		// Every selection event is forwarded, including those fired while the selection is still
		// adjusting, wrapped as an ActionEvent with id 0 and an empty command so processViewEvent
		// can branch on its source.
		processViewEvent(new ActionEvent(e.getSource(), 0, ""));
	}

	/**
	 * Disabled
	 */
	@Override
	public void focusLost(FocusEvent e) {
	}

	/**
	 * Disabled
	 */
	@Override
	public void focusGained(FocusEvent e) {
	}

	/**
	 * Item events are ignored; the show-ID check box is handled through its action event instead.
	 */
	@Override
	public void itemStateChanged(ItemEvent event) {
	}
}
