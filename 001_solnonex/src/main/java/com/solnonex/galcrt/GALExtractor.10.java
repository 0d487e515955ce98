package com.solnonex.galcrt;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.List;

import org.jdom.Attribute;
import org.jdom.Element;

/**
 * Builds JDOM elements from table rows and keeps them in the elements table under a key made of
 * the element name plus the joined IDs. Each add method catches every exception, logs it, and
 * keeps whatever it had already attached before the failure.
 */
public class GALExtractor {

    /**
     * Stored as text through toString() in the DispositionState attribute; addAuxciv always sets
     * OTHER.
     */
    public enum DispositionStateEnum
    {
        NONE,
        OTHER,
        INTERIM
    }

    /**
     * Maps disposition code to description; addAuxciv writes "<code> - UNKNOWN" when the code is
     * missing here.
     */
    @SuppressWarnings("rawtypes")
	Hashtable arydsv = new Hashtable();
	
	@SuppressWarnings("rawtypes")
	Hashtable elements = null;
	
	String court_ori = null;
	
	/**
	 * Child order passed to insertElement for LitigantDetails and Case children.
	 */
	static final String[] litigant_order = {"ActorRelationship", "BMVInfo", "ArrestData", "Receivables", "Payment", "Restitution", "RegisterEntry", "Count", "Will"};
	static final String[] case_order = {"Actor", "Complaint", "Entry", "Event", "Document", "Note", "Submission", "Support"};	

	@SuppressWarnings("rawtypes")
	private Hashtable relatedActorsHashtable;
	
	/**
	 * Keyed by the AUXDST string; an unmapped key gives the Type text "null" through the + ""
	 * concatenation.
	 */
	@SuppressWarnings("rawtypes")
	private Hashtable arydtpciv = new Hashtable();

