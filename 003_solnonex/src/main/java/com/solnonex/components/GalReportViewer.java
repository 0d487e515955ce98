/*
 * Shows a JasperReports report filled from either a JDBC connection or a JDOM document. On Windows
 * it first tries to export the report to a temporary PDF and launch Adobe Reader; otherwise it
 * shows a modal dialog with a preview, a Print button and a Close button. Each constructor stores
 * one data source and then calls init, which tries the external viewer and builds and shows the
 * dialog only when that attempt returns false. getJasperPrint fills the report once and caches it
 * in jasperPrint, so the export, the preview and every print share one fill. The data source
 * fields must be set before init runs, because init may already fill the report.
 */
package com.solnonex.components;

import ca.beq.util.win32.registry.RegistryKey;
import ca.beq.util.win32.registry.RootKey;

import com.solnonex.annotations.validation.ErrorMessage;
import com.solnonex.configuration.Application;

import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.InputStream;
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
import org.jdom.output.DOMOutputter;

/**
 * Component to preview a JasperReports Report.
 */
public class GalReportViewer extends JDialog implements ActionListener {

    private JPanel jContentPane = null;

    private JPanel previewPanel = null;

    private JButton printButton = null;

    private JButton closeButton = null;

    private java.io.InputStream reportStream;

    private Hashtable reportParameters;

    private Connection databaseConnection;
    
    private static final String PRINT_COMMAND = "print";

    private static final String CLOSE_COMMAND = "close";
    
    private JasperPrint jasperPrint;
    
    private Document document;
    
    /**
     * XPath select expression for the XML data source; only the document constructors overwrite
     * this "/" default.
     */
    private String initialXPath = "/";

    /**
     * Keys under HKEY_CLASSES_ROOT that initializeAdobe tries in this order; the first key that
     * exists and has values supplies the command line.
     */
    public static final String[] ACROBBAT_REGISTRY_LOCATIONS = 
    {"Applications\\AcroRD32.exe\\shell\\Read\\command","Applications\\AcroRD32.exe\\shell\\Open\\command","Applications\\Acrobat.exe\\shell\\Open\\command"};

    public GalReportViewer(InputStream reportStream,Hashtable reportParameters,Connection databaseConnection,JDialog parent) throws Exception {
        super(parent);
        // Leaving document null here is what sends getJasperPrint down the JDBC branch.
        this.databaseConnection = databaseConnection;
        init(reportStream,reportParameters);        
    }

    public GalReportViewer(InputStream reportStream,Hashtable reportParameters,Connection databaseConnection,JFrame parent) throws Exception{
        super(parent);
        this.databaseConnection = databaseConnection;
        init(reportStream,reportParameters);
    }

    public GalReportViewer(InputStream reportStream,Hashtable reportParameters,Document document,JDialog parent,String initialXPath) throws Exception{
        super(parent);
        // Leaving databaseConnection null here is what sends getJasperPrint down the XML data
        // source branch.
        this.document = document;
        this.initialXPath = initialXPath;
        init(reportStream,reportParameters);
    }
    
    public GalReportViewer(InputStream reportStream,Hashtable reportParameters,Document document,JFrame parent,String initialXPath) throws Exception{
        super(parent);
        this.document = document;
        this.initialXPath = initialXPath;
        init(reportStream,reportParameters);
    }
    
