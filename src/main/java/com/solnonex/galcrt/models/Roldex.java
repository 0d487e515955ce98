package com.solnonex.galcrt.models;

import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.service.Service;

/**
 * Every field below is a boxed type and starts as null on a new instance, although the table
 * annotation sets nillableColumns to false. No constructor or initializer supplies a default, so
 * code that builds an instance has to set each column it needs.
 */
@Table(nillableColumns = false, requiresKeyGeneration = true)
public class Roldex extends AnnotationValidator {

    /**
     * The fields carry no annotations of their own. The column, equality and toString markings sit
     * on the getters further down, so a new field needs a getter annotated the same way as its
     * neighbours to be handled like them. The getters follow alphabetical order, not the
     * declaration order used here.
     */
    private Long rolyer;
    private String roltyp;
    private Long rolseq;
    private String rolltp;
    private Long rollit;
    private Long rolddt;
    /**
     * rolowe and rolf01 to rolf99 are Double, which stores binary floating point. A decimal such
     * as 0.1 is held only approximately, so 0.1 + 0.2 gives 0.30000000000000004 rather than 0.3.
     * Totals built from these values can therefore differ slightly from an exact decimal sum.
     */
    private Double rolowe;
    private Long rolptp;
    private String rolbnk;
    private Long roludt;
    private String rolusr;
    /**
     * rolf01 through rolf99 are ninety-nine separate fields, each with its own getter and setter
     * pair, and nothing iterates over them as a group. Adding, renaming or removing one means
     * editing the field, its annotated getter and its setter together.
     */
    private Double rolf01;
    private Double rolf02;
    private Double rolf03;
    private Double rolf04;
    private Double rolf05;
    private Double rolf06;
    private Double rolf07;
    private Double rolf08;
    private Double rolf09;
    private Double rolf10;
    private Double rolf11;
    private Double rolf12;
    private Double rolf13;
    private Double rolf14;
    private Double rolf15;
    private Double rolf16;
    private Double rolf17;
    private Double rolf18;
    private Double rolf19;
    private Double rolf20;
    private Double rolf21;
    private Double rolf22;
    private Double rolf23;
    private Double rolf24;
    private Double rolf25;
    private Double rolf26;
    private Double rolf27;
    private Double rolf28;
    private Double rolf29;
    private Double rolf30;
    private Double rolf31;
    private Double rolf32;
    private Double rolf33;
    private Double rolf34;
    private Double rolf35;
    private Double rolf36;
    private Double rolf37;
    private Double rolf38;
    private Double rolf39;
    private Double rolf40;
    private Double rolf41;
    private Double rolf42;
    private Double rolf43;
    private Double rolf44;
    private Double rolf45;
    private Double rolf46;
    private Double rolf47;
    private Double rolf48;
    private Double rolf49;
    private Double rolf50;
    private Double rolf51;
    private Double rolf52;
    private Double rolf53;
    private Double rolf54;
    private Double rolf55;
    private Double rolf56;
    private Double rolf57;
    private Double rolf58;
    private Double rolf59;
    private Double rolf60;
    private Double rolf61;
    private Double rolf62;
    private Double rolf63;
    private Double rolf64;
    private Double rolf65;
    private Double rolf66;
    private Double rolf67;
    private Double rolf68;
    private Double rolf69;
    private Double rolf70;
    private Double rolf71;
    private Double rolf72;
    private Double rolf73;
    private Double rolf74;
    private Double rolf75;
    private Double rolf76;
    private Double rolf77;
    private Double rolf78;
    private Double rolf79;
    private Double rolf80;
    private Double rolf81;
    private Double rolf82;
    private Double rolf83;
    private Double rolf84;
    private Double rolf85;
    private Double rolf86;
    private Double rolf87;
    private Double rolf88;
    private Double rolf89;
    private Double rolf90;
    private Double rolf91;
    private Double rolf92;
    private Double rolf93;
    private Double rolf94;
    private Double rolf95;
    private Double rolf96;
    private Double rolf97;
    private Double rolf98;
    private Double rolf99;

