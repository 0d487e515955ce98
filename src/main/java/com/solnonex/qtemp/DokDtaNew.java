/*
 * Describes the rows of a temporary table whose creation statement is a call to the stored
 * procedure GALCRT.PUTDOKDTA. A caller fills the public fields of a ProcedureParameters object and
 * hands it over. getSQLParams turns those fields into an ordered argument array, using a default
 * wherever a field is null. getTableCreationSQL then writes that array into the CALL text as
 * literals. The remaining members are one getter and setter pair per column: each getter carries
 * @Column so the inherited AnnotationModel layer can map it, and each setter flags the model as
 * modified.
 */
package com.solnonex.qtemp;

import java.util.regex.Matcher;

import com.solnonex.annotations.AnnotationModel;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.sql.TemporaryTable;
import com.solnonex.annotations.validation.AnnotationValidationException;
import com.solnonex.service.Service;

/**
 * Insert, update and delete are all declared off for this model, and key generation is declared
 * not required, so values reach these fields only through the setters below.
 */
@Table(name = "DokDtaNew", nillableColumns = false, requiresKeyGeneration = false, updateAllowed = false, insertAllowed = false, deleteAllowed = false)
public class DokDtaNew extends AnnotationModel implements TemporaryTable {
  private String dokCod = null;
  private String casTypFlg = null;
  private Integer masYer = null;
  private String masTyp = null;
  private Integer masSeq = null;
  private String masLtp = null;
  private Integer masLit = null;
  private Integer masSub = null;
  private String masSubWrd = null;
  private Integer masFdt = null;
  private String masNam = null;
  private String masAty = null;
  private Integer masAtr = null;
  private String masAtyTyp = null;
  private Integer masHdt = null;
  private Integer masHtm = null;
  private Integer masHtmStd = null;
  private String masJdg = null;
  private String masCr = null;
  private String masRom = null;
  private Integer masHtp = null;
  private String masHtpWrd = null;
  private Integer masHr = null;
  private Integer masMin = null;
  private String masJry = null;
  private Integer masWdt = null;
  private Integer masAdt = null;
  private String masWar = null;
  private Integer masCdt = null;
  private String masClsFlg = null;
  private Integer masSts = null;
  private Integer masSpt = null;
  private Integer masEpt = null;
  private String masBrn = null;
  private String masSup = null;
  private String masImp = null;
  private String masMic = null;
  private String masCmt = null;
  private Integer masDob = null;
  private Integer masSsn = null;
  private String masAlsFlg = null;
  private Integer masUdt = null;
  private String masUsr = null;
  private String masSa = null;
  private Integer masSar = null;
  private String masDls = null;
  private String masDln = null;
  private Integer masAgn = null;
  private String masAgnWrd = null;
  private Integer masAo = null;
  private String masOfcNam = null;
  private Integer masPag = null;
  private String masDcn = null;
  private Double masBam = null;
  private Integer masBt1 = null;
  private String masBt1Wrd = null;
  private Integer masBt2 = null;
  private String masBt2Wrd = null;
  private Integer masCnt = null;
  private String masAdr = null;
  private Double hrgDue = null;
  private String ltgSt1 = null;
  private String ltgSt2 = null;
  private String ltgCty = null;
  private String ltgSta = null;
  private String ltgZip = null;
  private String ltgCtr = null;
  private String ltgCtrWrd = null;
  private String ltgIzp = null;
  private String dokEvt = null;
  private Integer dokEtm = null;
  private String filOto = null;
  private String plfLtp = null;
  private Integer plfLit = null;
  private String plfNam = null;
  private String plfAty = null;
  private String plfWar = null;
  private String versus = null;
  private String defLtp = null;
  private Integer defLit = null;
  private String defNam = null;
  private String defAty = null;
  private String defWar = null;
  /**
   * Starts as an empty instance, so a model whose parameters are never set still builds a complete
   * call with every argument at its default.
   */
  private ProcedureParameters procedureParameters = new ProcedureParameters();
  
  /**
   * Stores the reference itself rather than a copy, so later edits to the object's public fields
   * still change the next generated call. Null is accepted here because getSQLParams substitutes a
   * fresh all-default instance. Unlike the column setters, this one does not call setModified.
   */
  public void setProcedureParameters (ProcedureParameters procedureParameters) {
      this.procedureParameters = procedureParameters;
  }

