package com.solnonex.galcrt.models;

import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.SqlAnnotationProcessor;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.sql.Union;
import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.annotations.validation.MultipleValidates;
import com.solnonex.annotations.validation.StatefulValidationInterface;
import com.solnonex.annotations.validation.Validate;
import com.solnonex.annotations.validation.Validateable;
import com.solnonex.annotations.xml.XmlAttribute;
import com.solnonex.configuration.Application;
import com.solnonex.galcrt.models.helpers.BooleanHelpers;
import com.solnonex.galcrt.models.helpers.DateHelpers;
import com.solnonex.service.DatabaseService;
import com.solnonex.service.Service;

import java.util.Date;
import java.util.Vector;

/**
 * Rows come from the MasCrm or MasCiv subclass, picked through mastyp (see getInstanceClass). Key
 * generation runs generateKey.
 */
@Table (union={MasCrm.class, MasCiv.class}, nillableColumns=false, requiresKeyGeneration=true)
@Validateable(errorEnumeration=Master.MasterErrors.class)
public class Master extends AnnotationValidator implements Union, StatefulValidationInterface {
	// Constant names must match the errorName strings in the @Validate annotations below, or the
	// link between them breaks.
	public static enum MasterErrors { INVALID_MASYER_ERROR, 
													INVALID_MASUSR_ERROR,
													INVALID_MASNAM_ERROR,
													INVALID_MASFDT_ERROR,
													INVALID_MASADT_ERROR,
													INVALID_MASCDT_ERROR,
													INVALID_MASAGN_ERROR,
													INVALID_MASATR_ERROR,
													INVALID_MASAO_ERROR,
													INVALID_MASBT1_ERROR,
													INVALID_MASBT2_ERROR,
													INVALID_MASCDL_ERROR,
													INVALID_MASCMT_ERROR,
													INVALID_MASCMV_ERROR,
													INVALID_MASCR_ERROR,
													INVALID_MASDCN_ERROR,
													INVALID_MASDLN_ERROR,
													INVALID_MASIDG_ERROR,
													INVALID_MASDNGFLG_ERROR,
													INVALID_MASSUP_ERROR
													};
	// Names must match requiredStateNames in getMasnam's validations. getValidationState returns
	// one of them.
	public static enum MasterState { MASTERSTATE_NO_OVERRIDE, MASTERSTATE_OVERRIDE };
	private static final boolean SUPPRESSED_FLAG_DEFAULT = false;
	private static final boolean COMMENTS_FLAG_DEFAULT = false;
	// Non-null defaults, since the table allows no nillable columns. Numbers start at 0, strings
	// at "", and masimp at "N".
	protected Integer masyer = 0;
	protected String mastyp = "";
	protected Integer masseq = 0;
	protected String masltp = "";
	protected Integer maslit = 0;
	protected Integer massub = 0;
	protected Integer masfdt = 0;
	protected String masnam = "";
	protected String masaty = "";
	protected Long masatr = 0L;
	protected Integer mashdt = 0;
	protected Integer mashtm = 0;
	protected String masjdg = "";
	protected String mascr = "";
	protected String masrom = "";
	protected Integer mashtp = 0;
	protected Integer mashr = 0;
	protected Integer masmin = 0;
	protected String masjry = "";
	protected Integer maswdt = 0;
	protected Integer masadt = 0;
	protected Integer mascdt = 0;
	protected Integer massts = 0;
	protected Integer masspt = 0;
	protected Integer masept = 0;
	protected String masbrn = "";
	protected String massup = "";
	protected String masimp = "N";
	protected String masmic = "";
	protected String mascmt = "";
	protected Integer masdob = 0;
	protected Integer masssn = 0;
	protected Integer masudt = 0;
	protected String masusr = "";
	// Not a column. It only chooses which masnam rule applies.
	protected boolean masnamOverride = false;
	
	// A fresh instance counts as both new and modified until setNew and setModified clear them.
	protected boolean modified = true;
	protected boolean isNew = true;
	
	// Reads every row matching the passed instance from the GALCRT database service.
	@SuppressWarnings("unchecked")
	public static Vector<Master> getMasterVector(Master master) throws Exception {
		return SqlAnnotationProcessor.getResultVector(master,
				(DatabaseService) Application.getApplication().getService(Service.ServiceNameEnumeration.GALCRT));
	}

