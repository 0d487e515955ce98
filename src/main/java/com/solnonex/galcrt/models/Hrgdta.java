package com.solnonex.galcrt.models;

import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.galcrt.models.helpers.DateHelpers;
import com.solnonex.galcrt.models.helpers.TypeHelpers;
import com.solnonex.service.Service;

import java.util.Date;

/**
 * Eight columns make up the key here: hrgyer, hrgtyp, hrgseq, hrgltp, hrglit, hrghdt, hrghtm and
 * hrghtp. Changing any one of them refers to a different row.
 */
@Table(requiresKeyGeneration = true, nillableColumns = false)
public class Hrgdta extends AnnotationValidator {

	private Long hrgyer;
	private String hrgtyp;
	private Long hrgseq;
	private String hrgltp;
	private Long hrglit;
	private Long hrghdt;
	private Long hrghtm;
	private Long hrghtp;
	private String hrgjdg;
	private String hrgcr;
	private String hrgrom;
	private Long hrghr;
	private Long hrgmin;
	/**
	 * This is the only floating-point field. Double is binary, so sums can drift; for example, 0.1
	 * + 0.2 does not equal 0.3 exactly.
	 */
	private Double hrgdue;
	private Long hrgdts;
	private Long hrgtms;
	private Long hrgudt;
	private String hrgusr;

	/**
	 * @return the hrgcr
	 */
	@Column
	@Equal
	@ToStringInclude
	public String getHrgcr() {
		return hrgcr;
	}


	/**
	 * @param hrgcr the hrgcr to set
	 */
	public void setHrgcr(String hrgcr) {
		setModified(true);
		this.hrgcr = hrgcr;
	}


	/**
	 * @return the hrgdts
	 */
	@Column
	@Equal
	@ToStringInclude
	public Long getHrgdts() {
		return hrgdts;
	}


	/**
	 * @param hrgdts the hrgdts to set
	 */
	public void setHrgdts(Long hrgdts) {
		setModified(true);
		this.hrgdts = hrgdts;
	}


	/**
	 * @return the hrgdue
	 */
	@Column
	@Equal
	@ToStringInclude
	public Double getHrgdue() {
		return hrgdue;
	}


	/**
	 * @param hrgdue the hrgdue to set
	 */
	public void setHrgdue(Double hrgdue) {
		setModified(true);
		this.hrgdue = hrgdue;
	}


	/**
	 * @return the hrghdt
	 */
	@Column(isKey = true)
	@Equal
	@ToStringInclude
	public Long getHrghdt() {
		return hrghdt;
	}
	
	/**
	 * Parses the stored Long through DateHelpers, the same way DokBlfModel reads its date column.
	 */
	public final Date getHearingDate(){
		return DateHelpers.parseDateFromLong(getHrghdt());
	}
	
	
	/**
	 * @param hrghdt the hrghdt to set
	 */
	public void setHrghdt(Long hrghdt) {
		setModified(true);
		this.hrghdt = hrghdt;
	}

	/**
	 * @param hrghdt the hrghdt to set
	 */
	public void setHrghdt(Integer hrghdt) {
		setHrghdt(TypeHelpers.intToLong(hrghdt));
	}
	
	public final void setHearingDate(final Date hearingDate){
		// formatDateToInt produces an int value, so this call binds to the Integer overload of
		// setHrghdt. That overload widens the value through TypeHelpers.intToLong before storing
		// it.
		setHrghdt(DateHelpers.formatDateToInt(hearingDate));
	}


	/**
	 * @return the hrghtm
	 */
	@Column(isKey = true)
	@Equal
	@ToStringInclude
	public Long getHrghtm() {
		return hrghtm;
	}
	
	/**
	 * Returns the raw stored Long, not a Date, unlike getHearingDate.
	 */
	public Long getHearingTime(){
		return getHrghtm();
	}


	/**
	 * @param hrghtm the hrghtm to set
	 */
	public void setHrghtm(Long hrghtm) {
		setModified(true);
		this.hrghtm = hrghtm;
	}


	public void setHrghtm(Integer hrghtm) {
		setHrghtm(TypeHelpers.intToLong(hrghtm));
	}

	
	public void setHearingTime(Long hearingTime) {
		setHrghtm(hearingTime);
	}


	public void setHearingTime(Integer hearingTime) {
		// Because the argument is Integer, this binds to setHrghtm(Integer) and so is widened by
		// TypeHelpers.intToLong. It does not go through setHearingTime(Long).
		setHrghtm(hearingTime);
	}


	public Date getHearingDateAndTime() {
		// Combines the two key columns, hrghdt and hrghtm, into a single Date through
		// DateHelpers.parseDateAndTime.
		return DateHelpers.parseDateAndTime(getHrghdt(), getHearingTime());
	}

	
	/**
	 * @return the hrghr
	 */
	@Column
	@Equal
	@ToStringInclude
	public Long getHrghr() {
		return hrghr;
	}


