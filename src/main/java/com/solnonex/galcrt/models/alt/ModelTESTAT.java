package com.solnonex.galcrt.models.alt;

import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidationException;
import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.annotations.validation.ErrorEnum;
import com.solnonex.annotations.validation.MultipleValidates;
import com.solnonex.annotations.validation.Validate;
import com.solnonex.annotations.validation.Validateable;
import com.solnonex.configuration.Application;
import com.solnonex.service.DatabaseService;
import com.solnonex.service.Service;
import com.solnonex.utilities.datefunctions.DateFunctions;

import java.sql.ResultSet;
import java.sql.Statement;
import java.time.LocalDate;
import java.util.Calendar;

/** Data class for TESTAT. */
@Table(name = "TESTAT", nillableColumns = false, requiresKeyGeneration = true, updateAllowed = true, insertAllowed = true, deleteAllowed = true)
@Validateable(errorEnumeration = ModelTESTAT.TESTATErrors.class)
public class ModelTESTAT extends AnnotationValidator {

	/** Error IDs and messages for this table. */
	public enum TESTATErrors implements ErrorEnum {
		TESTYP_INVALID("Case type must be W or P."),
		TESTOR_BLANK("Testator name is required."),
		TESTOR_COMMA("Testator name should be entered last name first, followed by a comma and a single space, then first name."),
		TESTOR_CHARS("Invalid character(s) in testator name."),
		TESDEP_BLANK("Depositor name is required."),
		TESDEP_COMMA("Depositor name should be entered last name first, followed by a comma and a single space, then first name."),
		TESDEP_CHARS("Invalid character(s) in depositor name."),
		TESWTH_BLANK("Withdrawer name is required/allowed if withdrawal date is provided."),
		TESWTH_COMMA("Withdrawer name should be entered last name first, followed by a comma and a single space, then first name."),
		TESWTH_CHARS("Invalid character(s) in withdrawer name."),
		TESCOD_YN("Invalid codicil value."),
		TESDDT_DATFMT("Invalid deposit date format."),
		TESDDT_YEAR("The deposit year must equal the year filed."),
		TESDDT_GT_CURDAT("The deposit date is required and may not exceed the current date."),
		TESWDT_DATFMT("Invalid withdrawal date format."),
		TESWDT_GT_CURDAT("The withdrawal date may not exceed the current date."),
		TESWDT_GT_TESDDT("The withdrawal date may not exceed the deposit date."),
		TESDECDAT_DATFMT("Invalid deceased date format."),
		TESDECDAT_GT_CURDAT("I'm not dead yet!"),
		TESUDT_NULL("Invalid user date format."),
		/**
		 * NO_ERROR has no message, so getErrorMessage returns null for it. Getters annotated with
		 * it as their error name are still scanned by the validator.
		 */
		NO_ERROR;
		
		String strErrorMessage = null;
		
		TESTATErrors() {}
		
		TESTATErrors(String strErrorMessage) {
			this.strErrorMessage = strErrorMessage;
		}

		public String getErrorMessage() {
			return strErrorMessage;
		}
		
	};

	
	/** Year of will */
	private Integer intTESYER;
	
	/** Case type */
	private String strTESTYP;
	
	/** Case sequence number. */
	private Long lngTESSEQ;
	
	/** Litigant type. */
	private String strTESLTP;
	
	/** Litigant number. */
	private Integer intTESLIT;
	
	/** Testator Name - Mandatory. */
	private String strTESTOR;
	
	/** Date of Death. */
	private Long lngTESDECDAT;
	
	/** Depositor's Name - Mandatory */
	private String strTESDEP;
	
	/** Date of Deposit - Mandatory */
	private Long lngTESDDT;
	
	/** Flag for overriding comma-rule on name. */
	private boolean overrideTESDEPNameError = false;

	/** Depositor User ID */
	private String strTESDEPUSR;
	
	/** Withdrawer's Name - May be blank */
	private String strTESWTH;
	
	/** Flag for overriding comma-rule on name. */
	private boolean overrideTESWTHNameError = false;
	
	/** Date of Withdrawal */
	private Long lngTESWDT;
	
