/*
 * Bean of five columns, three Integer and two String, extending AnnotationValidator under
 * @Table(requiresKeyGeneration = true). The getters for trjvdt, trjpnl and trjseq are marked as
 * key columns, forming a three-part key. Setters set the modified flag before they assign, and
 * getServiceName returns GALJUR.
 */
package com.solnonex.galjur;

import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.service.Service;

@Table(requiresKeyGeneration = true)
public class JurTrj extends AnnotationValidator {

	private Integer trjvdt;

	private String trjpnl;

	private Integer trjseq;

	private Integer trjres;

	private String trjrsv;

	@Column(isKey = true)
	@Equal
	@ToStringInclude
	public Integer getTrjvdt() {
		return this.trjvdt;
	}

	public void setTrjvdt(Integer trjvdt) {
		this.setModified(true);
		this.trjvdt = trjvdt;
	}

	@Column(isKey = true)
	@Equal
	@ToStringInclude
	public String getTrjpnl() {
		return this.trjpnl;
	}

	public void setTrjpnl(String trjpnl) {
		this.setModified(true);
		this.trjpnl = trjpnl;
	}

	/**
	 * Third key part; objects that share trjvdt and trjpnl are told apart only by this value.
	 */
	@Column(isKey = true)
	@Equal
	@ToStringInclude
	public Integer getTrjseq() {
		return this.trjseq;
	}

	public void setTrjseq(Integer trjseq) {
		this.setModified(true);
		this.trjseq = trjseq;
	}

	/**
	 * First non-key column; trjres and trjrsv are plain columns.
	 */
	@Column
	@Equal
	@ToStringInclude
	public Integer getTrjres() {
		return this.trjres;
	}

	public void setTrjres(Integer trjres) {
		this.setModified(true);
		this.trjres = trjres;
	}

	@Column
	@Equal
	@ToStringInclude
	public String getTrjrsv() {
		return this.trjrsv;
	}

	public void setTrjrsv(String trjrsv) {
		this.setModified(true);
		this.trjrsv = trjrsv;
	}

	/**
	 * Fixed GALJUR constant, the same as the other beans in this package.
	 */
	@Override
	public Service.ServiceNameEnumeration getServiceName() {
		return Service.ServiceNameEnumeration.GALJUR;
	}

}
