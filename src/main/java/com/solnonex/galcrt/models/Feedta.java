package com.solnonex.galcrt.models;

import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.service.Service;

/**
 * This model requires key generation and marks no getter as isKey. All fields start as null
 * because none has a default.
 */
@Table(requiresKeyGeneration = true, nillableColumns = false)
public class Feedta extends AnnotationValidator {
	
	private Long feecod;
	private Long feerno;
	private String feenam;
	private String feest1;
	private String feest2;
	private String feecty;
	private String feesta;
	/**
	 * Stored as a Long, so leading zeros are not kept: a value written as 01234 is read back as
	 * 1234.
	 */
	private Long feezip;
	private String feenci;
	private Long feeccd;
	private Long feecrn;

	/**
	 * @return the feeccd
	 */
	@Column
	@Equal
	@ToStringInclude
	public Long getFeeccd() {
		return feeccd;
	}

	/**
	 * @param feeccd the feeccd to set
	 */
	public void setFeeccd(Long feeccd) {
		// The model is flagged as modified on every call, including null and unchanged values.
		setModified(true);
		this.feeccd = feeccd;
	}

	/**
	 * @return the feecod
	 */
	@Column
	@Equal
	@ToStringInclude
	public Long getFeecod() {
		return feecod;
	}

	/**
	 * @param feecod the feecod to set
	 */
	public void setFeecod(Long feecod) {
		setModified(true);
		this.feecod = feecod;
	}

	/**
	 * @return the feecrn
	 */
	@Column
	@Equal
	@ToStringInclude
	public Long getFeecrn() {
		return feecrn;
	}

	/**
	 * @param feecrn the feecrn to set
	 */
	public void setFeecrn(Long feecrn) {
		setModified(true);
		this.feecrn = feecrn;
	}

	/**
	 * @return the feecty
	 */
	@Column
	@Equal
	@ToStringInclude
	public String getFeecty() {
		return feecty;
	}

	/**
	 * @param feecty the feecty to set
	 */
	public void setFeecty(String feecty) {
		setModified(true);
		this.feecty = feecty;
	}

	/**
	 * @return the feenam
	 */
	@Column
	@Equal
	@ToStringInclude
	public String getFeenam() {
		return feenam;
	}

	/**
	 * @param feenam the feenam to set
	 */
	public void setFeenam(String feenam) {
		setModified(true);
		this.feenam = feenam;
	}

	/**
	 * @return the feenci
	 */
	@Column
	@Equal
	@ToStringInclude
	public String getFeenci() {
		return feenci;
	}

	/**
	 * @param feenci the feenci to set
	 */
	public void setFeenci(String feenci) {
		setModified(true);
		this.feenci = feenci;
	}

	/**
	 * @return the feerno
	 */
	@Column
	@Equal
	@ToStringInclude
	public Long getFeerno() {
		return feerno;
	}

	/**
	 * @param feerno the feerno to set
	 */
	public void setFeerno(Long feerno) {
		setModified(true);
		this.feerno = feerno;
	}

	/**
	 * @return the feest1
	 */
	@Column
	@Equal
	@ToStringInclude
	public String getFeest1() {
		return feest1;
	}

	/**
	 * @param feest1 the feest1 to set
	 */
	public void setFeest1(String feest1) {
		setModified(true);
		this.feest1 = feest1;
	}

	/**
	 * @return the feest2
	 */
	@Column
	@Equal
	@ToStringInclude
	public String getFeest2() {
		return feest2;
	}

	/**
	 * @param feest2 the feest2 to set
	 */
	public void setFeest2(String feest2) {
		setModified(true);
		this.feest2 = feest2;
	}

	/**
	 * @return the feesta
	 */
	@Column
	@Equal
	@ToStringInclude
	public String getFeesta() {
		return feesta;
	}

	/**
	 * @param feesta the feesta to set
	 */
	public void setFeesta(String feesta) {
		setModified(true);
		this.feesta = feesta;
	}

	/**
	 * @return the feezip
	 */
	@Column
	@Equal
	@ToStringInclude
	public Long getFeezip() {
		return feezip;
	}

	/**
	 * @param feezip the feezip to set
	 */
	public void setFeezip(Long feezip) {
		setModified(true);
		this.feezip = feezip;
	}

	/**
	 * Returns GALCRT, the same as the other models.
	 */
	@Override
	public Service.ServiceNameEnumeration getServiceName() {
		return Service.ServiceNameEnumeration.GALCRT;
	}

}