	/** Codicil Flag */
	private String strTESCOD;
	
	/** Image Case Number. */
	private Double dblTESIMGCAS;
	
	/** User Contact Date. */
	private Long lngTESUDT;
	
	/** User Contact String. */
	private String strTESUSR;

	/** Default constructor with default primary key. */
	public ModelTESTAT()	{
		// Placeholder key of zeros and empty strings. An empty case type does not match [PW], so
		// the key must be set or generated before the record validates.
		this(0,"",0,"",0);
	}
	
	/** Main constructor. Sets the five primary key values. 
	 * @param intCaseYear Case year
	 * @param strCaseType Case type
	 * @param intCaseSequence Case sequence number
	 * @param strCaseLitigantType Litigant type
	 * @param intCaseLitigantNumber Litigant number
	 */
	public ModelTESTAT(int intCaseYear, String strCaseType, int intCaseSequence, String strCaseLitigantType, int intCaseLitigantNumber)	{
		setTESYER(intCaseYear);
		setTESTYP(strCaseType);
		// The sequence arrives as an int and is widened to match the Long field used for the key.
		setTESSEQ(Long.valueOf(intCaseSequence));
		setTESLTP(strCaseLitigantType);
		setTESLIT(intCaseLitigantNumber);
	}

	/** Getter method for Field Case Year. 
	 * @return Returns the TESYER.
	 */
	@Column( name = "TESYER", isKey = true )
	@Equal
	@ToStringInclude
	@Validate(errorName="NO_ERROR")
	public Integer getTESYER() {
		return intTESYER;
	}

	/** Setter for Field Case Year. 
	 * @param intTESYER The intTESYER to set.
	 */
	public void setTESYER(Integer intTESYER) {
		// Every setter marks the model modified, including the calls made from the constructors.
		setModified(true);
		this.intTESYER = intTESYER;
	}

	/** Getter method for Field Case Type. 
	 * @return Returns the strTESTYP.
	 */
	@Column( name = "TESTYP", isKey = true )
	@Equal
	@ToStringInclude
	@Validate(errorName="TESTYP_INVALID", pattern = "[PW]")
	public String getTESTYP() {
		return strTESTYP;
	}

	/** Setter for Field Case Type. 
	 * @param strTESTYP The strTESTYP to set.
	 */
	public void setTESTYP(String strTESTYP) {
		setModified(true);
		this.strTESTYP = strTESTYP;
	}

	/** Getter method for Field Case Sequence. 
	 * @return Returns the lngTESSEQ.
	 */
	@Column( name = "TESSEQ", isKey = true )
	@Equal
	@ToStringInclude
	public Long getTESSEQ() {
		return lngTESSEQ;
	}

	/** Setter for Field Case Sequence. 
	 * @param lngTESSEQ The lngTESSEQ to set.
	 */
	public void setTESSEQ(Long lngTESSEQ) {
		setModified(true);
		this.lngTESSEQ = lngTESSEQ;
	}

	/** Getter method for Field Litigant Type. 
	 * @return Returns the strTESLTP.
	 */
	@Column( name = "TESLTP", isKey = true )
	@Equal
	@ToStringInclude
	@Validate(errorName="NO_ERROR")
	public String getTESLTP() {
		return strTESLTP;
	}

	/** Setter for Field Litigant Type. 
	 * @param strTESLTP The strTESLTP to set.
	 */
	public void setTESLTP(String strTESLTP) {
		setModified(true);
		this.strTESLTP = strTESLTP;
	}

	/** Getter method for Field Litigant Number. 
	 * @return Returns the intTESLIT.
	 */
	@Column( name = "TESLIT", isKey = true )
	@Equal
	@ToStringInclude
	@Validate(errorName="NO_ERROR", range = "1..999")
	public Integer getTESLIT() {
		return intTESLIT;
	}

	/** Setter for Field Litigant Number. 
	 * @param intTESLIT The TESLIT to set.
	 */
	public void setTESLIT(Integer intTESLIT) {
		setModified(true);
		this.intTESLIT = intTESLIT;
	}

