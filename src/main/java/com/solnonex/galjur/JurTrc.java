/*
 * Bean of seven columns, four Integer and three String, extending AnnotationValidator under
 * @Table(requiresKeyGeneration = true). The getters for trcvdt and trcpnl are marked as key
 * columns. Every setter flags the object as modified before it assigns, and getServiceName returns
 * GALJUR.
 */
package com.solnonex.galjur;

import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.service.Service;

@Table(requiresKeyGeneration = true)
public class JurTrc extends AnnotationValidator {

	private Integer trcvdt;

	private String trcpnl;

	private Integer trcyer;

	private String trctyp;

	private Integer trcseq;

	private String trcltp;

	private Integer trclit;

	/**
	 * Key together with trcpnl; trcseq is declared later and is not part of the key in this class.
	 */
	@Column(isKey = true)
	@Equal
	@ToStringInclude
	public Integer getTrcvdt() {
		return this.trcvdt;
	}

	public void setTrcvdt(Integer trcvdt) {
		this.setModified(true);
		this.trcvdt = trcvdt;
	}

	@Column(isKey = true)
	@Equal
	@ToStringInclude
	public String getTrcpnl() {
		return this.trcpnl;
	}

	public void setTrcpnl(String trcpnl) {
		this.setModified(true);
		this.trcpnl = trcpnl;
	}

	@Column
	@Equal
	@ToStringInclude
	public Integer getTrcyer() {
		return this.trcyer;
	}

	public void setTrcyer(Integer trcyer) {
		this.setModified(true);
		this.trcyer = trcyer;
	}

	@Column
	@Equal
	@ToStringInclude
	public String getTrctyp() {
		return this.trctyp;
	}

	public void setTrctyp(String trctyp) {
		this.setModified(true);
		this.trctyp = trctyp;
	}

	/**
	 * A plain column here, while JurTrj marks its own sequence field as a key.
	 */
	@Column
	@Equal
	@ToStringInclude
	public Integer getTrcseq() {
		return this.trcseq;
	}

	public void setTrcseq(Integer trcseq) {
		this.setModified(true);
		this.trcseq = trcseq;
	}

	@Column
	@Equal
	@ToStringInclude
	public String getTrcltp() {
		return this.trcltp;
	}

	public void setTrcltp(String trcltp) {
		this.setModified(true);
		this.trcltp = trcltp;
	}

	@Column
	@Equal
	@ToStringInclude
	public Integer getTrclit() {
		return this.trclit;
	}

	/**
	 * Flags the change before it stores the value, including null, as every setter in this class
	 * does.
	 */
	public void setTrclit(Integer trclit) {
		this.setModified(true);
		this.trclit = trclit;
	}

	/**
	 * Returns GALJUR for every instance.
	 */
	@Override
	public Service.ServiceNameEnumeration getServiceName() {
		return Service.ServiceNameEnumeration.GALJUR;
	}

}
