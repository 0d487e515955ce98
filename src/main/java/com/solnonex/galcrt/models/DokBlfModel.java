/*
 * DokBlfModel holds one row of the DOKBLF table as a bean that the @Table settings mark as not
 * insertable, updatable or deletable, and not needing key generation. Each field starts from a
 * matching default constant. Every raw setter stores its value and then calls setModified(true).
 * The friendlier aliases (year, type, sequence, litigant, room, arrival and clock time, XML) and
 * the Integer overloads all delegate to those setters, so the modified flag is raised on one path
 * only. Eight getters are tagged as key columns; the hearing date is kept as a Long and converted
 * to and from Date by DateHelpers.
 */
package com.solnonex.galcrt.models;

import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.galcrt.models.helpers.DateHelpers;
import com.solnonex.service.Service;

import java.sql.Timestamp;
import java.util.Date;

/**
 * With all three write flags false and key generation off, the key values on an instance come from
 * whatever sets them, not from the table layer.
 */
@Table(
		name = "DOKBLF", 
		requiresKeyGeneration = false,
		updateAllowed = false,
		insertAllowed = false,
		deleteAllowed = false
)
public class DokBlfModel extends AnnotationValidator {
	/**
	 * Numeric defaults are zero and string defaults are empty, so a new instance has non-null
	 * values except the two Timestamps, which start null.
	 */
	private static final Long BLF_YER_DEFAULT = Long.valueOf(0);
	private static final String BLF_TYP_DEFAULT = "";
	private static final Long BLF_SEQ_DEFAULT = Long.valueOf(0);
	private static final String BLF_LTP_DEFAULT = "";
	private static final Long BLF_LIT_DEFAULT = Long.valueOf(0);
	private static final String BLF_PTY_DEFAULT = "";
	private static final Long BLF_HDT_DEFAULT = Long.valueOf(0);
	private static final String BLF_ROM_DEFAULT = "";
	private static final Timestamp BLF_ARV_TIM_DEFAULT = null;
	private static final String BLF_ARV_USR_DEFAULT = "";
	private static final Timestamp BLF_CLK_TIM_DEFAULT = null;
	private static final String BLF_CLK_STS_DEFAULT = "";
	private static final String BLF_XML_DEFAULT = "";

	/**
	 * Each field is initialised from its constant, so the defaults hold before any setter runs and
	 * before the modified flag is ever set.
	 */
	private Long blfYer = BLF_YER_DEFAULT;
	private String blfTyp = BLF_TYP_DEFAULT;
	private Long blfSeq = BLF_SEQ_DEFAULT;
	private String blfLtp = BLF_LTP_DEFAULT;
	private Long blfLit = BLF_LIT_DEFAULT;
	private String blfPty = BLF_PTY_DEFAULT;
	private Long blfHdt = BLF_HDT_DEFAULT;
	private String blfRom = BLF_ROM_DEFAULT;
	private Timestamp blfArvTim = BLF_ARV_TIM_DEFAULT;
	private String blfArvUsr = BLF_ARV_USR_DEFAULT;
	private Timestamp blfClkTim = BLF_CLK_TIM_DEFAULT;
	private String blfClkSts = BLF_CLK_STS_DEFAULT;
	private String blfXml = BLF_XML_DEFAULT;

	/**
	 * @return the blfYer
	 */
	@Column( name = "blfyer", isKey = true)
	public final Long getBlfYer() {
		return blfYer;
	}

	/**
	 * @param blfYer
	 *            the blfYer to set
	 */
	public final void setBlfYer(final Long blfYer) {
		this.blfYer = blfYer;
		// Assignment happens first, then the instance is flagged as changed in the
		// AnnotationValidator base; every alias and overload for this column reaches this call.
		setModified(true);
	}

	public final void setBlfYer(Integer blfYer){
		// The conditional has type Long, so this resolves to the Long overload rather than
		// recursing; a null Integer stays null instead of unboxing and throwing, and 2015 becomes
		// 2015L.
		setBlfYer(blfYer == null ? null : blfYer.longValue());
	}
	
	public final Long getYear(){
		return getBlfYer();
	}
	
