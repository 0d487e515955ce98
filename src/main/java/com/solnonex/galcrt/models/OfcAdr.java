package com.solnonex.galcrt.models;

import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.SqlAnnotationProcessor;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.annotations.validation.Validate;
import com.solnonex.annotations.validation.Validateable;
import com.solnonex.configuration.Application;
import com.solnonex.model.Cacheable;
import com.solnonex.service.DatabaseService;
import com.solnonex.service.Service;

import java.util.Vector;

/**
 * The keys ofcAgn and ofcOno are never generated, so callers must set both. notDefault rejects the
 * initial 0 in either.
 */
@Validateable(errorEnumeration=OfcAdrErrors.class)
@Table(name="ofcadr", nillableColumns=false, requiresKeyGeneration=false)
public class OfcAdr extends AnnotationValidator implements Cacheable {
	/**
	 * Non-null defaults, since the table allows no nillable columns.
	 */
	Integer ofcAgn =0;
	Integer ofcOno =0;
	String ofcNam ="";
	String ofcSt1 ="";
	String ofcSt2 ="";
	String ofcCty ="";
	String ofcSta ="";
	Integer ofcZip =0;
	Long ofcPhn = 0L;
	Integer ofcDob =0;
	String ofcSex ="";
	String ofcRac ="";
	String ofcEml ="";
	Integer ofcUdt= 0;
	String ofcUsr ="";

	/**
	 * Single-row lookup for the passed instance. getOfcAdrVector returns every match instead.
	 */
	@SuppressWarnings("unchecked")
	public static OfcAdr getOfcAdr(OfcAdr ofcAdr) throws Exception {
		return SqlAnnotationProcessor.getResult(ofcAdr,
				(DatabaseService) Application.getApplication().getService(Service.ServiceNameEnumeration.GALCRT));
	}
	
