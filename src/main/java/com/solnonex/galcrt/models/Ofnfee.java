/*
 * Holds one flat record made of eight descriptive values and ninety-nine numbered Double slots,
 * each read and written through its own getter and setter pair. Every getter carries the same
 * @Column, @Equal and @ToStringInclude markers, and only the two getters for ofnasmsch and
 * ofnasmtyp add verifyPresent = true. Every setter calls the inherited setModified(true) before
 * storing, so any write leaves the object marked modified, even one that stores an equal value or
 * null. The class does no arithmetic and no checking of its own: ofntot is stored as given and is
 * never derived from the numbered slots. getServiceName links every instance to the GALCRT
 * constant.
 */
package com.solnonex.galcrt.models;

import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.service.Service;

/**
 * These table attributes are only declared here. The class itself never assigns ofnkey and never
 * rejects a null, so every value, the key included, arrives only through the setters below.
 */
@Table(nillableColumns = false, requiresKeyGeneration = true)
public class Ofnfee extends AnnotationValidator {
    /**
     * Plain String with no format or length check. An empty or blank value is stored exactly like
     * any other.
     */
    private String ofntyp;
    private String ofnmap;
    /**
     * Boxed Long, so it reads back null until setOfnkey is called. Nothing in this class fills it
     * in automatically.
     */
    private Long ofnkey;
    private Long ofnnbr;
    /**
     * Held apart from the ninety-nine slots. Changing a slot leaves this value untouched, so any
     * relation between the total and the slots has to be kept by whoever calls the setters.
     */
    private Double ofntot;
    private String ofncmt;
    /**
     * Null until set; otherwise it holds one of the three AsmType constants.
     */
    private AsmType ofnasmtyp;
    /**
     * Boxed Double, read through getOfnasmsch, which is one of only two getters marked
     * verifyPresent.
     */
    private Double ofnasmsch;

    /**
     * Ninety-nine boxed slots follow, ofnf01 to ofnf99, grouped in tens; this first group has nine
     * because numbering starts at 01. Each slot starts as null, not 0.0, so unboxing an unset slot
     * into a double throws NullPointerException.
     */
    private Double ofnf01;
    private Double ofnf02;
    private Double ofnf03;
    private Double ofnf04;
    private Double ofnf05;
    private Double ofnf06;
    private Double ofnf07;
    private Double ofnf08;
    private Double ofnf09;

    /**
     * Slots ten to nineteen, reached through getOfn010 to getOfn019 and their matching setters.
     */
    private Double ofnf10;
    private Double ofnf11;
    private Double ofnf12;
    private Double ofnf13;
    private Double ofnf14;
    private Double ofnf15;
    private Double ofnf16;
    private Double ofnf17;
    private Double ofnf18;
    private Double ofnf19;

    /**
     * Slots twenty to twenty-nine, reached through getOfn020 to getOfn029.
     */
    private Double ofnf20;
    private Double ofnf21;
    private Double ofnf22;
    private Double ofnf23;
    private Double ofnf24;
    private Double ofnf25;
    private Double ofnf26;
    private Double ofnf27;
    private Double ofnf28;
    private Double ofnf29;

    /**
     * Slots thirty to thirty-nine, reached through getOfn030 to getOfn039.
     */
    private Double ofnf30;
    private Double ofnf31;
    private Double ofnf32;
    private Double ofnf33;
    private Double ofnf34;
    private Double ofnf35;
    private Double ofnf36;
    private Double ofnf37;
    private Double ofnf38;
    private Double ofnf39;

    /**
     * Slots forty to forty-nine, reached through getOfn040 to getOfn049.
     */
    private Double ofnf40;
    private Double ofnf41;
    private Double ofnf42;
    private Double ofnf43;
    private Double ofnf44;
    private Double ofnf45;
    private Double ofnf46;
    private Double ofnf47;
    private Double ofnf48;
    private Double ofnf49;

    /**
     * Slots fifty to fifty-nine, reached through getOfn050 to getOfn059.
     */
    private Double ofnf50;
    private Double ofnf51;
    private Double ofnf52;
    private Double ofnf53;
    private Double ofnf54;
    private Double ofnf55;
    private Double ofnf56;
    private Double ofnf57;
    private Double ofnf58;
    private Double ofnf59;

