/*
 * Represents a court case that is read and written as the XML element "Case", with Actor,
 * Complaint, Entry and Event child elements in that order and the remaining fields as attributes.
 * Instances come from create(), which builds whatever concrete class CMS.getCaseClass() names, so
 * the subclass decides how related cases are found through getCaseVectorImpl. The actor and entry
 * lists are fetched once, on first read, by lookups keyed on this case. Complaint and event start
 * as empty lists. LastUpdateDate is kept as a Date but is exchanged as text in
 * ScreenConstants.defaultDateFormat.
 */
package com.solnonex.cms;

import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.annotations.xml.XmlAttribute;
import com.solnonex.annotations.xml.XmlElement;
import com.solnonex.annotations.xml.XmlRootElement;
import com.solnonex.components.ScreenConstants;

import java.math.BigInteger;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

@XmlRootElement(name = "Case", propOrder = {
		"actor",
		"complaint",
		"entry",
		"event"
})
abstract public class Case extends AnnotationValidator {
	// CaseTitle concatenates these constant names into table names, so renaming a constant changes
	// which table is queried.
	public enum Category {
		Civil,
		Criminal,
		Other
	}
	
	// A throwaway instance from create() supplies the lookup, so the result depends on the
	// configured subclass and not on parmCase's own class.
	static public Vector<Case> getCaseVector(Case parmCase) throws Exception {
		return Case.create().getCaseVectorImpl(parmCase);
	}
	
	abstract protected Vector<Case> getCaseVectorImpl(Case parmCase) throws Exception;

	
	protected Case() {
	}
	
	// Any reflection failure is printed and rethrown as an unchecked RuntimeException, so callers
	// need not declare it. This includes a missing accessible no-argument constructor or a
	// configured class that is not a Case.
	static public Case create() {
		try {
			return (Case) CMS.getCaseClass().newInstance();
		} catch(Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}
	
	@XmlElement(name = "Actor", namespace = "http://www.solnonex.com/schema/court_data_transfer_file", required = true)
	public List<Actor> getActor() throws Exception {
		// The actor list is fetched once and cached, so later edits to the returned list persist.
		// If the lookup throws, the field stays null and the next call retries. Setting it to null
		// forces a reload on the next read.
		if (actor == null) {
			actor = Actor.getActorVector(this);
		}
		
		return actor;
	}
        public void setActor(List<Actor> value) { this.actor = value;}

    @XmlElement(name = "Complaint", namespace = "http://www.solnonex.com/schema/court_data_transfer_file", required = true)
	public List<Complaint> getComplaint() {
		// This getter never returns null: an empty list is created and stored, so callers can add
		// complaints straight to it.
		if (complaint == null) {
			complaint = new ArrayList<Complaint>();
		}
		return complaint;
	}
        // Unlike setActor, these three setters also flag the case as modified through
        // setModified(true).
        public void setComplaint(List<Complaint> value) { setModified(true); this.complaint = value;}
        public void setEntry(List<Entry> value) { setModified(true);this.entry = value;}
        public void setEvent(List<Event> value) { setModified(true);this.event = value; }

    @XmlElement(name = "Entry", namespace = "http://www.solnonex.com/schema/court_data_transfer_file", required = true)
	public List<Entry> getEntry() throws Exception {
		// The entry list uses the same load-once caching as getActor, through
		// Entry.getEntryVector(this).
		if (entry == null) {
			entry = Entry.getEntryVector(this);
		}
		
		return entry;
	}
 
	
	@XmlElement(name = "Event", namespace = "http://www.solnonex.com/schema/court_data_transfer_file", required = true)
	public List<Event> getEvent() {
		if (event == null) {
			event = new ArrayList<Event>();
		}
		return event;
	}
	
	@XmlAttribute(name = "Action")
	public String getAction() {
		// An unset or null action reads as "Replace", so setAction(null) restores that default.
		if(action == null) { return "Replace"; } else { return action; }					} public void setAction(String value) { this.action = value; }
	@XmlAttribute(name = "Category", required = true)
	public Category getCategory() {
		return category;																	}
	public void setCategory(Category value) { this.category = value; }
	public Date getLastUpdateDate() { return lastUpdateDate; }
	public void setLastUpdateDate(Date parm) { lastUpdateDate = parm; }
	// The date is parsed with the shared default format. Malformed text throws ParseException
	// before the assignment, leaving the previous date unchanged.
	@XmlAttribute(name="LastUpdateDate", required = true)
	public void setFormattedLastUpdateDate(String formattedDate) throws ParseException {
		lastUpdateDate = ScreenConstants.defaultDateFormat.parse(formattedDate);
	}
	
	// This returns null rather than an empty string when no date is set, so nothing is formatted
	// for a missing value.
	public String getFormattedLastUpdateDate() {
		if(lastUpdateDate != null) {
			return ScreenConstants.defaultDateFormat.format(lastUpdateDate);
		}
		
		return null;		
	}

	@XmlAttribute(name = "ModificationType")
	public String getModificationType() {
		// An unset modification type reads as "None".
		if(modificationType == null) { return "None"; } else { return modificationType; }	}
	public void setModificationType(String value) { this.modificationType = value; }

	@XmlAttribute(name = "Number")
	public String getNumber() {
		return number;																		}
	public void setNumber(String value) { System.out.println("Case.setNumber()"+ value);  this.number = value; }
	

	@XmlAttribute(name = "Sequence")
	public BigInteger getSequence() {
		return sequence;																	}
	public void setSequence(BigInteger value) { this.sequence = value; }

	@XmlAttribute(name = "SubtypeCode")
	public String getSubtypeCode() {
		return subtypeCode;																	}
	public void setSubtypeCode(String value) { this.subtypeCode = value; }

	@XmlAttribute(name = "Title")
	public String getTitle() {
        if(title == null) {}
		return title;																		}
	public void setTitle(String value) { this.title = value; }

	@XmlAttribute(name = "TypeCode", required = true)
	public String getTypeCode() {
		return typeCode;																	}
	public void setTypeCode(String value) { this.typeCode = value; }

	@XmlAttribute(name = "TypeSubtypeText", required = true)
	public String getTypeSubtypeText() {
		return typeSubtypeText;																}
	public void setTypeSubtypeText(String value) { this.typeSubtypeText = value; }

	@XmlAttribute(name = "XID")
	public String getXID() {
		return xid;																			}
	public void setXID(String value) { this.xid = value; }

	@XmlAttribute(name = "Year")
	public BigInteger getYear() {
		return year;																		}
	public void setYear(BigInteger value) { this.year = value; }

	
	// The actor and entry lists stay null until first read or set. Their getters treat null as
	// "not loaded yet".
	private List<Actor> actor;
	private List<Complaint> complaint;
	private List<Entry> entry;
	private List<Event> event;
	private String action;
	private Category category;
	private Date lastUpdateDate;
	private String modificationType;
	private String number;
	private BigInteger sequence;
	private String subtypeCode;
	private String title;
	private String typeCode;
	private String typeSubtypeText;
	private String xid;
	private BigInteger year;
}
