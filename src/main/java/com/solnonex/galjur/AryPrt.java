/*
 * Maps one read-only record of String and Integer settings keyed by WRKSTN. Most of the columns
 * come in seven groups, RPT, RCT, CHK, LBL, SHT, NOT and CRT. Each group is a String ...PRT value
 * followed by Integer ...LPI and ...CPI values, and three standalone ARY... Strings follow the
 * groups. All 25 getters carry the column, equality and toString annotations read by the inherited
 * AnnotationModel code. Each setter flags the record as modified before storing its value. The
 * @Table flags declare no insert, update, delete or key generation. Unlike most of the sibling
 * lookups, this class has no sorted-list helper.
 */
package com.solnonex.galjur;

import com.solnonex.annotations.AnnotationModel;
import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidationException;
import com.solnonex.service.Service;

@Table( insertAllowed = false
      , deleteAllowed = false
      , updateAllowed = false
      , requiresKeyGeneration = false
      , nillableColumns = false
      )
public class AryPrt extends AnnotationModel {

	/**
	 * The only standalone String before the groups; it has no LPI or CPI partner.
	 */
	private String WRKSTN;
	@Column
	@Equal
	@ToStringInclude
	public String getWRKSTN() {
		return WRKSTN;
	}
	public void setWRKSTN(String wRKSTN) {
		this.setModified(true);
		// This works only because Java names are case-sensitive. If the parameter were renamed to
		// WRKSTN, it would shadow the field, and this line would assign the parameter to itself.
		// The same holds for every setter below.
		WRKSTN = wRKSTN;
	}

	/**
	 * The first of the seven groups, each laid out as PRT, then LPI, then CPI.
	 */
	private String RPTPRT;
	@Column
	@Equal
	@ToStringInclude
	public String getRPTPRT() {
		return RPTPRT;
	}
	public void setRPTPRT(String rPTPRT) {
		this.setModified(true);
		RPTPRT = rPTPRT;
	}
	/**
	 * Boxed Integer, so an unset value stays null, and unboxing it into an int throws
	 * NullPointerException.
	 */
	private Integer RPTLPI;
	@Column
	@Equal
	@ToStringInclude
	public Integer getRPTLPI() {
		return RPTLPI;
	}
	public void setRPTLPI(Integer rPTLPI) {
		this.setModified(true);
		RPTLPI = rPTLPI;
	}
	private Integer RPTCPI;
	@Column
	@Equal
	@ToStringInclude
	public Integer getRPTCPI() {
		return RPTCPI;
	}
	public void setRPTCPI(Integer rPTCPI) {
		this.setModified(true);
		RPTCPI = rPTCPI;
	}
	
	/**
	 * The second group, laid out the same way as the RPT group.
	 */
	private String RCTPRT;
	@Column
	@Equal
	@ToStringInclude
	public String getRCTPRT() {
		return RCTPRT;
	}
	public void setRCTPRT(String rCTPRT) {
		this.setModified(true);
		RCTPRT = rCTPRT;
	}
	private Integer RCTLPI;
	@Column
	@Equal
	@ToStringInclude
	public Integer getRCTLPI() {
		return RCTLPI;
	}
	public void setRCTLPI(Integer rCTLPI) {
		this.setModified(true);
		RCTLPI = rCTLPI;
	}
	private Integer RCTCPI;
	@Column
	@Equal
	@ToStringInclude
	public Integer getRCTCPI() {
		return RCTCPI;
	}
	public void setRCTCPI(Integer rCTCPI) {
		this.setModified(true);
		RCTCPI = rCTCPI;
	}
	
	/**
	 * The third group, with the same String-then-two-Integers layout.
	 */
	private String CHKPRT;
	@Column
	@Equal
	@ToStringInclude
	public String getCHKPRT() {
		return CHKPRT;
	}
	public void setCHKPRT(String cHKPRT) {
		this.setModified(true);
		CHKPRT = cHKPRT;
	}
	private Integer CHKLPI;
	@Column
	@Equal
	@ToStringInclude
	public Integer getCHKLPI() {
		return CHKLPI;
	}
	public void setCHKLPI(Integer cHKLPI) {
		this.setModified(true);
		CHKLPI = cHKLPI;
	}
	private Integer CHKCPI;
	@Column
	@Equal
	@ToStringInclude
	public Integer getCHKCPI() {
		return CHKCPI;
	}
	public void setCHKCPI(Integer cHKCPI) {
		this.setModified(true);
		CHKCPI = cHKCPI;
	}
	