    /**
     * Slots sixty to sixty-nine, reached through getOfn060 to getOfn069.
     */
    private Double ofnf60;
    private Double ofnf61;
    private Double ofnf62;
    private Double ofnf63;
    private Double ofnf64;
    private Double ofnf65;
    private Double ofnf66;
    private Double ofnf67;
    private Double ofnf68;
    private Double ofnf69;

    /**
     * Slots seventy to seventy-nine, reached through getOfn070 to getOfn079.
     */
    private Double ofnf70;
    private Double ofnf71;
    private Double ofnf72;
    private Double ofnf73;
    private Double ofnf74;
    private Double ofnf75;
    private Double ofnf76;
    private Double ofnf77;
    private Double ofnf78;
    private Double ofnf79;

    /**
     * Slots eighty to eighty-nine, reached through getOfn080 to getOfn089.
     */
    private Double ofnf80;
    private Double ofnf81;
    private Double ofnf82;
    private Double ofnf83;
    private Double ofnf84;
    private Double ofnf85;
    private Double ofnf86;
    private Double ofnf87;
    private Double ofnf88;
    private Double ofnf89;

    /**
     * Last group of slots, ninety to ninety-nine. ofnf99 is the highest slot, and no accessor goes
     * beyond getOfn099.
     */
    private Double ofnf90;
    private Double ofnf91;
    private Double ofnf92;
    private Double ofnf93;
    private Double ofnf94;
    private Double ofnf95;
    private Double ofnf96;
    private Double ofnf97;
    private Double ofnf98;
    private Double ofnf99;

    /**
     * The declared order fixes ordinal(): CRM is 0, FF is 1 and APR is 2, so inserting or
     * reordering constants changes those numbers. valueOf accepts only these exact upper-case
     * names and throws IllegalArgumentException for any other string.
     */
    public enum AsmType {
        CRM, FF, APR
    }

    @Column
    @Equal
    @ToStringInclude
    public String getOfncmt() {
        return ofncmt;
    }

    /**
     * Stores null or an empty string unchanged; the only side effect is the modified flag.
     */
    public void setOfncmt(String ofncmt) {
        setModified(true);
        this.ofncmt = ofncmt;
    }

    /**
     * This getter and getOfnasmtyp are the only ones with verifyPresent = true. Among all the
     * Double properties, only ofnasmsch has it; none of the ninety-nine numbered slots or ofntot
     * do.
     */
    @Column(verifyPresent = true)
    @ToStringInclude
    @Equal
    public Double getOfnasmsch() {
        return ofnasmsch;
    }

    /**
     * The setter places no restriction on the value: negative, zero and null are all accepted and
     * flagged as modified.
     */
    public void setOfnasmsch(Double ofnasmsch) {
        setModified(true);
        this.ofnasmsch = ofnasmsch;
    }

    /**
     * Returns the enum constant itself, or null if none has been set. Callers that switch on the
     * result must guard against null, because a switch on a null enum throws NullPointerException.
     */
    @Column(verifyPresent = true)
    @ToStringInclude
    @Equal
    public AsmType getOfnasmtyp() {
        return ofnasmtyp;
    }

    /**
     * Accepts null, which clears the type; no default constant is substituted.
     */
    public void setOfnasmtyp(AsmType ofnasmtyp) {
        setModified(true);
        this.ofnasmtyp = ofnasmtyp;
    }

