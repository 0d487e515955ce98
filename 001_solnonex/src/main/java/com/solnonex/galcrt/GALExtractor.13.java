package com.solnonex.galcrt;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.sql.Clob;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.xml.sax.InputSource;

public class GALExtractor {

    Hashtable aryvoi = new Hashtable();
    Hashtable arypfx = new Hashtable();
    Vector account_names = new Vector();
    Hashtable<String, String> aryptp = new Hashtable<String, String>();
    Hashtable totals = new Hashtable();
    String court_ori = null;

    /**
     * Child order inside LitigantDetails, used by insertElement.
     */
    static final String[] litigant_order = {"ActorRelationship", "BMVInfo", "ArrestData", "Receivables",
            "Payment", "Restitution", "RegisterEntry", "Count", "Will",};
    private Hashtable caseRelatedActorsHashtable;
    private Hashtable<String, String> collectionsHashTable = new Hashtable<String, String>();
    /**
     * SimpleDateFormat holds parse state, so one extractor must not be shared across threads.
     */
    private SimpleDateFormat yearMonthDaySimpleDateFormat = new SimpleDateFormat("yyyyMMdd");
    private SimpleDateFormat udtSimpleDateFormat = new SimpleDateFormat("MMddyyyy");
    /**
     * Null until the first addRoldex call. After that it is fixed for this extractor.
     */
    private Boolean newPaymntFormat = null;
    /**
     * Looked up by one-based account number, by RSTRTP and by LEDSUB.
     */
    private HashMap<String, Element> aryfee = new HashMap<String, Element>();
    private SAXBuilder saxBuilder = new SAXBuilder();

    /**
     * Keyed "DRGCOD:DRGAGN" using the integer values.
     */
    private HashMap<String, Element> feedtafull = new HashMap<String, Element>();

    /**
     * Keeps the latest collections date per actor; the state date is
     * overwritten whenever one is given.
     */
    private void processCollectionsDate(String actorId, String date, boolean isStateDate,
                                        boolean hasAccountsReceiveable) throws Exception {
        if (hasAccountsReceiveable) {
            collectionsHashTable.put("HAS_AR_" + actorId, "true");
        }
        String currentCollectionsDateString = collectionsHashTable.get("DATE_" + actorId);
        if (currentCollectionsDateString != null) {
            // Both dates must be yyyyMMdd; a different form makes parse throw. On equal dates, the
            // stored value is kept.
            Date currentDate = yearMonthDaySimpleDateFormat.parse(date);
            Date currentCollectionsDate = yearMonthDaySimpleDateFormat.parse(currentCollectionsDateString);
            if (currentDate.after(currentCollectionsDate)) {
                collectionsHashTable.put("DATE_" + actorId, date);
            }
            if (isStateDate) {
                collectionsHashTable.put("STATEDATE_" + actorId, date);
            }
        } else {
            collectionsHashTable.put("DATE_" + actorId, date);
            if (isStateDate) {
                collectionsHashTable.put("STATEDATE_" + actorId, date);
            }
        }
    }

