package com.solnonex.cms;

import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.annotations.xml.XmlAttribute;
import com.solnonex.annotations.xml.XmlElement;
import com.solnonex.annotations.xml.XmlRootElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Base for a litigant's role in a case; the concrete class comes from
 * CMS.getLitigantDetailsClass(). propOrder fixes the order of the child elements when written, and
 * the remaining properties are written as attributes.
 */
@XmlRootElement(name = "LitigantDetails", propOrder = { "actorRelationship", "bmvInfo", "arrestData", "receivable", "payment", "count" })
public abstract class LitigantDetails extends AnnotationValidator {

	private Actor actor = null;
    private List<ActorRelationship> actorRelationship;
    private BMVInfo bmvInfo;
    private ArrestData arrestData;
    private List<Receivable> receivable;
    private List<Payment> payment;
    private List<Count> count;
    // From here down, only the courtId, caseId, actorRelationship, receivable, activeWarrant and
    // count setters call setModified. Setters for the other properties, payment included, store
    // the value without flagging the object.
    private String conviction;
    // Defaults to No so the required Impounded attribute has a value on a new instance; calling
    // setImpounded(null) removes that guarantee.
    private ImpoundFlag impounded = ImpoundFlag.No;
    private String initialCloseDate;
    private String initialOpenDate;
    private ModificationType modificationType;
    private String physicalFileLocation;
    private String recloseDate;
    private String reopenDate;
    private Role role;
    private String roleCode;
    private String roleDescription;
    private Integer roleSequence;
    private String suppressMinutes;
    private Type type;
    // This is a separate Boolean instance rather than Boolean.FALSE, so compare it with equals and
    // never with ==.
    private Boolean activeWarrant = new Boolean(false);
    private String courtId;
    private String caseId;
	
	// Public lookup by example. The instance made by create() exists only to reach the subclass
	// implementation.
	public static Vector<LitigantDetails> getLitigantDetailsVector(LitigantDetails litigantDetails) throws Exception {
		LitigantDetails litigantDetailsImpl = LitigantDetails.create();
		return litigantDetailsImpl.getLitigantDetailsVectorImpl(litigantDetails);
	}
	
    // Protected overload that looks up by actor instead of by example.
    protected static Vector<LitigantDetails> getLitigantDetailsVector(Actor actor) throws Exception {
    	LitigantDetails litigantDetailsImpl = LitigantDetails.create();
    	return litigantDetailsImpl.getLitigantDetailsVectorImpl(actor);
    }
    
    protected abstract Vector<LitigantDetails> getLitigantDetailsVectorImpl(LitigantDetails litigantDetails) throws Exception;
    protected abstract Vector<LitigantDetails> getLitigantDetailsVectorImpl(Actor actor) throws Exception;
    
