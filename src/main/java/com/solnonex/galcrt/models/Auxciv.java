/*
 * Holds the column values of one GALCRT record in nullable wrapper fields, each exposed through a
 * getter/setter pair. Every getter carries the same three annotations: @Column, @Equal and
 * @ToStringInclude. Every setter calls the inherited setModified(true) before storing its
 * argument, so any write marks the object as changed. getServiceName ties each instance to the
 * GALCRT service.
 */
package com.solnonex.galcrt.models;

import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.service.Service;

/**
 * This table annotation sets requiresKeyGeneration to false, while Auxcrm and Coment set it to
 * true; all three set nillableColumns to false.
 */
@Table (nillableColumns=false, requiresKeyGeneration=false)
public class Auxciv extends AnnotationValidator{

	// Every field uses a wrapper type (Long, Double or String), so each one reads as null until
	// its setter is called; code that unboxes a getter result into a primitive has to allow for
	// that.
	private Long auxyer;
	private String auxtyp;
	private Long auxseq;
	private Long auxcmp;
	private Long auxcnt;
	private Long auxdsn;
	private String auxltp;
	private Long auxlit;
	private String auxttp;
	private Long auxtlt;
	private Long auxcmt;
	private Long auxamc;
	private Long auxdst;
	private Long auxdsp;
	private Double auxjdg;
	private Double auxcst;
	private Double auxaty;
	private Double auxmsc;
	private Long  auxmdt;
	private Long  auxsdt;
	private Long  auxcdt;
	private Long  auxudt;
	private String auxusr;

	@Column
	@Equal
	@ToStringInclude
	public Long getAuxamc() {
		return auxamc;
	}
	// The modified flag is raised unconditionally, even when the new value equals the old one or
	// is null, and it is raised before the field changes.
	public void setAuxamc(Long auxamc) {
		setModified(true);
		this.auxamc = auxamc;
	}
	// A new property has to follow this same shape to match the rest: the three annotations go on
	// the getter, not on the field, and the setter calls setModified(true).
	@Column
	@Equal
	@ToStringInclude
	public Double getAuxaty() {
		return auxaty;
	}
	public void setAuxaty(Double auxaty) {
		setModified(true);
		this.auxaty = auxaty;
	}
	@Column
	@Equal
	@ToStringInclude
	public Long getAuxcdt() {
		return auxcdt;
	}
	public void setAuxcdt(Long auxcdt) {
		setModified(true);
		this.auxcdt = auxcdt;
	}
	@Column
	@Equal
	@ToStringInclude
	public Long getAuxcmp() {
		return auxcmp;
	}
	public void setAuxcmp(Long auxcmp) {
		setModified(true);
		this.auxcmp = auxcmp;
	}
	@Column
	@Equal
	@ToStringInclude
	public Long getAuxcmt() {
		return auxcmt;
	}
	public void setAuxcmt(Long auxcmt) {
		setModified(true);
		this.auxcmt = auxcmt;
	}
	@Column
	@Equal
	@ToStringInclude
	public Long getAuxcnt() {
		return auxcnt;
	}
	public void setAuxcnt(Long auxcnt) {
		setModified(true);
		this.auxcnt = auxcnt;
	}
	
	@Column
	@Equal
	@ToStringInclude
	public Double getAuxcst() {
		return auxcst;
	}
	public void setAuxcst(Double auxcst) {
		setModified(true);
		this.auxcst = auxcst;
	}
	
	@Column
	@Equal
	@ToStringInclude
	public Long getAuxdsn() {
		return auxdsn;
	}
	public void setAuxdsn(Long auxdsn) {
		setModified(true);
		this.auxdsn = auxdsn;
	}
	@Column
	@Equal
	@ToStringInclude
	public Long getAuxdsp() {
		return auxdsp;
	}
	public void setAuxdsp(Long auxdsp) {
		setModified(true);
		this.auxdsp = auxdsp;
	}
	@Column
	@Equal
	@ToStringInclude
	public Long getAuxdst() {
		return auxdst;
	}
	public void setAuxdst(Long auxdst) {
		setModified(true);
		this.auxdst = auxdst;
	}
	// auxjdg, auxcst, auxaty and auxmsc are the Double properties; every other numeric property in
	// this class is a Long.
	@Column
	@Equal
	@ToStringInclude
	public Double getAuxjdg() {
		return auxjdg;
	}
	public void setAuxjdg(Double auxjdg) {
		setModified(true);
		this.auxjdg = auxjdg;
	}
	@Column
	@Equal
	@ToStringInclude
	public Long getAuxlit() {
		return auxlit;
	}
	public void setAuxlit(Long auxlit) {
		setModified(true);
		this.auxlit = auxlit;
	}
	@Column
	@Equal
	@ToStringInclude
	public String getAuxltp() {
		return auxltp;
	}
	public void setAuxltp(String auxltp) {
		setModified(true);
		this.auxltp = auxltp;
	}
	@Column
	@Equal
	@ToStringInclude
	public Long getAuxmdt() {
		return auxmdt;
	}
	public void setAuxmdt(Long auxmdt) {
		setModified(true);
		this.auxmdt = auxmdt;
	}
	@Column
	@Equal
	@ToStringInclude
	public Double getAuxmsc() {
		return auxmsc;
	}
	public void setAuxmsc(Double auxmsc) {
		setModified(true);
		this.auxmsc = auxmsc;
	}
	@Column
	@Equal
	@ToStringInclude
	public Long getAuxsdt() {
		return auxsdt;
	}
	public void setAuxsdt(Long auxsdt) {
		setModified(true);
		this.auxsdt = auxsdt;
	}
	@Column
	@Equal
	@ToStringInclude
	public Long getAuxseq() {
		return auxseq;
	}
	public void setAuxseq(Long auxseq) {
		setModified(true);
		this.auxseq = auxseq;
	}
	@Column
	@Equal
	@ToStringInclude
	public Long getAuxtlt() {
		return auxtlt;
	}
	public void setAuxtlt(Long auxtlt) {
		setModified(true);
		this.auxtlt = auxtlt;
	}
	@Column
	@Equal
	@ToStringInclude
	public String getAuxttp() {
		return auxttp;
	}
	public void setAuxttp(String auxttp) {
		setModified(true);
		this.auxttp = auxttp;
	}
	@Column
	@Equal
	@ToStringInclude
	public String getAuxtyp() {
		return auxtyp;
	}
	public void setAuxtyp(String auxtyp) {
		setModified(true);
		this.auxtyp = auxtyp;
	}
	@Column
	@Equal
	@ToStringInclude
	public Long getAuxudt() {
		return auxudt;
	}
	public void setAuxudt(Long auxudt) {
		setModified(true);
		this.auxudt = auxudt;
	}
	@Column
	@Equal
	@ToStringInclude
	public String getAuxusr() {
		return auxusr;
	}
	public void setAuxusr(String auxusr) {
		setModified(true);
		this.auxusr = auxusr;
	}
	@Column
	@Equal
	@ToStringInclude
	public Long getAuxyer() {
		return auxyer;
	}
	// Like every setter here, it applies no range or null check, so any Long, null included, is
	// stored as given.
	public void setAuxyer(Long auxyer) {
		setModified(true);
		this.auxyer = auxyer;
	}
	// Returns the GALCRT constant for every instance, whatever the field values are.
	@Override
	public Service.ServiceNameEnumeration getServiceName() {
		return Service.ServiceNameEnumeration.GALCRT;
	}
}