    public void addRoldex(ResultSet roldex) {
        try {
            // more than 199 columns means the numbered account column layout
            if (newPaymntFormat == null) {
                if (roldex.getMetaData().getColumnCount() > 199) {
                    newPaymntFormat = true;
                } else {
                    newPaymntFormat = false;
                }
            }

            DecimalFormat formatter = new DecimalFormat("0.00");
            formatter.setGroupingUsed(false);

            String actor_id = roldex.getObject("ROLYER").toString().trim()
                    + ""
                    + roldex.getObject("ROLTYP").toString().trim()
                    + ""
                    + roldex.getObject("ROLSEQ").toString().trim()
                    + ""
                    + roldex.getObject("ROLLTP").toString().trim()
                    + ""
                    + roldex.getObject("ROLLIT").toString().trim();

            int receivables_offset = 8;

            double[] payment_totals = (double[]) totals.get("payment_totals" + actor_id);

            Element receivables = getElement("Receivables" + actor_id);

            // Created once per actor and placed in LitigantDetails by litigant_order. Later rows
            // for the same actor reuse it.
            if (receivables == null) {
               receivables = new Element("Receivables");
               putElement("Receivables" + actor_id, receivables);
               insertElement(litigant_order, getElement("LitigantDetails" + actor_id), receivables);
            }

            String prohibitedPaymentType = roldex.getObject("ROLPTP").toString().trim();
            if (prohibitedPaymentType!=null && !prohibitedPaymentType.equals("0") && !prohibitedPaymentType.equals("")) {
                receivables.setAttribute("ProhibitedPaymentTypeCode", prohibitedPaymentType);
                receivables.setAttribute("ProhibitedPaymentTypeDesc", aryptp.get(prohibitedPaymentType));
            }

            String udt = roldex.getObject("ROLUDT").toString().trim();
            // ROLUDT arrives as a number, so a month below 10 loses its leading zero. This
            // restores the 8-digit MMddyyyy form.
            if (udt.length() == 7) {
                udt = "0"+udt;
            }

            // Passes yyyyMMdd, the format processCollectionsDate parses and compares. Also marks
            // the actor as having receivables.
            processCollectionsDate(actor_id, yearMonthDaySimpleDateFormat.format(udtSimpleDateFormat.parse(udt)), false, true);

            setUDT(roldex.getObject("ROLUDT").toString().trim(), roldex.getObject("ROLUSR").toString().trim(), "ROLDEX",
                    receivables);

            String rolbnk = roldex.getObject("ROLBNK").toString().trim();
            // Any non-blank value other than N, in any case, counts as bankruptcy.
            if (rolbnk != null && rolbnk.length() != 0 && !rolbnk.equalsIgnoreCase("N")) {
                receivables.setAttribute("Bankruptcy", "Yes");
            }

            Element receivable;
            String amount_due = null;
            String account_field = null;
            String due_date = roldex.getObject("ROLDDT").toString().trim();
            // "0" means no due date.
            if (!due_date.equals("0")) {
               receivables.setAttribute("DueDate", formatDate(due_date, "Receivables "));
            }

            double total_owed =0 ;
            double total_applied_against_owed =0 ;
            for (int current_account = 0; current_account < account_names.size(); current_account++) {
               account_field = null;
               if (newPaymntFormat) {
                  // Account index 4 reads ROL005 in the numbered layout and ROLF05 in the old one.
                  if ((current_account + 1) < 10) {
                     account_field = "ROL" + "0" + "0" + (current_account + 1);
                  } else if ((current_account + 1) < 100) {
                     account_field = "ROL" + "0" + (current_account + 1);
                  } else {
                     account_field = "ROL" + (current_account + 1);
                  }
               } else {
                  if ((current_account + 1) < 10) {
                     account_field = "ROLF" + "0" + (current_account + 1);
                  } else {
                     account_field = "ROLF" + (current_account + 1);
                  }
               }

               amount_due = roldex.getObject(account_field).toString().trim();

               // Send Only Non-Zero Amounts
               if (!amount_due.equals("0.00")) {
                  // combine receivable name with actor id
                  // incase of name duplicates for different litigants
                  receivable = getElement("Receivable" + account_names.get(current_account).toString() + "" + actor_id);

                  if (receivable == null) {
                      receivable = new Element("Receivable");
                      putElement("Receivable" + account_names.get(current_account).toString() + "" + actor_id, receivable);
                  } else {
                     // A receivable kept from an earlier call still has a parent. JDOM refuses to
                     // add an element that already has one, so it is detached first. Clearing its
                     // children also drops RecipientSplits, so addDrgdta rows must come after this
                     // call.
                     receivable.getChildren().clear();
                     receivable.detach();
                  }

                  receivable.setAttribute("AccountName", account_names.get(current_account).toString());
                  // AccountCode is zero-based. AccountNumber, and the aryfee key, are one-based.
                  receivable.setAttribute(new Attribute("AccountCode", current_account + ""));

                  receivable.setAttribute(new Attribute("AccountNumber", (current_account + 1) + ""));
                  receivable.setAttribute(new Attribute("AccountType",
                          aryfee.get((current_account + 1) + "").getAttributeValue("FEETYPDES")));
                  receivable.setAttribute(new Attribute("AccountTypeCode",
                          aryfee.get((current_account + 1) + "").getAttributeValue("FEETYP")));

                  due_date = roldex.getObject("ROLDDT").toString().trim();
                  if (!due_date.equals("0")) {
                     receivable.setAttribute("DueDate",
                             formatDate(due_date, "Receivable " + account_names.get(current_account).toString()));
                  }

                   receivable.setAttribute("AmountDue", amount_due);
                   total_owed += Double.parseDouble(amount_due);

                  // payment totals may be null when there are no payments for the actor
                  if (payment_totals != null) {
                     receivable.setAttribute("AmountPaid",
                          formatter.format(payment_totals[current_account]));
                     total_applied_against_owed += payment_totals[current_account];
                  }else{
                     receivable.setAttribute("AmountPaid", "0.00");
                  }

                  receivables.addContent(receivable);

                  // Rewritten on every non-zero account, so after the loop it holds the full
                  // balance. If no account is non-zero, Balance is never set here.
                  Double balance = total_owed - total_applied_against_owed;
                  getElement("LitigantDetails" + actor_id).setAttribute("Balance", formatter.format(balance));
               }
            }

            //Handle case of Overpayments
            if (payment_totals!=null) {
               // Expected whenever payment_totals exists. A missing entry fails unboxing and is
               // caught below.
               double overpayment = (Double) totals.get("overpayment" + actor_id);
               if (overpayment > 0) {
                   receivable = new Element("Receivable");
                   receivable.setAttribute("AccountName", "Overpayment");
                   receivable.setAttribute("AmountDue", "0.00");
                   receivable.setAttribute("AmountPaid", formatter.format(overpayment));
                   receivables.addContent(receivable);
                    }
            }

            receivables.setAttribute("TotalDue", formatter.format(total_owed));
            receivables.setAttribute("TotalApplied", formatter.format(total_applied_against_owed));

        } catch (Exception e) {
            logError(e);
            e.printStackTrace();
        }
    }

