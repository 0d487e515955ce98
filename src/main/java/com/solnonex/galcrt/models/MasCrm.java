/*
 * Maps one row of the mascrm table to a bean whose getters serve both as SQL columns (@Column) and
 * XML attributes (@XmlAttribute), and whose @Validate rules check values by pattern, by XPath
 * predicate and by lookup against other model classes. Every setter raises the modified flag
 * inherited from Master before storing its value. The danger-flag pair converts between a boolean
 * and the masdngflg string through BooleanHelpers. The two getMasCrmVector methods hand a MasCrm
 * instance and the GALCRT DatabaseService to SqlAnnotationProcessor and return the resulting
 * Vector of rows.
 */
package com.solnonex.galcrt.models;

import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.SqlAnnotationProcessor;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.Validate;
import com.solnonex.annotations.validation.Validateable;
import com.solnonex.annotations.xml.XmlAttribute;
import com.solnonex.configuration.Application;
import com.solnonex.galcrt.DriversLicense;
import com.solnonex.galcrt.models.helpers.BooleanHelpers;
import com.solnonex.service.DatabaseService;
import com.solnonex.service.Service;

import java.util.Vector;

/**
 * The table needs key generation and does not allow nillable columns; validation failures are
 * reported through the Master.MasterErrors enumeration.
 */
@Table(name="mascrm", requiresKeyGeneration=true, nillableColumns=false)
@Validateable(errorEnumeration=Master.MasterErrors.class)
public class MasCrm extends Master {

// MASSA	Char (205)	-- Street Address
// MASSAR	Dec (8, 0)	-- Street Range
// MASSEX	Char (1)	-- Sex
// MASRAC	Char (1)	-- Race
// MASHTF	UBinary (4)	-- Height feet
// MASHTI	UBinary (4)	-- Height inches
// MASWGT	UDec (4, 0)-- Weight
// MASEYE	Char (1)	-- EyeColor
// MASDLS	Char (9)	-- Drivers License State
// MASDLN	Char (25)	-- Drivers License Number
// MASPAG	UDec (5, 0)-- PATC - Age
// MASAGN	UDec (5, 0)-- PATC - Agency ID
// MASAO	UDec (5, 0)-- Arresting Officer ID
// MASDCN	Char (9)	-- UCR (DR number)
// MASBAM	Dec (11, 2)-- Breath Alcohol Level
// MASCDL	Char (1)	-- Commerical Drivers License (CDL)
// MASCMV	Char (1)	-- Commercial Motor Vehicle (CMV)
// MASHMV	Char (2)	-- Hazardous Materials Endorsement
// MASVYR	UDec (4, 0)-- Vehicle Year
// MASVMK	Char (30)	-- Vehicle Make
// MASPYR	UDec (4, 0)-- Plate Year
// MASPS	Char (2)	-- Plate State
// MASPLT	Char (12)	-- Plate Number
// MASSPD	UDec (5, 0)-- Speed
// MASRDT	UDec (4, 0)-- Route designator
// MASBT1	UDec (5, 0)-- Bus.Type - Local Criminal Hist.
// MASBT2	UDec (5, 0)-- Bus.Type - Warrants
// MASCNT	UDec (5, 0)-- Number of Rows in MASCHG
// MASADR	Char (50)	-- Other Address, comments
// MASDNGFLG	Char (1)	-- Danger Flag

	@XmlAttribute
	@Column(name="masadr")
	public final String getMasadr() {
		return masadr;
	}
	/**
	 * Each setter sets modified to true before assigning, even if the new value equals the old
	 * one, so callers that check the inherited flag see any set call as a change.
	 */
	public final void setMasadr(String masadr) {
		modified = true;
		this.masadr = masadr;
	}

	/**
	 * The XPath guard requires both masadt and masagn to be above zero; the lookup then matches
	 * AryAgn.agnNum against masagn, so a zero agency number falls outside the guard.
	 */
	@XmlAttribute
	@Column
	@Validate(errorName="INVALID_MASAGN_ERROR", xpath={"/*[@masadt > 0 and @masagn > 0]"}, constrainingClass=AryAgn.class, constraingFieldsInClass="agnNum=masagn")
	public final Integer getMasagn() {
		return masagn;
	}
	public final void setMasagn(Integer masagn) {
		modified = true;
		this.masagn = masagn;
	}

