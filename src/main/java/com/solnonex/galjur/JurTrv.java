/*
 * Bean of twelve columns, ten Integer and two String, extending AnnotationValidator under
 * @Table(requiresKeyGeneration = true). Only the getters for trvvdt and trvpnl are marked as key
 * columns. Each setter raises the modified flag before it stores its argument, and getServiceName
 * returns GALJUR.
 */
package com.solnonex.galjur;

import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.service.Service;

@Table(requiresKeyGeneration = true)
public class JurTrv extends AnnotationValidator {

	/**
	 * Key column, paired with trvpnl.
	 */
	private Integer trvvdt;

	private String trvpnl;

	private Integer trvvdc;

	/**
	 * trvvsd through trvtet are eight Integer fields in two sets of four with parallel names, and
	 * the class enforces no relation or ordering between any of them.
	 */
	private Integer trvvsd;

	private Integer trvvst;

	private Integer trvved;

	private Integer trvvet;

	private Integer trvtsd;

	private Integer trvtst;

	private Integer trvted;

	private Integer trvtet;

	private String trvrsv;

	@Column(isKey = true)
	@Equal
	@ToStringInclude
	public Integer getTrvvdt() {
		return this.trvvdt;
	}

	public void setTrvvdt(Integer trvvdt) {
		this.setModified(true);
		this.trvvdt = trvvdt;
	}

	@Column(isKey = true)
	@Equal
	@ToStringInclude
	public String getTrvpnl() {
		return this.trvpnl;
	}

	public void setTrvpnl(String trvpnl) {
		this.setModified(true);
		this.trvpnl = trvpnl;
	}

	/**
	 * Plain column that sits between the two key fields and the eight grouped Integers.
	 */
	@Column
	@Equal
	@ToStringInclude
	public Integer getTrvvdc() {
		return this.trvvdc;
	}

	public void setTrvvdc(Integer trvvdc) {
		this.setModified(true);
		this.trvvdc = trvvdc;
	}

	@Column
	@Equal
	@ToStringInclude
	public Integer getTrvvsd() {
		return this.trvvsd;
	}

	/**
	 * Stores null as given, so getTrvvsd returns null rather than zero until a value is set.
	 */
	public void setTrvvsd(Integer trvvsd) {
		this.setModified(true);
		this.trvvsd = trvvsd;
	}

	@Column
	@Equal
	@ToStringInclude
	public Integer getTrvvst() {
		return this.trvvst;
	}

	public void setTrvvst(Integer trvvst) {
		this.setModified(true);
		this.trvvst = trvvst;
	}

	@Column
	@Equal
	@ToStringInclude
	public Integer getTrvved() {
		return this.trvved;
	}

	public void setTrvved(Integer trvved) {
		this.setModified(true);
		this.trvved = trvved;
	}

	@Column
	@Equal
	@ToStringInclude
	public Integer getTrvvet() {
		return this.trvvet;
	}

	public void setTrvvet(Integer trvvet) {
		this.setModified(true);
		this.trvvet = trvvet;
	}

	@Column
	@Equal
	@ToStringInclude
	public Integer getTrvtsd() {
		return this.trvtsd;
	}

	public void setTrvtsd(Integer trvtsd) {
		this.setModified(true);
		this.trvtsd = trvtsd;
	}

	@Column
	@Equal
	@ToStringInclude
	public Integer getTrvtst() {
		return this.trvtst;
	}

	public void setTrvtst(Integer trvtst) {
		this.setModified(true);
		this.trvtst = trvtst;
	}

	@Column
	@Equal
	@ToStringInclude
	public Integer getTrvted() {
		return this.trvted;
	}

	public void setTrvted(Integer trvted) {
		this.setModified(true);
		this.trvted = trvted;
	}

	@Column
	@Equal
	@ToStringInclude
	public Integer getTrvtet() {
		return this.trvtet;
	}

	public void setTrvtet(Integer trvtet) {
		this.setModified(true);
		this.trvtet = trvtet;
	}

	/**
	 * Only String column besides the key trvpnl.
	 */
	@Column
	@Equal
	@ToStringInclude
	public String getTrvrsv() {
		return this.trvrsv;
	}

	public void setTrvrsv(String trvrsv) {
		this.setModified(true);
		this.trvrsv = trvrsv;
	}

	/**
	 * Returns GALJUR regardless of field values.
	 */
	@Override
	public Service.ServiceNameEnumeration getServiceName() {
		return Service.ServiceNameEnumeration.GALJUR;
	}

}