	public Vector<Master> getMasterVector() throws Exception {
		return getMasterVector(this);
	}

	/**
	 * @return the masadt
	 */
    @Column
    @XmlAttribute
    @Validate(errorName="INVALID_MASADT_ERROR", 
    		xpath="/*[@masadt > 0 and @masagn > 0]",
    		datePattern="yyyyMMdd")
	public final Integer getMasadt() {
		return masadt;
	}

	/**
	 * @param masadt the masadt to set
	 */
	public final void setMasadt(Integer masadt) {
		// Every column setter marks the record modified, even when the value is unchanged.
		this.modified = true;
		this.masadt = masadt;
	}

	/**
	 * Returns masadt as a date.
	 */
	public final Date getArrestDate() {
		return DateHelpers.parseDateFromInt(getMasadt());
	}

	/**
	 * Sets masadt from the passed parameter.
	 * @param arrestdate the arrest date to set
	 */
	public final void setArrestDate(Date arrestdate) {
		setMasadt(DateHelpers.formatDateToInt(arrestdate));
	}

	/**
	 * @return the masatr
	 */
    @Column
    @XmlAttribute
    @Validate(errorName="INVALID_MASATR_ERROR", 
    		constrainingClass=LawAdr.class,
    		constraingFieldsInClass="lawRgs=masatr"
    		)
	public final Long getMasatr() {
		return masatr;
	}

	/**
	 * @param masatr the masatr to set
	 */
	public final void setMasatr(Long masatr) {
		this.modified = true;
		this.masatr = masatr;
	}

	/**
	 * @return the masaty
	 */
    @Column
    @XmlAttribute
	public final String getMasaty() {
		return masaty;
	}

	/**
	 * @param masaty the masaty to set
	 */
	public final void setMasaty(String masaty) {
		this.modified = true;
		this.masaty = masaty;
	}

	/**
	 * @return the masbrn
	 */
    @Column
    @XmlAttribute
	public final String getMasbrn() {
		return masbrn;
	}

	/**
	 * @param masbrn the masbrn to set
	 */
	public final void setMasbrn(String masbrn) {
		this.modified = true;
		this.masbrn = masbrn;
	}

	/**
	 * @return the mascdt
	 */
    @Column
    @XmlAttribute
    @Validate(datePattern="yyyyMMdd", 
    		errorName="INVALID_MASCDT_ERROR", xpath="/*[@mascdt >= @masfdt]")
	public final Integer getMascdt() {
		return mascdt;
	}

	/**
	 * @param mascdt the mascdt to set
	 */
	public final void setMascdt(Integer mascdt) {
		this.modified = true;
		this.mascdt = mascdt;
	}
	
	public final Date getCloseDate() {
		return DateHelpers.parseDateFromInt(getMascdt());
	}
	
	public final void setCloseDate(Date closeDate) {
		setMascdt(DateHelpers.formatDateToInt(closeDate));
	}

	/**
	 * @return the mascmt
	 */
    @Column
    @XmlAttribute
    @Validate(errorName="INVALID_MASCMT_ERROR", pattern="(^$|^[YN]$)")
	public final String getMascmt() {
		return mascmt;
	}
	
	public final boolean getCommentsFlag() {
		return BooleanHelpers.booleanFromString(getMascmt(), COMMENTS_FLAG_DEFAULT);
	}

	/**
	 * @param mascmt the mascmt to set
	 */
	public final void setMascmt(String mascmt) {
		this.modified = true;
		this.mascmt = mascmt;
	}

	public final void setCommentsFlag(boolean areCommentsEnabled) {
		setMascmt(BooleanHelpers.booleanToString(areCommentsEnabled));
	}
	/**
	 * @return the mascr
	 */
    @Column
    @XmlAttribute
    @Validate(errorName="INVALID_MASCR_ERROR", pattern="[A-Z0-9]{1,3}")
	public final String getMascr() {
		return mascr;
	}

	/**
	 * @param mascr the mascr to set
	 */
	public final void setMascr(String mascr) {
		this.modified = true;
		this.mascr = mascr;
	}

	/**
	 * @return the masdob
	 */
    @Column
    @XmlAttribute
    @Validate(errorName="")
	public final Integer getMasdob() {
		return masdob;
	}

