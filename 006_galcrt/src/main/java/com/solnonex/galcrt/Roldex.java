/*
 * Holds one GALCRT record as 110 nullable properties: two leading ones, ninety-nine numbered
 * Double values rolf01 to rolf99, then nine more, all in alphabetical order of name. Each property
 * is a private field with a public getter and a public setter. Each setter first calls the
 * inherited setModified(true) and then stores the value, so any write marks the object as changed,
 * while reads never do. Every property getter carries @Column, @Equal and @ToStringInclude, so
 * that metadata sits on the methods rather than on the fields, and getServiceName names GALCRT as
 * the owning service.
 */
package com.solnonex.galcrt;

import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.service.Service;

@Table(requiresKeyGeneration=true, nillableColumns=false)
public class Roldex extends AnnotationValidator {
    /**
     * Keeps whatever reference setRolbnk was given. Because String is immutable, the caller cannot
     * later alter the stored text through its own reference.
     */
    private String rolbnk;

    /**
     * The three annotations sit on the getter, not on the private field, so anything that looks
     * for them has to inspect methods. The same trio appears unchanged on every property getter in
     * the class.
     */
    @Column
    @Equal
    @ToStringInclude
    public String getRolbnk() {
        // Returns the field exactly as stored, null included. No default value is substituted and
        // no copy is made.
        return rolbnk;
    }

    /**
     * Null and empty strings are accepted without any check. The new value is never compared with
     * the current one, so setting the same string twice still marks the record as modified both
     * times.
     */
    public void setRolbnk(String rolbnk) {
        // The modified flag is raised before the field changes. Every setter in the class uses
        // this same two-step order.
        setModified(true);
        // The parameter shadows the field, so the explicit this is what makes the assignment reach
        // the field. Without it, the parameter would be assigned to itself and the stored value
        // would never change.
        this.rolbnk = rolbnk;
    }

    /**
     * This is the wrapper Long rather than primitive long, so the property can hold null. A caller
     * that unboxes getRolddt() into a long while it is unset gets a NullPointerException.
     */
    private Long rolddt;

    @Column
    @Equal
    @ToStringInclude
    public Long getRolddt() {
        // Returns null on a new object. Like every getter here, it never calls setModified, so
        // reading properties cannot by itself mark the record as changed.
        return rolddt;
    }

    /**
     * A primitive long argument is autoboxed on the way in. Passing null clears the stored value
     * and still raises the modified flag.
     */
    public void setRolddt(Long rolddt) {
        setModified(true);
        this.rolddt = rolddt;
    }

    /**
     * rolf01 opens a run of 99 Double properties, rolf01 to rolf99, whose fields and accessors
     * differ only in the suffix. The two-digit suffix keeps alphabetical order equal to numeric
     * order, so rolf09 sorts before rolf10.
     */
    private Double rolf01;

    /**
     * Returns the boxed Double itself. Comparing two such results with == tests object identity,
     * not value: two separately boxed Doubles holding 1.5 are not guaranteed to be ==, so value
     * comparisons need equals or doubleValue.
     */
    @Column
    @Equal
    @ToStringInclude
    public Double getRolf01() {
        // Double is immutable, so handing out the stored reference cannot let a caller change
        // rolf01. Only setRolf01 replaces it.
        return rolf01;
    }

    /**
     * No range or validity check is made: NaN, infinities and negative numbers are stored as
     * given, and null clears the value.
     */
    public void setRolf01(Double rolf01) {
        setModified(true);
        this.rolf01 = rolf01;
    }

    private Double rolf02;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf02() {
        return rolf02;
    }

    public void setRolf02(Double rolf02) {
        setModified(true);
        this.rolf02 = rolf02;
    }

    private Double rolf03;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf03() {
        return rolf03;
    }

    public void setRolf03(Double rolf03) {
        setModified(true);
        this.rolf03 = rolf03;
    }

    private Double rolf04;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf04() {
        return rolf04;
    }

    public void setRolf04(Double rolf04) {
        setModified(true);
        this.rolf04 = rolf04;
    }

    private Double rolf05;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf05() {
        return rolf05;
    }

    public void setRolf05(Double rolf05) {
        setModified(true);
        this.rolf05 = rolf05;
    }

    private Double rolf06;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf06() {
        return rolf06;
    }