    private void init(InputStream reportStream,Hashtable reportParameters) throws Exception{
        // A null stream is logged and rejected before anything else, so no dialog or export is
        // attempted.
        if(reportStream == null){
            Application.logger.log(Level.SEVERE,"expected Report is null");
            throw new NullPointerException();
		}
        this.reportStream = reportStream;            
        this.reportParameters = reportParameters;
		try
		{
			// When Adobe Reader has been launched on the exported PDF, the Swing dialog is never
			// built.
			if(!initializeAdobe())
            {
				initialize();
                // The dialog was made modal in initialize, so this call blocks, and the
                // constructor returns only after the dialog is closed.
                setVisible(true);
			}
		}
		catch (Exception e)
		{
			throw e;
		}        
    }
    
    
    /**
     * On Windows, exports the report to a PDF and opens it in Adobe Reader.
     * Returns false when that is not possible, so the built-in viewer is used.
     */
    @SuppressWarnings("deprecation")
 	private boolean initializeAdobe()
	{
        try {
            // On any other system the method skips straight to the final return false, so the
            // built-in viewer is used.
            if (System.getProperty("os.name", "").trim().startsWith("Windows")) {
				Application.logger.log(Level.INFO,"Checking for adobe reader.");
                File dir = new File(".");
                String current = dir.getAbsolutePath();
				// For example, an absolute path of C:\app\. becomes C:\app\ before the lib path is
				// appended.
				current = current.substring(0,current.length() - 1);//Drop off the "."
                if(new File(current + "\\lib\\jRegistryKey.dll").exists()){
                    // The native registry library is loaded once per JVM; the guard keeps a second
                    // viewer from initializing it again.
                    if(!RegistryKey.isInitialized()){
                        RegistryKey.initialize(current + "\\lib\\jRegistryKey.dll");
                    }
                    RegistryKey key = null;
					for (String strPath : ACROBBAT_REGISTRY_LOCATIONS) {
                    	key = new RegistryKey(RootKey.HKEY_CLASSES_ROOT,strPath);
						if (key != null && key.exists() && key.hasValues())
                        {
							break;
						}
						Application.logger.log(Level.INFO,"Didn't find " + strPath);
                    }
                    
                    if(key == null){
                        Application.logger.log(Level.INFO,"Registry entry for adobe not found.");
                        return false;
                    }
                    
                    // For a default value such as "C:\x\AcroRd32.exe" "%1", splitting on the
                    // quote-space-quote sequence leaves "C:\x\AcroRd32.exe, and the closing quote
                    // is added back to give a quoted executable path.
                    String[] values = key.getValue("").getStringValue().split("\" \"");
                    String adobeExe = values[0] + "\"";
					
					Application.logger.log(Level.INFO
							,"Opening adobe with:" + adobeExe);
                    
					Application.logger.log(Level.INFO,"printing as pdf on" + System.getProperty("os.name", "").trim());
                    // This fills the report and caches the result, so a later print would reuse
                    // this fill.
                    JasperPrint jp = getJasperPrint();
					
                    String separator = File.separator; 
                    String tempDir = System.getProperty("java.io.tmpdir");
                    // The PDF is named after the report in the temp directory, so exporting the
                    // same report again writes to the same file.
                    String fileName = tempDir + separator + jp.getName() + ".pdf";
					Application.logger.log(Level.INFO,"saving file to:" + fileName);
                    JasperExportManager.exportReportToPdfFile(jp, fileName);
                    
                    String osName = System.getProperty("os.name");
                    // Windows 95 and 98 go through command.com with a single command string; later
                    // versions use cmd.exe with separate arguments.
                    if(osName.equals("Windows 95") || osName.equals("Windows 98")) {
                        Runtime.getRuntime().exec( "command.com /C start " + adobeExe + "   " + fileName);
                    } else {
                    	//We should be under NT/2000 or XP
						Application.logger.log(Level.INFO
								,"executing command: cmd.exe /C start \"\" " + adobeExe + " \"" + fileName + "\"");
                    	// The empty quoted argument is needed because start takes its first quoted
                    	// argument as a window title; without it, the quoted executable path would
                    	// be used as the title.
                    	Runtime.getRuntime().exec(new String[] {"cmd.exe", "/C", "start", "\"\"", adobeExe, "\"" + fileName + "\""});
                    	// Pauses the calling thread for 1.5 seconds after launching, before
                    	// success is logged and reported.
                    	Thread.sleep(1500);
						Application.logger.log(Level.INFO,"done");
                    }
                    return true;
                }
                Application.logger.log(Level.WARNING,"Couldn't find " + current + "\\lib\\jRegistryKey.dll");
                return false;
            }
        } catch (Exception ex) {
            Application.logger.log(Level.WARNING,"Could not open the report in adobe reader", ex);
        }
        return false;        
    }
    
