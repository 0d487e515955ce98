/*
 * OfcAdr maps one row of the "ofcadr" table to a mutable model whose two key fields, ofcAgn and
 * ofcOno, identify the row. Static helpers pass a filled-in instance to SqlAnnotationProcessor
 * together with the GALCRT DatabaseService and cast what comes back. Each setter calls
 * setModified(true) before storing its value. @Validate on the two key getters names errors that
 * must exist in OfcAdrErrors. The same two keys build the cache key.
 */
package com.solnonex.galcrt;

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
 * errorEnumeration points validation at OfcAdrErrors, so each errorName string below must match
 * one of its constants; the table disallows null columns and turns key generation off.
 */
@Validateable(errorEnumeration=
	OfcAdrErrors.class)
@Table(
		name="ofcadr",
		nillableColumns=false,
		requiresKeyGeneration=false)
public class OfcAdr extends AnnotationValidator implements Cacheable {
	/**
	 * Every field starts at 0, 0L or an empty string, so getters never return null unless a setter
	 * was given null.
	 */
	Integer ofcAgn = 0;
	Integer ofcOno = 0;
	String ofcNam = "";
	String ofcSt1 = "";
	String ofcSt2 = "";
	String ofcCty = "";
	String ofcSta = "";
	Integer ofcZip = 0;
	Long ofcPhn = 0L;
	Integer ofcDob = 0;
	String ofcSex = "";
	String ofcRac = "";
	String ofcEml = "";
	Integer ofcUdt = 0;
	String ofcUsr = "";
	
	/**
	 * The caller's model is the only input besides the GALCRT DatabaseService looked up from
	 * Application; the result is cast to OfcAdr, so it must be that type.
	 */
	public static OfcAdr getOfcAdr(OfcAdr model) throws Exception {
		return (OfcAdr) SqlAnnotationProcessor.getResult(
				model,
				((DatabaseService)Application.getApplication().getService(
						Service.ServiceNameEnumeration.GALCRT)));
	}

	/**
	 * Works like getOfcAdr but returns a Vector; the unchecked cast means a wrong element type
	 * only fails when an element is read.
	 */
	public static Vector<OfcAdr> getOfcAdrVector(OfcAdr model) throws Exception {
		return (Vector<OfcAdr>) SqlAnnotationProcessor.getResultVector(
				model,
				((DatabaseService)Application.getApplication().getService(
						Service.ServiceNameEnumeration.GALCRT)));
	}
	
	/**
	 * First of the two key columns; its errorName INVALID_OFCAGN matches the OfcAdrErrors constant
	 * of the same name.
	 */
	@Column(
			isKey=true)
	@Validate(
			notDefault=true,
			errorName="INVALID_OFCAGN")
	public final Integer getOfcAgn() {
		return ofcAgn;
	}

	/**
	 * Every setter here is final and calls setModified(true) first, so even storing the value the
	 * field already holds marks the model.
	 */
	public final void setOfcAgn(Integer ofcAgn) {
		setModified(true);
		this.ofcAgn = ofcAgn;
	}

	@Column
	public final String getOfcCty() {
		return ofcCty;
	}

	public final void setOfcCty(String ofcCty) {
		setModified(true);
		this.ofcCty = ofcCty;
	}

	@Column
	public final Integer getOfcDob() {
		return ofcDob;
	}

	public final void setOfcDob(Integer ofcDob) {
		setModified(true);
		this.ofcDob = ofcDob;
	}

	@Column
	public final String getOfcEml() {
		return ofcEml;
	}

	public final void setOfcEml(String ofcEml) {
		setModified(true);
		this.ofcEml = ofcEml;
	}

	@Column
	public final String getOfcNam() {
		return ofcNam;
	}

	public final void setOfcNam(String ofcNam) {
		setModified(true);
		this.ofcNam = ofcNam;
	}

	/**
	 * Second key column, paired with ofcAgn in getCacheKey; its error is INVALID_OFCONO.
	 */
	@Column(
			isKey=true)
	@Validate(
			notDefault=true,
			errorName="INVALID_OFCONO")
	public final Integer getOfcOno() {
		return ofcOno;
	}

	public final void setOfcOno(Integer ofcOno) {
		setModified(true);
		this.ofcOno = ofcOno;
	}

	@Column
	public final Long getOfcPhn() {
		return ofcPhn;
	}

	public final void setOfcPhn(Long ofcPhn) {
		setModified(true);
		this.ofcPhn = ofcPhn;
	}

	@Column
	public final String getOfcRac() {
		return ofcRac;
	}

	public final void setOfcRac(String ofcRac) {
		setModified(true);
		this.ofcRac = ofcRac;
	}

	@Column
	public final String getOfcSex() {
		return ofcSex;
	}

	public final void setOfcSex(String ofcSex) {
		setModified(true);
		this.ofcSex = ofcSex;
	}

	@Column
	public final String getOfcSt1() {
		return ofcSt1;
	}

	public final void setOfcSt1(String ofcSt1) {
		setModified(true);
		this.ofcSt1 = ofcSt1;
	}

	@Column
	public final String getOfcSt2() {
		return ofcSt2;
	}

	public final void setOfcSt2(String ofcSt2) {
		setModified(true);
		this.ofcSt2 = ofcSt2;
	}

	@Column
	public final String getOfcSta() {
		return ofcSta;
	}

	public final void setOfcSta(String ofcSta) {
		setModified(true);
		this.ofcSta = ofcSta;
	}

	@Column
	public final Integer getOfcUdt() {
		return ofcUdt;
	}

	public final void setOfcUdt(Integer ofcUdt) {
		setModified(true);
		this.ofcUdt = ofcUdt;
	}

	@Column
	public final String getOfcUsr() {
		return ofcUsr;
	}

	public final void setOfcUsr(String ofcUsr) {
		setModified(true);
		this.ofcUsr = ofcUsr;
	}

	@Column
	public final Integer getOfcZip() {
		return ofcZip;
	}

	public final void setOfcZip(Integer ofcZip) {
		setModified(true);
		this.ofcZip = ofcZip;
	}
	
	/**
	 * Only the key fields and ofcNam are shown; agn 12, ono 3, nam X gives OfcAdr['ofcagn = '12'
	 * ofcono = '3' ofcnam = 'X'].
	 */
	public String toString() {
		return "OfcAdr['ofcagn = '" + ofcAgn + "' ofcono = '" + ofcOno + "' ofcnam = '" + ofcNam + "']";
	}

	/**
	 * The empty string forces string concatenation rather than Integer addition: agn 12 and ono
	 * 345 give "12345", not 357.
	 */
	public String getCacheKey() {
		return ofcAgn + "" + ofcOno;
	}

	/**
	 * This is the same service name the static helpers use to find their DatabaseService.
	 */
	public Service.ServiceNameEnumeration getServiceName() {
		return Service.ServiceNameEnumeration.GALCRT;
	}
}
