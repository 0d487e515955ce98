/*
 * Recsht maps a table row of 17 fields to a model whose getters are all annotated for column
 * mapping, equality and toString output. getRecshtVector passes a filled-in instance to
 * SqlAnnotationProcessor with the GALCRT DatabaseService and casts the result to a Vector of
 * Recsht. Setters call setModified(true) before storing their value. getCaseNumber joins year,
 * type and sequence into one string.
 */
package com.solnonex.galcrt;

import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.SqlAnnotationProcessor;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.configuration.Application;
import com.solnonex.service.DatabaseService;
import com.solnonex.service.Service;

import java.util.Vector;

/**
 * Unlike OfcAdr, key generation is turned on and no getter is marked isKey.
 */
@Table(
		nillableColumns=false,
		requiresKeyGeneration=true)
public class Recsht extends AnnotationValidator {

	/**
	 * Every field starts as null; getCaseNumber writes a null as the text "null".
	 */
	private Long recyer;
	private String rectyp;
	private Long recseq;
	private String recltp;
	private Long reclit;
	private Long reclnm;
	private Long recldt;
	private String recjdg;
	private String reccr;
	private String reclin;
	private String recaud;
	private String recetp;
	private String recaut;
	private Long recres;
	private String recrsv;
	private String recusr;
	private Long recudt;

	/**
	 * The caller's model is the only query input; the unchecked cast to Vector<Recsht> fails only
	 * when an element of another type is read.
	 */
	public static Vector<Recsht> getRecshtVector(Recsht model) throws Exception {
		return (Vector<Recsht>) SqlAnnotationProcessor.getResultVector(
				model,
				((DatabaseService)Application.getApplication().getService(
						Service.ServiceNameEnumeration.GALCRT)));
	}
	
	@Column
	@Equal
	@ToStringInclude
	public String getRecaud() {
		return recaud;
	}

	/**
	 * As in the other models, every setter calls setModified(true) before assigning, even when the
	 * value is unchanged.
	 */
	public void setRecaud(String recaud) {
		setModified(true);
		this.recaud = recaud;
	}

	@Column
	@Equal
	@ToStringInclude
	public String getRecaut() {
		return recaut;
	}

	public void setRecaut(String recaut) {
		setModified(true);
		this.recaut = recaut;
	}

	@Column
	@Equal
	@ToStringInclude
	public String getReccr() {
		return reccr;
	}

	public void setReccr(String reccr) {
		setModified(true);
		this.reccr = reccr;
	}

	@Column
	@Equal
	@ToStringInclude
	public String getRecetp() {
		return recetp;
	}

	public void setRecetp(String recetp) {
		setModified(true);
		this.recetp = recetp;
	}

	@Column
	@Equal
	@ToStringInclude
	public String getRecjdg() {
		return recjdg;
	}

	public void setRecjdg(String recjdg) {
		setModified(true);
		this.recjdg = recjdg;
	}

	@Column
	@Equal
	@ToStringInclude
	public Long getRecldt() {
		return recldt;
	}

	public void setRecldt(Long recldt) {
		setModified(true);
		this.recldt = recldt;
	}

	@Column
	@Equal
	@ToStringInclude
	public String getReclin() {
		return reclin;
	}

	public void setReclin(String reclin) {
		setModified(true);
		this.reclin = reclin;
	}

	@Column
	@Equal
	@ToStringInclude
	public Long getReclit() {
		return reclit;
	}

	public void setReclit(Long reclit) {
		setModified(true);
		this.reclit = reclit;
	}

	@Column
	@Equal
	@ToStringInclude
	public Long getReclnm() {
		return reclnm;
	}

	public void setReclnm(Long reclnm) {
		setModified(true);
		this.reclnm = reclnm;
	}

	@Column
	@Equal
	@ToStringInclude
	public String getRecltp() {
		return recltp;
	}

	public void setRecltp(String recltp) {
		setModified(true);
		this.recltp = recltp;
	}

	@Column
	@Equal
	@ToStringInclude
	public Long getRecres() {
		return recres;
	}

	public void setRecres(Long recres) {
		setModified(true);
		this.recres = recres;
	}

	@Column
	@Equal
	@ToStringInclude
	public String getRecrsv() {
		return recrsv;
	}

	public void setRecrsv(String recrsv) {
		setModified(true);
		this.recrsv = recrsv;
	}

	@Column
	@Equal
	@ToStringInclude
	public Long getRecseq() {
		return recseq;
	}

	public void setRecseq(Long recseq) {
		setModified(true);
		this.recseq = recseq;
	}

	@Column
	@Equal
	@ToStringInclude
	public String getRectyp() {
		return rectyp;
	}

	public void setRectyp(String rectyp) {
		setModified(true);
		this.rectyp = rectyp;
	}

	@Column
	@Equal
	@ToStringInclude
	public Long getRecudt() {
		return recudt;
	}

	public void setRecudt(Long recudt) {
		setModified(true);
		this.recudt = recudt;
	}

	@Column
	@Equal
	@ToStringInclude
	public String getRecusr() {
		return recusr;
	}

	public void setRecusr(String recusr) {
		setModified(true);
		this.recusr = recusr;
	}

	@Column
	@Equal
	@ToStringInclude
	public Long getRecyer() {
		return recyer;
	}

	public void setRecyer(Long recyer) {
		setModified(true);
		this.recyer = recyer;
	}

	/**
	 * GALCRT matches the service that getRecshtVector looks up.
	 */
	@Override
	public Service.ServiceNameEnumeration getServiceName() {
		return Service.ServiceNameEnumeration.GALCRT;
	}
	
	/**
	 * Because rectyp is a String, + concatenates instead of adding, with no padding or separator:
	 * year 21, type CR, sequence 305 give "21CR305", and an unset sequence gives "21CRnull".
	 */
	public String getCaseNumber() {
		return recyer + rectyp + recseq;
	}
}
