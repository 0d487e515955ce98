/*
 * Shows a compiled Jasper report either by exporting it to a PDF and opening the Windows PDF
 * reader, or, when that is not possible, in a modal Swing dialog with a report preview and Print
 * and Close buttons. Each constructor stores a database connection or an XML document as the data
 * source and then calls init, which tries the PDF route first. The report is filled once by
 * getJasperPrint and cached in jasperPrint, so the PDF export, the preview and printing all use
 * the same filled result.
 */
package com.solnonex.components;

import com.solnonex.annotations.validation.ErrorMessage;
import com.solnonex.configuration.Application;
import com.solnonex.utilities.windows.Registry;
import com.solnonex.utilities.windows.RegistryEntry;
import com.solnonex.utilities.windows.RegistryEntryData;

import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.util.Hashtable;
import java.util.logging.Level;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.data.JRXmlDataSource;
import net.sf.jasperreports.view.JRViewer;

import org.jdom.Document;
import org.jdom.JDOMException;
import org.jdom.output.XMLOutputter;

public class GalReportViewer extends JDialog implements ActionListener {

  private JPanel jContentPane = null;

  private JPanel previewPanel = null;

  private JButton printButton = null;

  private JButton closeButton = null;

  private InputStream reportStream;

  private Hashtable reportParameters;

  private Connection databaseConnection;

  private static final String PRINT_COMMAND = "print";

  private static final String CLOSE_COMMAND = "close";

  private JasperPrint jasperPrint;

  /**
   * XML data source for the document constructors; when it is set, databaseConnection stays null,
   * and getJasperPrint uses these two fields to choose the fill mode.
   */
  private Document document;

  /**
   * XPath that selects the record nodes of document for JRXmlDataSource; its default of "/" only
   * matters for the document constructors.
   */
  private String initialXPath = "/";

  public static final String[] ACROBBAT_REGISTRY_LOCATIONS =
      new String[]{"Applications\\AcroRD32.exe\\shell\\Read\\command", "Applications\\AcroRD32.exe\\shell\\Open\\command", "Applications\\Acrobat.exe\\shell\\Open\\command"};

  public GalReportViewer(InputStream reportStream, Hashtable reportParameters, Connection databaseConnection, JDialog parent) throws Exception {
    super(parent);
    this.databaseConnection = databaseConnection;
    init(reportStream, reportParameters);
  }

  public GalReportViewer(InputStream reportStream, Hashtable reportParameters, Connection databaseConnection, JFrame parent) throws Exception {
    super(parent);
    this.databaseConnection = databaseConnection;
    init(reportStream, reportParameters);
  }

  public GalReportViewer(InputStream reportStream, Hashtable reportParameters, Document document, JDialog parent, String initialXPath) throws Exception {
    super(parent);
    this.document = document;
    this.initialXPath = initialXPath;
    init(reportStream, reportParameters);
  }

  public GalReportViewer(InputStream reportStream, Hashtable reportParameters, Document document, JFrame parent, String initialXPath) throws Exception {
    super(parent);
    this.document = document;
    this.initialXPath = initialXPath;
    init(reportStream, reportParameters);
  }

  /**
   * Because initialize makes the dialog modal before setVisible(true) runs, the constructor does
   * not return until the user closes the preview. It returns at once when the PDF reader was
   * launched instead.
   */
  private void init(InputStream reportStream, Hashtable reportParameters) throws Exception {
    // A null report stream is logged and rejected with NullPointerException before any field is
    // set or any window is built.
    if (reportStream == null) {
      Application.logger.log(Level.SEVERE, "expected Report is null");
      throw new NullPointerException();
    }
    this.reportStream = reportStream;
    this.reportParameters = reportParameters;
    try {
      if (!initializeAdobe()) {
        initialize();
        setVisible(true);
      }
    } catch (Exception e) {
      throw e;
    }
  }

