package com.solnonex.evidencetracking.event;

import com.solnonex.configuration.Application;
import com.solnonex.evidencetracking.evidence.Evidence;

import java.util.logging.Level;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/**
 * This class supports exporting the evidence of a CaseEvent into a Jasper Report.
 */
public class CaseEventReceiptDataSource implements JRDataSource {
    private CaseEvent caseEvent;

    // -1 because next (Called before any getValues) increments it
    private int currentEvidenceVectorPosition = -1;

    public CaseEventReceiptDataSource(CaseEvent caseEvent) {
        this.caseEvent = caseEvent;
    }

    /**
     * Moves to the next evidence item and returns false once past the last one. With no evidence,
     * the first call already returns false.
     */
    public boolean next() throws JRException {
        currentEvidenceVectorPosition++;
        if (currentEvidenceVectorPosition >= caseEvent.getEvidenceVector()
                .size()) {
            return false;
        } // end if
        return true;
    } // end method

    /**
     * Looks up a public no-argument method named after the field and calls it. Names with a '.'
     * after the first character go to Evidence, using the part after that '.', and all others go
     * to CaseEvent, using the whole name.
     */
    public Object getFieldValue(JRField field) throws JRException {
        Evidence evidence = caseEvent.getEvidenceVector()
                .get(currentEvidenceVectorPosition);
        // A leading '.' gives index 0, so such a name is looked up on CaseEvent.
        if (field.getName().indexOf('.') > 0) {
            try {
                return Evidence.class.getMethod(field.getName().substring(
                        field.getName().indexOf('.') + 1),
                        (Class[]) null)
                        .invoke(evidence, (Object[]) null);
            } catch (Exception e) {
                // A reflection failure is logged and the field is reported as null instead of
                // stopping the report.
                Application.logger.log(Level.SEVERE, "Exception", e);
                return null;
            }
        } else {
            try {
                return CaseEvent.class.getMethod(field.getName(),
                        (Class[]) null).invoke(caseEvent, (Object[]) null);
            } catch (Exception e) {
                Application.logger.log(Level.SEVERE, "Exception", e);
                return null;
            }
        } // end if
    }
} // end class