	/** Getter method for Field Testator Name. 
	 * @return Returns the strTESTOR.
	 */
	@Column( name = "TESTOR", nullValue = "" )
	@Equal
	@ToStringInclude
	@MultipleValidates(
			validates = {
				@Validate(errorName = "TESTOR_BLANK", notEmpty = true, notNull = true)
				,@Validate(errorName = "TESTOR_COMMA", pattern = "^.+, .+")
				,@Validate(errorName = "TESTOR_CHARS", pattern = "^(?!SECURED[ ]*$)[A-Z0-9'-, (?! )]+")
			}		
	)
	public String getTESTOR() {
		return strTESTOR;
	}

	/** Setter for Field Testator Name. 
	 * @param strTESTOR The strTESTOR to set.
	 */
	public void setTESTOR(String strTESTOR) {
		setModified(true);
		this.strTESTOR = strTESTOR;
	}

	/** Getter method for Field Date of Death (one can hope). The xpath verifies the
	 * date is not after current date.
	 * @return Returns the TESDECDAT.
	 */
	@Validate(errorName="TESDECDAT_GT_CURDAT", xpath = "/*[not(exists(@tesdecdat)) or @tesdecdat <= current-date()]")
	public LocalDate getTESDECDAT() {
		// This date is converted without an explicit pattern, unlike the deposit and withdrawal
		// dates. Its stored layout is whatever DateFunctions uses by default.
		return DateFunctions.convertDate(getTESDECDATAsLong(), LocalDate.class);
	}

	/** Setter for Field Date of Death (one can hope). 
	 * @param lclTESDECDAT The TESDECDAT to set.
	 */
	public void setTESDECDAT(LocalDate lclTESDECDAT) {
		// The date of death is optional. Its check passes when no value is present, and otherwise
		// rejects any date after today.
		setTESDECDATAsLong(DateFunctions.convertDate(lclTESDECDAT, long.class));
	}
	
	/** Getter method for Field Date of Death as Long (one can hope).
	 * @return Returns the TESDECDAT.
	 */
	@Column(name = "TESDECDAT", nullValue = "0")
	@Equal
	@ToStringInclude
	public Long getTESDECDATAsLong() {
		return lngTESDECDAT;
	}

	/** Setter for Field Date of Death as Long (one can hope). 
	 * @param lngTESDECDAT The TESDECDAT to set.
	 */
	private void setTESDECDATAsLong(Long lngTESDECDAT) {
		setModified(true);
		this.lngTESDECDAT = lngTESDECDAT;
	}

	/** Getter method for Field Depositor's Name. 
	 * @return Returns the strTESDEP.
	 */
	@Column(name = "TESDEP", nullValue = "")
	@Equal
	@ToStringInclude
	@MultipleValidates(
			validates = {
				@Validate(errorName = "TESDEP_BLANK", notEmpty = true, notNull = true)
				,@Validate(errorName = "TESDEP_COMMA", pattern = "^.+, .+")
				,@Validate(errorName = "TESDEP_CHARS", pattern = "^(?!SECURED[ ]*$)[A-Z0-9'-, (?! )]+")
			}		
	)
	public String getTESDEP() {
		return strTESDEP;
	}

	/** Setter for Field Depositor's Name. 
	 * @param strTESDEP The strTESDEP to set.
	 */
	public void setTESDEP(String strTESDEP) {
		setModified(true);
		this.strTESDEP = strTESDEP;
	}

	/** Getter method for Field Date of Deposit. The xpaths verify the date is present,
	 * not after the current date, and in the current year.
	 * @return Returns the TESDDT.
	 */
	@MultipleValidates(
			validates = {
					@Validate(errorName = "TESDDT_GT_CURDAT", xpath = "/*[exists(@tesddt) and @tesddt <= current-date()]")
					,@Validate(errorName = "TESDDT_YEAR", xpath = "/*[year-from-date(@tesddt) =year-from-date(current-date())]")
			}
	)
	public LocalDate getTESDDT() {
		// Deposit and withdrawal dates are held as yyyyMMdd numbers, year first and then two-digit
		// month and day. That keeps numeric order the same as calendar order.
		return DateFunctions.convertDate(getTESDDTAsLong(), "yyyyMMdd", LocalDate.class);
	}