  /**
   * Returns the live object, or null if null was set, so callers can fill fields in place, for
   * example getProcedureParameters().hearingRoom = value, without calling the setter again.
   */
  public ProcedureParameters getProcedureParameters () {
      return this.procedureParameters;
  }

  /**
   * Returns the same QTEMP constant for every instance, whatever the column or parameter values
   * are.
   */
  @Override
  public Service.ServiceNameEnumeration getServiceName() {
    return Service.ServiceNameEnumeration.QTEMP;
  }

  /**
   * Every call throws UnsupportedOperationException; it never returns true or false.
   */
  @Override
  public boolean isValid() throws AnnotationValidationException {
    throw new UnsupportedOperationException();
  }

  /**
   * Only null triggers the fallback, not zero or an empty string. For example, getOrDefault(null,
   * 9999) gives 9999, while getOrDefault(0, 9999) gives 0. The default itself is not checked, so a
   * null default with a null value returns null.
   */
  public static <T> T getOrDefault(T value, T defaultValue) {
      return value == null ? defaultValue : value;
  }
  
  // Parameters of the PUTDOKDTA call; a null field falls back to its DEFAULT_ constant.
  public static class ProcedureParameters {
      /**
       * With all four range bounds left null, the call receives 0 to 99999999 as the first pair
       * and 0 to 9999 as the second. These are Integers, so they take the unquoted Number branch
       * in getTableCreationSQL.
       */
      public static final Integer DEFAULT_BEGIN_HEARING_DATE = 0;
      public static final Integer DEFAULT_END_HEARING_DATE = 99999999;
      public static final Integer DEFAULT_BEGIN_HEARING_TIME = 0;
      public static final Integer DEFAULT_END_HEARING_TIME = 9999;
      /**
       * Each String default of "" becomes the literal '' in the generated call, since null values
       * never reach the SQL text directly.
       */
      public static final String DEFAULT_BRN = "";
      public static final String DEFAULT_CASE_TYPES = "";
      public static final String DEFAULT_HEARING_TYPE = "";
      public static final String DEFAULT_EXC_HEARING_TYPE = "";
      public static final String DEFAULT_MST = "";
      public static final String DEFAULT_HEARING_JUDGE = "";
      public static final String DEFAULT_HEARING_ROOM = "";
      public static final String DEFAULT_HEARING_JURY = "";
      public static final String DEFAULT_PND = "";
      public static final String DEFAULT_ATTORNEY = "";
      public static final String DEFAULT_STATES_ATTORNEY = "";
      /**
       * The only Integer default outside the four range bounds; it is written unquoted, like them.
       */
      public static final Integer DEFAULT_AGENCY = 0;
      public static final String DEFAULT_DOCKET_SORT_CODE = "";
      /**
       * The only String default that is not empty, so an unset docketSec puts 'N' into the last
       * argument.
       */
      public static final String DEFAULT_DOCKET_SEC = "N";
      
      /**
       * These fields are public and unchecked. Nothing verifies that a begin value is not above
       * its end value, and null is the only way to ask for a default.
       */
      public Integer beginHearingDate = null;
      public Integer endHearingDate = null;
      public Integer beginHearingTime = null;
      public Integer endHearingTime = null;
      public String brn = null;
      public String caseTypes = null;
      public String hearingType = null;
      public String excHearingType = null;
      public String mst = null;
      public String hearingJudge = null;
      public String hearingRoom = null;
      public String hearingJury = null;
      public String pnd = null;
      public String attorney = null;
      public String statesAttorney = null;
      public Integer agency = null;
      public String docketSortCode = null;
      public String docketSec = null;
  }
  
  /**
   * Each "?" here is a positional slot that getTableCreationSQL fills in turn, so the number and
   * order of placeholders must match the entries returned by getSQLParams.
   */
  protected String getSQL () {
      return "{CALL GALCRT.PUTDOKDTA(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)}";
  }
  
