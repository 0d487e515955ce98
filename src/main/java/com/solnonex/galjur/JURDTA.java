/*
 * Holds one row of the JURDTA table as boxed fields, each read and written through a getter and
 * setter pair, with the Column annotation on every getter giving that column's name. Each setter
 * stores its argument and then raises the modified flag inherited from AnnotationValidator. The
 * one key column, JURSEQ, can be set directly or filled by generateKey. That method looks up a
 * service through getServiceName, asks the table for one more than its largest key and stores the
 * result through setJURSEQ.
 */
package com.solnonex.galjur;

import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.annotations.validation.Validateable;
import com.solnonex.annotations.xml.XmlAttribute;
import com.solnonex.configuration.Application;
import com.solnonex.service.DatabaseService;
import com.solnonex.service.Service;

import java.sql.ResultSet;
import java.sql.Statement;

/**
 * The persistent class for the JURDTA database table.
 *
 */
@Table(name = "JURDTA", requiresKeyGeneration = true)
@Validateable(errorEnumeration = JURDTA.errors.class)
public class JURDTA extends AnnotationValidator {
	/**
	 * This enumeration has no constants, so the Validateable annotation on the class points
	 * validation at an enumeration that names no error codes.
	 */
	public static enum errors {
	}

	/**
	 * JURSEQ is the only key column; generateKey shows how a new value is chosen.
	 */
	private Integer intJURSEQ;
	/**
	 * Every field here uses a wrapper type rather than a primitive, so a column that was never set
	 * holds null instead of 0 or an empty string. A caller that unboxes a getter's result into an
	 * int or long must check for null first.
	 */
	private String strJURNAMLST;
	private String strJURNAMFST;
	private String strJURNAMMID;
	private String strJURNAMTTL;
	private String strJURSTR;
	private String strJURCTY;
	private String strJURSTA;
	/**
	 * An Integer field holds values only from -2,147,483,648 to 2,147,483,647, and this one and
	 * the other Integer fields share that range. Only the Long fields can carry wider numbers.
	 */
	private Integer intJURZIP;
	/**
	 * The values typed Long, here and in lngJURDLN, can go past Integer's maximum of
	 * 2,147,483,647; a ten-digit value such as 9,999,999,999 needs the wider type.
	 */
	private Long lngJURHOMPHN;
	private Long lngJURWRKPHN;
	/**
	 * This field is an Integer, unlike the Long phone fields on either side of it, so it keeps the
	 * narrower range.
	 */
	private Integer intJURWRKEXT;
	private Long lngJURCELPHN;
	private String strJUREMLADR;
	private Integer intJURBDT;
	private String strJURSEX;
	private Integer intJURSSN;
	private String strJURRCE;
	private Integer intJURIDT;
	private Integer intJURQDT;
	private Integer intJURDDT;
	private Integer intJURSTS;
	private String strJURPNL;
	private Integer intJURSDT;
	private Integer intJURCAL;
	private Integer intJURMIL;
	private Integer intJURRPT;
	private Integer intJURTRI;
	private Integer intJUROCP;
	private String strJUREMP;
	private String strJURMAR;
	private Integer intJURKID;
	private String strJURSPONAM;
	private Integer intJURSPOOCP;
	private String strJURSPOEMP;
	private String strJURPIF;
	private String strJURPIA;
	private String strJURSUT;
	private String strJURPOL;
	private Integer intJURSTY;
	private Integer intJURNOT;
	private String strJURDLC;
	private Long lngJURDLN;
	private Integer intJURVTRNBR;
	private String strJURVTRSBE;
	private Integer intJURTYP;
	private Integer intJURPMTCND;
	private String strJURCMT;
	private Integer intJURUDT;
	private String strJURUSR;
	/**
	 * This field is declared last, but its getter and setter sit between the JURCELPHN and
	 * JUREMLADR accessors. Field order and accessor order are independent in Java.
	 */
	private String strJURTXTAUT;


	/**
	 * isKey marks JURSEQ as the key column; for a new row its value comes from generateKey.
	 */
	@ToStringInclude
	@XmlAttribute
	@Column(name = "JURSEQ", isKey = true)
	public Integer getJURSEQ() {
		// This returns null on a fresh record until setJURSEQ or generateKey has run, so unboxing
		// the result into an int at that point throws NullPointerException.
		return this.intJURSEQ;
	}

	/**
	 * No check is made here. Null, a negative number or a key another row already uses is stored
	 * as given and still marks the record modified.
	 */
	public void setJURSEQ(Integer intJURSEQ) {
		this.intJURSEQ = intJURSEQ;
		// Every setter in this class ends with setModified(true), even when the new value equals
		// the old one, so any set call flags the record as changed.
		setModified(true);
	}