    /**
     * @return the rolbnk
     */
    @Column
    @Equal
    @ToStringInclude
    public String getRolbnk() {
        // The stored reference is returned as is, so this is null until setRolbnk has been called
        // with a value.
        return rolbnk;
    }

    /**
     * @param rolbnk the rolbnk to set
     */
    public void setRolbnk(String rolbnk) {
        // setModified(true) runs on every call, before the assignment and without comparing old
        // and new values. Setting the same value again, or null, therefore still flags the object
        // as modified. No null or range check is made, and every setter in this class follows this
        // same order.
        setModified(true);
        this.rolbnk = rolbnk;
    }

    /**
     * @return the rolddt
     */
    @Column
    @Equal
    @ToStringInclude
    public Long getRolddt() {
        // The result is a boxed Long and may be null. Unboxing it to a primitive long, for example
        // in arithmetic or a comparison with <, throws NullPointerException while the field is
        // unset.
        return rolddt;
    }

    /**
     * @param rolddt the rolddt to set
     */
    public void setRolddt(Long rolddt) {
        setModified(true);
        this.rolddt = rolddt;
    }

    /**
     * @return the rolf01
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf01() {
        // The result is a boxed Double and may be null. Comparing two such results with ==
        // compares references rather than values, so equality checks on these getters have to go
        // through equals or an unboxed comparison after a null check.
        return rolf01;
    }

    /**
     * @param rolf01 the rolf01 to set
     */
    public void setRolf01(Double rolf01) {
        setModified(true);
        this.rolf01 = rolf01;
    }

    /**
     * @return the rolf02
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf02() {
        return rolf02;
    }

    /**
     * @param rolf02 the rolf02 to set
     */
    public void setRolf02(Double rolf02) {
        setModified(true);
        this.rolf02 = rolf02;
    }

    /**
     * @return the rolf03
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf03() {
        return rolf03;
    }

    /**
     * @param rolf03 the rolf03 to set
     */
    public void setRolf03(Double rolf03) {
        setModified(true);
        this.rolf03 = rolf03;
    }

    /**
     * @return the rolf04
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf04() {
        return rolf04;
    }

    /**
     * @param rolf04 the rolf04 to set
     */
    public void setRolf04(Double rolf04) {
        setModified(true);
        this.rolf04 = rolf04;
    }

    /**
     * @return the rolf05
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf05() {
        return rolf05;
    }

    /**
     * @param rolf05 the rolf05 to set
     */
    public void setRolf05(Double rolf05) {
        setModified(true);
        this.rolf05 = rolf05;
    }

    /**
     * @return the rolf06
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf06() {
        return rolf06;
    }

    /**
     * @param rolf06 the rolf06 to set
     */
    public void setRolf06(Double rolf06) {
        setModified(true);
        this.rolf06 = rolf06;
    }

    /**
     * @return the rolf07
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf07() {
        return rolf07;
    }

    /**
     * @param rolf07 the rolf07 to set
     */
    public void setRolf07(Double rolf07) {
        setModified(true);
        this.rolf07 = rolf07;
    }

    /**
     * @return the rolf08
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf08() {
        return rolf08;
    }

    /**
     * @param rolf08 the rolf08 to set
     */
    public void setRolf08(Double rolf08) {
        setModified(true);
        this.rolf08 = rolf08;
    }

    /**
     * @return the rolf09
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf09() {
        return rolf09;
    }

    /**
     * @param rolf09 the rolf09 to set
     */
    public void setRolf09(Double rolf09) {
        setModified(true);
        this.rolf09 = rolf09;
    }

    /**
     * @return the rolf10
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf10() {
        return rolf10;
    }

    /**
     * @param rolf10 the rolf10 to set
     */
    public void setRolf10(Double rolf10) {
        setModified(true);
        this.rolf10 = rolf10;
    }

    /**
     * @return the rolf11
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf11() {
        return rolf11;
    }

    /**
     * @param rolf11 the rolf11 to set
     */
    public void setRolf11(Double rolf11) {
        setModified(true);
        this.rolf11 = rolf11;
    }

    /**
     * @return the rolf12
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf12() {
        return rolf12;
    }

    /**
     * @param rolf12 the rolf12 to set
     */
    public void setRolf12(Double rolf12) {
        setModified(true);
        this.rolf12 = rolf12;
    }

