/*
 * Maps rows of the "mascrm" table onto a Master subclass, adding the columns declared by its
 * @Column getters to those it inherits. Each setter sets the inherited modified flag before
 * storing its value, so any change marks the record as changed for isModified in Master.
 * getMasCrmVector hands a sample instance to SqlAnnotationProcessor with the GALCRT database
 * service and returns the matching rows. @Validate annotations on the getters declare regex
 * patterns, xpath conditions and lookups in other classes whose fields are paired with this
 * record's. Some conditions name fields declared in Master, such as masadt, masdob and masnam.
 */
package com.solnonex.galcrt;

import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.SqlAnnotationProcessor;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.Validate;
import com.solnonex.annotations.validation.Validateable;
import com.solnonex.configuration.Application;
import com.solnonex.service.DatabaseService;
import com.solnonex.service.Service;

import java.util.Vector;

/**
 * The table is declared with nillableColumns=false and requiresKeyGeneration=true; the key columns
 * and generateKey are inherited from Master.
 */
@Table(name = "mascrm", nillableColumns=false, requiresKeyGeneration=true)
@Validateable(errorEnumeration = MasterErrors.class )
public class MasCrm extends Master
{
	/**
	 * String fields start as "" and numeric ones as 0 or 0.0F, so a getter returns null only if
	 * its setter was given null.
	 */
	private String massa = "";
	private Integer massar = 0;
	private String massex = "";
	private String masrac = "";
	private Integer mashtf = 0;
	private Integer mashti = 0;
	private Integer maswgt = 0;
	private Integer maseye = 0;
	private String masdls = "";
	private String masdln = "";
	private Integer maspag = 0;
	private Integer masagn = 0;
	private Integer masao = 0;
	private String masdcn = "";
	private Float masbam = 0.0F;
	private String mascdl = "";
	private String mascmv = "";
	private String mashmv = "";
	private Integer masvyr = 0;
	private String masvmk = "";
	private Integer maspyr = 0;
	private String masps = "";	
	private String masplt = "";
	private Integer masspd = 0;
	private Integer masrdt = 0;
	private Integer masbt1 = 0;
	private Integer masbt2 = 0;
	private Integer mascnt = 0;
	private String masadr = "";	

	/**
	 * Sends the given instance to SqlAnnotationProcessor as the query sample, the same call
	 * Master.generateKey makes after setting fields on a fresh instance; the cast is unchecked, so
	 * the elements are taken to be MasCrm.
	 */
	@SuppressWarnings("unchecked")
	public static Vector<MasCrm> getMasCrmVector(MasCrm mascrm) throws Exception
	{
		Application application = Application.getApplication();
		return (Vector<MasCrm>)SqlAnnotationProcessor.getResultVector(mascrm, (DatabaseService)application.getService(Service.ServiceNameEnumeration.GALCRT));
	}	

	/**
	 * Only this getter names its column explicitly, and that name equals the field name.
	 */
	@Column(name="masadr")		
	public final String getMasadr() {
		return masadr;
	}

	/**
	 * Setting modified before the assignment marks the record as changed even when the new value
	 * equals the old one.
	 */
	public final void setMasadr(String masadr) {
		modified=true;
		this.masadr = masadr;
	}
	
	/**
	 * The condition reads masadt, declared in Master, as well as masagn, and the lookup pairs
	 * AryAgn's agnNum with masagn.
	 */
	@Column
	@Validate(errorName="INVALID_MASAGN_ERROR", xpath={"/*[@masadt > 0 and @masagn > 0]"},
			constrainingClass=AryAgn.class,
			constraingFieldsInClass="agnNum=masagn")	
	public final Integer getMasagn() {
		return masagn;
	}

	public final void setMasagn(Integer masagn) {
		modified=true;
		this.masagn = masagn;
	}

