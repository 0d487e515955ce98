package com.solnonex.galcrt;

import com.solnonex.configuration.Application;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.PropertyResourceBundle;
import java.util.Vector;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;

public class GALExtractor {

	private static class TransactionElementComparator implements Comparator<Element> {
	    @Override
	    public int compare(Element o1, Element o2) {
	        String[] o1Date = o1.getAttributeValue("JournalDate").split("/");
	        String o1Time = o1.getAttributeValue("JournalTime");
	        if (o1Time == null)
	            o1Time = "0000";
	        // Keys sort as yyyyMMddHHmm; "03/07/2021" at "1405" gives 202103071405. The date must
	        // be MM/dd/yyyy, and a missing time counts as 0000, so it sorts first on its day.
	        Long o1Integer = Integer.parseInt(o1Date[2])*100000000L + Integer.parseInt(o1Date[0])*1000000 + Integer.parseInt(o1Date[1])*10000 + Integer.parseInt(o1Time);
	        
	        String[] o2Date = o2.getAttributeValue("JournalDate").split("/");
            String o2Time = o2.getAttributeValue("JournalTime");
            if (o2Time == null)
                o2Time = "0000";
	        Long o2Integer = Integer.parseInt(o2Date[2])*100000000L + Integer.parseInt(o2Date[0])*1000000 + Integer.parseInt(o2Date[1])*10000 + Integer.parseInt(o2Time);
	        int comapreResult = o1Integer.compareTo(o2Integer);
	        return comapreResult;
	    }
	}
	
	public enum DispositionStateEnum {NONE, OTHER, INTERIM};
	
	Hashtable judge_names = new Hashtable();
	Hashtable reporter_names = new Hashtable();
	Hashtable<String, String> aryptp = new Hashtable<String, String>();
	Hashtable elements = null; 
	Vector<String> actorIDVector = new Vector<String>();
	Vector<Element> chargeVector = null;
	Hashtable totals = new Hashtable();

	String court_ori = null;
	Document document = null;
	/**
	 * These are the child element name orders handed to insertElement for litigant details and for
	 * the case.
	 */
	final static String[] litigant_order = {
	    "ActorRelationship", "BMVInfo", "ArrestData", "Receivables", "Payment", "Restitution", "RegisterEntry","Count", "Will"
	};
	final static String[] case_order = {
			"Actor", "Complaint", "Entry", "Event", "Document", "Note", "Submission", "Support"
	};
	
	private PreparedStatement testatPreparedStatement; 
	private Hashtable relatedActorsHashtable;
	private Hashtable audact;
	private String buildNumber = "unknown";
	private Hashtable<String,String> collectionsHashTable = new Hashtable<String, String>();
	/**
	 * SimpleDateFormat instances are not thread safe, so one extractor must not run on several
	 * threads at once.
	 */
	private SimpleDateFormat yearMonthDaySimpleDateFormat = new SimpleDateFormat("yyyyMMdd");
	private SimpleDateFormat humanSimpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
	private SimpleDateFormat udtSimpleDateFormat = new SimpleDateFormat("MMddyyyy");

