/*
 * Holds one row of a GALCRT table as a bean whose annotated getters drive the framework's SQL
 * mapping, equality and string output. Every getter carries @Column, @Equal and @ToStringInclude,
 * so each of the eighteen fields takes part in persistence, in equality checks and in toString.
 * Each setter calls setModified(true) before it stores the value, which marks the row as changed
 * since it was built or loaded. getServiceName ties the row to the GALCRT service.
 */
package com.solnonex.galcrt;

import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.service.Service;

/**
 * No table name is given. The flags declare that columns may not be nil and that the table needs
 * key generation, and both are read by the annotation framework rather than by this class.
 */
@Table(nillableColumns=false,requiresKeyGeneration=true)
public class Hrgdta
    extends AnnotationValidator {
  /**
   * All fields start null because the constructor assigns nothing, so values arrive only through
   * the setters or the framework.
   */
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
  private Double hrgdue;
  private Long hrgdts;
  private Long hrgtms;
  private Long hrgudt;
  private String hrgusr;
  public Hrgdta() {
    super();
  }

  /**
   * The same three annotations repeat on every getter below. A new getter without them is not
   * marked for mapping, equality or toString.
   */
  @Column
  @Equal
  @ToStringInclude
  public String getHrgcr() {
    return hrgcr;
  }

  /**
   * setModified(true) runs before the assignment and runs even when the new value equals the old
   * one, so any call flags the row.
   */
  public void setHrgcr(String newHrgcr) {
    setModified(true);
    this.hrgcr = newHrgcr;
  }

  @Column
  @Equal
  @ToStringInclude
  public Long getHrgdts() {
    return hrgdts;
  }

  public void setHrgdts(Long newHrgdts) {
    setModified(true);
    this.hrgdts = newHrgdts;
  }

  @Column
  @Equal
  @ToStringInclude
  public Double getHrgdue() {
    return hrgdue;
  }

  /**
   * hrgdue is the only Double field, and every other numeric field is a Long.
   */
  public void setHrgdue(Double newHrgdue) {
    setModified(true);
    this.hrgdue = newHrgdue;
  }

  @Column
  @Equal
  @ToStringInclude
  public Long getHrghdt() {
    return hrghdt;
  }

  public void setHrghdt(Long newHrghdt) {
    setModified(true);
    this.hrghdt = newHrghdt;
  }

  @Column
  @Equal
  @ToStringInclude
  public Long getHrghr() {
    return hrghr;
  }

  public void setHrghr(Long newHrghr) {
    setModified(true);
    this.hrghr = newHrghr;
  }

  @Column
  @Equal
  @ToStringInclude
  public Long getHrghtm() {
    return hrghtm;
  }

  public void setHrghtm(Long newHrghtm) {
    setModified(true);
    this.hrghtm = newHrghtm;
  }

  @Column
  @Equal
  @ToStringInclude
  public Long getHrghtp() {
    return hrghtp;
  }

  public void setHrghtp(Long newHrghtp) {
    setModified(true);
    this.hrghtp = newHrghtp;
  }

  @Column
  @Equal
  @ToStringInclude
  public String getHrgjdg() {
    return hrgjdg;
  }

  public void setHrgjdg(String newHrgjdg) {
    setModified(true);
    this.hrgjdg = newHrgjdg;
  }

  @Column
  @Equal
  @ToStringInclude
  public Long getHrglit() {
    return hrglit;
  }

  public void setHrglit(Long newHrglit) {
    setModified(true);
    this.hrglit = newHrglit;
  }

  @Column
  @Equal
  @ToStringInclude
  public String getHrgltp() {
    return hrgltp;
  }

  public void setHrgltp(String newHrgltp) {
    setModified(true);
    this.hrgltp = newHrgltp;
  }

  @Column
  @Equal
  @ToStringInclude
  public Long getHrgmin() {
    return hrgmin;
  }

  public void setHrgmin(Long newHrgmin) {
    setModified(true);
    this.hrgmin = newHrgmin;
  }

  @Column
  @Equal
  @ToStringInclude
  public String getHrgrom() {
    return hrgrom;
  }

  public void setHrgrom(String newHrgrom) {
    setModified(true);
    this.hrgrom = newHrgrom;
  }

  @Column
  @Equal
  @ToStringInclude
  public Long getHrgseq() {
    return hrgseq;
  }

  public void setHrgseq(Long newHrgseq) {
    setModified(true);
    this.hrgseq = newHrgseq;
  }

  @Column
  @Equal
  @ToStringInclude
  public Long getHrgtms() {
    return hrgtms;
  }

  public void setHrgtms(Long newHrgtms) {
    setModified(true);
    this.hrgtms = newHrgtms;
  }

  @Column
  @Equal
  @ToStringInclude
  public String getHrgtyp() {
    return hrgtyp;
  }

  public void setHrgtyp(String newHrgtyp) {
    setModified(true);
    this.hrgtyp = newHrgtyp;
  }

  @Column
  @Equal
  @ToStringInclude
  public Long getHrgudt() {
    return hrgudt;
  }

  public void setHrgudt(Long newHrgudt) {
    setModified(true);
    this.hrgudt = newHrgudt;
  }

  @Column
  @Equal
  @ToStringInclude
  public String getHrgusr() {
    return hrgusr;
  }

  public void setHrgusr(String newHrgusr) {
    setModified(true);
    this.hrgusr = newHrgusr;
  }

  @Column
  @Equal
  @ToStringInclude
  public Long getHrgyer() {
    return hrgyer;
  }

  public void setHrgyer(Long newHrgyer) {
    setModified(true);
    this.hrgyer = newHrgyer;
  }

  /**
   * Names the service this row belongs to, the same GALCRT constant that the other classes here
   * return.
   */
  public Service.ServiceNameEnumeration getServiceName() {
    return Service.ServiceNameEnumeration.GALCRT;
  }
}
