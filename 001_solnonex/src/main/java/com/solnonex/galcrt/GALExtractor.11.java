package com.solnonex.galcrt;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.jdom.Attribute;
import org.jdom.Element;
import org.jdom.JDOMException;

/*
 * Handlers that turn payment, hearing and document rows from a result set
 * into XML elements.
 */
public class GALExtractor {
	Hashtable<String, String> aryevt = new Hashtable<String, String>();
	Vector account_names = new Vector();
	Hashtable judge_names = new Hashtable();
	// Payment type codes and their descriptions
	Hashtable<String, String> aryptp = new Hashtable<String, String>();
	Hashtable aryhtp = new Hashtable();
	Hashtable elements = null;
	Hashtable totals = new Hashtable();
	String court_ori = null;
	/**
	 * Ordering passed to insertElement for children of LitigantDetails.
	 */
	static final String[] litigant_order = { "ActorRelationship", "BMVInfo",
			"ArrestData", "Receivables", "Payment", "Restitution",
			"RegisterEntry", "Count", "Will" };
	/**
	 * Ordering passed to insertElement for children of the Case.
	 */
	static final String[] case_order = { "Actor", "Complaint", "Entry",
			"Event", "Document", "Note", "Submission", "Support" };
	private Hashtable<String, String> aryagn = new Hashtable<String, String>();
	private SimpleDateFormat yearMonthDaySimpleDateFormat = new SimpleDateFormat("yyyyMMdd");
	private SimpleDateFormat humanSimpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
	private SimpleDateFormat udtSimpleDateFormat = new SimpleDateFormat("MMddyyyy");
	private Boolean newPaymntFormat = null;
	private int imgVersion = 1;
	private HashMap<String, Element> aryfee = new HashMap<String, Element>();
	private HashMap<String, String> imgdoctype = new HashMap<String, String>();
	private HashMap<String, Integer> paymentColumnHashMap; 