	/** Setter for Field Date of Deposit. 
	 * @param lclTESDDT The TESDDT to set.
	 */
	public void setTESDDT(LocalDate lclTESDDT) {
		// A null date here passes through the converter. The TESDDT_GT_CURDAT check then fails
		// because the date does not exist.
		setTESDDTAsLong(DateFunctions.convertDate(lclTESDDT, Long.class, "yyyyMMdd"));
	}

	
	/** Getter method for Field Date of Deposit as Long.
	 * @return Returns the TESDDT.
	 */
	@Column(name = "TESDDT", nullValue = "0")
	@Equal
	@ToStringInclude
	public Long getTESDDTAsLong() {
		return lngTESDDT;
	}

	/** Setter for Field Date of Deposit as Long. 
	 * @param lngTESDDT The TESDDT to set.
	 */
	private void setTESDDTAsLong(Long lngTESDDT) {
		System.out.println("setTESDDTAsLong new value=" + lngTESDDT);
		setModified(true);
		this.lngTESDDT = lngTESDDT;
	}
	
	/** Getter method for Field Date of Deposit as String. 
	 * @return Returns the TESDDT.
	 */
	public String getTESDDTAsString() {
		// Reformats the stored yyyyMMdd value for display as MM/dd/yyyy.
		return DateFunctions.convertDate(getTESDDTAsLong(),"yyyyMMdd", String.class, "MM/dd/yyyy");
	}
	
	/** Getter method for Field Depositor User Id. 
	 * @return Returns the TESDEPUSR.
	 */
	@Column(name = "TESDEPUSR", nullValue = "")
	@Equal
	@ToStringInclude
	@Validate(errorName="NO_ERROR")
	public String getTESDEPUSR() {
		return strTESDEPUSR;
	}

	/** Setter for Field Depositor User Id. 
	 * @param strTESDEPUSR The TESDEPUSR to set.
	 */
	public void setTESDEPUSR(String strTESDEPUSR) {
		setModified(true);
		this.strTESDEPUSR = strTESDEPUSR;
	}

	/** Getter method for Field Withdrawer's Name. 
	 * @return Returns the strTESWTH.
	 */
	@Column(name = "TESWTH", nullValue = "")
	@Equal
	@ToStringInclude
	@MultipleValidates(
			validates = {
				@Validate(errorName = "TESWTH_BLANK", xpath = "/*[(not(exists(@teswdt)) and @teswth = '') or (exists(@teswdt) and @teswth != '')]")
					,@Validate(errorName = "TESWTH_COMMA", pattern = "^.+, .+")
					,@Validate(errorName = "TESWTH_CHARS", pattern = "^(?!SECURED[ ]*$)[A-Z0-9'-, (?! )]+")
			}		
	)
	public String getTESWTH() {
		return strTESWTH;
	}

	/** Setter for Field Withdrawer's Name. 
	 * @param strTESWTH The TESWTH to set.
	 */
	public void setTESWTH(String strTESWTH) {
		setModified(true);
		this.strTESWTH = strTESWTH;
	}

	/** Getter method for Field Date of Withdrawal. The checks pass when no
	 * withdrawal date is populated.
	 * @return Returns the TESWDT.
	 */
	@MultipleValidates(
			validates = {
				@Validate(errorName = "TESWDT_GT_TESDDT", xpath = "/*[not(exists(@teswdt)) or @teswdt <= @tesddt]")
				,@Validate(errorName = "TESWDT_GT_CURDAT", xpath = "/*[not(exists(@teswdt)) or @teswdt <= current-date()]")
			}		
	)
	public LocalDate getTESWDT() {
		return DateFunctions.convertDate(getTESWDTAsLong(), "yyyyMMdd", LocalDate.class);
	}

	/** Setter for Field Date of Withdrawal. 
	 * @param lclTESWDT The TESWDT to set.
	 */
	public void setTESWDT(LocalDate lclTESWDT) {
		setTESWDTAsLong(DateFunctions.convertDate(lclTESWDT, Long.class, "yyyyMMdd"));
	}
	