    public void setRolf06(Double rolf06) {
        setModified(true);
        this.rolf06 = rolf06;
    }

    private Double rolf07;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf07() {
        return rolf07;
    }

    public void setRolf07(Double rolf07) {
        setModified(true);
        this.rolf07 = rolf07;
    }

    private Double rolf08;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf08() {
        return rolf08;
    }

    public void setRolf08(Double rolf08) {
        setModified(true);
        this.rolf08 = rolf08;
    }

    private Double rolf09;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf09() {
        return rolf09;
    }

    public void setRolf09(Double rolf09) {
        setModified(true);
        this.rolf09 = rolf09;
    }

    /**
     * rolf10, like each numbered field, is stored on its own. No method in this class reads, sums
     * or compares several rolf values, so changing one leaves all the others untouched.
     */
    private Double rolf10;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf10() {
        return rolf10;
    }

    public void setRolf10(Double rolf10) {
        setModified(true);
        this.rolf10 = rolf10;
    }

    private Double rolf11;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf11() {
        return rolf11;
    }

    public void setRolf11(Double rolf11) {
        setModified(true);
        this.rolf11 = rolf11;
    }

    private Double rolf12;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf12() {
        return rolf12;
    }

    public void setRolf12(Double rolf12) {
        setModified(true);
        this.rolf12 = rolf12;
    }

    private Double rolf13;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf13() {
        return rolf13;
    }

    public void setRolf13(Double rolf13) {
        setModified(true);
        this.rolf13 = rolf13;
    }

    private Double rolf14;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf14() {
        return rolf14;
    }

    public void setRolf14(Double rolf14) {
        setModified(true);
        this.rolf14 = rolf14;
    }

    private Double rolf15;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf15() {
        return rolf15;
    }

    public void setRolf15(Double rolf15) {
        setModified(true);
        this.rolf15 = rolf15;
    }

    private Double rolf16;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf16() {
        return rolf16;
    }

    public void setRolf16(Double rolf16) {
        setModified(true);
        this.rolf16 = rolf16;
    }

    private Double rolf17;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf17() {
        return rolf17;
    }

    public void setRolf17(Double rolf17) {
        setModified(true);
        this.rolf17 = rolf17;
    }

    private Double rolf18;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf18() {
        return rolf18;
    }

    public void setRolf18(Double rolf18) {
        setModified(true);
        this.rolf18 = rolf18;
    }

    private Double rolf19;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf19() {
        return rolf19;
    }

    public void setRolf19(Double rolf19) {
        setModified(true);
        this.rolf19 = rolf19;
    }

    private Double rolf20;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf20() {
        return rolf20;
    }

    public void setRolf20(Double rolf20) {
        setModified(true);
        this.rolf20 = rolf20;
    }

    private Double rolf21;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf21() {
        return rolf21;
    }

    public void setRolf21(Double rolf21) {
        setModified(true);
        this.rolf21 = rolf21;
    }

    private Double rolf22;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf22() {
        return rolf22;
    }

    public void setRolf22(Double rolf22) {
        setModified(true);
        this.rolf22 = rolf22;
    }

    private Double rolf23;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf23() {
        return rolf23;
    }

    public void setRolf23(Double rolf23) {
        setModified(true);
        this.rolf23 = rolf23;
    }

    private Double rolf24;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf24() {
        return rolf24;
    }

    public void setRolf24(Double rolf24) {
        setModified(true);
        this.rolf24 = rolf24;
    }

    private Double rolf25;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf25() {
        return rolf25;
    }

    public void setRolf25(Double rolf25) {
        setModified(true);
        this.rolf25 = rolf25;
    }

    private Double rolf26;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf26() {
        return rolf26;
    }

    public void setRolf26(Double rolf26) {
        setModified(true);
        this.rolf26 = rolf26;
    }

    private Double rolf27;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf27() {
        return rolf27;
    }

    public void setRolf27(Double rolf27) {
        setModified(true);
        this.rolf27 = rolf27;
    }

    private Double rolf28;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf28() {
        return rolf28;
    }

    public void setRolf28(Double rolf28) {
        setModified(true);
        this.rolf28 = rolf28;
    }

    private Double rolf29;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf29() {
        return rolf29;
    }

    public void setRolf29(Double rolf29) {
        setModified(true);
        this.rolf29 = rolf29;
    }