	/**
	 * @param masdob the masdob to set
	 */
	public final void setMasdob(Integer masdob) {
		this.modified = true;
		this.masdob = masdob;
	}
	
	public final Date getDateOfBirth() {
		return DateHelpers.parseDateFromInt(getMasdob());
	}
	
	public final void setDateOfBirth(Date dob) {
		setMasdob(DateHelpers.formatDateToInt(dob));
	}
	/**
	 * @return the masept
	 */
    @Column
    @XmlAttribute
	public final Integer getMasept() {
		return masept;
	}

	/**
	 * @param masept the masept to set
	 */
	public final void setMasept(Integer masept) {
		this.modified = true;
		this.masept = masept;
	}
	
	public final Date getEndPostTerm() {
		return DateHelpers.parseDateFromInt(getMasept());
	}
	
	public final void setEndPostTerm(Date endPostTerm) {
		setMasept(DateHelpers.formatDateToInt(endPostTerm));
	}

	/**
	 * @return the masfdt
	 */
    @Column
    @XmlAttribute
    @Validate(datePattern="yyyyMMdd", notDefault=true, errorName="INVALID_MASFDT_ERROR")
	public final Integer getMasfdt() {
		return masfdt;
	}

	/**
	 * @param masfdt the masfdt to set
	 */
	public final void setMasfdt(Integer masfdt) {
		this.modified = true;
		this.masfdt = masfdt;
	}

	public final Date getFileDate() {
		return DateHelpers.parseDateFromInt(getMasfdt());
	}
	
	public final void setFileDate(Date filedate) {
		setMasfdt(DateHelpers.formatDateToInt(filedate));
	}

	/**
	 * @return the mashdt
	 */
    @Column
    @XmlAttribute
	public final Integer getMashdt() {
		return mashdt;
	}
	public final Date getHearingDate() {
		return DateHelpers.parseDateFromInt(getMashdt());
	}
	
	/**
	 * @param mashdt the mashdt to set
	 */
	public final void setMashdt(Integer mashdt) {
		this.modified = true;
		this.mashdt = mashdt;
	}
	
	public final void setHearingDate(Date hearingDate) {
		setMashdt(DateHelpers.formatDateToInt(hearingDate));
	}
	 
	/**
	 * @return the mashr
	 */
    @Column
    @XmlAttribute
	public final Integer getMashr() {
		return mashr;
	}

	/**
	 * @param mashr the mashr to set
	 */
	public final void setMashr(Integer mashr) {
		this.modified = true;
		this.mashr = mashr;
	}

	/**
	 * @return the mashtm
	 */
    @Column
    @XmlAttribute
	public final Integer getMashtm() {
		return mashtm;
	}

	/**
	 * @param mashtm the mashtm to set
	 */
	public final void setMashtm(Integer mashtm) {
		this.modified = true;
		this.mashtm = mashtm;
	}

	/**
	 * @return the mashtp
	 */
    @Column
    @XmlAttribute
	public final Integer getMashtp() {
		return mashtp;
	}

	/**
	 * @param mashtp the mashtp to set
	 */
	public final void setMashtp(Integer mashtp) {
		this.modified = true;
		this.mashtp = mashtp;
	}

	/**
	 * @return the masimp
	 */
    @Column
    @XmlAttribute
	public final String getMasimp() {
		return masimp;
	}

	/**
	 * @param masimp the masimp to set
	 */
	public final void setMasimp(String masimp) {
		this.modified = true;
		this.masimp = masimp;
	}

	/**
	 * @return the masjdg
	 */
    @Column
    @XmlAttribute
	public final String getMasjdg() {
		return masjdg;
	}

	/**
	 * @param masjdg the masjdg to set
	 */
	public final void setMasjdg(String masjdg) {
		this.modified = true;
		this.masjdg = masjdg;
	}

	/**
	 * @return the masjry
	 */
    @Column
    @XmlAttribute
	public final String getMasjry() {
		return masjry;
	}

	/**
	 * @param masjry the masjry to set
	 */
	public final void setMasjry(String masjry) {
		this.modified = true;
		this.masjry = masjry;
	}

	/**
	 * @return the maslit
	 */
    @Column(isKey=true)
    @XmlAttribute
	public final Integer getMaslit() {
		return maslit;
	}

