package com.solnonex.updater.client;

import com.solnonex.configuration.Configuration;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.JFrame;
import javax.swing.ProgressMonitor;

/**
 * Updates the program from its update path: a folder or URL holding a version.properties whose
 * version differs from the running one, and whose files entry lists the program's files there
 * (comma separated), copied into the folder the program runs from; a name that leads outside
 * that folder refuses the whole update.
 */
public class UpdaterClient
{
	private JFrame frame;

	public UpdaterClient(JFrame frame)
	{
		this.frame = frame;
	}

	/**
	 * @return 0 when the update path holds the running version, 2 when it holds another and
	 *         checkOnly is set, 1 when the other version's files were installed.
	 */
	public int checkForUpdates(String updatePath, boolean checkOnly) throws Exception
	{
		URL base = updatePath.contains(":/") ? new URL(updatePath.endsWith("/") ? updatePath : updatePath + "/")
				: new File(updatePath).toURI().toURL();
		Properties available = new Properties();
		try (InputStream inputStream = new URL(base, "version.properties").openStream())
		{
			available.load(inputStream);
		}
		String running = ResourceBundle.getBundle(Configuration.VERSION_BUNDLE_NAME).getString(Configuration.VERSION_PROPERTY);
		if (running.equals(available.getProperty("version")))
		{
			return 0;
		}
		if (checkOnly)
		{
			return 2;
		}
		File programFolder = new File(UpdaterClient.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getParentFile();
		String[] files = available.getProperty("files", "").split(",");
		// every listed file must stay inside the program folder, before any is copied
		for (String file : files)
		{
			if (!new File(programFolder, file.trim()).getCanonicalPath().startsWith(programFolder.getCanonicalPath() + File.separator))
			{
				throw new Exception("The update lists " + file.trim() + ", outside the program folder");
			}
		}
		ProgressMonitor progressMonitor = new ProgressMonitor(frame, "Installing version " + available.getProperty("version"), null, 0, files.length);
		for (int file = 0; file < files.length; file++)
		{
			try (InputStream inputStream = new URL(base, files[file].trim()).openStream())
			{
				Files.copy(inputStream, new File(programFolder, files[file].trim()).toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
			progressMonitor.setProgress(file + 1);
		}
		progressMonitor.close();
		return 1;
	}
}
