/*
 * Holds twenty String values as a bean that extends AnnotationValidator, and the class is marked
 * @Table(requiresKeyGeneration = true). Each value sits in a private field and is reached through
 * a getter/setter pair. The getters carry the @Column, @Equal and @ToStringInclude annotations,
 * and the fields carry none. Each setter raises the inherited modified flag before it stores the
 * value, so any write marks the object as changed, even a write of the same value or of null.
 * getServiceName ties every instance to the GALJUR service.
 */
package com.solnonex.galjur;

import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.service.Service;

@Table(requiresKeyGeneration = true)
public class JurSec extends AnnotationValidator {

	private String secusr;

	private String secrsv;

	/**
	 * secf01 through secf18 are a run of eighteen String fields that are handled the same way, and
	 * none of their setters checks, trims or limits its input.
	 */
	private String secf01;

	private String secf02;

	private String secf03;

	private String secf04;

	private String secf05;

	private String secf06;

	private String secf07;

	private String secf08;

	private String secf09;

	private String secf10;

	private String secf11;

	private String secf12;

	private String secf13;

	private String secf14;

	private String secf15;

	private String secf16;

	private String secf17;

	private String secf18;

	/**
	 * The mapping annotations sit on the getter, not on the field, so moving or renaming this
	 * getter moves the column with it.
	 */
	@Column(isKey = true)
	@Equal
	@ToStringInclude
	public String getSecusr() {
		return this.secusr;
	}

	/**
	 * Sets the flag first and then assigns, with no comparison against the old value, so
	 * setSecusr(getSecusr()) still leaves the object flagged as modified.
	 */
	public void setSecusr(String secusr) {
		this.setModified(true);
		this.secusr = secusr;
	}

	@Column
	@Equal
	@ToStringInclude
	public String getSecrsv() {
		return this.secrsv;
	}

	public void setSecrsv(String secrsv) {
		this.setModified(true);
		this.secrsv = secrsv;
	}

	/**
	 * Every getter in this class carries the same three annotations; to add another numbered
	 * column, copy a whole getter/setter pair and keep setModified(true) in the setter.
	 */
	@Column
	@Equal
	@ToStringInclude
	public String getSecf01() {
		return this.secf01;
	}

	public void setSecf01(String secf01) {
		this.setModified(true);
		this.secf01 = secf01;
	}

	@Column
	@Equal
	@ToStringInclude
	public String getSecf02() {
		return this.secf02;
	}

	public void setSecf02(String secf02) {
		this.setModified(true);
		this.secf02 = secf02;
	}

	@Column
	@Equal
	@ToStringInclude
	public String getSecf03() {
		return this.secf03;
	}

	public void setSecf03(String secf03) {
		this.setModified(true);
		this.secf03 = secf03;
	}

	@Column
	@Equal
	@ToStringInclude
	public String getSecf04() {
		return this.secf04;
	}

	public void setSecf04(String secf04) {
		this.setModified(true);
		this.secf04 = secf04;
	}

	@Column
	@Equal
	@ToStringInclude
	public String getSecf05() {
		return this.secf05;
	}

	public void setSecf05(String secf05) {
		this.setModified(true);
		this.secf05 = secf05;
	}

	@Column
	@Equal
	@ToStringInclude
	public String getSecf06() {
		return this.secf06;
	}

	public void setSecf06(String secf06) {
		this.setModified(true);
		this.secf06 = secf06;
	}

	@Column
	@Equal
	@ToStringInclude
	public String getSecf07() {
		return this.secf07;
	}

	public void setSecf07(String secf07) {
		this.setModified(true);
		this.secf07 = secf07;
	}

	@Column
	@Equal
	@ToStringInclude
	public String getSecf08() {
		return this.secf08;
	}

	public void setSecf08(String secf08) {
		this.setModified(true);
		this.secf08 = secf08;
	}

	@Column
	@Equal
	@ToStringInclude
	public String getSecf09() {
		return this.secf09;
	}

	public void setSecf09(String secf09) {
		this.setModified(true);
		this.secf09 = secf09;
	}

	@Column
	@Equal
	@ToStringInclude
	public String getSecf10() {
		return this.secf10;
	}

	public void setSecf10(String secf10) {
		this.setModified(true);
		this.secf10 = secf10;
	}

	@Column
	@Equal
	@ToStringInclude
	public String getSecf11() {
		return this.secf11;
	}

	public void setSecf11(String secf11) {
		this.setModified(true);
		this.secf11 = secf11;
	}

	@Column
	@Equal
	@ToStringInclude
	public String getSecf12() {
		return this.secf12;
	}

	public void setSecf12(String secf12) {
		this.setModified(true);
		this.secf12 = secf12;
	}

	@Column
	@Equal
	@ToStringInclude
	public String getSecf13() {
		return this.secf13;
	}

	public void setSecf13(String secf13) {
		this.setModified(true);
		this.secf13 = secf13;
	}

	@Column
	@Equal
	@ToStringInclude
	public String getSecf14() {
		return this.secf14;
	}

	public void setSecf14(String secf14) {
		this.setModified(true);
		this.secf14 = secf14;
	}

	@Column
	@Equal
	@ToStringInclude
	public String getSecf15() {
		return this.secf15;
	}

	public void setSecf15(String secf15) {
		this.setModified(true);
		this.secf15 = secf15;
	}

	@Column
	@Equal
	@ToStringInclude
	public String getSecf16() {
		return this.secf16;
	}

	public void setSecf16(String secf16) {
		this.setModified(true);
		this.secf16 = secf16;
	}

	@Column
	@Equal
	@ToStringInclude
	public String getSecf17() {
		return this.secf17;
	}

	public void setSecf17(String secf17) {
		this.setModified(true);
		this.secf17 = secf17;
	}

	/**
	 * Last of the eighteen numbered columns, mapped exactly like secf01.
	 */
	@Column
	@Equal
	@ToStringInclude
	public String getSecf18() {
		return this.secf18;
	}

	/**
	 * Like every setter here, accepts null and stores it after flagging the change.
	 */
	public void setSecf18(String secf18) {
		this.setModified(true);
		this.secf18 = secf18;
	}

	/**
	 * Returns the constant GALJUR whatever the field values are, overriding the supertype method.
	 */
	@Override
	public Service.ServiceNameEnumeration getServiceName() {
		return Service.ServiceNameEnumeration.GALJUR;
	}

}
