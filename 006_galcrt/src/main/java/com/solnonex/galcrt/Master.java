/*
 * Base record for a union table over MasCrm and MasCiv. It holds the columns they share, the key
 * columns masyer, mastyp, masseq, masltp and maslit, and the modified and isNew flags.
 * getInstanceClass looks mastyp up in AryTyp and picks MasCrm or MasCiv from its typcrm code.
 * generateKey uses that choice to query existing rows of the right subclass and assigns the next
 * masseq or maslit. Validation comes from annotations handled through AnnotationValidator, and
 * getValidationState returns a MasterState whose name selects one of the two masnam rules.
 */
package com.solnonex.galcrt;

import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.SqlAnnotationProcessor;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.sql.Union;
import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.annotations.validation.MultipleValidates;
import com.solnonex.annotations.validation.StatefulValidationInterface;
import com.solnonex.annotations.validation.Validate;
import com.solnonex.annotations.validation.Validateable;
import com.solnonex.configuration.Application;
import com.solnonex.service.DatabaseService;
import com.solnonex.service.Service;

import java.util.Iterator;
import java.util.Vector;

@Table(union={MasCrm.class,MasCiv.class},nillableColumns=false, requiresKeyGeneration=true)
@Validateable(errorEnumeration = MasterErrors.class )
public class Master extends AnnotationValidator implements Union, StatefulValidationInterface
{
	// masyer, mastyp, masseq, masltp and maslit are the fields whose getters are marked isKey.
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
	protected Integer	mashr = 0;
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
	// masimp is the only string field that starts as "N" rather than "".
	protected String masimp = "N";
	protected String masmic = "";
	protected String mascmt = "";
	protected Integer masdob = 0;
	protected Integer	masssn = 0;
	protected Integer masudt = 0;
	protected String masusr = "";
	// Not a column: neither isMasnamOverride nor setMasnamOverride is annotated, and the setter
	// leaves modified unchanged; getValidationState reads it to pick the masnam rule.
	protected boolean masnamOverride = false;
		
	// Both flags start true, so a fresh instance counts as new and changed; each column setter
	// sets modified again, and setModified and setNew reset the flags.
	protected boolean modified = true;	
	protected boolean isNew = true;
	


	@SuppressWarnings("unchecked")
	public static Vector<Master> getMasterVector(Master master) throws Exception
	{
		Application application = Application.getApplication();
		return (Vector<Master>)SqlAnnotationProcessor.getResultVector(master, (DatabaseService)application.getService(Service.ServiceNameEnumeration.GALCRT));
	}	

	// The integer is checked against yyyyMMdd, eight digits in year, month, day order, under the
	// same condition MasCrm uses; masagn is declared only in MasCrm.
	@Column
	@Validate(errorName="INVALID_MASADT_ERROR", xpath={"/*[@masadt > 0 and @masagn > 0]"}, datePattern="yyyyMMdd")	
	public final Integer getMasadt() {
		return masadt;
	}

	public final void setMasadt(Integer masadt) {
		modified=true;
		this.masadt = masadt;
	}

	@Column
	@Validate(errorName="INVALID_MASATR_ERROR", 
			constrainingClass=LawAdr.class,
			constraingFieldsInClass="lawRgs=masatr")	
	public final Long getMasatr() {
		return masatr;
	}

	public final void setMasatr(Long masatr) {
		modified=true;
		this.masatr = masatr;
	}

	@Column
	public final String getMasaty() {
		return masaty;
	}

	public final void setMasaty(String masaty) {
		modified=true;
		this.masaty = masaty;
	}

	@Column
	public final String getMasbrn() {
		return masbrn;
	}

	public final void setMasbrn(String masbrn) {
		modified=true;
		this.masbrn = masbrn;
	}

	// The condition compares mascdt with masfdt; both are yyyyMMdd integers, so numeric order
	// matches date order.
	@Column
	@Validate(datePattern="yyyyMMdd",errorName="INVALID_MASCDT_ERROR", xpath={"/*[@mascdt >= @masfdt]"})	
	public final Integer getMascdt() {
		return mascdt;
	}

	public final void setMascdt(Integer mascdt) {
		modified=true;
		this.mascdt = mascdt;
	}

	@Column
	@Validate(errorName="INVALID_MASCMT_ERROR",pattern="[YN]")	
	public final String getMascmt() {
		return mascmt;
	}