	/**
	 * The field declarations carry no annotations, and each column's mapping sits on its getter.
	 * Adding a column therefore takes a field, a getter with the same three annotations and a
	 * setter that ends with setModified(true).
	 */
	@ToStringInclude
	@XmlAttribute
	@Column(name = "JURNAMLST")
	public String getJURNAMLST() {
		return this.strJURNAMLST;
	}

	public void setJURNAMLST(String strJURNAMLST) {
		this.strJURNAMLST = strJURNAMLST;
		setModified(true);
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name = "JURNAMFST")
	public String getJURNAMFST() {
		return this.strJURNAMFST;
	}

	public void setJURNAMFST(String strJURNAMFST) {
		this.strJURNAMFST = strJURNAMFST;
		setModified(true);
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name = "JURNAMMID")
	public String getJURNAMMID() {
		return this.strJURNAMMID;
	}

	public void setJURNAMMID(String strJURNAMMID) {
		this.strJURNAMMID = strJURNAMMID;
		setModified(true);
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name = "JURNAMTTL")
	public String getJURNAMTTL() {
		return this.strJURNAMTTL;
	}

	public void setJURNAMTTL(String strJURNAMTTL) {
		this.strJURNAMTTL = strJURNAMTTL;
		setModified(true);
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name = "JURSTR")
	public String getJURSTR() {
		return this.strJURSTR;
	}

	public void setJURSTR(String strJURSTR) {
		this.strJURSTR = strJURSTR;
		setModified(true);
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name = "JURCTY")
	public String getJURCTY() {
		return this.strJURCTY;
	}

	public void setJURCTY(String strJURCTY) {
		this.strJURCTY = strJURCTY;
		setModified(true);
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name = "JURSTA")
	public String getJURSTA() {
		return this.strJURSTA;
	}

	public void setJURSTA(String strJURSTA) {
		this.strJURSTA = strJURSTA;
		setModified(true);
	}

	/**
	 * Because this value is numeric, it keeps no leading zeros. A value typed as 02134 is stored
	 * and returned as 2134.
	 */
	@ToStringInclude
	@XmlAttribute
	@Column(name = "JURZIP")
	public Integer getJURZIP() {
		return this.intJURZIP;
	}

	public void setJURZIP(Integer intJURZIP) {
		this.intJURZIP = intJURZIP;
		setModified(true);
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name = "JURHOMPHN")
	public Long getJURHOMPHN() {
		return this.lngJURHOMPHN;
	}

	/**
	 * This parameter is a Long, so an int argument such as 5551234 will not compile without an L
	 * suffix or a cast. Java does not widen and box in one step, and an Integer argument is
	 * rejected too.
	 */
	public void setJURHOMPHN(Long lngJURHOMPHN) {
		this.lngJURHOMPHN = lngJURHOMPHN;
		setModified(true);
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name = "JURWRKPHN")
	public Long getJURWRKPHN() {
		return this.lngJURWRKPHN;
	}

	public void setJURWRKPHN(Long lngJURWRKPHN) {
		this.lngJURWRKPHN = lngJURWRKPHN;
		setModified(true);
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name = "JURWRKEXT")
	public Integer getJURWRKEXT() {
		return this.intJURWRKEXT;
	}

	public void setJURWRKEXT(Integer intJURWRKEXT) {
		this.intJURWRKEXT = intJURWRKEXT;
		setModified(true);
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name = "JURCELPHN")
	public Long getJURCELPHN() {
		return this.lngJURCELPHN;
	}

	public void setJURCELPHN(Long lngJURCELPHN) {
		this.lngJURCELPHN = lngJURCELPHN;
		setModified(true);
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name = "JURTXTAUT")
	public String getJURTXTAUT() {
		return strJURTXTAUT;
	}

	/**
	 * The parameter name differs from the field, which is why the assignment needs no this.
	 * prefix. If the parameter were renamed to strJURTXTAUT, the line would assign the parameter
	 * to itself and leave the field unchanged, unless this. were added.
	 */
	public void setJURTXTAUT(String jURTXTAUT) {
		strJURTXTAUT = jURTXTAUT;
		setModified(true);
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name = "JUREMLADR")
	public String getJUREMLADR() {
		return this.strJUREMLADR;
	}

	public void setJUREMLADR(String strJUREMLADR) {
		this.strJUREMLADR = strJUREMLADR;
		setModified(true);
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name = "JURBDT")
	public Integer getJURBDT() {
		return this.intJURBDT;
	}

	public void setJURBDT(Integer intJURBDT) {
		this.intJURBDT = intJURBDT;
		setModified(true);
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name = "JURSEX")
	public String getJURSEX() {
		return this.strJURSEX;
	}

	public void setJURSEX(String strJURSEX) {
		this.strJURSEX = strJURSEX;
		setModified(true);
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name = "JURSSN")
	public Integer getJURSSN() {
		return this.intJURSSN;
	}