	public Document extractWill(String case_number) {
		chargeVector = new Vector<Element>();
		elements = new Hashtable();
	     totals = new Hashtable();
		reporter_names.clear();
		judge_names.clear();

		relatedActorsHashtable = new Hashtable();
		actorIDVector.clear();

		String case_year, case_type, case_seq;
		String[] casePartArray = null;
		// Accepts four digits, one or two letters, then digits. "2021W15" becomes year 2021, type
		// "W ", sequence 15. Any other form leaves casePartArray null, and the next line throws
		// before the try block.
		if (case_number.matches("\\d{4}[A-Z]{1,2}\\d+"))
			casePartArray = case_number.replaceFirst("(\\d{4})([A-Z]{1,2})(\\d+)",
					"$1:$2:$3").split(":");

		case_year = casePartArray[0];
		case_type = casePartArray[1].toUpperCase();
		// The type is padded to two characters for the prepared statement's type parameter.
		if (case_type.length() < 2)
			case_type = case_type + " ";
		case_seq = casePartArray[2].trim();

		String sql = "";
		// initCase replaces the document and the element table, so element lookups only see this
		// case.
		initCase();
		ResultSet rs = null;
		
	    int caseYearInt=Integer.parseInt(case_year);
	    int caseSeqInt=Integer.parseInt(case_seq);
	    
		try {
		    testatPreparedStatement.setInt(1, caseYearInt);
		    testatPreparedStatement.setString(2, case_type);
		    testatPreparedStatement.setInt(3, caseSeqInt);		    
		    rs = testatPreparedStatement.executeQuery();
			if (!rs.next()) {
				// No testator row returns an empty case rather than the new document.
				return createEmptyCase(case_number);
			}

			String case_id = rs.getObject("TESYER").toString().trim() + ""
					+ rs.getObject("TESTYP").toString().trim() + ""
					+ rs.getObject("TESSEQ").toString().trim();
			String actor_id = case_id + "" + rs.getObject("TESLTP").toString().trim()
					+ "" + rs.getObject("TESLIT").toString().trim();
			// Registering the actor here is what lets transaction processing visit it.
			this.actorIDVector.add(actor_id);
			
			Element case_element = getElement("Case");

			/*----------------------------------------
			 * Startup common case
			 *--------------------------------------*/	
			if (case_element == null) {
				case_element = new Element("Case");
				putElement("Case", case_element);
				getElement("Court").addContent(case_element);
				String full_case_number = rs.getObject("TESYER").toString().trim() + ""
							+ rs.getObject("TESTYP").toString().trim() + ""
							+ rs.getObject("TESSEQ").toString().trim();
				case_element.setAttribute("Number", full_case_number);
				setUDT(rs.getObject("TESUDT").toString().trim(), rs.getObject(
						"TESUSR").toString().trim(), "LastUpdateDate", null);
				case_element.setAttribute("TypeCode", case_type);
				case_element.setAttribute("Year", rs.getObject("TESYER").toString());
				case_element.setAttribute("Sequence", rs.getObject("TESSEQ").toString());
				case_element.setAttribute("Category","WillIndex");
				
			}
	
	
				Element actor = new Element("Actor");	
				// Lookups elsewhere depend on these key formats: "Actor", "Identity",
				// "LitigantDetails" and "Receivables" followed by the actor id.
				putElement("Actor" + actor_id, actor);
				insertElement(GALExtractor.case_order, case_element, actor);
				actor.setAttribute("ID", court_ori + "L" + actor_id);

				actor.setAttribute("Role", "Testator");
				Element identity = new Element("Identity");
				actor.addContent(identity);
				putElement("Identity" + actor_id + "I0", identity);
				identity.setAttribute("ID", "I0");
				identity.setAttribute("Type", "Real");
				identity.setAttribute("FullName",rs.getObject("TESTOR").toString().trim());

				Element litigantDetailsElement = new Element("LitigantDetails");
				litigantDetailsElement.setAttribute("DispositionState",DispositionStateEnum.NONE.toString());
				litigantDetailsElement.setAttribute("Role", "Testator");
				litigantDetailsElement.setAttribute("Type", "Testator");	
				actor.addContent(litigantDetailsElement);
				putElement("LitigantDetails" + actor_id, litigantDetailsElement);
				
				addTestat(rs);
			
			
		} catch (Exception e) {
			// On any failure the error is logged and whatever was built so far is still returned.
			logError("Error", "Case not found", case_number + ":" + sql, e);
			System.out.println(sql);
			e.printStackTrace();
		}
		return document;
	}
	
	

	private Vector<Element> getTransactionVector(String actorID) {
		// The vector is kept in the element table under actorID + ":transactionVector" and created
		// on first use, so this never returns null.
		Vector<Element> transactionVector = (Vector)elements.get(actorID + ":transactionVector");
		if (transactionVector == null){
			transactionVector = new Vector<Element>();
			elements.put(actorID + ":transactionVector", transactionVector);
		}
		return transactionVector;
	}
	