	/**
	 * Uses the same condition as masagn, but the OfcAdr lookup pairs two fields, ofcOno with masao
	 * and ofcAgn with masagn, so masao is checked only in combination with masagn.
	 */
	@Column
	@Validate(errorName="INVALID_MASAO_ERROR", xpath={"/*[@masadt > 0 and @masagn > 0]"},
			constrainingClass=OfcAdr.class,
			constraingFieldsInClass={"ofcOno=masao","ofcAgn=masagn"})	
	public final Integer getMasao() {
		return masao;
	}

	public final void setMasao(Integer masao) {
		modified=true;
		this.masao = masao;
	}

	@Column	
	public final Float getMasbam() {
		return masbam;
	}

	public final void setMasbam(Float masbam) {
		modified=true;
		this.masbam = masbam;
	}

	/**
	 * The condition lists masbt1 values 1, 4 and 6, while the masbt2 condition excludes 4 and 6;
	 * both look their value up as btpCod in AryBtp.
	 */
	@Column
	@Validate(errorName="INVALID_MASBT1_ERROR", xpath={"/*[@masbt1 = 1 or @masbt1 = 4 or @masbt1 = 6]"},
			constrainingClass=AryBtp.class,
			constraingFieldsInClass="btpCod=masbt1")	
	public final Integer getMasbt1() {
		return masbt1;
	}

	public final void setMasbt1(Integer masbt1) {
		modified=true;
		this.masbt1 = masbt1;
	}

	@Column
	@Validate(errorName="INVALID_MASBT2_ERROR", xpath={"/*[@masbt2 != 4 and @masbt2 != 6]"},
			constrainingClass=AryBtp.class,
			constraingFieldsInClass="btpCod=masbt2")	
	public final Integer getMasbt2() {
		return masbt2;
	}

	public final void setMasbt2(Integer masbt2) {
		modified=true;
		this.masbt2 = masbt2;
	}

	/**
	 * The pattern "[YN]" is a single uppercase character; mascmv has the same rule written as a
	 * one-element array.
	 */
	@Column
	@Validate(errorName="INVALID_MASCDL_ERROR",pattern="[YN]")
	public final String getMascdl() {
		return mascdl;
	}

	public final void setMascdl(String mascdl) {
		modified=true;
		this.mascdl = mascdl;
	}

	@Column
	@Validate(errorName="INVALID_MASCMV_ERROR",pattern={"[YN]"})
	public final String getMascmv() {
		return mascmv;
	}

	public final void setMascmv(String mascmv) {
		modified=true;
		this.mascmv = mascmv;
	}

	@Column	
	public final Integer getMascnt() {
		return mascnt;
	}

	public final void setMascnt(Integer mascnt) {
		modified=true;
		this.mascnt = mascnt;
	}

	/**
	 * The pattern allows one to nine uppercase letters or digits, such as "AB12", and the
	 * condition masadt > 0 reads a field from Master.
	 */
	@Column
	@Validate(errorName="INVALID_MASDCN_ERROR",pattern="[A-Z0-9]{1,9}",xpath="/*[@masadt > 0]")
	public final String getMasdcn() {
		return masdcn;
	}

	public final void setMasdcn(String masdcn) {
		modified=true;
		this.masdcn = masdcn;
	}

	/**
	 * The five conditions test that masdls, massex, masdln and masnam are non-empty and that
	 * masdob is non-zero; masdob and masnam come from Master. Each pattern carries a field-name
	 * prefix and the separator "##split##". The masdln pattern allows 1 to 25 uppercase letters or
	 * digits, and the masnam pattern allows a comma-and-space form such as "AB, CD". The
	 * DriversLicense lookup pairs its sex, dateOfBirth, name and driversLicenseNumber fields with
	 * massex, masdob, masnam and masdln.
	 */
	@Column
	@Validate(errorName="INVALID_MASDLN_ERROR", 
						xpath={
				"/*[@masdls != '']",
				"/*[@massex != '' ]",
				"/*[ @masdob != 0 ]",
				"/*[ @masdln != '' ]",
				"/*[ @masnam != '' ]"},
							pattern={
				"masdln##split##[A-Z0-9]{1,25}",
				"masnam##split##([A-Z0-9'-]+), ((?! )[A-Z0-9-']+)( (?! )([A-Z0-9-']*))*"		},
							constrainingClass=DriversLicense.class,
							constraingFieldsInClass={"sex=massex",
													"dateOfBirth=masdob",
													"name=masnam",
													"driversLicenseNumber=masdln"})
	public final String getMasdln() {
		return masdln;
	}

