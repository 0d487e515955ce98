/*
 * Holds one record as 21 nullable fields, each with a getter carrying @ToStringInclude, @Column
 * and @Equal and a setter that calls setModified(true) before assigning. getServiceName binds the
 * class to the GALCRT service. @Table declares requiresKeyGeneration=true and
 * nillableColumns=false. Unlike Recsht, it has no static loader or derived value, so any behaviour
 * beyond storing and returning values is inherited from AnnotationValidator.
 */
package com.solnonex.galcrt.models;

import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.service.Service;

/**
 * 
 * Respondents Master Maintenance Address File
 * 
 */
@Table (requiresKeyGeneration=true, nillableColumns=false)
public class Rstadr extends AnnotationValidator
{
  // These leading fields follow the same suffix and type order as in Recsht and Sntcrm: Long,
  // String, Long, String, Long.
  private Long _rstyer;
  private String _rsttyp;
  private Long _rstseq;
  private String _rstltp;
  private Long _rstlit;
  private Long _rstrtp;
  private Long _rstnum;
  private String _rstst1;
  private String _rstst2;
  private String _rstcty;
  private String _rststa;
  // Stored as a Long, so leading zeros in any input are lost once it becomes a number; 02134
  // becomes 2134. _rstizp, declared just below, is a String and keeps its text as given.
  private Long _rstzip;
  private String _rstctr;
  private String _rstizp;
  private String _rstnam;
  // _rstdue and _rstpad are Double, so arithmetic on them carries binary rounding: 0.1 + 0.2 gives
  // 0.30000000000000004.
  private Double _rstdue;
  private Double _rstpad;
  private String _rstcmt;
  private String _rstbrn;
  private Long _rstudt;
  private String _rstusr;
// Returns GALCRT on every call, independent of any field.
public Service.ServiceNameEnumeration getServiceName() {
	return Service.ServiceNameEnumeration.GALCRT;
	}
  /**
   * @return rstbrn
   */
  @ToStringInclude
  @Column
  @Equal
  public String getRstbrn()
  {
    return _rstbrn;
  }
  /**
   * @param p_rstbrn 
   *          rstbrn
   */
  public void setRstbrn(String p_rstbrn)
  {
    // setModified(true) is called before the assignment and without comparing old and new values,
    // so a set to the same value or to null still flags the object.
    setModified(true);
    _rstbrn = p_rstbrn;
  }
  /**
   * @return rstcmt
   */
  @ToStringInclude
  @Column
  @Equal
  public String getRstcmt()
  {
    return _rstcmt;
  }
  /**
   * @param p_rstcmt 
   *          rstcmt
   */
  public void setRstcmt(String p_rstcmt)
  {
    setModified(true);
    _rstcmt = p_rstcmt;
  }
  /**
   * @return rstctr
   */
  @ToStringInclude
  @Column
  @Equal
  public String getRstctr()
  {
    return _rstctr;
  }
  /**
   * @param p_rstctr 
   *          rstctr
   */
  public void setRstctr(String p_rstctr)
  {
    setModified(true);
    _rstctr = p_rstctr;
  }
  /**
   * @return rstcty
   */
  @ToStringInclude
  @Column
  @Equal
  public String getRstcty()
  {
    return _rstcty;
  }
  /**
   * @param p_rstcty 
   *          rstcty
   */
  public void setRstcty(String p_rstcty)
  {
    setModified(true);
    _rstcty = p_rstcty;
  }
  /**
   * @return rstdue
   */
  @ToStringInclude
  @Column
  @Equal
  public Double getRstdue()
  {
    // Returns the boxed Double, which is null when unset, so callers need a null check before
    // doing arithmetic on it.
    return _rstdue;
  }
  /**
   * @param p_rstdue 
   *          rstdue
   */
  public void setRstdue(Double p_rstdue)
  {
    setModified(true);
    _rstdue = p_rstdue;
  }
  /**
   * @return rstizp
   */
  @ToStringInclude
  @Column
  @Equal
  public String getRstizp()
  {
    return _rstizp;
  }
  /**
   * @param p_rstizp 
   *          rstizp
   */
  public void setRstizp(String p_rstizp)
  {
    setModified(true);
    // Takes any text, null included. Nothing here checks it against _rstzip.
    _rstizp = p_rstizp;
  }
  /**
   * @return rstlit
   */
  @ToStringInclude
  @Column
  @Equal
  public Long getRstlit()
  {
    return _rstlit;
  }
  /**
   * @param p_rstlit 
   *          rstlit
   */
  public void setRstlit(Long p_rstlit)
  {
    setModified(true);
    _rstlit = p_rstlit;
  }
  /**
   * @return rstltp
   */
  @ToStringInclude
  @Column
  @Equal
  public String getRstltp()
  {
    return _rstltp;
  }
  /**
   * @param p_rstltp 
   *          rstltp
   */
  public void setRstltp(String p_rstltp)
  {
    setModified(true);
    _rstltp = p_rstltp;
  }
  /**
   * @return rstnam
   */
  @ToStringInclude
  @Column
  @Equal
  public String getRstnam()
  {
    return _rstnam;
  }
  /**
   * @param p_rstnam 
   *          rstnam
   */
  public void setRstnam(String p_rstnam)
  {
    setModified(true);
    _rstnam = p_rstnam;
  }
  /**
   * @return rstnum
   */
  @ToStringInclude
  @Column
  @Equal
  public Long getRstnum()
  {
    return _rstnum;
  }
  /**
   * @param p_rstnum 
   *          rstnum
   */
  public void setRstnum(Long p_rstnum)
  {
    setModified(true);
    // Accepts any Long, including negative values and null; no range check is made.
    _rstnum = p_rstnum;
  }
  /**
   * @return rstpad
   */
  @ToStringInclude
  @Column
  @Equal
  public Double getRstpad()
  {
    return _rstpad;
  }
  /**
   * @param p_rstpad 
   *          rstpad
   */
  public void setRstpad(Double p_rstpad)
  {
    setModified(true);
    // Nothing ties this value to _rstdue. Each setter changes only its own field.
    _rstpad = p_rstpad;
  }
  /**
   * @return rstrtp
   */
  @ToStringInclude
  @Column
  @Equal
  public Long getRstrtp()
  {
    return _rstrtp;
  }
  /**
   * @param p_rstrtp 
   *          rstrtp
   */
  public void setRstrtp(Long p_rstrtp)
  {
    setModified(true);
    _rstrtp = p_rstrtp;
  }
  /**
   * @return rstseq
   */
  @ToStringInclude
  @Column
  @Equal
  public Long getRstseq()
  {
    return _rstseq;
  }
  /**
   * @param p_rstseq 
   *          rstseq
   */
  public void setRstseq(Long p_rstseq)
  {
    setModified(true);
    _rstseq = p_rstseq;
  }
  /**
   * @return rstst1
   */
  @ToStringInclude
  @Column
  @Equal
  public String getRstst1()
  {
    return _rstst1;
  }
  /**
   * @param p_rstst1 
   *          rstst1
   */
  public void setRstst1(String p_rstst1)
  {
    setModified(true);
    _rstst1 = p_rstst1;
  }
  /**
   * @return rstst2
   */
  @ToStringInclude
  @Column
  @Equal
  public String getRstst2()
  {
    return _rstst2;
  }
  /**
   * @param p_rstst2 
   *          rstst2
   */
  public void setRstst2(String p_rstst2)
  {
    setModified(true);
    _rstst2 = p_rstst2;
  }
  /**
   * @return rststa
   */
  @ToStringInclude
  @Column
  @Equal
  public String getRststa()
  {
    return _rststa;
  }
  /**
   * @param p_rststa 
   *          rststa
   */
  public void setRststa(String p_rststa)
  {
    setModified(true);
    _rststa = p_rststa;
  }
  /**
   * @return rsttyp
   */
  @ToStringInclude
  @Column
  @Equal
  public String getRsttyp()
  {
    return _rsttyp;
  }
  /**
   * @param p_rsttyp 
   *          rsttyp
   */
  public void setRsttyp(String p_rsttyp)
  {
    setModified(true);
    // Stores the String reference as passed, with no trimming or case change.
    _rsttyp = p_rsttyp;
  }
  /**
   * @return rstudt
   */
  @ToStringInclude
  @Column
  @Equal
  public Long getRstudt()
  {
    return _rstudt;
  }
  /**
   * @param p_rstudt 
   *          rstudt
   */
  public void setRstudt(Long p_rstudt)
  {
    setModified(true);
    _rstudt = p_rstudt;
  }
  /**
   * @return rstusr
   */
  @ToStringInclude
  @Column
  @Equal
  public String getRstusr()
  {
    return _rstusr;
  }
  /**
   * @param p_rstusr 
   *          rstusr
   */
  public void setRstusr(String p_rstusr)
  {
    setModified(true);
    _rstusr = p_rstusr;
  }
  /**
   * @return rstyer
   */
  @ToStringInclude
  @Column
  @Equal
  public Long getRstyer()
  {
    // Long getters return boxed objects, so compare two results with equals. == only matches
    // reliably for small cached values.
    return _rstyer;
  }
  /**
   * @param p_rstyer 
   *          rstyer
   */
  public void setRstyer(Long p_rstyer)
  {
    setModified(true);
    _rstyer = p_rstyer;
  }
  /**
   * @return rstzip
   */
  @ToStringInclude
  @Column
  @Equal
  public Long getRstzip()
  {
    // Returns the bare number without formatting. A caller that wants fixed-width text must pad it
    // itself.
    return _rstzip;
  }
  /**
   * @param p_rstzip 
   *          rstzip
   */
  public void setRstzip(Long p_rstzip)
  {
    setModified(true);
    _rstzip = p_rstzip;
  }
}