	public void setJURSSN(Integer intJURSSN) {
		this.intJURSSN = intJURSSN;
		setModified(true);
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name = "JURRCE")
	public String getJURRCE() {
		return this.strJURRCE;
	}

	public void setJURRCE(String strJURRCE) {
		this.strJURRCE = strJURRCE;
		setModified(true);
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name = "JURIDT")
	public Integer getJURIDT() {
		return this.intJURIDT;
	}

	public void setJURIDT(Integer intJURIDT) {
		this.intJURIDT = intJURIDT;
		setModified(true);
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name = "JURQDT")
	public Integer getJURQDT() {
		return this.intJURQDT;
	}

	public void setJURQDT(Integer intJURQDT) {
		this.intJURQDT = intJURQDT;
		setModified(true);
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name = "JURDDT")
	public Integer getJURDDT() {
		return this.intJURDDT;
	}

	public void setJURDDT(Integer intJURDDT) {
		this.intJURDDT = intJURDDT;
		setModified(true);
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name = "JURSTS")
	public Integer getJURSTS() {
		return this.intJURSTS;
	}

	public void setJURSTS(Integer intJURSTS) {
		this.intJURSTS = intJURSTS;
		setModified(true);
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name = "JURPNL")
	public String getJURPNL() {
		return this.strJURPNL;
	}

	public void setJURPNL(String strJURPNL) {
		this.strJURPNL = strJURPNL;
		setModified(true);
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name = "JURSDT")
	public Integer getJURSDT() {
		return this.intJURSDT;
	}

	public void setJURSDT(Integer intJURSDT) {
		this.intJURSDT = intJURSDT;
		setModified(true);
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name = "JURCAL")
	public Integer getJURCAL() {
		return this.intJURCAL;
	}

	public void setJURCAL(Integer intJURCAL) {
		this.intJURCAL = intJURCAL;
		setModified(true);
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name = "JURMIL")
	public Integer getJURMIL() {
		return this.intJURMIL;
	}

	public void setJURMIL(Integer intJURMIL) {
		this.intJURMIL = intJURMIL;
		setModified(true);
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name = "JURRPT")
	public Integer getJURRPT() {
		return this.intJURRPT;
	}

	public void setJURRPT(Integer intJURRPT) {
		this.intJURRPT = intJURRPT;
		setModified(true);
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name = "JURTRI")
	public Integer getJURTRI() {
		return this.intJURTRI;
	}

	public void setJURTRI(Integer intJURTRI) {
		this.intJURTRI = intJURTRI;
		setModified(true);
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name = "JUROCP")
	public Integer getJUROCP() {
		return this.intJUROCP;
	}

	public void setJUROCP(Integer intJUROCP) {
		this.intJUROCP = intJUROCP;
		setModified(true);
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name = "JUREMP")
	public String getJUREMP() {
		return this.strJUREMP;
	}

	public void setJUREMP(String strJUREMP) {
		this.strJUREMP = strJUREMP;
		setModified(true);
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name = "JURMAR")
	public String getJURMAR() {
		return this.strJURMAR;
	}

	public void setJURMAR(String strJURMAR) {
		this.strJURMAR = strJURMAR;
		setModified(true);
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name = "JURKID")
	public Integer getJURKID() {
		return this.intJURKID;
	}

	public void setJURKID(Integer intJURKID) {
		this.intJURKID = intJURKID;
		setModified(true);
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name = "JURSPONAM")
	public String getJURSPONAM() {
		return this.strJURSPONAM;
	}

	public void setJURSPONAM(String strJURSPONAM) {
		this.strJURSPONAM = strJURSPONAM;
		setModified(true);
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name = "JURSPOOCP")
	public Integer getJURSPOOCP() {
		return this.intJURSPOOCP;
	}

	public void setJURSPOOCP(Integer intJURSPOOCP) {
		this.intJURSPOOCP = intJURSPOOCP;
		setModified(true);
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name = "JURSPOEMP")
	public String getJURSPOEMP() {
		return this.strJURSPOEMP;
	}

	public void setJURSPOEMP(String strJURSPOEMP) {
		this.strJURSPOEMP = strJURSPOEMP;
		setModified(true);
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name = "JURPIF")
	public String getJURPIF() {
		return this.strJURPIF;
	}

	public void setJURPIF(String strJURPIF) {
		this.strJURPIF = strJURPIF;
		setModified(true);
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name = "JURPIA")
	public String getJURPIA() {
		return this.strJURPIA;
	}

	public void setJURPIA(String strJURPIA) {
		this.strJURPIA = strJURPIA;
		setModified(true);
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name = "JURSUT")
	public String getJURSUT() {
		return this.strJURSUT;
	}

	public void setJURSUT(String strJURSUT) {
		this.strJURSUT = strJURSUT;
		setModified(true);
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name = "JURPOL")
	public String getJURPOL() {
		return this.strJURPOL;
	}