  protected Object [] getSQLParams () {
      // Guards against a null set through setProcedureParameters; the fresh instance has only null
      // fields, so every argument falls back to its default.
      ProcedureParameters pp = (this.procedureParameters == null) ? new ProcedureParameters() : this.procedureParameters;
      // The array holds 18 entries, in the order the placeholders are filled. Moving an entry here
      // shifts every later argument in the call, and each default is paired with the field of the
      // same meaning.
      return new Object[] { getOrDefault(pp.beginHearingDate,ProcedureParameters.DEFAULT_BEGIN_HEARING_DATE),
                            getOrDefault(pp.endHearingDate,ProcedureParameters.DEFAULT_END_HEARING_DATE), 
                            getOrDefault(pp.beginHearingTime,ProcedureParameters.DEFAULT_BEGIN_HEARING_TIME), 
                            getOrDefault(pp.endHearingTime,ProcedureParameters.DEFAULT_END_HEARING_TIME), 
                            getOrDefault(pp.brn,ProcedureParameters.DEFAULT_BRN), 
                            getOrDefault(pp.caseTypes,ProcedureParameters.DEFAULT_CASE_TYPES), 
                            getOrDefault(pp.hearingType,ProcedureParameters.DEFAULT_HEARING_TYPE), 
                            getOrDefault(pp.excHearingType,ProcedureParameters.DEFAULT_EXC_HEARING_TYPE), 
                            getOrDefault(pp.mst,ProcedureParameters.DEFAULT_MST), 
                            getOrDefault(pp.hearingJudge,ProcedureParameters.DEFAULT_HEARING_JUDGE), 
                            getOrDefault(pp.hearingRoom,ProcedureParameters.DEFAULT_HEARING_ROOM), 
                            getOrDefault(pp.hearingJury,ProcedureParameters.DEFAULT_HEARING_JURY), 
                            getOrDefault(pp.pnd,ProcedureParameters.DEFAULT_PND), 
                            getOrDefault(pp.attorney,ProcedureParameters.DEFAULT_ATTORNEY), 
                            getOrDefault(pp.statesAttorney,ProcedureParameters.DEFAULT_STATES_ATTORNEY), 
                            getOrDefault(pp.agency, ProcedureParameters.DEFAULT_AGENCY), 
                            getOrDefault(pp.docketSortCode,ProcedureParameters.DEFAULT_DOCKET_SORT_CODE), 
                            getOrDefault(pp.docketSec, ProcedureParameters.DEFAULT_DOCKET_SEC) };
  }

  // Inlines the parameters into the call; numbers as they are, everything else quoted.
  @Override
  public String getTableCreationSQL() {
    // Starts from the template and rewrites it once per argument; the result holds no bind
    // markers, only literal values.
    String sql = getSQL ();
    // Every entry is non-null here because each default is a non-null constant.
    Object [] parms = getSQLParams ();
    // Works left to right: replaceFirst always hits the leftmost "?" still in the text, so the
    // array order alone decides which slot each value lands in.
    for (int i = 0; i < parms.length; i++) {
        // Numbers go in bare, through their toString form. With no parameters set, the first four
        // placeholders become 0,99999999,0,9999.
        if (parms [i] instanceof java.lang.Number) {
          // The pattern is escaped because "?" alone is a regex quantifier. No quoteReplacement is
          // needed, since an Integer's text holds only digits and perhaps a minus sign, none of
          // which is special in a replacement string.
          sql = sql.replaceFirst("\\?", parms[i] + "");
        } else {
          // Wraps the value in single quotes and doubles any embedded quote, so the SQL literal
          // stays closed. For example, it's becomes 'it''s', and an empty default becomes ''.
          String quoted = "'" + String.valueOf(parms[i]).replace("'", "''") + "'";
          // quoteReplacement keeps "$" and "\" literal. Without it, a value such as A$1 would be
          // read as a reference to group 1, which this pattern lacks, and replaceFirst would
          // throw.
          sql = sql.replaceFirst("\\?", Matcher.quoteReplacement(quoted));
        }
    }
    // With every parameter unset, the result is the template with 0,99999999,0,9999 followed by
    // quoted '' strings, 0 for the agency argument and 'N' for the last one.
    return sql;
  }

  /**
   * A plain column without isKey. Like every accessor here it is final, so a subclass cannot
   * change what the annotation layer reads for this column.
   */
  @Column
  public final String getDokCod() {
    return this.dokCod;
  }

  /**
   * Like every column setter below, this stores the value and then calls the inherited
   * setModified(true). That happens even when the new value is null or equals the old one.
   */
  public final void setDokCod(String dokCod) {
    this.dokCod = dokCod;
    setModified(true);
  }

  @Column
  public final String getCasTypFlg() {
    return this.casTypFlg;
  }

  public final void setCasTypFlg(String casTypFlg) {
    this.casTypFlg = casTypFlg;
    setModified(true);
  }