	/**
	 * Create civil complaint, count, disposition, and finding elements
	 * 
	 * @param result_set
	 *            row from aux table
	 */
	@SuppressWarnings("unchecked")
	public void addAuxciv(ResultSet result_set) {		

		try {
			
			// IDs are joined without separators, e.g. "2019" + "CV" + "123" gives case
			// "2019CV123". The actor adds litigant type and number, e.g. "2019CV123" + "P" + "1".
			String case_id = result_set.getObject("AUXYER").toString().trim() + "" + result_set.getObject("AUXTYP").toString().trim() + "" + result_set.getObject("AUXSEQ").toString().trim();
			String actor_id = case_id + result_set.getObject("AUXLTP").toString().trim() + "" + result_set.getObject("AUXLIT").toString().trim();
			String complaint_number = result_set.getObject("AUXCMP").toString().trim();
			
			// build complaint
			Element complaint = getElement("Complaint" + case_id + "" + complaint_number);
			
			// A complaint is created only for the first row with this case and number. Later rows
			// reuse it, so Number and the initial Type come from that first row.
			if (complaint == null)
			{
				complaint = new Element("Complaint");
				putElement("Complaint" + case_id + "" + complaint_number, complaint);
				insertElement(case_order, getElement("Case"), complaint);
			
				complaint.setAttribute(new Attribute("Number", complaint_number));
				
				String amends_complaint_number = result_set.getObject("AUXAMC").toString().trim();
				// Type "2" carries the amended complaint number after a colon, e.g. "<type>:1".
				if (result_set.getObject("AUXCMT").toString().equals("2"))
					complaint.setAttribute(new Attribute("Type", getCivComplaintType(result_set.getObject("AUXCMT").toString()) + ":" + amends_complaint_number));
				else complaint.setAttribute(new Attribute("Type", getCivComplaintType(result_set.getObject("AUXCMT").toString())));				
			}

			// Ensure that the complaint num/type is consistently defined.
			Element complaintToAmendElement = getElement("Complaint" + case_id + "" + complaint_number);
			// Recomputes the type this row implies. If any row disagrees with the stored Type, it
			// becomes "Unknown" and later rows no longer match it.
			String complaint_type_text = new String();

			String amends_complaint_number = result_set.getObject("AUXAMC").toString().trim();
			if (result_set.getObject("AUXCMT").toString().equals("2"))
				complaint_type_text = getCivComplaintType(result_set.getObject("AUXCMT").toString()) + ":" + amends_complaint_number;
			else complaint_type_text = getCivComplaintType(result_set.getObject("AUXCMT").toString());				
			if (complaintToAmendElement.getAttribute("Type").getValue().trim().equals(complaint_type_text) == false)
			{
				complaintToAmendElement.setAttribute(new Attribute("Type", "Unknown"));
			}	
			
			// build civil count
			String count_number = result_set.getObject("AUXCNT").toString().trim();			
			// A count is created once per case, complaint and count number, and later rows reuse
			// it. It is appended in row order, not through insertElement.
			Element civil_count = getElement("CivilCount" + case_id + "" + complaint_number + "" + count_number);
			if (civil_count == null)
			{
				civil_count = new Element("CivilCount");
				complaint.addContent(civil_count);
				civil_count.setAttribute(new Attribute("Number", count_number));
				
				// save children in elements
				putElement("CivilCount" + case_id + "" + complaint_number + "" + count_number, civil_count);
			}
			
			// build civil disposition
			String civil_disposition_number = result_set.getObject("AUXDSN").toString().trim();
			// A new disposition is made for every row with no duplicate check, so repeated rows
			// give repeated dispositions.
			Element civil_disposition = new Element("CivilDisposition");
			setUDT(result_set.getObject("AUXUDT").toString().trim(), result_set.getObject("AUXUSR").toString().trim(), "AUXCIV", civil_disposition);
			
			// set litigant disposition status
			getElement("LitigantDetails" + actor_id).setAttribute("DispositionState", DispositionStateEnum.OTHER.toString());

			civil_disposition.setAttribute(new Attribute("Number", civil_disposition_number));
			String auxdsp = result_set.getObject("AUXDSP").toString().trim(); //AUXDSP = AUX Disposition Code
			civil_disposition.setAttribute(new Attribute("Code", auxdsp));
			String civilDispositionCodeDescription = (String)arydsv.get(auxdsp); 
			if (civilDispositionCodeDescription != null){
				civil_disposition.setAttribute(new Attribute("Description", civilDispositionCodeDescription));				 
				civil_disposition.setAttribute(new Attribute("Text", auxdsp + " - " + civilDispositionCodeDescription));				
			}
			else 
				civil_disposition.setAttribute(new Attribute("Text", auxdsp + " - UNKNOWN"));
			civil_disposition.setAttribute(new Attribute("Type", this.arydtpciv.get(result_set.getString("AUXDST")) + ""));
			civil_disposition.setAttribute(new Attribute("Date", formatDate(result_set.getObject("AUXCDT").toString().trim(), "CivilDispositionDate")));
			
			String satisfied = result_set.getObject("AUXSDT").toString().trim();
			// "0" means no satisfaction date. Satisfied is "Yes" only when a date exists and is
			// otherwise "Unknown", never "No".
			if (!satisfied.equals("0"))
			{
				satisfied = "Yes";
				civil_disposition.setAttribute(new Attribute("SatisfactionDate", formatDate(result_set.getObject("AUXSDT").toString().trim(), "SatisfactionDate")));
			}
			else
				satisfied = "Unknown";
				
			String recordedDate = result_set.getObject("AUXMDT").toString().trim(); 
			if (!recordedDate.equals("0"))
				civil_disposition.setAttribute(new Attribute("RecordedDate", formatDate(recordedDate, "RecordedDate")));
			
			civil_disposition.setAttribute(new Attribute("Satisfied", satisfied));
			
			// Findings and remedies added after this line still show up, because the disposition
			// is attached by reference.
			civil_count.addContent(civil_disposition);

			// build finding
			civil_disposition.addContent(new Element("Finding")
				.setAttribute(new Attribute("Text", "FOR")) // TODO is this correct?
				.setAttribute(new Attribute("ActorID", court_ori + "L" + actor_id)));
			
			// actor_id is reused here for the opposing litigant (AUXTTP/AUXTLT). An AGAINST
			// finding is added only when AUXTTP is not blank.
			actor_id = result_set.getObject("AUXYER").toString().trim() + "" + result_set.getObject("AUXTYP").toString().trim() + "" + result_set.getObject("AUXSEQ").toString().trim() + "" + result_set.getObject("AUXTTP").toString().trim() + "" + result_set.getObject("AUXTLT").toString().trim();
			
			if (!result_set.getObject("AUXTTP").toString().trim().equals(""))
			{
				// build finding
				civil_disposition.addContent(new Element("Finding")
					.setAttribute(new Attribute("Text", "AGAINST")) 
					.setAttribute(new Attribute("ActorID", court_ori + "L" + actor_id)));
			}
			
			// build remedies
			String judgment = result_set.getObject("AUXJDG").toString().trim();
			// Amounts are compared as text with "0.00", so a zero written any other way still
			// produces a remedy. Each kind keeps a fixed Number from 1 to 4, so skipped kinds
			// leave gaps.
			if (!judgment.equals("0.00"))
			{
				// build remedy
				Element remedy = new Element("Remedy");
				civil_disposition.addContent(remedy);
				remedy.setAttribute(new Attribute("Number", "1"));
				remedy.setAttribute(new Attribute("Text", "Judgment"));
				remedy.setAttribute(new Attribute("Amount", judgment));
			}
			
			String court_costs = result_set.getObject("AUXCST").toString();
			if (!court_costs.equals("0.00"))
			{
				// build remedy
				Element remedy = new Element("Remedy");
				civil_disposition.addContent(remedy);
				remedy.setAttribute(new Attribute("Number", "2"));
				remedy.setAttribute(new Attribute("Text", "CourtCosts"));
				remedy.setAttribute(new Attribute("Amount", court_costs));
			}
			
			String atty_costs = result_set.getObject("AUXATY").toString();
			if (!atty_costs.equals("0.00"))
			{
				// build remedy
				Element remedy = new Element("Remedy");
				civil_disposition.addContent(remedy);
				remedy.setAttribute(new Attribute("Number", "3"));
				remedy.setAttribute(new Attribute("Text", "AttorneysFee"));
				remedy.setAttribute(new Attribute("Amount", atty_costs));
			}
			
			String misc_costs = result_set.getObject("AUXMSC").toString();
			if (!misc_costs.equals("0.00"))
			{
				// build remedy
				Element remedy = new Element("Remedy");
				civil_disposition.addContent(remedy);
				remedy.setAttribute(new Attribute("Number", "4"));
				remedy.setAttribute(new Attribute("Text", "Misc Costs"));
				remedy.setAttribute(new Attribute("Amount", misc_costs));
			}
		}
		catch(Exception ex){
			logError(ex);
			ex.printStackTrace();
			}		
	}
	
