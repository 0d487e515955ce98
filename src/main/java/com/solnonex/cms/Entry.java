/*
 * Abstract XML-mapped docket entry whose concrete class is chosen at run time through
 * CMS.getEntryClass(). The static getEntryVector creates a throwaway instance of that class and
 * delegates to its getEntryVectorImpl to load the entries of a Case. Each entry loads its own
 * EntryActor list on first request through the matching EntryActor factory. The date is kept as a
 * java.util.Date and exposed to XML as a string through ScreenConstants.defaultDateFormat.
 */
package com.solnonex.cms;

import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.annotations.xml.XmlAttribute;
import com.solnonex.annotations.xml.XmlElement;
import com.solnonex.annotations.xml.XmlRootElement;
import com.solnonex.components.ScreenConstants;

import java.text.ParseException;
import java.util.Date;
import java.util.List;
import java.util.Vector;

@XmlRootElement(name = "Entry", propOrder = { "entryActor"})
public abstract class Entry extends AnnotationValidator {

	// Static entry point for loading entries: the instance made by create() is used only to reach
	// the subclass implementation, so its own fields stay unset.
	protected static Vector<Entry> getEntryVector(Case c) throws Exception {
		return create().getEntryVectorImpl(c);
	}
	
	// Implemented by the configured subclass to return the entries belonging to the given case;
	// any exception it throws reaches the caller of getEntryVector.
	protected abstract Vector<Entry> getEntryVectorImpl(Case c) throws Exception;
	
	protected Entry() {
	}
	
	// Reflection needs the configured class to be a non-abstract Entry subclass with an accessible
	// no-argument constructor. A failure in instantiation or in the cast is printed and rethrown
	// unchecked, wrapped in RuntimeException.
	public static Entry create() {
		try {
			return (Entry) CMS.getEntryClass().newInstance();
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}	
	}
	
    private List<EntryActor> entryActor;
    @XmlElement(name = "EntryActor", namespace = "http://www.solnonex.com/schema/court_data_transfer_file", required=true)
    public List<EntryActor> getEntryActor() throws Exception {
        // Loaded on first call and cached afterwards. If the load throws or returns null, the
        // field stays null and the next call tries again; setEntryActor can preset the list so no
        // load happens.
        if (entryActor == null) {
            entryActor = EntryActor.getEntryActorVector(this);
        }
        return entryActor;
    }
	public void setEntryActor(List<EntryActor> entryActor) {
		this.entryActor = entryActor;
	}

	private String code;
    @XmlAttribute(name = "Code")
    public String getCode() {
        return code;
    }
    public void setCode(String value) {
        code = value;
    }
    
    private Date date;
    public Date getDate() {
        return date;
    }
    public void setDate(Date value) {
        date = value;
    }

    // This getter is the XML Date attribute, while getDate carries no annotation; an entry with no
    // date yields null here rather than a formatted string.
    @XmlAttribute(name = "Date", required=true)
    public String getFormattedDate() {
        if (date != null) {
            return ScreenConstants.defaultDateFormat.format(date);
        } else {
            return null;
        }
    }
    public void setFormattedDate(String value) throws ParseException {
        // Text that defaultDateFormat cannot parse throws ParseException and leaves the previous
        // date in place.
        date = ScreenConstants.defaultDateFormat.parse(value); 
    }

    private String description;
    @XmlAttribute(name = "Description")
    public String getDescription() {
        return description;
    }
    public void setDescription(String value) {
        description = value;
    }

    private String hardCopyEntryBook;
    @XmlAttribute(name = "HardCopyEntryBook")
    public String getHardCopyEntryBook() {
        return hardCopyEntryBook;
    }
    public void setHardCopyEntryBook(String value) {
        hardCopyEntryBook = value;
    }

    private String hardCopyEntryDate;
    @XmlAttribute(name = "HardCopyEntryDate")
    public String getHardCopyEntryDate() {
        return hardCopyEntryDate;
    }
    public void setHardCopyEntryDate(String value) {
        hardCopyEntryDate = value;
    }

    private String hardCopyEntryFlag;
    @XmlAttribute(name = "HardCopyEntryFlag")
    public String getHardCopyEntryFlag() {
        return hardCopyEntryFlag;
    }
    public void setHardCopyEntryFlag(String value) {
        hardCopyEntryFlag = value;
    }

    private String hardCopyEntryPage;
    @XmlAttribute(name = "HardCopyEntryPage")
    public String getHardCopyEntryPage() {
        return hardCopyEntryPage;
    }
    public void setHardCopyEntryPage(String value) {
        hardCopyEntryPage = value;
    }

    private String hardCopyPhysicalLocation;
    @XmlAttribute(name = "HardCopyPhysicalLocation")
    public String getHardCopyPhysicalLocation() {
        return hardCopyPhysicalLocation;
    }
    public void setHardCopyPhysicalLocation(String value) {
        hardCopyPhysicalLocation = value;
    }

    private String id;
    @XmlAttribute(name = "ID", required=true)
    public String getID() {
        return id;
    }
    public void setID(String value) {
        id = value;
    }

    private String modificationType;
    @XmlAttribute(name = "ModificationType")
    public String getModificationType() {
    	// A null modification type reads as "None", and setModificationType(null) restores that
    	// default.
    	if (modificationType == null)
    		return "None";    		
        return modificationType;
    }
    public void setModificationType(String value) {
        modificationType = value;
    }
    
    private String noticeSentFlag;
    @XmlAttribute(name = "NoticeSentFlag")
    public String getNoticeSentFlag() {
        return noticeSentFlag;
    }
    public void setNoticeSentFlag(String value) {
        noticeSentFlag = value;
    }

    private String number;
    @XmlAttribute(name = "Number", required=true)
    public String getNumber() {
        return number;
    }
    public void setNumber(String value) {
        number = value;
    }

    private String orderOnFileFlag;
    @XmlAttribute(name = "OrderOnFileFlag")
    public String getOrderOnFileFlag() {
        return orderOnFileFlag;
    }
    public void setOrderOnFileFlag(String value) {
        orderOnFileFlag = value;
    }

    private String text;
    @XmlAttribute(name = "Text", required=true)
    public String getText() {
        return text;
    }
    public void setText(String value) {
        text = value;
    }
    
    // Has no XML annotation, unlike the other fields, and is set only through setCaseId.
    private String caseId;

	public String getCaseId() {
		return caseId;
	}
	public void setCaseId(String caseId) {
		this.caseId = caseId;
	}
}