    /**
     * Skips the row when its litigant is unknown.
     */
    private void addRstadr(ResultSet rstadr) throws Exception {
        String actor_id = rstadr.getObject("RSTYER").toString().trim() + ""
                          + rstadr.getObject("RSTTYP").toString().trim() + ""
                          + rstadr.getObject("RSTSEQ").toString().trim() + ""
                          + rstadr.getObject("RSTLTP").toString().trim() + ""
                          + rstadr.getObject("RSTLIT").toString().trim();

        Element litigantDetails = getElement("LitigantDetails" + actor_id);
        if (litigantDetails != null) {
            DecimalFormat formatter = new DecimalFormat("0.00");
            formatter.setGroupingUsed(false);
            Element restituantElement = new Element("Restitution");

            restituantElement.setAttribute("TypeCode", rstadr.getObject("RSTRTP").toString().trim());
            restituantElement.setAttribute("Type",
                    aryfee.get(rstadr.getObject("RSTRTP").toString().trim()).getAttributeValue("FEEDES"));

            restituantElement.setAttribute("Number", rstadr.getObject("RSTNUM").toString().trim());
            setNonEmptyAttribute(restituantElement, "Due", rstadr.getObject("RSTDUE"));
            setNonEmptyAttribute(restituantElement, "Paid", rstadr.getObject("RSTPAD"));
            setNonEmptyAttribute(restituantElement, "Comment", rstadr.getObject("RSTCMT"));
            setNonEmptyAttribute(restituantElement, "Branch", rstadr.getObject("RSTBRN"));

            setUDT(rstadr.getObject("RSTUDT").toString().trim(), rstadr.getObject("RSTUSR").toString().trim(), "RSTADR", restituantElement);
            insertElement(litigant_order, litigantDetails, restituantElement);

            // Actor 2020CV15D1 with type 3 and number 2 gives 2020CV15D1T3N2.
            String restituantID = String.format("%sT%sN%s",
                    actor_id,
                    rstadr.getObject("RSTRTP").toString().trim(),
                    rstadr.getObject("RSTNUM").toString().trim());

            restituantElement.setAttribute("ActorID", court_ori + "R" + restituantID);

            // RelatedActorID matches the key used in caseRelatedActorsHashtable below.
            insertElement(litigant_order, litigantDetails, new Element("ActorRelationship").setAttribute("RelatedActorID",
                    court_ori + "R" + restituantID).setAttribute("Type", "Restituant"));

            Element element = getRestituant(restituantID, rstadr);
            // Hashtable rejects null values, so a failed lookup adds nothing. That table is not
            // set at declaration and must be assigned before this runs.
            if (element != null) {
                caseRelatedActorsHashtable.put(court_ori + "R" + restituantID, element);
            }

        }

    }