	@SuppressWarnings("unchecked")
	private void processTransactionVector() throws Exception {
		for (String actorID : this.actorIDVector){
			Vector<Element> transactionVector = getTransactionVector(actorID);
			if ((transactionVector != null) && (transactionVector.size() > 0)){
				Collections.sort(transactionVector, new TransactionElementComparator());
				// Newest first, so totalDue can be unwound backwards from the stored TotalDue.
				Collections.reverse(transactionVector);
				boolean addedFakeReceivables = false;
				Element receivables = getElement("Receivables" + actorID);
				if (receivables == null) {
					addedFakeReceivables = true;
					receivables = new Element("Receivables");
			    	putElement("Receivables" + actorID, receivables);
					insertElement(GALExtractor.litigant_order, getElement("LitigantDetails" + actorID), receivables);					
				}
				int startInsertPosition = receivables.getParent().indexOf(receivables);
				String totalDueAttributeValue = receivables.getAttributeValue("TotalDue");
				if (totalDueAttributeValue == null)
					totalDueAttributeValue = "0.00";
			
				BigDecimal totalDue = new BigDecimal(totalDueAttributeValue);
				BigDecimal totalPaid = new BigDecimal("0.00");
				for (Element element : transactionVector) {
					if (element.getName().equals("Adjustment")) {
						element.setAttribute("JournalTotalDue", totalDue + "");
						BigDecimal auditAmount = new BigDecimal(element.getAttributeValue("Amount")); 
						// An Adjustment's Amount arrives as the total due before it and becomes
						// the change. With TotalDue 100 and Amount 80, Amount becomes 20, and
						// older entries see 80 as their total due.
						element.setAttribute("Amount", totalDue.subtract(auditAmount) + "");
						totalDue = auditAmount;
					} else {
						element.setAttribute("JournalTotalDue", totalDue + "");
					}
				}
				// Back to oldest first, so the running paid total and balance build forward in
				// time.
				Collections.reverse(transactionVector);
				for (Element element : transactionVector){
					if (element.getName().equals("Payment")){
						try {
							totalPaid = totalPaid.add(new BigDecimal(element.getAttributeValue("Amount")));
						} catch (NumberFormatException numberFormatException){
							// An unparsable amount adds nothing, but the element still gets the
							// running totals.
							System.out.println("NFE = " + element.getAttributeValue("Amount"));
						}
						element.setAttribute("JournalTotalPaid", totalPaid.toString());
					} else {
						element.setAttribute("JournalTotalPaid", totalPaid.toString());
					}
					element.setAttribute("JournalBalance", (new BigDecimal(element.getAttributeValue("JournalTotalDue"))).subtract(totalPaid).toString());
					// Each insert goes one past the previous one, so the transactions follow
					// Receivables in chronological order.
					receivables.getParent().addContent(++startInsertPosition, element);
				}
				if(addedFakeReceivables)
					receivables.getParent().removeContent(receivables);
				receivables.setAttribute("TotalPaid", totalPaid.toString());
			} else {
				Element receivables = getElement("Receivables" + actorID);
				if (receivables != null)
					receivables.setAttribute("TotalPaid", "0.00");
			}

		}
	}

	private void addAudrol(ResultSet result) throws Exception {
		
		Element elRemark = new Element("Adjustment");
	    String udt = result.getObject("AUDNDT").toString().trim();
	    // A date stored as a number loses its leading zero. Padding restores the eight digits the
	    // fixed-width pattern expects.
	    if (udt.length() == 7)
	    	udt = "0" + udt;
	    elRemark.setAttribute("JournalDate",
	        humanSimpleDateFormat.format(yearMonthDaySimpleDateFormat.parse(udt)));
	    elRemark.setAttribute("JournalTime", result.getString("AUDNTM"));
	    
	    elRemark.setAttribute("Amount", result.getString("AUDTOT"));
	    
	    elRemark.setAttribute("JournalType", audact.get(result.getString("AUDACT")).toString());
	    String litigantNumber[] = result.getString("AUDNKY").trim().replaceAll(
	        "(\\p{Digit}+)(\\p{Alpha}+) *(\\p{Digit}+)(\\p{Alpha}+) *(\\p{Digit}+)",
	        "$1:$2:$3:$4:$5").split(":");
	    String actor_id = litigantNumber[0].trim() + "" +
	            litigantNumber[1].trim() + "" +
	            Integer.parseInt(litigantNumber[2].trim()) + "" +
	            litigantNumber[3].trim() + "" +
	            Integer.parseInt(litigantNumber[4].trim());
	    processCollectionsDate(actor_id, yearMonthDaySimpleDateFormat.format(udtSimpleDateFormat.parse(udt)), false, false);
	    Element receivables = getElement("Receivables" + actor_id);
	    // A Receivables element is created only for a litigant already in the document.
	    if (receivables == null && getElement("LitigantDetails" + actor_id) != null){
	    	receivables = new Element("Receivables");
	    	putElement("Receivables" + actor_id, receivables);
	    	insertElement(GALExtractor.litigant_order, getElement("LitigantDetails" + actor_id), receivables);
	    }
		getTransactionVector(actor_id).add(elRemark);
	}

