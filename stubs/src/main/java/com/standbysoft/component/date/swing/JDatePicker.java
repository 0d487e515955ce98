// Stand-in for the commercial date picker (standbysoft JDatePicker), written from its only caller.
package com.standbysoft.component.date.swing;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JTextField;

import com.standbysoft.component.date.event.DateAdapter;
import com.standbysoft.component.date.event.DateEvent;

/**
 * A text field for one date. Typed text is taken when Enter is pressed or focus leaves: if it
 * parses with the date format it becomes the selected date, otherwise the field shows the selected
 * date again. Enter then fires the action listeners. Every change of the selected date, typed or
 * set, fires the date listeners.
 */
public class JDatePicker extends JComponent {

    private JTextField textField = new JTextField();

    private DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);

    private Date selectedDate;

    private Vector<ActionListener> actionListeners = new Vector<ActionListener>();

    private Vector<DateAdapter> dateListeners = new Vector<DateAdapter>();

    public JDatePicker() {
        setLayout(new BorderLayout());
        add(textField, BorderLayout.CENTER);
        dateFormat.setLenient(false);
        textField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                commitText();
                ActionEvent actionEvent = new ActionEvent(JDatePicker.this, ActionEvent.ACTION_PERFORMED,
                        e.getActionCommand());
                for (ActionListener actionListener : new Vector<ActionListener>(actionListeners)) {
                    actionListener.actionPerformed(actionEvent);
                }
            }
        });
        textField.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                commitText();
            }
        });
    }

    public void addActionListener(ActionListener actionListener) {
        actionListeners.add(actionListener);
    }

    public void addDateListener(DateAdapter dateListener) {
        dateListeners.add(dateListener);
    }

    public Date getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate(Date date) {
        Date oldDate = selectedDate;
        selectedDate = date;
        textField.setText(date == null ? "" : dateFormat.format(date));
        if (date == null ? oldDate != null : !date.equals(oldDate)) {
            DateEvent dateEvent = new DateEvent(this);
            for (DateAdapter dateListener : new Vector<DateAdapter>(dateListeners)) {
                dateListener.dateChanged(dateEvent);
            }
        }
    }

    public void setEditable(boolean editable) {
        textField.setEditable(editable);
    }

    /**
     * @param pattern a SimpleDateFormat pattern, used both to show and to read the date
     */
    public void setCustomDateFormat(String pattern) {
        dateFormat = new SimpleDateFormat(pattern);
        dateFormat.setLenient(false);
        textField.setText(selectedDate == null ? "" : dateFormat.format(selectedDate));
    }

    /**
     * Text that still shows the selected date leaves it, time of day included, as it is.
     */
    private void commitText() {
        String text = textField.getText().trim();
        if (text.equals(selectedDate == null ? "" : dateFormat.format(selectedDate))) {
            return;
        }
        try {
            setSelectedDate(text.length() == 0 ? null : dateFormat.parse(text));
        } catch (ParseException e) {
            textField.setText(selectedDate == null ? "" : dateFormat.format(selectedDate));
        }
    }
}