	/**
	 * Create identity alias elements
	 * 
	 * @param result_set
	 *            row from ALSDTA table
	 */
	public void addAlsdta(ResultSet result_set) {		

		try {			
			String actor_id = result_set.getObject("ALSYER").toString().trim() + "" + result_set.getObject("ALSTYP").toString().trim() + "" + result_set.getObject("ALSSEQ").toString().trim() + "" + result_set.getObject("ALSLTP").toString().trim() + "" + result_set.getObject("ALSLIT").toString().trim();
			// Skips aliases for an expunged primary identity, whose key ends in "I0". If that
			// identity is absent, this throws and the row is dropped.
			if (getElement("Identity" + actor_id + "I0").getText().equalsIgnoreCase("EXPUNGED"))
				return;	
			
			// populate identity			
			Element actor = getElement("Actor" + actor_id);
			String alsnam = result_set.getObject("ALSNAM").toString().trim();
			String alsnum = result_set.getObject("ALSNUM").toString().trim();
			
			Element identity = new Element("Identity")
				.setAttribute(new Attribute("FullName", alsnam));
				identity.setAttribute(new Attribute("ID", "I" + alsnum));
				identity.setAttribute("Type", "Alias");
				// Puts the alias before the actor's last child. An actor with no children gives
				// index -1, which throws, and the row is dropped.
				actor.getChildren().add(actor.getChildren().size() - 1, identity);
		}
		catch(Exception ex){
			logError(ex);
			ex.printStackTrace();
			}				
	}
	