	/**
	 * @param maslit the maslit to set
	 */
	public final void setMaslit(Integer maslit) {
		this.modified = true;
		this.maslit = maslit;
	}

	/**
	 * @return the masltp
	 */
    @Column(isKey=true)
    @XmlAttribute
	public final String getMasltp() {
		return masltp;
	}

	/**
	 * @param masltp the masltp to set
	 */
	public final void setMasltp(String masltp) {
		this.modified = true;
		this.masltp = masltp;
	}

	/**
	 * @return the masmic
	 */
    @Column
    @XmlAttribute
	public final String getMasmic() {
		return masmic;
	}

	/**
	 * @param masmic the masmic to set
	 */
	public final void setMasmic(String masmic) {
		this.modified = true;
		this.masmic = masmic;
	}

	/**
	 * @return the masmin
	 */
    @Column
    @XmlAttribute
	public final Integer getMasmin() {
		return masmin;
	}

	/**
	 * @param masmin the masmin to set
	 */
	public final void setMasmin(Integer masmin) {
		this.modified = true;
		this.masmin = masmin;
	}

	/**
	 * @return the masnam
	 */
    @Column
    @XmlAttribute
    @MultipleValidates(
    		validates={@Validate(	requiredStateNames="MASTERSTATE_NO_OVERRIDE", 
									pattern="^(?!SECURED[ ]*$)[A-Z0-9'-]+, (?! )[A-Z0-9-']+( (?! )[A-Z0-9-']*)*", 
									notEmpty=true, 
									notNull=true,
									errorName="INVALID_MASNAM_ERROR"),
					   @Validate(	requiredStateNames="MASTERSTATE_OVERRIDE", 
				     				pattern="^(?!SECURED[ ]*$)[A-Z0-9', -]+", 
				     				notEmpty=true, 
				     				notNull=true,
				     				errorName="INVALID_MASNAM_ERROR")
					}
    				)
	public final String getMasnam() {
		return masnam;
	}

	public final String getName() {
		return getMasnam();
	}
	
	/**
	 * True if nameoverride is in effect, false otherwise.
	 * @return the masnamoverride
	 */
	public final boolean isMasnamOverride() {
		return masnamOverride;
	}
	/**
	 * True if nameoverride is in effect, false otherwise.
	 * @return the masnamoverride
	 */
	public final boolean isNameOverride() {
		return isMasnamOverride();
	}

	/* (non-Javadoc)
	 * @see com.solnonex.annotations.validation.StatefulValidationInterface#getValidationState()
	 */
	public Enum getValidationState() {
		// The override flag decides which masnam validation runs.
		if (masnamOverride) {
			return MasterState.MASTERSTATE_OVERRIDE;
		}
		
		return MasterState.MASTERSTATE_NO_OVERRIDE;
	}

	/**
	 * @param masnamOverride the masnamOverride to set
	 */
	public final void setMasnamOverride(boolean masnamOverride) {
		// Unlike the column setters, this leaves modified untouched, because the flag is not
		// stored.
		this.masnamOverride = masnamOverride;
	}
	
	public final void setNameOverride(boolean masnamOverride) {
		setMasnamOverride(masnamOverride);
	}

	/**
	 * @param masnam the masnam to set
	 */
	public final void setMasnam(String masnam) {
		this.modified = true;
		this.masnam = masnam;
	}
	
	public final void setName(String masnam) {
		setMasnam(masnam);
	}

	/**
	 * @return the masrom
	 */
    @Column
    @XmlAttribute
	public final String getMasrom() {
		return masrom;
	}

	/**
	 * @param masrom the masrom to set
	 */
	public final void setMasrom(String masrom) {
		this.modified = true;
		this.masrom = masrom;
	}

	/**
	 * @return the masseq
	 */
    @Column(isKey=true)
    @XmlAttribute
	public final Integer getMasseq() {
		return masseq;
	}

	/**
	 * @param masseq the masseq to set
	 */
	public final void setMasseq(Integer masseq) {
		this.modified = true;
		this.masseq = masseq;
	}

	/**
	 * @return the masspt
	 */
    @Column
    @XmlAttribute
	public final Integer getMasspt() {
		return masspt;
	}