	/**
	 * The officer lookup is composite: OfcAdr must match both ofcOno=masao and ofcAgn=masagn.
	 * Changing masagn can therefore make a previously valid masao fail its check.
	 */
	@XmlAttribute
	@Column
	@Validate(errorName="INVALID_MASAO_ERROR", xpath={"/*[@masadt > 0 and @masagn > 0]"}, constrainingClass=OfcAdr.class, constraingFieldsInClass={"ofcOno=masao", "ofcAgn=masagn"})
	public final Integer getMasao() {
		return masao;
	}
	public final void setMasao(Integer masao) {
		modified = true;
		this.masao = masao;
	}

	@XmlAttribute
	@Column
	public final Float getMasbam() {
		return masbam;
	}
	public final void setMasbam(Float masbam) {
		modified = true;
		this.masbam = masbam;
	}

	/**
	 * The XPath admits only the codes 1, 4 or 6, and the value must also exist as btpCod in
	 * AryBtp. For example, 4 passes the predicate while 2 does not.
	 */
	@XmlAttribute
	@Column
	@Validate(errorName="INVALID_MASBT1_ERROR", xpath={"/*[@masbt1 = 1 or @masbt1 = 4 or @masbt1 = 6]"}, constrainingClass=AryBtp.class, constraingFieldsInClass={"btpCod=masbt1"})
	public final Integer getMasbt1() {
		return masbt1;
	}
	public final void setMasbt1(Integer masbt1) {
		modified = true;
		this.masbt1 = masbt1;
	}

	/**
	 * This is the reverse of masbt1: 4 and 6 are excluded by the predicate, and any other code
	 * must still be found as btpCod in AryBtp.
	 */
	@Column
	@XmlAttribute
	@Validate(errorName="INVALID_MASBT2_ERROR", xpath={"/*[@masbt2 != 4 and @masbt2 != 6]"}, constrainingClass=AryBtp.class, constraingFieldsInClass={"btpCod=masbt2"})
	public final Integer getMasbt2() {
		return masbt2;
	}
	public final void setMasbt2(Integer masbt2) {
		modified = true;
		this.masbt2 = masbt2;
	}

	/**
	 * The pattern accepts only the empty string, "Y" or "N". Lowercase "y" fails, and so does
	 * "YN", because both alternatives are anchored.
	 */
	@XmlAttribute
	@Column
	@Validate(errorName="INVALID_MASCDL_ERROR", pattern="(^$|^[YN]$)")
	public final String getMascdl() {
		return mascdl;
	}
	public final void setMascdl(String mascdl) {
		modified = true;
		this.mascdl = mascdl;
	}

	@XmlAttribute
	@Column
	@Validate(errorName="INVALID_MASCMV_ERROR", pattern="(^$|^[YN]$)")
	public final String getMascmv() {
		return mascmv;
	}
	public final void setMascmv(String mascmv) {
		modified = true;
		this.mascmv = mascmv;
	}

	@XmlAttribute
	@Column
	public final Integer getMascnt() {
		return mascnt;
	}
	public final void setMascnt(Integer mascnt) {
		modified = true;
		this.mascnt = mascnt;
	}

	/**
	 * Holds one to nine uppercase letters or digits, and the rule applies only under the masadt >
	 * 0 predicate. For example, "AB123" matches, while a ten-character value or one with lowercase
	 * letters does not.
	 */
	@XmlAttribute
	@Column
	@Validate(errorName="INVALID_MASDCN_ERROR", pattern="[A-Z0-9]{1,9}", xpath={"/*[@masadt > 0]"})
	public final String getMasdcn() {
		return masdcn;
	}
	public final void setMasdcn(String masdcn) {
		modified = true;
		this.masdcn = masdcn;
	}