	public final void setMascmt(String mascmt) {
		modified=true;
		this.mascmt = mascmt;
	}

	@Column
	@Validate(errorName="INVALID_MASCR_ERROR",pattern="[A-Z0-9]{1,3}")	
	public final String getMascr() {
		return mascr;
	}

	public final void setMascr(String mascr) {
		modified=true;
		this.mascr = mascr;
	}

	@Column
	@Validate(errorName="")		
	public final Integer getMasdob() {
		return masdob;
	}

	public final void setMasdob(Integer masdob) {
		modified=true;
		this.masdob = masdob;
	}

	@Column
	public final Integer getMasept() {
		return masept;
	}

	public final void setMasept(Integer masept) {
		modified=true;
		this.masept = masept;
	}

	@Column
	@Validate(datePattern="yyyyMMdd", notDefault=true,errorName="INVALID_MASFDT_ERROR")	
	public final Integer getMasfdt() {
		return masfdt;
	}

	public final void setMasfdt(Integer masfdt) {
		modified=true;
		this.masfdt = masfdt;
	}

	@Column
	public final Integer getMashdt() {
		return mashdt;
	}

	public final void setMashdt(Integer mashdt) {
		modified=true;
		this.mashdt = mashdt;
	}

	@Column
	public final Integer getMashr() {
		return mashr;
	}

	public final void setMashr(Integer mashr) {
		modified=true;
		this.mashr = mashr;
	}

	@Column
	public final Integer getMashtm() {
		return mashtm;
	}

	public final void setMashtm(Integer mashtm) {
		modified=true;
		this.mashtm = mashtm;
	}

	@Column
	public final Integer getMashtp() {
		return mashtp;
	}

	public final void setMashtp(Integer mashtp) {
		modified=true;
		this.mashtp = mashtp;
	}

	@Column
	public final String getMasimp() {
		return masimp;
	}

	public final void setMasimp(String masimp) {
		modified=true;
		this.masimp = masimp;
	}

	@Column
	public final String getMasjdg() {
		return masjdg;
	}

	public final void setMasjdg(String masjdg) {
		modified=true;
		this.masjdg = masjdg;
	}

	@Column
	public final String getMasjry() {
		return masjry;
	}

	public final void setMasjry(String masjry) {
		modified=true;
		this.masjry = masjry;
	}

	@Column(isKey=true)
	public final Integer getMaslit() {
		return maslit;
	}

	public final void setMaslit(Integer maslit) {
		modified=true;
		this.maslit = maslit;
	}

	@Column(isKey=true)
	public final String getMasltp() {
		return masltp;
	}

	public final void setMasltp(String masltp) {
		modified=true;
		this.masltp = masltp;
	}

	@Column
	public final String getMasmic() {
		return masmic;
	}

	public final void setMasmic(String masmic) {
		modified=true;
		this.masmic = masmic;
	}

	@Column
	public final Integer getMasmin() {
		return masmin;
	}

	public final void setMasmin(Integer masmin) {
		modified=true;
		this.masmin = masmin;
	}
	
	// Both rules share one errorName and are chosen by requiredStateNames, which match the
	// MasterState constants that getValidationState returns. Without the override the value needs
	// a comma and a space, so "AB, CD" passes and "AB CD" fails. With the override, any run of
	// uppercase letters, digits, apostrophes, commas, spaces and hyphens passes, so "AB CD" fits.
	// Both rules use an anchored lookahead that rejects "SECURED" alone or followed only by
	// spaces.
	@Column
	@MultipleValidates(validates = {
		@Validate(	requiredStateNames="MASTERSTATE_NO_OVERRIDE",
					pattern="^(?!SECURED[ ]*$)[A-Z0-9'-]+, (?! )[A-Z0-9-']+( (?! )[A-Z0-9-']*)*",
					notEmpty=true,
					notNull=true,
					errorName="INVALID_MASNAM_ERROR"),
		@Validate(requiredStateNames="MASTERSTATE_OVERRIDE",
				pattern="^(?!SECURED[ ]*$)[A-Z0-9', -]+",
				notEmpty=true,
				notNull=true,
				errorName="INVALID_MASNAM_ERROR")
		})	

	public final String getMasnam() {
		return masnam;
	}
	
	public final boolean isMasnamOverride() {
		return masnamOverride;
	}