	@SuppressWarnings("unchecked")
	public static Vector<OfcAdr> getOfcAdrVector(OfcAdr ofcAdr) throws Exception {
		return SqlAnnotationProcessor.getResultVector(ofcAdr,
				(DatabaseService) Application.getApplication().getService(Service.ServiceNameEnumeration.GALCRT));
	}
	/**
	 * @return the ofcAgn
	 */
	@Column(isKey=true)
	@Validate(errorName="INVALID_OFCAGN", notDefault=true)
	public final Integer getOfcAgn() {
		return ofcAgn;
	}
	/**
	 * @param ofcAgn the ofcAgn to set
	 */
	public final void setOfcAgn(Integer ofcAgn) {
		// Each setter flags the record modified before storing the new value, even when it is
		// unchanged.
		setModified(true);
		this.ofcAgn = ofcAgn;
	}
	/**
	 * @return the ofcCty
	 */
	@Column
	public final String getOfcCty() {
		return ofcCty;
	}
	/**
	 * @param ofcCty the ofcCty to set
	 */
	public final void setOfcCty(String ofcCty) {
		setModified(true);
		this.ofcCty = ofcCty;
	}
	/**
	 * @return the ofcDob
	 */
	@Column
	public final Integer getOfcDob() {
		return ofcDob;
	}
	/**
	 * @param ofcDob the ofcDob to set
	 */
	public final void setOfcDob(Integer ofcDob) {
		setModified(true);
		this.ofcDob = ofcDob;
	}
	/**
	 * @return the ofcEml
	 */
	@Column
	public final String getOfcEml() {
		return ofcEml;
	}
	/**
	 * @param ofcEml the ofcEml to set
	 */
	public final void setOfcEml(String ofcEml) {
		setModified(true);
		this.ofcEml = ofcEml;
	}
	/**
	 * @return the ofcNam
	 */
	@Column
	public final String getOfcNam() {
		return ofcNam;
	}
	/**
	 * @param ofcNam the ofcNam to set
	 */
	public final void setOfcNam(String ofcNam) {
		setModified(true);
		this.ofcNam = ofcNam;
	}
	/**
	 * @return the ofcOno
	 */
	@Column(isKey=true)
	@Validate(errorName="INVALID_OFCONO", notDefault=true)
	public final Integer getOfcOno() {
		return ofcOno;
	}
	/**
	 * @param ofcOno the ofcOno to set
	 */
	public final void setOfcOno(Integer ofcOno) {
		setModified(true);
		this.ofcOno = ofcOno;
	}
	/**
	 * @return the ofcPhn
	 */
	@Column
	public final Long getOfcPhn() {
		return ofcPhn;
	}
	/**
	 * @param ofcPhn the ofcPhn to set
	 */
	public final void setOfcPhn(Long ofcPhn) {
		setModified(true);
		this.ofcPhn = ofcPhn;
	}
	/**
	 * @return the ofcRac
	 */
	@Column
	public final String getOfcRac() {
		return ofcRac;
	}
	/**
	 * @param ofcRac the ofcRac to set
	 */
	public final void setOfcRac(String ofcRac) {
		setModified(true);
		this.ofcRac = ofcRac;
	}
	/**
	 * @return the ofcSex
	 */
	@Column
	public final String getOfcSex() {
		return ofcSex;
	}
	/**
	 * @param ofcSex the ofcSex to set
	 */
	public final void setOfcSex(String ofcSex) {
		setModified(true);
		this.ofcSex = ofcSex;
	}
	/**
	 * @return the ofcSt1
	 */
	@Column
	public final String getOfcSt1() {
		return ofcSt1;
	}
	/**
	 * @param ofcSt1 the ofcSt1 to set
	 */
	public final void setOfcSt1(String ofcSt1) {
		setModified(true);
		this.ofcSt1 = ofcSt1;
	}
	/**
	 * @return the ofcSt2
	 */
	@Column
	public final String getOfcSt2() {
		return ofcSt2;
	}
	/**
	 * @param ofcSt2 the ofcSt2 to set
	 */
	public final void setOfcSt2(String ofcSt2) {
		setModified(true);
		this.ofcSt2 = ofcSt2;
	}
	/**
	 * @return the ofcSta
	 */
	@Column
	public final String getOfcSta() {
		return ofcSta;
	}
	/**
	 * @param ofcSta the ofcSta to set
	 */
	public final void setOfcSta(String ofcSta) {
		setModified(true);
		this.ofcSta = ofcSta;
	}
	/**
	 * @return the ofcUdt
	 */
	@Column
	public final Integer getOfcUdt() {
		return ofcUdt;
	}
	/**
	 * @param ofcUdt the ofcUdt to set
	 */
	public final void setOfcUdt(Integer ofcUdt) {
		setModified(true);
		this.ofcUdt = ofcUdt;
	}
	
	/**
	 * @return the ofcUsr
	 */
	@Column
	public final String getOfcUsr() {
		return ofcUsr;
	}
	/**
	 * @param ofcUsr the ofcUsr to set
	 */
	public final void setOfcUsr(String ofcUsr) {
		setModified(true);
		this.ofcUsr = ofcUsr;
	}
	/**
	 * @return the ofcZip
	 */
	@Column
	public final Integer getOfcZip() {
		return ofcZip;
	}
	/**
	 * @param ofcZip the ofcZip to set
	 */
	public final void setOfcZip(Integer ofcZip) {
		setModified(true);
		this.ofcZip = ofcZip;
	}
	
	@Override
	public String toString() {
		return "OfcAdr['ofcagn = '" + ofcAgn + "' ofcono = '" + ofcOno + "' ofcnam = '" + ofcNam + "']";
	}
	/* (non-Javadoc)
	 * @see com.solnonex.model.Cacheable#getCacheKey()
	 */
	public String getCacheKey() {
		// The cache identity joins the two key columns with no separator: agency 4 and number 17
		// give "417".
		return ofcAgn + "" + ofcOno;
	}
	/* (non-Javadoc)
	 * @see com.solnonex.model.Cacheable#getServiceName()
	 */
	public Service.ServiceNameEnumeration getServiceName() {
		// Records are read through the GALCRT database service, the same one the static lookups
		// use.
		return Service.ServiceNameEnumeration.GALCRT;
	}
}