    /**
     * @return the rolf13
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf13() {
        return rolf13;
    }

    /**
     * @param rolf13 the rolf13 to set
     */
    public void setRolf13(Double rolf13) {
        setModified(true);
        this.rolf13 = rolf13;
    }

    /**
     * @return the rolf14
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf14() {
        return rolf14;
    }

    /**
     * @param rolf14 the rolf14 to set
     */
    public void setRolf14(Double rolf14) {
        setModified(true);
        this.rolf14 = rolf14;
    }

    /**
     * @return the rolf15
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf15() {
        return rolf15;
    }

    /**
     * @param rolf15 the rolf15 to set
     */
    public void setRolf15(Double rolf15) {
        setModified(true);
        this.rolf15 = rolf15;
    }

    /**
     * @return the rolf16
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf16() {
        return rolf16;
    }

    /**
     * @param rolf16 the rolf16 to set
     */
    public void setRolf16(Double rolf16) {
        setModified(true);
        this.rolf16 = rolf16;
    }

    /**
     * @return the rolf17
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf17() {
        return rolf17;
    }

    /**
     * @param rolf17 the rolf17 to set
     */
    public void setRolf17(Double rolf17) {
        setModified(true);
        this.rolf17 = rolf17;
    }

    /**
     * @return the rolf18
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf18() {
        return rolf18;
    }

    /**
     * @param rolf18 the rolf18 to set
     */
    public void setRolf18(Double rolf18) {
        setModified(true);
        this.rolf18 = rolf18;
    }

    /**
     * @return the rolf19
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf19() {
        return rolf19;
    }

    /**
     * @param rolf19 the rolf19 to set
     */
    public void setRolf19(Double rolf19) {
        setModified(true);
        this.rolf19 = rolf19;
    }

    /**
     * @return the rolf20
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf20() {
        return rolf20;
    }

    /**
     * @param rolf20 the rolf20 to set
     */
    public void setRolf20(Double rolf20) {
        setModified(true);
        this.rolf20 = rolf20;
    }

    /**
     * @return the rolf21
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf21() {
        return rolf21;
    }

    /**
     * @param rolf21 the rolf21 to set
     */
    public void setRolf21(Double rolf21) {
        setModified(true);
        this.rolf21 = rolf21;
    }

    /**
     * @return the rolf22
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf22() {
        return rolf22;
    }

    /**
     * @param rolf22 the rolf22 to set
     */
    public void setRolf22(Double rolf22) {
        setModified(true);
        this.rolf22 = rolf22;
    }

    /**
     * @return the rolf23
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf23() {
        return rolf23;
    }

    /**
     * @param rolf23 the rolf23 to set
     */
    public void setRolf23(Double rolf23) {
        setModified(true);
        this.rolf23 = rolf23;
    }

    /**
     * @return the rolf24
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf24() {
        return rolf24;
    }

    /**
     * @param rolf24 the rolf24 to set
     */
    public void setRolf24(Double rolf24) {
        setModified(true);
        this.rolf24 = rolf24;
    }

    /**
     * @return the rolf25
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf25() {
        return rolf25;
    }

    /**
     * @param rolf25 the rolf25 to set
     */
    public void setRolf25(Double rolf25) {
        setModified(true);
        this.rolf25 = rolf25;
    }

    /**
     * @return the rolf26
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf26() {
        return rolf26;
    }

    /**
     * @param rolf26 the rolf26 to set
     */
    public void setRolf26(Double rolf26) {
        setModified(true);
        this.rolf26 = rolf26;
    }

    /**
     * @return the rolf27
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf27() {
        return rolf27;
    }

    /**
     * @param rolf27 the rolf27 to set
     */
    public void setRolf27(Double rolf27) {
        setModified(true);
        this.rolf27 = rolf27;
    }

    /**
     * @return the rolf28
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf28() {
        return rolf28;
    }

    /**
     * @param rolf28 the rolf28 to set
     */
    public void setRolf28(Double rolf28) {
        setModified(true);
        this.rolf28 = rolf28;
    }

