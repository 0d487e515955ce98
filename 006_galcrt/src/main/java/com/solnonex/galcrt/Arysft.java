/*
 * A cacheable GALCRT record of 45 columns: 35 strings and 10 Longs (sftzip, sftphn, sftcir,
 * sfttim, sftht1 to sftht5 and sftfip). It extends AnnotationValidator, and its @Table sets
 * non-nillable columns and no key generation while leaving insert, update and delete at their
 * defaults. Each column is read through a getter marked @Column, @Equal and @ToStringInclude. Each
 * is written through a setter that raises the modified flag before assigning. getCacheKey returns
 * one constant, so every instance maps to the same cache key whatever its field values.
 */
package com.solnonex.galcrt;

import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.model.Cacheable;
import com.solnonex.service.Service;

/**
 * Specialfile 'Table' for storing local server information.
 * 
 */
@Table (nillableColumns = false,
		requiresKeyGeneration = false )
public class Arysft extends AnnotationValidator implements Cacheable {
	
	// Several fields of one type share a declaration. The getters below follow the alphabetical
	// order of the names, not this declaration order, so find a column by its name rather than its
	// position.
	private String sftco, sftclk, sftstr, sftcty, sftsta;
	// Boxed Long fields stay null until set, so their getters can return null rather than 0, and
	// unboxing such a value into a long throws NullPointerException. A Long also keeps no leading
	// zeros: a stored 00123 reads back as 123.
	private Long sftzip, sftphn, sftcir;
	private String sftnci; 
	private Long sfttim;
	private String sftbnd, sftsup, sftdbl, sftaud, sftcvr, sfttrl, sftset, sftrct;
	// sftold, sftrom and sftadr each have their own declaration but are mapped exactly like the
	// grouped string fields.
	private String sftold;
	private String sftrom;
	private String sftadr;
	private String sftofc, sft400, sftdir, sftonl, sftlog, sftwar, sftbal;
	// Nine string flags, sftflg1 to sftflg9, each with its own column getter and setter.
	private String sftflg1, sftflg2, sftflg3, sftflg4, sftflg5, sftflg6, sftflg7, sftflg8, sftflg9; 
	// Five Long values, sftht1 to sftht5, mapped the same way as the other Long columns.
	private Long sftht1, sftht2, sftht3, sftht4, sftht5;
	private Long sftfip;
	private String sftmsg;
	private String sftnot;
	
	@Column @Equal @ToStringInclude
	public String getSft400() {
		return sft400;
	}
	
	// Each setter calls setModified(true) first and assigns second, without checking the old
	// value, so writing the same value again still marks the record modified.
	public void setSft400(String sft400) {
		setModified(true);
		this.sft400 = sft400;
	}
	
	@Column @Equal @ToStringInclude
	public String getSftadr() {
		return sftadr;
	}

	public void setSftadr(String sftadr) {
		setModified(true);
		this.sftadr = sftadr;
	}
	
	@Column @Equal @ToStringInclude
	public String getSftaud() {
		return sftaud;
	}
	
	public void setSftaud(String sftaud) {
		setModified(true);
		this.sftaud = sftaud;
	}
	
	@Column @Equal @ToStringInclude
	public String getSftbal() {
		return sftbal;
	}
	
	public void setSftbal(String sftbal) {
		setModified(true);
		this.sftbal = sftbal;
	}
	
	@Column @Equal @ToStringInclude
	public String getSftbnd() {
		return sftbnd;
	}
	
	public void setSftbnd(String sftbnd) {
		setModified(true);
		this.sftbnd = sftbnd;
	}
	
	@Column @Equal @ToStringInclude
	public Long getSftcir() {
		return sftcir;
	}
	
	// Accepts null, since the parameter is a boxed Long and the setter does no checking before
	// storing it.
	public void setSftcir(Long sftcir) {
		setModified(true);
		this.sftcir = sftcir;
	}
	
	@Column @Equal @ToStringInclude
	public String getSftclk() {
		return sftclk;
	}
	
	public void setSftclk(String sftclk) {
		setModified(true);
		this.sftclk = sftclk;
	}
	
	@Column @Equal @ToStringInclude
	public String getSftco() {
		return sftco;
	}
	
	public void setSftco(String sftco) {
		setModified(true);
		this.sftco = sftco;
	}
	
	@Column @Equal @ToStringInclude
	public String getSftcty() {
		return sftcty;
	}
	
