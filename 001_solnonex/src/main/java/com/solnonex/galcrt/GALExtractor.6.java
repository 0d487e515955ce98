package com.solnonex.galcrt;
import com.ibm.as400.access.AS400;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import org.jdom.Element;
import org.jdom.xpath.XPath;

public class GALExtractor {
	AS400 as400 = null;
	Hashtable<String, String> aryptp = new Hashtable<String, String>();
	String court_ori = null;
	/**
	 * Child element names of a Case, passed to insertElement with each new child.
	 */
	static final String[] case_order = {"Actor", "Complaint", "Entry", "Event", "Document", "Note", "Submission", "Support"};

	private SimpleDateFormat udtSimpleDateFormat = new SimpleDateFormat("MMddyyyy");

	private AS400PcmlCall getSupportDueAS400PcmlCall;
	private Hashtable<String, String> arypty;
	private Hashtable<String, String> aryetp;
	private Hashtable<String, String> idparysts;

	// Support Party (SUPMAS)
	private void addSupmas(ResultSet result) throws Exception {
		// SUPYER: Year, SUPTYP: Type, SUPSEQ: Seq, SUPPTY: Party
		String supportID = result.getObject("SUPYER").toString().trim() + "" + result.getObject("SUPTYP").toString().trim() + "" + result.getObject("SUPSEQ").toString().trim() + "P" + result.getObject("SUPPTY").toString().trim();

		Element supportElement = new Element("SupportParty");
		// The public ID prefixes court_ori and "S" to the registry key. ToParty and ToPartyID on
		// extensions and payments use the same format, so they can point at this value.
		supportElement.setAttribute("SupportPartyID", court_ori + "S" + supportID);
		setNonEmptyAttribute(supportElement, "PartyCode", result.getString("SUPPTY"));
		setNonEmptyAttribute(supportElement, "Party", arypty.get(result.getString("SUPPTY")));
		setNonEmptyAttribute(supportElement, "RIN", result.getString("SUPRIN"));
		setNonEmptyAttribute(supportElement, "FullName", result.getString("SUPNAM"));

		setNonEmptyAttribute(supportElement, "Street1", result.getString("SUPST1"));
		setNonEmptyAttribute(supportElement, "Street2", result.getString("SUPST2"));
		setNonEmptyAttribute(supportElement, "City", result.getString("SUPCTY"));
		setNonEmptyAttribute(supportElement, "State", result.getString("SUPSTA"));
		setNonEmptyAttribute(supportElement, "ZipCode", result.getString("SUPZIP"));
		setNonEmptyAttribute(supportElement, "Country", result.getString("SUPCTR"));
		setNonEmptyAttribute(supportElement, "ZipCode", result.getString("SUPIZP"));

		setNonEmptyAttribute(supportElement, "DateOfBirth", formatDateTyped(result.getString("SUPDOB"), "Support Date of Birth"));
		setNonEmptyAttribute(supportElement, "ARN", result.getString("SUPATY"));
		setNonEmptyAttribute(supportElement, "HomePhone", result.getString("SUPHPH"));
		setNonEmptyAttribute(supportElement, "WorkPhone", result.getString("SUPWPH"));
		setNonEmptyAttribute(supportElement, "PRQ", result.getString("SUPPRQ"));
		setNonEmptyAttribute(supportElement, "WillCall", result.getString("SUPWC"));
		setNonEmptyAttribute(supportElement, "SecureAddress", result.getString("SUPSEC"));
		setNonEmptyAttribute(supportElement, "SendToFSIS", result.getString("SUPSND"));
		setNonEmptyAttribute(supportElement, "CloseDate", formatDateTyped(result.getString("SUPCDT"), "Support Close Date"));
		setNonEmptyAttribute(supportElement, "Workstation", result.getString("SUPWRK"));

		setUDT(result.getString("SUPUDT"), result.getString("SUPUSR"), "Support User Date", supportElement);

		// Find the Actor of the case with the same full name
		Element caseElement = getElement("Case");
		// The SupportParty is inserted into the case first. The actor lookup below then runs
		// against the case element itself.
		insertElement(case_order, caseElement, supportElement);
		// This matches only Actor children of the case whose Identity FullName equals the trimmed
		// SUPNAM exactly. If several match, the first one supplies the ID.
		XPath actorIdPath = XPath.newInstance("Actor[Identity/@FullName = $fullName]/@ID");
		actorIdPath.setVariable("fullName", result.getString("SUPNAM").trim());
		setNonEmptyAttribute(supportElement, "ActorID", actorIdPath.selectSingleNode(caseElement));

		// Keyed by the unprefixed supportID, which addSupext and addSuppay rebuild from their own
		// year, type, seq and party columns.
		putElement("SupportParty:" + supportID, supportElement);
	}