    /**
     * @return the rolf29
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf29() {
        return rolf29;
    }

    /**
     * @param rolf29 the rolf29 to set
     */
    public void setRolf29(Double rolf29) {
        setModified(true);
        this.rolf29 = rolf29;
    }

    /**
     * @return the rolf30
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf30() {
        return rolf30;
    }

    /**
     * @param rolf30 the rolf30 to set
     */
    public void setRolf30(Double rolf30) {
        setModified(true);
        this.rolf30 = rolf30;
    }

    /**
     * @return the rolf31
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf31() {
        return rolf31;
    }

    /**
     * @param rolf31 the rolf31 to set
     */
    public void setRolf31(Double rolf31) {
        setModified(true);
        this.rolf31 = rolf31;
    }

    /**
     * @return the rolf32
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf32() {
        return rolf32;
    }

    /**
     * @param rolf32 the rolf32 to set
     */
    public void setRolf32(Double rolf32) {
        setModified(true);
        this.rolf32 = rolf32;
    }

    /**
     * @return the rolf33
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf33() {
        return rolf33;
    }

    /**
     * @param rolf33 the rolf33 to set
     */
    public void setRolf33(Double rolf33) {
        setModified(true);
        this.rolf33 = rolf33;
    }

    /**
     * @return the rolf34
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf34() {
        return rolf34;
    }

    /**
     * @param rolf34 the rolf34 to set
     */
    public void setRolf34(Double rolf34) {
        setModified(true);
        this.rolf34 = rolf34;
    }

    /**
     * @return the rolf35
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf35() {
        return rolf35;
    }

    /**
     * @param rolf35 the rolf35 to set
     */
    public void setRolf35(Double rolf35) {
        setModified(true);
        this.rolf35 = rolf35;
    }

    /**
     * @return the rolf36
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf36() {
        return rolf36;
    }

    /**
     * @param rolf36 the rolf36 to set
     */
    public void setRolf36(Double rolf36) {
        setModified(true);
        this.rolf36 = rolf36;
    }

    /**
     * @return the rolf37
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf37() {
        return rolf37;
    }

    /**
     * @param rolf37 the rolf37 to set
     */
    public void setRolf37(Double rolf37) {
        setModified(true);
        this.rolf37 = rolf37;
    }

    /**
     * @return the rolf38
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf38() {
        return rolf38;
    }

    /**
     * @param rolf38 the rolf38 to set
     */
    public void setRolf38(Double rolf38) {
        setModified(true);
        this.rolf38 = rolf38;
    }

    /**
     * @return the rolf39
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf39() {
        return rolf39;
    }

    /**
     * @param rolf39 the rolf39 to set
     */
    public void setRolf39(Double rolf39) {
        setModified(true);
        this.rolf39 = rolf39;
    }

    /**
     * @return the rolf40
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf40() {
        return rolf40;
    }

    /**
     * @param rolf40 the rolf40 to set
     */
    public void setRolf40(Double rolf40) {
        setModified(true);
        this.rolf40 = rolf40;
    }

    /**
     * @return the rolf41
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf41() {
        return rolf41;
    }

    /**
     * @param rolf41 the rolf41 to set
     */
    public void setRolf41(Double rolf41) {
        setModified(true);
        this.rolf41 = rolf41;
    }

    /**
     * @return the rolf42
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf42() {
        return rolf42;
    }

    /**
     * @param rolf42 the rolf42 to set
     */
    public void setRolf42(Double rolf42) {
        setModified(true);
        this.rolf42 = rolf42;
    }

    /**
     * @return the rolf43
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf43() {
        return rolf43;
    }

    /**
     * @param rolf43 the rolf43 to set
     */
    public void setRolf43(Double rolf43) {
        setModified(true);
        this.rolf43 = rolf43;
    }

    /**
     * @return the rolf44
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf44() {
        return rolf44;
    }

    /**
     * @param rolf44 the rolf44 to set
     */
    public void setRolf44(Double rolf44) {
        setModified(true);
        this.rolf44 = rolf44;
    }

    /**
     * @return the rolf45
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf45() {
        return rolf45;
    }

    /**
     * @param rolf45 the rolf45 to set
     */
    public void setRolf45(Double rolf45) {
        setModified(true);
        this.rolf45 = rolf45;
    }

