/*
 * Holds one record of eighteen properties, eleven Long and seven String, as a mutable bean that
 * extends AnnotationValidator and is tagged @Table with key generation required and non-nillable
 * columns. Each property pairs a private field with a getter carrying @Column, @Equal and
 * @ToStringInclude, and with a setter that calls setModified(true) before storing the value, so
 * any write through a setter leaves the object flagged as changed. Getters and setters follow
 * alphabetical property order, not field order. getServiceName ties the record to the GALCRT
 * service.
 */
package com.solnonex.galcrt;

import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.service.Service;

@Table(requiresKeyGeneration = true, nillableColumns = false)
public class Dspcrm extends AnnotationValidator {

	/**
	 * The fields are wrapper and String types with no initializer, so each getter on a fresh
	 * instance returns null until its setter runs.
	 */
	private String dsptyp;
	private Long dspseq;
	private String dspltp;
	private Long dsplit;
	private Long dspcnt;
	private Long dspcsq;
	private Long dspdno;
	private Long dspcod;
	private Long dspdtp;
	private Long dspcdt;
	private Long dspadt;
	private String dspsos;
	private String dsptrf;
	private String dspboi;
	private String dspmnd;
	private Long dspudt;
	private String dspusr;
	private Long dspyer;

	/**
	 * Every getter carries these same three annotations; a new property should keep the same shape
	 * of field, annotated getter and flagging setter so it is handled like the others.
	 */
	@Column
	@Equal
	@ToStringInclude
	public Long getDspadt() {
		return dspadt;
	}

	/**
	 * Flags the object modified on every call, even when the value is unchanged or null; no setter
	 * here checks its argument.
	 */
	public void setDspadt(Long dspadt) {
		setModified(true);
		this.dspadt = dspadt;
	}

	@Column
	@Equal
	@ToStringInclude
	public String getDspboi() {
		return dspboi;
	}

	public void setDspboi(String dspboi) {
		setModified(true);
		this.dspboi = dspboi;
	}

	@Column
	@Equal
	@ToStringInclude
	public Long getDspcdt() {
		return dspcdt;
	}

	public void setDspcdt(Long dspcdt) {
		setModified(true);
		this.dspcdt = dspcdt;
	}

	@Column
	@Equal
	@ToStringInclude
	public Long getDspcnt() {
		return dspcnt;
	}

	public void setDspcnt(Long dspcnt) {
		setModified(true);
		this.dspcnt = dspcnt;
	}

	@Column
	@Equal
	@ToStringInclude
	public Long getDspcod() {
		return dspcod;
	}

	public void setDspcod(Long dspcod) {
		setModified(true);
		this.dspcod = dspcod;
	}

	@Column
	@Equal
	@ToStringInclude
	public Long getDspcsq() {
		return dspcsq;
	}

	public void setDspcsq(Long dspcsq) {
		setModified(true);
		this.dspcsq = dspcsq;
	}

	@Column
	@Equal
	@ToStringInclude
	public Long getDspdno() {
		return dspdno;
	}

	public void setDspdno(Long dspdno) {
		setModified(true);
		this.dspdno = dspdno;
	}

	@Column
	@Equal
	@ToStringInclude
	public Long getDspdtp() {
		return dspdtp;
	}

	public void setDspdtp(Long dspdtp) {
		setModified(true);
		this.dspdtp = dspdtp;
	}

	@Column
	@Equal
	@ToStringInclude
	public Long getDsplit() {
		return dsplit;
	}

	public void setDsplit(Long dsplit) {
		setModified(true);
		this.dsplit = dsplit;
	}

	@Column
	@Equal
	@ToStringInclude
	public String getDspltp() {
		return dspltp;
	}

	public void setDspltp(String dspltp) {
		setModified(true);
		this.dspltp = dspltp;
	}

	@Column
	@Equal
	@ToStringInclude
	public String getDspmnd() {
		return dspmnd;
	}

	public void setDspmnd(String dspmnd) {
		setModified(true);
		this.dspmnd = dspmnd;
	}

	@Column
	@Equal
	@ToStringInclude
	public Long getDspseq() {
		return dspseq;
	}

	public void setDspseq(Long dspseq) {
		setModified(true);
		this.dspseq = dspseq;
	}

	@Column
	@Equal
	@ToStringInclude
	public String getDspsos() {
		return dspsos;
	}

	public void setDspsos(String dspsos) {
		setModified(true);
		this.dspsos = dspsos;
	}

	@Column
	@Equal
	@ToStringInclude
	public String getDsptrf() {
		return dsptrf;
	}

	public void setDsptrf(String dsptrf) {
		setModified(true);
		this.dsptrf = dsptrf;
	}

	@Column
	@Equal
	@ToStringInclude
	public String getDsptyp() {
		return dsptyp;
	}

	public void setDsptyp(String dsptyp) {
		setModified(true);
		this.dsptyp = dsptyp;
	}

	@Column
	@Equal
	@ToStringInclude
	public Long getDspudt() {
		return dspudt;
	}

	public void setDspudt(Long dspudt) {
		setModified(true);
		this.dspudt = dspudt;
	}

	@Column
	@Equal
	@ToStringInclude
	public String getDspusr() {
		return dspusr;
	}

	public void setDspusr(String dspusr) {
		setModified(true);
		this.dspusr = dspusr;
	}

	@Column
	@Equal
	@ToStringInclude
	public Long getDspyer() {
		return dspyer;
	}

	public void setDspyer(Long dspyer) {
		setModified(true);
		this.dspyer = dspyer;
	}

	/**
	 * Returns the same GALCRT constant that Feedta uses and that GalCrtDbService uses when it
	 * looks up its schema and address.
	 */
	public Service.ServiceNameEnumeration getServiceName() {
		return Service.ServiceNameEnumeration.GALCRT;
	}
}