	// Support Extension (SUPEXT)
	private void addSupext(ResultSet result) throws Exception {
		// The registry key has no court_ori prefix, for example year 2005, type DR, seq 12 and
		// from-party 1 give "2005DR12P1". A SupportParty is only found here if its SUPMAS row was
		// processed earlier.
		String supportID = result.getString("EXTYER").trim() + "" + result.getString("EXTTYP").trim() + "" + result.getString("EXTSEQ").trim() + "P" + result.getString("EXTFRM").trim();
		// The extension ID adds the from-party, the to-party and the extension type, for example
		// court_ori + "S2005DR12F1T2C3". The same format is rebuilt in addSupdst, so both must
		// change together.
		String extenstionID = court_ori + "S" + result.getString("EXTYER").trim() + "" + result.getString("EXTTYP").trim() + "" + result.getString("EXTSEQ").trim() + "F" + result.getString("EXTFRM").trim() + "T" + result.getString("EXTTO").trim() + "C" + result.getString("EXTETP").trim();
		Element supportElement = getElement("SupportParty:" + supportID);

		Element supportExtensionElement = new Element("SupportExtension");
		// The extension is registered even when its SupportParty is missing. Because the same
		// object is stored, attributes set below still appear on it.
		putElement("SupportExtension:" + extenstionID, supportExtensionElement);

		setNonEmptyAttribute(supportExtensionElement, "ExtensionID", extenstionID);
		setNonEmptyAttribute(supportExtensionElement, "ToParty", court_ori + "S" + result.getString("EXTYER").trim() + "" + result.getString("EXTTYP").trim() + "" + result.getString("EXTSEQ").trim() + "P" + result.getString("EXTTO").trim());

		setNonEmptyAttribute(supportExtensionElement, "ExtensionTypeCode", result.getString("EXTETP"));
		// The EXTETP code is trimmed before the lookup, while the EXTSTS code below is not. The
		// table keys must match each form.
		setNonEmptyAttribute(supportExtensionElement, "ExtensionType", aryetp.get(result.getString("EXTETP").trim()));

		// EXTGRP: Group
		setNonEmptyAttribute(supportExtensionElement, "GroupCode", result.getString("EXTGRP"));
		setNonEmptyAttribute(supportExtensionElement, "EffectiveDate", formatDateTyped(result.getString("EXTODT"), "Support Efective Date"));
		setNonEmptyAttribute(supportExtensionElement, "EndDate", formatDateTyped(result.getString("EXTEDT"), "Support End Date"));
		setNonEmptyAttribute(supportExtensionElement, "LumpSumAmount", result.getString("EXTTOT"));
		setNonEmptyAttribute(supportExtensionElement, "Cycle", result.getString("EXTCYC"));

		// DM: Day of the Month
		setNonEmptyAttribute(supportExtensionElement, "DOM1", result.getString("EXTDM1"));
		setNonEmptyAttribute(supportExtensionElement, "DOM2", result.getString("EXTDM2"));

		setNonEmptyAttribute(supportExtensionElement, "PerCycleAmount", result.getString("EXTAMT"));

		setNonEmptyAttribute(supportExtensionElement, "StatusCode", result.getString("EXTSTS"));
		setNonEmptyAttribute(supportExtensionElement, "Status", idparysts.get(result.getString("EXTSTS")));

		setNonEmptyAttribute(supportExtensionElement, "FIPSState", result.getString("EXTFSS"));
		setNonEmptyAttribute(supportExtensionElement, "FIPSCountry", result.getString("EXTFIP"));
		setNonEmptyAttribute(supportExtensionElement, "FIPSNumber", result.getString("EXTFNN"));
		setNonEmptyAttribute(supportExtensionElement, "SendFlag", result.getString("EXTSND"));
		setNonEmptyAttribute(supportExtensionElement, "ChangeFlag", result.getString("EXTFLG"));
		setNonEmptyAttribute(supportExtensionElement, "Balance", result.getString("EXTBAL"));
		setNonEmptyAttribute(supportExtensionElement, "AsOfDate", formatDateTyped(result.getString("EXTADT"), "Support As Of Date"));
		setNonEmptyAttribute(supportExtensionElement, "Workstation", result.getString("EXTWRK"));

		setUDT(result.getString("EXTUDT"), result.getString("EXTUSR"), "Support User Date", supportExtensionElement);

		// Without a parent SupportParty, the extension stays detached and the PCML call is
		// skipped, so none of the calculated balance attributes are set.
		if (supportElement != null) {
			supportElement.addContent(supportExtensionElement);
			// Calculate Fields
			getSupportDueAS400PcmlCall.setValue("PRMRUNTYP", "*SUPDUE");
			getSupportDueAS400PcmlCall.setValue("PRMYER", result.getObject("EXTYER"));
			getSupportDueAS400PcmlCall.setValue("PRMTYP", result.getObject("EXTTYP"));
			getSupportDueAS400PcmlCall.setValue("PRMSEQ", result.getObject("EXTSEQ"));
			getSupportDueAS400PcmlCall.setValue("PRMFRM", result.getObject("EXTFRM"));
			getSupportDueAS400PcmlCall.setValue("PRMTO", result.getObject("EXTTO"));
			getSupportDueAS400PcmlCall.setValue("PRMETP", result.getObject("EXTETP"));
			getSupportDueAS400PcmlCall.setValue("PRMGRP", result.getObject("EXTGRP"));

			// The current date is sent in MMddyyyy form: two-digit month, two-digit day,
			// four-digit year.
			getSupportDueAS400PcmlCall.setValue("CURDATMDY", udtSimpleDateFormat.format(new Date()));
			getSupportDueAS400PcmlCall.execute(as400);

			setNonEmptyAttribute(supportExtensionElement, "AccruedBalance", getSupportDueAS400PcmlCall.getValue("PRMBALACR"));
			setNonEmptyAttribute(supportExtensionElement, "SupportBalance", getSupportDueAS400PcmlCall.getValue("PRMBALSUP"));
			setNonEmptyAttribute(supportExtensionElement, "LumpSumBalance", getSupportDueAS400PcmlCall.getValue("PRMBALLSA"));
			setNonEmptyAttribute(supportExtensionElement, "CycleBalance", getSupportDueAS400PcmlCall.getValue("PRMBALCYC"));
			setNonEmptyAttribute(supportExtensionElement, "CurrentBalance", getSupportDueAS400PcmlCall.getValue("PRMBALCUR"));
			setNonEmptyAttribute(supportExtensionElement, "DelinquentDate", formatDateTyped(getSupportDueAS400PcmlCall.getValue("PRMDLQDAT").toString(), "DLQDAT"));
			setNonEmptyAttribute(supportExtensionElement, "DelinquentGapDays", getSupportDueAS400PcmlCall.getValue("PRMDLQGAP"));
			setNonEmptyAttribute(supportExtensionElement, "LastPaidDate", formatDateTyped(getSupportDueAS400PcmlCall.getValue("PRMLSTPDT").toString(), "PRMLSTPDT"));
			setNonEmptyAttribute(supportExtensionElement, "CurrentOrderDate", formatDateTyped(getSupportDueAS400PcmlCall.getValue("CURODT").toString(), "CURODT"));
			setNonEmptyAttribute(supportExtensionElement, "CurrentEndDate", formatDateTyped(getSupportDueAS400PcmlCall.getValue("CUREDT").toString(), "CUREDT"));
			setNonEmptyAttribute(supportExtensionElement, "CurrentAmmount", getSupportDueAS400PcmlCall.getValue("CURAMT"));
			setNonEmptyAttribute(supportExtensionElement, "CurrentCycle", getSupportDueAS400PcmlCall.getValue("CURCYC"));
			setNonEmptyAttribute(supportExtensionElement, "CurrentStatusCode", getSupportDueAS400PcmlCall.getValue("CURSTS"));
			// The status returned by the call is looked up with the same table as EXTSTS, keyed by
			// the returned value's string form.
			setNonEmptyAttribute(supportExtensionElement, "CurrentStatus", idparysts.get(getSupportDueAS400PcmlCall.getValue("CURSTS").toString()));
			setNonEmptyAttribute(supportExtensionElement, "CurrentSendFlag", getSupportDueAS400PcmlCall.getValue("CURSND"));

		}
	}