	/** Getter method for Field Date of Withdrawal as Long. 
	 * @return Returns the TESWDT.
	 */
	@Column(name = "TESWDT", nullValue = "0")
	@Equal
	@ToStringInclude
	public Long getTESWDTAsLong() {
		return lngTESWDT;
	}

	/** Setter for Field Date of Withdrawal as Long. 
	 * @param lngTESWDT The TESWDT to set.
	 */
	private void setTESWDTAsLong(Long lngTESWDT) {
		setModified(true);
		this.lngTESWDT = lngTESWDT;
	}
	
	/** Getter method for Field Date of Withdrawal as String. 
	 * @return Returns the TESWDT.
	 */
	public String getTESWDTAsString() {
		return DateFunctions.convertDate(getTESWDTAsLong(), "yyyyMMdd", String.class, "MM/dd/yyyy");
	}

	/** Getter method for Field Codicil Flag. 
	 * @return Returns the strTESCOD.
	 */
	@Column(name = "TESCOD", nullValue = "N")
	@Equal
	@ToStringInclude
	@Validate(errorName="TESCOD_YN", pattern = "[YN]")
	public String getTESCOD() {
		return strTESCOD;
	}

	/** Setter for Field Codicil Flag. 
	 * @param strTESCOD The strTESCOD to set.
	 */
	public void setTESCOD(String strTESCOD) {
		setModified(true);
		this.strTESCOD = strTESCOD;
	}

	/** Getter method for Field Image Case Number. 
	 * @return Returns the TESIMGCAS.
	 */
	@Column(name = "TESIMGCAS", nullValue = "0")
	@Equal
	@ToStringInclude
	@Validate(errorName="NO_ERROR")
	public Double getTESIMGCAS() {
		return dblTESIMGCAS;
	}

	/** Setter for Field Image Case Number. 
	 * @param dblTESIMGCAS The dblTESIMGCAS to set.
	 */
	public void setTESIMGCAS(Double dblTESIMGCAS) {
		setModified(true);
		this.dblTESIMGCAS = dblTESIMGCAS;
	}

	/** Getter method for Field User Contact Date. 
	 * @return Returns the TESUDT.
	 */
	@Validate(errorName="TESUDT_NULL", datePattern = "MMddyyyy", notNull = true)
	public LocalDate getTESUDT() {
		return DateFunctions.convertDate(getTESUDTAsLong(), LocalDate.class, "MMddyyyy");
	}

	/** Setter for Field User Contact Date. 
	 * @param lclTESUDT The TESUDT to set.
	 */
	public void setTESUDT(LocalDate lclTESUDT) {
		// The contact date is held as MMddyyyy. As a number, a month below 10 loses its leading
		// zero, and numeric order does not follow date order.
		setTESUDTAsLong(DateFunctions.convertDate(lclTESUDT, "MMddyyyy", Long.class));
	}

	/** Getter method for Field User Contact Date as Long. 
	 * @return Returns the TESUDT.
	 */
	@Column(name = "TESUDT", nullValue = "0")
	@Equal
	@ToStringInclude
	public Long getTESUDTAsLong() {
		return lngTESUDT;
	}

	/** Setter for Field User Contact Date as Long. 
	 * @param lngTESUDT The TESUDT to set.
	 */
	private void setTESUDTAsLong(Long lngTESUDT) {
		setModified(true);
		this.lngTESUDT = lngTESUDT;
	}

	/** Getter method for Field User Contact Date as String. 
	 * @return Returns the TESUDT.
	 */
	public String getTESUDTAsString() {
		return DateFunctions.convertDate(getTESUDTAsLong(), "Mddyyyy", String.class, "MM/dd/yyyy");
	}
	
	/** Getter method for Field User Contact Abbreviation. 
	 * @return Returns the TESUSR.
	 */
	@Column(name = "TESUSR", nullValue = "")
	@Equal
	@ToStringInclude
	@Validate(errorName="NO_ERROR")
	public String getTESUSR() {
		return strTESUSR;
	}

	/** Setter for Field User Contact Abbreviation. 
	 * @param strTESUSR The TESUSR to set.
	 */
	public void setTESUSR(String strTESUSR) {
		setModified(true);
		this.strTESUSR = strTESUSR;

	}	