  /**
   * The first of five getters marked isKey: masYer, masTyp, masSeq, masLtp and masLit, which mix
   * Integer and String types. All other columns are plain.
   */
  @Column(isKey = true)
  public final Integer getMasYer() {
    return this.masYer;
  }

  public final void setMasYer(Integer masYer) {
    this.masYer = masYer;
    setModified(true);
  }

  /**
   * The second key column, a String between the two leading Integer key parts.
   */
  @Column(isKey = true)
  public final String getMasTyp() {
    return this.masTyp;
  }

  public final void setMasTyp(String masTyp) {
    this.masTyp = masTyp;
    setModified(true);
  }

  /**
   * The third key column; its setter, like the others, sets no constraint on the value.
   */
  @Column(isKey = true)
  public final Integer getMasSeq() {
    return this.masSeq;
  }

  public final void setMasSeq(Integer masSeq) {
    this.masSeq = masSeq;
    setModified(true);
  }

  /**
   * The fourth key column. Its String-then-Integer pairing with masLit recurs in the non-key pairs
   * plfLtp/plfLit and defLtp/defLit.
   */
  @Column(isKey = true)
  public final String getMasLtp() {
    return this.masLtp;
  }

  public final void setMasLtp(String masLtp) {
    this.masLtp = masLtp;
    setModified(true);
  }

  @Column(isKey = true)
  public final Integer getMasLit() {
    return this.masLit;
  }

  public final void setMasLit(Integer masLit) {
    this.masLit = masLit;
    setModified(true);
  }

  @Column
  public final Integer getMasSub() {
    return this.masSub;
  }

  public final void setMasSub(Integer masSub) {
    this.masSub = masSub;
    setModified(true);
  }

  @Column
  public final String getMasSubWrd() {
    return this.masSubWrd;
  }

  public final void setMasSubWrd(String masSubWrd) {
    this.masSubWrd = masSubWrd;
    setModified(true);
  }

  @Column
  public final Integer getMasFdt() {
    return this.masFdt;
  }

  public final void setMasFdt(Integer masFdt) {
    this.masFdt = masFdt;
    setModified(true);
  }

  @Column
  public final String getMasNam() {
    return this.masNam;
  }

  public final void setMasNam(String masNam) {
    this.masNam = masNam;
    setModified(true);
  }

  @Column
  public final String getMasAty() {
    return this.masAty;
  }

  public final void setMasAty(String masAty) {
    this.masAty = masAty;
    setModified(true);
  }

  @Column
  public final Integer getMasAtr() {
    return this.masAtr;
  }

  public final void setMasAtr(Integer masAtr) {
    this.masAtr = masAtr;
    setModified(true);
  }

  @Column
  public final String getMasAtyTyp() {
    return this.masAtyTyp;
  }

  public final void setMasAtyTyp(String masAtyTyp) {
    this.masAtyTyp = masAtyTyp;
    setModified(true);
  }

  @Column
  public final Integer getMasHdt() {
    return this.masHdt;
  }

  public final void setMasHdt(Integer masHdt) {
    this.masHdt = masHdt;
    setModified(true);
  }

  @Column
  public final Integer getMasHtm() {
    return this.masHtm;
  }

  public final void setMasHtm(Integer masHtm) {
    this.masHtm = masHtm;
    setModified(true);
  }

  /**
   * A separate Integer column next to masHtm; the two are read and written independently, and no
   * code here keeps them in step.
   */
  @Column
  public final Integer getMasHtmStd() {
    return this.masHtmStd;
  }

  public final void setMasHtmStd(Integer masHtmStd) {
    this.masHtmStd = masHtmStd;
    setModified(true);
  }

  @Column
  public final String getMasJdg() {
    return this.masJdg;
  }

  public final void setMasJdg(String masJdg) {
    this.masJdg = masJdg;
    setModified(true);
  }

  @Column
  public final String getMasCr() {
    return this.masCr;
  }

  public final void setMasCr(String masCr) {
    this.masCr = masCr;
    setModified(true);
  }

  @Column
  public final String getMasRom() {
    return this.masRom;
  }

  public final void setMasRom(String masRom) {
    this.masRom = masRom;
    setModified(true);
  }

  @Column
  public final Integer getMasHtp() {
    return this.masHtp;
  }

