/*
 * Ofntab is a read-only model of 22 nullable-typed fields for one offense-table row, each exposed
 * through a getter annotated @Column, @Equal and @ToStringInclude. The annotation framework in
 * AnnotationModel reads these annotations to map columns and to build equality and string output.
 * Setters call setModified(true) before storing their value. The table annotation forbids update,
 * insert and delete, and isValid throws, so this class is only meant to be read. Unlike the other
 * models here, it has no static fetch helper.
 */
package com.solnonex.galcrt;

import com.solnonex.annotations.AnnotationModel;
import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidationException;
import com.solnonex.service.Service;

/**
 * No name is given, unlike OfcAdr's "ofcadr", and all three write operations are disallowed along
 * with key generation.
 */
@Table(
		nillableColumns=false,
		requiresKeyGeneration=false,
		updateAllowed=false,
		insertAllowed=false,
		deleteAllowed=false)
public class Ofntab extends AnnotationModel {

	/**
	 * All fields start as null; numeric columns use Long except ofnvno, which is a Double.
	 */
	private String ofndat;
	private Double ofnvno;
	private Long ofnkey;
	private String ofnadd;
	private String ofnvil;
	private String ofncls;
	private String ofnchg;
	private Long ofneff;
	private Long ofnrpl;
	private String ofnmap;
	private String ofnsos;
	private String ofnboi;
	private String ofntyp;
	private String ofnrem;
	private String ofnobs;
	private Long ofnlst;
	private Long ofnsfx;
	private Long ofnsrt;
	private Long ofnchp;
	private Long ofnact;
	private String ofnsec;
	private Long ofnrev;
	
	/**
	 * Every getter in this class carries the same three annotations, so all 22 columns take part
	 * in mapping, equality and toString.
	 */
	@Column
	@Equal
	@ToStringInclude
	public Long getOfnact() {
		return ofnact;
	}
	
	/**
	 * Setters still mark the model modified even though the table forbids writes.
	 */
	public void setOfnact(Long ofnact) {
		setModified(true);
		this.ofnact = ofnact;
	}
	
	@Column
	@Equal
	@ToStringInclude
	public String getOfnadd() {
		return ofnadd;
	}
	
	public void setOfnadd(String ofnadd) {
		setModified(true);
		this.ofnadd = ofnadd;
	}
	
	@Column
	@Equal
	@ToStringInclude
	public String getOfnboi() {
		return ofnboi;
	}
	
	public void setOfnboi(String ofnboi) {
		setModified(true);
		this.ofnboi = ofnboi;
	}
	
	@Column
	@Equal
	@ToStringInclude
	public String getOfnchg() {
		return ofnchg;
	}
	
	public void setOfnchg(String ofnchg) {
		setModified(true);
		this.ofnchg = ofnchg;
	}
	
	@Column
	@Equal
	@ToStringInclude
	public Long getOfnchp() {
		return ofnchp;
	}
	
	public void setOfnchp(Long ofnchp) {
		setModified(true);
		this.ofnchp = ofnchp;
	}
	
	@Column
	@Equal
	@ToStringInclude
	public String getOfncls() {
		return ofncls;
	}
	
	public void setOfncls(String ofncls) {
		setModified(true);
		this.ofncls = ofncls;
	}
	
	@Column
	@Equal
	@ToStringInclude
	public String getOfndat() {
		return ofndat;
	}
	
	public void setOfndat(String ofndat) {
		setModified(true);
		this.ofndat = ofndat;
	}
	
	@Column
	@Equal
	@ToStringInclude
	public Long getOfneff() {
		return ofneff;
	}
	
	public void setOfneff(Long ofneff) {
		setModified(true);
		this.ofneff = ofneff;
	}
	
	@Column
	@Equal
	@ToStringInclude
	public Long getOfnkey() {
		return ofnkey;
	}
	
	public void setOfnkey(Long ofnkey) {
		setModified(true);
		this.ofnkey = ofnkey;
	}
	
	@Column
	@Equal
	@ToStringInclude
	public Long getOfnlst() {
		return ofnlst;
	}
	
	public void setOfnlst(Long ofnlst) {
		setModified(true);
		this.ofnlst = ofnlst;
	}
	
	@Column
	@Equal
	@ToStringInclude
	public String getOfnmap() {
		return ofnmap;
	}
	
	public void setOfnmap(String ofnmap) {
		setModified(true);
		this.ofnmap = ofnmap;
	}
	
	@Column
	@Equal
	@ToStringInclude
	public String getOfnobs() {
		return ofnobs;
	}
	
	public void setOfnobs(String ofnobs) {
		setModified(true);
		this.ofnobs = ofnobs;
	}
	
	@Column
	@Equal
	@ToStringInclude
	public String getOfnrem() {
		return ofnrem;
	}
	
	public void setOfnrem(String ofnrem) {
		setModified(true);
		this.ofnrem = ofnrem;
	}
	
	@Column
	@Equal
	@ToStringInclude
	public Long getOfnrev() {
		return ofnrev;
	}
	
	public void setOfnrev(Long ofnrev) {
		setModified(true);
		this.ofnrev = ofnrev;
	}
	
	@Column
	@Equal
	@ToStringInclude
	public Long getOfnrpl() {
		return ofnrpl;
	}
	
	public void setOfnrpl(Long ofnrpl) {
		setModified(true);
		this.ofnrpl = ofnrpl;
	}
	
	@Column
	@Equal
	@ToStringInclude
	public String getOfnsec() {
		return ofnsec;
	}
	
	public void setOfnsec(String ofnsec) {
		setModified(true);
		this.ofnsec = ofnsec;
	}
	
	@Column
	@Equal
	@ToStringInclude
	public Long getOfnsfx() {
		return ofnsfx;
	}
	
	public void setOfnsfx(Long ofnsfx) {
		setModified(true);
		this.ofnsfx = ofnsfx;
	}
	
	@Column
	@Equal
	@ToStringInclude
	public String getOfnsos() {
		return ofnsos;
	}
	
	public void setOfnsos(String ofnsos) {
		setModified(true);
		this.ofnsos = ofnsos;
	}
	
	@Column
	@Equal
	@ToStringInclude
	public Long getOfnsrt() {
		return ofnsrt;
	}
	
	public void setOfnsrt(Long ofnsrt) {
		setModified(true);
		this.ofnsrt = ofnsrt;
	}
	
	@Column
	@Equal
	@ToStringInclude
	public String getOfntyp() {
		return ofntyp;
	}
	
	public void setOfntyp(String ofntyp) {
		setModified(true);
		this.ofntyp = ofntyp;
	}
	
	@Column
	@Equal
	@ToStringInclude
	public String getOfnvil() {
		return ofnvil;
	}
	
	public void setOfnvil(String ofnvil) {
		setModified(true);
		this.ofnvil = ofnvil;
	}
	
	@Column
	@Equal
	@ToStringInclude
	public Double getOfnvno() {
		return ofnvno;
	}
	
	public void setOfnvno(Double ofnvno) {
		setModified(true);
		this.ofnvno = ofnvno;
	}

	/**
	 * Returns the same GALCRT service name as OfcAdr and Recsht.
	 */
	@Override
	public Service.ServiceNameEnumeration getServiceName() {
		return Service.ServiceNameEnumeration.GALCRT;
	}

	/**
	 * Any call to isValid throws UnsupportedOperationException instead of returning a result, so
	 * validation of this model always fails with an exception.
	 */
	@Override
	public boolean isValid() throws AnnotationValidationException {
		throw new UnsupportedOperationException();
	}
}