	public void setSftcty(String sftcty) {
		setModified(true);
		this.sftcty = sftcty;
	}
	
	@Column @Equal @ToStringInclude
	public String getSftcvr() {
		return sftcvr;
	}
	
	public void setSftcvr(String sftcvr) {
		setModified(true);
		this.sftcvr = sftcvr;
	}
	
	@Column @Equal @ToStringInclude
	public String getSftdbl() {
		return sftdbl;
	}
	
	public void setSftdbl(String sftdbl) {
		setModified(true);
		this.sftdbl = sftdbl;
	}
	
	@Column @Equal @ToStringInclude
	public String getSftdir() {
		return sftdir;
	}
	
	public void setSftdir(String sftdir) {
		setModified(true);
		this.sftdir = sftdir;
	}
	
	@Column @Equal @ToStringInclude
	public Long getSftfip() {
		return sftfip;
	}
	
	public void setSftfip(Long sftfip) {
		setModified(true);
		this.sftfip = sftfip;
	}
	
	// sftflg1 through sftflg9 all follow one pattern: a String column returned as stored and
	// written through the same modified-flag setter.
	@Column @Equal @ToStringInclude
	public String getSftflg1() {
		return sftflg1;
	}
	
	public void setSftflg1(String sftflg1) {
		setModified(true);
		this.sftflg1 = sftflg1;
	}
	
	@Column @Equal @ToStringInclude
	public String getSftflg2() {
		return sftflg2;
	}
	
	public void setSftflg2(String sftflg2) {
		setModified(true);
		this.sftflg2 = sftflg2;
	}
	
	@Column @Equal @ToStringInclude
	public String getSftflg3() {
		return sftflg3;
	}
	
	public void setSftflg3(String sftflg3) {
		setModified(true);
		this.sftflg3 = sftflg3;
	}
	
	@Column @Equal @ToStringInclude
	public String getSftflg4() {
		return sftflg4;
	}
	
	public void setSftflg4(String sftflg4) {
		setModified(true);
		this.sftflg4 = sftflg4;
	}
	
	@Column @Equal @ToStringInclude
	public String getSftflg5() {
		return sftflg5;
	}
	
	public void setSftflg5(String sftflg5) {
		setModified(true);
		this.sftflg5 = sftflg5;
	}
	
	@Column @Equal @ToStringInclude
	public String getSftflg6() {
		return sftflg6;
	}
	
	public void setSftflg6(String sftflg6) {
		setModified(true);
		this.sftflg6 = sftflg6;
	}
	
	@Column @Equal @ToStringInclude
	public String getSftflg7() {
		return sftflg7;
	}
	
	public void setSftflg7(String sftflg7) {
		setModified(true);
		this.sftflg7 = sftflg7;
	}
	
	@Column @Equal @ToStringInclude
	public String getSftflg8() {
		return sftflg8;
	}
	
	public void setSftflg8(String sftflg8) {
		setModified(true);
		this.sftflg8 = sftflg8;
	}
	
	@Column @Equal @ToStringInclude
	public String getSftflg9() {
		return sftflg9;
	}
	
	public void setSftflg9(String sftflg9) {
		setModified(true);
		this.sftflg9 = sftflg9;
	}
	
	// The sftht1 to sftht5 getters return the stored Long unchanged, including null when it was
	// never set.
	@Column @Equal @ToStringInclude
	public Long getSftht1() {
		return sftht1;
	}
	
	public void setSftht1(Long sftht1) {
		setModified(true);
		this.sftht1 = sftht1;
	}
	
	@Column @Equal @ToStringInclude
	public Long getSftht2() {
		return sftht2;
	}
	
	public void setSftht2(Long sftht2) {
		setModified(true);
		this.sftht2 = sftht2;
	}
	
	@Column @Equal @ToStringInclude
	public Long getSftht3() {
		return sftht3;
	}
	
	public void setSftht3(Long sftht3) {
		setModified(true);
		this.sftht3 = sftht3;
	}
	
	@Column @Equal @ToStringInclude
	public Long getSftht4() {
		return sftht4;
	}
	
	public void setSftht4(Long sftht4) {
		setModified(true);
		this.sftht4 = sftht4;
	}
	
	@Column @Equal @ToStringInclude
	public Long getSftht5() {
		return sftht5;
	}
	
	public void setSftht5(Long sftht5) {
		setModified(true);
		this.sftht5 = sftht5;
	}
	