    private Double rolf30;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf30() {
        return rolf30;
    }

    public void setRolf30(Double rolf30) {
        setModified(true);
        this.rolf30 = rolf30;
    }

    private Double rolf31;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf31() {
        return rolf31;
    }

    public void setRolf31(Double rolf31) {
        setModified(true);
        this.rolf31 = rolf31;
    }

    private Double rolf32;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf32() {
        return rolf32;
    }

    public void setRolf32(Double rolf32) {
        setModified(true);
        this.rolf32 = rolf32;
    }

    private Double rolf33;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf33() {
        return rolf33;
    }

    /**
     * A loader that fills all the rolf properties calls setModified(true) once per setter, so
     * setting all 99 raises the flag 99 times. Each call passes the same argument.
     */
    public void setRolf33(Double rolf33) {
        setModified(true);
        this.rolf33 = rolf33;
    }

    private Double rolf34;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf34() {
        return rolf34;
    }

    public void setRolf34(Double rolf34) {
        setModified(true);
        this.rolf34 = rolf34;
    }

    private Double rolf35;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf35() {
        return rolf35;
    }

    public void setRolf35(Double rolf35) {
        setModified(true);
        this.rolf35 = rolf35;
    }

    private Double rolf36;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf36() {
        return rolf36;
    }

    public void setRolf36(Double rolf36) {
        setModified(true);
        this.rolf36 = rolf36;
    }

    private Double rolf37;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf37() {
        return rolf37;
    }

    public void setRolf37(Double rolf37) {
        setModified(true);
        this.rolf37 = rolf37;
    }

    private Double rolf38;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf38() {
        return rolf38;
    }

    public void setRolf38(Double rolf38) {
        setModified(true);
        this.rolf38 = rolf38;
    }

    private Double rolf39;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf39() {
        return rolf39;
    }

    public void setRolf39(Double rolf39) {
        setModified(true);
        this.rolf39 = rolf39;
    }

    private Double rolf40;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf40() {
        return rolf40;
    }

    public void setRolf40(Double rolf40) {
        setModified(true);
        this.rolf40 = rolf40;
    }

    private Double rolf41;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf41() {
        return rolf41;
    }

    public void setRolf41(Double rolf41) {
        setModified(true);
        this.rolf41 = rolf41;
    }

    private Double rolf42;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf42() {
        return rolf42;
    }

    public void setRolf42(Double rolf42) {
        setModified(true);
        this.rolf42 = rolf42;
    }

    private Double rolf43;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf43() {
        return rolf43;
    }

    public void setRolf43(Double rolf43) {
        setModified(true);
        this.rolf43 = rolf43;
    }

    private Double rolf44;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf44() {
        return rolf44;
    }

    public void setRolf44(Double rolf44) {
        setModified(true);
        this.rolf44 = rolf44;
    }

    private Double rolf45;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf45() {
        return rolf45;
    }

    public void setRolf45(Double rolf45) {
        setModified(true);
        this.rolf45 = rolf45;
    }

    private Double rolf46;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf46() {
        return rolf46;
    }

    public void setRolf46(Double rolf46) {
        setModified(true);
        this.rolf46 = rolf46;
    }

    private Double rolf47;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf47() {
        return rolf47;
    }

    public void setRolf47(Double rolf47) {
        setModified(true);
        this.rolf47 = rolf47;
    }

    private Double rolf48;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf48() {
        return rolf48;
    }

    public void setRolf48(Double rolf48) {
        setModified(true);
        this.rolf48 = rolf48;
    }

    private Double rolf49;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf49() {
        return rolf49;
    }

    public void setRolf49(Double rolf49) {
        setModified(true);
        this.rolf49 = rolf49;
    }

    /**
     * A null rolf50 and a stored 0.0 are distinct states that the setter keeps apart. Unboxing a
     * null one into a primitive double throws a NullPointerException instead of reading as 0.0.
     */
    private Double rolf50;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf50() {
        return rolf50;
    }

    public void setRolf50(Double rolf50) {
        setModified(true);
        this.rolf50 = rolf50;
    }

    private Double rolf51;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf51() {
        return rolf51;
    }

    public void setRolf51(Double rolf51) {
        setModified(true);
        this.rolf51 = rolf51;
    }