    private void addDrgdta(ResultSet drgdta) throws Exception {
        String actor_id = drgdta.getObject("DRGYER").toString().trim() + ""
                          + drgdta.getObject("DRGTYP").toString().trim() + ""
                          + drgdta.getObject("DRGSEQ").toString().trim() + ""
                          + drgdta.getObject("DRGLTP").toString().trim() + ""
                          + drgdta.getObject("DRGLIT").toString().trim();

        getElement("LitigantDetails" + actor_id);

        Element recipientSplit = new Element("RecipientSplit");

        setNonEmptyAttribute(recipientSplit, "Number", drgdta.getObject("DRGNUM"));
        
        setNonEmptyAttribute(recipientSplit, "FeeNumber", drgdta.getObject("DRGAGN"));

        setNonEmptyAttribute(recipientSplit, "Name",
                feedtafull.getOrDefault(drgdta.getInt("DRGCOD") + ":" + drgdta.getInt("DRGAGN"),
                        new Element("Missing")).getAttributeValue("FEENAM"));

        // Fraction to percent: 0.25 becomes 25.0.
        setNonEmptyAttribute(recipientSplit, "Percent", drgdta.getDouble("DRGPCT") * 100);
        
        setNonEmptyAttribute(recipientSplit, "Due", drgdta.getObject("DRGDUE"));
        setNonEmptyAttribute(recipientSplit, "Paid", drgdta.getObject("DRGPAD"));


        setUDT(drgdta.getObject("DRGUDT").toString().trim(), drgdta.getObject("DRGUSR").toString().trim(),"DRGDTA", recipientSplit);
        // DRGCOD is one-based. A value of 0, or one beyond the account count, makes Vector.get
        // throw. The split is dropped when addRoldex made no receivable for that account.
        Element receivables = getElement("Receivable" + account_names.get(drgdta.getInt("DRGCOD")-1).toString() + "" +
                actor_id);
        if (receivables != null) {
            receivables.addContent(recipientSplit);
        }
   }

    /**
     * Errors are logged, and the element is returned as far as it was built, possibly null.
     */
    private Element getRestituant(String restituantID, ResultSet result) {
        Element element = null;

        try {
            String restituantName = result.getObject("RSTNAM").toString().trim();
            element = buildRelatedActorElement("Restituant", court_ori + "R" + restituantID, restituantName,
                    court_ori + "" + restituantID, court_ori, null, null, null);
            element.setName("CaseRelatedActor");

            setResultAttribute(element, result, "RSTST1", "street1", null, null);
            setResultAttribute(element, result, "RSTST2", "street2", null, null);
            setResultAttribute(element, result, "RSTCTY", "city", null, null);
            setResultAttribute(element, result, "RSTSTA", "state", null, null);
            setResultAttribute(element, result, "RSTZIP", "zipcode", null, null);
            setResultAttribute(element, result, "RSTCTR", "Country", null, null);
            // Same attribute as RSTZIP, set later, so a value here replaces it.
            setResultAttribute(element, result, "RSTIZP", "zipcode", null, null);
        } catch (Exception e) {
            logError("Error", "restituantExtraction", restituantID + "\n", e);
            e.printStackTrace();
        }

        return element;
    }