	/**
	 * Adds a payment to our XML document
	 * 
	 * @param result
	 *            of PAYMNT query
	 */
	public void addPaymnt(ResultSet result) {
		try {
			if (newPaymntFormat == null) {
				// The format is decided once, from the first row's column count, and reused for
				// every later row. More than 199 columns means account amounts live in
				// PAY001..PAYnnn, otherwise in PAYF01..PAYFnn.
				if (result.getMetaData().getColumnCount() > 199) {
					newPaymntFormat = true;
				} else {
					newPaymntFormat = false;
				}
			}
			// Used to format amounts into decimals with two places past the period
			DecimalFormat df = new DecimalFormat("0.00");
			// Grouping is off so totals such as 1234.50 format without separators and can be
			// parsed back by Double.parseDouble.
			df.setGroupingUsed(false);
			// Construct ActorID for our payment based on payment file
			// fields
			String actor_id = result.getObject("PAYYER").toString().trim()
					+ "" + result.getObject("PAYTYP").toString().trim() + ""
					+ result.getObject("PAYSEQ").toString().trim() + ""
					+ result.getObject("PAYLTP").toString().trim() + ""
					+ result.getObject("PAYLIT").toString().trim();
			// Litigant actor id
			getElement("LitigantDetails" + actor_id);
			int payments_offset = 34;
			// Payment element
			Element payment = new Element("Payment");
			setUDT(result.getObject("PAYUDT").toString().trim(), result
					.getObject("PAYUSR").toString().trim(), "PAYMNT", payment);
			payment.setAttribute("ActorID", actor_id);
			// Payment transaction list
			getTransactionVector(actor_id).add(payment);
			String transaction_type = result.getObject("PAYTRN").toString()
					.trim();
			setNonEmptyAttribute(payment, "TransactionTypeCode",
					transaction_type);
			// Every code other than "B" is labelled Voucher, including an empty one.
			if (transaction_type.equals("B"))
				transaction_type = "Bond";
			else
				transaction_type = "Voucher";
			payment.setAttribute(new Attribute("TransactionType",
					transaction_type));
			// Payment type
			Object payment_type = aryptp.get(result.getObject("PAYPTP")
					.toString().trim());
			if (payment_type != null)
				payment.setAttribute(new Attribute("Type", payment_type
						.toString()));
			else
				payment.setAttribute(new Attribute("Type", "UNKNOWN"));
			payment.setAttribute(new Attribute("TypeCode", result.getObject(
					"PAYPTP").toString().trim()));
			setNonEmptyAttribute(payment, "PayorName", result.getObject("PAYNAM"));
			payment.setAttribute(new Attribute("Number", result.getObject(
					"PAYNUM").toString().trim()));
			payment.setAttribute(new Attribute("Reference", result.getObject(
					"PAYIN").toString().trim()));
			payment.setAttribute(new Attribute("Receipt", result.getObject(
					"PAYRNO").toString().trim()));
			payment.setAttribute(new Attribute("ReceiptDate", formatDate(result
					.getObject("PAYPDT").toString().trim(),
					"PaymentReceiptDate #"
							+ result.getObject("PAYNUM").toString().trim())));
			// Zero means no received time or date was recorded, so the attribute is left off.
			if (result.getInt("PAYRCVTIM") > 0)
				payment.setAttribute(new Attribute("ReceivedTime", result
						.getObject("PAYRCVTIM").toString().trim()));
			if (result.getInt("PAYRCVDAT") > 0)
				payment.setAttribute(new Attribute("ReceivedDate", formatDateTyped(
						result.getObject("PAYRCVDAT").toString().trim(),
						"PaymentReceivedDate #"
								+ result.getObject("PAYNUM").toString().trim())));
			if (result.getInt("PAYAGN") > 0) {
				payment.setAttribute(new Attribute("PayToAgencyNumber", result
						.getObject("PAYAGN").toString().trim()));
				setNonEmptyAttribute(payment, "PayToAgency", aryagn
						.get(result.getObject("PAYAGN").toString().trim()));
			}
			long refundOrReclassDate = ((BigDecimal)result.getObject("PAYRDT")).longValue();
			// Journal date is the receipt date for refunded or reclassed
			// payments, otherwise the update date
			String udt = result.getObject("PAYUDT").toString().trim();
			// PAYUDT is numeric MMddyyyy, so months below 10 arrive with seven digits. The leading
			// zero is restored so the parse reads a two-digit month.
			if (udt.length() == 7)
				udt = "0" + udt;
			if (refundOrReclassDate > 0) {
				payment.setAttribute("JournalDate", payment
						.getAttributeValue("ReceiptDate"));
			} else
				payment.setAttribute("JournalDate", humanSimpleDateFormat
						.format(udtSimpleDateFormat.parse(udt)));
			payment.setAttribute("JournalTime", "9999");
			payment.setAttribute("JournalType", "Original");
			processCollectionsDate(actor_id, yearMonthDaySimpleDateFormat.format(udtSimpleDateFormat.parse(udt)),
					false, false);
			// The current payment is added to the running payment totals
			// kept per litigant and account, along with the litigant's
			// running refund and overpayment totals
			double amountApplied = 0;
			// One running total per account, per litigant. The array is sized when the litigant's
			// first payment arrives, so account_names must already hold every account by then.
			double[] payment_totals = (double[]) totals.get("payment_totals"
					+ actor_id);
			if (payment_totals == null) {
				payment_totals = new double[account_names.size()];
				totals.put("payment_totals" + actor_id, payment_totals);
				totals.put("refund" + actor_id, new Double(0));
				totals.put("overpayment" + actor_id, new Double(0));
			}
			double refund = ((Double) totals.get("refund" + actor_id))
					.doubleValue();
			double overpayment = ((Double) totals.get("overpayment" + actor_id))
					.doubleValue();
			// Using the payment fields, determine the amounts paid on each account - from
			// common fields defined in PAYMNT file 
			for (int current_account = 0; current_account < account_names.size(); current_account++) {
				String field_name = null;
				// Find the field name of this account monetary value
				if (newPaymntFormat) {
					// For example, index 0 gives PAY001, index 11 gives PAY012 and index 119 gives
					// PAY120; in the older format, index 0 gives PAYF01 and index 11 gives PAYF12.
					if (current_account + 1 < 10)
						field_name = "PAY00" + (current_account + 1);
					else if (current_account + 1 < 100)
						field_name = "PAY0" + (current_account + 1);
					else
						field_name = "PAY" + (current_account + 1);
				} else {
					if (current_account + 1 < 10)
						field_name = "PAYF0" + (current_account + 1);
					else
						field_name = "PAYF" + (current_account + 1);
				}

				// Get the value of this account - could be 0
				double paid = 0;
				try {
					// Column indexes are looked up by name once and cached
					if (paymentColumnHashMap == null) {
						paymentColumnHashMap = new HashMap<String, Integer>();
						for (int columnIndex=1; columnIndex <= result.getMetaData().getColumnCount(); columnIndex++) {
							paymentColumnHashMap.put(result.getMetaData().getColumnName(columnIndex), Integer.valueOf(columnIndex));
						}
					}
					
					paid = ((BigDecimal) result.getObject(paymentColumnHashMap.get(field_name).intValue())).doubleValue();
				} catch (SQLException ex) {
					System.err
							.println("Error processing payment field "
									+ field_name);
					// Rethrown so the outer handler logs it and the rest of this payment is
					// skipped.
					throw ex;
				}
				//Payment
				if (paid != 0) {
					amountApplied += paid;
					// Add to the running total for this account
					payment_totals[current_account] += paid;
					// Round the total to two decimal places
					String formattedDecimal = df
							.format(payment_totals[current_account]);
					// Parsing the formatted text back stores the rounded value, so repeated double
					// additions don't drift. For example, 0.1 + 0.2 = 0.30000000000000004 is kept
					// as 0.3.
					payment_totals[current_account] = Double
							.parseDouble(formattedDecimal);
					// Find Receivables node
					Element p = getElement("Receivables" + actor_id);
					if (p == null) {
						p = new Element("Receivables");
						putElement("Receivables" + actor_id, p);
						// Insert under financial information
						insertElement(litigant_order, getElement("LitigantDetails"
								+ actor_id), p);
					}
					// Find the receivable for this litigant and account, or
					// create one with an amount due of 0 if it doesn't exist
					Element receivable = getElement("Receivable"
							+ account_names.get(current_account).toString()
							+ "" + actor_id);
					// A distribution line is written for every nonzero account amount, whether or
					// not the receivable already existed.
					Element paymentDistributionElement = new Element("PaymentDistribution");
					paymentDistributionElement.setAttribute(new Attribute(
							"AccountName", account_names
									.get(current_account).toString()));
					paymentDistributionElement.setAttribute(new Attribute(
							"AccountCode", (current_account) + ""));
					paymentDistributionElement.setAttribute(new Attribute(
							"AccountNumber", (current_account + 1) + ""));
					paymentDistributionElement.setAttribute(new Attribute(
							"Amount", df.format(paid)));
					payment.addContent(paymentDistributionElement);
					if (receivable == null) {
						receivable = new Element("Receivable");
						receivable.setAttribute(new Attribute("AccountName",
								account_names.get(current_account).toString()));
						receivable.setAttribute(new Attribute("AccountCode",
								(current_account) + ""));
						receivable.setAttribute(new Attribute("AccountNumber",
								(current_account + 1) + ""));
						receivable.setAttribute(new Attribute("AmountDue", df
								.format(0)));
						// aryfee is keyed by the 1-based account number as text. A missing entry
						// throws here and ends this payment after its distribution line was
						// already added.
						receivable.setAttribute(new Attribute("AccountType",
								((Element) aryfee.get((current_account + 1)
										+ "")).getAttributeValue("FEETYPDES")));
						receivable.setAttribute(new Attribute("AccountTypeCode",
								((Element) aryfee.get((current_account + 1)
										+ "")).getAttributeValue("FEETYP")));
						putElement("Receivable"
								+ account_names.get(current_account).toString()
								+ "" + actor_id, receivable);
						// Insert receivable under financial information
						p.addContent(receivable);
					}
					// Set the total paid for this account
					receivable.removeChild("AmountPaid");
					// AmountPaid is the cumulative total for this litigant and account across all
					// payments, not just this payment's share.
					receivable.setAttribute(new Attribute("AmountPaid", df
							.format(payment_totals[current_account])));
				}
			}
			// A refund becomes a separate negative transaction dated on the
			// refund date
			double refundAmount = ((BigDecimal) result.getObject("PAYREF")).doubleValue();
			Element refundPaymentElement = null;
			if (refundAmount > 0) {
				// Set before cloning so the refund transaction carries the refunded amount too.
				payment.setAttribute("RefundAmount", Double
						.toString(refundAmount));
				// The clone copies every attribute set so far, including RefundAmount, JournalDate
				// and TransactionType. It is taken before Applied, Amount and Comment are set
				// below, so the refund keeps its own negative Amount and never carries the
				// payment's Applied or Comment.
				refundPaymentElement = (Element) payment.clone();
				refundPaymentElement.removeChildren("PaymentDistribution");
				refundPaymentElement.setAttribute("JournalType", "Refund");
				refundPaymentElement.setAttribute("Amount", "-"
						+ Double.toString(refundAmount));
				refundPaymentElement.setAttribute("ReceiptDate", formatDate(result
						.getObject("PAYRDT").toString().trim(),
						"PaymentRefundReceiptDate #"
								+ result.getObject("PAYNUM").toString().trim()));
				refundPaymentElement.setAttribute("JournalDate", formatDate(result
						.getObject("PAYRDT").toString().trim(),
						"PaymentRefundDate #"
						+ result.getObject("PAYNUM").toString().trim()));
				getTransactionVector(actor_id).add(refundPaymentElement);
			}
			refund += refundAmount;
			double overPaymentAmount = ((BigDecimal) result.getObject("PAYOVR")).doubleValue();
			Element overPaymentElement = null;
			if (overPaymentAmount > 0) {
				payment.setAttribute("OverpaymentAmount", Double
						.toString(overPaymentAmount));
				overPaymentElement = (Element) payment.clone();
				overPaymentElement.removeChildren("PaymentDistribution");
				overPaymentElement.setAttribute("JournalType", "Overpayment");
				overPaymentElement.setAttribute("Amount", "-"
						+ Double.toString(overPaymentAmount));
			}
			overpayment += overPaymentAmount;
			totals.put("refund" + actor_id, new Double(refund));
			totals.put("overpayment" + actor_id, new Double(overpayment));
			payment.setAttribute(new Attribute("Applied", df
					.format(amountApplied)));
			// If we had a reclass and something was actually applied, put in
			// reclass date
			if (refundOrReclassDate > 0 && amountApplied > 0) {
				payment.setAttribute(new Attribute("ReclassDate", formatDate(result
						.getObject("PAYRDT").toString().trim(),
						"PaymentReclassDate #"
								+ result.getObject("PAYNUM").toString().trim())));
				processCollectionsDate(actor_id, result
						.getObject("PAYRDT").toString().trim(), false, false);
			}
			payment.setAttribute(new Attribute("Amount", result.getObject(
					"PAYTOT").toString().trim()));
			payment.setAttribute(new Attribute("Comment", result
					.getObject("PAYCMT").toString().trim()));
			// Reduce the litigant balance by the amount applied
			double balance = 0 - amountApplied;
			Object o = getElement("LitigantDetails" + actor_id)
					.getAttributeValue("Balance");
			if (o != null) {
				double old_balance = (Double.valueOf(o.toString())).doubleValue();
				balance += old_balance;
			}
			getElement("LitigantDetails" + actor_id).setAttribute(
					new Attribute("Balance", df.format(balance)));
			// put original entry
			putElement(actor_id + "P" + result.getObject("PAYNUM").toString().trim(),
					payment); 
		} catch (Exception exception) {
			logError(exception);
			exception.printStackTrace();
		}
	}