    public void actionPerformed(ActionEvent e) {
        // These command strings must match those given to the buttons in getPrintButton and
        // getCloseButton.
        if (e.getActionCommand().equals(CLOSE_COMMAND)) {
            dispose();
        } else if (e.getActionCommand().equals(PRINT_COMMAND)) {
            try {
                // The true argument shows the platform print dialog first; the cached fill is
                // printed without querying again.
                JasperPrintManager.printReport(getJasperPrint(), true);
            } catch (Exception e1) {
                Application.logger.log(Level.SEVERE,"Printing Error", e1);
                // The error is reported with this dialog as its parent, then the stack trace is
                // printed as well.
                ErrorMessage.showMessage(this,e1.getMessage(),"Printing Error",true);
                e1.printStackTrace();
            }
        }
    }

    /**
     * This method initializes this
     *  
     */
    private void initialize() throws JRException, JDOMException {
        this.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
        this.setSize(750, 755);
        this.setContentPane(getJContentPane());
        this.setLocationByPlatform(true);
        // Modality is set here, before init calls setVisible, so that showing the dialog blocks.
        this.setModal(true);
    }

    /**
     * This method initializes jContentPane
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getJContentPane() throws JRException, JDOMException {
        // Built only once; later calls return the same panel.
        if (jContentPane == null) {
            GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
            GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
            GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
            jContentPane = new JPanel();
            jContentPane.setLayout(new GridBagLayout());
            gridBagConstraints1.gridx = 0;
            gridBagConstraints1.gridy = 0;
            gridBagConstraints1.fill = GridBagConstraints.BOTH;
            gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
            gridBagConstraints1.weightx = 1.0D;
            // The preview in row 0 is the only cell with weights, so it takes all extra space when
            // the dialog is resized; the buttons only stretch horizontally.
            gridBagConstraints1.weighty = 1.0D;
            gridBagConstraints2.gridx = 0;
            gridBagConstraints2.gridy = 1;
            gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints2.insets = new Insets(5, 5, 5, 5);
            gridBagConstraints3.gridx = 0;
            // Row 2 is empty, so the Close button sits directly under Print.
            gridBagConstraints3.gridy = 3;
            gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints3.insets = new Insets(5, 5, 5, 5);
            jContentPane.add(getPreviewPanel(), gridBagConstraints1);
            jContentPane.add(getPrintButton(), gridBagConstraints2);
            jContentPane.add(getCloseButton(), gridBagConstraints3);
        }
        return jContentPane;
    }

    private JPanel getPreviewPanel() throws JRException, JDOMException {
        if (previewPanel == null) {
            // Creating the preview is the point where the dialog path fills the report.
            previewPanel = new JRViewer(getJasperPrint());            
        }
        return previewPanel;
    }
    
    private JasperPrint getJasperPrint() throws JRException, JDOMException{
        if(jasperPrint == null){
            // The main view shows a wait cursor while the report is filled; the finally block
            // restores the default cursor even if filling throws.
            Application.getApplication().getMainView().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            try {
            // Exactly one source must be set: when neither or both are set, neither branch runs
            // and jasperPrint stays null, so null is returned and the next call tries again.
            if(databaseConnection != null && document == null){
                jasperPrint = JasperFillManager.fillReport(reportStream,reportParameters,databaseConnection);
            }else if(databaseConnection == null && document != null){
                try{
                    // DOMOutputter turns the JDOM document into a W3C DOM, which JRXmlDataSource
                    // reads with initialXPath as its select expression.
                    jasperPrint = JasperFillManager.fillReport(reportStream,reportParameters,new JRXmlDataSource(new DOMOutputter().output(document),initialXPath));
                }catch(NullPointerException ex){
                    // The inputs are logged so a null among them can be identified, and the
                    // exception is then rethrown unchanged.
                    Application.logger.log(Level.SEVERE,"reportStream:" + reportStream + " reportParameters:" + reportParameters + " document" + document);
                    throw ex;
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
            // This value equals PRINT_COMMAND, which is what actionPerformed compares against.
            printButton.setActionCommand("print");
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
            // This value equals CLOSE_COMMAND; actionPerformed disposes the dialog when it sees
            // it.
            closeButton.setActionCommand("close");
            closeButton.addActionListener(this);
        }
        return closeButton;
    }
}
