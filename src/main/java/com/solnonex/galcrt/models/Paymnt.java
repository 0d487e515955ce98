/*
 * Holds one record as a mutable bean whose fields are boxed Long, String or Double values that
 * start at 0L, the empty string or 0.0D, so a freshly built instance has no null members. Each
 * value is read through a getter carrying @Column, @Equal and @ToStringInclude, and written
 * through a setter that first calls the inherited setModified(true) and then stores the argument.
 * The annotations sit only on getters, never on fields or setters, so code that finds columns,
 * equality members or printed members here has to inspect methods. getServiceName ties every
 * instance to the GALCRT service constant.
 */
package com.solnonex.galcrt.models;

import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.service.Service;

/**
 * The table is declared with key generation required and nillable columns switched off. The
 * non-null field defaults below agree with that for new instances, but the setters store whatever
 * they receive, including null.
 */
@Table(requiresKeyGeneration = true, nillableColumns = false)
public class Paymnt extends AnnotationValidator {

	/**
	 * Long fields start at 0L rather than null, so a getter on an untouched instance returns a
	 * boxed zero that callers can unbox without a NullPointerException.
	 */
	private Long payyer = 0L;
	/**
	 * String fields start as "", so calling length() or equals() on a getter result from an
	 * untouched instance does not throw. That stops holding once a setter stores null.
	 */
	private String paytyp = "";
	private Long payseq = 0L;
	private String payltp = "";
	private Long paylit = 0L;
	private String paytrn = "";
	private Long paynum = 0L;
	private String paynam = "";
	private String paycmt = "";
	private Long payagn = 0L;
	private Long paymsc = 0L;
	private Long payptp = 0L;
	private String payin = "";
	private String payfnd = "";
	private Long payout = 0L;
	private String payten = "";
	private String payfor = "";
	private String payotf = "";
	private Long payoyr = 0L;
	private String payotp = "";
	private Long payosq = 0L;
	private String payolt = "";
	private Long payoln = 0L;
	private String paybrn = "";
	private Long payrno = 0L;
	private Long paypdt = 0L;
	private String paypayusr = "";
	private Long payrdt = 0L;
	private String payrclusr = "";
	private String paydsb = "";
	private String paypas = "";
	private String payasn = "";
	/**
	 * Double fields hold binary floating point, so values built by arithmetic are not exact
	 * decimals. For example, storing 0.1 + 0.2 here reads back as 0.30000000000000004.
	 */
	private Double paytot = 0.0D;
	private Long payudt = 0L;
	private String payusr = "";
	private Double payref = 0.0D;
	private Double payovr = 0.0D;
	/**
	 * Ninety-nine Double fields, payf01 through payf99, are declared two per line and each
	 * defaults to 0.0D. The two-digit suffix keeps them in lexical order, so payf09 sorts before
	 * payf10.
	 */
	private Double payf01 = 0.0D,payf02 = 0.0D;
	private Double payf03 = 0.0D,payf04 = 0.0D;
	private Double payf05 = 0.0D,payf06 = 0.0D;
	private Double payf07 = 0.0D,payf08 = 0.0D;
	private Double payf09 = 0.0D,payf10 = 0.0D;
	private Double payf11 = 0.0D,payf12 = 0.0D;
	private Double payf13 = 0.0D,payf14 = 0.0D;
	private Double payf15 = 0.0D,payf16 = 0.0D;
	private Double payf17 = 0.0D,payf18 = 0.0D;
	private Double payf19 = 0.0D,payf20 = 0.0D;
	private Double payf21 = 0.0D,payf22 = 0.0D;
	private Double payf23 = 0.0D,payf24 = 0.0D;
	private Double payf25 = 0.0D,payf26 = 0.0D;
	private Double payf27 = 0.0D,payf28 = 0.0D;
	private Double payf29 = 0.0D,payf30 = 0.0D;
	private Double payf31 = 0.0D,payf32 = 0.0D;
	private Double payf33 = 0.0D,payf34 = 0.0D;
	private Double payf35 = 0.0D,payf36 = 0.0D;
	private Double payf37 = 0.0D,payf38 = 0.0D;
	private Double payf39 = 0.0D,payf40 = 0.0D;
	private Double payf41 = 0.0D,payf42 = 0.0D;
	private Double payf43 = 0.0D,payf44 = 0.0D;
	private Double payf45 = 0.0D,payf46 = 0.0D;
	private Double payf47 = 0.0D,payf48 = 0.0D;
	private Double payf49 = 0.0D,payf50 = 0.0D;
	private Double payf51 = 0.0D,payf52 = 0.0D;
	private Double payf53 = 0.0D,payf54 = 0.0D;
	private Double payf55 = 0.0D,payf56 = 0.0D;
	private Double payf57 = 0.0D,payf58 = 0.0D;
	private Double payf59 = 0.0D,payf60 = 0.0D;
	private Double payf61 = 0.0D,payf62 = 0.0D;
	private Double payf63 = 0.0D,payf64 = 0.0D;
	private Double payf65 = 0.0D,payf66 = 0.0D;
	private Double payf67 = 0.0D,payf68 = 0.0D;
	private Double payf69 = 0.0D,payf70 = 0.0D;
	private Double payf71 = 0.0D,payf72 = 0.0D;
	private Double payf73 = 0.0D,payf74 = 0.0D;
	private Double payf75 = 0.0D,payf76 = 0.0D;
	private Double payf77 = 0.0D,payf78 = 0.0D;
	private Double payf79 = 0.0D,payf80 = 0.0D;
	private Double payf81 = 0.0D,payf82 = 0.0D;
	private Double payf83 = 0.0D,payf84 = 0.0D;
	private Double payf85 = 0.0D,payf86 = 0.0D;
	private Double payf87 = 0.0D,payf88 = 0.0D;
	private Double payf89 = 0.0D,payf90 = 0.0D;
	private Double payf91 = 0.0D,payf92 = 0.0D;
	private Double payf93 = 0.0D,payf94 = 0.0D;
	private Double payf95 = 0.0D,payf96 = 0.0D;
	private Double payf97 = 0.0D,payf98 = 0.0D;
	/**
	 * payf99 stands alone because the series count is odd. A payf100 would break the two-digit
	 * pattern and sort lexically between payf10 and payf11.
	 */
	private Double payf99 = 0.0D;