	public final void setYear(final Long year){
		setBlfYer(year);
	}
	
	public final void setYear(final Integer year){
		// Converts the Integer itself and calls the Long setter, giving the same result as
		// setBlfYer(Integer).
		setBlfYer(year == null ? null : year.longValue());
	}
	
	/**
	 * @return the blfTyp
	 */
	@Column( name = "blftyp", isKey = true)
	public final String getBlfTyp() {
		return blfTyp;
	}

	/**
	 * @param blfTyp
	 *            the blfTyp to set
	 */
	public final void setBlfTyp(final String blfTyp) {
		this.blfTyp = blfTyp;
		setModified(true);
	}

	public final String getType(){
		return getBlfTyp();
	}
	
	public final void setType(final String type){
		setBlfTyp(type);
	}
	
	/**
	 * @return the blfSeq
	 */
	@Column( name = "blfseq", isKey = true)
	public final Long getBlfSeq() {
		return blfSeq;
	}

	/**
	 * @param blfSeq
	 *            the blfSeq to set
	 */
	public final void setBlfSeq(final Long blfSeq) {
		this.blfSeq = blfSeq;
		setModified(true);
	}

	public final void setBlfSeq(final Integer blfSeq){
		// Same null-safe widening as the year overload: null stays null, and 7 becomes 7L before
		// the Long setter marks the instance modified.
		setBlfSeq(blfSeq == null ? null : blfSeq.longValue());
	}
	
	public final Long getSequence(){
		return getBlfSeq();
	}
	
	public final void setSequence(final Long sequence){
		setBlfSeq(sequence);
	}
	
	public final void setSequence(final Integer sequence){
		setBlfSeq(sequence == null ? null : sequence.longValue());
	}

	/**
	 * @return the blfLtp
	 */
	@Column( name = "blfltp", isKey = true)
	public final String getBlfLtp() {
		return blfLtp;
	}

	/**
	 * @param blfLtp
	 *            the blfLtp to set
	 */
	public final void setBlfLtp(final String blfLtp) {
		this.blfLtp = blfLtp;
		setModified(true);
	}

	public final String getLitigantType() {
		return getBlfLtp();
	}
	
	public final void setLitigantType(final String litigantType) {
		setBlfLtp(litigantType);
	}

	/**
	 * @return the blfLit
	 */
	@Column( name = "blflit", isKey = true)
	public final Long getBlfLit() {
		return blfLit;
	}

	/**
	 * @param blfLit
	 *            the blfLit to set
	 */
	public final void setBlfLit(final Long blfLit) {
		this.blfLit = blfLit;
		setModified(true);
	}

	public final void setBlfLit(Integer blfLit){
		setBlfLit(blfLit == null ? null : blfLit.longValue());
	}
	
	public final Long getLitigantNumber(){
		return getBlfLit();
	}
	
	public final void setLitigantNumber(final Long litigantNumber){
		setBlfLit(litigantNumber);
	}
	
	public final void setLitigantNumber(final Integer litigantNumber){
		setBlfLit(litigantNumber == null ? null : litigantNumber.longValue());
	}
	
	/**
	 * @return the blfPty
	 */
	@Column( name = "blfpty")
	public final String getBlfPty() {
		return blfPty;
	}

	/**
	 * @param blfPty
	 *            the blfPty to set
	 */
	public final void setBlfPty(final String blfPty) {
		this.blfPty = blfPty;
		setModified(true);
	}

	/**
	 * @return the blfHdt
	 */
	@Column( name = "blfhdt", isKey = true)
	public final Long getBlfHdt() {
		return blfHdt;
	}

	/**
	 * @param blfHdt
	 *            the blfHdt to set
	 */
	public final void setBlfHdt(final Long blfHdt) {
		this.blfHdt = blfHdt;
		setModified(true);
	}

	public final Date getBlfHdtAsDate(){
		// The column holds the date as a Long; DateHelpers turns it into a Date, and this returns
		// the same value as getHearingDate.
		return DateHelpers.parseDateFromLong(getBlfHdt());
	}
	