	/**
	 * @param masspt the masspt to set
	 */
	public final void setMasspt(Integer masspt) {
		this.modified = true;
		this.masspt = masspt;
	}
	
	public final Date getStartPostTerm() {
		return DateHelpers.parseDateFromInt(getMasspt());
	}
	
	public final void setStartPostTerm(Date startPostTerm) {
		setMasspt(DateHelpers.formatDateToInt(startPostTerm));
	}

	/**
	 * @return the masssn
	 */
    @Column()
    @XmlAttribute
	public final Integer getMasssn() {
		return masssn;
	}

	/**
	 * @param masssn the masssn to set
	 */
	public final void setMasssn(Integer masssn) {
		this.modified = true;
		this.masssn = masssn;
	}

	/**
	 * @return the massts
	 */
    @Column
    @XmlAttribute
	public final Integer getMassts() {
		return massts;
	}

	/**
	 * @param massts the massts to set
	 */
	public final void setMassts(Integer massts) {
		this.modified = true;
		this.massts = massts;
	}

	/**
	 * @return the massub
	 */
    @Column
    @XmlAttribute
	public final Integer getMassub() {
		return massub;
	}

	/**
	 * @param massub the massub to set
	 */
	public final void setMassub(Integer massub) {
		this.modified = true;
		this.massub = massub;
	}

	/**
	 * @return the massup
	 */
    @Column
    @XmlAttribute
    @Validate(errorName="INVALID_MASSUP_ERROR", pattern="(^$|^[YN]$)")
	public final String getMassup() {
		return massup;
	}

	/**
	 * @param massup the massup to set
	 */
	public final void setMassup(String massup) {
		this.modified = true;
		this.massup = massup;
	}

	// false is the fallback handed to the helper when reading massup.
	public final boolean getSuppressedFlag() {
		return BooleanHelpers.booleanFromString(getMassup(), SUPPRESSED_FLAG_DEFAULT);
	}

	public final void  setSuppressedFlag(boolean isSuppressed) {
		setMassup(BooleanHelpers.booleanToString(isSuppressed));
	}

	/**
	 * @return the mastyp
	 */
    @Column(isKey=true, isGetInstanceClassValue=true)
    @XmlAttribute
	public final String getMastyp() {
		return mastyp;
	}

	/**
	 * @param mastyp the mastyp to set
	 */
	public final void setMastyp(String mastyp) {
		this.modified = true;
		this.mastyp = mastyp;
	}

	/**
	 * @return the masudt
	 */
    @Column
    @XmlAttribute
	public final Integer getMasudt() {
		return masudt;
	}
    
    /**
	 * @param masudt the masudt to set
	 */
	public final void setMasudt(Integer masudt) {
		this.modified = true;
		this.masudt = masudt;
	}

	/**
	 * @return the masusr
	 */
    @Column
    @XmlAttribute
    @Validate(pattern="[A-Z0-9]{1,3}", notDefault=true, notNull=true, notEmpty=true, errorName="INVALID_MASUSR_ERROR")
	public final String getMasusr() {
		return masusr;
	}

	/**
	 * @param masusr the masusr to set
	 */
	public final void setMasusr(String masusr) {
		this.modified = true;
		this.masusr = masusr;
	}

	/**
	 * @return the maswdt
	 */
    @Column
    @XmlAttribute
	public final Integer getMaswdt() {
		return maswdt;
	}

	public final Date getWarrantDate() {
		return DateHelpers.parseDateFromInt(getMaswdt());
	}
	
	/**
	 * @param maswdt the maswdt to set
	 */
	public final void setMaswdt(Integer maswdt) {
		this.modified = true;
		this.maswdt = maswdt;
	}
	
	public final void setWarrantDate(Date warrantdate) {
		setMaswdt(DateHelpers.formatDateToInt(warrantdate));
	}

	/**
	 * @return the masyer
	 */
    @Column(isKey=true)
    @XmlAttribute
    @Validate(errorName="INVALID_MASYER_ERROR", datePattern="yyyy", notDefault=true)
	public final Integer getMasyer() {
		return masyer;
	}

	/**
	 * @param masyer the masyer to set
	 */
	public final void setMasyer(Integer masyer) {
		this.modified = true;
		this.masyer = masyer;
	}
	