	public void setJURPOL(String strJURPOL) {
		this.strJURPOL = strJURPOL;
		setModified(true);
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name = "JURSTY")
	public Integer getJURSTY() {
		return this.intJURSTY;
	}

	public void setJURSTY(Integer intJURSTY) {
		this.intJURSTY = intJURSTY;
		setModified(true);
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name = "JURNOT")
	public Integer getJURNOT() {
		return this.intJURNOT;
	}

	public void setJURNOT(Integer intJURNOT) {
		this.intJURNOT = intJURNOT;
		setModified(true);
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name = "JURDLC")
	public String getJURDLC() {
		return this.strJURDLC;
	}

	public void setJURDLC(String strJURDLC) {
		this.strJURDLC = strJURDLC;
		setModified(true);
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name = "JURDLN")
	public Long getJURDLN() {
		return this.lngJURDLN;
	}

	public void setJURDLN(Long lngJURDLN) {
		this.lngJURDLN = lngJURDLN;
		setModified(true);
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name = "JURVTRNBR")
	public Integer getJURVTRNBR() {
		return this.intJURVTRNBR;
	}

	public void setJURVTRNBR(Integer intJURVTRNBR) {
		this.intJURVTRNBR = intJURVTRNBR;
		setModified(true);
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name = "JURVTRSBE")
	public String getJURVTRSBE() {
		return this.strJURVTRSBE;
	}

	public void setJURVTRSBE(String strJURVTRSBE) {
		this.strJURVTRSBE = strJURVTRSBE;
		setModified(true);
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name = "JURTYP")
	public Integer getJURTYP() {
		return this.intJURTYP;
	}

	public void setJURTYP(Integer intJURTYP) {
		this.intJURTYP = intJURTYP;
		setModified(true);
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name = "JURPMTCND")
	public Integer getJURPMTCND() {
		return this.intJURPMTCND;
	}

	public void setJURPMTCND(Integer intJURPMTCND) {
		this.intJURPMTCND = intJURPMTCND;
		setModified(true);
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name = "JURCMT")
	public String getJURCMT() {
		return this.strJURCMT;
	}

	public void setJURCMT(String strJURCMT) {
		this.strJURCMT = strJURCMT;
		setModified(true);
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name = "JURUDT")
	public Integer getJURUDT() {
		return this.intJURUDT;
	}

	public void setJURUDT(Integer intJURUDT) {
		this.intJURUDT = intJURUDT;
		setModified(true);
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name = "JURUSR")
	public String getJURUSR() {
		return this.strJURUSR;
	}

	/**
	 * Like every other setter here, this replaces the stored value outright. No trimming, length
	 * check or null check is done before the record is marked modified.
	 */
	public void setJURUSR(String strJURUSR) {
		this.strJURUSR = strJURUSR;
		setModified(true);
	}

	/**
	 * Names the service whose database connection generateKey uses. The key query also names
	 * GALJUR as the schema.
	 */
	public Service.ServiceNameEnumeration getServiceName() {
		// generateKey casts the service found under this name to DatabaseService. If Application
		// returns some other kind of service for GALJUR, that cast throws ClassCastException
		// before any query runs.
		return Service.ServiceNameEnumeration.GALJUR;
	}

	/**
	 * Picks the next key as one more than the largest JURSEQ in the table. If the highest stored
	 * value is 41, the new key is 42. On an empty table Max returns null, IfNull turns it into 0,
	 * and the key is 1. Gaps below the current maximum are not filled.
	 */
	public void generateKey() throws Exception {
		// try-with-resources closes the Statement on every exit path, including a thrown
		// SQLException. Closing a Statement also closes its ResultSet. The connection obtained
		// from the service stays open after this method.
		try (Statement stmGENKEY = ((DatabaseService) Application.getApplication().getService(getServiceName())).getConnection().createStatement()) {
			// The column alias JURSEQ is the label that getInt reads two lines below, so the two
			// names must stay the same. getInt returns a primitive int, which autoboxes to the
			// Integer that setJURSEQ takes. IfNull keeps the value from ever being SQL NULL, so
			// the 0 that getInt returns for a NULL does not arise. If the stored keys are 3, 7 and
			// 12, Max gives 12 and the new key is 13.
			ResultSet rsGENKEY = stmGENKEY.executeQuery("Select IfNull(Max(JURSEQ),0) + 1 As JURSEQ From GALJUR.JURDTA");
			// An aggregate query without GROUP BY returns one row even on an empty table, so this
			// branch is expected to run. If it did not, JURSEQ would keep its earlier value.
			if (rsGENKEY.next()) {
				// Going through the setter also marks the record modified.
				setJURSEQ(rsGENKEY.getInt("JURSEQ"));
			}
		}
	}

}
