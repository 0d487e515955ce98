/*
 * Bean of six columns, three String and three Integer, extending AnnotationValidator under
 * @Table(requiresKeyGeneration = true). The getters carry the column annotations, the setters flag
 * the object as modified before they assign, and getServiceName names GALJUR.
 */
package com.solnonex.galjur;

import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.service.Service;

@Table(requiresKeyGeneration = true)
public class JurStp extends AnnotationValidator {

	private String stpjdg;

	private Integer stpcdt;

	private Integer stpbeg;

	private Integer stpend;

	private String stpevt;

	private String stprsv;

	@Column
	@Equal
	@ToStringInclude
	public String getStpjdg() {
		return this.stpjdg;
	}

	public void setStpjdg(String stpjdg) {
		this.setModified(true);
		this.stpjdg = stpjdg;
	}

	/**
	 * The key column is stpcdt, declared second, not the first field stpjdg; as an Integer wrapper
	 * it stays null until it is set.
	 */
	@Column(isKey = true)
	@Equal
	@ToStringInclude
	public Integer getStpcdt() {
		return this.stpcdt;
	}

	public void setStpcdt(Integer stpcdt) {
		this.setModified(true);
		this.stpcdt = stpcdt;
	}

	/**
	 * stpbeg and stpend are independent Integers, and nothing here checks their order against each
	 * other or against null.
	 */
	@Column
	@Equal
	@ToStringInclude
	public Integer getStpbeg() {
		return this.stpbeg;
	}

	public void setStpbeg(Integer stpbeg) {
		this.setModified(true);
		this.stpbeg = stpbeg;
	}

	@Column
	@Equal
	@ToStringInclude
	public Integer getStpend() {
		return this.stpend;
	}

	public void setStpend(Integer stpend) {
		this.setModified(true);
		this.stpend = stpend;
	}

	@Column
	@Equal
	@ToStringInclude
	public String getStpevt() {
		return this.stpevt;
	}

	@Column
	@Equal
	@ToStringInclude
	public void setStpevt(String stpevt) {
		this.setModified(true);
		this.stpevt = stpevt;
	}

	@Column
	@Equal
	@ToStringInclude
	public String getStprsv() {
		return this.stprsv;
	}

	public void setStprsv(String stprsv) {
		this.setModified(true);
		this.stprsv = stprsv;
	}

	/**
	 * Returns the fixed GALJUR constant, the same value as the sibling beans.
	 */
	@Override
	public Service.ServiceNameEnumeration getServiceName() {
		return Service.ServiceNameEnumeration.GALJUR;
	}

}