    /**
     * @return the rolf46
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf46() {
        return rolf46;
    }

    /**
     * @param rolf46 the rolf46 to set
     */
    public void setRolf46(Double rolf46) {
        setModified(true);
        this.rolf46 = rolf46;
    }

    /**
     * @return the rolf47
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf47() {
        return rolf47;
    }

    /**
     * @param rolf47 the rolf47 to set
     */
    public void setRolf47(Double rolf47) {
        setModified(true);
        this.rolf47 = rolf47;
    }

    /**
     * @return the rolf48
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf48() {
        return rolf48;
    }

    /**
     * @param rolf48 the rolf48 to set
     */
    public void setRolf48(Double rolf48) {
        setModified(true);
        this.rolf48 = rolf48;
    }

    /**
     * @return the rolf49
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf49() {
        return rolf49;
    }

    /**
     * @param rolf49 the rolf49 to set
     */
    public void setRolf49(Double rolf49) {
        setModified(true);
        this.rolf49 = rolf49;
    }

    /**
     * @return the rolf50
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf50() {
        return rolf50;
    }

    /**
     * @param rolf50 the rolf50 to set
     */
    public void setRolf50(Double rolf50) {
        setModified(true);
        this.rolf50 = rolf50;
    }

    /**
     * @return the rolf51
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf51() {
        return rolf51;
    }

    /**
     * @param rolf51 the rolf51 to set
     */
    public void setRolf51(Double rolf51) {
        setModified(true);
        this.rolf51 = rolf51;
    }

    /**
     * @return the rolf52
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf52() {
        return rolf52;
    }

    /**
     * @param rolf52 the rolf52 to set
     */
    public void setRolf52(Double rolf52) {
        setModified(true);
        this.rolf52 = rolf52;
    }

    /**
     * @return the rolf53
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf53() {
        return rolf53;
    }

    /**
     * @param rolf53 the rolf53 to set
     */
    public void setRolf53(Double rolf53) {
        setModified(true);
        this.rolf53 = rolf53;
    }

    /**
     * @return the rolf54
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf54() {
        return rolf54;
    }

    /**
     * @param rolf54 the rolf54 to set
     */
    public void setRolf54(Double rolf54) {
        setModified(true);
        this.rolf54 = rolf54;
    }

    /**
     * @return the rolf55
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf55() {
        return rolf55;
    }

    /**
     * @param rolf55 the rolf55 to set
     */
    public void setRolf55(Double rolf55) {
        setModified(true);
        this.rolf55 = rolf55;
    }

    /**
     * @return the rolf56
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf56() {
        return rolf56;
    }

    /**
     * @param rolf56 the rolf56 to set
     */
    public void setRolf56(Double rolf56) {
        setModified(true);
        this.rolf56 = rolf56;
    }

    /**
     * @return the rolf57
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf57() {
        return rolf57;
    }

    /**
     * @param rolf57 the rolf57 to set
     */
    public void setRolf57(Double rolf57) {
        setModified(true);
        this.rolf57 = rolf57;
    }

    /**
     * @return the rolf58
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf58() {
        return rolf58;
    }

    /**
     * @param rolf58 the rolf58 to set
     */
    public void setRolf58(Double rolf58) {
        setModified(true);
        this.rolf58 = rolf58;
    }

    /**
     * @return the rolf59
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf59() {
        return rolf59;
    }

    /**
     * @param rolf59 the rolf59 to set
     */
    public void setRolf59(Double rolf59) {
        setModified(true);
        this.rolf59 = rolf59;
    }

    /**
     * @return the rolf60
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf60() {
        return rolf60;
    }

    /**
     * @param rolf60 the rolf60 to set
     */
    public void setRolf60(Double rolf60) {
        setModified(true);
        this.rolf60 = rolf60;
    }

    /**
     * @return the rolf61
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf61() {
        return rolf61;
    }

    /**
     * @param rolf61 the rolf61 to set
     */
    public void setRolf61(Double rolf61) {
        setModified(true);
        this.rolf61 = rolf61;
    }