  /**
   * Returns true only after the PDF was written and the reader was started. Returns false on a
   * non-Windows OS, when no registry entry is found, or when any exception is caught, and init
   * then falls back to the Swing preview.
   */
  private boolean initializeAdobe() {
    try {
      if (!System.getProperty("os.name", "").trim().startsWith("Windows")) {
        return false;
      }
      Application.logger.log(Level.INFO, "Checking for adobe reader.");
      File file = new File(".");
      String cwd = file.getAbsolutePath();
      cwd = cwd.substring(0, cwd.length() - 1);
      String command = null;
      // The default value of the .pdf key names the file type, and that type's Shell\open\command
      // default value holds the launch command.
      RegistryEntry registryEntry = Registry.query(Registry.RootKey.HKEY_CLASSES_ROOT, "\\.pdf");
      RegistryEntryData registryEntryData = registryEntry.getDefault();
      if (registryEntryData == null || null == registryEntryData.getValue()) {
        return false;
      }
      registryEntry = Registry.query(Registry.RootKey.HKEY_CLASSES_ROOT, "\\" + registryEntryData.getValue() + "\\Shell\\open\\command");
      if (registryEntry == null || registryEntry.getDefault() == null || registryEntry.getDefault().getValue() == null) {
        return false;
      }
      // Keeps only the quoted program path. For "reader.exe" "%1", splitting on the
      // quote-space-quote gives "reader.exe without its closing quote, which is added back to give
      // "reader.exe".
      command = registryEntry.getDefault().getValue().split("\" \"")[0] + "\"";
      Application.logger.log(Level.INFO, "Opening adobe with:" + command);
      Application.logger.log(Level.INFO, "printing as pdf on" + System.getProperty("os.name", "").trim());
      // Filling here caches the result in the field, so if the export or launch fails, the
      // fallback preview reuses this fill instead of filling again.
      JasperPrint jasperPrint = getJasperPrint();
      String tempDirPath = System.getProperty("java.io.tmpdir");
      // The file is named after the report in the system temp directory, so a later run of the
      // same report overwrites the earlier PDF.
      String filename = tempDirPath + java.io.File.separator
          + jasperPrint.getName() + ".pdf";
      Application.logger.log(Level.INFO, "saving file to:" + filename);
      net.sf.jasperreports.engine.JasperExportManager.exportReportToPdfFile(
              jasperPrint, filename);
      String osName = System.getProperty("os.name");
      if (osName.equals("Windows 95") || osName.equals("Windows 98")) {
        Runtime.getRuntime().exec("command.com /C start " + command + "   \"" + filename + "\"");
      } else {
        // "start" with an empty title, so cmd keeps the quotes of the reader and of the file
        Application.logger.log(Level.INFO, "executing command: cmd.exe /C start \"\" " + command + " \"" + filename + "\"");
        Runtime.getRuntime().exec(new String[]{"cmd.exe", "/C", "start", "\"\"", command, "\"" + filename + "\""});
        // Waits 1.5 seconds after launching the external process before reporting success.
        Thread.sleep(1500);
        Application.logger.log(Level.INFO, "done");
      }
      return true;
    } catch (Exception e) {
      Application.logger.log(Level.WARNING, "Could not open report in PDF reader", e);
    }
    return false;
  }

  /* (non-Javadoc)
   * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  public void actionPerformed(ActionEvent e) {
    // The command string set on each button decides the branch, so the constants used here must
    // match those passed to setActionCommand.
    if (e.getActionCommand().equals(CLOSE_COMMAND)) {
      this.dispose();
    } else if (e.getActionCommand().equals(PRINT_COMMAND)) {
      try {
        // Passing true shows the platform print dialog before printing the cached filled report.
        // Failures are logged and shown to the user, and the dialog stays open.
        JasperPrintManager.printReport(getJasperPrint(), true);
      } catch (Exception e1) {
        Application.logger.log(Level.SEVERE, "Printing Error", e1);
        ErrorMessage.showMessage(this, e1.getMessage(), "Printing Error", true);
        e1.printStackTrace();
      }
    }
  }

  /**
   * This method initializes this
   * 
   * @return void
   */
  private void initialize() throws JRException, JDOMException {
    // Dispose on close frees the dialog, and modality makes setVisible in init block until then.
    this.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
    this.setSize(750, 755);
    this.setContentPane(getJContentPane());
    this.setLocationByPlatform(true);
    this.setModal(true);
  }