	/* (non-Javadoc)
	 * @see com.solnonex.annotations.validation.AnnotationValidator#isValid()
	 */
	@Override
	public boolean isValid() throws AnnotationValidationException {
		// The base class fills the error map first. The overrides below can only remove entries
		// that already exist, so this call must come before them.
		super.isValid();

		// A set override flag drops only the comma-format error. The blank and character checks on
		// the same name still count.
		removeOverridenError(this.isOverrideTESDEPNameError(), TESTATErrors.TESDEP_COMMA);
		removeOverridenError(this.isOverrideTESWTHNameError(), TESTATErrors.TESWTH_COMMA);

		// Validity is judged on the map after the overrides, not on what the base class returned.
		return getErrorCount() == 0;
	}

	/** Increments the will sequence number and assigns a new primary key from it. */
	public void generateKey() throws Exception {
		// The counter row is incremented before it is read, so the value read back is the one this
		// call claimed. If no row has SEQTYP 'W', the key fields are left as they were.
		Statement stmTESTAT = ((DatabaseService)Application.getApplication().getService(getServiceName())).getConnection().createStatement();
		try {
		stmTESTAT.executeUpdate("Update GALCRT.SEQNUM Set SEQSEQ = SEQSEQ + 1 Where SEQTYP='W'");
		ResultSet rsTESTAT = stmTESTAT.executeQuery("Select SEQNUM From GALCRT.SEQNUM Where SEQTYP='W'");
		if (rsTESTAT.next()) {
			// Key fields are assigned directly rather than through the setters, so this method
			// does not call setModified. The year comes from the system clock at the time of the
			// call, which is the same year TESDDT_YEAR requires of the deposit date.
			this.intTESYER = Calendar.getInstance().get(Calendar.YEAR);
			this.strTESTYP = "W";
			this.lngTESSEQ = Long.valueOf(rsTESTAT.getLong("SEQNUM"));
			this.strTESLTP = "W";
			this.intTESLIT = Integer.valueOf(1);
		}
		// Only the statement is closed here. The connection belongs to the service that handed it
		// out.
		} finally {
		stmTESTAT.close();
		}
	}	

	/** Returns the service this model uses. */
	public Service.ServiceNameEnumeration getServiceName() {
		return Service.ServiceNameEnumeration.GALCRT;
	}

	/**
	 * @return the overrideTESDEPNameError
	 */
	@Validate(errorName="NO_ERROR")
	public boolean isOverrideTESDEPNameError() {
		return overrideTESDEPNameError;
	}

	/**
	 * @param overrideTESDEPNameError the overrideTESDEPNameError to set
	 */
	public void setOverrideTESDEPNameError(boolean overrideTESDEPNameError) {
		// The flag is not a column and does not call setModified, so setting it alone does not
		// mark the record as changed.
		this.overrideTESDEPNameError = overrideTESDEPNameError;
	}

	/**
	 * @return the overrideTESWTHNameError
	 */
	@Validate(errorName="NO_ERROR")
	public boolean isOverrideTESWTHNameError() {
		return overrideTESWTHNameError;
	}

	/**
	 * @param overrideTESWTHNameError the overrideTESWTHNameError to set
	 */
	public void setOverrideTESWTHNameError(boolean overrideTESWTHNameError) {
		this.overrideTESWTHNameError = overrideTESWTHNameError;
	}

	/** Removes the error ID from the model's error list, if the isOveridden flag is true and 
	 * if the error ID is in the error list.
	 * @param isOveridden Flag indicating if the error is to be overridden or not - specified error ID
	 * 	will be removed from the list only if isOveridden is true.
	 * @param ErrorID The error to be overriden / removed from the error list.
	 */
	private void removeOverridenError(boolean isOveridden, TESTATErrors ErrorID) {
		// Nothing changes when the flag is false or the error was not raised, so calling this for
		// every override is harmless.
		if (isOveridden && this.hasError(ErrorID)) {
			this.getErrorMessageMap().remove(ErrorID);
		}
	}

}
