package com.solnonex.cms;

import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.annotations.xml.XmlAttribute;
import com.solnonex.annotations.xml.XmlElement;
import com.solnonex.annotations.xml.XmlRootElement;
import com.solnonex.components.ScreenConstants;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

/**
 * Base for identity records; the concrete class comes from CMS.getIdentityClass(). propOrder fixes
 * the order of the four list elements when written, and the scalar properties are written as
 * attributes.
 */
@XmlRootElement(name = "Identity", propOrder = { "address", "phone", "email", "personIdentifier" })
public abstract class Identity extends AnnotationValidator {

	private List<Address> address;
	private List<Phone> phone;
	private List<Email> email;
	private List<PersonIdentifier> personIdentifier;
    // Only the actorId, courtId and caseId setters call setModified; the setters for the fields
    // from here down store the value without flagging the object.
    private String citizenship;
    private Date dateOfBirth;
    private String entityAcronym;
    private String entityType;
    private String ethnicity;
    private String eyeColor;
    private String firstName;
    private String fullName;
    private String gender;
    private String hairColor;
    private Integer height;
    private HeightMeasurementUnit heightMeasurementUnit;
    private String id;
    private String lastName;
    private String maritalStatus;
    private String middleName;
    private String placeOfBirth;
    private String prefix;
    private String religion;
    private String scarsMarksTattoos;
    private String suffix;
    private Type type;
    private Integer weight;
    private WeightMeasurementUnit weightMeasurementUnit;
    // These three keys carry no XML annotation and appear only in toString output.
    private String actorId;
    private String courtId;
    private String caseId;
    
    // Written through the required Type attribute. Not the same type as LitigantDetails.Type,
    // which has the same simple name in this package.
    public enum Type {

        Alias,
        Real

    }
	
    // The unit is held in its own property; a weight of 180 is a bare number until it is paired
    // with Pounds or Kilograms.
    public enum WeightMeasurementUnit {

        Pounds,
        Kilograms

    }
	
    // The same applies to height: 70 with Inches and 70 with Centimeters are different heights,
    // and nothing here converts between units.
    public enum HeightMeasurementUnit {

        Centimeters,
        Meters,
        Inches,
        Feet

    }

	// The instance made here exists only to reach the subclass implementation; it carries no state
	// into the lookup.
	protected static Vector<Identity> getIdentityVector(Actor actor) throws Exception {
    	Identity identity = Identity.create();
    	return identity.getIdentityVectorImpl(actor);
    }
    
    // Subclasses return the identities recorded for the given actor.
    protected abstract Vector<Identity> getIdentityVectorImpl(Actor actor) throws Exception;

    // Protected so that instances come through create(), which picks the configured subclass.
    protected Identity() { }