	// Returns MASTERSTATE_OVERRIDE when masnamOverride is true and MASTERSTATE_NO_OVERRIDE
	// otherwise, so setMasnamOverride must be called before validating if the looser masnam rule
	// is wanted.
	public Enum getValidationState()
	{
		if(this.masnamOverride)
		{
			return MasterState.MASTERSTATE_OVERRIDE;
		}
		else
		{
			return MasterState.MASTERSTATE_NO_OVERRIDE;
		}
		
	}	
	
	public final void setMasnamOverride(boolean masnamOverride) {
		this.masnamOverride = masnamOverride;
	}	
	
	public final void setMasnam(String masnam) {
		modified=true;
		this.masnam = masnam;
	}

	@Column
	public final String getMasrom() {
		return masrom;
	}

	public final void setMasrom(String masrom) {
		modified=true;
		this.masrom = masrom;
	}

	@Column(isKey=true)
	public final Integer getMasseq() {
		return masseq;
	}

	public final void setMasseq(Integer masseq) {
		modified=true;
		this.masseq = masseq;
	}

	@Column
	public final Integer getMasspt() {
		return masspt;
	}

	public final void setMasspt(Integer masspt) {
		modified=true;
		this.masspt = masspt;
	}

	@Column
	public final Integer getMasssn() {
		return masssn;
	}	

	public final void setMasssn(Integer masssn) {
		modified=true;
		this.masssn = masssn;
	}

	@Column
	public final Integer getMassts() {
		return massts;
	}

	public final void setMassts(Integer massts) {
		modified=true;
		this.massts = massts;
	}

	@Column
	public final Integer getMassub() {
		return massub;
	}

	public final void setMassub(Integer massub) {
		modified=true;
		this.massub = massub;
	}

	@Column
	public final String getMassup() {
		return massup;
	}

	public final void setMassup(String massup) {
		modified=true;
		this.massup = massup;
	}

	// Flagged isGetInstanceClassValue; generateKey passes this value to getInstanceClass to choose
	// between MasCrm and MasCiv.
	@Column(isKey=true,isGetInstanceClassValue=true)
	public final String getMastyp() {
		return mastyp;
	}

	public final void setMastyp(String mastyp) {
		modified=true;
		this.mastyp = mastyp;
	}

	@Column
	public final Integer getMasudt() {
		return masudt;
	}
	
	public final void setMasudt(Integer masudt) {
		modified=true;
		this.masudt = masudt;
	}

	// Flagged notDefault, notNull and notEmpty, with a pattern of one to three uppercase letters
	// or digits.
	@Column
	@Validate(	pattern="[A-Z0-9]{1,3}",
				notDefault=true,
				notNull=true,
				notEmpty=true,
				errorName="INVALID_MASUSR_ERROR")
	public final String getMasusr() {
		return masusr;
	}

	public final void setMasusr(String masusr) {
		modified=true;
		this.masusr = masusr;
	}

	@Column
	public final Integer getMaswdt() {
		return maswdt;
	}

	public final void setMaswdt(Integer maswdt) {
		modified=true;
		this.maswdt = maswdt;
	}

	@Column(isKey=true)
	@Validate(	datePattern="yyyy",
				notDefault=true,
				errorName="INVALID_MASYER_ERROR")	
	public final Integer getMasyer() {
		return masyer;
	}

	public final void setMasyer(Integer masyer) {
		modified=true;
		this.masyer = masyer;
	}	
	
