package com.solnonex.galcrt.models;

import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.service.Service;

/**
 * Unlike DokBlfModel, this model has no default values and no write restrictions, and it requires
 * key generation. No getter is marked isKey.
 */
@Table(requiresKeyGeneration = true, nillableColumns = false)
public class Dspcrm extends AnnotationValidator {

	/**
	 * All fields start as null until a setter or a load assigns them.
	 */
	private Long dspyer;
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

	/**
	 * Every column getter in this class carries Column, Equal and ToStringInclude. A new column
	 * needs the same three annotations to be handled like the others.
	 */
	@Column
	@Equal
	@ToStringInclude
	public Long getDspadt() {
		return dspadt;
	}

	public void setDspadt(Long dspadt) {
		// Here the modified flag is set before the field is assigned, the reverse of the order in
		// DokBlfModel. Null is accepted, and the flag is set even when the value does not change.
		setModified(true);
		this.dspadt = dspadt;
	}

	/**
	 * @return the dspboi
	 */
	@Column
	@Equal
	@ToStringInclude
	public String getDspboi() {
		return dspboi;
	}

	/**
	 * @param dspboi
	 *            the dspboi to set
	 */
	public void setDspboi(String dspboi) {
		setModified(true);
		this.dspboi = dspboi;
	}

	/**
	 * @return the dspcdt
	 */
	@Column
	@Equal
	@ToStringInclude
	public Long getDspcdt() {
		return dspcdt;
	}

	/**
	 * @param dspcdt
	 *            the dspcdt to set
	 */
	public void setDspcdt(Long dspcdt) {
		setModified(true);
		this.dspcdt = dspcdt;
	}

	/**
	 * @return the dspcnt
	 */
	@Column
	@Equal
	@ToStringInclude
	public Long getDspcnt() {
		return dspcnt;
	}

	/**
	 * @param dspcnt
	 *            the dspcnt to set
	 */
	public void setDspcnt(Long dspcnt) {
		setModified(true);
		this.dspcnt = dspcnt;
	}

	/**
	 * @return the dspcod
	 */
	@Column
	@Equal
	@ToStringInclude
	public Long getDspcod() {
		return dspcod;
	}

	/**
	 * @param dspcod
	 *            the dspcod to set
	 */
	public void setDspcod(Long dspcod) {
		setModified(true);
		this.dspcod = dspcod;
	}

	/**
	 * @return the dspcsq
	 */
	@Column
	@Equal
	@ToStringInclude
	public Long getDspcsq() {
		return dspcsq;
	}

	/**
	 * @param dspcsq
	 *            the dspcsq to set
	 */
	public void setDspcsq(Long dspcsq) {
		setModified(true);
		this.dspcsq = dspcsq;
	}

	/**
	 * @return the dspdno
	 */
	@Column
	@Equal
	@ToStringInclude
	public Long getDspdno() {
		return dspdno;
	}

	/**
	 * @param dspdno
	 *            the dspdno to set
	 */
	public void setDspdno(Long dspdno) {
		setModified(true);
		this.dspdno = dspdno;
	}

	/**
	 * @return the dspdtp
	 */
	@Column
	@Equal
	@ToStringInclude
	public Long getDspdtp() {
		return dspdtp;
	}

	/**
	 * @param dspdtp
	 *            the dspdtp to set
	 */
	public void setDspdtp(Long dspdtp) {
		setModified(true);
		this.dspdtp = dspdtp;
	}

	/**
	 * @return the dsplit
	 */
	@Column
	@Equal
	@ToStringInclude
	public Long getDsplit() {
		return dsplit;
	}

	/**
	 * @param dsplit
	 *            the dsplit to set
	 */
	public void setDsplit(Long dsplit) {
		setModified(true);
		this.dsplit = dsplit;
	}

	/**
	 * @return the dspltp
	 */
	@Column
	@Equal
	@ToStringInclude
	public String getDspltp() {
		return dspltp;
	}

	/**
	 * @param dspltp
	 *            the dspltp to set
	 */
	public void setDspltp(String dspltp) {
		setModified(true);
		this.dspltp = dspltp;
	}

	/**
	 * @return the dspmnd
	 */
	@Column
	@Equal
	@ToStringInclude
	public String getDspmnd() {
		return dspmnd;
	}

	/**
	 * @param dspmnd
	 *            the dspmnd to set
	 */
	public void setDspmnd(String dspmnd) {
		setModified(true);
		this.dspmnd = dspmnd;
	}

	/**
	 * @return the dspseq
	 */
	@Column
	@Equal
	@ToStringInclude
	public Long getDspseq() {
		return dspseq;
	}

	/**
	 * @param dspseq
	 *            the dspseq to set
	 */
	public void setDspseq(Long dspseq) {
		setModified(true);
		this.dspseq = dspseq;
	}

	/**
	 * @return the dspsos
	 */
	@Column
	@Equal
	@ToStringInclude
	public String getDspsos() {
		return dspsos;
	}

	/**
	 * @param dspsos
	 *            the dspsos to set
	 */
	public void setDspsos(String dspsos) {
		setModified(true);
		this.dspsos = dspsos;
	}

	/**
	 * @return the dsptrf
	 */
	@Column
	@Equal
	@ToStringInclude
	public String getDsptrf() {
		return dsptrf;
	}

	/**
	 * @param dsptrf
	 *            the dsptrf to set
	 */
	public void setDsptrf(String dsptrf) {
		setModified(true);
		this.dsptrf = dsptrf;
	}

	/**
	 * @return the dsptyp
	 */
	@Column
	@Equal
	@ToStringInclude
	public String getDsptyp() {
		return dsptyp;
	}

	/**
	 * @param dsptyp
	 *            the dsptyp to set
	 */
	public void setDsptyp(String dsptyp) {
		setModified(true);
		this.dsptyp = dsptyp;
	}

	/**
	 * @return the dspudt
	 */
	@Column
	@Equal
	@ToStringInclude
	public Long getDspudt() {
		return dspudt;
	}

	/**
	 * @param dspudt
	 *            the dspudt to set
	 */
	public void setDspudt(Long dspudt) {
		setModified(true);
		this.dspudt = dspudt;
	}

	/**
	 * @return the dspusr
	 */
	@Column
	@Equal
	@ToStringInclude
	public String getDspusr() {
		return dspusr;
	}

	/**
	 * @param dspusr
	 *            the dspusr to set
	 */
	public void setDspusr(String dspusr) {
		setModified(true);
		this.dspusr = dspusr;
	}

	/**
	 * @return the dspyer
	 */
	@Column
	@Equal
	@ToStringInclude
	public Long getDspyer() {
		return dspyer;
	}

	/**
	 * @param dspyer
	 *            the dspyer to set
	 */
	public void setDspyer(Long dspyer) {
		setModified(true);
		this.dspyer = dspyer;
	}

	/**
	 * Returns the same service name as the other models, so it is grouped with them.
	 */
	@Override
	public Service.ServiceNameEnumeration getServiceName() {
		return Service.ServiceNameEnumeration.GALCRT;
	}
}