  /**
   * This method initializes jContentPane
   * 
   * @return javax.swing.JPanel
   */
  private JPanel getJContentPane() throws JRException, JDOMException {
    if (jContentPane == null) {
      GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
      GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
      GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
      jContentPane = new JPanel();
      jContentPane.setLayout(new GridBagLayout());
      // Row 0 gets all extra width and height through its weights and BOTH fill, so the preview
      // grows with the window and the buttons keep their preferred height.
      gridBagConstraints1.gridx = 0;
      gridBagConstraints1.gridy = 0;
      gridBagConstraints1.fill = GridBagConstraints.BOTH;
      gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
      gridBagConstraints1.weightx = 1.0;
      gridBagConstraints1.weighty = 1.0;
      gridBagConstraints2.gridx = 0;
      gridBagConstraints2.gridy = 1;
      gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints2.insets = new Insets(5, 5, 5, 5);
      gridBagConstraints3.gridx = 0;
      // Row 2 holds no component, so the Close button sits directly under the Print button.
      gridBagConstraints3.gridy = 3;
      gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints3.insets = new Insets(5, 5, 5, 5);
      jContentPane.add(getPreviewPanel(), gridBagConstraints1);
      jContentPane.add(getPrintButton(), gridBagConstraints2);
      jContentPane.add(getCloseButton(), gridBagConstraints3);
    }
    return jContentPane;
  }

  /**
   * This method initializes previewPanel
   * 
   * @return javax.swing.JPanel
   */
  private JPanel getPreviewPanel() throws JRException, JDOMException {
    if (previewPanel == null) {
      // Building the viewer triggers the report fill, so fill errors come out of initialize as
      // JRException.
      previewPanel = new JRViewer(getJasperPrint());
    }
    return previewPanel;
  }

  private JasperPrint getJasperPrint() throws JRException, JDOMException {
    // The report is filled at most once. The first fill reads reportStream, and later callers get
    // the cached result.
    if (jasperPrint == null) {
      // The main view shows a wait cursor during the fill, and the finally block restores the
      // default cursor even when the fill throws.
      Application.getApplication().getMainView().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      try {
        // Exactly one source must be set. If both or neither is non-null, no fill happens and null
        // is returned, so callers would then fail on the null.
        if (databaseConnection != null && document == null) {
          jasperPrint = JasperFillManager.fillReport(reportStream, reportParameters, databaseConnection);
        } else if (databaseConnection == null && document != null) {
          try {
            // The JDOM document is serialized to a UTF-8 XML string and re-read as a stream, so
            // JRXmlDataSource can select records with initialXPath.
            jasperPrint = JasperFillManager.fillReport(reportStream, reportParameters, new JRXmlDataSource(new ByteArrayInputStream(new XMLOutputter().outputString(document).getBytes(StandardCharsets.UTF_8)), initialXPath));
          } catch (NullPointerException e) {
            // Logs the inputs involved before rethrowing a NullPointerException from the XML fill.
            Application.logger.log(Level.SEVERE, "reportStream:" + reportStream
                    + " reportParameters:" + reportParameters + " document" + document);
            throw e;
          }
        }
      } finally {
        Application.getApplication().getMainView().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      }
    }
    return jasperPrint;
  }

  /**
   * This method initializes printButton
   * 
   * @return javax.swing.JButton
   */
  private JButton getPrintButton() {
    if (printButton == null) {
      printButton = new JButton();
      printButton.setText("Print...");
      printButton.setActionCommand(PRINT_COMMAND);
      printButton.addActionListener(this);
    }
    return printButton;
  }

  /**
   * This method initializes closeButton
   * 
   * @return javax.swing.JButton
   */
  private JButton getCloseButton() {
    if (closeButton == null) {
      closeButton = new JButton();
      closeButton.setText("Close");
      closeButton.setActionCommand(CLOSE_COMMAND);
      closeButton.addActionListener(this);
    }
    return closeButton;
  }

}
