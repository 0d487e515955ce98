package com.solnonex.configuration;

import com.solnonex.components.ScreenConstants;

import java.awt.Cursor;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JProgressBar;

public class RestartDialog
{
	private JProgressBar restartProgressBar;

	private JLayeredPane layeredPane = null;

	private int progressValue = 0;
	private JLabel label;

	private void initGUI()
	{
		try
		{
			// layeredPane must be set before this runs, because both getters size their components
			// from it.
			layeredPane.add(getLabel(), JLayeredPane.POPUP_LAYER);
			layeredPane.add(getRestartProgressBar(), JLayeredPane.POPUP_LAYER);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private JProgressBar getRestartProgressBar()
	{
		if (restartProgressBar == null)
		{
			restartProgressBar = new JProgressBar();
			// Twenty incrementProgress calls fill the bar. The bar's model clamps later values at
			// the maximum.
			restartProgressBar.setMaximum(20);
			restartProgressBar.setMinimum(0);
			// The bar sits at the vertical middle and the label 20 pixels above it. For example, a
			// height of 400 puts the label at y 180 and the bar at y 200.
			restartProgressBar.setBounds(0, layeredPane.getHeight() / 2, layeredPane.getWidth(), 15);
		}
		return restartProgressBar;
	}

	private JLabel getLabel()
	{
		if (label == null)
		{
			label = new JLabel("Restarting " + Application.getApplication().getApplicationName());
			label.setForeground(ScreenConstants.jmForeColorProtected);
			label.setBounds(0, layeredPane.getHeight() / 2 - 20, layeredPane.getWidth(), 15);
		}
		return label;
	}

	/**
	 * Only valid after setVisible, because the getters dereference layeredPane.
	 */
	public void incrementProgress()
	{
		progressValue++;

		getRestartProgressBar().setValue(progressValue);

		System.out.println(progressValue);
	}

	public void setVisible(JFrame frame)
	{
		frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		//the frame's layered pane holds the restart label and progress bar
		layeredPane = frame.getLayeredPane();

		initGUI();

		layeredPane.validate();
	}
}