	/**
	 * Adds a hearing event to the case and attaches its attendee actors
	 * @param result
	 */
	public void addHrgdta(ResultSet result) {
		try {
			// Construct ActorID and EventID
			String case_id = result.getObject("HRGYER").toString().trim() + ""
					+ result.getObject("HRGTYP").toString().trim() + ""
					+ result.getObject("HRGSEQ").toString().trim();
			String actor_id = case_id + ""
					+ result.getObject("HRGLTP").toString().trim() + ""
					+ result.getObject("HRGLIT").toString().trim();
			// Type of hearing
			String hearing_type = result.getObject("HRGHTP").toString().trim();
			// The hearing number combines the date sequence with the
			// timestamp, padded to nine digits
			String hearing_number_time = result.getObject("HRGTMS").toString()
					.trim();
			hearing_number_time.replace("-", "0");
			// Worked example: "12345" becomes "000012345", which is then joined to HRGDTS with a
			// colon.
			while (hearing_number_time.length() < 9)
				hearing_number_time = "0" + hearing_number_time;
			String hearing_number = result.getObject("HRGDTS").toString()
					.trim()
					+ ":" + hearing_number_time;
			// Start time, padded to four digits
			String startDateTime = result.getObject("HRGHTM").toString();
			// Only one zero is added, so "930" becomes "0930". The result is joined to HRGHDT as
			// date + "T" + "0930" + "00".
			if (startDateTime.length() < 4) {
				startDateTime = "0" + startDateTime;
			}
			startDateTime = result.getObject("HRGHDT").toString() + "T"
					+ startDateTime + "00";
			// Look up our event; if it doesn't exist yet, create it
			Element e = getElement("Event" + court_ori + "" + case_id + "N"
					+ hearing_number);
			// Create a new hearing
			if (e == null) {
				// Instantiate
				e = new Element("Event");
				// Put in hash
				putElement("Event" + court_ori + "" + case_id + "N"
						+ hearing_number, e);
				// Mark this as a hearing
				e.setAttribute(new Attribute("Type", "Hearing"));
				// Start date time
				e.setAttribute(new Attribute("StartDateTime", startDateTime));
				// Duration in ISO 8601 format
				e.setAttribute(new Attribute("Duration", "P0DT"
						+ result.getObject("HRGHR").toString() + "H"
						+ result.getObject("HRGMIN").toString() + "M0S"));
				// Litigant ID
				String lit_id = result.getObject("HRGLTP").toString().trim()
						+ "L" + result.getObject("HRGLIT").toString();
				// The event UID includes the court ORI number
				e.setAttribute(new Attribute("UID", court_ori + ""
						+ case_id + "N" + hearing_number + "@judici.com"));
				// Location
				e.setAttribute(new Attribute("Location", result.getObject("HRGROM").toString().trim()));
				// Code for this event
				e.setAttribute(new Attribute("Code", hearing_type));
				// Description from hearing type file
				e.setAttribute(new Attribute("Description", aryhtp.get(
						result.getObject("HRGHTP").toString()).toString()));
				// Text making it more human readable
				e.setAttribute(new Attribute("Text", hearing_type + " - "
						+ aryhtp.get(result.getObject("HRGHTP").toString())
								.toString()));
				String amount_due = result.getObject("HRGDUE").toString().trim();
				// Only the exact text "0.00" is treated as no amount due.
				if (!amount_due.equals("0.00"))
					e.setAttribute(new Attribute("AmountDue", amount_due));

				// Find or create exactly one judge and associate with this
				// event
				String judge = result.getObject("HRGJDG").toString().trim();
				judge = judge.replace(' ', '_');
				// Spaces become underscores so the name can form part of an actor ID. A blank
				// judge is filed as UNASSIGNED.
				if (judge.trim().equals(""))
					judge = "UNASSIGNED";
				// Find the court in the elements hash
				Element court = getElement("Court");
				// Add the judge if not there already
				if (!judge_names.containsKey(judge)) {
					court.addContent(getJudge(judge));
					judge_names.put(judge, "");
				}
				// Set update time, date and user fields
				setUDT(result.getObject("HRGUDT").toString().trim(), result.getObject("HRGUSR").toString().trim(), "HRGDTA", e);
				// Attach the judge using an attendee actor 
				e.addContent(new Element("AttendeeActor").setAttribute("ActorID", court_ori + "" + judge));
				// Insert under case
				insertElement(case_order, getElement("Case"), e);
			}
			// Start with the actors already related to this actor
			Hashtable related_actors = (Hashtable) elements
					.get("RelatedActorsVector" + actor_id);
			if (related_actors == null)
				related_actors = new Hashtable();
			// Related actors are copied into a new table so the stored table is left unchanged.
			// Keying by ActorID keeps each actor only once; an existing attendee replaces a
			// related actor with the same ID. The order of re-added children follows Hashtable
			// enumeration, not insertion.
			Hashtable attendee_children = new Hashtable();
			Enumeration enumeration = related_actors.keys();
			while (enumeration.hasMoreElements()) {
				String key = (String) enumeration.nextElement();
				attendee_children.put(key, related_actors.get(key));
			}
			// Add the event's current attendee actors, keyed by actor ID
			List children = e.getChildren("AttendeeActor");
			for (int current_child = 0; current_child < children.size(); current_child++)
				attendee_children.put(((Element) children.get(current_child))
						.getAttribute("ActorID").getValue(), children
						.get(current_child));
			// Replace the attendee actors with copies of the merged set
			e.removeChildren("AttendeeActor");
			enumeration = attendee_children.elements();
			while (enumeration.hasMoreElements()) {
				// Each attendee is cloned because JDOM won't add an element that still has a
				// parent, and the entries from related_actors may be attached elsewhere.
				e.addContent((Element) ((Element) enumeration.nextElement())
						.clone());
			}
		} catch (Exception e) {
			logError(e);
			e.printStackTrace();
		}
	}

