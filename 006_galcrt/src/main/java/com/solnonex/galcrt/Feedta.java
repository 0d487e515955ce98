/*
 * Holds one record of eleven properties, five Long and six String, in the same bean shape as
 * Dspcrm: it extends AnnotationValidator, is tagged @Table with key generation required and
 * non-nillable columns, and pairs each private field with a getter annotated @Column, @Equal and
 * @ToStringInclude and a setter that calls setModified(true) before assigning. getServiceName
 * places the record under the GALCRT service.
 */
package com.solnonex.galcrt;

import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.service.Service;

@Table(requiresKeyGeneration = true, nillableColumns = false)
public class Feedta extends AnnotationValidator {

	/**
	 * All fields start as null; setters accept null and still mark the object modified.
	 */
	private Long feecod;
	private Long feerno;
	private String feenam;
	private String feest1;
	private String feest2;
	private String feecty;
	private String feesta;
	private Long feezip;
	private String feenci;
	private Long feeccd;
	private Long feecrn;

	/**
	 * Getters are ordered alphabetically by property name, so feeccd comes first although feecod
	 * is the first field declared.
	 */
	@Column
	@Equal
	@ToStringInclude
	public Long getFeeccd() {
		return feeccd;
	}

	/**
	 * setModified(true) runs before the assignment on every call, whether or not the value
	 * changes.
	 */
	public void setFeeccd(Long feeccd) {
		setModified(true);
		this.feeccd = feeccd;
	}

	@Column
	@Equal
	@ToStringInclude
	public Long getFeecod() {
		return feecod;
	}

	public void setFeecod(Long feecod) {
		setModified(true);
		this.feecod = feecod;
	}

	@Column
	@Equal
	@ToStringInclude
	public Long getFeecrn() {
		return feecrn;
	}

	public void setFeecrn(Long feecrn) {
		setModified(true);
		this.feecrn = feecrn;
	}

	@Column
	@Equal
	@ToStringInclude
	public String getFeecty() {
		return feecty;
	}

	public void setFeecty(String feecty) {
		setModified(true);
		this.feecty = feecty;
	}

	@Column
	@Equal
	@ToStringInclude
	public String getFeenam() {
		return feenam;
	}

	public void setFeenam(String feenam) {
		setModified(true);
		this.feenam = feenam;
	}

	@Column
	@Equal
	@ToStringInclude
	public String getFeenci() {
		return feenci;
	}

	public void setFeenci(String feenci) {
		setModified(true);
		this.feenci = feenci;
	}

	@Column
	@Equal
	@ToStringInclude
	public Long getFeerno() {
		return feerno;
	}

	public void setFeerno(Long feerno) {
		setModified(true);
		this.feerno = feerno;
	}

	@Column
	@Equal
	@ToStringInclude
	public String getFeest1() {
		return feest1;
	}

	public void setFeest1(String feest1) {
		setModified(true);
		this.feest1 = feest1;
	}

	@Column
	@Equal
	@ToStringInclude
	public String getFeest2() {
		return feest2;
	}

	public void setFeest2(String feest2) {
		setModified(true);
		this.feest2 = feest2;
	}

	@Column
	@Equal
	@ToStringInclude
	public String getFeesta() {
		return feesta;
	}

	public void setFeesta(String feesta) {
		setModified(true);
		this.feesta = feesta;
	}

	@Column
	@Equal
	@ToStringInclude
	public Long getFeezip() {
		return feezip;
	}

	public void setFeezip(Long feezip) {
		setModified(true);
		this.feezip = feezip;
	}

	/**
	 * Same constant as Dspcrm, so both records report one service.
	 */
	public Service.ServiceNameEnumeration getServiceName() {
		return Service.ServiceNameEnumeration.GALCRT;
	}
}