    private Double rolf52;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf52() {
        return rolf52;
    }

    public void setRolf52(Double rolf52) {
        setModified(true);
        this.rolf52 = rolf52;
    }

    private Double rolf53;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf53() {
        return rolf53;
    }

    public void setRolf53(Double rolf53) {
        setModified(true);
        this.rolf53 = rolf53;
    }

    private Double rolf54;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf54() {
        return rolf54;
    }

    public void setRolf54(Double rolf54) {
        setModified(true);
        this.rolf54 = rolf54;
    }

    private Double rolf55;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf55() {
        return rolf55;
    }

    public void setRolf55(Double rolf55) {
        setModified(true);
        this.rolf55 = rolf55;
    }

    private Double rolf56;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf56() {
        return rolf56;
    }

    public void setRolf56(Double rolf56) {
        setModified(true);
        this.rolf56 = rolf56;
    }

    private Double rolf57;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf57() {
        return rolf57;
    }

    public void setRolf57(Double rolf57) {
        setModified(true);
        this.rolf57 = rolf57;
    }

    private Double rolf58;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf58() {
        return rolf58;
    }

    public void setRolf58(Double rolf58) {
        setModified(true);
        this.rolf58 = rolf58;
    }

    private Double rolf59;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf59() {
        return rolf59;
    }

    public void setRolf59(Double rolf59) {
        setModified(true);
        this.rolf59 = rolf59;
    }

    private Double rolf60;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf60() {
        return rolf60;
    }

    public void setRolf60(Double rolf60) {
        setModified(true);
        this.rolf60 = rolf60;
    }

    private Double rolf61;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf61() {
        return rolf61;
    }

    public void setRolf61(Double rolf61) {
        setModified(true);
        this.rolf61 = rolf61;
    }

    private Double rolf62;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf62() {
        return rolf62;
    }

    public void setRolf62(Double rolf62) {
        setModified(true);
        this.rolf62 = rolf62;
    }

    private Double rolf63;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf63() {
        return rolf63;
    }

    public void setRolf63(Double rolf63) {
        setModified(true);
        this.rolf63 = rolf63;
    }

    private Double rolf64;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf64() {
        return rolf64;
    }

    public void setRolf64(Double rolf64) {
        setModified(true);
        this.rolf64 = rolf64;
    }

    private Double rolf65;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf65() {
        return rolf65;
    }

    public void setRolf65(Double rolf65) {
        setModified(true);
        this.rolf65 = rolf65;
    }

    private Double rolf66;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf66() {
        return rolf66;
    }

    public void setRolf66(Double rolf66) {
        setModified(true);
        this.rolf66 = rolf66;
    }

    private Double rolf67;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf67() {
        return rolf67;
    }

    public void setRolf67(Double rolf67) {
        setModified(true);
        this.rolf67 = rolf67;
    }

    private Double rolf68;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf68() {
        return rolf68;
    }

    public void setRolf68(Double rolf68) {
        setModified(true);
        this.rolf68 = rolf68;
    }

    private Double rolf69;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf69() {
        return rolf69;
    }

    /**
     * Setters return void, so calls cannot be chained. Populating several properties takes one
     * statement per setter, and each statement raises the modified flag separately.
     */
    public void setRolf69(Double rolf69) {
        setModified(true);
        this.rolf69 = rolf69;
    }

    private Double rolf70;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf70() {
        return rolf70;
    }

    public void setRolf70(Double rolf70) {
        setModified(true);
        this.rolf70 = rolf70;
    }

    private Double rolf71;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf71() {
        return rolf71;
    }

    public void setRolf71(Double rolf71) {
        setModified(true);
        this.rolf71 = rolf71;
    }

    private Double rolf72;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf72() {
        return rolf72;
    }

    public void setRolf72(Double rolf72) {
        setModified(true);
        this.rolf72 = rolf72;
    }

    private Double rolf73;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf73() {
        return rolf73;
    }

    public void setRolf73(Double rolf73) {
        setModified(true);
        this.rolf73 = rolf73;
    }

    private Double rolf74;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf74() {
        return rolf74;
    }

    public void setRolf74(Double rolf74) {
        setModified(true);
        this.rolf74 = rolf74;
    }

    private Double rolf75;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf75() {
        return rolf75;
    }

    public void setRolf75(Double rolf75) {
        setModified(true);
        this.rolf75 = rolf75;
    }