	// Fills masseq and maslit for a new record, as requiresKeyGeneration asks. With masseq null or
	// 0 it picks the next case number for masyer and mastyp. With masseq set it picks the next
	// maslit inside that case.
	public void generateKey() throws Exception {
		// The probe must be the concrete MasCrm or MasCiv class chosen from mastyp, so this throws
		// if mastyp has no AryTyp row.
		Master clone = (Master) getInstanceClass(mastyp).newInstance();
		
		clone.masyer = this.masyer;
		clone.mastyp=this.mastyp;
		// Only when a case number is given are masseq and masltp copied. That narrows the result
		// to that case's rows with the same masltp.
		if (masseq != null && masseq != 0) {
			clone.masseq = this.masseq;
			clone.masltp = this.masltp;
		}
		
		@SuppressWarnings("unchecked")
		Vector<Master> v = (Vector<Master>) SqlAnnotationProcessor.getResultVector(clone,
				(DatabaseService) Application.getApplication().getService(Service.ServiceNameEnumeration.GALCRT));
		Master mt = null;
		// No rows matched, so this is the first case or the first actor and maslit starts at 1.
		// masseq starts at 1 unless a case number was given.
		if (v.size() == 0) {
			if (masseq == null || masseq == 0) {
				masseq = 1;
			}
			maslit = 1;
		}
		// Keeps the row with the highest masseq when allocating a case, or the highest maslit when
		// allocating an actor.
		for (Master m : v) {
			if (mt == null) {
				mt = m;
			}
			else {
				if ((masseq == null || masseq== 0) && m.masseq > mt.masseq) {
					mt = m;
				}
				else {
					if (masseq != null && masseq != 0 && m.maslit > mt.maslit) {
						mt= m;
					}
				}
			}
		}
		// Example: with masseq 0 and cases 1 to 4 present, masseq becomes 5 and maslit 1. Inside
		// case 7 with maslit up to 3, maslit becomes 4.
		if (mt != null) {
			if (masseq != null && masseq != 0) {
				maslit = mt.maslit+1;
			}
			else {
				maslit = 1;
				masseq = mt.masseq +1;
			}
		}
	}
	
	
	public boolean isNew() {
		return isNew;
	}

	public boolean isModified() {
		return modified;
	}

	@Override
	public void setModified(boolean isModifed) {
		this.modified= isModifed;
	}
	
	public void setNew(boolean isNew) {
		this.isNew = isNew;
	}

	// Maps a mastyp value to the subclass holding that case type: AryTyp.typcrm "Y" gives MasCrm
	// and "N" gives MasCiv. A missing AryTyp row or any other code throws, and a null value fails
	// on toString.
	public Class getInstanceClass (Object value) throws Exception {
		AryTyp arytyp = new AryTyp();
		arytyp.setTypctp(value.toString());
		arytyp = AryTyp.getAryTyp(arytyp);
		if (arytyp == null) {
			throw new Exception("arytyp = " + value + " not found");
		}
		else {
			if (arytyp.getTypcrm().equals("Y")) {
				return MasCrm.class;
			}
			else {
				if (arytyp.getTypcrm().equals("N")) {
					return MasCiv.class;
				}
				else {
					throw new Exception("invalid typcrm code '" + arytyp.getTypcrm() + "' in arytyp");
				}
			}		
		}
	}
	
	@Override
	public String toString() {
		return "Case['type = '" + this.getClass().getSimpleName() + "'" + "masyer = '" + masyer + "' mastyp = '" + mastyp + "' masseq = '" + masseq +
		"' masltp=" + masltp + "' maslit=" + maslit + "' dob = '" + masdob + "' nam = '" + masnam + "' fdt = '" + masfdt + "' imp = '" + masimp + "' juryTrial = '" + masjry + "']";
	}
	
	public Service.ServiceNameEnumeration getServiceName() {
		return Service.ServiceNameEnumeration.GALCRT;
	}
	
	// Plain concatenation with no padding: masyer 99, mastyp "CR" and masseq 12 give "99CR12".
	public String getCaseNumber() {
		return masyer + mastyp + masseq;
	}
	
	// masltp followed by maslit, so "D" and 2 give "D2". An empty masltp leaves just the number.
	public String getActorId() {
		return masltp + maslit;
	}

}