    /**
     * @return the rolf62
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf62() {
        return rolf62;
    }

    /**
     * @param rolf62 the rolf62 to set
     */
    public void setRolf62(Double rolf62) {
        setModified(true);
        this.rolf62 = rolf62;
    }

    /**
     * @return the rolf63
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf63() {
        return rolf63;
    }

    /**
     * @param rolf63 the rolf63 to set
     */
    public void setRolf63(Double rolf63) {
        setModified(true);
        this.rolf63 = rolf63;
    }

    /**
     * @return the rolf64
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf64() {
        return rolf64;
    }

    /**
     * @param rolf64 the rolf64 to set
     */
    public void setRolf64(Double rolf64) {
        setModified(true);
        this.rolf64 = rolf64;
    }

    /**
     * @return the rolf65
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf65() {
        return rolf65;
    }

    /**
     * @param rolf65 the rolf65 to set
     */
    public void setRolf65(Double rolf65) {
        setModified(true);
        this.rolf65 = rolf65;
    }

    /**
     * @return the rolf66
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf66() {
        return rolf66;
    }

    /**
     * @param rolf66 the rolf66 to set
     */
    public void setRolf66(Double rolf66) {
        setModified(true);
        this.rolf66 = rolf66;
    }

    /**
     * @return the rolf67
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf67() {
        return rolf67;
    }

    /**
     * @param rolf67 the rolf67 to set
     */
    public void setRolf67(Double rolf67) {
        setModified(true);
        this.rolf67 = rolf67;
    }

    /**
     * @return the rolf68
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf68() {
        return rolf68;
    }

    /**
     * @param rolf68 the rolf68 to set
     */
    public void setRolf68(Double rolf68) {
        setModified(true);
        this.rolf68 = rolf68;
    }

    /**
     * @return the rolf69
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf69() {
        return rolf69;
    }

    /**
     * @param rolf69 the rolf69 to set
     */
    public void setRolf69(Double rolf69) {
        setModified(true);
        this.rolf69 = rolf69;
    }

    /**
     * @return the rolf70
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf70() {
        return rolf70;
    }

    /**
     * @param rolf70 the rolf70 to set
     */
    public void setRolf70(Double rolf70) {
        setModified(true);
        this.rolf70 = rolf70;
    }

    /**
     * @return the rolf71
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf71() {
        return rolf71;
    }

    /**
     * @param rolf71 the rolf71 to set
     */
    public void setRolf71(Double rolf71) {
        setModified(true);
        this.rolf71 = rolf71;
    }

    /**
     * @return the rolf72
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf72() {
        return rolf72;
    }

    /**
     * @param rolf72 the rolf72 to set
     */
    public void setRolf72(Double rolf72) {
        setModified(true);
        this.rolf72 = rolf72;
    }

    /**
     * @return the rolf73
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf73() {
        return rolf73;
    }

    /**
     * @param rolf73 the rolf73 to set
     */
    public void setRolf73(Double rolf73) {
        setModified(true);
        this.rolf73 = rolf73;
    }

    /**
     * @return the rolf74
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf74() {
        return rolf74;
    }

    /**
     * @param rolf74 the rolf74 to set
     */
    public void setRolf74(Double rolf74) {
        setModified(true);
        this.rolf74 = rolf74;
    }

    /**
     * @return the rolf75
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf75() {
        return rolf75;
    }

    /**
     * @param rolf75 the rolf75 to set
     */
    public void setRolf75(Double rolf75) {
        setModified(true);
        this.rolf75 = rolf75;
    }

    /**
     * @return the rolf76
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf76() {
        return rolf76;
    }

    /**
     * @param rolf76 the rolf76 to set
     */
    public void setRolf76(Double rolf76) {
        setModified(true);
        this.rolf76 = rolf76;
    }

    /**
     * @return the rolf77
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf77() {
        return rolf77;
    }

    /**
     * @param rolf77 the rolf77 to set
     */
    public void setRolf77(Double rolf77) {
        setModified(true);
        this.rolf77 = rolf77;
    }

    /**
     * @return the rolf78
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf78() {
        return rolf78;
    }

    /**
     * @param rolf78 the rolf78 to set
     */
    public void setRolf78(Double rolf78) {
        setModified(true);
        this.rolf78 = rolf78;
    }