    private Double rolf76;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf76() {
        return rolf76;
    }

    public void setRolf76(Double rolf76) {
        setModified(true);
        this.rolf76 = rolf76;
    }

    private Double rolf77;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf77() {
        return rolf77;
    }

    public void setRolf77(Double rolf77) {
        setModified(true);
        this.rolf77 = rolf77;
    }

    private Double rolf78;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf78() {
        return rolf78;
    }

    public void setRolf78(Double rolf78) {
        setModified(true);
        this.rolf78 = rolf78;
    }

    private Double rolf79;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf79() {
        return rolf79;
    }

    public void setRolf79(Double rolf79) {
        setModified(true);
        this.rolf79 = rolf79;
    }

    private Double rolf80;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf80() {
        return rolf80;
    }

    public void setRolf80(Double rolf80) {
        setModified(true);
        this.rolf80 = rolf80;
    }

    private Double rolf81;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf81() {
        return rolf81;
    }

    public void setRolf81(Double rolf81) {
        setModified(true);
        this.rolf81 = rolf81;
    }

    private Double rolf82;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf82() {
        return rolf82;
    }

    public void setRolf82(Double rolf82) {
        setModified(true);
        this.rolf82 = rolf82;
    }

    private Double rolf83;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf83() {
        return rolf83;
    }

    public void setRolf83(Double rolf83) {
        setModified(true);
        this.rolf83 = rolf83;
    }

    private Double rolf84;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf84() {
        return rolf84;
    }

    public void setRolf84(Double rolf84) {
        setModified(true);
        this.rolf84 = rolf84;
    }

    private Double rolf85;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf85() {
        return rolf85;
    }

    public void setRolf85(Double rolf85) {
        setModified(true);
        this.rolf85 = rolf85;
    }

    private Double rolf86;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf86() {
        return rolf86;
    }

    public void setRolf86(Double rolf86) {
        setModified(true);
        this.rolf86 = rolf86;
    }

    private Double rolf87;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf87() {
        return rolf87;
    }

    public void setRolf87(Double rolf87) {
        setModified(true);
        this.rolf87 = rolf87;
    }

    private Double rolf88;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf88() {
        return rolf88;
    }

    public void setRolf88(Double rolf88) {
        setModified(true);
        this.rolf88 = rolf88;
    }

    private Double rolf89;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf89() {
        return rolf89;
    }

    public void setRolf89(Double rolf89) {
        setModified(true);
        this.rolf89 = rolf89;
    }

    private Double rolf90;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf90() {
        return rolf90;
    }

    public void setRolf90(Double rolf90) {
        setModified(true);
        this.rolf90 = rolf90;
    }

    private Double rolf91;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf91() {
        return rolf91;
    }

    public void setRolf91(Double rolf91) {
        setModified(true);
        this.rolf91 = rolf91;
    }

    private Double rolf92;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf92() {
        return rolf92;
    }

    public void setRolf92(Double rolf92) {
        setModified(true);
        this.rolf92 = rolf92;
    }

    private Double rolf93;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf93() {
        return rolf93;
    }

    public void setRolf93(Double rolf93) {
        setModified(true);
        this.rolf93 = rolf93;
    }

    private Double rolf94;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf94() {
        return rolf94;
    }

    public void setRolf94(Double rolf94) {
        setModified(true);
        this.rolf94 = rolf94;
    }

    private Double rolf95;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf95() {
        return rolf95;
    }

    public void setRolf95(Double rolf95) {
        setModified(true);
        this.rolf95 = rolf95;
    }

    private Double rolf96;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf96() {
        return rolf96;
    }

    public void setRolf96(Double rolf96) {
        setModified(true);
        this.rolf96 = rolf96;
    }

    private Double rolf97;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf97() {
        return rolf97;
    }

    public void setRolf97(Double rolf97) {
        setModified(true);
        this.rolf97 = rolf97;
    }

    private Double rolf98;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf98() {
        return rolf98;
    }

    public void setRolf98(Double rolf98) {
        setModified(true);
        this.rolf98 = rolf98;
    }

    /**
     * rolf99 closes the numbered run, and its two digits cap the pattern. A name such as rolf100
     * would sort between rolf10 and rolf11, because "rolf10" is its prefix and its next character
     * '0' precedes the '1' in rolf11.
     */
    private Double rolf99;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolf99() {
        return rolf99;
    }

