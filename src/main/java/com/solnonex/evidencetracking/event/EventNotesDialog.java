package com.solnonex.evidencetracking.event;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Shows the notes (the text) of an event from the event history. The notes are read only here:
 * the cell editor that opens this dialog reads nothing back, and an event's notes are changed in
 * the event dialog, under the Edit_Events right.
 */
public class EventNotesDialog extends JDialog
{
	private JTextArea notesTextArea = null;
	private JButton closeButton = null;

	public EventNotesDialog(JDialog owner)
	{
		super(owner);
		initialize();
		setLocationRelativeTo(owner);
	}

	private void initialize()
	{
		setTitle("Event Notes");
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(new JScrollPane(getNotesTextArea()), BorderLayout.CENTER);
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(getCloseButton());
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(getCloseButton());
		pack();
	}

	public void setModel(Event event)
	{
		getNotesTextArea().setText(event.getText());
		getNotesTextArea().setCaretPosition(0);
	}

	private JTextArea getNotesTextArea()
	{
		if (notesTextArea == null)
		{
			notesTextArea = new JTextArea();
			notesTextArea.setLineWrap(true);
			notesTextArea.setWrapStyleWord(true);
			notesTextArea.setColumns(50);
			notesTextArea.setRows(8);
			notesTextArea.setEditable(false);
			notesTextArea.setName("notesTextArea");
		}
		return notesTextArea;
	}

	private JButton getCloseButton()
	{
		if (closeButton == null)
		{
			closeButton = new JButton("Close");
			closeButton.setName("closeButton");
			closeButton.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					dispose();
				}
			});
		}
		return closeButton;
	}
}