	@Column @Equal @ToStringInclude
	public String getSftlog() {
		return sftlog;
	}
	
	public void setSftlog(String sftlog) {
		setModified(true);
		this.sftlog = sftlog;
	}
	
	// Like every getter here, returns the stored reference as is, with no trimming or defaulting.
	@Column @Equal @ToStringInclude
	public String getSftmsg() {
		return sftmsg;
	}
	
	public void setSftmsg(String sftmsg) {
		setModified(true);
		this.sftmsg = sftmsg;
	}
	
	@Column @Equal @ToStringInclude
	public String getSftnci() {
		return sftnci;
	}
	
	public void setSftnci(String sftnci) {
		setModified(true);
		this.sftnci = sftnci;
	}
	
	@Column @Equal @ToStringInclude
	public String getSftnot() {
		return sftnot;
	}
	
	public void setSftnot(String sftnot) {
		setModified(true);
		this.sftnot = sftnot;
	}
	
	@Column @Equal @ToStringInclude
	public String getSftofc() {
		return sftofc;
	}
	
	public void setSftofc(String sftofc) {
		setModified(true);
		this.sftofc = sftofc;
	}
	
	@Column @Equal @ToStringInclude
	public String getSftold() {
		return sftold;
	}
	
	public void setSftold(String sftold) {
		setModified(true);
		this.sftold = sftold;
	}
	
	@Column @Equal @ToStringInclude
	public String getSftonl() {
		return sftonl;
	}
	
	public void setSftonl(String sftonl) {
		setModified(true);
		this.sftonl = sftonl;
	}
	
	@Column @Equal @ToStringInclude
	public Long getSftphn() {
		return sftphn;
	}
	
	public void setSftphn(Long sftphn) {
		setModified(true);
		this.sftphn = sftphn;
	}
	
	@Column @Equal @ToStringInclude
	public String getSftrct() {
		return sftrct;
	}
	
	public void setSftrct(String sftrct) {
		setModified(true);
		this.sftrct = sftrct;
	}
	
	@Column @Equal @ToStringInclude
	public String getSftrom() {
		return sftrom;
	}
	
	public void setSftrom(String sftrom) {
		setModified(true);
		this.sftrom = sftrom;
	}
	
	@Column @Equal @ToStringInclude
	public String getSftset() {
		return sftset;
	}
	
	public void setSftset(String sftset) {
		setModified(true);
		this.sftset = sftset;
	}
	
	@Column @Equal @ToStringInclude
	public String getSftsta() {
		return sftsta;
	}
	
	public void setSftsta(String sftsta) {
		setModified(true);
		this.sftsta = sftsta;
	}
	
	@Column @Equal @ToStringInclude
	public String getSftstr() {
		return sftstr;
	}
	
	public void setSftstr(String sftstr) {
		setModified(true);
		this.sftstr = sftstr;
	}
	
	@Column @Equal @ToStringInclude
	public String getSftsup() {
		return sftsup;
	}
	
	public void setSftsup(String sftsup) {
		setModified(true);
		this.sftsup = sftsup;
	}
	
	@Column @Equal @ToStringInclude
	public Long getSfttim() {
		return sfttim;
	}
	
	public void setSfttim(Long sfttim) {
		setModified(true);
		this.sfttim = sfttim;
	}
	
	@Column @Equal @ToStringInclude
	public String getSfttrl() {
		return sfttrl;
	}
	
	public void setSfttrl(String sfttrl) {
		setModified(true);
		this.sfttrl = sfttrl;
	}
	
	@Column @Equal @ToStringInclude
	public String getSftwar() {
		return sftwar;
	}
	
	public void setSftwar(String sftwar) {
		setModified(true);
		this.sftwar = sftwar;
	}
	
	@Column @Equal @ToStringInclude
	public Long getSftzip() {
		return sftzip;
	}

	public void setSftzip(Long sftzip) {
		setModified(true);
		this.sftzip = sftzip;
	}
	
	// Reports GALCRT as the owning service.
	public Service.ServiceNameEnumeration getServiceName() {
		return Service.ServiceNameEnumeration.GALCRT;
	}

	// Returns the same literal for every instance, so field values play no part in the key. An
	// instance whose columns changed still produces the identical key.
	public String getCacheKey() {
		// this is a singleton, it is always equal to itself.
		return "always";
	}

}