    public void setRolf99(Double rolf99) {
        setModified(true);
        this.rolf99 = rolf99;
    }

    /**
     * rollit is the first of the nine properties after the numbered run, placed by name: "rollit"
     * sorts before "rolltp" because 'i' precedes 't'.
     */
    private Long rollit;

    @Column
    @Equal
    @ToStringInclude
    public Long getRollit() {
        // Autoboxing caches Long values from -128 to 127, so == on two results can appear to work
        // for small values. Two separately boxed values of 128 are not guaranteed to be ==, so
        // comparisons should use equals.
        return rollit;
    }

    /**
     * Like every setter, it stores null or any long value without a bound check and flags the
     * record before assigning.
     */
    public void setRollit(Long rollit) {
        setModified(true);
        this.rollit = rollit;
    }

    /**
     * rolltp is a separate String property from roltyp further down. The two names contain the
     * same letters in a different order, so each accessor must be matched to its own field.
     */
    private String rolltp;

    @Column
    @Equal
    @ToStringInclude
    public String getRolltp() {
        // Returns the stored String reference. Two equal texts from different sources may be
        // different objects, so comparing them with == can be false where equals is true.
        return rolltp;
    }

    public void setRolltp(String rolltp) {
        setModified(true);
        this.rolltp = rolltp;
    }

    /**
     * rolowe is the only Double property outside the rolf01 to rolf99 run. It follows the same
     * rules: null until set, with no range check on the value.
     */
    private Double rolowe;

    @Column
    @Equal
    @ToStringInclude
    public Double getRolowe() {
        return rolowe;
    }

    /**
     * Autoboxes a primitive double argument. The modified flag is set even if the value equals
     * what is already stored.
     */
    public void setRolowe(Double rolowe) {
        setModified(true);
        this.rolowe = rolowe;
    }

    /**
     * rolptp is a Long like rollit, rolseq, roludt and rolyer, and can hold null until set.
     */
    private Long rolptp;

    @Column
    @Equal
    @ToStringInclude
    public Long getRolptp() {
        return rolptp;
    }

    public void setRolptp(Long rolptp) {
        setModified(true);
        this.rolptp = rolptp;
    }

    /**
     * No method in this class assigns or increments rolseq. It changes only through setRolseq,
     * which stores whatever number or null it is given.
     */
    private Long rolseq;

    @Column
    @Equal
    @ToStringInclude
    public Long getRolseq() {
        return rolseq;
    }

    public void setRolseq(Long rolseq) {
        setModified(true);
        this.rolseq = rolseq;
    }

    /**
     * roltyp is a String distinct from rolltp above. Its setter does not trim, validate or compare
     * the text.
     */
    private String roltyp;

    @Column
    @Equal
    @ToStringInclude
    public String getRoltyp() {
        return roltyp;
    }

    public void setRoltyp(String roltyp) {
        setModified(true);
        this.roltyp = roltyp;
    }

    /**
     * roludt is stored as a nullable Long with no conversion or check on the number.
     */
    private Long roludt;

    @Column
    @Equal
    @ToStringInclude
    public Long getRoludt() {
        return roludt;
    }

    public void setRoludt(Long roludt) {
        setModified(true);
        this.roludt = roludt;
    }

    /**
     * rolusr stores the caller's String reference directly, so empty or null values pass through
     * unchanged.
     */
    private String rolusr;

    @Column
    @Equal
    @ToStringInclude
    public String getRolusr() {
        return rolusr;
    }

    public void setRolusr(String rolusr) {
        setModified(true);
        this.rolusr = rolusr;
    }

    /**
     * rolyer is the last property by name. Any new property placed in alphabetical order after it
     * would come just before getServiceName.
     */
    private Long rolyer;

    @Column
    @Equal
    @ToStringInclude
    public Long getRolyer() {
        return rolyer;
    }

    public void setRolyer(Long rolyer) {
        setModified(true);
        this.rolyer = rolyer;
    }

    public Service.ServiceNameEnumeration getServiceName() {
        // Returns the same enumeration constant on every call, whatever state the record is in,
        // including a record whose properties are all null.
        return Service.ServiceNameEnumeration.GALCRT;
    }
}