	/**
	 * The five XPath predicates require masdls, massex, masdob, masdln and masnam all to be
	 * present. Each "field##split##regex" entry applies its regex to the named field: masdln must
	 * be one to twenty-five uppercase letters or digits, and masnam must be "LAST, FIRST[
	 * MIDDLE...]", as in "DOE, JANE". DriversLicense is then checked with sex, dateOfBirth, name
	 * and driversLicenseNumber taken from this record.
	 */
	@XmlAttribute
	@Column
	@Validate(errorName="INVALID_MASDLN_ERROR", 
			xpath={"/*[@masdls != \'\']", "/*[@massex != \'\' ]", "/*[ @masdob != 0 ]", "/*[ @masdln != '' ]", "/*[ @masnam != '' ]"}, 
			pattern={"masdln##split##[A-Z0-9]{1,25}",
                     "masnam##split##([A-Z0-9'-]+), ((?! )[A-Z0-9-']+)( (?! )([A-Z0-9-']*))*"},
			constrainingClass=DriversLicense.class,
			constraingFieldsInClass={"sex=massex", "dateOfBirth=masdob", "name=masnam", "driversLicenseNumber=masdln"})
	public final String getMasdln() {
		return masdln;
	}
	public final void setMasdln(String masdln) {
		modified = true;
		this.masdln = masdln;
	}

	@XmlAttribute
	@Column
	@Validate(errorName="")
	public final String getMasdls() {
		return masdls;
	}
	public final void setMasdls(String masdls) {
		modified = true;
		this.masdls = masdls;
	}

	@XmlAttribute
	@Column
	public final Integer getMaseye() {
		return maseye;
	}
	public final void setMaseye(Integer maseye) {
		modified = true;
		this.maseye = maseye;
	}

	@XmlAttribute
	@Column
	public final String getMashmv() {
		return mashmv;
	}
	public final void setMashmv(String mashmv) {
		modified = true;
		this.mashmv = mashmv;
	}

	@XmlAttribute
	@Column
	public final Integer getMashtf() {
		return mashtf;
	}
	public final void setMashtf(Integer mashtf) {
		modified = true;
		this.mashtf = mashtf;
	}

	@XmlAttribute
	@Column
	public final Integer getMashti() {
		return mashti;
	}
	public final void setMashti(Integer mashti) {
		modified = true;
		this.mashti = mashti;
	}

	@XmlAttribute
	@Column
	public final Integer getMaspag() {
		return maspag;
	}
	public final void setMaspag(Integer maspag) {
		modified = true;
		this.maspag = maspag;
	}

	@XmlAttribute
	@Column
	public final String getMasplt() {
		return masplt;
	}
	public final void setMasplt(String masplt) {
		modified = true;
		this.masplt = masplt;
	}

	@XmlAttribute
	@Column
	public final String getMasps() {
		return masps;
	}
	public final void setMasps(String masps) {
		modified = true;
		this.masps = masps;
	}

	@XmlAttribute
	@Column
	public final Integer getMaspyr() {
		return maspyr;
	}
	public final void setMaspyr(Integer maspyr) {
		modified = true;
		this.maspyr = maspyr;
	}

	@XmlAttribute
	@Column
	public final String getMasrac() {
		return masrac;
	}
	public final void setMasrac(String masrac) {
		modified = true;
		this.masrac = masrac;
	}

	@XmlAttribute
	@Column
	public final Integer getMasrdt() {
		return masrdt;
	}
	public final void setMasrdt(Integer masrdt) {
		modified = true;
		this.masrdt = masrdt;
	}

	@XmlAttribute
	@Column
	public final String getMassa() {
		return massa;
	}
	public final void setMassa(String massa) {
		modified = true;
		this.massa = massa;
	}

	@XmlAttribute
	@Column
	public final Integer getMassar() {
		return massar;
	}
	public final void setMassar(Integer massar) {
		modified = true;
		this.massar = massar;
	}

	@XmlAttribute
	@Column
	@Validate(errorName="")
	public final String getMassex() {
		return massex;
	}
	public final void setMassex(String massex) {
		modified = true;
		this.massex = massex;
	}