	/**
	 * The fourth group; its LPI and CPI values are nullable Integers, as in every group.
	 */
	private String LBLPRT;
	@Column
	@Equal
	@ToStringInclude
	public String getLBLPRT() {
		return LBLPRT;
	}
	public void setLBLPRT(String lBLPRT) {
		this.setModified(true);
		LBLPRT = lBLPRT;
	}
	private Integer LBLLPI;
	@Column
	@Equal
	@ToStringInclude
	public Integer getLBLLPI() {
		return LBLLPI;
	}
	public void setLBLLPI(Integer lBLLPI) {
		this.setModified(true);
		LBLLPI = lBLLPI;
	}
	private Integer LBLCPI;
	@Column
	@Equal
	@ToStringInclude
	public Integer getLBLCPI() {
		return LBLCPI;
	}
	public void setLBLCPI(Integer lBLCPI) {
		this.setModified(true);
		LBLCPI = lBLCPI;
	}
	
	/**
	 * The fifth group, with the same layout.
	 */
	private String SHTPRT;
	@Column
	@Equal
	@ToStringInclude
	public String getSHTPRT() {
		return SHTPRT;
	}
	public void setSHTPRT(String sHTPRT) {
		this.setModified(true);
		SHTPRT = sHTPRT;
	}
	private Integer SHTLPI;
	@Column
	@Equal
	@ToStringInclude
	public Integer getSHTLPI() {
		return SHTLPI;
	}
	public void setSHTLPI(Integer sHTLPI) {
		this.setModified(true);
		SHTLPI = sHTLPI;
	}
	private Integer SHTCPI;
	@Column
	@Equal
	@ToStringInclude
	public Integer getSHTCPI() {
		return SHTCPI;
	}
	public void setSHTCPI(Integer sHTCPI) {
		this.setModified(true);
		SHTCPI = sHTCPI;
	}
	
	/**
	 * The sixth group, with the same layout.
	 */
	private String NOTPRT;
	@Column
	@Equal
	@ToStringInclude
	public String getNOTPRT() {
		return NOTPRT;
	}
	public void setNOTPRT(String nOTPRT) {
		this.setModified(true);
		NOTPRT = nOTPRT;
	}
	private Integer NOTLPI;
	@Column
	@Equal
	@ToStringInclude
	public Integer getNOTLPI() {
		return NOTLPI;
	}
	public void setNOTLPI(Integer nOTLPI) {
		this.setModified(true);
		NOTLPI = nOTLPI;
	}
	private Integer NOTCPI;
	@Column
	@Equal
	@ToStringInclude
	public Integer getNOTCPI() {
		return NOTCPI;
	}
	public void setNOTCPI(Integer nOTCPI) {
		this.setModified(true);
		NOTCPI = nOTCPI;
	}
	
	/**
	 * The seventh and last group.
	 */
	private String CRTPRT;
	@Column
	@Equal
	@ToStringInclude
	public String getCRTPRT() {
		return CRTPRT;
	}
	public void setCRTPRT(String cRTPRT) {
		this.setModified(true);
		CRTPRT = cRTPRT;
	}
	private Integer CRTLPI;
	@Column
	@Equal
	@ToStringInclude
	public Integer getCRTLPI() {
		return CRTLPI;
	}
	public void setCRTLPI(Integer cRTLPI) {
		this.setModified(true);
		CRTLPI = cRTLPI;
	}
	private Integer CRTCPI;
	@Column
	@Equal
	@ToStringInclude
	public Integer getCRTCPI() {
		return CRTCPI;
	}
	public void setCRTCPI(Integer cRTCPI) {
		this.setModified(true);
		CRTCPI = cRTCPI;
	}
	
	/**
	 * The first of three standalone String columns that have no LPI or CPI values.
	 */
	private String ARYBRN;
	@Column
	@Equal
	@ToStringInclude
	public String getARYBRN() {
		return ARYBRN;
	}
	public void setARYBRN(String aRYBRN) {
		this.setModified(true);
		ARYBRN = aRYBRN;
	}
	
	private String ARYSCR;
	@Column
	@Equal
	@ToStringInclude
	public String getARYSCR() {
		return ARYSCR;
	}
	public void setARYSCR(String aRYSCR) {
		this.setModified(true);
		ARYSCR = aRYSCR;
	}
	
	private String ARYRSV;
	@Column
	@Equal
	@ToStringInclude
	public String getARYRSV() {
		return ARYRSV;
	}
	public void setARYRSV(String aRYRSV) {
		this.setModified(true);
		ARYRSV = aRYRSV;
	}
	
	/**
	 * Every model in this package reports GALJUR, and isValid below throws on every call, so
	 * validation cannot be run through this class.
	 */
	@Override
   public Service.ServiceNameEnumeration getServiceName() {
      return Service.ServiceNameEnumeration.GALJUR;
   }
	
	/**
    * {@inheritDoc}
    *
    * @throws AnnotationValidationException
    */
   @Override
   public boolean isValid() throws AnnotationValidationException {
      // Do Not Use
      throw new UnsupportedOperationException();
   }

}