    private void addLedger(ResultSet ledger) throws Exception {
        Element registerEntry = new Element("RegisterEntry");
        // split the ledger key into its parts by putting colons between them;
        // the layout of the key depends on the payment key and type

        String[] ledkeyargs = ledger.getString("LEDKEY").trim()
                .replaceAll("(\\p{Digit}+)(\\p{Alpha}+) *(\\p{Digit}+)(\\p{Alpha}+) *(\\p{Digit}+)(\\p{Alpha}+)(\\p{Digit}+)"
                        , "$1:$2:$3:$4:$5:$6:$7").split(":");

        // if there is no payment key handle that
        boolean paymentKey = true;
        //if ledkeyargs is child support this will be true, default to false
        boolean childSupport = false;

        // replaceAll leaves a key that does not match unchanged, so split returns a single part.
        // That single part is the signal to try the next layout. The first layout yields seven
        // parts: 2020CV00015D00001B000023 becomes 2020, CV, 00015, D, 00001, B, 000023.
        if(ledkeyargs.length == 1){
            paymentKey = false;
            // With no transaction letter, the trailing digits are cut 3/3/2. For example, 00100207
            // gives litigant 001 and then 002 and 07.
            ledkeyargs = ledger.getString("LEDKEY").trim()
                    .replaceAll("(\\p{Digit}+)(\\p{Alpha}+) *(\\p{Digit}+)(\\p{Alpha}+) *(\\p{Digit}{3})(\\p{Digit}{3})(\\p{Digit}{2})"
                            , "$1:$2:$3:$4:$5:$6:$7").split(":");
        }

        //SPECIAL CASE for ledger keys not in standard format
        if(ledkeyargs.length == 1){
            if(ledger.getString("LEDPFX").equals("11") && ledger.getString("LEDSUB").equals("17")){
                paymentKey = false;
                // Same idea with a 3/2/2 cut, tried only for prefix 11, sub-account 17.
                ledkeyargs = ledger.getString("LEDKEY").trim()
                        .replaceAll("(\\p{Digit}+)(\\p{Alpha}+) *(\\p{Digit}+)(\\p{Alpha}+) *(\\p{Digit}{3})(\\p{Digit}{2})(\\p{Digit}{2})", "$1:$2:$3:$4:$5:$6:$7").split(":");
            }
        }

        //SPECIAL CASE child support
        if(ledkeyargs.length == 1){
            if( ledger.getString("LEDPFX").equals("51")){
                childSupport = true;
                paymentKey = false;
                // Child-support layout with six parts: 2020CS00001501120004 becomes 2020, CS,
                // 000015, 01, 12, 0004.
                ledkeyargs = ledger.getString("LEDKEY").trim()
                        .replaceAll("(\\p{Digit}+)(\\p{Alpha}+) *(\\p{Digit}{6})(\\p{Digit}{2})(\\p{Digit}{2})(\\p{Digit}{4})"
                                , "$1:$2:$3:$4:$5:$6").split(":");
                if (ledkeyargs.length==1) {
                    // Variant with letters before the last four digits, which gives seven parts.
                    ledkeyargs = ledger.getString("LEDKEY").trim()
                            .replaceAll("(\\p{Digit}+)(\\p{Alpha}+) *(\\p{Digit}{6})(\\p{Digit}{2})(\\p{Digit}{2})(\\p{Alpha}+)(\\p{Digit}{4})"
                                    , "$1:$2:$3:$4:$5:$6:$7").split(":");
                }
            }
        }

        String actor_id = null;
        String spn = null;
        String spnmb = null;
        Element spLedger = null;

        if(childSupport){
            // Uses the example above: spn is 2020CS15P01 and spnmb is 4. parseInt drops the
            // leading zeros.
            spn = ledkeyargs[0].trim() + "" +
                    ledkeyargs[1].trim() + "" +
                    (Integer.parseInt(ledkeyargs[2].trim())) + "P" +
                    (ledkeyargs[3].trim());
            if (ledkeyargs.length == 6) spnmb = (Integer.parseInt(ledkeyargs[5].trim()))+"";
            else if (ledkeyargs.length == 7) spnmb = (Integer.parseInt(ledkeyargs[6].trim()))+"";
            // The support party must already be registered, or the attribute read below throws.
            Element supportParty = getElement("SupportParty:" + spn);

            if (supportParty.getAttributeValue("ActorID")!=null) {
                // The party's ActorID carries the court_ori + "L" prefix. Stripping it gives the
                // raw id that LitigantDetails keys use.
                actor_id = supportParty.getAttributeValue("ActorID").replace(court_ori + "L", "");
            }else{
                // If the party has no actor, the entry goes under the support payment instead. If
                // that payment is missing too, the entry is built but attached nowhere.
                spLedger = getElement("SupportPayment:" + spn + "N" + spnmb);
            }
            // The prefix is added only after both lookups, because those keys use the unprefixed
            // id.
            spn = court_ori + "L" + spn;

        }else {
            // If no layout matched, ledkeyargs still has one part and this indexing throws out of
            // the method. Sequence and litigant go through parseInt, so 00015 and 00001 give
            // 2020CV15D1. This matches the key addRoldex builds from its columns.
            actor_id = ledkeyargs[0].trim() + "" +
                    ledkeyargs[1].trim() + "" +
                    (Integer.parseInt(ledkeyargs[2].trim())) + "" +
                    ledkeyargs[3].trim() + "" +
                    (Integer.parseInt(ledkeyargs[4].trim()));

        }
        Element litigantDetails = getElement("LitigantDetails" + actor_id);

        if(paymentKey) {
            // "B" means Bond, and any other letters mean Voucher.
            String ptt = ledkeyargs[5];
            if (ptt.equals("B")) ptt = "Bond";
            else ptt = "Voucher";

            registerEntry.setAttribute("PaymentTransactionType", ptt);
            registerEntry.setAttribute("PaymentNumber", (Integer.parseInt(ledkeyargs[6])) + "");
        }else if(ledkeyargs.length >= 7) {
            // The last part is used as a restitution number only when it is all digits.
            if (ledkeyargs[6].matches("\\d+")) {
                setNonEmptyAttribute(registerEntry, "RestitutionNumber", (Integer.parseInt(ledkeyargs[6])) + "");
            }
        }

        setNonEmptyAttribute(registerEntry, "Fund", ledger.getString("LEDFND"));
        setNonEmptyAttribute(registerEntry, "CheckNumber", ledger.getString("LEDSEQ"));
        setNonEmptyAttribute(registerEntry, "IssueDate",
                formatDateTyped(ledger.getObject("LEDISSDAT").toString(), "LEDISSDAT"));
        setNonEmptyAttribute(registerEntry, "IssueUser", ledger.getString("LEDISSUSR"));
        setNonEmptyAttribute(registerEntry, "PayeeName", ledger.getString("LEDNAM"));
        setNonEmptyAttribute(registerEntry, "PayeeStree1", ledger.getString("LEDST1"));
        setNonEmptyAttribute(registerEntry, "PayeeStree2", ledger.getString("LEDST2"));
        setNonEmptyAttribute(registerEntry, "PayeeCity", ledger.getString("LEDCTY"));
        setNonEmptyAttribute(registerEntry, "PayeeState", ledger.getString("LEDSTA"));
        setNonEmptyAttribute(registerEntry, "PayeeZipCode", ledger.getString("LEDZIP"));
        setNonEmptyAttribute(registerEntry, "PayeeCountry", ledger.getString("LEDCTR"));
        // This targets the same attribute as LEDZIP and runs after it, so a value set here
        // replaces that one.
        setNonEmptyAttribute(registerEntry, "PayeeZipCode", ledger.getString("LEDIZP"));
        setNonEmptyAttribute(registerEntry, "Amount", ledger.getString("LEDAMT"));
        setNonEmptyAttribute(registerEntry, "Type", ledger.getString("LEDRTP"));
        setNonEmptyAttribute(registerEntry, "ReceiptNumber", ledger.getString("LEDRNO"));
        setNonEmptyAttribute(registerEntry, "Comment", ledger.getString("LEDCMT"));
        setNonEmptyAttribute(registerEntry, "PrefixCode", ledger.getString("LEDPFX"));
        setNonEmptyAttribute(registerEntry, "Prefix", arypfx.get(ledger.getString("LEDPFX")));
        setNonEmptyAttribute(registerEntry, "SubAccountCode", ledger.getString("LEDSUB"));

        switch (ledger.getInt("LEDPFX")) {
            case 11:// LEDPFX IS 11 - FEEPRC
                // Only prefix 11 looks up a sub-account description. An LEDSUB missing from aryfee
                // throws here.
                setNonEmptyAttribute(registerEntry, "SubAccount",
                        aryfee.get(ledger.getString("LEDSUB")).getAttributeValue("FEEDES"));
                break;
        }

        setNonEmptyAttribute(registerEntry, "AgencyCode", ledger.getString("LEDACT"));
        setNonEmptyAttribute(registerEntry, "DisbursementYear", ledger.getString("LEDDSBYER"));
        setNonEmptyAttribute(registerEntry, "DisbursementMonth", ledger.getString("LEDDSBMON"));
        setNonEmptyAttribute(registerEntry, "PostingDate",
                formatDateTyped(ledger.getObject("LEDPSTDAT").toString(), "LEDPSTDAT"));
        setNonEmptyAttribute(registerEntry, "PostingUser", ledger.getString("LEDPSTUSR"));
        setNonEmptyAttribute(registerEntry, "VoidCode", ledger.getString("LEDVOI"));
        setNonEmptyAttribute(registerEntry, "Void", aryvoi.get(ledger.getString("LEDVOI")));
        setNonEmptyAttribute(registerEntry, "SupportPartyID", spn);
        setNonEmptyAttribute(registerEntry, "SupportPaymentNumber", spnmb);
        setNonEmptyAttribute(registerEntry, "Branch", ledger.getString("LEDBRN"));
        setNonEmptyAttribute(registerEntry, "Workstation", ledger.getString("LEDWRK"));


        setUDT(ledger.getObject("LEDUDT").toString().trim(), ledger.getObject("LEDUSR").toString().trim(), "LEDGER",
                registerEntry);

        // A ledger row with neither a litigant nor a support payment produces no output.
        if(litigantDetails!=null){
            insertElement(litigant_order, litigantDetails,registerEntry);
        }else if(spLedger!=null){
            spLedger.addContent(registerEntry);
        }

    }



    private Document getDocumentFromObject(Object obj) throws Exception {

        Document doc = null;

        if (obj instanceof Clob){

            Clob clob = (Clob) obj;
            // The whole CLOB is read as one string. An empty CLOB becomes "" and yields null
            // below.
            if(clob.length()>0) obj = clob.getSubString(1, (int) clob.length());
            else obj = "";
        }

        // A value of "0" counts as no document.
        if (obj == null || obj.toString().trim().isEmpty() || obj.toString().trim().equals("0")) return null;

        //any text doc such as xml with SUB ascii character scrubbed here
        String string = (String)obj;
        // U+001A is not allowed in XML 1.0 and would make the parser reject the text.
        string = string.replace('\u001A',' ');
        // external entities are never resolved
        saxBuilder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        doc = saxBuilder
                .build(new ByteArrayInputStream(string.getBytes()));

        return doc;
    }

    /**
     * Always passes true for the last flag.
     */
    public Element setNonEmptyAttribute(Element element, String attributeName, Object data_value) throws SQLException {
        return setNonEmptyAttribute(element, attributeName, data_value, true);
    }

}