    /**
     * @return the rolf79
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf79() {
        return rolf79;
    }

    /**
     * @param rolf79 the rolf79 to set
     */
    public void setRolf79(Double rolf79) {
        setModified(true);
        this.rolf79 = rolf79;
    }

    /**
     * @return the rolf80
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf80() {
        return rolf80;
    }

    /**
     * @param rolf80 the rolf80 to set
     */
    public void setRolf80(Double rolf80) {
        setModified(true);
        this.rolf80 = rolf80;
    }

    /**
     * @return the rolf81
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf81() {
        return rolf81;
    }

    /**
     * @param rolf81 the rolf81 to set
     */
    public void setRolf81(Double rolf81) {
        setModified(true);
        this.rolf81 = rolf81;
    }

    /**
     * @return the rolf82
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf82() {
        return rolf82;
    }

    /**
     * @param rolf82 the rolf82 to set
     */
    public void setRolf82(Double rolf82) {
        setModified(true);
        this.rolf82 = rolf82;
    }

    /**
     * @return the rolf83
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf83() {
        return rolf83;
    }

    /**
     * @param rolf83 the rolf83 to set
     */
    public void setRolf83(Double rolf83) {
        setModified(true);
        this.rolf83 = rolf83;
    }

    /**
     * @return the rolf84
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf84() {
        return rolf84;
    }

    /**
     * @param rolf84 the rolf84 to set
     */
    public void setRolf84(Double rolf84) {
        setModified(true);
        this.rolf84 = rolf84;
    }

    /**
     * @return the rolf85
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf85() {
        return rolf85;
    }

    /**
     * @param rolf85 the rolf85 to set
     */
    public void setRolf85(Double rolf85) {
        setModified(true);
        this.rolf85 = rolf85;
    }

    /**
     * @return the rolf86
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf86() {
        return rolf86;
    }

    /**
     * @param rolf86 the rolf86 to set
     */
    public void setRolf86(Double rolf86) {
        setModified(true);
        this.rolf86 = rolf86;
    }

    /**
     * @return the rolf87
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf87() {
        return rolf87;
    }

    /**
     * @param rolf87 the rolf87 to set
     */
    public void setRolf87(Double rolf87) {
        setModified(true);
        this.rolf87 = rolf87;
    }

    /**
     * @return the rolf88
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf88() {
        return rolf88;
    }

    /**
     * @param rolf88 the rolf88 to set
     */
    public void setRolf88(Double rolf88) {
        setModified(true);
        this.rolf88 = rolf88;
    }

    /**
     * @return the rolf89
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf89() {
        return rolf89;
    }

    /**
     * @param rolf89 the rolf89 to set
     */
    public void setRolf89(Double rolf89) {
        setModified(true);
        this.rolf89 = rolf89;
    }

    /**
     * @return the rolf90
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf90() {
        return rolf90;
    }

    /**
     * @param rolf90 the rolf90 to set
     */
    public void setRolf90(Double rolf90) {
        setModified(true);
        this.rolf90 = rolf90;
    }

    /**
     * @return the rolf91
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf91() {
        return rolf91;
    }

    /**
     * @param rolf91 the rolf91 to set
     */
    public void setRolf91(Double rolf91) {
        setModified(true);
        this.rolf91 = rolf91;
    }

    /**
     * @return the rolf92
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf92() {
        return rolf92;
    }

    /**
     * @param rolf92 the rolf92 to set
     */
    public void setRolf92(Double rolf92) {
        setModified(true);
        this.rolf92 = rolf92;
    }

    /**
     * @return the rolf93
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf93() {
        return rolf93;
    }

    /**
     * @param rolf93 the rolf93 to set
     */
    public void setRolf93(Double rolf93) {
        setModified(true);
        this.rolf93 = rolf93;
    }

    /**
     * @return the rolf94
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf94() {
        return rolf94;
    }

    /**
     * @param rolf94 the rolf94 to set
     */
    public void setRolf94(Double rolf94) {
        setModified(true);
        this.rolf94 = rolf94;
    }