	/**
	 * Every getter except getServiceName carries these same three annotations. A new property
	 * needs all three on its getter to be treated like its neighbours, and a getter without them,
	 * such as getServiceName, stays outside that set.
	 */
	@Column @Equal
	@ToStringInclude
	public Long getPayagn() {
		// Returns the stored reference itself. Long is immutable, so a caller cannot change the
		// field through the returned object, only through the setter.
		return payagn;
	}

	/**
	 * Raises the modified flag on every call, even when the argument equals the current value.
	 * Writing back an unchanged value therefore still marks the instance as modified.
	 */
	public void setPayagn(Long payagn) {
		setModified(true);
		// A null argument is stored as given, with no check and no fallback to 0L.
		this.payagn = payagn;
	}

	/**
	 * Compare String results with equals, not ==, because == compares references. Two strings with
	 * the same text need not be the same object.
	 */
	@Column @Equal
	@ToStringInclude
	public String getPayasn() {
		return payasn;
	}

	public void setPayasn(String payasn) {
		setModified(true);
		this.payasn = payasn;
	}

	/**
	 * The getters are arranged alphabetically by property name, unlike the field declarations
	 * above. A new property therefore fits in by name: payfnd follows payf99 because '9' sorts
	 * before 'n'.
	 */
	@Column @Equal
	@ToStringInclude
	public String getPaybrn() {
		return paybrn;
	}