	/**
	 * @param hrghr the hrghr to set
	 */
	public void setHrghr(Long hrghr) {
		setModified(true);
		this.hrghr = hrghr;
	}


	/**
	 * @return the hrghtp
	 */
	@Column(isKey = true)
	@Equal
	@ToStringInclude
	public Long getHrghtp() {
		return hrghtp;
	}


	/**
	 * @param hrghtp the hrghtp to set
	 */
	public void setHrghtp(Long hrghtp) {
		setModified(true);
		this.hrghtp = hrghtp;
	}

	/**
	 * @param hrghtp the hrghtp to set
	 */
	public void setHrghtp(Integer hrghtp) {
		setHrghtp(TypeHelpers.intToLong(hrghtp));
	}

	/**
	 * @return the hrgjdg
	 */
	@Column
	@Equal
	@ToStringInclude
	public String getHrgjdg() {
		return hrgjdg;
	}


	/**
	 * @param hrgjdg the hrgjdg to set
	 */
	public void setHrgjdg(String hrgjdg) {
		setModified(true);
		this.hrgjdg = hrgjdg;
	}


	/**
	 * @return the hrglit
	 */
	@Column(isKey = true)
	@Equal
	@ToStringInclude
	public Long getHrglit() {
		return hrglit;
	}


	/**
	 * @param hrglit the hrglit to set
	 */
	public void setHrglit(Long hrglit) {
		setModified(true);
		this.hrglit = hrglit;
	}


	/**
	 * @return the hrgltp
	 */
	@Column(isKey = true)
	@Equal
	@ToStringInclude
	public String getHrgltp() {
		return hrgltp;
	}


	/**
	 * @param hrgltp the hrgltp to set
	 */
	public void setHrgltp(String hrgltp) {
		setModified(true);
		this.hrgltp = hrgltp;
	}


	/**
	 * @return the hrgmin
	 */
	@Column
	@Equal
	@ToStringInclude
	public Long getHrgmin() {
		return hrgmin;
	}


	/**
	 * @param hrgmin the hrgmin to set
	 */
	public void setHrgmin(Long hrgmin) {
		setModified(true);
		this.hrgmin = hrgmin;
	}


	/**
	 * @return the hrgrom
	 */
	@Column
	@Equal
	@ToStringInclude
	public String getHrgrom() {
		return hrgrom;
	}


	/**
	 * @param hrgrom the hrgrom to set
	 */
	public void setHrgrom(String hrgrom) {
		setModified(true);
		this.hrgrom = hrgrom;
	}


	/**
	 * @return the hrgseq
	 */
	@Column(isKey = true)
	@Equal
	@ToStringInclude
	public Long getHrgseq() {
		return hrgseq;
	}


	/**
	 * @param hrgseq the hrgseq to set
	 */
	public void setHrgseq(Long hrgseq) {
		setModified(true);
		this.hrgseq = hrgseq;
	}


	/**
	 * @return the hrgtms
	 */
	@Column
	@Equal
	@ToStringInclude
	public Long getHrgtms() {
		return hrgtms;
	}


	/**
	 * @param hrgtms the hrgtms to set
	 */
	public void setHrgtms(Long hrgtms) {
		setModified(true);
		this.hrgtms = hrgtms;
	}


	/**
	 * @return the hrgtyp
	 */
	@Column(isKey = true)
	@Equal
	@ToStringInclude
	public String getHrgtyp() {
		return hrgtyp;
	}


	/**
	 * @param hrgtyp the hrgtyp to set
	 */
	public void setHrgtyp(String hrgtyp) {
		setModified(true);
		this.hrgtyp = hrgtyp;
	}


	/**
	 * @return the hrgudt
	 */
	@Column
	@Equal
	@ToStringInclude
	public Long getHrgudt() {
		return hrgudt;
	}


	/**
	 * @param hrgudt the hrgudt to set
	 */
	public void setHrgudt(Long hrgudt) {
		setModified(true);
		this.hrgudt = hrgudt;
	}


	/**
	 * @return the hrgusr
	 */
	@Column
	@Equal
	@ToStringInclude
	public String getHrgusr() {
		return hrgusr;
	}


	/**
	 * @param hrgusr the hrgusr to set
	 */
	public void setHrgusr(String hrgusr) {
		setModified(true);
		this.hrgusr = hrgusr;
	}


	/**
	 * @return the hrgyer
	 */
	@Column(isKey = true)
	@Equal
	@ToStringInclude
	public Long getHrgyer() {
		return hrgyer;
	}


	/**
	 * @param hrgyer the hrgyer to set
	 */
	public void setHrgyer(Long hrgyer) {
		setModified(true);
		this.hrgyer = hrgyer;
	}


	/**
	 * Returns GALCRT, the same as the other models.
	 */
	@Override
	public Service.ServiceNameEnumeration getServiceName() {
		return Service.ServiceNameEnumeration.GALCRT;
	}	
}