	private void addAudpay(ResultSet result, boolean include_destination)
			throws Exception {
			
		Element elPayment = new Element("Payment");		

		// The key splits into seven parts: digits, letters, digits, letters, digits, letters,
		// digits. "2021WI 0012L 003B00456" gives 2021:WI:0012:L:003:B:00456. If the key doesn't
		// match, the split yields one part and indexing throws.
		String paymentNumber[] = result.getString("AUDNKY").trim().replaceAll(
				"(\\p{Digit}+)(\\p{Alpha}+) *(\\p{Digit}+)(\\p{Alpha}+) *(\\p{Digit}+)(\\p{Alpha}+)(\\p{Digit}+)",
				"$1:$2:$3:$4:$5:$6:$7").split(":");
		
		String udt = result.getObject("AUDODT").toString().trim();
		if (udt.length() == 7)
			udt = "0" + udt;
		// only "B" transactions are put out with the "Bond" type, all others as "Voucher"

		String transaction_type=paymentNumber[5];
		if(transaction_type.equals("B"))
			transaction_type = "Bond";
		else
			transaction_type = "Voucher";
		elPayment.setAttribute("TransactionType", transaction_type);
		setNonEmptyAttribute(elPayment, "TransactionTypeCode", paymentNumber[5]);
		elPayment.setAttribute("Type", "Audit");
		
		//trim the leading 0's off the receipt number
		elPayment.setAttribute("Number", Integer.parseInt(paymentNumber[6]) + "" );
		Object payment_type = this.aryptp.get(result.getObject("AUDPTP")
				.toString().trim());
		if (payment_type != null)
			elPayment.setAttribute(new Attribute("Type", payment_type.toString()));
		else
			elPayment.setAttribute(new Attribute("Type", "UNKNOWN"));
		elPayment.setAttribute(new Attribute("Reference", result.getObject("AUDIN").toString().trim()));
		BigDecimal auditTime = result.getBigDecimal("AUDNTM");		
		elPayment.setAttribute("JournalDate", humanSimpleDateFormat.format(yearMonthDaySimpleDateFormat.parse(udt)));
		// The audit time is offset from -5 to 0 so that, sorted by date and time, the entries of
		// one audit row come in a fixed order. The order is payment, refund pair, overpayment
		// pair, then reversal.
		elPayment.setAttribute("JournalTime", auditTime.subtract(new BigDecimal(5)).toString());
		int action = result.getInt("AUDACT");
		elPayment.setAttribute("JournalType", audact
				.get(action + "").toString());
		if (include_destination&& action == 4) {
			String transferPaymentNumber[] = result.getString("AUDOKY").trim().replaceAll("(\\p{Digit}+)(\\p{Alpha}+) *(\\p{Digit}+)(\\p{Alpha}+) *(\\p{Digit}+)(\\p{Alpha}+)(\\p{Digit}+)",
				"$1:$2:$3:$4:$5:$6:$7").split(":");
			int transferReceiptNumber = result.getInt("AUDRNO");
			// A non-matching AUDOKY splits into a single part, so the length check stops the
			// indexing below.
			if (transferPaymentNumber != null
					&& transferPaymentNumber.length == 7){
				elPayment.setAttribute("transferPaymentNumber", transferPaymentNumber[0] + transferPaymentNumber[1]
						+ Integer.parseInt(transferPaymentNumber[2])
						+ transferPaymentNumber[3]
						+ Integer.parseInt(transferPaymentNumber[4])
						+ transferPaymentNumber[5]
						+ Integer.parseInt(transferPaymentNumber[6]));
			}
			if (transferReceiptNumber != 0){
				elPayment.setAttribute("transferReceiptNumber", transferReceiptNumber + "");
			}
		}
		elPayment.setAttribute("Amount", result.getObject("AUDTOT").toString().trim());
		// parseInt drops leading zeros, so the example key maps to actor "2021WI12L3". This must
		// match the ids used as element keys.
		String actor_id = paymentNumber[0].trim()
				+ ""
				+ paymentNumber[1].trim()
				+ ""
				+ Integer.parseInt(paymentNumber[2].trim())
				+ ""
				+ paymentNumber[3].trim()
				+ ""
				+ Integer.parseInt(paymentNumber[4].trim());
		processCollectionsDate(actor_id, yearMonthDaySimpleDateFormat.format(udtSimpleDateFormat.parse(udt)), false, false);
	    getTransactionVector(actor_id).add(elPayment);
	    // For actions up to 4, a reversal is also recorded. It is a clone with a negated amount,
	    // dated AUDNDT at the unshifted audit time.
	    if(action > 4)//actions above 4 only add the payment transaction
	    	return;

		// The clone keeps every other attribute, including any transfer attributes set above.
		elPayment=(Element)elPayment.clone();
		elPayment.removeAttribute("Reference");
		elPayment.removeAttribute("Type");
		elPayment.setAttribute("Amount",result.getBigDecimal("AUDTOT").multiply(new BigDecimal(-1)).toString());
		
	    udt = result.getObject("AUDNDT").toString().trim();
	    if (udt.length() == 7)
	    	udt = "0" + udt;
		elPayment.setAttribute("JournalDate", humanSimpleDateFormat.format(yearMonthDaySimpleDateFormat.parse(udt)));
		elPayment.setAttribute("JournalTime", auditTime.toString());
	    getTransactionVector(actor_id).add(elPayment);
	    
	    BigDecimal refundAuditAmount = result.getBigDecimal("AUDREF");
	    if (refundAuditAmount.doubleValue() != 0.00){
		     // The refund and overpayment pairs are cloned from the reversal, so they carry its
		     // AUDNDT date.
		     Element refundElement = (Element)elPayment.clone();
		     refundElement.setAttribute("Amount",refundAuditAmount.multiply(new BigDecimal(-1)).toString());
		     refundElement.setAttribute("JournalTime", auditTime.subtract(new BigDecimal(4)).toString());
		     getTransactionVector(actor_id).add(refundElement);
		     
		     refundElement = (Element)elPayment.clone();
		     refundElement.setAttribute("Amount",refundAuditAmount.toString());
		     refundElement.setAttribute("JournalTime", auditTime.subtract(new BigDecimal(3)).toString());
		     getTransactionVector(actor_id).add(refundElement);
	    }
	    
	    
	    BigDecimal overPaymentAuditAmount = result.getBigDecimal("AUDOVR");
	    if (overPaymentAuditAmount.doubleValue() != 0.00){
		     Element overPaymentElement = (Element)elPayment.clone();
		     overPaymentElement.setAttribute("Amount",overPaymentAuditAmount.multiply(new BigDecimal(-1)).toString());
		     overPaymentElement.setAttribute("JournalTime", auditTime.subtract(new BigDecimal(2)).toString());
		     getTransactionVector(actor_id).add(overPaymentElement);
		     
		     overPaymentElement = (Element)elPayment.clone();
		     overPaymentElement.setAttribute("Amount",overPaymentAuditAmount.toString());
		     overPaymentElement.setAttribute("JournalTime", auditTime.subtract(new BigDecimal(1)).toString());
		     getTransactionVector(actor_id).add(overPaymentElement);
	    }
	}