	public final void setBlfHdtAsDate(final Date blfHdt){
		// DateHelpers turns the Date back into a Long, then setBlfHdt stores it and sets the
		// modified flag.
		setBlfHdt(DateHelpers.formatDateToLong(blfHdt));
	}
	
	/**
	 * Duplicate of getBlfHdtAsDate; both read the same blfHdt field.
	 */
	public final Date getHearingDate(){
		return DateHelpers.parseDateFromLong(getBlfHdt());
	}
	
	public final void setHearingDate(final Date hearingDate){
		// Same conversion as setBlfHdtAsDate, so either setter leaves the field in the same state.
		setBlfHdt(DateHelpers.formatDateToLong(hearingDate));
	}

	/**
	 * @return the blfRom
	 */
	@Column( name = "blfrom", isKey = true)
	public final String getBlfRom() {
		return blfRom;
	}

	/**
	 * @param blfRom
	 *            the blfRom to set
	 */
	public final void setBlfRom(final String blfRom) {
		this.blfRom = blfRom;
		setModified(true);
	}

	public final String getRoom(){
		return getBlfRom();
	}
	
	public final void setRoom(final String room){
		setBlfRom(room);
	}
	
	/**
	 * @return the blfArvTim
	 */
	@Column( name = "blfarvtim", isKey = true)
	public final Timestamp getBlfArvTim() {
		// This key column defaults to null, unlike the other key columns, which default to zero or
		// an empty string.
		return blfArvTim;
	}

	/**
	 * @param blfArvTim
	 *            the blfArvTim to set
	 */
	public final void setBlfArvTim(final Timestamp blfArvTim) {
		this.blfArvTim = blfArvTim;
		setModified(true);
	}

	public final Timestamp getArrivalTime(){
		return getBlfArvTim();
	}
	
	public final void setArrivalTime(final Timestamp arrivalTime){
		setBlfArvTim(arrivalTime);
	}
	
	/**
	 * @return the blfArvUsr
	 */
	@Column( name = "blfarvusr")
	public final String getBlfArvUsr() {
		return blfArvUsr;
	}

	/**
	 * @param blfArvUsr
	 *            the blfArvUsr to set
	 */
	public final void setBlfArvUsr(final String blfArvUsr) {
		// No alias accessor exists for this column, so callers must use the raw name.
		this.blfArvUsr = blfArvUsr;
		setModified(true);
	}

	/**
	 * @return the blfClkTim
	 */
	@Column( name = "blfclktim")
	public final Timestamp getBlfClkTim() {
		return blfClkTim;
	}

	/**
	 * @param blfClkTim
	 *            the blfClkTim to set
	 */
	public final void setBlfClkTim(final Timestamp blfClkTim) {
		// Clock time is not a key, so changing it does not alter which row the instance identifies
		// under the column annotations.
		this.blfClkTim = blfClkTim;
		setModified(true);
	}

	public final Timestamp getClockTime(){
		return getBlfClkTim();
	}
	
	public final void setClockTime(final Timestamp clockTime){
		setBlfClkTim(clockTime);
	}
	
	/**
	 * @return the blfClkSts
	 */
	@Column( name = "blfclksts")
	public final String getBlfClkSts() {
		return blfClkSts;
	}

	/**
	 * @param blfClkSts
	 *            the blfClkSts to set
	 */
	public final void setBlfClkSts(final String blfClkSts) {
		this.blfClkSts = blfClkSts;
		setModified(true);
	}

	/**
	 * @return the blfXml
	 */
	@Column( name = "blfxml")
	public final String getBlfXml() {
		return blfXml;
	}

	/**
	 * @param blfXml
	 *            the blfXml to set
	 */
	public final void setBlfXml(final String blfXml) {
		this.blfXml = blfXml;
		setModified(true);
	}

	/**
	 * Alias for getBlfXml; the content is stored as a plain String with an empty-string default.
	 */
	public final String getXML() {
		return getBlfXml();
	}

	public final void setXML(String XML) {
		setBlfXml(XML);
	}

	@Override
	public Service.ServiceNameEnumeration getServiceName() {
		// Ties this model to the GALCRT service entry, the same value the other models in this
		// package return.
		return Service.ServiceNameEnumeration.GALCRT;
	}
}
