/*
 * Holds a GALCRT record whose comyer, comtyp, comseq, comltp and comlit fields have the same
 * Long/String types as auxyer, auxtyp, auxseq, auxltp and auxlit in the aux models. It adds comnum
 * and the String comlin. Its getters are annotated the same way and every setter flags the object
 * modified, so it follows the same pattern as the other two models.
 */
package com.solnonex.galcrt.models;

import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.service.Service;

/**
 * requiresKeyGeneration is true here, as in Auxcrm.
 */
@Table (nillableColumns=false, requiresKeyGeneration=true)
public class Coment extends AnnotationValidator{
	
	private Long comyer;
	private String comtyp;
	private Long comseq;
	private String comltp;
	private Long comlit;
	private Long comnum;
	private String comlin;
	
	@Column
	@Equal
	@ToStringInclude
	public String getComlin() {
		return comlin;
	}
	// The flag is raised before assignment, whether or not comlin actually changes.
	public void setComlin(String comlin) {
		setModified(true);
		this.comlin = comlin;
	}
	@Column
	@Equal
	@ToStringInclude
	public Long getComlit() {
		return comlit;
	}
	public void setComlit(Long comlit) {
		setModified(true);
		this.comlit = comlit;
	}
	@Column
	@Equal
	@ToStringInclude
	public String getComltp() {
		return comltp;
	}
	public void setComltp(String comltp) {
		setModified(true);
		this.comltp = comltp;
	}
	@Column
	@Equal
	@ToStringInclude
	public Long getComnum() {
		return comnum;
	}
	public void setComnum(Long comnum) {
		setModified(true);
		this.comnum = comnum;
	}
	@Column
	@Equal
	@ToStringInclude
	public Long getComseq() {
		return comseq;
	}
	public void setComseq(Long comseq) {
		setModified(true);
		this.comseq = comseq;
	}
	@Column
	@Equal
	@ToStringInclude
	public String getComtyp() {
		return comtyp;
	}
	public void setComtyp(String comtyp) {
		setModified(true);
		this.comtyp = comtyp;
	}
	@Column
	@Equal
	@ToStringInclude
	public Long getComyer() {
		return comyer;
	}
	public void setComyer(Long comyer) {
		setModified(true);
		this.comyer = comyer;
	}
	// A fixed GALCRT value, independent of the record contents.
	@Override
	public Service.ServiceNameEnumeration getServiceName() {
		return Service.ServiceNameEnumeration.GALCRT;
	}
	
}