	public final void setMasdln(String masdln) {
		modified=true;
		this.masdln = masdln;
	}

	@Column
	@Validate(errorName="")	
	public final String getMasdls() {
		return masdls;
	}

	public final void setMasdls(String masdls) {
		modified=true;
		this.masdls = masdls;
	}

	@Column	
	public final Integer getMaseye() {
		return maseye;
	}

	public final void setMaseye(Integer maseye) {
		modified=true;
		this.maseye = maseye;
	}

	@Column	
	public final String getMashmv() {
		return mashmv;
	}

	public final void setMashmv(String mashmv) {
		modified=true;
		this.mashmv = mashmv;
	}

	@Column	
	public final Integer getMashtf() {
		return mashtf;
	}

	public final void setMashtf(Integer mashtf) {
		modified=true;
		this.mashtf = mashtf;
	}

	@Column	
	public final Integer getMashti() {
		return mashti;
	}

	public final void setMashti(Integer mashti) {
		modified=true;
		this.mashti = mashti;
	}

	@Column	
	public final Integer getMaspag() {
		return maspag;
	}

	public final void setMaspag(Integer maspag) {
		modified=true;
		this.maspag = maspag;
	}

	@Column	
	public final String getMasplt() {
		return masplt;
	}

	public final void setMasplt(String masplt) {
		modified=true;
		this.masplt = masplt;
	}

	@Column	
	public final String getMasps() {
		return masps;
	}

	public final void setMasps(String masps) {
		modified=true;
		this.masps = masps;
	}

	@Column	
	public final Integer getMaspyr() {
		return maspyr;
	}

	public final void setMaspyr(Integer maspyr) {
		modified=true;
		this.maspyr = maspyr;
	}

	@Column	
	public final String getMasrac() {
		return masrac;
	}

	public final void setMasrac(String masrac) {
		modified=true;
		this.masrac = masrac;
	}

	@Column	
	public final Integer getMasrdt() {
		return masrdt;
	}

	public final void setMasrdt(Integer masrdt) {
		modified=true;
		this.masrdt = masrdt;
	}

	@Column	
	public final String getMassa() {
		return massa;
	}

	public final void setMassa(String massa) {
		modified=true;
		this.massa = massa;
	}

	@Column	
	public final Integer getMassar() {
		return massar;
	}

	public final void setMassar(Integer massar) {
		modified=true;
		this.massar = massar;
	}

	/**
	 * Like masdls, this has an empty errorName and is referenced by the masdln condition and the
	 * DriversLicense lookup.
	 */
	@Column
	@Validate(errorName="")	
	public final String getMassex() {
		return massex;
	}

	public final void setMassex(String massex) {
		modified=true;
		this.massex = massex;
	}

	@Column	
	public final Integer getMasspd() {
		return masspd;
	}

	public final void setMasspd(Integer masspd) {
		modified=true;
		this.masspd = masspd;
	}

	@Column	
	public final String getMasvmk() {
		return masvmk;
	}

	public final void setMasvmk(String masvmk) {
		modified=true;
		this.masvmk = masvmk;
	}

	@Column	
	public final Integer getMasvyr() {
		return masvyr;
	}

	public final void setMasvyr(Integer masvyr) {
		modified=true;
		this.masvyr = masvyr;
	}

	@Column	
	public final Integer getMaswgt() {
		return maswgt;
	}

	public final void setMaswgt(Integer maswgt) {
		modified=true;
		this.maswgt = maswgt;
	}
	


}