	public Document initCase() {
		elements = new Hashtable();
		collectionsHashTable = new Hashtable();
		Element transfer_file = new Element("CourtDataTransferFile");		
		putElement("CourtDataTransferFile", transfer_file);
		Calendar.getInstance();
		transfer_file.setAttribute(new Attribute("FileCreationDateTime", getTimeStamp()));
		transfer_file.setAttribute(new Attribute("Version", "2"));
		String extractorVersionNumber = "unknown";
		    try {
		      // If the version entry can't be read, the version silently stays "unknown".
		      if ((Application.versionHashtable.get("galcrt") != null) && (((PropertyResourceBundle)Application.versionHashtable.get("galcrt")).getString("version") != null))
		        extractorVersionNumber = ((PropertyResourceBundle)Application.versionHashtable.get("galcrt")).getString("version");	        
		    } catch (Exception ex) {}
		transfer_file.addContent(new Element("Provider").setAttribute(
				"ProducerID", "GALExtractor Build Number " + this.buildNumber).setAttribute("ID",
						"GAL").setAttribute("version",extractorVersionNumber));

		Element courtElement = new Element("Court");
		transfer_file.addContent(courtElement.setAttribute("NCIC",court_ori));
		putElement("Court", courtElement);
		document = new Document(transfer_file);
		return document;
	}



}