  public final void setMasHtp(Integer masHtp) {
    this.masHtp = masHtp;
    setModified(true);
  }

  @Column
  public final String getMasHtpWrd() {
    return this.masHtpWrd;
  }

  public final void setMasHtpWrd(String masHtpWrd) {
    this.masHtpWrd = masHtpWrd;
    setModified(true);
  }

  @Column
  public final Integer getMasHr() {
    return this.masHr;
  }

  public final void setMasHr(Integer masHr) {
    this.masHr = masHr;
    setModified(true);
  }

  @Column
  public final Integer getMasMin() {
    return this.masMin;
  }

  public final void setMasMin(Integer masMin) {
    this.masMin = masMin;
    setModified(true);
  }

  @Column
  public final String getMasJry() {
    return this.masJry;
  }

  public final void setMasJry(String masJry) {
    this.masJry = masJry;
    setModified(true);
  }

  @Column
  public final Integer getMasWdt() {
    return this.masWdt;
  }

  public final void setMasWdt(Integer masWdt) {
    this.masWdt = masWdt;
    setModified(true);
  }

  @Column
  public final Integer getMasAdt() {
    return this.masAdt;
  }

  public final void setMasAdt(Integer masAdt) {
    this.masAdt = masAdt;
    setModified(true);
  }

  @Column
  public final String getMasWar() {
    return this.masWar;
  }

  public final void setMasWar(String masWar) {
    this.masWar = masWar;
    setModified(true);
  }

  @Column
  public final Integer getMasCdt() {
    return this.masCdt;
  }

  public final void setMasCdt(Integer masCdt) {
    this.masCdt = masCdt;
    setModified(true);
  }

  @Column
  public final String getMasClsFlg() {
    return this.masClsFlg;
  }

  public final void setMasClsFlg(String masClsFlg) {
    this.masClsFlg = masClsFlg;
    setModified(true);
  }

  @Column
  public final Integer getMasSts() {
    return this.masSts;
  }

  public final void setMasSts(Integer masSts) {
    this.masSts = masSts;
    setModified(true);
  }

  @Column
  public final Integer getMasSpt() {
    return this.masSpt;
  }

  public final void setMasSpt(Integer masSpt) {
    this.masSpt = masSpt;
    setModified(true);
  }

  @Column
  public final Integer getMasEpt() {
    return this.masEpt;
  }

  public final void setMasEpt(Integer masEpt) {
    this.masEpt = masEpt;
    setModified(true);
  }

  @Column
  public final String getMasBrn() {
    return this.masBrn;
  }

  public final void setMasBrn(String masBrn) {
    this.masBrn = masBrn;
    setModified(true);
  }

  @Column
  public final String getMasSup() {
    return this.masSup;
  }

  public final void setMasSup(String masSup) {
    this.masSup = masSup;
    setModified(true);
  }

  @Column
  public final String getMasImp() {
    return this.masImp;
  }

  public final void setMasImp(String masImp) {
    this.masImp = masImp;
    setModified(true);
  }

  @Column
  public final String getMasMic() {
    return this.masMic;
  }

  public final void setMasMic(String masMic) {
    this.masMic = masMic;
    setModified(true);
  }

  @Column
  public final String getMasCmt() {
    return this.masCmt;
  }

  public final void setMasCmt(String masCmt) {
    this.masCmt = masCmt;
    setModified(true);
  }

  @Column
  public final Integer getMasDob() {
    return this.masDob;
  }

  public final void setMasDob(Integer masDob) {
    this.masDob = masDob;
    setModified(true);
  }

  @Column
  public final Integer getMasSsn() {
    return this.masSsn;
  }

  public final void setMasSsn(Integer masSsn) {
    this.masSsn = masSsn;
    setModified(true);
  }

  @Column
  public final String getMasAlsFlg() {
    return this.masAlsFlg;
  }

  public final void setMasAlsFlg(String masAlsFlg) {
    this.masAlsFlg = masAlsFlg;
    setModified(true);
  }

  @Column
  public final Integer getMasUdt() {
    return this.masUdt;
  }

  public final void setMasUdt(Integer masUdt) {
    this.masUdt = masUdt;
    setModified(true);
  }

  @Column
  public final String getMasUsr() {
    return this.masUsr;
  }

  public final void setMasUsr(String masUsr) {
    this.masUsr = masUsr;
    setModified(true);
  }

  @Column
  public final String getMasSa() {
    return this.masSa;
  }

