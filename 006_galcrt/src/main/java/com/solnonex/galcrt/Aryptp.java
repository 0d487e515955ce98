/*
 * A GALCRT record with seven columns: ptpcod held as a Long plus six strings, each read through a
 * getter marked @Column, @Equal and @ToStringInclude. Its @Table disallows insert, update and
 * delete and turns off key generation. Every setter raises the modified flag before assigning,
 * with no comparison against the old value.
 */
package com.solnonex.galcrt;

import com.solnonex.annotations.AnnotationModel;
import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidationException;
import com.solnonex.service.Service;

@Table ( nillableColumns = false,
		requiresKeyGeneration = false, 
		updateAllowed=false,
		insertAllowed = false,
		deleteAllowed = false )
public class Aryptp extends AnnotationModel {

	// A boxed Long rather than long, so an unset ptpcod stays null instead of defaulting to 0.
	private Long ptpcod;
	private String ptpwrdlng;
	private String ptpwrdsht;
	private String ptpflgcrt;
	private String ptpflgsup;
	private String ptpflgchk;
	private String ptpposneg;
	
	@Column @Equal @ToStringInclude
	public Long getPtpcod() {
		return ptpcod;
	}
	
	public void setPtpcod(Long ptpcod) {
		setModified(true);
		this.ptpcod = ptpcod;
	}
	
	// The getters follow the alphabetical order of the column names, not the field order above.
	@Column @Equal @ToStringInclude
	public String getPtpflgchk() {
		return ptpflgchk;
	}
	
	public void setPtpflgchk(String ptpflgchk) {
		setModified(true);
		this.ptpflgchk = ptpflgchk;
	}
	
	@Column @Equal @ToStringInclude
	public String getPtpflgcrt() {
		return ptpflgcrt;
	}
	
	public void setPtpflgcrt(String ptpflgcrt) {
		setModified(true);
		this.ptpflgcrt = ptpflgcrt;
	}
	
	@Column @Equal @ToStringInclude
	public String getPtpflgsup() {
		return ptpflgsup;
	}
	
	public void setPtpflgsup(String ptpflgsup) {
		setModified(true);
		this.ptpflgsup = ptpflgsup;
	}
	
	@Column @Equal @ToStringInclude
	public String getPtpposneg() {
		return ptpposneg;
	}
	
	public void setPtpposneg(String ptpposneg) {
		setModified(true);
		this.ptpposneg = ptpposneg;
	}

	@Column @Equal @ToStringInclude
	public String getPtpwrdlng() {
		return ptpwrdlng;
	}
	
	public void setPtpwrdlng(String ptpwrdlng) {
		setModified(true);
		this.ptpwrdlng = ptpwrdlng;
	}
	
	@Column @Equal @ToStringInclude
	public String getPtpwrdsht() {
		return ptpwrdsht;
	}
	
	public void setPtpwrdsht(String ptpwrdsht) {
		setModified(true);
		this.ptpwrdsht = ptpwrdsht;
	}

	// Throws UnsupportedOperationException whenever called, so this record gives no validity
	// answer of its own.
	public boolean isValid() throws AnnotationValidationException {
		throw new UnsupportedOperationException();
	}

	public Service.ServiceNameEnumeration getServiceName() {
		return Service.ServiceNameEnumeration.GALCRT;
	}
}
