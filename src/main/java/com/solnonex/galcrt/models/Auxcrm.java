/*
 * Carries the column values of another GALCRT record, using the same pattern as Auxciv: annotated
 * getters, setters that flag the object modified, and GALCRT as the service name. Its first five
 * fields, auxyer, auxtyp, auxseq, auxltp and auxlit, have the same names and types as those in
 * Auxciv. auxcnt, auxudt and auxusr are also shared with Auxciv.
 */
package com.solnonex.galcrt.models;

import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.service.Service;

/**
 * Unlike Auxciv, this table annotation sets requiresKeyGeneration to true; nillableColumns stays
 * false.
 */
@Table (nillableColumns=false, requiresKeyGeneration=true)
public class Auxcrm extends AnnotationValidator{

	// All fields are wrapper types, so an unset property reads as null rather than 0 or an empty
	// string.
	private Long auxyer;
	private String auxtyp;
	private Long auxseq;
	private String auxltp;
	private Long auxlit;
	private Long auxcnt;
	private Long auxcsq;
	private Long auxsts;
	private Long auxtik;
	private Long auxkey;
	private String auxchg;
	private String auxcls;
	private Long auxsrc;
	private String auxmap;
	private String auxctp;
	private String auxinc;
	private String auxinj;
	private String auxmvi;
	private Long auxple;
	private Long auxudt;
	private String auxusr;


	// The getters appear in alphabetical order of property name, not in field declaration order.
	// Each getter carries the three annotations, and each setter marks the object modified before
	// it assigns.
	@Column
	@Equal
	@ToStringInclude
	public String getAuxchg() {
		return auxchg;
	}
	public void setAuxchg(String auxchg) {
		setModified(true);
		this.auxchg = auxchg;
	}
	@Column
	@Equal
	@ToStringInclude
	public String getAuxcls() {
		return auxcls;
	}
	public void setAuxcls(String auxcls) {
		setModified(true);
		this.auxcls = auxcls;
	}
	@Column
	@Equal
	@ToStringInclude
	public Long getAuxcnt() {
		return auxcnt;
	}
	// auxcnt has the same name and type (Long) as Auxciv's auxcnt.
	public void setAuxcnt(Long auxcnt) {
		setModified(true);
		this.auxcnt = auxcnt;
	}
	@Column
	@Equal
	@ToStringInclude
	public Long getAuxcsq() {
		return auxcsq;
	}
	public void setAuxcsq(Long auxcsq) {
		setModified(true);
		this.auxcsq = auxcsq;
	}
	@Column
	@Equal
	@ToStringInclude
	public String getAuxctp() {
		return auxctp;
	}
	public void setAuxctp(String auxctp) {
		setModified(true);
		this.auxctp = auxctp;
	}
	@Column
	@Equal
	@ToStringInclude
	public String getAuxinc() {
		return auxinc;
	}
	public void setAuxinc(String auxinc) {
		setModified(true);
		this.auxinc = auxinc;
	}
	@Column
	@Equal
	@ToStringInclude
	public String getAuxinj() {
		return auxinj;
	}
	public void setAuxinj(String auxinj) {
		setModified(true);
		this.auxinj = auxinj;
	}
	@Column
	@Equal
	@ToStringInclude
	public Long getAuxkey() {
		return auxkey;
	}
	// No value is checked or generated here: auxkey is stored exactly as passed, null included,
	// and the object is still marked modified.
	public void setAuxkey(Long auxkey) {
		setModified(true);
		this.auxkey = auxkey;
	}
	@Column
	@Equal
	@ToStringInclude
	public Long getAuxlit() {
		return auxlit;
	}
	public void setAuxlit(Long auxlit) {
		setModified(true);
		this.auxlit = auxlit;
	}
	@Column
	@Equal
	@ToStringInclude
	public String getAuxltp() {
		return auxltp;
	}
	public void setAuxltp(String auxltp) {
		setModified(true);
		this.auxltp = auxltp;
	}
	@Column
	@Equal
	@ToStringInclude
	public String getAuxmap() {
		return auxmap;
	}
	public void setAuxmap(String auxmap) {
		setModified(true);
		this.auxmap = auxmap;
	}
	@Column
	@Equal
	@ToStringInclude
	public String getAuxmvi() {
		return auxmvi;
	}
	public void setAuxmvi(String auxmvi) {
		setModified(true);
		this.auxmvi = auxmvi;
	}
	@Column
	@Equal
	@ToStringInclude
	public Long getAuxple() {
		return auxple;
	}
	public void setAuxple(Long auxple) {
		setModified(true);
		this.auxple = auxple;
	}
	@Column
	@Equal
	@ToStringInclude
	public Long getAuxseq() {
		return auxseq;
	}
	public void setAuxseq(Long auxseq) {
		setModified(true);
		this.auxseq = auxseq;
	}
	@Column
	@Equal
	@ToStringInclude
	public Long getAuxsrc() {
		return auxsrc;
	}
	public void setAuxsrc(Long auxsrc) {
		setModified(true);
		this.auxsrc = auxsrc;
	}
	@Column
	@Equal
	@ToStringInclude
	public Long getAuxsts() {
		return auxsts;
	}
	// A null argument is accepted and still raises the modified flag.
	public void setAuxsts(Long auxsts) {
		setModified(true);
		this.auxsts = auxsts;
	}
	@Column
	@Equal
	@ToStringInclude
	public Long getAuxtik() {
		return auxtik;
	}
	public void setAuxtik(Long auxtik) {
		setModified(true);
		this.auxtik = auxtik;
	}
	@Column
	@Equal
	@ToStringInclude
	public String getAuxtyp() {
		return auxtyp;
	}
	public void setAuxtyp(String auxtyp) {
		setModified(true);
		this.auxtyp = auxtyp;
	}
	@Column
	@Equal
	@ToStringInclude
	public Long getAuxudt() {
		return auxudt;
	}
	// auxudt is a Long and auxusr is a String, matching the fields of the same names in Auxciv.
	public void setAuxudt(Long auxudt) {
		setModified(true);
		this.auxudt = auxudt;
	}
	@Column
	@Equal
	@ToStringInclude
	public String getAuxusr() {
		return auxusr;
	}
	public void setAuxusr(String auxusr) {
		setModified(true);
		this.auxusr = auxusr;
	}
	@Column
	@Equal
	@ToStringInclude
	public Long getAuxyer() {
		return auxyer;
	}
	public void setAuxyer(Long auxyer) {
		setModified(true);
		this.auxyer = auxyer;
	}
	// Returns the GALCRT constant, the same value that Auxciv and Coment return.
	@Override
	public Service.ServiceNameEnumeration getServiceName() {
		return Service.ServiceNameEnumeration.GALCRT;
	}
}
