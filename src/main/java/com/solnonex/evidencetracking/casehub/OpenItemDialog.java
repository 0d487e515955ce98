/*
 * A modal dialog where the user enters a numeric evidence id, searches, and picks one case from a
 * list of matches. Enter in the id field, the Search, Open and Cancel buttons, and a double-click
 * on a row all go through processViewEvent and reach the controller as ActionEvents. A search
 * first sends the parsed id as a property change. List selection changes are sent as the selected
 * case number and switch Open on or off. setModel replaces the list and raises isLoading, so the
 * events it triggers are not echoed back to the controller.
 */
package com.solnonex.evidencetracking.casehub;

import com.solnonex.components.Controller;
import com.solnonex.components.GALTextField;
import com.solnonex.components.GalAction;
import com.solnonex.components.GoodinDefaultCellEditor;
import com.solnonex.components.View;
import com.solnonex.evidencetracking.evidence.case_evidence.CaseEvidence;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class OpenItemDialog extends javax.swing.JDialog implements View, ListSelectionListener {
	/**
	 * Current list data; it stays null until the first setModel, so the count label is left blank
	 * for that first model.
	 */
	private Vector<CaseEvidence> caseEvidenceVector;
	private GALTextField idTextField;
	private javax.swing.JScrollPane caseNumberScrollPane;
	private javax.swing.JButton searchButton;
	private JLabel countLabel;
	private javax.swing.JPanel idPanel;
	private javax.swing.JButton cancelButton;
	private javax.swing.JButton openButton;
	private javax.swing.JList caseNumberList;
	private GalAction searchAction;
	private GalAction openAction;
	private GalAction cancelAction;
	private Controller controller;
	/**
	 * True while setModel replaces the list, so selection and view events raised meanwhile are
	 * dropped instead of reaching the controller.
	 */
	private boolean isLoading = false;

	public OpenItemDialog(JFrame frame) {
		super(frame);
		initGUI();
	}
	
	private void initGUI() {
		try {
			GridBagLayout thisLayout = new GridBagLayout();
			// Six rows hold, from top to bottom, the id panel, the case list, the count label,
			// Search, Open and Cancel; each component spans all four columns.
			thisLayout.rowWeights = new double[] {0.1, 0.1, 0.1, 0.1, 0.1, 0.1};
			thisLayout.rowHeights = new int[] {7, 7, 20, 7, 20, 7};
			thisLayout.columnWeights = new double[] {0.1, 0.1, 0.1, 0.1};
			thisLayout.columnWidths = new int[] {7, 7, 7, 7};
			getContentPane().setLayout(thisLayout);
			this.setTitle("Evidence Item Search");
			{
				// The list gets weighty 100 against 1 for the buttons, so nearly all extra height
				// goes to the case list.
				getContentPane().add(
					getCaseNumberScrollPane(),
					new GridBagConstraints(0, 1, 4, 1, 10.0, 100.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
			}
			{
				getContentPane().add(
					getSearchButton(),
					new GridBagConstraints(0, 3, 4, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
			}
			{
				getContentPane().add(
					getOpenButton(),
					new GridBagConstraints(0, 4, 4, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
			}
			{
				getContentPane().add(
					getCancelButton(),
					new GridBagConstraints(0, 5, 4, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
			}
			{
				getContentPane().add(
					getIdPanel(),
					new GridBagConstraints(0, 0, 4, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
			}
			{
				getContentPane().add(
					getCountLabel(),
					new GridBagConstraints(0, 2, 4, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
			}
			// Fixed at 199 by 400 and not resizable. Being modal, setVisible blocks its caller
			// until the dialog is disposed.
			Dimension size = new Dimension(199, 400);
			setSize(size);
			setPreferredSize(size);
			setMinimumSize(size);
			setResizable(false);
			setModal(true);
		} catch (Exception e) {
			// A layout failure is only printed; the dialog is still constructed.
			e.printStackTrace();
		}
	}
	
	public Object getModel() {
		return caseEvidenceVector;
	}
	
	/**
	 * The model must be a Vector of CaseEvidence. The controller must already be set, because
	 * clearing a previous selection notifies it.
	 */
	public void setModel(Object model) {
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		isLoading = true;
		Vector<CaseEvidence> caseEvidenceVector = (Vector<CaseEvidence>) model;
		if (this.caseEvidenceVector != null) {
			// Picks the singular form for one match: 1 gives "1 case found.", while 0 or 3 give "0
			// cases found." or "3 cases found.".
			if (caseEvidenceVector.size() == 1) {
				getCountLabel().setText(caseEvidenceVector.size() + " case found.");
			} else {
				getCountLabel().setText(caseEvidenceVector.size() + " cases found.");
			}
		}
		this.caseEvidenceVector = caseEvidenceVector;
		// Read before setListData, which replaces the contents and leaves no row selected.
		Object previousSelection = getCaseNumberList().getSelectedValue();
		getCaseNumberList().setListData(caseEvidenceVector);
		// The new list has no selection, so Open is disabled and the controller is told the case is cleared.
		if (previousSelection != null) {
			getOpenAction().setEnabled(false);
			controller.propertyChange(new PropertyChangeEvent(this, OpenItemController.SELECTEDCASE_PROPERTY, null, null));
		}
		// Focus returns to the id field with its text selected, so the next typed id replaces the
		// old one.
		getIdTextField().requestFocusInWindow();
		getIdTextField().selectAll();
		isLoading = false;
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
	
	public void setController(Controller controller) {
		this.controller = controller;
	}
	
	public void processViewEvent(AWTEvent awtEvent) {
		// While loading, the whole event is ignored, including the cursor change.
		if (!isLoading) {
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			if (awtEvent instanceof ActionEvent) {
				// Enter in the id field arrives with the field as its source, so it is rewritten
				// as a search command and then takes the same path as the Search button.
				if (awtEvent.getSource().equals(getIdTextField())){
					awtEvent = new ActionEvent(getIdTextField(), ActionEvent.ACTION_PERFORMED, OpenItemController.SEARCH_COMMAND);
				}
				if (((ActionEvent) awtEvent).getActionCommand().equals(OpenItemController.SEARCH_COMMAND)) {
					Integer id = null;
					try {
						// Empty text, non-digits or a value beyond int range throw here; the
						// search is then silently skipped and the controller hears nothing.
						id = Integer.parseInt(getIdTextField().getText());
					} catch (NumberFormatException e) {
						setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
						return;
					}
					// The id is sent before the command because the controller's search reads the
					// id it stored from this event.
					controller.propertyChange(new PropertyChangeEvent(this, OpenItemController.ITEMNUMBER_PROPERTY, null, id));
					controller.actionPerformed((ActionEvent) awtEvent);
				} else {
					// Open and cancel commands pass through unchanged.
					controller.actionPerformed((ActionEvent) awtEvent);
				}
			}
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}
	
	public void focusGained(FocusEvent focusEvent) {
	}
	
	public void focusLost(FocusEvent focusEvent) {
	}
	
	public void itemStateChanged(ItemEvent itemEvent) {
	}
	
	public void actionPerformed(ActionEvent actionEvent) {
		processViewEvent(actionEvent);
	}
	
	private GALTextField getIdTextField(){
		if (idTextField == null){
			idTextField = new GALTextField();
			// Numeric-only content, with Enter wired to the same search action as the button.
			idTextField.setContentFormat(GALTextField.ContentFormatEnumeration.NUMERIC_ONLY);
			idTextField.setAction(getSearchAction());
			idTextField.addActionListener(this);
		}
		return idTextField;
	}
	
	private GalAction getSearchAction() {
		if (searchAction == null){
			searchAction = new GalAction("Search");
			searchAction.setActionCommand(OpenItemController.SEARCH_COMMAND);
			searchAction.addActionListener(this);
		}
		return searchAction;
	}

	private javax.swing.JScrollPane getCaseNumberScrollPane() {
		if(caseNumberScrollPane == null) {
			caseNumberScrollPane = new javax.swing.JScrollPane();
			// The title font is the dialog font in bold, or Dialog bold 12 when the dialog has no
			// font yet.
			caseNumberScrollPane.setBorder(BorderFactory.createTitledBorder(null, "Cases", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, getFont() != null ? getFont().deriveFont(Font.BOLD) : new Font("Dialog", Font.BOLD, 12), null));
			caseNumberScrollPane.setAutoscrolls(true);
			caseNumberScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			caseNumberScrollPane.setViewportView(getCaseNumberList());
		}
		return caseNumberScrollPane;
	}

	private javax.swing.JList getCaseNumberList() {
		if(caseNumberList == null) {
			caseNumberList = new javax.swing.JList();
			caseNumberList.addMouseListener(new MouseAdapter(){
				public void mouseClicked(MouseEvent evt){
					if (evt.getClickCount() == 2){
						// Sends the open command directly, whether or not the Open action is
						// currently enabled.
						processViewEvent(new ActionEvent(caseNumberList, ActionEvent.ACTION_PERFORMED, OpenItemController.OPEN_COMMAND));
					}
				}
			});
			caseNumberList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			caseNumberList.addListSelectionListener(this);
			Dimension size = new Dimension(150, 100);
			caseNumberList.setPreferredSize(size);
			caseNumberList.setMinimumSize(size);
			// One DefaultListCellRenderer is reused for every row; it is colorized for the row and
			// selection, then shows the row's formatted case number.
			caseNumberList.setCellRenderer(new ListCellRenderer() {
				DefaultListCellRenderer defaultListCellRenderer = new DefaultListCellRenderer();
				public Component getListCellRendererComponent(JList list, Object obj, int index, boolean isSelected, boolean cellHasFocus) {
					GoodinDefaultCellEditor.colorizeComponent(defaultListCellRenderer, index, 0, isSelected, index, false, false, true);
					defaultListCellRenderer.setText(((CaseEvidence) obj).getCaseNumber().getFormattedString());
					return defaultListCellRenderer;
								
				}});
		}
		return caseNumberList;
	}

	private JButton getSearchButton() {
		if(searchButton == null) {
			searchButton = new JButton(getSearchAction());
		}
		return searchButton;
	}

	private JButton getOpenButton() {
		if(openButton == null) {
			openButton = new JButton(getOpenAction());
		}
		return openButton;
	}

	private GalAction getOpenAction() {
		if (openAction == null){
			openAction = new GalAction("Open");
			openAction.setActionCommand(OpenItemController.OPEN_COMMAND);
			// Open starts disabled, and valueChanged enables it only while a row is selected.
			openAction.setEnabled(false);
			openAction.addActionListener(this);
		}
		return openAction;
	}
	
	private JButton getCancelButton() {
		if(cancelButton == null) {
			cancelButton = new JButton(getCancelAction());
			// The button label is set again after the action is attached.
			cancelButton.setText("Cancel");
		}
		return cancelButton;
	}

	private GalAction getCancelAction() {
		if (cancelAction == null){
			cancelAction = new GalAction("Cancel");
			cancelAction.setActionCommand(OpenItemController.CANCEL_COMMAND);
			cancelAction.addActionListener(this);
		}
		return cancelAction;
	}
	
	private JPanel getIdPanel(){
		if (idPanel == null){
			idPanel = new JPanel();
            BorderLayout idPanelLayout = new BorderLayout();
			idPanel.setLayout(idPanelLayout);
			idPanel.setBorder(BorderFactory.createTitledBorder(null, "Evidence ID", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, getFont() != null ? getFont().deriveFont(Font.BOLD) : new Font("Dialog", Font.BOLD, 12), null));
			idPanel.add(getIdTextField(), BorderLayout.CENTER);
		}
		return idPanel;
	}

	public void valueChanged(ListSelectionEvent e) {
		if (!isLoading){
			// Events from a selection still in progress are skipped, so only the settled selection
			// reaches the controller; a cleared selection sends null and disables Open.
			if (!e.getValueIsAdjusting()){
				CaseEvidence selected = (CaseEvidence) getCaseNumberList().getSelectedValue();
				if (selected == null){
					getOpenAction().setEnabled(false);
				} else {
					getOpenAction().setEnabled(true);
				}
				controller.propertyChange(new PropertyChangeEvent(this, OpenItemController.SELECTEDCASE_PROPERTY, null, selected == null ? null : selected.getCaseNumber()));
			}
		}
	}

	private JLabel getCountLabel(){
		if (countLabel == null){
			countLabel = new JLabel();
			countLabel.setHorizontalAlignment(SwingConstants.CENTER);
		}
		return countLabel;
	}
}
