/*
 * Holds one record as 22 nullable fields. Each field has a getter carrying @ToStringInclude,
 * @Column and @Equal, and a setter that calls setModified(true) before it stores the value. The
 * class-level @Table turns off key generation, insert, update and delete. Unlike the other models
 * here, it extends AnnotationModel rather than AnnotationValidator. getServiceName ties the class
 * to the GALCRT service constant.
 */
package com.solnonex.galcrt.models;

import com.solnonex.annotations.AnnotationModel;
import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidationException;
import com.solnonex.service.Service;

/**
 * 
 * Offenses Table 
 * 
 */
@Table (requiresKeyGeneration=false, updateAllowed=false, insertAllowed=false, deleteAllowed=false, nillableColumns=false)
public class Ofntab extends AnnotationModel
{
  // Every field is a wrapper type, so each one holds null until its setter runs.
  private String _ofndat;
  // Double stores binary floating point, so a decimal such as 0.1 is kept as the nearest binary
  // value, not exactly.
  private Double _ofnvno;
  private Long _ofnkey;
  private String _ofnadd;
  private String _ofnvil;
  private String _ofncls;
  private String _ofnchg;
  private Long _ofneff;
  private Long _ofnrpl;
  private String _ofnmap;
  private String _ofnsos;
  private String _ofnboi;
  private String _ofntyp;
  private String _ofnrem;
  private String _ofnobs;
  private Long _ofnlst;
  private Long _ofnsfx;
  private Long _ofnsrt;
  private Long _ofnchp;
  private Long _ofnact;
  private String _ofnsec;
  private Long _ofnrev;
/**
 * @throws AnnotationValidationException 
 */
public boolean isValid() throws AnnotationValidationException{
  throw new UnsupportedOperationException();
  }