  public final void setMasSa(String masSa) {
    this.masSa = masSa;
    setModified(true);
  }

  @Column
  public final Integer getMasSar() {
    return this.masSar;
  }

  public final void setMasSar(Integer masSar) {
    this.masSar = masSar;
    setModified(true);
  }

  @Column
  public final String getMasDls() {
    return this.masDls;
  }

  public final void setMasDls(String masDls) {
    this.masDls = masDls;
    setModified(true);
  }

  @Column
  public final String getMasDln() {
    return this.masDln;
  }

  public final void setMasDln(String masDln) {
    this.masDln = masDln;
    setModified(true);
  }

  @Column
  public final Integer getMasAgn() {
    return this.masAgn;
  }

  public final void setMasAgn(Integer masAgn) {
    this.masAgn = masAgn;
    setModified(true);
  }

  @Column
  public final String getMasAgnWrd() {
    return this.masAgnWrd;
  }

  public final void setMasAgnWrd(String masAgnWrd) {
    this.masAgnWrd = masAgnWrd;
    setModified(true);
  }

  @Column
  public final Integer getMasAo() {
    return this.masAo;
  }

  public final void setMasAo(Integer masAo) {
    this.masAo = masAo;
    setModified(true);
  }

  @Column
  public final String getMasOfcNam() {
    return this.masOfcNam;
  }

  public final void setMasOfcNam(String masOfcNam) {
    this.masOfcNam = masOfcNam;
    setModified(true);
  }

  @Column
  public final Integer getMasPag() {
    return this.masPag;
  }

  public final void setMasPag(Integer masPag) {
    this.masPag = masPag;
    setModified(true);
  }

  @Column
  public final String getMasDcn() {
    return this.masDcn;
  }

  public final void setMasDcn(String masDcn) {
    this.masDcn = masDcn;
    setModified(true);
  }

  /**
   * One of only two Double columns, with hrgDue being the other; every other column is a String or
   * an Integer.
   */
  @Column
  public final Double getMasBam() {
    return this.masBam;
  }

  public final void setMasBam(Double masBam) {
    this.masBam = masBam;
    setModified(true);
  }

  @Column
  public final Integer getMasBt1() {
    return this.masBt1;
  }

  public final void setMasBt1(Integer masBt1) {
    this.masBt1 = masBt1;
    setModified(true);
  }

  @Column
  public final String getMasBt1Wrd() {
    return this.masBt1Wrd;
  }

  public final void setMasBt1Wrd(String masBt1Wrd) {
    this.masBt1Wrd = masBt1Wrd;
    setModified(true);
  }

  @Column
  public final Integer getMasBt2() {
    return this.masBt2;
  }

  public final void setMasBt2(Integer masBt2) {
    this.masBt2 = masBt2;
    setModified(true);
  }

  @Column
  public final String getMasBt2Wrd() {
    return this.masBt2Wrd;
  }

  public final void setMasBt2Wrd(String masBt2Wrd) {
    this.masBt2Wrd = masBt2Wrd;
    setModified(true);
  }

  @Column
  public final Integer getMasCnt() {
    return this.masCnt;
  }

  public final void setMasCnt(Integer masCnt) {
    this.masCnt = masCnt;
    setModified(true);
  }

  @Column
  public final String getMasAdr() {
    return this.masAdr;
  }

  public final void setMasAdr(String masAdr) {
    this.masAdr = masAdr;
    setModified(true);
  }

  /**
   * The second Double column. Its values are held as boxed Doubles, so an unset value reads back
   * as null rather than 0.0.
   */
  @Column
  public final Double getHrgDue() {
    return this.hrgDue;
  }

  public final void setHrgDue(Double hrgDue) {
    this.hrgDue = hrgDue;
    setModified(true);
  }

  @Column
  public final String getLtgSt1() {
    return this.ltgSt1;
  }

  public final void setLtgSt1(String ltgSt1) {
    this.ltgSt1 = ltgSt1;
    setModified(true);
  }

  @Column
  public final String getLtgSt2() {
    return this.ltgSt2;
  }

  public final void setLtgSt2(String ltgSt2) {
    this.ltgSt2 = ltgSt2;
    setModified(true);
  }

  @Column
  public final String getLtgCty() {
    return this.ltgCty;
  }

  public final void setLtgCty(String ltgCty) {
    this.ltgCty = ltgCty;
    setModified(true);
  }