	/**
	 * Create attorney entries
	 * 
	 * @param result_set
	 *            row from atydta table
	 */
	@SuppressWarnings({"rawtypes", "unchecked"})
	public void addAtydta(ResultSet result_set, String category) {

		try {
			String actor_id = result_set.getObject("ATYYER").toString().trim() + "" + result_set.getObject("ATYTYP").toString().trim() + "" + result_set.getObject("ATYSEQ").toString().trim() + "" + result_set.getObject("ATYLTP").toString().trim() + "" + result_set.getObject("ATYLIT").toString().trim();			
			Element litigantDetailsElement = getElement("LitigantDetails" + actor_id);			
			String atr = result_set.getObject("ATYRGS").toString().trim();
			// "0" means no attorney for this litigant.
			if (!atr.equals("0"))
			{
				Element relationship = null;
				if (category.equals("Criminal"))
					relationship = new Element("ActorRelationship")
						.setAttribute("RelatedActorID", court_ori + "A" + atr)					
						.setAttribute("Type", "DefenseAttorney");
				else
					relationship = new Element("ActorRelationship")
					.setAttribute("RelatedActorID", court_ori + "A" + atr)					
					.setAttribute("Type", "Attorney");
				// The relationship is added only once per RelatedActorID, but the attendee entry
				// below is put every time and replaces the earlier one.
				List children = litigantDetailsElement.getChildren("ActorRelationship");
				boolean member = false;
				for (int current_child = 0; current_child < children.size(); current_child++)
				{
					if (((org.jdom.Element)children.get(current_child)).getAttribute("RelatedActorID").getValue().equals(relationship.getAttribute("RelatedActorID").getValue()) == true)
						member = true;					
				}
				if (member == false)
					insertElement(litigant_order, litigantDetailsElement, relationship);
				
				// The RelatedActorsVector table for this actor must already exist. Otherwise this
				// throws after the relationship has been inserted.
				Hashtable related_actors_hash = (Hashtable)elements.get("RelatedActorsVector" + actor_id);
				related_actors_hash.put(court_ori + "A" + atr, new Element("AttendeeActor").setAttribute("ActorID", court_ori + "A" + atr));
				Element relatedActor = getAttorney(atr, null);
				// Only attorneys that getAttorney finds are recorded.
				if (relatedActor != null)
				{
					this.relatedActorsHashtable.put(court_ori + "A" + atr, relatedActor);
				}
			}
		}
		catch(Exception ex){
			logError(ex);
			ex.printStackTrace();
			}		
	} 	
	
	public void addComent(ResultSet result_set){
	}
	
	/**
	 * Create litigant details element and will entry
	 * 
	 * @param result_set
	 *            row from TESTAT table
	 */
	public void addTestat(ResultSet result_set) {
		try {			
		
			String actor_id = result_set.getObject("TESYER").toString().trim() + "" + result_set.getObject("TESTYP").toString().trim() + "" + result_set.getObject("TESSEQ").toString().trim() + "" + result_set.getObject("TESLTP").toString().trim() + "" + result_set.getObject("TESLIT").toString().trim();

			// build will entry
			Element testatElement = new Element("Will");

			String testor = result_set.getObject("TESTOR").toString().trim(); //TESTOR TestorName
			String tesdecdat = result_set.getObject("TESDECDAT").toString().trim(); //TESDECDAT = will deceased date
			String tesdep = result_set.getObject("TESDEP").toString().trim(); //DEPOSITOR NAME
			String tesddt = result_set.getObject("TESDDT").toString().trim(); // DEPOSITOR DATE
			String tesdepusr = result_set.getObject("TESDEPUSR").toString().trim(); // DEPOSITOR USER
			String teswth = result_set.getObject("TESWTH").toString().trim(); // WITHDRAWER
			String teswdt = result_set.getObject("TESWDT").toString().trim(); // WITHDRAWER DATE
			String tescod = result_set.getObject("TESCOD").toString().trim(); // CODICIL
			String tesudt = result_set.getObject("TESUDT").toString().trim();
			String tesusr = result_set.getObject("TESUSR").toString().trim();
			
			// Blank text and "0" dates are left out. Codicil defaults to "N" when blank.
			if (!testor.equals(""))
				testatElement.setAttribute("Testator", testor);
			if (!tesdecdat.equals("0"))
				testatElement.setAttribute("DeceasedDate", formatDate(tesdecdat, "DeceasedDate"));
			if (!tesdep.equals(""))
				testatElement.setAttribute("Depositor", tesdep);
			if (!tesddt.equals("0"))
				testatElement.setAttribute("DepositDate", formatDate(tesddt, "DepositDate"));
			if (!tesdepusr.equals(""))
				testatElement.setAttribute("DepositUser", tesdepusr);
			if (!teswth.equals(""))
				testatElement.setAttribute("Withdrawer", teswth);					
			if (!teswdt.equals("0"))
				testatElement.setAttribute("WithdrawDate", formatDate(teswdt, "WithdrawDate"));
			if (!tescod.equals(""))
				testatElement.setAttribute("Codicil", tescod);
			else
				testatElement.setAttribute("Codicil", "N");
			
			setUDT(tesudt, tesusr, "TESTAT", testatElement);
			
			insertElement(litigant_order, getElement("LitigantDetails" + actor_id), testatElement);		
		} 
		
		catch (Exception ex) {
			logError(ex);
			ex.printStackTrace();
		}				
	}		
			
