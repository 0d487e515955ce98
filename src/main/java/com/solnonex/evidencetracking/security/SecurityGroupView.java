/*
 * Shows a dialog for editing a security group: a description field and a table that lists every
 * rule with an enabled checkbox. setModel fills the controls from a SecurityGroup and sets the
 * loading flag so events fired while filling are ignored. Key, focus and action events from the
 * field, the cell editors and the two actions all pass through processViewEvent. There, checkbox
 * events enable Save, description changes go to the controller as property changes, and other
 * actions go to the controller's actionPerformed. The Save action's enabled state is what marks
 * unsaved changes: it relabels the cancel button and decides what happens when the window is
 * closed.
 */
package com.solnonex.evidencetracking.security;

import com.solnonex.components.Controller;
import com.solnonex.components.GalAction;
import com.solnonex.components.GoodinDefaultCellEditor;
import com.solnonex.components.View;

import java.awt.AWTEvent;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

public class SecurityGroupView extends JDialog implements View, KeyListener
    {
    private JLabel jLabel1;
    private JTextField decriptionTextField;
    private JTable ruleTable;
    private JScrollPane jScrollPane1;
    private JButton cancelButton;
    private JButton saveButton;
    private RuleActiveCellEditor ruleActiveCellEditor;
    private RuleDescriptionCellEditor ruleDescriptionCellEditor;
    private SecurityGroup securityGroup;
    /**
     * True only while setModel is filling the controls; processViewEvent drops every event while
     * it is set.
     */
    private boolean loading;
    private Controller controller;
    private GalAction saveAction;
    private GalAction cancelAction;

    /**
     * Constructor to set the owning dialog so this dialog is always associated with it
     *
     * @param frame parent
     */
    public SecurityGroupView(JDialog frame)
        {
        super(frame);
        initialize();
        }

    /**
     * Initializes this dialog.
     */
    private void initialize()
        {
        try
            {
            GridBagLayout thisLayout = new GridBagLayout();
            // A 4 by 4 grid: the label and the description field share row 0, the rule table fills
            // row 1, and Save and Cancel take rows 2 and 3 across all four columns.
            thisLayout.rowWeights = new double [] //
                {0.1, 0.1, 0.1, 0.1};
            thisLayout.rowHeights = new int [] //
                {7, 7, 7, 7};
            thisLayout.columnWeights = new double [] //
                {0.1, 0.1, 0.1, 0.1};
            thisLayout.columnWidths = new int [] //
                {7, 7, 7, 7};
            getContentPane().setLayout(thisLayout);
            setTitle("Security Group Editor");
            getContentPane().add(getJLabel1(),
                    new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                                           new Insets(5, 5, 5, 5), 0, 0));
            getContentPane().add(getDecriptionTextField(),
                    new GridBagConstraints(1, 0, 3, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                                           new Insets(5, 5, 5, 5), 0, 0));
            // A weighty of 10 against 0 for the other rows gives nearly all extra height to the
            // rule table.
            getContentPane().add(getJScrollPane1(),
                    new GridBagConstraints(0, 1, 4, 1, 0.0, 10.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                                           new Insets(5, 5, 5, 5), 0, 0));
            getContentPane().add(getSaveButton(),
                    new GridBagConstraints(0, 2, 4, 1, 0.0, 0.0, GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL,
                                           new Insets(5, 5, 5, 5), 0, 0));
            getContentPane().add(getCancelButton(),
                    new GridBagConstraints(0, 3, 4, 1, 0.0, 0.0, GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL,
                                           new Insets(5, 5, 5, 5), 0, 0));
            setSize(400, 300);
            }
        catch (Exception e)
            {
            // A layout failure is only printed; the dialog is still built and the window listener
            // is still added.
            e.printStackTrace();
            }
        // Closing the window with unsaved changes asks first; otherwise it fires Cancel so the
        // controller handles the close.
        addWindowListener(new WindowAdapter()
            {
            public void windowClosing(WindowEvent e)
                {
                if (getSaveAction().isEnabled())
                    {
                    showSaveOptionPane();
                    }
                else
                    {
                    getCancelAction().fireActionEvent();
                    }
                }
            });
        }

    private JLabel getJLabel1()
        {
        if (jLabel1 == null)
            {
            jLabel1 = new JLabel();
            jLabel1.setText("Description");
            }
        return jLabel1;
        }

    private JTextField getDecriptionTextField()
        {
        if (decriptionTextField == null)
            {
            decriptionTextField = new JTextField();
            // The field reports keys (any typed key enables Save), Enter as an action, and focus
            // loss, which sends the description to the controller.
            decriptionTextField.addKeyListener(this);
            decriptionTextField.addActionListener(this);
            decriptionTextField.addFocusListener(this);
            decriptionTextField.setName("decriptionTextField");
            }
        return decriptionTextField;
        }

    private JButton getSaveButton()
        {
        if (saveButton == null)
            {
            saveButton = new JButton(getSaveAction());
            saveButton.setName("saveButton");
            }
        return saveButton;
        }

    private JButton getCancelButton()
        {
        if (cancelButton == null)
            {
            cancelButton = new JButton(getCancelAction());
            cancelButton.setName("cancelButton");
            }
        return cancelButton;
        }

     /**
      * Fires Save only when the user picks Yes; No or closing the prompt triggers no further
      * action here.
      */
     private void showSaveOptionPane()
        {
        int i = JOptionPane.showConfirmDialog(this, "Would you like to save your changes?", "Unsaved Changes!",
                JOptionPane.YES_NO_OPTION);
        if (i == JOptionPane.YES_OPTION) { getSaveAction().fireActionEvent(); }
        }

    private GalAction getCancelAction()
        {
        if (cancelAction == null)
            {
            cancelAction = new GalAction();
            cancelAction.setActionCommand("Cancel");
            cancelAction.setText("Cancel");
            cancelAction.setMnemonic(KeyEvent.VK_C);
            cancelAction.addActionListener(this);
            }
        return cancelAction;
        }

    /**
     * Creates the save action; toggling it also relabels the cancel button between "Cancel" and "Close".
     */
    private GalAction getSaveAction()
        {
        if (saveAction == null)
            {
            saveAction = new GalAction()
            {
            // Overridden so every change to Save's enabled state relabels the cancel button:
            // "Cancel" while there are unsaved changes, "Close" when there are none.
            public void setEnabled(boolean enabled)
                {
                super.setEnabled(enabled);
                if (enabled)
                    {
                    getCancelButton().setText("Cancel");
                    }
                else
                    {
                    getCancelButton().setText("Close");
                    }
                }
            };
            saveAction.setActionCommand("save");
            saveAction.setText("Save");
            saveAction.setMnemonic(KeyEvent.VK_S);
            saveAction.addActionListener(this);
            // This call goes through the override, so it also creates the cancel button and sets
            // its label to "Close".
            saveAction.setEnabled(false);
            }
        return saveAction;
        }

    /**
    * Retrieves the view's model
    *
    * @return the security group being edited
    */
    public Object getModel()
        {
        return securityGroup;
        }

    /**
    * Sets the view's model
    *
    * @param model the actual model to use
    */
    public void setModel(Object model)
        {
        // Set before any control is touched, so text and table changes made here do not enable
        // Save or reach the controller.
        loading = true;
        securityGroup = (SecurityGroup) model;
        // For a default group the description field is disabled and the enabled checkboxes are
        // made read-only; this is only ever switched off, never back on, in this class.
        if (securityGroup.isDefault())
            {
            getDecriptionTextField().setEnabled(false);
            getRuleActiveCellEditor().setEditable(false);
            }

        getDecriptionTextField().setText(securityGroup.getDescription());

        try
            {
            //Table
            getRuleActiveCellEditor().setSecurityGroup(securityGroup);
            // Rows are rebuilt in place in the model's data vector, and fireTableDataChanged then
            // tells the table to redraw.
            Vector<Vector> dataVector = ((DefaultTableModel) getRuleTable().getModel()).getDataVector();
            dataVector.clear();

            Vector<Rule> ruleVector = Rule.getRuleVector();

            for (Rule rule: ruleVector)
                {
                // Each row holds the same Rule twice, one per column; the description and enabled
                // cell editors each render their own view of that Rule.
                Vector<Rule> row = new Vector<Rule>();
                row.add(rule);
                row.add(rule);
                dataVector.add(row);
                }

            ((DefaultTableModel) getRuleTable().getModel()).fireTableDataChanged();
            }
        catch (SQLException e)
            {
            // The table has already been cleared, so after a failed load it is redrawn empty and
            // the user sees an error message.
            e.printStackTrace();
            ((DefaultTableModel) getRuleTable().getModel()).fireTableDataChanged();
            JOptionPane.showMessageDialog(this, "The rule list could not be loaded.", "Error",
                    JOptionPane.ERROR_MESSAGE);
            }

        loading = false;
        }

    /**
    * Sets the view's controller
    *
    * @param controller the controller to use
    */
    public void setController(Controller controller)
        {
        this.controller = controller;
        }

    /**
    * Dispatches action and focus events from the view's components.
    *
    * @param event event fired
    */
    public void processViewEvent(AWTEvent event)
        {
        // Checkbox events count only as changes: they enable Save and do not reach the controller
        // until Save is pressed.
        if (!loading)
            {
            if (event.getSource() instanceof JCheckBox)
                {
                if (!getSaveAction().isEnabled()) { getSaveAction().setEnabled(true); }
                }
            else if (event.getSource().equals(getDecriptionTextField()))
                {
                // Sent on focus loss and on Enter in the field, with a null old value; the
                // controller gets only the new text.
                controller.propertyChange(new PropertyChangeEvent(this, "description", null,
                        getDecriptionTextField().getText()));
                }
            else
                {
                // Save sends the current text first, so the controller has the latest description
                // even if the field never lost focus.
                if ("save".equals(((ActionEvent) event).getActionCommand()))
                    {
                    controller.propertyChange(new PropertyChangeEvent(this, "description", null,
                            getDecriptionTextField().getText()));
                    }
                // Every other action event goes to the controller, Save and Cancel included; the
                // cast assumes that only action events arrive in this branch.
                controller.actionPerformed((ActionEvent) event);
                }
            }
        }

    public void focusGained(FocusEvent focusEvent)
        {
        }

    /**
     * Focus loss is the usual way a description edit reaches the controller.
     */
    public void focusLost(FocusEvent focusEvent)
        {
        processViewEvent(focusEvent);
        }

    public void itemStateChanged(ItemEvent itemEvent)
        {
        }

    public void actionPerformed(ActionEvent actionEvent)
        {
        processViewEvent(actionEvent);
        }

    /**
     * This method initializes jScrollPane1
     *
     * @return javax.swing.JScrollPane
     */
    private JScrollPane getJScrollPane1()
        {
        if (jScrollPane1 == null)
            {
            jScrollPane1 = new JScrollPane();
            jScrollPane1.setBorder(
                    BorderFactory.createTitledBorder(null, "Rules", TitledBorder.DEFAULT_JUSTIFICATION,
                                                     TitledBorder.DEFAULT_POSITION, getFont() != null ?
                                                                                    getFont().deriveFont(Font.BOLD) :
                                                                                    new Font("Dialog", Font.BOLD, 12), null) );
            jScrollPane1.setViewportView(getRuleTable());
            }
        return jScrollPane1;
        }

    /**
     * This method initializes ruleTable
     *
     * @return javax.swing.JTable
     */
    private JTable getRuleTable()
        {
        if (ruleTable == null)
            {
            ruleTable = new JTable();
            ruleTable.setName("ruleTable");
            // Automatic column creation is off, so the two columns added below are the only ones,
            // whatever the model's column count.
            ruleTable.setAutoCreateColumnsFromModel(false);
            ruleTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

            TableColumn descriptionTableColumn = new TableColumn();
            descriptionTableColumn.setHeaderRenderer(GoodinDefaultCellEditor.createJustifiedTableHeader(
                    SwingConstants.LEFT));
            descriptionTableColumn.setHeaderValue("Description");
            // The same object serves as renderer and editor, so a cell is drawn and edited by one
            // component.
            descriptionTableColumn.setCellRenderer(getRuleDescriptionCellEditor());
            descriptionTableColumn.setCellEditor(getRuleDescriptionCellEditor());
            descriptionTableColumn.setIdentifier("description");
            ruleTable.addColumn(descriptionTableColumn);

            TableColumn ruleActiveTableColumn = new TableColumn();
            ruleActiveTableColumn.setHeaderRenderer(GoodinDefaultCellEditor.createJustifiedTableHeader(
                    SwingConstants.LEFT));
            ruleActiveTableColumn.setHeaderValue("Enabled");
            ruleActiveTableColumn.setCellRenderer(getRuleActiveCellEditor());
            ruleActiveTableColumn.setCellEditor(getRuleActiveCellEditor());
            ruleActiveTableColumn.setIdentifier("enabled");
            // Fixed at 80 pixels and not resizable, so the description column takes all remaining
            // width.
            ruleActiveTableColumn.setMaxWidth(80);
            ruleActiveTableColumn.setMinWidth(80);
            ruleActiveTableColumn.setResizable(false);
            ruleTable.addColumn(ruleActiveTableColumn);
            }
        return ruleTable;
        }

    /**
     * This method initializes ruleActiveCellEditor
     *
     * @return RuleActiveCellEditor
     */
    private RuleActiveCellEditor getRuleActiveCellEditor()
        {
        if (ruleActiveCellEditor == null)
            {
            ruleActiveCellEditor = new RuleActiveCellEditor();
            // The dialog listens to the checkbox editor, so toggling a rule reaches
            // processViewEvent and enables Save.
            ruleActiveCellEditor.addActionListener(this);
            }
        return ruleActiveCellEditor;
        }

    /**
     * This method initializes ruleDescriptionCellEditor
     */
    private GoodinDefaultCellEditor getRuleDescriptionCellEditor()
        {
        if (ruleDescriptionCellEditor == null)
            {
            ruleDescriptionCellEditor = new RuleDescriptionCellEditor();
            ruleDescriptionCellEditor.addActionListener(this);
            }
        return ruleDescriptionCellEditor;
        }

    public void keyTyped(KeyEvent e)
        {
        // Any typed key in the description field counts as a change, even one that leaves the text
        // the same.
        if (!getSaveAction().isEnabled())
            {
            getSaveAction().setEnabled(true);
            }
        }

    public void keyPressed(KeyEvent e)
        {
        }

    public void keyReleased(KeyEvent e)
        {
        }
    }