  /**
   * @return ofnact
   */
  @ToStringInclude
  @Column
  @Equal
  public Long getOfnact()
  {
    // Returns the field as stored, null included. The three annotations sit on getters, not on
    // fields, so a new property should add an annotated getter in this same shape.
    return _ofnact;
  }
  /**
   * @param p_ofnact 
   *          ofnact
   */
  public void setOfnact(Long p_ofnact)
  {
    // setModified(true) runs before the assignment and compares nothing, so setting the same
    // value, or null, still marks the object modified. If setModified threw, the field would keep
    // its old value.
    setModified(true);
    _ofnact = p_ofnact;
  }
  /**
   * @return ofnadd
   */
  @ToStringInclude
  @Column
  @Equal
  public String getOfnadd()
  {
    return _ofnadd;
  }
  /**
   * @param p_ofnadd 
   *          ofnadd
   */
  public void setOfnadd(String p_ofnadd)
  {
    setModified(true);
    _ofnadd = p_ofnadd;
  }
  /**
   * @return ofnboi
   */
  @ToStringInclude
  @Column
  @Equal
  public String getOfnboi()
  {
    return _ofnboi;
  }
  /**
   * @param p_ofnboi 
   *          ofnboi
   */
  public void setOfnboi(String p_ofnboi)
  {
    setModified(true);
    _ofnboi = p_ofnboi;
  }
  /**
   * @return ofnchg
   */
  @ToStringInclude
  @Column
  @Equal
  public String getOfnchg()
  {
    return _ofnchg;
  }
  /**
   * @param p_ofnchg 
   *          ofnchg
   */
  public void setOfnchg(String p_ofnchg)
  {
    setModified(true);
    _ofnchg = p_ofnchg;
  }
  /**
   * @return ofnchp
   */
  @ToStringInclude
  @Column
  @Equal
  public Long getOfnchp()
  {
    return _ofnchp;
  }
  /**
   * @param p_ofnchp 
   *          ofnchp
   */
  public void setOfnchp(Long p_ofnchp)
  {
    setModified(true);
    _ofnchp = p_ofnchp;
  }
  /**
   * @return ofncls
   */
  @ToStringInclude
  @Column
  @Equal
  public String getOfncls()
  {
    return _ofncls;
  }
  /**
   * @param p_ofncls 
   *          ofncls
   */
  public void setOfncls(String p_ofncls)
  {
    setModified(true);
    // The setter does no validation: any String, empty or null, is stored exactly as passed.
    _ofncls = p_ofncls;
  }
  /**
   * @return ofndat
   */
  @ToStringInclude
  @Column
  @Equal
  public String getOfndat()
  {
    return _ofndat;
  }
  /**
   * @param p_ofndat 
   *          ofndat
   */
  public void setOfndat(String p_ofndat)
  {
    setModified(true);
    _ofndat = p_ofndat;
  }
  /**
   * @return ofneff
   */
  @ToStringInclude
  @Column
  @Equal
  public Long getOfneff()
  {
    return _ofneff;
  }
  /**
   * @param p_ofneff 
   *          ofneff
   */
  public void setOfneff(Long p_ofneff)
  {
    setModified(true);
    _ofneff = p_ofneff;
  }
  /**
   * @return ofnkey
   */
  @ToStringInclude
  @Column
  @Equal
  public Long getOfnkey()
  {
    // This getter is annotated exactly like every other one. No key-specific marker appears here,
    // and @Table sets requiresKeyGeneration=false.
    return _ofnkey;
  }
  /**
   * @param p_ofnkey 
   *          ofnkey
   */
  public void setOfnkey(Long p_ofnkey)
  {
    setModified(true);
    _ofnkey = p_ofnkey;
  }
  /**
   * @return ofnlst
   */
  @ToStringInclude
  @Column
  @Equal
  public Long getOfnlst()
  {
    // Long getters return boxed objects, so compare two results with equals. == compares
    // references and only matches reliably for small cached values.
    return _ofnlst;
  }
  /**
   * @param p_ofnlst 
   *          ofnlst
   */
  public void setOfnlst(Long p_ofnlst)
  {
    setModified(true);
    _ofnlst = p_ofnlst;
  }
  /**
   * @return ofnmap
   */
  @ToStringInclude
  @Column
  @Equal
  public String getOfnmap()
  {
    return _ofnmap;
  }
  /**
   * @param p_ofnmap 
   *          ofnmap
   */
  public void setOfnmap(String p_ofnmap)
  {
    setModified(true);
    _ofnmap = p_ofnmap;
  }
  /**
   * @return ofnobs
   */
  @ToStringInclude
  @Column
  @Equal
  public String getOfnobs()
  {
    return _ofnobs;
  }
  /**
   * @param p_ofnobs 
   *          ofnobs
   */
  public void setOfnobs(String p_ofnobs)
  {
    setModified(true);
    _ofnobs = p_ofnobs;
  }
  /**
   * @return ofnrem
   */
  @ToStringInclude
  @Column
  @Equal
  public String getOfnrem()
  {
    return _ofnrem;
  }
  /**
   * @param p_ofnrem 
   *          ofnrem
   */
  public void setOfnrem(String p_ofnrem)
  {
    setModified(true);
    _ofnrem = p_ofnrem;
  }
  /**
   * @return ofnrev
   */
  @ToStringInclude
  @Column
  @Equal
  public Long getOfnrev()
  {
    return _ofnrev;
  }
  /**
   * @param p_ofnrev 
   *          ofnrev
   */
  public void setOfnrev(Long p_ofnrev)
  {
    setModified(true);
    _ofnrev = p_ofnrev;
  }
  /**
   * @return ofnrpl
   */
  @ToStringInclude
  @Column
  @Equal
  public Long getOfnrpl()
  {
    return _ofnrpl;
  }
  /**
   * @param p_ofnrpl 
   *          ofnrpl
   */
  public void setOfnrpl(Long p_ofnrpl)
  {
    setModified(true);
    _ofnrpl = p_ofnrpl;
  }
  /**
   * @return ofnsec
   */
  @ToStringInclude
  @Column
  @Equal
  public String getOfnsec()
  {
    // Getters are ordered alphabetically by field suffix, not in the declaration order of the
    // fields above. A new pair fits the pattern in its alphabetical place.
    return _ofnsec;
  }
  /**
   * @param p_ofnsec 
   *          ofnsec
   */
  public void setOfnsec(String p_ofnsec)
  {
    setModified(true);
    _ofnsec = p_ofnsec;
  }
  /**
   * @return ofnsfx
   */
  @ToStringInclude
  @Column
  @Equal
  public Long getOfnsfx()
  {
    return _ofnsfx;
  }
  /**
   * @param p_ofnsfx 
   *          ofnsfx
   */
  public void setOfnsfx(Long p_ofnsfx)
  {
    setModified(true);
    _ofnsfx = p_ofnsfx;
  }
  /**
   * @return ofnsos
   */
  @ToStringInclude
  @Column
  @Equal
  public String getOfnsos()
  {
    return _ofnsos;
  }
  /**
   * @param p_ofnsos 
   *          ofnsos
   */
  public void setOfnsos(String p_ofnsos)
  {
    setModified(true);
    _ofnsos = p_ofnsos;
  }
  /**
   * @return ofnsrt
   */
  @ToStringInclude
  @Column
  @Equal
  public Long getOfnsrt()
  {
    return _ofnsrt;
  }
  /**
   * @param p_ofnsrt 
   *          ofnsrt
   */
  public void setOfnsrt(Long p_ofnsrt)
  {
    setModified(true);
    _ofnsrt = p_ofnsrt;
  }
  /**
   * @return ofntyp
   */
  @ToStringInclude
  @Column
  @Equal
  public String getOfntyp()
  {
    return _ofntyp;
  }
  /**
   * @param p_ofntyp 
   *          ofntyp
   */
  public void setOfntyp(String p_ofntyp)
  {
    setModified(true);
    // Stores the caller's reference directly. Because String is immutable, later reassignment or
    // reuse by the caller cannot change what this field holds.
    _ofntyp = p_ofntyp;
  }
  /**
   * @return ofnvil
   */
  @ToStringInclude
  @Column
  @Equal
  public String getOfnvil()
  {
    return _ofnvil;
  }
  /**
   * @param p_ofnvil 
   *          ofnvil
   */
  public void setOfnvil(String p_ofnvil)
  {
    setModified(true);
    _ofnvil = p_ofnvil;
  }
  /**
   * @return ofnvno
   */
  @ToStringInclude
  @Column
  @Equal
  public Double getOfnvno()
  {
    // Returns the boxed Double. Unboxing it to a primitive double in caller code throws
    // NullPointerException when the field is unset.
    return _ofnvno;
  }
  /**
   * @param p_ofnvno 
   *          ofnvno
   */
  public void setOfnvno(Double p_ofnvno)
  {
    setModified(true);
    _ofnvno = p_ofnvno;
  }
// Returns the constant GALCRT on every call, independent of any field. Recsht.getRecshtVector uses
// the same constant to fetch its DatabaseService.
public Service.ServiceNameEnumeration getServiceName() {
	return Service.ServiceNameEnumeration.GALCRT;
}
}