    /**
     * Accessor and field names use different padding: getters and setters use three digits, fields
     * use two. For example, getOfn001 reads ofnf01 and getOfn042 reads ofnf42. A rename on either
     * side must keep each pair matched, or a getter will quietly return another slot's value.
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getOfn001() {
        return ofnf01;
    }

    /**
     * setModified(true) runs before the assignment and takes no account of the old value. Writing
     * 5.0 over an existing 5.0 therefore still marks the object modified.
     */
    public void setOfn001(Double ofn001) {
        setModified(true);
        this.ofnf01 = ofn001;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn002() {
        return ofnf02;
    }

    public void setOfn002(Double ofn002) {
        setModified(true);
        this.ofnf02 = ofn002;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn003() {
        return ofnf03;
    }

    public void setOfn003(Double ofn003) {
        setModified(true);
        this.ofnf03 = ofn003;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn004() {
        return ofnf04;
    }

    public void setOfn004(Double ofn004) {
        setModified(true);
        this.ofnf04 = ofn004;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn005() {
        return ofnf05;
    }

    public void setOfn005(Double ofn005) {
        setModified(true);
        this.ofnf05 = ofn005;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn006() {
        return ofnf06;
    }

    public void setOfn006(Double ofn006) {
        setModified(true);
        this.ofnf06 = ofn006;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn007() {
        return ofnf07;
    }

    public void setOfn007(Double ofn007) {
        setModified(true);
        this.ofnf07 = ofn007;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn008() {
        return ofnf08;
    }

    public void setOfn008(Double ofn008) {
        setModified(true);
        this.ofnf08 = ofn008;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn009() {
        return ofnf09;
    }

    public void setOfn009(Double ofn009) {
        setModified(true);
        this.ofnf09 = ofn009;
    }

    /**
     * This is the first accessor where the field has no leading zero of its own: "010" drops one
     * zero to become ofnf10, following the same two-digit rule.
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getOfn010() {
        return ofnf10;
    }

    public void setOfn010(Double ofn010) {
        setModified(true);
        this.ofnf10 = ofn010;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn011() {
        return ofnf11;
    }

    public void setOfn011(Double ofn011) {
        setModified(true);
        this.ofnf11 = ofn011;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn012() {
        return ofnf12;
    }

    public void setOfn012(Double ofn012) {
        setModified(true);
        this.ofnf12 = ofn012;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn013() {
        return ofnf13;
    }

    public void setOfn013(Double ofn013) {
        setModified(true);
        this.ofnf13 = ofn013;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn014() {
        return ofnf14;
    }

    public void setOfn014(Double ofn014) {
        setModified(true);
        this.ofnf14 = ofn014;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn015() {
        return ofnf15;
    }

    public void setOfn015(Double ofn015) {
        setModified(true);
        this.ofnf15 = ofn015;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn016() {
        return ofnf16;
    }

    public void setOfn016(Double ofn016) {
        setModified(true);
        this.ofnf16 = ofn016;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn017() {
        return ofnf17;
    }

    public void setOfn017(Double ofn017) {
        setModified(true);
        this.ofnf17 = ofn017;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn018() {
        return ofnf18;
    }

    public void setOfn018(Double ofn018) {
        setModified(true);
        this.ofnf18 = ofn018;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn019() {
        return ofnf19;
    }

    public void setOfn019(Double ofn019) {
        setModified(true);
        this.ofnf19 = ofn019;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn020() {
        return ofnf20;
    }

    public void setOfn020(Double ofn020) {
        setModified(true);
        this.ofnf20 = ofn020;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn021() {
        return ofnf21;
    }

    public void setOfn021(Double ofn021) {
        setModified(true);
        this.ofnf21 = ofn021;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn022() {
        return ofnf22;
    }

    public void setOfn022(Double ofn022) {
        setModified(true);
        this.ofnf22 = ofn022;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn023() {
        return ofnf23;
    }

    public void setOfn023(Double ofn023) {
        setModified(true);
        this.ofnf23 = ofn023;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn024() {
        return ofnf24;
    }

    public void setOfn024(Double ofn024) {
        setModified(true);
        this.ofnf24 = ofn024;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn025() {
        return ofnf25;
    }

    public void setOfn025(Double ofn025) {
        setModified(true);
        this.ofnf25 = ofn025;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn026() {
        return ofnf26;
    }

    public void setOfn026(Double ofn026) {
        setModified(true);
        this.ofnf26 = ofn026;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn027() {
        return ofnf27;
    }

    public void setOfn027(Double ofn027) {
        setModified(true);
        this.ofnf27 = ofn027;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn028() {
        return ofnf28;
    }

    public void setOfn028(Double ofn028) {
        setModified(true);
        this.ofnf28 = ofn028;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn029() {
        return ofnf29;
    }

    public void setOfn029(Double ofn029) {
        setModified(true);
        this.ofnf29 = ofn029;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn030() {
        return ofnf30;
    }

    public void setOfn030(Double ofn030) {
        setModified(true);
        this.ofnf30 = ofn030;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn031() {
        return ofnf31;
    }

    public void setOfn031(Double ofn031) {
        setModified(true);
        this.ofnf31 = ofn031;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn032() {
        return ofnf32;
    }

    public void setOfn032(Double ofn032) {
        setModified(true);
        this.ofnf32 = ofn032;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn033() {
        return ofnf33;
    }

    public void setOfn033(Double ofn033) {
        setModified(true);
        this.ofnf33 = ofn033;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn034() {
        return ofnf34;
    }

    public void setOfn034(Double ofn034) {
        setModified(true);
        this.ofnf34 = ofn034;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn035() {
        return ofnf35;
    }

    public void setOfn035(Double ofn035) {
        setModified(true);
        this.ofnf35 = ofn035;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn036() {
        return ofnf36;
    }

    public void setOfn036(Double ofn036) {
        setModified(true);
        this.ofnf36 = ofn036;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn037() {
        return ofnf37;
    }

    public void setOfn037(Double ofn037) {
        setModified(true);
        this.ofnf37 = ofn037;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn038() {
        return ofnf38;
    }

    public void setOfn038(Double ofn038) {
        setModified(true);
        this.ofnf38 = ofn038;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn039() {
        return ofnf39;
    }

    public void setOfn039(Double ofn039) {
        setModified(true);
        this.ofnf39 = ofn039;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn040() {
        return ofnf40;
    }

    public void setOfn040(Double ofn040) {
        setModified(true);
        this.ofnf40 = ofn040;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn041() {
        return ofnf41;
    }

    public void setOfn041(Double ofn041) {
        setModified(true);
        this.ofnf41 = ofn041;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn042() {
        return ofnf42;
    }

    public void setOfn042(Double ofn042) {
        setModified(true);
        this.ofnf42 = ofn042;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn043() {
        return ofnf43;
    }

    public void setOfn043(Double ofn043) {
        setModified(true);
        this.ofnf43 = ofn043;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn044() {
        return ofnf44;
    }

    public void setOfn044(Double ofn044) {
        setModified(true);
        this.ofnf44 = ofn044;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn045() {
        return ofnf45;
    }

    public void setOfn045(Double ofn045) {
        setModified(true);
        this.ofnf45 = ofn045;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn046() {
        return ofnf46;
    }

    public void setOfn046(Double ofn046) {
        setModified(true);
        this.ofnf46 = ofn046;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn047() {
        return ofnf47;
    }

    public void setOfn047(Double ofn047) {
        setModified(true);
        this.ofnf47 = ofn047;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn048() {
        return ofnf48;
    }

    public void setOfn048(Double ofn048) {
        setModified(true);
        this.ofnf48 = ofn048;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn049() {
        return ofnf49;
    }

    public void setOfn049(Double ofn049) {
        setModified(true);
        this.ofnf49 = ofn049;
    }

    /**
     * Halfway point of the slots. Like every numbered getter, it carries the same three markers
     * with no attributes, so the numbered slots cannot be told apart by their annotations.
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getOfn050() {
        return ofnf50;
    }

    public void setOfn050(Double ofn050) {
        setModified(true);
        this.ofnf50 = ofn050;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn051() {
        return ofnf51;
    }

    public void setOfn051(Double ofn051) {
        setModified(true);
        this.ofnf51 = ofn051;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn052() {
        return ofnf52;
    }

    public void setOfn052(Double ofn052) {
        setModified(true);
        this.ofnf52 = ofn052;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn053() {
        return ofnf53;
    }

    public void setOfn053(Double ofn053) {
        setModified(true);
        this.ofnf53 = ofn053;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn054() {
        return ofnf54;
    }

    public void setOfn054(Double ofn054) {
        setModified(true);
        this.ofnf54 = ofn054;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn055() {
        return ofnf55;
    }

    public void setOfn055(Double ofn055) {
        setModified(true);
        this.ofnf55 = ofn055;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn056() {
        return ofnf56;
    }

    public void setOfn056(Double ofn056) {
        setModified(true);
        this.ofnf56 = ofn056;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn057() {
        return ofnf57;
    }

    public void setOfn057(Double ofn057) {
        setModified(true);
        this.ofnf57 = ofn057;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn058() {
        return ofnf58;
    }

    public void setOfn058(Double ofn058) {
        setModified(true);
        this.ofnf58 = ofn058;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn059() {
        return ofnf59;
    }

    public void setOfn059(Double ofn059) {
        setModified(true);
        this.ofnf59 = ofn059;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn060() {
        return ofnf60;
    }

    public void setOfn060(Double ofn060) {
        setModified(true);
        this.ofnf60 = ofn060;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn061() {
        return ofnf61;
    }

    public void setOfn061(Double ofn061) {
        setModified(true);
        this.ofnf61 = ofn061;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn062() {
        return ofnf62;
    }

    public void setOfn062(Double ofn062) {
        setModified(true);
        this.ofnf62 = ofn062;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn063() {
        return ofnf63;
    }

    public void setOfn063(Double ofn063) {
        setModified(true);
        this.ofnf63 = ofn063;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn064() {
        return ofnf64;
    }

    public void setOfn064(Double ofn064) {
        setModified(true);
        this.ofnf64 = ofn064;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn065() {
        return ofnf65;
    }

    public void setOfn065(Double ofn065) {
        setModified(true);
        this.ofnf65 = ofn065;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn066() {
        return ofnf66;
    }

    public void setOfn066(Double ofn066) {
        setModified(true);
        this.ofnf66 = ofn066;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn067() {
        return ofnf67;
    }

    public void setOfn067(Double ofn067) {
        setModified(true);
        this.ofnf67 = ofn067;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn068() {
        return ofnf68;
    }

    public void setOfn068(Double ofn068) {
        setModified(true);
        this.ofnf68 = ofn068;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn069() {
        return ofnf69;
    }

    public void setOfn069(Double ofn069) {
        setModified(true);
        this.ofnf69 = ofn069;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn070() {
        return ofnf70;
    }

    public void setOfn070(Double ofn070) {
        setModified(true);
        this.ofnf70 = ofn070;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn071() {
        return ofnf71;
    }

    public void setOfn071(Double ofn071) {
        setModified(true);
        this.ofnf71 = ofn071;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn072() {
        return ofnf72;
    }

    public void setOfn072(Double ofn072) {
        setModified(true);
        this.ofnf72 = ofn072;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn073() {
        return ofnf73;
    }

    public void setOfn073(Double ofn073) {
        setModified(true);
        this.ofnf73 = ofn073;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn074() {
        return ofnf74;
    }

    public void setOfn074(Double ofn074) {
        setModified(true);
        this.ofnf74 = ofn074;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn075() {
        return ofnf75;
    }

    public void setOfn075(Double ofn075) {
        setModified(true);
        this.ofnf75 = ofn075;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn076() {
        return ofnf76;
    }

    public void setOfn076(Double ofn076) {
        setModified(true);
        this.ofnf76 = ofn076;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn077() {
        return ofnf77;
    }

    public void setOfn077(Double ofn077) {
        setModified(true);
        this.ofnf77 = ofn077;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn078() {
        return ofnf78;
    }

    public void setOfn078(Double ofn078) {
        setModified(true);
        this.ofnf78 = ofn078;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn079() {
        return ofnf79;
    }

    public void setOfn079(Double ofn079) {
        setModified(true);
        this.ofnf79 = ofn079;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn080() {
        return ofnf80;
    }

    public void setOfn080(Double ofn080) {
        setModified(true);
        this.ofnf80 = ofn080;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn081() {
        return ofnf81;
    }

    public void setOfn081(Double ofn081) {
        setModified(true);
        this.ofnf81 = ofn081;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn082() {
        return ofnf82;
    }

    public void setOfn082(Double ofn082) {
        setModified(true);
        this.ofnf82 = ofn082;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn083() {
        return ofnf83;
    }

    public void setOfn083(Double ofn083) {
        setModified(true);
        this.ofnf83 = ofn083;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn084() {
        return ofnf84;
    }

    public void setOfn084(Double ofn084) {
        setModified(true);
        this.ofnf84 = ofn084;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn085() {
        return ofnf85;
    }

    public void setOfn085(Double ofn085) {
        setModified(true);
        this.ofnf85 = ofn085;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn086() {
        return ofnf86;
    }

    public void setOfn086(Double ofn086) {
        setModified(true);
        this.ofnf86 = ofn086;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn087() {
        return ofnf87;
    }

    public void setOfn087(Double ofn087) {
        setModified(true);
        this.ofnf87 = ofn087;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn088() {
        return ofnf88;
    }

    public void setOfn088(Double ofn088) {
        setModified(true);
        this.ofnf88 = ofn088;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn089() {
        return ofnf89;
    }

    public void setOfn089(Double ofn089) {
        setModified(true);
        this.ofnf89 = ofn089;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn090() {
        return ofnf90;
    }

    public void setOfn090(Double ofn090) {
        setModified(true);
        this.ofnf90 = ofn090;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn091() {
        return ofnf91;
    }

    public void setOfn091(Double ofn091) {
        setModified(true);
        this.ofnf91 = ofn091;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn092() {
        return ofnf92;
    }

    public void setOfn092(Double ofn092) {
        setModified(true);
        this.ofnf92 = ofn092;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn093() {
        return ofnf93;
    }

    public void setOfn093(Double ofn093) {
        setModified(true);
        this.ofnf93 = ofn093;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn094() {
        return ofnf94;
    }

    public void setOfn094(Double ofn094) {
        setModified(true);
        this.ofnf94 = ofn094;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn095() {
        return ofnf95;
    }

    public void setOfn095(Double ofn095) {
        setModified(true);
        this.ofnf95 = ofn095;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn096() {
        return ofnf96;
    }

    public void setOfn096(Double ofn096) {
        setModified(true);
        this.ofnf96 = ofn096;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn097() {
        return ofnf97;
    }

    public void setOfn097(Double ofn097) {
        setModified(true);
        this.ofnf97 = ofn097;
    }

    @Column
    @Equal
    @ToStringInclude
    public Double getOfn098() {
        return ofnf98;
    }

    public void setOfn098(Double ofn098) {
        setModified(true);
        this.ofnf98 = ofn098;
    }

    /**
     * Last numbered getter; it reads ofnf99. There is no getOfn100 and no hundredth field, so the
     * slot count is fixed at ninety-nine.
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getOfn099() {
        return ofnf99;
    }

    /**
     * Same pattern as every slot setter: set the flag, then store the value as given.
     */
    public void setOfn099(Double ofn099) {
        setModified(true);
        this.ofnf99 = ofn099;
    }

    /**
     * Exposed with the same plain markers as the data columns. It carries no verifyPresent, so in
     * this class a record with a null key looks like any record with a null column.
     */
    @Column
    @Equal
    @ToStringInclude
    public Long getOfnkey() {
        return ofnkey;
    }

    /**
     * Any caller can overwrite the key at any time, and the overwrite sets the modified flag like
     * any other change.
     */
    public void setOfnkey(Long ofnkey) {
        setModified(true);
        this.ofnkey = ofnkey;
    }

    /**
     * A String read back exactly as it was stored.
     */
    @Column
    @Equal
    @ToStringInclude
    public String getOfnmap() {
        return ofnmap;
    }

    public void setOfnmap(String ofnmap) {
        setModified(true);
        this.ofnmap = ofnmap;
    }
    /**
     * Boxed Long, kept separate from ofnkey; neither setter reads or changes the other.
     */
    @Column
    @Equal
    @ToStringInclude
    public Long getOfnnbr() {
        return ofnnbr;
    }

    public void setOfnnbr(Long ofnnbr) {
        setModified(true);
        this.ofnnbr = ofnnbr;
    }

    /**
     * Returns the stored total only. For example, with slots 1.0 and 2.0 and the total never set,
     * this returns null, not 3.0.
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getOfntot() {
        return ofntot;
    }

    /**
     * Accepts any Double, including one that does not match the sum of the slots; this class never
     * checks that relation.
     */
    public void setOfntot(Double ofntot) {
        setModified(true);
        this.ofntot = ofntot;
    }

    /**
     * A String with no allowed-value check, unlike ofnasmtyp, which is limited to the enum
     * constants.
     */
    @Column
    @Equal
    @ToStringInclude
    public String getOfntyp() {
        return ofntyp;
    }

    /**
     * Like every other setter, it marks the object modified before storing, even when given null.
     */
    public void setOfntyp(String ofntyp) {
        setModified(true);
        this.ofntyp = ofntyp;
    }

    /**
     * The only accessor with no paired field and no annotations. It returns the same constant on
     * every call, whatever the object's state.
     */
    public Service.ServiceNameEnumeration getServiceName() {
        return Service.ServiceNameEnumeration.GALCRT;
    }
}