  @Column
  public final String getLtgSta() {
    return this.ltgSta;
  }

  public final void setLtgSta(String ltgSta) {
    this.ltgSta = ltgSta;
    setModified(true);
  }

  @Column
  public final String getLtgZip() {
    return this.ltgZip;
  }

  public final void setLtgZip(String ltgZip) {
    this.ltgZip = ltgZip;
    setModified(true);
  }

  @Column
  public final String getLtgCtr() {
    return this.ltgCtr;
  }

  public final void setLtgCtr(String ltgCtr) {
    this.ltgCtr = ltgCtr;
    setModified(true);
  }

  @Column
  public final String getLtgCtrWrd() {
    return this.ltgCtrWrd;
  }

  public final void setLtgCtrWrd(String ltgCtrWrd) {
    this.ltgCtrWrd = ltgCtrWrd;
    setModified(true);
  }

  @Column
  public final String getLtgIzp() {
    return this.ltgIzp;
  }

  public final void setLtgIzp(String ltgIzp) {
    this.ltgIzp = ltgIzp;
    setModified(true);
  }

  /**
   * This column and dokEtm below, together with dokCod, are the only columns outside the mas, ltg,
   * plf and def groups besides filOto and versus, and none of them is a key.
   */
  @Column
  public final String getDokEvt() {
    return this.dokEvt;
  }

  public final void setDokEvt(String dokEvt) {
    this.dokEvt = dokEvt;
    setModified(true);
  }

  @Column
  public final Integer getDokEtm() {
    return this.dokEtm;
  }

  public final void setDokEtm(Integer dokEtm) {
    this.dokEtm = dokEtm;
    setModified(true);
  }

  @Column
  public final String getFilOto() {
    return this.filOto;
  }

  public final void setFilOto(String filOto) {
    this.filOto = filOto;
    setModified(true);
  }

  /**
   * Starts a group of plain columns whose types mirror masLtp and masLit (String, then Integer),
   * but without isKey, so they take no part in the key.
   */
  @Column
  public final String getPlfLtp() {
    return this.plfLtp;
  }

  public final void setPlfLtp(String plfLtp) {
    this.plfLtp = plfLtp;
    setModified(true);
  }

  @Column
  public final Integer getPlfLit() {
    return this.plfLit;
  }

  public final void setPlfLit(Integer plfLit) {
    this.plfLit = plfLit;
    setModified(true);
  }

  @Column
  public final String getPlfNam() {
    return this.plfNam;
  }

  public final void setPlfNam(String plfNam) {
    this.plfNam = plfNam;
    setModified(true);
  }

  @Column
  public final String getPlfAty() {
    return this.plfAty;
  }

  public final void setPlfAty(String plfAty) {
    this.plfAty = plfAty;
    setModified(true);
  }

  @Column
  public final String getPlfWar() {
    return this.plfWar;
  }

  public final void setPlfWar(String plfWar) {
    this.plfWar = plfWar;
    setModified(true);
  }

  /**
   * A lone String column sitting between the plf group and the def group; it has no counterpart in
   * either.
   */
  @Column
  public final String getVersus() {
    return this.versus;
  }

  public final void setVersus(String versus) {
    this.versus = versus;
    setModified(true);
  }

  /**
   * Starts the def group, which repeats the plf group's five types in the same order: String,
   * Integer, then three Strings.
   */
  @Column
  public final String getDefLtp() {
    return this.defLtp;
  }

  public final void setDefLtp(String defLtp) {
    this.defLtp = defLtp;
    setModified(true);
  }

  @Column
  public final Integer getDefLit() {
    return this.defLit;
  }

  public final void setDefLit(Integer defLit) {
    this.defLit = defLit;
    setModified(true);
  }

  @Column
  public final String getDefNam() {
    return this.defNam;
  }

  public final void setDefNam(String defNam) {
    this.defNam = defNam;
    setModified(true);
  }

  @Column
  public final String getDefAty() {
    return this.defAty;
  }

  public final void setDefAty(String defAty) {
    this.defAty = defAty;
    setModified(true);
  }

  @Column
  public final String getDefWar() {
    return this.defWar;
  }

  /**
   * The last setter; like every other column setter, it marks the model modified after storing the
   * value.
   */
  public final void setDefWar(String defWar) {
    this.defWar = defWar;
    setModified(true);
  }
}