    /**
     * @return the rolf95
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf95() {
        return rolf95;
    }

    /**
     * @param rolf95 the rolf95 to set
     */
    public void setRolf95(Double rolf95) {
        setModified(true);
        this.rolf95 = rolf95;
    }

    /**
     * @return the rolf96
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf96() {
        return rolf96;
    }

    /**
     * @param rolf96 the rolf96 to set
     */
    public void setRolf96(Double rolf96) {
        setModified(true);
        this.rolf96 = rolf96;
    }

    /**
     * @return the rolf97
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf97() {
        return rolf97;
    }

    /**
     * @param rolf97 the rolf97 to set
     */
    public void setRolf97(Double rolf97) {
        setModified(true);
        this.rolf97 = rolf97;
    }

    /**
     * @return the rolf98
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf98() {
        return rolf98;
    }

    /**
     * @param rolf98 the rolf98 to set
     */
    public void setRolf98(Double rolf98) {
        setModified(true);
        this.rolf98 = rolf98;
    }

    /**
     * @return the rolf99
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf99() {
        return rolf99;
    }

    /**
     * @param rolf99 the rolf99 to set
     */
    public void setRolf99(Double rolf99) {
        setModified(true);
        this.rolf99 = rolf99;
    }

    /**
     * @return the rollit
     */
    @Column
    @Equal
    @ToStringInclude
    public Long getRollit() {
        return rollit;
    }

    /**
     * @param rollit the rollit to set
     */
    public void setRollit(Long rollit) {
        setModified(true);
        this.rollit = rollit;
    }

    /**
     * @return the rolltp
     */
    @Column
    @Equal
    @ToStringInclude
    public String getRolltp() {
        return rolltp;
    }

    /**
     * @param rolltp the rolltp to set
     */
    public void setRolltp(String rolltp) {
        setModified(true);
        this.rolltp = rolltp;
    }

    /**
     * @return the rolowe
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolowe() {
        return rolowe;
    }

    /**
     * @param rolowe the rolowe to set
     */
    public void setRolowe(Double rolowe) {
        setModified(true);
        this.rolowe = rolowe;
    }

    /**
     * @return the rolptp
     */
    @Column
    @Equal
    @ToStringInclude
    public Long getRolptp() {
        return rolptp;
    }

    /**
     * @param rolptp the rolptp to set
     */
    public void setRolptp(Long rolptp) {
        setModified(true);
        this.rolptp = rolptp;
    }

    /**
     * @return the rolseq
     */
    @Column
    @Equal
    @ToStringInclude
    public Long getRolseq() {
        return rolseq;
    }

    /**
     * @param rolseq the rolseq to set
     */
    public void setRolseq(Long rolseq) {
        setModified(true);
        this.rolseq = rolseq;
    }

    /**
     * @return the roltyp
     */
    @Column
    @Equal
    @ToStringInclude
    public String getRoltyp() {
        return roltyp;
    }

    /**
     * @param roltyp the roltyp to set
     */
    public void setRoltyp(String roltyp) {
        setModified(true);
        this.roltyp = roltyp;
    }

    /**
     * @return the roludt
     */
    @Column
    @Equal
    @ToStringInclude
    public Long getRoludt() {
        return roludt;
    }

    /**
     * @param roludt the roludt to set
     */
    public void setRoludt(Long roludt) {
        setModified(true);
        this.roludt = roludt;
    }

    /**
     * @return the rolusr
     */
    @Column
    @Equal
    @ToStringInclude
    public String getRolusr() {
        return rolusr;
    }

    /**
     * @param rolusr the rolusr to set
     */
    public void setRolusr(String rolusr) {
        setModified(true);
        this.rolusr = rolusr;
    }

    /**
     * @return the rolyer
     */
    @Column
    @Equal
    @ToStringInclude
    public Long getRolyer() {
        return rolyer;
    }

    /**
     * @param rolyer the rolyer to set
     */
    public void setRolyer(Long rolyer) {
        setModified(true);
        this.rolyer = rolyer;
    }

    /**
     * Every Roldex instance reports GALCRT regardless of its field values, so all records of this
     * class are tied to that one service.
     */
    @Override
    public Service.ServiceNameEnumeration getServiceName() {
        return Service.ServiceNameEnumeration.GALCRT;
    }
}
