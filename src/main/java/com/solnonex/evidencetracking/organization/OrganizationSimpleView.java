/*
 * A small dialog for entering an organization's name and type, with Save, Cancel/Close and Add
 * Participant buttons. Widgets are built lazily by getter methods, first called from initGUI, and
 * the input widgets and actions register this dialog as their listener. setModel copies an
 * Organization into the widgets while the loading flag is raised. User edits then flow through the
 * listener methods into processViewEvent, which turns name and type changes into
 * PropertyChangeEvents and forwards other action events to the controller. Both setController and
 * setModel must have been called before user events arrive, because processViewEvent uses both the
 * controller and the organization.
 */
package com.solnonex.evidencetracking.organization;

import com.solnonex.components.Controller;
import com.solnonex.components.GALTextField;
import com.solnonex.components.GalAction;
import com.solnonex.components.ScreenConstants;
import com.solnonex.components.View;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.border.TitledBorder;

public class OrganizationSimpleView extends JDialog
implements View, KeyListener {

    private GALTextField organizationNameTextField;
    
    private JButton cancelButton;

    private JButton addParticipantButton;

    private JPanel sapcerPanel;

    private JButton saveButton;

    private JPanel namePanel;
    
    private boolean loading = false;
    
    private Organization organization;

	private GalAction closeAction;

	private GalAction saveAction;

	private JComboBox organizationTypeComboBox;

	private JPanel organizationTypePanel;

	private GalAction addParticipantAction;

	private Controller controller;
    
    /**
     * The owning dialog becomes this window's parent; widgets are built here, but nothing is
     * filled in until setModel.
     */
    public OrganizationSimpleView(JDialog jd) {
    	super(jd);
        initGUI();
    }
    
    private void initGUI() {
        try {
            GridBagLayout thisLayout = new GridBagLayout();
            // Five rows by four columns: row 0 holds the name (columns 0 to 2) and the type
            // (column 3), row 1 Add Participant, row 2 a spacer, and rows 3 and 4 Save and Cancel.
            thisLayout.rowWeights = new double[] {0.1, 0.1, 0.1, 0.1, 0.1};
            thisLayout.rowHeights = new int[] {7, 7, 20, 7, 7};
            thisLayout.columnWeights = new double[] {5.0, 5.0, 5.0, 5.0};
            thisLayout.columnWidths = new int[] {7, 7, 7, 7};
            getContentPane().setLayout(thisLayout);
            this.setTitle("Add Organization");
            {
                getContentPane().add(getNamePanel(), new GridBagConstraints(0, 0, 3, 1, 15.0, 0.1, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
                getContentPane().add(getOrganizationTypePanel(), new GridBagConstraints(3, 0, 1, 1, 5.0, 0.1, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
                getContentPane().add(getSaveButton(), new GridBagConstraints(0, 3, 4, 1, 20.0, 0.1, GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
                getContentPane().add(getCancelButton(), new GridBagConstraints(0, 4, 4, 1, 20.0, 0.1, GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
                getContentPane().add(getAddParticipantButton(), new GridBagConstraints(0, 1, 4, 1, 20.0, 0.1, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
                // The spacer's weighty of 100 dwarfs the other rows' 0.1, so nearly all extra
                // height goes to row 2, keeping Add Participant at the top and the Save and Cancel
                // buttons at the bottom.
                getContentPane().add(getSapcerPanel(), new GridBagConstraints(0, 2, 4, 1, 20.0, 100.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
            }
            this.setSize(400, 218);
            this.setLocationByPlatform(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private GALTextField getOrganizationNameTextField() {
        if(organizationNameTextField == null) {
            organizationNameTextField = new GALTextField();
            
            organizationNameTextField.setColumns(60);
            organizationNameTextField.setPreferredSize(new java.awt.Dimension(165, 20));
            // Typing reaches keyTyped, which enables Save at once; the name itself reaches the
            // controller only on Enter (action) or when focus leaves the field.
            organizationNameTextField.addKeyListener(this);
            organizationNameTextField.addActionListener(this);
            organizationNameTextField.addFocusListener(this);
        }
        return organizationNameTextField;
    }
    
    private JPanel getNamePanel() {
        if(namePanel == null) {
            namePanel = new JPanel();
            BorderLayout namePanelLayout = new BorderLayout();
            namePanel.setLayout(namePanelLayout);
            // Uses a bold form of the dialog's font, or 12-point bold Dialog when no font is set
            // yet.
            namePanel.setBorder(BorderFactory.createTitledBorder(null, "Name", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, this.getFont()!=null?this.getFont().deriveFont(Font.BOLD):new Font("Dialog", Font.BOLD, 12), null));
            namePanel.add(getOrganizationNameTextField(), BorderLayout.CENTER);
        }
        return namePanel;
    }
    
    private JButton getSaveButton() {
        if(saveButton == null) {
        	saveButton = new JButton(getSaveAction());
        }
        return saveButton;
    }
    
    private JButton getCancelButton() {
        if(cancelButton == null) {
            cancelButton = new JButton(getCloseAction());
        }
        return cancelButton;
    }
    
    private GalAction getSaveAction() {
        if(saveAction == null) {
        	saveAction = new GalAction();
        	// Starts disabled until setModel sees a modified model or a key is typed; Alt+S
        	// triggers it.
        	saveAction.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.ALT_MASK, false));
        	saveAction.setMnemonic(KeyEvent.VK_S);
        	saveAction.setEnabled(false);
        	saveAction.setText("Save");
        	saveAction.addActionListener(this);
        	saveAction.setActionCommand("save");
        }
        return saveAction;
    }
    
    private GalAction getCloseAction() {
        if(closeAction == null) {
            closeAction = new GalAction();
            closeAction.setText("Cancel");
            closeAction.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.ALT_MASK, false));
            closeAction.setMnemonic(KeyEvent.VK_C);
            // The button's label is later overwritten by setModel and keyTyped: Close when nothing
            // is unsaved, Cancel when changes are pending.
            closeAction.addActionListener(this);
            closeAction.setActionCommand("close");
        }
        return closeAction;
    }
    
    private JButton getAddParticipantButton() {
        if(addParticipantButton == null) {
        	addParticipantButton = new JButton(getAddParticipantAction());
        }
        return addParticipantButton;
    }
    
    private JPanel getSapcerPanel() {
        if(sapcerPanel == null) {
            sapcerPanel = new JPanel();
        }
        return sapcerPanel;
    }
    
    private JComboBox getOrganizationTypeComboBox() {
        if(organizationTypeComboBox == null) {
            organizationTypeComboBox = new JComboBox();
            // Work on a copy so the shared cached type list keeps all types
            Vector<OrganizationType> organizationTypeVector = new Vector<OrganizationType>(OrganizationType.getOrganizationTypesVector());
            // Agency and attorney types are removed from the choices. After a removal the index
            // steps back, so the element shifted into that slot is checked too; for codes
            // [1,2,3,4], code 1 is removed at index 0, the index returns to 0, code 2 is removed
            // there, and [3,4] remain.
            for (int currentType = 0; currentType < organizationTypeVector.size(); currentType++){
                if (organizationTypeVector.get(currentType).getCode() == OrganizationType.AGENCY_TYPE){
                    organizationTypeVector.remove(currentType);
                    currentType--;
                }else if (organizationTypeVector.get(currentType).getCode() == OrganizationType.ATTORNEY_TYPE){
                    organizationTypeVector.remove(currentType);
                    currentType--;
                }
            }
            organizationTypeComboBox.setModel(new DefaultComboBoxModel(organizationTypeVector));
            organizationTypeComboBox.setName("organizationTypeComboBox");
            organizationTypeComboBox.setPreferredSize(new java.awt.Dimension(32, 20));
            // Swing fires one item event for the deselected entry and one for the selected entry;
            // each is forwarded with the current selection.
            organizationTypeComboBox.addItemListener(this);
        }
        return organizationTypeComboBox;
    }

    private JPanel getOrganizationTypePanel() {
        if(organizationTypePanel == null) {
        	organizationTypePanel = new JPanel();
        	organizationTypePanel.setLayout(new BorderLayout());
        	organizationTypePanel.setBorder(BorderFactory.createTitledBorder(null, "Type", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, this.getFont()!=null?this.getFont().deriveFont(Font.BOLD):new Font("Dialog", Font.BOLD, 12), null));
        	organizationTypePanel.add(getOrganizationTypeComboBox(), BorderLayout.CENTER);
        }
        return organizationTypePanel;
    }
    
    private GalAction getAddParticipantAction() {
    	if(addParticipantAction == null) {
    		addParticipantAction = new GalAction("Add Participant");
    		addParticipantAction.addActionListener(this);
    		addParticipantAction.setActionCommand("add_participant_command");
    	}
    	return addParticipantAction;
    }
    
    /**
     * The model for this view is a single Organization instance.
     */
	public Object getModel() {
		return organization;
	}
	
	public void setModel(Object model) {
		// Raised so that the setText and setSelectedItem calls below, which can fire listener
		// events, are not sent back to the controller as user edits.
		loading = true;
		this.organization = (Organization)model;
        
        // A modified model has unsaved changes, so Save is offered and the button reads Cancel;
        // otherwise Save is off and it reads Close.
        if (organization.isModified()){
        	getSaveAction().setEnabled(true);
        	getCancelButton().setText("Cancel");
        }else{
        	getSaveAction().setEnabled(false);
        	getCancelButton().setText("Close");
        }

        // Participants can be added only once both a type and a name are set.
        if (organization.getType() != null && organization.getDescription() != null){
        	getAddParticipantAction().setEnabled(true);
        }else{
        	getAddParticipantAction().setEnabled(false);
        }
        
        // The required field is tinted with the error color when the model reports the matching
        // error, and with the required color otherwise.
        if (organization.hasError(Organization.MISSING_DESCRIPTION_ERROR)){
        	getOrganizationNameTextField().setBackground(ScreenConstants.jmBackColorError);
        }else{
        	getOrganizationNameTextField().setBackground(ScreenConstants.jmBackColorRequired);
        }
        getOrganizationNameTextField().setText(organization.getDescription());
        
        if (organization.hasError(Organization.MISSING_ORGANIZATIONTYPE_ERROR)){
        	getOrganizationTypeComboBox().setBackground(ScreenConstants.jmBackColorError);
        }else{
        	getOrganizationTypeComboBox().setBackground(ScreenConstants.jmBackColorRequired);
        }
        // JComboBox matches the type against its entries with equals, so a type with the same code
        // selects the list's entry; a type not in the list, such as agency or attorney, leaves the
        // previous selection.
        getOrganizationTypeComboBox().setSelectedItem(organization.getType());
        
        loading = false;
	}
	
	public void setController(Controller controller) {
		this.controller = controller;
		
	}
	
	/**
	 * Forwards view events to the controller unless the model is being loaded.
	 */
    public void processViewEvent(AWTEvent e ){
    	if(!loading){
    		// Every event from the name field, including its Enter action event, is handled here
    		// and never forwarded as a plain action. The controller is told only when the text
    		// differs from the model; focus loss with no net change sends nothing.
    		if (e.getSource().equals(getOrganizationNameTextField())){        		
    				if (!getOrganizationNameTextField().getText().equals(organization.getDescription())){    					
    					controller.propertyChange(new PropertyChangeEvent(this, "organizationName", organization.getDescription(), getOrganizationNameTextField().getText()));
    	        	}
        	}else if (e.getSource().equals(getOrganizationTypeComboBox())){
            	controller.propertyChange(new PropertyChangeEvent(this, "organizationType", organization.getType(), getOrganizationTypeComboBox().getSelectedItem()));
        	}else if(e instanceof ActionEvent){
        		// Events from the Save, Cancel and Add Participant actions reach the controller
        		// carrying the command strings set on each action.
        		controller.actionPerformed((ActionEvent)e);
        	}
    	}
    }
    
	/**
	 * Only focus loss matters, because it is when an edited name is sent on.
	 */
	public void focusGained(FocusEvent arg0) {}
	public void focusLost(FocusEvent fe) {processViewEvent(fe);}
	public void itemStateChanged(ItemEvent ie) {processViewEvent(ie);}
	public void actionPerformed(ActionEvent ae) {processViewEvent(ae);}
    
    // KeyListener
    public void keyTyped(KeyEvent arg0) {
        // The first typed key marks the form as changed before the controller has seen any text;
        // later keys change nothing here.
        if(!getSaveAction().isEnabled()){
        	getSaveAction().setEnabled(true);
        	getCancelButton().setText("Cancel");
        }
    }

    public void keyPressed(KeyEvent arg0) {}
    public void keyReleased(KeyEvent arg0) {}
}
