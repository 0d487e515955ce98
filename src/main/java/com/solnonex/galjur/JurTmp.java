/*
 * Bean of eight columns, two Integer and six String, extending AnnotationValidator under
 * @Table(requiresKeyGeneration = true). Four getters, for tmpseq, tmpnamlst, tmpnamfst and
 * tmpnammid, are marked @Column(isKey = true), so the key is composite; the other four are plain
 * columns. Setters raise the modified flag before they assign, and getServiceName returns GALJUR.
 */
package com.solnonex.galjur;

import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.service.Service;

@Table(requiresKeyGeneration = true)
public class JurTmp extends AnnotationValidator {

	private Integer tmpseq;

	private String tmpnamlst;

	private String tmpnamfst;

	private String tmpnammid;

	private String tmpnamttl;

	private Integer tmpsts;

	private String tmpatv;

	private String tmpchg;

	/**
	 * First of four key columns; a row is identified by all four together, so calling any one of
	 * the four setters changes the key.
	 */
	@Column(isKey = true)
	@Equal
	@ToStringInclude
	public Integer getTmpseq() {
		return this.tmpseq;
	}

	public void setTmpseq(Integer tmpseq) {
		this.setModified(true);
		this.tmpseq = tmpseq;
	}

	@Column(isKey = true)
	@Equal
	@ToStringInclude
	public String getTmpnamlst() {
		return this.tmpnamlst;
	}

	public void setTmpnamlst(String tmpnamlst) {
		this.setModified(true);
		this.tmpnamlst = tmpnamlst;
	}

	@Column(isKey = true)
	@Equal
	@ToStringInclude
	public String getTmpnamfst() {
		return this.tmpnamfst;
	}

	public void setTmpnamfst(String tmpnamfst) {
		this.setModified(true);
		this.tmpnamfst = tmpnamfst;
	}

	/**
	 * Last key column; any of the four key parts may be null, because no setter checks its
	 * argument.
	 */
	@Column(isKey = true)
	@Equal
	@ToStringInclude
	public String getTmpnammid() {
		return this.tmpnammid;
	}

	public void setTmpnammid(String tmpnammid) {
		this.setModified(true);
		this.tmpnammid = tmpnammid;
	}

	/**
	 * From here on the getters map non-key columns.
	 */
	@Column
	@Equal
	@ToStringInclude
	public String getTmpnamttl() {
		return this.tmpnamttl;
	}

	public void setTmpnamttl(String tmpnamttl) {
		this.setModified(true);
		this.tmpnamttl = tmpnamttl;
	}

	@Column
	@Equal
	@ToStringInclude
	public Integer getTmpsts() {
		return this.tmpsts;
	}

	/**
	 * Takes an Integer, so null is stored as given and the getter then returns null rather than
	 * zero.
	 */
	public void setTmpsts(Integer tmpsts) {
		this.setModified(true);
		this.tmpsts = tmpsts;
	}

	@Column
	@Equal
	@ToStringInclude
	public String getTmpatv() {
		return this.tmpatv;
	}

	public void setTmpatv(String tmpatv) {
		this.setModified(true);
		this.tmpatv = tmpatv;
	}

	@Column
	@Equal
	@ToStringInclude
	public String getTmpchg() {
		return this.tmpchg;
	}

	public void setTmpchg(String tmpchg) {
		this.setModified(true);
		this.tmpchg = tmpchg;
	}

	/**
	 * Constant GALJUR, independent of the instance's state.
	 */
	@Override
	public Service.ServiceNameEnumeration getServiceName() {
		return Service.ServiceNameEnumeration.GALJUR;
	}

}