	/**
	 * Create Address, AddressLine, Phone, and Email elements
	 * 
	 * @param result_set
	 *            row from LTGADR table
	 */
	public void addLtgadr(ResultSet result_set) {		

		try {	
			
			String actor_id = result_set.getObject("LTGYER").toString().trim() + "" + result_set.getObject("LTGTYP").toString().trim() + "" + result_set.getObject("LTGSEQ").toString().trim() + "" + result_set.getObject("LTGLTP").toString().trim() + "" + result_set.getObject("LTGLIT").toString().trim();
			Element addressElement = new Element("Address").setAttribute("ID", "1");
			setUDT(result_set.getObject("LTGUDT").toString().trim(), result_set.getObject("LTGUSR").toString().trim(), "LTGADR", addressElement);			
			String ltgst1 = result_set.getObject("LTGST1").toString().trim();
			String ltgst2 = result_set.getObject("LTGST2").toString().trim();
			String ltgcty = result_set.getObject("LTGCTY").toString().trim();
			String ltgsta = result_set.getObject("LTGSTA").toString().trim();
			// A blank or non-numeric zip throws here, before anything is inserted, so the row adds
			// no address, phone or email.
			int ltgzip = Integer.parseInt(result_set.getObject("LTGZIP").toString().trim());
			String ltgctr = result_set.getObject("LTGCTR").toString().trim();
			String ltgizp = result_set.getObject("LTGIZP").toString().trim();	 // international zip
			if (!ltgcty.equals(""))
				addressElement.setAttribute("City", ltgcty);
			if (!ltgsta.equals(""))
				addressElement.setAttribute("State", ltgsta);
			// A positive zip is zero-padded to nine digits, e.g. 43215 becomes "000043215".
			// Otherwise the international zip is used if it is not blank.
			if (ltgzip > 0) {
				addressElement.setAttribute("PostalCode",
						String.format("%09d", ltgzip));
			} else if (ltgizp != null && !ltgizp.trim().equals("")) {
				addressElement.setAttribute("PostalCode", ltgizp);
			}
			if (!ltgctr.equals(""))
				addressElement.setAttribute("Country", ltgctr);
			
			// if there are any address attributes
			if (addressElement.getAttributes().size() != 0) 
			{
				addressElement.setAttribute("Type", "Unknown"); // TODO: Logic for address type.
				insertElement(identity_order, getElement("Identity" + actor_id + "I0"), addressElement);							
			}
			
			// Address lines added after insertion still appear, because the element is attached by
			// reference.
			if (!ltgst1.equals(""))
				addressElement.addContent(new Element("AddressLine").setAttribute("Line", ltgst1).setAttribute("Number", "1"));
			if (!ltgst2.equals(""))
				addressElement.addContent(new Element("AddressLine").setAttribute("Line", ltgst2).setAttribute("Number", "2"));
					
			// build phone
			String ltgphn = result_set.getObject("LTGPHN").toString().trim();
			// "0" means no number. The main phone is typed "Unknown" and the cell phone "Cell".
			if (!ltgphn.equals("0"))
			{
				Element phone = new Element("Phone")
					.setAttribute("Number", ltgphn)
					.setAttribute("Type", "Unknown"); // TODO: Logic for phone type.
				insertElement(identity_order, getElement("Identity" + actor_id + "I0"), phone);
			}
		
			String ltgcel = result_set.getObject("LTGCEL").toString().trim();
			if (!ltgcel.equals("0"))
			{
				Element phone = new Element("Phone").setAttribute("Number", ltgcel).setAttribute("Type", "Cell");
				insertElement(identity_order, getElement("Identity" + actor_id + "I0"), phone);
			}
			
			// build email			
			String ltgeml = result_set.getObject("LTGEML").toString().trim().toLowerCase();
			if (!ltgeml.equals(""))
			{
				Element email = new Element("Email")
					.setAttribute("Address", ltgeml)
					.setAttribute("Type", "Unknown");// TODO: Logic for Email type.
				insertElement(identity_order, getElement("Identity" + actor_id + "I0"), email);
			}
		}
		catch(Exception ex){
			logError(ex);
			ex.printStackTrace();
			}		
	}			
	
	
	/**
	 * Create the ePay details element for a card payment and attach it to its
	 * payment element, if that payment element exists.
	 * 
	 * @param result_set
	 *            row from the card payment table
	 * @return the EPayDetails element
	 */
	public Element addPaymntcrd(ResultSet result_set){
		Element ePayDetailsElement = null;

		try {			
			String actor_id = result_set.getObject("CRDYER").toString().trim() + "" + result_set.getObject("CRDTYP").toString().trim() + "" + result_set.getObject("CRDSEQ").toString().trim() + "" + result_set.getObject("CRDLTP").toString().trim() + "" + result_set.getObject("CRDLIT").toString().trim();
			// build epay details	
			ePayDetailsElement = new Element("EPayDetails");
			
			// Payment key is actor ID + "P" + payment number. If that payment is absent, the
			// details are still built and returned unattached.
			Element paymentElement = getElement(actor_id + "P" + result_set.getObject("CRDNUM").toString().trim());
			if (paymentElement != null)
				paymentElement.addContent(ePayDetailsElement);
			
			ePayDetailsElement.setAttribute("CardType", result_set.getObject("CRDTYPCOD").toString().trim());			
			ePayDetailsElement.setAttribute("AuthID", result_set.getObject("CRDAUTID").toString().trim());
			ePayDetailsElement.setAttribute("ServiceFee", result_set.getObject("CRDSRVFEE").toString().trim());
			ePayDetailsElement.setAttribute("SaleID", result_set.getObject("CRDSALEID").toString().trim());
			
			// "0" or blank means the value was not captured, and the attribute is left out.
			if("0".equals(result_set.getObject("CRDTIK").toString().trim()) == false)
				ePayDetailsElement.setAttribute("AuthenticatedTicketNumber", result_set.getObject("CRDTIK").toString().trim());
			if("0".equals(result_set.getObject("CRDDOB").toString().trim()) == false)
				ePayDetailsElement.setAttribute("AuthenticatedDateOfBirth", result_set.getObject("CRDDOB").toString().trim());
			if(result_set.getObject("CRDDLN").toString().trim().length()  != 0)
				ePayDetailsElement.setAttribute("AuthenticatedDriversLicenseNumber", result_set.getObject("CRDDLN").toString().trim());
			if(result_set.getObject("CRDDLS").toString().trim().length()  != 0)
				ePayDetailsElement.setAttribute("AuthenticatedDriversLicenseState", result_set.getObject("CRDDLS").toString().trim());
			if("0".equals(result_set.getObject("CRDZIP").toString().trim()) == false)
				ePayDetailsElement.setAttribute("AuthenticatedZipcode", result_set.getObject("CRDZIP").toString().trim());
			
			ePayDetailsElement.setAttribute("AccountNumber", result_set.getObject("CRDACTNUM").toString().trim());
			ePayDetailsElement.setAttribute("PaymentDate", formatDate(result_set.getObject("CRDPAYDAT").toString().trim(), "PaymentDate"));
			
			ePayDetailsElement.setAttribute("PaymentTime", result_set.getObject("CRDPAYTIM").toString().trim());
			
			if("0".equals(result_set.getObject("CRDSETDAT").toString().trim()) == false)
				ePayDetailsElement.setAttribute("SettlementDate", formatDate(result_set.getObject("CRDSETDAT").toString().trim(), "SettlementDate"));
			if("0".equals(result_set.getObject("CRDSETTIM").toString().trim()) == false)
				ePayDetailsElement.setAttribute("SettlementTime", result_set.getObject("CRDSETTIM").toString().trim());
			
			ePayDetailsElement.setAttribute("PayorEmailAddress", result_set.getObject("CRDEMLADR").toString().trim());		
		}
		catch(Exception ex){
			logError(ex);
		ex.printStackTrace();
		}		
		// Null only if reading the ID columns throws. After that the element exists, though later
		// failures can leave it only partly filled.
		return ePayDetailsElement;		
	}	

}