	/**
	 * Finds the register entry for a formatted date. It returns null when the date is null or has
	 * no entries, and the sole entry when there is one. With several entries, it returns the first
	 * whose Text contains the RS line text, else the first entry. An entry without a Text
	 * attribute makes contains fail.
	 */
	private Element findRSEntry(String entryDate, String entryText) throws JDOMException {
		Element entryElement = null;
		if (entryDate == null)
			return(null);
		List<Element> entries = getElements("Entry:"+entryDate);
		if (entries == null)
			return(null);
		if (entries.size() == 1) {
			entryElement = entries.get(0);
			return(entryElement);
		}
		// 		Data is supposed to be clean enough that we should only get one entry
		//   for each date.  However, there could be bad data.  Attempt to
		//   reconcile using the text of the RS line.
		if (entries.size() > 1)  {
			boolean foundEntry = false;
			for (Element possibleEntryElement : entries) {
				if (possibleEntryElement.getAttributeValue("Text").contains(entryText)) {
					entryElement = possibleEntryElement;
					return(entryElement);
				}
			}
			entryElement = entries.get(0);
		}
		return(entryElement);
	}
	
	public void addDoc(ResultSet result) {
		try {
			Element docElement = new Element("Document");
			
			// Determine and validate document ID
			String documentID = result.getString("DOCID").trim();
			// Each document ID is handled once. The ID is registered before any other field is
			// read, so later rows with the same ID are ignored even if this one fails.
			if (getElement("DocumentElement:" + documentID) != null)
				return;
			putElement("DocumentElement:" +documentID, docElement);
			docElement.setAttribute("DocID", documentID);
			
			String actor_id = null;
			if (result.getObject("LITNUM") != null) {
				actor_id = result.getObject("CASEYEAR").toString().trim()
					+ "" + result.getObject("CASETYPE").toString().trim() + ""
					+ result.getObject("CASESEQNUM").toString().trim() + ""
					+ result.getObject("LITTYPE").toString().trim() + ""
					+ result.getObject("LITNUM").toString().trim();
			}
			
			String date = null;
			// Record the document date based on document date if we can, or
			// document creation date if we must
			int documentDateInt = Integer.MAX_VALUE;
			if(result.getObject("HLDATE") != null && result.getInt("HLDATE") > 0) {
				date = result.getObject("HLDATE").toString().trim();
				documentDateInt = result.getInt("HLDATE");
				String formattedDate = formatDate(date, "HLDATE");
				if (formattedDate != null) {
	    			Element rsEntry = findRSEntry(formattedDate, result.getString("RSLINE").trim());
		    		if (rsEntry != null) {
					    // The reference is cloned while the document holds only DocID, so the
					    // register entry gets just the ID.
					    rsEntry.addContent(((Element)docElement.clone()).setName("DocumentReference"));
			    	}
				}
				setNonEmptyAttribute(docElement, "EntryDate", formattedDate);
			}
			if (imgVersion > 1 && result.getObject("DATEFILED") != null && result.getInt("DATEFILED") > 0) {
				if (result.getInt("DATEFILED") < documentDateInt) {
					date = result.getObject("DATEFILED").toString().trim();
					documentDateInt = result.getInt("DATEFILED");
				}
				setNonEmptyAttribute(docElement, "FiledDate", formatDateTyped(result.getString("DATEFILED"), "DATEFILED"));
			}		
			// With neither a usable HLDATE nor DATEFILED, the creation date is used.
			if(date == null) {
				date = result.getObject("CREATEDDATE").toString().trim();
			}

			String documentDescription = result.getString("DOCDESC").trim();
			
			// Document security flag
			String secured = result.getString("SECURED").trim();
			// Any of these flags set to something other than "N" secures the document; a null flag
			// is ignored. In later image versions, SEALED overrides with S and EXPUNGED with E, so
			// E beats S and S beats Y.
			if (result.getString("IFSECURED") != null && !result.getString("IFSECURED").trim().equals("N")) {
				secured = "Y";
			}
			if (result.getString("ICSECURED") != null && !result.getString("ICSECURED").trim().equals("N")) {
				secured = "Y";
			}
			if (result.getString("ILSECURED") != null && !result.getString("ILSECURED").trim().equals("N")) {
				secured = "Y";
			}
			if (result.getString("DELETED") != null && !result.getString("DELETED").trim().equals("N")) {
				secured = "Y";
			}
			if (imgVersion > 1) {
				if (result.getString("SEALED") != null && !result.getString("SEALED").trim().equals("N")) {
					secured = "S";
				}
				if (result.getString("EXPUNGED") != null && !result.getString("EXPUNGED").trim().equals("N")) {
					secured = "E";
				}
			}

			String udt = result.getString("MODDATE").trim();
			String usr = result.getString("MODUSRID").trim();
			if(result.getString("CHECKSUM") != null) {
				String checksum = result.getString("CHECKSUM").trim();
				docElement.setAttribute("Checksum", checksum);
			}
			// getLong reads SQL NULL as 0, and a zero size or page count is left off.
			Long fileSize = result.getLong("FILESIZE");
			Long pageCount = result.getLong("DOCPAGES");
			insertElement(case_order, getElement("Case"), docElement);
			docElement.setAttribute("Description", documentDescription);
			
			docElement.setAttribute("Date", formatDate(date, "Document date"));
			docElement.setAttribute("Secured", secured);
			docElement.setAttribute("UDT", formatDate(udt, "Document mod date"));
			docElement.setAttribute("USR", usr);
			if (fileSize != null && fileSize != 0) {
				docElement.setAttribute("Size", fileSize.toString());
			}
			if (pageCount != null && pageCount != 0) {
				docElement.setAttribute("PageCount", pageCount.toString());
			}
			if (actor_id != null) {
				// Document actor IDs carry the court ORI and an "L" before the litigant actor ID.
				docElement.setAttribute("ActorID", court_ori + "L" + actor_id);
			}
			setNonEmptyAttribute(docElement, "TypeCode", result.getString("DOCTYPE"));
			setNonEmptyAttribute(docElement, "Type", imgdoctype.get(result.getString("DOCTYPE")));
			setNonEmptyAttribute(docElement, "ImportDate", formatDateTyped(result.getObject("CREATEDDATE").toString().trim(), "CREATEDDATE"));
			// Worked example: CREATEDTIME 930 becomes "0930".
			setNonEmptyAttribute(docElement, "ImportTime", String.format("%04d", result.getInt("CREATEDTIME")));
			setNonEmptyAttribute(docElement, "Group", result.getString("GRPID"));
			setNonEmptyAttribute(docElement, "Format", result.getString("STOREDTYPE"));
			// Submission and filing fields exist only from image version 3.
			if (imgVersion >= 3) {
				setNonEmptyAttribute(docElement, "SubmitKey", result.getObject("SBMKEY") + "");
				setNonEmptyAttribute(docElement, "FilingCode", result.getObject("FILINGTYPE") + "");
				setNonEmptyAttribute(docElement, "FilingType", aryevt.get(result.getObject("FILINGTYPE") + ""));
			}
		} catch (Exception e) {
			logError(e);
			e.printStackTrace();
		}
	}
}
