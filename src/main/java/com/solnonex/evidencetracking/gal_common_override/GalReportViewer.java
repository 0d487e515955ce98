/*
 * Shows a JasperReports report, either by exporting it to a PDF file and opening it with the
 * Windows program registered for .pdf, or in a modal Swing dialog with a preview and Print and
 * Close buttons. The constructor chooses the data source: a JDBC connection, or a JDOM document
 * read through an XPath. The filled report is built once in getJasperPrint and cached, then shared
 * by the PDF export, the preview and printing. Every constructor stores its source and calls init,
 * which tries the external viewer first and builds the dialog only if that returns false.
 */
package com.solnonex.evidencetracking.gal_common_override;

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
    /**
     * Cached fill result, which stays null until getJasperPrint first succeeds.
     */
    private JasperPrint jasperPrint;
    private Document document;
    /**
     * Record selector for the XML data source; the connection constructors leave it at "/".
     */
    private String initialXPath = "/";
    public static final String[] ACROBBAT_REGISTRY_LOCATIONS = {"Applications\\AcroRD32.exe\\shell\\Read\\command","Applications\\AcroRD32.exe\\shell\\Open\\command","Applications\\Acrobat.exe\\shell\\Open\\command"};
    
    
    /**
     * Connection-based constructors leave document null, so getJasperPrint takes its database
     * branch.
     */
    public GalReportViewer(InputStream inReportStream,Hashtable inReportParameters, Connection inDatabaseConnection, JDialog parent) throws Exception{
        super(parent);
        databaseConnection = inDatabaseConnection;
        init(inReportStream, inReportParameters);
    }
    
    public GalReportViewer(InputStream inReportStream,Hashtable inReportParameters, Connection inDatabaseConnection, JFrame parent) throws Exception{
        super(parent);
        databaseConnection = inDatabaseConnection;
        init(inReportStream, inReportParameters);
    }
    
    /**
     * Document-based constructors leave databaseConnection null, so getJasperPrint fills the
     * report from the XML text of the document.
     */
    public GalReportViewer(InputStream inReportStream,Hashtable inReportParameters, Document document, JDialog parent, String inInitialXPath) throws Exception{
        super(parent);
        this.document = document;
        this.initialXPath = inInitialXPath;
        init(inReportStream, inReportParameters);
        
    }
    
    public GalReportViewer(InputStream inReportStream,Hashtable inReportParameters, Document document, JFrame parent, String inInitialXPath) throws Exception{
        super(parent);
        this.document = document;
        this.initialXPath = inInitialXPath;
        init(inReportStream, inReportParameters);
    }
    
    /**
     * A null stream is logged and rejected with NullPointerException; the parameters are stored as
     * given, including null.
     */
    private void init(InputStream inReportStream, Hashtable inReportParameters) throws Exception{

        if(inReportStream == null){
            Application.logger.log(Level.SEVERE,"expected Report is null");
            throw new NullPointerException();
        }
        reportStream = inReportStream;
        reportParameters = inReportParameters;
        try {
			// The dialog is modal, so setVisible blocks here, and the constructor returns only
			// after the user closes the dialog.
			if (!initializeAdobe()) {
				initialize();
				setVisible(true);
			}
		} catch (Exception e) {
			// Any failure from the viewer setup is rethrown unchanged to the constructor's caller.
			throw e;
		}
        
    }


    /**
     * Returns true only after the PDF was exported and the registered program was launched; false
     * makes init show the Swing dialog instead. Every exception, including a null registry entry,
     * is logged and turned into false, so the dialog remains the fallback.
     */
    private boolean initializeAdobe() {
    	try{//allow the user to use the built in pdf viewer.
    		// Only the exact configuration value "true" forces the built-in viewer.
    		String useBuiltInPDFViewer = Application.getConfiguration().getValue("useBuiltInPDFViewer");
    		if(useBuiltInPDFViewer!= null && useBuiltInPDFViewer.equals("true")){
    			return false;
    		}
    		
    		if(!System.getProperty("os.name", "").trim().startsWith("Windows")){
    			return false;//if not on windows, always return false.
    		}
    		Application.logger.log(Level.INFO,"Checking for external pdf viewer.");
    		
    		File file = new File(".");
    		String cwd =  file.getAbsolutePath();
    		cwd = cwd.substring(0,cwd.length()-1);
    		
    		String command = null;
    		
    		
    		// The default value of the .pdf key names a file type, and that type's
    		// Shell\open\command default holds the launch command line.
    		RegistryEntry registryEntry = Registry.query(Registry.RootKey.HKEY_CLASSES_ROOT,"\\.pdf");
    		RegistryEntryData registryEntryData = registryEntry.getDefault();
    		
    		if(registryEntryData != null && registryEntryData.getValue() != null){
    			Application.logger.log(Level.INFO,"Found default registry entry for .pdf");
    			registryEntry = Registry.query(Registry.RootKey.HKEY_CLASSES_ROOT,"\\"+registryEntryData.getValue()+"\\Shell\\open\\command");
    			if(registryEntry != null 
    					&& registryEntry.getDefault() != null 
    					&& registryEntry.getDefault().getValue() != null){
    				
    				// Keeps only the quoted program path: a value such as "C:\R\r.exe" "%1" splits
    				// on the quote-space-quote sequence into "C:\R\r.exe, and a closing quote is
    				// added back.
    				command = registryEntry.getDefault().getValue().split("\" \"")[0] + "\"";
    			} else {
    				return false;
    			}
    		} else {
    			return false;
    		}
    			
    	
    	
    		Application.logger.log(Level.INFO,"Opening adobe with:" + command);
    		Application.logger.log(Level.INFO,"printing as pdf on" + System.getProperty("os.name", "").trim());
    		// The report is filled here, and the result is cached for any later use.
    		JasperPrint jasperPrint = getJasperPrint();
    		
    		String tempDirPath = System.getProperty("java.io.tmpdir");
    		// The file is named after the report, so a second export of the same report overwrites
    		// the earlier file.
    		String filename = tempDirPath + File.separator + jasperPrint.getName() + ".pdf";
    		
    		Application.logger.log(Level.INFO,"saving file to:" + filename);
    		
    		JasperExportManager.exportReportToPdfFile(jasperPrint, filename);

    		String os = System.getProperty("os.name");
			// Windows 95 and 98 are sent through command.com; every other Windows version goes
			// through cmd.exe.
			if (os.equals("Windows 95") || os.equals("Windows 98")) {
				Runtime.getRuntime().exec(
						"command.com /C start " + command + "   \"" + filename + "\"");
			} else {

				// "start" with an empty title, so cmd keeps the quotes of the reader and of the file
				Application.logger.log(Level.INFO, "executing command: cmd.exe /C start \"\" " + command + " \"" + filename + "\"");
				{//create the actual process
					// The array form passes each part as its own argument, so the spaces inside
					// the quoted program path and file name do not split them.
					Runtime.getRuntime().exec(
							new String[]{"cmd.exe", "/C", "start", "\"\"", command, "\"" + filename + "\""});
				}
				Thread.sleep(1500);
				Application.logger.log(Level.INFO, "done");
			
    		} 
    	} catch (Exception e) {
    		Application.logger.log(Level.WARNING,"Error initializing pdf reader.", e);
    		return false;
    	}

		return true;
	}
    
    
    
    /**
     * Close disposes the dialog. Print opens the system print dialog for the cached report, and on
     * failure it logs the error and shows it while leaving the viewer open.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getActionCommand().equals(CLOSE_COMMAND)) {
            dispose();
        } else if (e.getActionCommand().equals(PRINT_COMMAND)) {
            try{
                JasperPrintManager.printReport(getJasperPrint(), true);
            } catch(Exception e1){
                Application.logger.log(Level.SEVERE, "Printing Error",e1);
                ErrorMessage.showMessage(this, e1.getMessage(), "Printing Error", true);
                e1.printStackTrace();
            }
        }
        
    }
    
    
    /**
     * This method initializes this
     */
    private void initialize() throws JRException, JDOMException {
        this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        this.setSize(750, 755);
        this.setContentPane(getJContentPane());
        this.setLocationByPlatform(true);
        // Modality must be set before init calls setVisible, because that is what makes the call
        // block.
        this.setModal(true);
    }

    /**
     * This method initializes jContentPane
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getJContentPane() throws JRException, JDOMException {
        // Built only once. Row 0 holds the preview, which fills both ways and takes all extra
        // space; row 1 holds Print and row 3 holds Close. Row 2 is empty and takes no space.
        if (jContentPane == null) {
            GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
            GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
            GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
            jContentPane = new JPanel();
            jContentPane.setLayout(new GridBagLayout());
            gridBagConstraints1.gridx = 0;
            gridBagConstraints1.gridy = 0;
            gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
            gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
            gridBagConstraints1.weightx = 1.0;
            gridBagConstraints1.weighty = 1.0;
            gridBagConstraints2.gridx = 0;
            gridBagConstraints2.gridy = 1;
            gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints2.insets = new Insets(5, 5, 5, 5);
            gridBagConstraints3.gridx = 0;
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
            // Creating the viewer triggers the report fill when no cached print exists yet.
            previewPanel = new JRViewer(getJasperPrint());

        }
        return previewPanel;
    }
    
    /**
     * Fills the report at most once and shows a wait cursor on the main view, which the finally
     * block restores. When the connection and the document are both null, neither branch runs and
     * null is returned.
     */
    private JasperPrint getJasperPrint() throws JRException, JDOMException{
        if(jasperPrint == null){
            Application.getApplication().getMainView().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            try{
            if(databaseConnection != null && document == null){
                jasperPrint = JasperFillManager.fillReport(reportStream,reportParameters,databaseConnection);
            } else if(databaseConnection == null && document != null){
                try{
                    // The JDOM document is handed over as its XML text (JDOM's DOMOutputter cannot
                    // reach the JDK's own DOM builder on Java 17). initialXPath selects the record
                    // nodes and defaults to "/".
                    jasperPrint = JasperFillManager.fillReport(reportStream,reportParameters,new JRXmlDataSource(new ByteArrayInputStream(new XMLOutputter().outputString(document).getBytes(StandardCharsets.UTF_8)),initialXPath));
                } catch(NullPointerException npe){
                    // Logs the three fill inputs to help trace the null, then rethrows the same
                    // exception.
                    Application.logger.log(Level.SEVERE,"reportStream:" + reportStream + " reportParameters:" + reportParameters + " document" + document);
                    throw npe;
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
