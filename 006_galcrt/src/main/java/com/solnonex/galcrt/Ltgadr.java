/*
 * Carries one row of a GALCRT table as an annotation-mapped bean with sixteen fields. Each field
 * is exposed through a getter marked @Column, @Equal and @ToStringInclude, so it takes part in SQL
 * mapping, equality and string output. Setters flag the row as modified through setModified(true)
 * before they store the value. getServiceName ties the row to GALCRT.
 */
package com.solnonex.galcrt;

import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.service.Service;

/**
 * As with Hrgdta, no table name is given, and the table is flagged for key generation with
 * non-nillable columns.
 */
@Table(nillableColumns=false,requiresKeyGeneration=true)
public class Ltgadr
    extends AnnotationValidator {
  /**
   * All fields start null because the constructor assigns nothing.
   */
  private Long ltgyer;
  private String ltgtyp;
  private Long ltgseq;
  private String ltgltp;
  private Long ltglit;
  private Long ltgnum;
  private String ltgst1;
  private String ltgst2;
  private String ltgcty;
  private String ltgsta;
  private Long ltgzip;
  /**
   * ltgctr and ltgizp are held as Strings, while ltgzip is held as a Long.
   */
  private String ltgctr;
  private String ltgizp;
  private Long ltgphn;
  private Long ltgudt;
  private String ltgusr;
  public Ltgadr() {
    super();
  }

  /**
   * Getters are ordered alphabetically, not by field order, and each carries the same three
   * annotations. A new field needs all three to be mapped, compared and printed.
   */
  @Column
  @Equal
  @ToStringInclude
  public String getLtgctr() {
    return ltgctr;
  }

  /**
   * The modified flag is set on every call, even when the value is unchanged or null.
   */
  public void setLtgctr(String newLtgctr) {
    setModified(true);
    this.ltgctr = newLtgctr;
  }

  @Column
  @Equal
  @ToStringInclude
  public String getLtgcty() {
    return ltgcty;
  }

  public void setLtgcty(String newLtgcty) {
    setModified(true);
    this.ltgcty = newLtgcty;
  }

  @Column
  @Equal
  @ToStringInclude
  public String getLtgizp() {
    return ltgizp;
  }

  public void setLtgizp(String newLtgizp) {
    setModified(true);
    this.ltgizp = newLtgizp;
  }

  @Column
  @Equal
  @ToStringInclude
  public Long getLtglit() {
    return ltglit;
  }

  public void setLtglit(Long newLtglit) {
    setModified(true);
    this.ltglit = newLtglit;
  }

  @Column
  @Equal
  @ToStringInclude
  public String getLtgltp() {
    return ltgltp;
  }

  public void setLtgltp(String newLtgltp) {
    setModified(true);
    this.ltgltp = newLtgltp;
  }

  @Column
  @Equal
  @ToStringInclude
  public Long getLtgnum() {
    return ltgnum;
  }

  public void setLtgnum(Long newLtgnum) {
    setModified(true);
    this.ltgnum = newLtgnum;
  }

  @Column
  @Equal
  @ToStringInclude
  public Long getLtgphn() {
    return ltgphn;
  }

  public void setLtgphn(Long newLtgphn) {
    setModified(true);
    this.ltgphn = newLtgphn;
  }

  @Column
  @Equal
  @ToStringInclude
  public Long getLtgseq() {
    return ltgseq;
  }

  public void setLtgseq(Long newLtgseq) {
    setModified(true);
    this.ltgseq = newLtgseq;
  }

  @Column
  @Equal
  @ToStringInclude
  public String getLtgst1() {
    return ltgst1;
  }

  public void setLtgst1(String newLtgst1) {
    setModified(true);
    this.ltgst1 = newLtgst1;
  }

  @Column
  @Equal
  @ToStringInclude
  public String getLtgst2() {
    return ltgst2;
  }

  public void setLtgst2(String newLtgst2) {
    setModified(true);
    this.ltgst2 = newLtgst2;
  }

  @Column
  @Equal
  @ToStringInclude
  public String getLtgsta() {
    return ltgsta;
  }

  public void setLtgsta(String newLtgsta) {
    setModified(true);
    this.ltgsta = newLtgsta;
  }

  @Column
  @Equal
  @ToStringInclude
  public String getLtgtyp() {
    return ltgtyp;
  }

  public void setLtgtyp(String newLtgtyp) {
    setModified(true);
    this.ltgtyp = newLtgtyp;
  }

  @Column
  @Equal
  @ToStringInclude
  public Long getLtgudt() {
    return ltgudt;
  }

  public void setLtgudt(Long newLtgudt) {
    setModified(true);
    this.ltgudt = newLtgudt;
  }

  @Column
  @Equal
  @ToStringInclude
  public String getLtgusr() {
    return ltgusr;
  }

  public void setLtgusr(String newLtgusr) {
    setModified(true);
    this.ltgusr = newLtgusr;
  }

  @Column
  @Equal
  @ToStringInclude
  public Long getLtgyer() {
    return ltgyer;
  }

  public void setLtgyer(Long newLtgyer) {
    setModified(true);
    this.ltgyer = newLtgyer;
  }

  @Column
  @Equal
  @ToStringInclude
  public Long getLtgzip() {
    return ltgzip;
  }

  public void setLtgzip(Long newLtgzip) {
    setModified(true);
    this.ltgzip = newLtgzip;
  }

  /**
   * Returns GALCRT, the service this row belongs to.
   */
  public Service.ServiceNameEnumeration getServiceName() {
    return Service.ServiceNameEnumeration.GALCRT;
  }
}