	// Support Payment (SUPPAY)

	private void addSuppay(ResultSet result) throws Exception {
		// Get to the supportElement
		// PAYYER: Year, PAYTYP: Type, PAYSEQ: SEQ, PAYFRM: FROM
		String supportPartyID = result.getString("PAYYER").trim() + "" + result.getString("PAYTYP").trim() + "" + result.getString("PAYSEQ").trim() + "P" + result.getString("PAYFRM").trim();
		String supportPartyToID = result.getString("PAYYER").trim() + "" + result.getString("PAYTYP").trim() + "" + result.getString("PAYSEQ").trim() + "P" + result.getString("PAYTO").trim();
		// SUPMAS rows must be processed before SUPPAY rows for this lookup to find the party.
		Element supportPartyElement = getElement("SupportParty:" + supportPartyID);

		Element supportPaymentElement = new Element("SupportPayment");

		// PAYPNO: PayNumber
		String supportPartyPaymentID = result.getString("PAYYER").trim() + "" + result.getString("PAYTYP").trim() + "" + result.getString("PAYSEQ").trim() + "P" + result.getString("PAYFRM").trim() + "N" + result.getString("PAYPNO").trim();
		// The payment is registered even when unattached, so distributions can still find it. In
		// that case its attributes are never set.
		putElement("SupportPayment:" + supportPartyPaymentID, supportPaymentElement);

		if (supportPartyElement != null) {
			supportPartyElement.addContent(supportPaymentElement);

			// To Party
			setNonEmptyAttribute(supportPaymentElement, "ToPartyID", court_ori + "S" + result.getString("PAYYER").trim() + "" + result.getString("PAYTYP").trim() + "" + result.getString("PAYSEQ").trim() + "P" + result.getString("PAYTO").trim());

			// Payment Number
			setNonEmptyAttribute(supportPaymentElement, "PaymentNumber", result.getString("PAYPNO"));
			// Original Transaction
			setNonEmptyAttribute(supportPaymentElement, "OriginalTransaction", result.getString("PAYORG"));
			// Payor RIN
			setNonEmptyAttribute(supportPaymentElement, "RIN", result.getString("PAYRIN"));
			// Name
			setNonEmptyAttribute(supportPaymentElement, "PayorName", result.getString("PAYNAM"));
			// Date
			setNonEmptyAttribute(supportPaymentElement, "AccountingDate", formatDateTyped(result.getString("PAYADT"), "paysup PAYADT"));
			setNonEmptyAttribute(supportPaymentElement, "ReceivedDate", formatDateTyped(result.getString("PAYRDT"), "paysup PAYRDT"));
			setNonEmptyAttribute(supportPaymentElement, "Total", result.getString("PAYTOT"));

			setNonEmptyAttribute(supportPaymentElement, "IVDToDistribute", result.getString("PAYIDP"));
			setNonEmptyAttribute(supportPaymentElement, "IVDDistributed", result.getString("PAYDST"));
			setNonEmptyAttribute(supportPaymentElement, "IVDDisbursed", result.getString("PAYDSB"));
			setNonEmptyAttribute(supportPaymentElement, "ReceiptNumber", result.getString("PAYRNO"));

			// A PAYOYR value of exactly "0" means there is no original transaction.
			if (!result.getString("PAYOYR").equals("0")) {
				// Original IDs use the unprefixed registry form, not the court_ori + "S" form used
				// by ToPartyID. This lets them be compared with the local keys.
				String originalSupportPartyID = result.getString("PAYOYR").trim() + "" + result.getString("PAYOTP").trim() + "" + result.getString("PAYOSQ").trim() + "P" + result.getString("PAYOFM").trim();
				String originalSupportToPartyID = result.getString("PAYOYR").trim() + "" + result.getString("PAYOTP").trim() + "" + result.getString("PAYOSQ").trim() + "P" + result.getString("PAYOTO").trim();

				// Original party IDs are written only when they differ from this payment's own
				// from-party and to-party keys.
				if (!originalSupportPartyID.equals(supportPartyID)) {
					setNonEmptyAttribute(supportPaymentElement, "OriginalSupportPartyID", originalSupportPartyID);
				}
				if (!originalSupportToPartyID.equals(supportPartyToID)) {
					setNonEmptyAttribute(supportPaymentElement, "OriginalSupportToPartyID", originalSupportToPartyID);
				}
			}

			setNonEmptyAttribute(supportPaymentElement, "CESPayment", result.getString("PAYCES"));
			setNonEmptyAttribute(supportPaymentElement, "SameDayDisbursement", result.getString("PAYSAM"));
			setNonEmptyAttribute(supportPaymentElement, "AdjustmentFlag", result.getString("PAYADJ"));
			setNonEmptyAttribute(supportPaymentElement, "SendFlag", result.getString("PAYSND"));

			// Payment Batch Fields

			setNonEmptyAttribute(supportPaymentElement, "FIPCode", result.getString("PAYPBF"));
			setNonEmptyAttribute(supportPaymentElement, "BatchDate", formatDateTyped(result.getString("PAYPBD"), "paysup PAYPBD"));
			setNonEmptyAttribute(supportPaymentElement, "BatchNumber", result.getString("PAYPBN"));
			setNonEmptyAttribute(supportPaymentElement, "BatchItemNumber", result.getString("PAYPBI"));

			setNonEmptyAttribute(supportPaymentElement, "AdjustmentFIPCode", result.getString("PAYABF"));
			setNonEmptyAttribute(supportPaymentElement, "AdjustmentBatchDate", formatDateTyped(result.getString("PAYABD"), "paysup PAYABD"));
			setNonEmptyAttribute(supportPaymentElement, "AdjustmentBatchNumber", result.getString("PAYABN"));
			setNonEmptyAttribute(supportPaymentElement, "AdjustmentBatchItemNumber", result.getString("PAYABI"));

			setNonEmptyAttribute(supportPaymentElement, "Branch", result.getString("PAYBRN"));
			setNonEmptyAttribute(supportPaymentElement, "Workstation", result.getString("PAYWRK"));
			setUDT(result.getString("PAYUDT"), result.getString("PAYUSR"), "Support Payment User Date", supportPaymentElement);
		}
	}