	@XmlAttribute
	@Column
	public final Integer getMasspd() {
		return masspd;
	}
	public final void setMasspd(Integer masspd) {
		modified = true;
		this.masspd = masspd;
	}

	@XmlAttribute
	@Column
	public final String getMasvmk() {
		return masvmk;
	}
	public final void setMasvmk(String masvmk) {
		modified = true;
		this.masvmk = masvmk;
	}

	@XmlAttribute
	@Column
	public final Integer getMasvyr() {
		return masvyr;
	}
	public final void setMasvyr(Integer masvyr) {
		modified = true;
		this.masvyr = masvyr;
	}

	@XmlAttribute
	@Column
	public final Integer getMaswgt() {
		return maswgt;
	}
	public final void setMaswgt(Integer maswgt) {
		modified = true;
		this.maswgt = maswgt;
	}

	/**
	 * Uses the same empty-or-Y/N pattern as mascdl; the boolean view below reads and writes this
	 * string.
	 */
	@XmlAttribute
	@Column
	@Validate(errorName="INVALID_MASDNGFLG_ERROR", pattern="(^$|^[YN]$)")
	public final String getMasdngflg() {
		return masdngflg;
	}
	public final void setMasdngflg(String masdngflg) {
		modified = true;
		this.masdngflg = masdngflg;
	}

	/**
	 * Converts masdngflg through BooleanHelpers.booleanFromString, passing DANGER_FLAG_DEFAULT
	 * (false) as the fallback value for that conversion.
	 */
	public final boolean getDangerFlag() {
		return BooleanHelpers.booleanFromString(getMasdngflg(), DANGER_FLAG_DEFAULT);
	}
	/**
	 * Goes through setMasdngflg rather than assigning the field, so modified is raised and the
	 * stored string comes from BooleanHelpers.booleanToString.
	 */
	public final void setDangerFlag(boolean isDanger) {
		setMasdngflg(BooleanHelpers.booleanToString(isDanger));
	}

	// Attributes
	private static final boolean DANGER_FLAG_DEFAULT = false;

	/**
	 * Every column field starts as an empty string or zero rather than null, so a new instance
	 * already holds a value for each non-nillable column.
	 */
	private String    massa        = "";
	private Integer   massar       = 0;
	private String    massex       = "";
	private String    masrac       = "";
	private Integer   mashtf       = 0;
	private Integer   mashti       = 0;
	private Integer   maswgt       = 0;
	private Integer   maseye       = 0;
	private String    masdls       = "";
	private String    masdln       = "";
	private Integer   maspag       = 0;
	private Integer   masagn       = 0;
	private Integer   masao        = 0;
	private String    masdcn       = "";
	/**
	 * Kept as a Float even though the column is decimal, so values with two decimal places may not
	 * be represented exactly.
	 */
	private Float     masbam       =  0.0F;
	private String    mascdl       = "";
	private String    mascmv       = "";
	private String    mashmv       = "";
	private Integer   masvyr       = 0;
	private String    masvmk       = "";
	private Integer   maspyr       = 0;
	private String    masps        = "";
	private String    masplt       = "";
	private Integer   masspd       = 0;
	private Integer   masrdt       = 0;
	private Integer   masbt1       = 0;
	private Integer   masbt2       = 0;
	private Integer   mascnt       = 0;
	private String    masadr       = "";
	private String    masdngflg    = "";

	/**
	 * Passes the given instance and the GALCRT DatabaseService, fetched from the Application
	 * service registry, to SqlAnnotationProcessor.getResultVector. Any exception from the lookup
	 * or the query goes to the caller.
	 */
	public static Vector<MasCrm> getMasCrmVector(MasCrm mascrm) throws Exception {
		return SqlAnnotationProcessor.getResultVector(mascrm, (DatabaseService)Application.getApplication().getService(Service.ServiceNameEnumeration.GALCRT));
	}

	/**
	 * Delegates to the static overload with this instance, so the same annotations and current
	 * field values drive the query.
	 */
	public Vector <MasCrm> getMasCrmVector() throws Exception {
		return MasCrm.getMasCrmVector(this);
	}

}