	public static Identity create()  {
		try {
			// Any failure here, such as no configured class, no accessible no-arg constructor or a
			// wrong type on the cast, is printed and rethrown unchecked with the cause attached,
			// so callers need not declare it.
			return (Identity)CMS.getIdentityClass().newInstance();
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}
    
	@ToStringInclude
	public String getActorId() {
		return actorId;
	}

	public void setActorId(String actorId) {
		this.setModified(true);
		this.actorId = actorId;
	}

	@ToStringInclude
	public String getCourtId() {
		return courtId;
	}

	public void setCourtId(String courtId) {
		this.setModified(true);
		this.courtId = courtId;
	}

	@ToStringInclude
	public String getCaseId() {
		return caseId;
	}

	public void setCaseId(String caseId) {
		this.setModified(true);
		this.caseId = caseId;
	}

    @XmlElement(name = "Address", namespace = "http://www.court-schema.example/schema/court_data_transfer_file", required = true)
    public List<Address> getAddress() {
    	// Lazily created so the getter never returns null. There is no setter, so callers fill the
    	// list through the returned reference, and every call returns that same list.
    	if(this.address == null) {
    		this.address = new ArrayList<Address>();
    	}
    	return this.address;
    }
    
    @XmlElement(name = "Phone", namespace = "http://www.court-schema.example/schema/court_data_transfer_file", required = true)
    public List<Phone> getPhone() {
    	if(this.phone == null) {
    		this.phone = new ArrayList<Phone>();
    	}
    	return this.phone;
    }
       
    @XmlElement(name = "Email", namespace = "http://www.court-schema.example/schema/court_data_transfer_file", required = true)
    public List<Email> getEmail() {
    	if(this.email == null) {
    		this.email = new ArrayList<Email>();
    	}
    	return this.email;
    }
    
    @XmlElement(name = "PersonIdentifier", namespace = "http://www.court-schema.example/schema/court_data_transfer_file", required = true)
    public List<PersonIdentifier> getPersonIdentifier() {
    	if(this.personIdentifier == null) {
    		this.personIdentifier = new ArrayList<PersonIdentifier>();
    	}
    	return this.personIdentifier;
    }

    /**
     * Gets the value of the citizenship property.
     * 
     */
    @XmlAttribute(name = "Citizenship")
    public String getCitizenship() {
        return citizenship;
    }

    /**
     * Sets the value of the citizenship property.
     * 
     */
    public void setCitizenship(String value) {
        this.citizenship = value;
    }

    // No XML annotation: the date is written and read as text through the formatted accessors
    // below.
    public Date getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(Date value) {
        this.dateOfBirth = value;
    }

    /**
     * Date of birth formatted with the default screen date format.
     */
    @XmlAttribute(name = "DateOfBirth")
    public String getFormattedDateOfBirth() {
    	// A missing date gives null rather than an empty string.
    	if(dateOfBirth != null) {
    		return ScreenConstants.defaultDateFormat.format(dateOfBirth);
    	}
    	return null;
    }

    /**
     * Parses the date of birth with the default screen date format.
     */
    public void setFormattedDateOfBirth(String value) throws ParseException {
        // If parsing throws, the assignment never runs and the previous date stays in place.
        this.dateOfBirth = ScreenConstants.defaultDateFormat.parse(value);
    }

    /**
     * Gets the value of the entityAcronym property.
     * 
     */
    @XmlAttribute(name = "EntityAcronym")
    public String getEntityAcronym() {
        return entityAcronym;
    }

    /**
     * Sets the value of the entityAcronym property.
     * 
     */
    public void setEntityAcronym(String value) {
        this.entityAcronym = value;
    }

    /**
     * Gets the value of the entityType property.
     * 
     */
    @XmlAttribute(name = "EntityType")
    public String getEntityType() {
        return entityType;
    }

    /**
     * Sets the value of the entityType property.
     * 
     */
    public void setEntityType(String value) {
        this.entityType = value;
    }

    /**
     * Gets the value of the ethnicity property.
     * 
     */
    @XmlAttribute(name = "Ethnicity")
    public String getEthnicity() {
        return ethnicity;
    }

    /**
     * Sets the value of the ethnicity property.
     * 
     */
    public void setEthnicity(String value) {
        this.ethnicity = value;
    }

    /**
     * Gets the value of the eyeColor property.
     * 
     */
    @XmlAttribute(name = "EyeColor")
    public String getEyeColor() {
        return eyeColor;
    }

    /**
     * Sets the value of the eyeColor property.
     * 
     */
    public void setEyeColor(String value) {
        this.eyeColor = value;
    }

    /**
     * Gets the value of the firstName property.
     * 
     */
    @XmlAttribute(name = "FirstName")
    public String getFirstName() {
        return firstName;
    }

    /**
     * Sets the value of the firstName property.
     * 
     */
    public void setFirstName(String value) {
        this.firstName = value;
    }

    /**
     * Gets the value of the fullName property.
     * 
     */
    @XmlAttribute(name = "FullName", required = true)
    public String getFullName() {
        // FullName, ID and Type are the required attributes of this element; nothing in this class
        // checks that they are set.
        return fullName;
    }

    /**
     * Sets the value of the fullName property.
     * 
     */
    public void setFullName(String value) {
        this.fullName = value;
    }

    /**
     * Gets the value of the gender property.
     * 
     */
    @XmlAttribute(name = "Gender")
    public String getGender() {
        return gender;
    }

    /**
     * Sets the value of the gender property.
     * 
     */
    public void setGender(String value) {
        this.gender = value;
    }

    /**
     * Gets the value of the hairColor property.
     * 
     */
    @XmlAttribute(name = "HairColor")
    public String getHairColor() {
        return hairColor;
    }

    /**
     * Sets the value of the hairColor property.
     * 
     */
    public void setHairColor(String value) {
        this.hairColor = value;
    }

    /**
     * Gets the value of the height property.
     * 
     */
    @XmlAttribute(name = "Height")
    public Integer getHeight() {
        // Null means no height is recorded; the unit is a separate property and is not cleared
        // along with it.
        return height;
    }

    /**
     * Sets the value of the height property.
     * 
     */
    public void setHeight(Integer value) {
        this.height = value;
    }

    /**
     * Gets the value of the heightMeasurementUnit property.
     * 
     */
	@XmlAttribute(name = "HeightMeasurementUnit")
    public HeightMeasurementUnit getHeightMeasurementUnit() {
        return heightMeasurementUnit;
    }

    /**
     * Sets the value of the heightMeasurementUnit property.
     * 
     */
    public void setHeightMeasurementUnit(HeightMeasurementUnit value) {
        this.heightMeasurementUnit = value;
    }

    /**
     * Gets the value of the id property.
     * 
     */
    @XmlAttribute(name = "ID", required = true)
    public String getID() {
        // Named getID to match the ID attribute.
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     */
    public void setID(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the lastName property.
     * 
     */
    @XmlAttribute(name = "LastName")
    public String getLastName() {
        return lastName;
    }

    /**
     * Sets the value of the lastName property.
     * 
     */
    public void setLastName(String value) {
        this.lastName = value;
    }

    /**
     * Gets the value of the maritalStatus property.
     * 
     */
    @XmlAttribute(name = "MaritalStatus")
    public String getMaritalStatus() {
        return maritalStatus;
    }

    /**
     * Sets the value of the maritalStatus property.
     * 
     */
    public void setMaritalStatus(String value) {
        this.maritalStatus = value;
    }

    /**
     * Gets the value of the middleName property.
     * 
     */
    @XmlAttribute(name = "MiddleName")
    public String getMiddleName() {
        return middleName;
    }

    /**
     * Sets the value of the middleName property.
     * 
     */
    public void setMiddleName(String value) {
        this.middleName = value;
    }

    /**
     * Gets the value of the placeOfBirth property.
     * 
     */
    @XmlAttribute(name = "PlaceOfBirth")
    public String getPlaceOfBirth() {
        return placeOfBirth;
    }

    /**
     * Sets the value of the placeOfBirth property.
     * 
     */
    public void setPlaceOfBirth(String value) {
        this.placeOfBirth = value;
    }

    /**
     * Gets the value of the prefix property.
     * 
     */
    @XmlAttribute(name = "Prefix")
    public String getPrefix() {
        return prefix;
    }

    /**
     * Sets the value of the prefix property.
     * 
     */
    public void setPrefix(String value) {
        this.prefix = value;
    }

    /**
     * Gets the value of the religion property.
     * 
     */
    @XmlAttribute(name = "Religion")
    public String getReligion() {
        return religion;
    }

    /**
     * Sets the value of the religion property.
     * 
     */
    public void setReligion(String value) {
        this.religion = value;
    }

    /**
     * Gets the value of the scarsMarksTattoos property.
     * 
     */
    @XmlAttribute(name = "ScarsMarksTattoos")
    public String getScarsMarksTattoos() {
        return scarsMarksTattoos;
    }

    /**
     * Sets the value of the scarsMarksTattoos property.
     * 
     */
    public void setScarsMarksTattoos(String value) {
        this.scarsMarksTattoos = value;
    }

    /**
     * Gets the value of the suffix property.
     * 
     */
    @XmlAttribute(name = "Suffix")
    public String getSuffix() {
        return suffix;
    }

    /**
     * Sets the value of the suffix property.
     * 
     */
    public void setSuffix(String value) {
        this.suffix = value;
    }

    /**
     * Gets the value of the type property.
     * 
     */
    @XmlAttribute(name = "Type", required = true)
    public Type getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     */
    public void setType(Type value) {
        this.type = value;
    }

    /**
     * Gets the value of the weight property.
     * 
     */
    @XmlAttribute(name = "Weight")
    public Integer getWeight() {
        return weight;
    }

    /**
     * Sets the value of the weight property.
     * 
     */
    public void setWeight(Integer value) {
        this.weight = value;
    }

    /**
     * Gets the value of the weightMeasurementUnit property.
     * 
     */
	@XmlAttribute(name = "WeightMeasurementUnit")
    public WeightMeasurementUnit getWeightMeasurementUnit() {
        return weightMeasurementUnit;
    }

    /**
     * Sets the value of the weightMeasurementUnit property.
     * 
     */
    public void setWeightMeasurementUnit(WeightMeasurementUnit value) {
        this.weightMeasurementUnit = value;
    }

}