	// Support Distribution (SUPDST)
	private void addSupdst(ResultSet result) throws Exception {
		String supportPartyID = result.getString("DSTYER").trim() + "" + result.getString("DSTTYP").trim() + "" + result.getString("DSTSEQ").trim() + "P" + result.getString("DSTFRM").trim();
		String supportExtenstionID = court_ori + "S" + result.getString("DSTYER").trim() + "" + result.getString("DSTTYP").trim() + "" + result.getString("DSTSEQ").trim() + "F" + result.getString("DSTFRM").trim() + "T" + result.getString("DSTTO").trim() + "C" + result.getString("DSTETP").trim();

		Element supportDistributionElement = new Element("SupportDistribution");

		// This must match the key format used in addSuppay, so SUPPAY rows must be processed
		// before SUPDST rows.
		String supportPartyPaymentID = supportPartyID + "N" + result.getString("DSTPNO").trim();
		Element SupportPaymentElement = getElement("SupportPayment:" + supportPartyPaymentID);

		// A distribution whose payment was never registered is discarded entirely.
		if (SupportPaymentElement != null) {
			SupportPaymentElement.addContent(supportDistributionElement);

			// DSTETP - Extension Type
			setNonEmptyAttribute(supportDistributionElement, "SupportExtenstionID", supportExtenstionID);

			setNonEmptyAttribute(supportDistributionElement, "Group", result.getString("DSTGRP"));
			setNonEmptyAttribute(supportDistributionElement, "ReceivedDate", formatDateTyped(result.getString("DSTRDT"), "paydst DSTRDT"));
			setNonEmptyAttribute(supportDistributionElement, "PIN", result.getString("DSTPIN"));

			setNonEmptyAttribute(supportDistributionElement, "PaymentTypeCode", result.getString("DSTPTP"));
			setNonEmptyAttribute(supportDistributionElement, "PaymentType", aryptp.get(result.getString("DSTPTP")));

			setNonEmptyAttribute(supportDistributionElement, "HoldDays", result.getString("DSTHLD"));

			setNonEmptyAttribute(supportDistributionElement, "Postage", result.getString("DSTPST"));

			setNonEmptyAttribute(supportDistributionElement, "CheckInNumber", result.getString("DSTIN"));
			setNonEmptyAttribute(supportDistributionElement, "CheckDate", formatDateTyped(result.getString("DSTCDT"), "paydst DSTCDT"));

			// DSTFND: Fund, DSTOUT: Check Number
			setNonEmptyAttribute(supportDistributionElement, "LedgerFund", result.getString("DSTFND"));
			setNonEmptyAttribute(supportDistributionElement, "LedgerCheckNumber", result.getString("DSTOUT"));

			setNonEmptyAttribute(supportDistributionElement, "Amount", result.getString("DSTTOT"));

			// A DSTOET value of exactly "0" means there is no original extension type.
			if (!result.getString("DSTOET").equals("0")) {
				// The original extension ID differs from the current one only in the type part
				// after "C". It is written only when that part actually differs.
				String originalSupportExtenstionID = court_ori + "S" + result.getString("DSTYER").trim() + "" + result.getString("DSTTYP").trim() + "" + result.getString("DSTSEQ").trim() + "F" + result.getString("DSTFRM").trim() + "T" + result.getString("DSTTO").trim() + "C" + result.getString("DSTOET").trim();
				if (!supportExtenstionID.equals(originalSupportExtenstionID)) {
					setNonEmptyAttribute(supportDistributionElement, "OriginalSupportExtenstionID", originalSupportExtenstionID);
				}
			}
			setNonEmptyAttribute(supportDistributionElement, "Workstation", result.getString("DSTWRK"));

			setUDT(result.getString("DSTUDT"), result.getString("DSTUSR"), "Support Dist User Date", supportDistributionElement);
		}
	}

}