	public void setPaybrn(String paybrn) {
		setModified(true);
		this.paybrn = paybrn;
	}

	@Column @Equal
	@ToStringInclude
	public String getPaycmt() {
		return paycmt;
	}

	public void setPaycmt(String paycmt) {
		setModified(true);
		this.paycmt = paycmt;
	}

	@Column @Equal
	@ToStringInclude
	public String getPaydsb() {
		return paydsb;
	}

	public void setPaydsb(String paydsb) {
		setModified(true);
		this.paydsb = paydsb;
	}

	/**
	 * The payf getters and setters from here to payf99 differ only in their suffix, and each maps
	 * to exactly one field of the same name. Renaming a field means renaming its getter, its
	 * setter and its this.payfNN reference together.
	 */
	@Column @Equal
	@ToStringInclude
	public Double getPayf01() {
		return payf01;
	}

	/**
	 * The parameter is a boxed Double, so setPayf01(1) and setPayf01(1.0f) do not compile, because
	 * Java will not widen and then box. Pass 1.0 or 1d instead. Passing null stores null, and a
	 * caller that later unboxes it gets a NullPointerException.
	 */
	public void setPayf01(Double payf01) {
		setModified(true);
		this.payf01 = payf01;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf02() {
		return payf02;
	}

	public void setPayf02(Double payf02) {
		setModified(true);
		this.payf02 = payf02;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf03() {
		return payf03;
	}

	public void setPayf03(Double payf03) {
		setModified(true);
		this.payf03 = payf03;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf04() {
		return payf04;
	}

	public void setPayf04(Double payf04) {
		setModified(true);
		this.payf04 = payf04;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf05() {
		return payf05;
	}

	public void setPayf05(Double payf05) {
		setModified(true);
		this.payf05 = payf05;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf06() {
		return payf06;
	}

	public void setPayf06(Double payf06) {
		setModified(true);
		this.payf06 = payf06;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf07() {
		return payf07;
	}

	public void setPayf07(Double payf07) {
		setModified(true);
		this.payf07 = payf07;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf08() {
		return payf08;
	}

	public void setPayf08(Double payf08) {
		setModified(true);
		this.payf08 = payf08;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf09() {
		return payf09;
	}

	public void setPayf09(Double payf09) {
		setModified(true);
		this.payf09 = payf09;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf10() {
		return payf10;
	}

	public void setPayf10(Double payf10) {
		setModified(true);
		this.payf10 = payf10;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf11() {
		return payf11;
	}

	public void setPayf11(Double payf11) {
		setModified(true);
		this.payf11 = payf11;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf12() {
		return payf12;
	}

	public void setPayf12(Double payf12) {
		setModified(true);
		this.payf12 = payf12;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf13() {
		return payf13;
	}

	public void setPayf13(Double payf13) {
		setModified(true);
		this.payf13 = payf13;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf14() {
		return payf14;
	}

	public void setPayf14(Double payf14) {
		setModified(true);
		this.payf14 = payf14;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf15() {
		return payf15;
	}

	public void setPayf15(Double payf15) {
		setModified(true);
		this.payf15 = payf15;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf16() {
		return payf16;
	}

	public void setPayf16(Double payf16) {
		setModified(true);
		this.payf16 = payf16;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf17() {
		return payf17;
	}

	public void setPayf17(Double payf17) {
		setModified(true);
		this.payf17 = payf17;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf18() {
		return payf18;
	}

	public void setPayf18(Double payf18) {
		setModified(true);
		this.payf18 = payf18;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf19() {
		return payf19;
	}

	public void setPayf19(Double payf19) {
		setModified(true);
		this.payf19 = payf19;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf20() {
		return payf20;
	}

	public void setPayf20(Double payf20) {
		setModified(true);
		this.payf20 = payf20;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf21() {
		return payf21;
	}

	public void setPayf21(Double payf21) {
		setModified(true);
		this.payf21 = payf21;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf22() {
		return payf22;
	}

	public void setPayf22(Double payf22) {
		setModified(true);
		this.payf22 = payf22;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf23() {
		return payf23;
	}

	public void setPayf23(Double payf23) {
		setModified(true);
		this.payf23 = payf23;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf24() {
		return payf24;
	}

	public void setPayf24(Double payf24) {
		setModified(true);
		this.payf24 = payf24;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf25() {
		return payf25;
	}

	public void setPayf25(Double payf25) {
		setModified(true);
		this.payf25 = payf25;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf26() {
		return payf26;
	}

	public void setPayf26(Double payf26) {
		setModified(true);
		this.payf26 = payf26;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf27() {
		return payf27;
	}

	public void setPayf27(Double payf27) {
		setModified(true);
		this.payf27 = payf27;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf28() {
		return payf28;
	}

	public void setPayf28(Double payf28) {
		setModified(true);
		this.payf28 = payf28;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf29() {
		return payf29;
	}

	public void setPayf29(Double payf29) {
		setModified(true);
		this.payf29 = payf29;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf30() {
		return payf30;
	}

	public void setPayf30(Double payf30) {
		setModified(true);
		this.payf30 = payf30;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf31() {
		return payf31;
	}

	public void setPayf31(Double payf31) {
		setModified(true);
		this.payf31 = payf31;
	}

	/**
	 * Double.equals treats 0.0 and -0.0 as different values. So getPayf32().equals(0.0) is false
	 * after setPayf32(-0.0), even though the primitive comparison -0.0 == 0.0 is true.
	 */
	@Column @Equal
	@ToStringInclude
	public Double getPayf32() {
		return payf32;
	}

	public void setPayf32(Double payf32) {
		setModified(true);
		this.payf32 = payf32;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf33() {
		return payf33;
	}

	public void setPayf33(Double payf33) {
		setModified(true);
		this.payf33 = payf33;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf34() {
		return payf34;
	}

	public void setPayf34(Double payf34) {
		setModified(true);
		this.payf34 = payf34;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf35() {
		return payf35;
	}

	public void setPayf35(Double payf35) {
		setModified(true);
		this.payf35 = payf35;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf36() {
		return payf36;
	}

	public void setPayf36(Double payf36) {
		setModified(true);
		this.payf36 = payf36;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf37() {
		return payf37;
	}

	public void setPayf37(Double payf37) {
		setModified(true);
		this.payf37 = payf37;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf38() {
		return payf38;
	}

	public void setPayf38(Double payf38) {
		setModified(true);
		this.payf38 = payf38;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf39() {
		return payf39;
	}

	public void setPayf39(Double payf39) {
		setModified(true);
		this.payf39 = payf39;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf40() {
		return payf40;
	}

	public void setPayf40(Double payf40) {
		setModified(true);
		this.payf40 = payf40;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf41() {
		return payf41;
	}

	public void setPayf41(Double payf41) {
		setModified(true);
		this.payf41 = payf41;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf42() {
		return payf42;
	}

	public void setPayf42(Double payf42) {
		setModified(true);
		this.payf42 = payf42;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf43() {
		return payf43;
	}

	public void setPayf43(Double payf43) {
		setModified(true);
		this.payf43 = payf43;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf44() {
		return payf44;
	}

	public void setPayf44(Double payf44) {
		setModified(true);
		this.payf44 = payf44;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf45() {
		return payf45;
	}

	public void setPayf45(Double payf45) {
		setModified(true);
		this.payf45 = payf45;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf46() {
		return payf46;
	}

	public void setPayf46(Double payf46) {
		setModified(true);
		this.payf46 = payf46;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf47() {
		return payf47;
	}

	public void setPayf47(Double payf47) {
		setModified(true);
		this.payf47 = payf47;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf48() {
		return payf48;
	}

	public void setPayf48(Double payf48) {
		setModified(true);
		this.payf48 = payf48;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf49() {
		return payf49;
	}

	public void setPayf49(Double payf49) {
		setModified(true);
		this.payf49 = payf49;
	}

	/**
	 * No setter in this series reads or writes another payf field. Storing payf50 leaves payf49
	 * and payf51 untouched, and no value here is derived from another.
	 */
	@Column @Equal
	@ToStringInclude
	public Double getPayf50() {
		return payf50;
	}

	public void setPayf50(Double payf50) {
		setModified(true);
		this.payf50 = payf50;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf51() {
		return payf51;
	}

	public void setPayf51(Double payf51) {
		setModified(true);
		this.payf51 = payf51;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf52() {
		return payf52;
	}

	public void setPayf52(Double payf52) {
		setModified(true);
		this.payf52 = payf52;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf53() {
		return payf53;
	}

	public void setPayf53(Double payf53) {
		setModified(true);
		this.payf53 = payf53;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf54() {
		return payf54;
	}

	public void setPayf54(Double payf54) {
		setModified(true);
		this.payf54 = payf54;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf55() {
		return payf55;
	}

	public void setPayf55(Double payf55) {
		setModified(true);
		this.payf55 = payf55;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf56() {
		return payf56;
	}

	public void setPayf56(Double payf56) {
		setModified(true);
		this.payf56 = payf56;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf57() {
		return payf57;
	}

	public void setPayf57(Double payf57) {
		setModified(true);
		this.payf57 = payf57;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf58() {
		return payf58;
	}

	public void setPayf58(Double payf58) {
		setModified(true);
		this.payf58 = payf58;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf59() {
		return payf59;
	}

	public void setPayf59(Double payf59) {
		setModified(true);
		this.payf59 = payf59;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf60() {
		return payf60;
	}

	public void setPayf60(Double payf60) {
		setModified(true);
		this.payf60 = payf60;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf61() {
		return payf61;
	}

	public void setPayf61(Double payf61) {
		setModified(true);
		this.payf61 = payf61;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf62() {
		return payf62;
	}

	public void setPayf62(Double payf62) {
		setModified(true);
		this.payf62 = payf62;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf63() {
		return payf63;
	}

	public void setPayf63(Double payf63) {
		setModified(true);
		this.payf63 = payf63;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf64() {
		return payf64;
	}

	public void setPayf64(Double payf64) {
		setModified(true);
		this.payf64 = payf64;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf65() {
		return payf65;
	}

	public void setPayf65(Double payf65) {
		setModified(true);
		this.payf65 = payf65;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf66() {
		return payf66;
	}

	public void setPayf66(Double payf66) {
		setModified(true);
		this.payf66 = payf66;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf67() {
		return payf67;
	}

	public void setPayf67(Double payf67) {
		setModified(true);
		this.payf67 = payf67;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf68() {
		return payf68;
	}

	public void setPayf68(Double payf68) {
		setModified(true);
		this.payf68 = payf68;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf69() {
		return payf69;
	}

	public void setPayf69(Double payf69) {
		setModified(true);
		this.payf69 = payf69;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf70() {
		return payf70;
	}

	public void setPayf70(Double payf70) {
		setModified(true);
		this.payf70 = payf70;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf71() {
		return payf71;
	}

	public void setPayf71(Double payf71) {
		setModified(true);
		this.payf71 = payf71;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf72() {
		return payf72;
	}

	public void setPayf72(Double payf72) {
		setModified(true);
		this.payf72 = payf72;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf73() {
		return payf73;
	}

	public void setPayf73(Double payf73) {
		setModified(true);
		this.payf73 = payf73;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf74() {
		return payf74;
	}

	public void setPayf74(Double payf74) {
		setModified(true);
		this.payf74 = payf74;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf75() {
		return payf75;
	}

	public void setPayf75(Double payf75) {
		setModified(true);
		this.payf75 = payf75;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf76() {
		return payf76;
	}

	public void setPayf76(Double payf76) {
		setModified(true);
		this.payf76 = payf76;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf77() {
		return payf77;
	}

	public void setPayf77(Double payf77) {
		setModified(true);
		this.payf77 = payf77;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf78() {
		return payf78;
	}

	public void setPayf78(Double payf78) {
		setModified(true);
		this.payf78 = payf78;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf79() {
		return payf79;
	}

	public void setPayf79(Double payf79) {
		setModified(true);
		this.payf79 = payf79;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf80() {
		return payf80;
	}

	public void setPayf80(Double payf80) {
		setModified(true);
		this.payf80 = payf80;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf81() {
		return payf81;
	}

	public void setPayf81(Double payf81) {
		setModified(true);
		this.payf81 = payf81;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf82() {
		return payf82;
	}

	public void setPayf82(Double payf82) {
		setModified(true);
		this.payf82 = payf82;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf83() {
		return payf83;
	}

	public void setPayf83(Double payf83) {
		setModified(true);
		this.payf83 = payf83;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf84() {
		return payf84;
	}

	public void setPayf84(Double payf84) {
		setModified(true);
		this.payf84 = payf84;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf85() {
		return payf85;
	}

	public void setPayf85(Double payf85) {
		setModified(true);
		this.payf85 = payf85;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf86() {
		return payf86;
	}

	public void setPayf86(Double payf86) {
		setModified(true);
		this.payf86 = payf86;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf87() {
		return payf87;
	}

	public void setPayf87(Double payf87) {
		setModified(true);
		this.payf87 = payf87;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf88() {
		return payf88;
	}

	public void setPayf88(Double payf88) {
		setModified(true);
		this.payf88 = payf88;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf89() {
		return payf89;
	}

	/**
	 * No method in this class passes false to setModified. Once any setter runs, the flag stays
	 * raised as far as this class is concerned.
	 */
	public void setPayf89(Double payf89) {
		setModified(true);
		this.payf89 = payf89;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf90() {
		return payf90;
	}

	public void setPayf90(Double payf90) {
		setModified(true);
		this.payf90 = payf90;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf91() {
		return payf91;
	}

	public void setPayf91(Double payf91) {
		setModified(true);
		this.payf91 = payf91;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf92() {
		return payf92;
	}

	public void setPayf92(Double payf92) {
		setModified(true);
		this.payf92 = payf92;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf93() {
		return payf93;
	}

	public void setPayf93(Double payf93) {
		setModified(true);
		this.payf93 = payf93;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf94() {
		return payf94;
	}

	public void setPayf94(Double payf94) {
		setModified(true);
		this.payf94 = payf94;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf95() {
		return payf95;
	}

	public void setPayf95(Double payf95) {
		setModified(true);
		this.payf95 = payf95;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf96() {
		return payf96;
	}

	public void setPayf96(Double payf96) {
		setModified(true);
		this.payf96 = payf96;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf97() {
		return payf97;
	}

	public void setPayf97(Double payf97) {
		setModified(true);
		this.payf97 = payf97;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayf98() {
		return payf98;
	}

	public void setPayf98(Double payf98) {
		setModified(true);
		this.payf98 = payf98;
	}

	/**
	 * getPayf99 ends the numeric series. Code that walks these properties by name starting at
	 * payf01 must stop at 99, since neither payf00 nor payf100 exists.
	 */
	@Column @Equal
	@ToStringInclude
	public Double getPayf99() {
		return payf99;
	}

	public void setPayf99(Double payf99) {
		setModified(true);
		this.payf99 = payf99;
	}

	/**
	 * After the payf series, the getters resume alphabetical order with payfnd and payfor, then
	 * payin and paylit, and run on to payyer.
	 */
	@Column @Equal
	@ToStringInclude
	public String getPayfnd() {
		return payfnd;
	}

	public void setPayfnd(String payfnd) {
		setModified(true);
		this.payfnd = payfnd;
	}

	@Column @Equal
	@ToStringInclude
	public String getPayfor() {
		return payfor;
	}

	public void setPayfor(String payfor) {
		setModified(true);
		this.payfor = payfor;
	}

	/**
	 * payin has five letters while its neighbours have six. It still sorts after payfor because
	 * 'i' follows 'f'.
	 */
	@Column @Equal
	@ToStringInclude
	public String getPayin() {
		return payin;
	}

	public void setPayin(String payin) {
		setModified(true);
		this.payin = payin;
	}

	@Column @Equal
	@ToStringInclude
	public Long getPaylit() {
		return paylit;
	}

	/**
	 * setPaylit(5) does not compile because an int literal cannot box to Long. Pass 5L.
	 */
	public void setPaylit(Long paylit) {
		setModified(true);
		this.paylit = paylit;
	}

	@Column @Equal
	@ToStringInclude
	public String getPayltp() {
		return payltp;
	}

	public void setPayltp(String payltp) {
		setModified(true);
		this.payltp = payltp;
	}

	@Column @Equal
	@ToStringInclude
	public Long getPaymsc() {
		return paymsc;
	}

	public void setPaymsc(Long paymsc) {
		setModified(true);
		this.paymsc = paymsc;
	}

	@Column @Equal
	@ToStringInclude
	public String getPaynam() {
		return paynam;
	}

	public void setPaynam(String paynam) {
		setModified(true);
		this.paynam = paynam;
	}

	@Column @Equal
	@ToStringInclude
	public Long getPaynum() {
		return paynum;
	}

	/**
	 * Values are stored exactly as passed, with no range check. Negative numbers and
	 * Long.MAX_VALUE are accepted unchanged.
	 */
	public void setPaynum(Long paynum) {
		setModified(true);
		this.paynum = paynum;
	}

	@Column @Equal
	@ToStringInclude
	public Long getPayoln() {
		return payoln;
	}

	public void setPayoln(Long payoln) {
		setModified(true);
		this.payoln = payoln;
	}

	@Column @Equal
	@ToStringInclude
	public String getPayolt() {
		return payolt;
	}

	public void setPayolt(String payolt) {
		setModified(true);
		this.payolt = payolt;
	}

	@Column @Equal
	@ToStringInclude
	public Long getPayosq() {
		return payosq;
	}

	public void setPayosq(Long payosq) {
		setModified(true);
		this.payosq = payosq;
	}

	@Column @Equal
	@ToStringInclude
	public String getPayotf() {
		return payotf;
	}

	public void setPayotf(String payotf) {
		setModified(true);
		this.payotf = payotf;
	}

	@Column @Equal
	@ToStringInclude
	public String getPayotp() {
		return payotp;
	}

	public void setPayotp(String payotp) {
		setModified(true);
		this.payotp = payotp;
	}

	@Column @Equal
	@ToStringInclude
	public Long getPayout() {
		return payout;
	}

	public void setPayout(Long payout) {
		setModified(true);
		this.payout = payout;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPayovr() {
		return payovr;
	}

	/**
	 * The getter and setter types are not interchangeable. setPayovr(getPayout()) does not compile
	 * because a Long is not assignable to a Double, so an explicit doubleValue() conversion is
	 * needed.
	 */
	public void setPayovr(Double payovr) {
		setModified(true);
		this.payovr = payovr;
	}

	@Column @Equal
	@ToStringInclude
	public Long getPayoyr() {
		return payoyr;
	}

	public void setPayoyr(Long payoyr) {
		setModified(true);
		this.payoyr = payoyr;
	}

	@Column @Equal
	@ToStringInclude
	public String getPaypas() {
		return paypas;
	}

	public void setPaypas(String paypas) {
		setModified(true);
		this.paypas = paypas;
	}

	@Column @Equal
	@ToStringInclude
	public String getPaypayusr() {
		return paypayusr;
	}

	public void setPaypayusr(String paypayusr) {
		setModified(true);
		this.paypayusr = paypayusr;
	}

	@Column @Equal
	@ToStringInclude
	public Long getPaypdt() {
		return paypdt;
	}

	public void setPaypdt(Long paypdt) {
		setModified(true);
		this.paypdt = paypdt;
	}

	@Column @Equal
	@ToStringInclude
	public Long getPayptp() {
		return payptp;
	}

	public void setPayptp(Long payptp) {
		setModified(true);
		this.payptp = payptp;
	}

	@Column @Equal
	@ToStringInclude
	public String getPayrclusr() {
		return payrclusr;
	}

	public void setPayrclusr(String payrclusr) {
		setModified(true);
		this.payrclusr = payrclusr;
	}

	@Column @Equal
	@ToStringInclude
	public Long getPayrdt() {
		return payrdt;
	}

	public void setPayrdt(Long payrdt) {
		setModified(true);
		this.payrdt = payrdt;
	}

	/**
	 * NaN and infinities are accepted too. After setPayref(Double.NaN),
	 * getPayref().equals(Double.NaN) is true, even though NaN == NaN on primitives is false.
	 */
	@Column @Equal
	@ToStringInclude
	public Double getPayref() {
		return payref;
	}

	public void setPayref(Double payref) {
		setModified(true);
		this.payref = payref;
	}

	@Column @Equal
	@ToStringInclude
	public Long getPayrno() {
		return payrno;
	}

	public void setPayrno(Long payrno) {
		setModified(true);
		this.payrno = payrno;
	}

	@Column @Equal
	@ToStringInclude
	public Long getPayseq() {
		return payseq;
	}

	public void setPayseq(Long payseq) {
		setModified(true);
		this.payseq = payseq;
	}

	@Column @Equal
	@ToStringInclude
	public String getPayten() {
		return payten;
	}

	public void setPayten(String payten) {
		setModified(true);
		this.payten = payten;
	}

	@Column @Equal
	@ToStringInclude
	public Double getPaytot() {
		// Returns whatever was last stored. The value is not computed from payf01 through payf99
		// or any other field, so keeping it consistent with them falls to the caller.
		return paytot;
	}

	public void setPaytot(Double paytot) {
		setModified(true);
		this.paytot = paytot;
	}

	@Column @Equal
	@ToStringInclude
	public String getPaytrn() {
		return paytrn;
	}

	public void setPaytrn(String paytrn) {
		setModified(true);
		this.paytrn = paytrn;
	}

	@Column @Equal
	@ToStringInclude
	public String getPaytyp() {
		return paytyp;
	}

	/**
	 * Strings are stored without trimming or length checks. " A" and "A" stay distinct to any
	 * equals-based comparison.
	 */
	public void setPaytyp(String paytyp) {
		setModified(true);
		this.paytyp = paytyp;
	}

	@Column @Equal
	@ToStringInclude
	public Long getPayudt() {
		return payudt;
	}

	public void setPayudt(Long payudt) {
		setModified(true);
		this.payudt = payudt;
	}

	@Column @Equal
	@ToStringInclude
	public String getPayusr() {
		return payusr;
	}

	public void setPayusr(String payusr) {
		setModified(true);
		this.payusr = payusr;
	}

	@Column @Equal
	@ToStringInclude
	public Long getPayyer() {
		// long y = getPayyer() yields 0 on a new instance, but throws a NullPointerException after
		// setPayyer(null).
		return payyer;
	}

	public void setPayyer(Long payyer) {
		setModified(true);
		this.payyer = payyer;
	}

	/**
	 * Returns the same enum constant for every instance, whatever the field values. It carries no
	 * annotations, so it is not one of the column, equality or printed getters.
	 */
	public Service.ServiceNameEnumeration getServiceName() {
		return Service.ServiceNameEnumeration.GALCRT;
	}
}