	public static LitigantDetails create() {
		try {
			// Reflection failures, including a wrong type on the cast, are printed and rethrown
			// unchecked with the cause attached.
			return (LitigantDetails)CMS.getLitigantDetailsClass().newInstance();
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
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

    
    @XmlElement(name = "ActorRelationship", namespace = "http://www.court-schema.example/schema/court_data_transfer_file", required = true)
    public List<ActorRelationship> getActorRelationship() {
    	// Lazily created so the getter never returns null; after setActorRelationship(null), the
    	// next call starts a fresh empty list.
    	if (actorRelationship == null) {
    		actorRelationship = new ArrayList<ActorRelationship>();
    	}
        return actorRelationship;
    }
    
    public void setActorRelationship(List<ActorRelationship> actorRelationship) {
    	this.setModified(true);
        this.actorRelationship = actorRelationship;
    }
    
    // Passing null here makes the next getReceivable call refill the list from
    // Receivable.getReceivableVector().
    public void setReceivable(List<Receivable> receivable) {
    	this.setModified(true);
        this.receivable = receivable;
    }

	@XmlAttribute(name = "ActiveWarrant", required = true)
    @ToStringInclude
    public Boolean getActiveWarrant() {
		return activeWarrant;
	}

	public void setActiveWarrant(Boolean activeWarrant) {
		this.setModified(true);
		this.activeWarrant = activeWarrant;
	}

	public void setCount(List<Count> count) {
		this.setModified(true);
		this.count = count;
	}

	/**
     * Gets the value of the bmvInfo property.
     * 
     * @return
     *     possible object is
     *     {@link BMVInfo }
     *     
     */
    @XmlElement(name = "BMVInfo", namespace = "http://www.court-schema.example/schema/court_data_transfer_file")
    public BMVInfo getBMVInfo() {
        return bmvInfo;
    }

    /**
     * Sets the value of the bmvInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link BMVInfo }
     *     
     */
    public void setBMVInfo(BMVInfo value) {
        this.bmvInfo = value;
    }

    /**
     * Gets the value of the arrestData property.
     * 
     * @return
     *     possible object is
     *     {@link ArrestData }
     *     
     */
    @XmlElement(name = "ArrestData", namespace = "http://www.court-schema.example/schema/court_data_transfer_file")
    public ArrestData getArrestData() {
        return arrestData;
    }

    /**
     * Sets the value of the arrestData property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrestData }
     *     
     */
    public void setArrestData(ArrestData value) {
        this.arrestData = value;
    }

    /**
     * Gets the value of the receivable property.
     * 
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getReceivable().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Receivable }
     * 
     * 
     */
    @XmlElement(name = "Receivable", namespace = "http://www.court-schema.example/schema/court_data_transfer_file", required = true)
    public List<Receivable> getReceivable() {
        // Unlike the other lists, the default comes from Receivable.getReceivableVector() rather
        // than a new empty ArrayList.
        if (receivable == null) {
            receivable = Receivable.getReceivableVector();
        }
        return this.receivable;
    }

    /**
     * Gets the value of the payment property.
     * 
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPayment().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Payment }
     * 
     * 
     */
    @XmlElement(name = "Payment", namespace = "http://www.court-schema.example/schema/court_data_transfer_file", required = true)
    public List<Payment> getPayment() {
        if (payment == null) {
            payment = new ArrayList<Payment>();
        }
        return this.payment;
    }

    public void setPayment(List<Payment> payment) {
		// Unlike the other list setters, this one does not call setModified.
		this.payment = payment;
	}

    /**
     * Gets the value of the count property.
     * 
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCount().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Count }
     * 
     * 
     */
    @XmlElement(name = "Count", namespace = "http://www.court-schema.example/schema/court_data_transfer_file", required = true)
    public List<Count> getCount() {
        if (count == null) {
            count = new ArrayList<Count>();
        }
        return this.count;
    }

    /**
     * Gets the value of the conviction property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    @XmlAttribute(name = "Conviction")
    @ToStringInclude
    public String getConviction() {
        // An unset value reads as "No", so the getter never returns null, and an unset value
        // cannot be told apart from an explicit "No".
        if (conviction == null) {
            return "No";
        } else {
            return conviction;
        }
    }

    /**
     * Sets the value of the conviction property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setConviction(String value) {
        this.conviction = value;
    }

    /**
     * Gets the value of the impounded property.
     * 
     * @return
     *     possible object is
     *     {@link ImpoundFlag }
     *     
     */
    @XmlAttribute(name = "Impounded", required = true)
    @ToStringInclude
    public ImpoundFlag getImpounded() {
        // The field starts at No, so this returns null only after setImpounded(null).
        return impounded;
    }

    /**
     * Sets the value of the impounded property.
     * 
     * @param value
     *     allowed object is
     *     {@link ImpoundFlag }
     *     
     */
    public void setImpounded(ImpoundFlag value) {
        this.impounded = value;
    }

    /**
     * Gets the value of the initialCloseDate property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    @XmlAttribute(name = "InitialCloseDate")
    @ToStringInclude
    public String getInitialCloseDate() {
        return initialCloseDate;
    }

    /**
     * Sets the value of the initialCloseDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInitialCloseDate(String value) {
        this.initialCloseDate = value;
    }

    /**
     * Gets the value of the initialOpenDate property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    @XmlAttribute(name = "InitialOpenDate", required = true)
    @ToStringInclude
    public String getInitialOpenDate() {
        return initialOpenDate;
    }

    /**
     * Sets the value of the initialOpenDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInitialOpenDate(String value) {
        this.initialOpenDate = value;
    }

    /**
     * Gets the value of the modificationType property.
     * 
     * @return
     *     possible object is
     *     {@link ModificationType }
     *     
     */
    @XmlAttribute(name = "ModificationType")
    @ToStringInclude
    public ModificationType getModificationType() {
        // An unset value reads as None, the same as an explicit None, so setModificationType(null)
        // also reads back as None.
        if (modificationType == null) {
            return ModificationType.None;
        } else {
            return modificationType;
        }
    }

    /**
     * Sets the value of the modificationType property.
     * 
     * @param value
     *     allowed object is
     *     {@link ModificationType }
     *     
     */
    public void setModificationType(ModificationType value) {
        this.modificationType = value;
    }

    /**
     * Gets the value of the physicalFileLocation property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    @XmlAttribute(name = "PhysicalFileLocation")
    @ToStringInclude
    public String getPhysicalFileLocation() {
        return physicalFileLocation;
    }

    /**
     * Sets the value of the physicalFileLocation property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPhysicalFileLocation(String value) {
        this.physicalFileLocation = value;
    }

    /**
     * Gets the value of the recloseDate property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    @XmlAttribute(name = "RecloseDate")
    @ToStringInclude
    public String getRecloseDate() {
        return recloseDate;
    }

    /**
     * Sets the value of the recloseDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRecloseDate(String value) {
        this.recloseDate = value;
    }

    /**
     * Gets the value of the reopenDate property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    @XmlAttribute(name = "ReopenDate")
    @ToStringInclude
    public String getReopenDate() {
        return reopenDate;
    }

    /**
     * Sets the value of the reopenDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setReopenDate(String value) {
        this.reopenDate = value;
    }

    /**
     * Gets the value of the role property.
     * 
     * @return
     *     possible object is
     *     {@link Role }
     *     
     */
    @XmlAttribute(name = "Role", required = true)
    @ToStringInclude
    public Role getRole() {
        return role;
    }

    /**
     * Sets the value of the role property.
     * 
     * @param value
     *     allowed object is
     *     {@link Role }
     *     
     */
    public void setRole(Role value) {
        this.role = value;
    }

    /**
     * Gets the value of the roleCode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    @XmlAttribute(name = "RoleCode")
    @ToStringInclude
    public String getRoleCode() {
        // Held apart from role; nothing here keeps roleCode or roleDescription in step with it.
        return roleCode;
    }

    /**
     * Sets the value of the roleCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRoleCode(String value) {
        this.roleCode = value;
    }

    /**
     * Gets the value of the roleDescription property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    @XmlAttribute(name = "RoleDescription")
    @ToStringInclude
    public String getRoleDescription() {
        return roleDescription;
    }

    /**
     * Sets the value of the roleDescription property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRoleDescription(String value) {
        this.roleDescription = value;
    }

    /**
     * Gets the value of the roleSequence property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    @XmlAttribute(name = "RoleSequence")
    @ToStringInclude
    public Integer getRoleSequence() {
        return roleSequence;
    }

    /**
     * Sets the value of the roleSequence property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setRoleSequence(Integer value) {
        this.roleSequence = value;
    }

    /**
     * Gets the value of the suppressMinutes property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    @XmlAttribute(name = "SuppressMinutes")
    @ToStringInclude
    public String getSuppressMinutes() {
        return suppressMinutes;
    }

    /**
     * Sets the value of the suppressMinutes property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSuppressMinutes(String value) {
        this.suppressMinutes = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link Type }
     *     
     */
    @XmlAttribute(name = "Type", required = true)
    @ToStringInclude
    public Type getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link Type }
     *     
     */
    public void setType(Type value) {
        this.type = value;
    }

    // Sealed is a third state, so code that treats impounded as a yes/no flag must handle it as
    // well.
    public static enum ImpoundFlag {

        Yes,
        No,
        Sealed
    }

    public static enum ConvictionFlag {

        Yes,
        No
    }

    public static enum SuppressMinutesFlag {

        Yes,
        No
    }

    // None is what getModificationType reports when no value was set.
    public static enum ModificationType {

        None,
        Insert,
        Update,
        Delete
    }

    public static enum Role {

        PlaintiffOrPetitioner,
        DefendantOrRespondent,
        CounterClaimant,
        CounterPlaintiffOrPetitioner,
        CounterDefendantOrRespondent,
        ThirdPartyLitigant,
        ThirdPartyPlaintiff,
        ThirdPartyDefendant,
        IntervenerPlaintiff,
        IntervenerDefendant,
        Decedent,
        Minor,
        Ward,
        AdoptiveChild,
        AdoptiveParent,
        BiologicalParent,
        Executor,
        Guardian,
        OtherParticipant

    }

    // Person or Entity. This is distinct from Identity.Type, which has the same simple name in
    // this package, so code that uses both must qualify the name.
    public static enum Type {

        Person,
        Entity

    }

	public String getFormattedId() {
		// Always null at this level, so callers must cope with a missing formatted id.
		return null;
	}

}
