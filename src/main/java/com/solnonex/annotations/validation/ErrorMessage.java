/*
 * Holds one validation failure in three fields and offers static helpers that show error dialogs.
 * Both showMessage variants can call dumpErrors first. dumpErrors takes the dump document from
 * DumpFileController, serializes it, zips it in memory and writes the archive to disk before the
 * modal dialog appears. Equality and toString are handed to annotation processors that read the
 * annotated getters, while hashCode combines the same three values directly.
 */
package com.solnonex.annotations.validation;

import com.solnonex.annotations.StringAnnotationProcessor;
import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.equality.EqualityProcessor;
import com.solnonex.annotations.xml.XmlAttribute;
import com.solnonex.components.ScreenConstants;
import com.solnonex.configuration.Application;
import com.solnonex.logdump.DumpFileController;

import java.awt.Component;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.logging.Level;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JOptionPane;

import org.jdom.Document;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * One validation failure: the error enum, the displayed message and the reason. Equality and
 * toString use the three annotated getters.
 */
public class ErrorMessage {
    private Enum errorEnum;
    private String message;
    private String reason;
    
    /**
     * With createDumpFile, a dump archive is written to the working directory first, and a request
     * to send it is appended to the message.
     */
    public static void showMessage(Component parent, String message, String title, boolean createDumpFile){
        if(createDumpFile){
            dumpErrors();
            // The note is added once dumpErrors returns, whether or not the archive was actually
            // written.
            message += "\nPlease send the dump file to ExampleCorp.";
        }
        // The dialog is modal, so this call blocks the calling thread until the user dismisses it.
        JOptionPane.showMessageDialog(parent, message, title, JOptionPane.ERROR_MESSAGE);
    }
    
    /**
     * Pretty-prints the dump document into a single dumpfile.xml entry of an in-memory zip, then
     * writes it as dumpfile-<compact date-time>.zip. Any failure is printed, and the dialog is
     * still shown.
     */
    private static void dumpErrors() {
        DumpFileController dumpFileController = new DumpFileController();
        try {
            Document dumpDocument = dumpFileController.createDumpFile();                                            
            XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // The XML is rendered to a byte buffer first, so that it can be written whole as the
            // content of the single zip entry.
            outputter.output(dumpDocument, byteArrayOutputStream);
            
            ByteArrayOutputStream byteArrayOutputStream2 = new ByteArrayOutputStream();
            ZipOutputStream zipOutputStream = new ZipOutputStream(byteArrayOutputStream2);
            ZipEntry zipEntry = new ZipEntry("dumpfile.xml");
            zipOutputStream.putNextEntry(zipEntry);
            zipOutputStream.write(byteArrayOutputStream.toByteArray());
            // Closing the zip stream writes the final entry data and the central directory;
            // reading byteArrayOutputStream2 before this would give an incomplete archive.
            zipOutputStream.close();
            
            // The path is relative, so the archive lands in the process working directory under a
            // name derived from the current time.
            FileOutputStream fileOutputStream = new FileOutputStream("dumpfile-" + ScreenConstants.compactDateTimeFormat.format(new Date()) + ".zip");
            try {
                fileOutputStream.write(byteArrayOutputStream2.toByteArray());
            } finally {
                // The finally block releases the file handle even when the write throws, and the
                // exception still reaches the outer catch.
                fileOutputStream.close();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
    
    /**
     * Always writes a dump file before showing the generic error dialog.
     */
    public static void showMessage(Component parent){
        dumpErrors();
        JOptionPane.showMessageDialog(parent, "The application has encountered an unexpected error.\nPlease send the dump file to ExampleCorp.", "Unexpected Error!", JOptionPane.ERROR_MESSAGE);
    }
    
    /**
     * setError and setErrorEnum set the same field.
     */
    public void setError(Enum errorEnum){
        this.errorEnum = errorEnum;
    }
    
    @Equal
    @ToStringInclude
    @XmlAttribute
    public Enum getErrorEnum(){
        return this.errorEnum;
    }
    
    public void setErrorEnum(Enum errorEnum){
        this.errorEnum = errorEnum;
    }
    
    public void setMessage(String message){
        this.message = message;
    }
    
    @Equal
    @ToStringInclude
    @XmlAttribute
    public String getMessage(){
        return this.message;
    }
    
    public void setReason(String reason){
        this.reason = reason;
    }
    
    @Equal
    @ToStringInclude
    @XmlAttribute
    public String getReason(){
        return this.reason;
    }
    
    @Override
    public boolean equals(Object obj) {
        try{
            return EqualityProcessor.equals(this,obj);
        }
        catch(Exception e){
            Application.logger.log(Level.SEVERE,"Could not check equality of class "+this.getClass().getName(), e);
            // Any processor failure is logged at SEVERE and then surfaces as an unchecked
            // exception, so callers never get a false result from a failed comparison.
            throw new RuntimeException();
        }
    }
    
    @Override
    public int hashCode() {
        // A null field contributes 0 and each step multiplies by 31. For example, with an enum
        // hash h and both strings null, the result is 31 * (31 * h) = 961 * h; with all three
        // fields null it is 0.
        int result = getErrorEnum() == null ? 0 : getErrorEnum().hashCode();
        result = 31 * result + (getMessage() == null ? 0 : getMessage().hashCode());
        return 31 * result + (getReason() == null ? 0 : getReason().hashCode());
    }
    
    @Override
    public String toString() {
        return StringAnnotationProcessor.processToStringAnnotations(this);
    }

}