	// Fills masseq and maslit from existing rows. With masseq unset (null or 0), it queries by
	// year and type and takes the highest masseq plus one with maslit 1; for example, rows with
	// masseq 3 and 5 give masseq 6 and maslit 1. With masseq set, it also queries by masseq and
	// masltp and takes the highest maslit plus one, so maslit 1 and 2 give 3. No rows gives maslit
	// 1, and masseq 1 if masseq was unset.
	public void generateKey() throws Exception
	{
		//next highest masseq for the given type	
		
		Master master=(Master)getInstanceClass(mastyp).newInstance();
		master.masyer = masyer;
		master.mastyp = mastyp;

		// Without this branch the query sample carries only year and type.
		if(masseq != null && masseq != 0)
		{
			//we know the case, sequence and type of the actor in question. Get the next highest
			//maslit for this sequence.
			master.masseq = masseq;
			master.masltp = masltp;
		}
		
		Application application = Application.getApplication();
		Vector<Master> masterVector =  SqlAnnotationProcessor.getResultVector(master, (DatabaseService)application.getService(Service.ServiceNameEnumeration.GALCRT));

		Master currentMaster;
		Master newestMaster = null;
		
		// With no rows the loop below never runs and newestMaster stays null, so these defaults
		// are the final result.
		if(masterVector.size() == 0)
		{
			//seq number needs to default to 1 if this is the first
			//one of this type for this year.
			if(masseq == null || masseq == 0)
			{
				masseq = 1;
			}
			maslit = 1;
		}
		
		Iterator<Master> masIt=masterVector.iterator();
		while(masIt.hasNext())
		{
			currentMaster = (Master)masIt.next();
			// The first row seeds newestMaster, and later rows replace it only on a strictly
			// greater masseq or maslit, so ties keep the earlier row.
			if(newestMaster == null)
			{
				newestMaster = currentMaster;
			}
			else
			{
				if((masseq == null || masseq == 0) && currentMaster.masseq > newestMaster.masseq) 
				{
					//keep the one with the highest masseq
					newestMaster = currentMaster;
				}
				else if((masseq != null && masseq != 0) && 
						currentMaster.maslit > newestMaster.maslit)
				{
					//keep the one with the highest maslit
					newestMaster = currentMaster;
				}						
			}			
		}
		
		// An unset masseq gets a new sequence starting at maslit 1; a set masseq keeps its value
		// and only maslit advances.
		if(newestMaster != null)
		{				
			//However we are searching, we need to add one to the "highest" item found.
			
			if(masseq == null || masseq == 0)
			{
				maslit = 1;
				masseq = newestMaster.masseq + 1;
				
			}
			else
			{
				maslit = newestMaster.maslit + 1;
			}	
		}
		
	}
		
	public boolean isNew()
	{
		return isNew;
	}
	
	public boolean isModified()
	{
		return modified;
	}
	
	@Override
	public void setModified(boolean isModifed)
	{
		modified =  isModifed;
	}
	
	public void setNew(boolean isNew)
	{
		this.isNew = isNew;
	}
	
	// Builds an AryTyp sample with typctp set to value.toString() and loads it. typcrm "Y" maps to
	// MasCrm and "N" to MasCiv; any other code, or a missing entry, throws an Exception that names
	// the value.
	public Class getInstanceClass(Object value) throws Exception
	{
		AryTyp aryTyp = new AryTyp();
		aryTyp.setTypctp(value.toString());
		aryTyp = AryTyp.getAryTyp(aryTyp);
		
		if(aryTyp == null){	throw new Exception("arytyp = " + value + " not found");	}
		if(aryTyp.getTypcrm().equals("Y")){	return MasCrm.class;}
		else if(aryTyp.getTypcrm().equals("N")){	return MasCiv.class;}
		else{ throw new Exception("invalid typcrm code '" + aryTyp.getTypcrm() + "' in arytyp");}
		
	}	

	// Starts with the runtime subclass name, then the key fields and a few others, wrapped in
	// "Case[' ... ]".
	@Override
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
 
	    sb.append("Case['");
	    	sb.append("type = '" + this.getClass().getSimpleName() + "'");
	    	sb.append("masyer = '" + masyer + "'");
	    	sb.append(" mastyp = '" + mastyp + "'");
	    	sb.append(" masseq = '" + masseq + "' masltp=" + masltp + "' maslit=" + maslit + "'");	    	
	    	sb.append(" dob = '" + masdob + "'");		    	
	    	sb.append(" nam = '" + masnam + "'");
		    sb.append(" fdt = '" + masfdt + "'");
		    sb.append(" imp = '" + masimp + "'");
		    sb.append(" juryTrial = '" + masjry + "'");
	    sb.append("]");
 
	    return sb.toString();
	}

	// Names the same GALCRT service that getMasterVector and generateKey query.
	public Service.ServiceNameEnumeration getServiceName() {
		return Service.ServiceNameEnumeration.GALCRT;
	}
	
	// Integer plus String turns the expression into string concatenation with no padding or
	// separator; for example, masyer 9, mastyp "AB" and masseq 7 give "9AB7".
	public String getCaseNumber()
	{
		return this.masyer + this.mastyp + this.masseq;
	}	

	// Concatenates with no separator, so masltp "X" and maslit 3 give "X3".
	public String getActorId()
	{
		return this.masltp + this.maslit;
	}	
}
