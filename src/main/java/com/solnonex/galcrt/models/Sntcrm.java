/*
 * Holds one record as 21 nullable fields, each exposed through a getter marked @ToStringInclude,
 * @Column and @Equal and a setter that calls setModified(true) before storing. @Table declares
 * requiresKeyGeneration=true and nillableColumns=false. getServiceName returns the GALCRT
 * constant. Beyond plain storage, any behaviour comes from AnnotationValidator, since this class
 * declares no other logic.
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
 * Master Records Sentence Maintenance File
 * 
 */
@Table (requiresKeyGeneration=true, nillableColumns=false)
public class Sntcrm extends AnnotationValidator
{
  // The first five fields share suffixes and types with those of Recsht and Rstadr: Long, String,
  // Long, String, Long.
  private Long _sntyer;
  private String _snttyp;
  private Long _sntseq;
  private String _sntltp;
  private Long _sntlit;
  private Long _sntcnt;
  private Long _sntcsq;
  private Long _sntdno;
  private Long _sntsno;
  private Long _sntcod;
  private Long _sntsts;
  // _sntmin and _sntmax are separate Longs. Nothing in this class relates one to the other.
  private Long _sntmin;
  private Long _sntmax;
  private Long _snthrs;
  private Long _sntsdt;
  private String _sntsos;
  private String _snttrf;
  private String _sntboi;
  private String _sntmnd;
  private Long _sntudt;
  private String _sntusr;
  public Service.ServiceNameEnumeration getServiceName() {
	// Returns GALCRT on every call, independent of any field.
	return Service.ServiceNameEnumeration.GALCRT;
  }
  /**
   * @return sntboi
   */
  @ToStringInclude
  @Column
  @Equal
  public String getSntboi()
  {
    return _sntboi;
  }
  /**
   * @param p_sntboi 
   *          sntboi
   */
  public void setSntboi(String p_sntboi)
  {
    // setModified(true) runs first and compares nothing, so setting the current value or null
    // still marks the object modified. If it threw, the field would stay unchanged.
    setModified(true);
    _sntboi = p_sntboi;
  }
  /**
   * @return sntcnt
   */
  @ToStringInclude
  @Column
  @Equal
  public Long getSntcnt()
  {
    // Returns the boxed Long, or null when the field has never been set.
    return _sntcnt;
  }
  /**
   * @param p_sntcnt 
   *          sntcnt
   */
  public void setSntcnt(Long p_sntcnt)
  {
    setModified(true);
    _sntcnt = p_sntcnt;
  }
  /**
   * @return sntcod
   */
  @ToStringInclude
  @Column
  @Equal
  public Long getSntcod()
  {
    return _sntcod;
  }
  /**
   * @param p_sntcod 
   *          sntcod
   */
  public void setSntcod(Long p_sntcod)
  {
    setModified(true);
    // Zero and null are different stored states here, and setting 0L still marks the object
    // modified.
    _sntcod = p_sntcod;
  }
  /**
   * @return sntcsq
   */
  @ToStringInclude
  @Column
  @Equal
  public Long getSntcsq()
  {
    return _sntcsq;
  }
  /**
   * @param p_sntcsq 
   *          sntcsq
   */
  public void setSntcsq(Long p_sntcsq)
  {
    setModified(true);
    _sntcsq = p_sntcsq;
  }
  /**
   * @return sntdno
   */
  @ToStringInclude
  @Column
  @Equal
  public Long getSntdno()
  {
    return _sntdno;
  }
  /**
   * @param p_sntdno 
   *          sntdno
   */
  public void setSntdno(Long p_sntdno)
  {
    setModified(true);
    _sntdno = p_sntdno;
  }
  /**
   * @return snthrs
   */
  @ToStringInclude
  @Column
  @Equal
  public Long getSnthrs()
  {
    // Unboxing this result to a primitive long throws NullPointerException if the field is unset.
    return _snthrs;
  }
  /**
   * @param p_snthrs 
   *          snthrs
   */
  public void setSnthrs(Long p_snthrs)
  {
    setModified(true);
    _snthrs = p_snthrs;
  }
  /**
   * @return sntlit
   */
  @ToStringInclude
  @Column
  @Equal
  public Long getSntlit()
  {
    return _sntlit;
  }
  /**
   * @param p_sntlit 
   *          sntlit
   */
  public void setSntlit(Long p_sntlit)
  {
    setModified(true);
    _sntlit = p_sntlit;
  }
  /**
   * @return sntltp
   */
  @ToStringInclude
  @Column
  @Equal
  public String getSntltp()
  {
    return _sntltp;
  }
  /**
   * @param p_sntltp 
   *          sntltp
   */
  public void setSntltp(String p_sntltp)
  {
    setModified(true);
    _sntltp = p_sntltp;
  }
  /**
   * @return sntmax
   */
  @ToStringInclude
  @Column
  @Equal
  public Long getSntmax()
  {
    return _sntmax;
  }
  /**
   * @param p_sntmax 
   *          sntmax
   */
  public void setSntmax(Long p_sntmax)
  {
    setModified(true);
    // setSntmax and setSntmin each change only their own field, so a caller setting both bounds
    // must call both setters.
    _sntmax = p_sntmax;
  }
  /**
   * @return sntmin
   */
  @ToStringInclude
  @Column
  @Equal
  public Long getSntmin()
  {
    return _sntmin;
  }
  /**
   * @param p_sntmin 
   *          sntmin
   */
  public void setSntmin(Long p_sntmin)
  {
    setModified(true);
    _sntmin = p_sntmin;
  }
  /**
   * @return sntmnd
   */
  @ToStringInclude
  @Column
  @Equal
  public String getSntmnd()
  {
    return _sntmnd;
  }
  /**
   * @param p_sntmnd 
   *          sntmnd
   */
  public void setSntmnd(String p_sntmnd)
  {
    setModified(true);
    _sntmnd = p_sntmnd;
  }
  /**
   * @return sntsdt
   */
  @ToStringInclude
  @Column
  @Equal
  public Long getSntsdt()
  {
    return _sntsdt;
  }
  /**
   * @param p_sntsdt 
   *          sntsdt
   */
  public void setSntsdt(Long p_sntsdt)
  {
    setModified(true);
    // Accepts any Long as given, with no check of its digits or range.
    _sntsdt = p_sntsdt;
  }
  /**
   * @return sntseq
   */
  @ToStringInclude
  @Column
  @Equal
  public Long getSntseq()
  {
    return _sntseq;
  }
  /**
   * @param p_sntseq 
   *          sntseq
   */
  public void setSntseq(Long p_sntseq)
  {
    setModified(true);
    _sntseq = p_sntseq;
  }
  /**
   * @return sntsno
   */
  @ToStringInclude
  @Column
  @Equal
  public Long getSntsno()
  {
    return _sntsno;
  }
  /**
   * @param p_sntsno 
   *          sntsno
   */
  public void setSntsno(Long p_sntsno)
  {
    setModified(true);
    _sntsno = p_sntsno;
  }
  /**
   * @return sntsos
   */
  @ToStringInclude
  @Column
  @Equal
  public String getSntsos()
  {
    return _sntsos;
  }
  /**
   * @param p_sntsos 
   *          sntsos
   */
  public void setSntsos(String p_sntsos)
  {
    setModified(true);
    _sntsos = p_sntsos;
  }
  /**
   * @return sntsts
   */
  @ToStringInclude
  @Column
  @Equal
  public Long getSntsts()
  {
    return _sntsts;
  }
  /**
   * @param p_sntsts 
   *          sntsts
   */
  public void setSntsts(Long p_sntsts)
  {
    setModified(true);
    _sntsts = p_sntsts;
  }
  /**
   * @return snttrf
   */
  @ToStringInclude
  @Column
  @Equal
  public String getSnttrf()
  {
    return _snttrf;
  }
  /**
   * @param p_snttrf 
   *          snttrf
   */
  public void setSnttrf(String p_snttrf)
  {
    setModified(true);
    // Performs no validation, so an empty string and null are each stored as given and remain
    // distinct.
    _snttrf = p_snttrf;
  }
  /**
   * @return snttyp
   */
  @ToStringInclude
  @Column
  @Equal
  public String getSnttyp()
  {
    return _snttyp;
  }
  /**
   * @param p_snttyp 
   *          snttyp
   */
  public void setSnttyp(String p_snttyp)
  {
    setModified(true);
    // Stored as passed, null or empty included; within this class, only this setter changes the
    // field.
    _snttyp = p_snttyp;
  }
  /**
   * @return sntudt
   */
  @ToStringInclude
  @Column
  @Equal
  public Long getSntudt()
  {
    return _sntudt;
  }
  /**
   * @param p_sntudt 
   *          sntudt
   */
  public void setSntudt(Long p_sntudt)
  {
    setModified(true);
    _sntudt = p_sntudt;
  }
  /**
   * @return sntusr
   */
  @ToStringInclude
  @Column
  @Equal
  public String getSntusr()
  {
    return _sntusr;
  }
  /**
   * @param p_sntusr 
   *          sntusr
   */
  public void setSntusr(String p_sntusr)
  {
    setModified(true);
    _sntusr = p_sntusr;
  }
  /**
   * @return sntyer
   */
  @ToStringInclude
  @Column
  @Equal
  public Long getSntyer()
  {
    // Getters follow alphabetical order by suffix, so this one comes last even though its field is
    // declared first.
    return _sntyer;
  }
  /**
   * @param p_sntyer 
   *          sntyer
   */
  public void setSntyer(Long p_sntyer)
  {
    setModified(true);
    _sntyer = p_sntyer;
  }
}
