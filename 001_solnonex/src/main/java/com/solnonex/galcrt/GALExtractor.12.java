package com.solnonex.galcrt;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.xpath.XPath;

public class GALExtractor {

	public enum CollectionsState {
		NONE, REFERRED, WITHDRAWN, PENDING_BOND
	}

	/**
	 * Maps auto-update codes (recaut/RECAUT) to event descriptions.
	 */
	Hashtable<String, String> aryevt = new Hashtable<String, String>();
	Hashtable arysbmres = new Hashtable();
	Hashtable arysbmsrc = new Hashtable();
	Hashtable arysbmsts = new Hashtable();
	Hashtable arysbmtyp = new Hashtable();

	Hashtable judge_names = new Hashtable();
	Hashtable reporter_names = new Hashtable();
	Hashtable<String, String> aryres = new Hashtable<String, String>();
	String court_ori = null;
	/**
	 * Keyed by name, "Filings", "RecordSheet", "Payments", or "RSE:" plus an entry ID.
	 */
	HashMap<String, XPath> xpathCacheMap = new HashMap<>();

	// List order of added arrays to keep xml in correcrt sequential order
	static final String[] case_order = { "Actor", "Complaint", "Entry", "Event", "Document", "Note", "Submission",
			"Support" };

	/**
	 * Keys are "STATE_" or "REFERAL_DATE_" plus the actor ID. STATE_ values are CollectionsState
	 * names.
	 */
	private Hashtable<String, String> collectionsHashTable = new Hashtable<String, String>();

	/**
	 * When false, raw XML is left out of the output but is still parsed for filing, record sheet
	 * and payment data.
	 */
	private boolean includeXML = false;

	private void addCaseNotes(ResultSet result) throws Exception {
		String noteID = result.getString("IGNID").trim();
		String lineID = noteID + ":" + result.getString("LINENO").trim();
		Element note = this.getElement("NoteElement:" + noteID);

		if (note != null) {

			// A line key that was already seen means the same note line arrived again. Its text is
			// not appended a second time; only its security user and group lists are merged.
			if (getElement("NoteElement:" + lineID) == null) {
				String previousText = note.getAttributeValue("Text");

				if (previousText == null)
					previousText = "";

				// Note lines are joined with an invisible separator (U+2063), a newline and a
				// space. The first line gets no separator.
				if (previousText.isEmpty() == false)
					previousText = previousText + "\u2063\n ";

				this.setNonEmptyAttribute(note, "Text", previousText + result.getString("IGNNOTE"), false);

			} else {

				String securityUsers = note.getAttributeValue("SecurityUser");

				if (securityUsers != null && result.getString("USRID") != null
						&& !result.getString("USRID").trim().isEmpty()) {
					if (!Arrays.asList(securityUsers.split(",")).contains((result.getString("USRID")))) {
						securityUsers = String.join(",", securityUsers, result.getString("USRID"));
					}
				} else {
					securityUsers = result.getString("USRID");
				}

				this.setNonEmptyAttribute(note, "SecurityUser", securityUsers);

				String securityGroups = note.getAttributeValue("SecurityGroup");

				if (securityGroups != null && result.getString("USRGRPID") != null
						&& !result.getString("USRGRPID").trim().isEmpty()) {
					if (!Arrays.asList(securityGroups.split(",")).contains((result.getString("USRGRPID")))) {
						securityGroups = String.join(",", securityGroups, result.getString("USRGRPID"));
					}
				} else {
					securityGroups = result.getString("USRGRPID");
				}

				this.setNonEmptyAttribute(note, "SecurityGroup", securityGroups);
				this.setNonEmptyAttribute(note, "SecurityGroupOwner", result.getString("OWNERGRPID"));
			}
		}

		if (note == null) {
			// If were are not here to extend a note, then surely we are here to create it!
			note = new Element("Note");
			note.setAttribute("NoteID", noteID);
			this.setNonEmptyAttribute(note, "Text", result.getString("IGNNOTE"), false);
			this.setNonEmptyAttribute(note, "Owner", result.getString("OWNERID"));
			this.setNonEmptyAttribute(note, "SecurityGroupOwner", result.getString("OWNERGRPID"));
			this.setNonEmptyAttribute(note, "SecurityUser", result.getString("USRID"));
			this.setNonEmptyAttribute(note, "SecurityGroup", result.getString("USRGRPID"));
			this.setNonEmptyAttribute(note, "Date", formatDateTyped(result.getString("NOTEDATE"), "doc note# " + noteID));
			putElement("NoteElement:" + noteID, note);
			this.insertElement(case_order, this.getElement("Case"), note);
		}

		// Registers each line so that a repeated row for the same IGNID and LINENO is not appended
		// again.
		putElement("NoteElement:" + lineID, note);
	}

	private void addDocNotes(ResultSet result) throws Exception {

		String documentID = result.getString("DOCID").trim();
		Element documentElement = this.getElement("DocumentElement:" + documentID);

		if (documentElement == null) {
			return;
		}

		String noteID = result.getString("IGNID").trim();
		String lineID = noteID + ":" + result.getString("LINENO").trim();
		documentElement.getChildren();
		// Uses the same NoteElement: keys as case notes, so an IGNID already seen there extends
		// that note.
		Element note = this.getElement("NoteElement:" + noteID);

		if (note != null) {

			if (getElement("NoteElement:" + lineID) == null) {
				String previousText = note.getAttributeValue("Text");

				if (previousText == null)
					previousText = "";

				if (previousText.isEmpty() == false)
					previousText = previousText + "\u2063\n ";

				this.setNonEmptyAttribute(note, "Text", previousText + result.getString("IGNNOTE"), false);
			}

			// Unlike case notes, security lists are merged on every row for an existing note,
			// whether or not the line is new.
			String securityUsers = note.getAttributeValue("SecurityUser");

			if (securityUsers != null && result.getString("USRID") != null
					&& !result.getString("USRID").trim().isEmpty()) {
				if (!Arrays.asList(securityUsers.split(",")).contains((result.getString("USRID")))) {
					securityUsers = String.join(",", securityUsers, result.getString("USRID"));
				}
			} else {
				securityUsers = result.getString("USRID");
			}

			this.setNonEmptyAttribute(note, "SecurityUser", securityUsers);

			String securityGroups = note.getAttributeValue("SecurityGroup");

			if (securityGroups != null && result.getString("USRGRPID") != null
					&& !result.getString("USRGRPID").trim().isEmpty()) {
				if (!Arrays.asList(securityGroups.split(",")).contains((result.getString("USRGRPID")))) {
					securityGroups = String.join(",", securityGroups, result.getString("USRGRPID"));
				}
			} else {
				securityGroups = result.getString("USRGRPID");
			}

			this.setNonEmptyAttribute(note, "SecurityGroup", securityGroups);
			this.setNonEmptyAttribute(note, "SecurityGroupOwner", result.getString("OWNERGRPID"));

		}

		if (note == null) {
			// If were are not here to extend a note, then surely we are here to create it!
			note = new Element("Note");
			documentElement.addContent(note);
			note.setAttribute("NoteID", result.getString("IGNID"));
			this.setNonEmptyAttribute(note, "Text", result.getString("IGNNOTE"), false);
			this.setNonEmptyAttribute(note, "Owner", result.getString("OWNERID"));
			this.setNonEmptyAttribute(note, "SecurityGroupOwner", result.getString("OWNERGRPID"));
			this.setNonEmptyAttribute(note, "SecurityUser", result.getString("USRID"));
			this.setNonEmptyAttribute(note, "SecurityGroup", result.getString("USRGRPID"));
			this.setNonEmptyAttribute(note, "Date",
					formatDateTyped(result.getString("NOTEDATE"), "doc note# " + result.getString("IGNID")));
			putElement("NoteElement:" + noteID, note);
		}

		putElement("NoteElement:" + lineID, note);
	}

	private void addSubmit(ResultSet result) throws Exception {
		// The five columns are concatenated with no separator. Example: 24, CV, 123, P, 1 gives
		// "24CV123P1". The ActorID uses the court ORI plus "L" plus this value, the same form
		// record sheet entries use.
		String actorID = result.getObject("SBMYER").toString().trim() + "" + result.getObject("SBMTYP").toString().trim()
				+ "" + result.getObject("SBMSEQ").toString().trim() + ""
				+ result.getObject("SBMLTP").toString().trim() + "" + result.getObject("SBMLIT").toString().trim();

		Element submissionElement = new Element("Submission");
		submissionElement.setAttribute("ActorID", court_ori + "L" + actorID);
		String key = result.getString("SBMKEY");
		setNonEmptyAttribute(submissionElement, "Key", key);
		setNonEmptyAttribute(submissionElement, "RequestTypeCode", result.getObject("SBMREQTYP"));
		setNonEmptyAttribute(submissionElement, "RequestType", arysbmtyp.get(result.getString("SBMREQTYP")));
		setNonEmptyAttribute(submissionElement, "SourceCode", result.getObject("SBMSRC"));
		setNonEmptyAttribute(submissionElement, "Source", arysbmsrc.get(result.getString("SBMSRC")));
		setNonEmptyAttribute(submissionElement, "StatusCode", result.getObject("SBMSTS"));
		setNonEmptyAttribute(submissionElement, "Status", arysbmsts.get(result.getString("SBMSTS")));
		setNonEmptyAttribute(submissionElement, "User", result.getObject("SBMUSR"));

		setNonEmptyAttribute(submissionElement, "Date", formatDateTyped(result.getObject("SBMDAT").toString(), "SBMDAT"));

		// Pads to four digits, so 930 becomes "0930". A SQL NULL reads as 0 and gives "0000".
		setNonEmptyAttribute(submissionElement, "Time", String.format("%04d", result.getInt("SBMTIM")));
		setNonEmptyAttribute(submissionElement, "Message", result.getObject("SBMMSG"));

		if (includeXML) {
			setNonEmptyAttribute(submissionElement, "XML", result.getObject("SBMXML"));
		}

		// Prefers the returned XML and falls back to the submitted XML when the returned XML
		// yields no document.
		Document submissionXmlDocument = getDocumentFromObject(result.getObject("SBMRTNXML"));

		if (submissionXmlDocument == null) {
			submissionXmlDocument = getDocumentFromObject(result.getObject("SBMXML"));
		}

		if (submissionXmlDocument != null) {
			// Compiled XPaths are cached per extractor. Record sheet paths are cached per entry ID
			// under "RSE:".
			XPath filingXpath = this.xpathCacheMap.get("Filings");

			if (filingXpath == null) {
				filingXpath = XPath.newInstance("//Filing");
				this.xpathCacheMap.put("Filings", filingXpath);
			}

			// Only the first Filing in the document is used.
			Element filingElement = (Element) filingXpath.selectSingleNode(submissionXmlDocument);

			if (filingElement != null) {
				setNonEmptyAttribute(submissionElement, "JudiciFilingID", filingElement.getAttributeValue("ID"));
				setNonEmptyAttribute(submissionElement, "EnvelopeID", filingElement.getAttributeValue("EnvelopeID"));
				setNonEmptyAttribute(submissionElement, "submitterName",
						filingElement.getAttributeValue("submitterName"));
				setNonEmptyAttribute(submissionElement, "submitterEmail",
						filingElement.getAttributeValue("submitterEmail"));
				setNonEmptyAttribute(submissionElement, "FromARN", filingElement.getAttributeValue("FromARN"));
			}

			// process record sheet entries within filing and connect to document elements
			// after they have been created.

			XPath recordSheetXpath = this.xpathCacheMap.get("RecordSheet");

			if (recordSheetXpath == null) {
				recordSheetXpath = XPath.newInstance("//RecordSheet");
				this.xpathCacheMap.put("RecordSheet", recordSheetXpath);
			}

			@SuppressWarnings("unchecked")
			List<Element> recordSheetElements = recordSheetXpath.selectNodes(submissionXmlDocument);

			String filingTypeCodes = null;

			for (int currentRSEntry = 0; currentRSEntry < recordSheetElements.size(); currentRSEntry++) {
				Element submissionRecordSheetElement = recordSheetElements.get(currentRSEntry);
				String rsEntryID = submissionRecordSheetElement.getAttributeValue("EntryID");

				XPath rsEntryXpath = this.xpathCacheMap.get("RSE:" + rsEntryID);

				if (rsEntryXpath == null) {
					rsEntryXpath = XPath.newInstance("//Document[@RSEntryID = '" + rsEntryID + "']/attributes");
					this.xpathCacheMap.put("RSE:" + rsEntryID, rsEntryXpath);
				}

				Element submissionDocumentAttributeElement = (Element) rsEntryXpath
						.selectSingleNode(submissionXmlDocument);

				// Document elements must already exist under DocumentElement: keys, or the record
				// sheet entry links to nothing.
				if (submissionDocumentAttributeElement != null) {
					String imgDocID = ((Element) submissionDocumentAttributeElement.getParent())
							.getAttributeValue("ImgDocID");
					Element documentElement = this.getElement("DocumentElement:" + imgDocID);

					if (documentElement != null) {
						String documentSubmitKey = documentElement.getAttributeValue("SubmitKey");

						// The first submission to claim a document keeps its SubmitKey, whereas
						// FilingTypeCode is overwritten, so the last one wins.
						if (documentSubmitKey == null || documentSubmitKey.isEmpty()) {
							setNonEmptyAttribute(documentElement, "SubmitKey", key);
						}

						setNonEmptyAttribute(documentElement, "FilingTypeCode",
								submissionRecordSheetElement.getAttributeValue("RECAUT"));

						// Collects RECAUT codes of matched documents in order, duplicates
						// included. Example: "12,12,40".
						if (filingTypeCodes == null) {
							filingTypeCodes = submissionRecordSheetElement.getAttributeValue("RECAUT");
						} else {
							filingTypeCodes = String.join(",", filingTypeCodes,
									submissionRecordSheetElement.getAttributeValue("RECAUT"));
						}

						if (documentElement.getAttribute("FilingType") == null) {
							setNonEmptyAttribute(documentElement, "FilingType",
									this.aryevt.get(submissionRecordSheetElement.getAttributeValue("RECAUT")));
						}

						setNonEmptyAttribute(documentElement, "AttachmentNumber",
								submissionDocumentAttributeElement.getAttributeValue("DocumentAttachmentNumber"));
					}
				}

				// Connect this filing or exhibit to a record sheet entry
				// RECLDT , RECTXT

				Element rsEntry = findRSEntry(formatDate(submissionRecordSheetElement.getAttributeValue("RECLDT"), "submit search rs entry"),
						submissionRecordSheetElement.getAttributeValue("RECTXT"));

				if (rsEntry != null) {
					@SuppressWarnings("unchecked")
					List<Element> submissionElements = rsEntry.getChildren("SubmissionReference");

					// One SubmissionReference per key per entry, even when several record sheet
					// rows resolve to the same entry.
					if (!submissionElements.stream().anyMatch((s) -> s.getAttributeValue("Key").equals(key))) {

						rsEntry.addContent(
								setNonEmptyAttribute(new Element("SubmissionReference"), "Key", key));
					}

				}

			}

			setNonEmptyAttribute(submissionElement, "FilingTypeCodes", filingTypeCodes);

			XPath paymentsXpath = this.xpathCacheMap.get("Payments");

			if (paymentsXpath == null) {
				paymentsXpath = XPath.newInstance("//Payment");
				this.xpathCacheMap.put("Payments", paymentsXpath);
			}

			// Only the first Payment is used. Example reference: "24CV123P1:7:3" (actor, PAYTRN,
			// PAYNUM).
			Element submissionPaymentElement = (Element) paymentsXpath.selectSingleNode(submissionXmlDocument);

			if (submissionPaymentElement != null) {
				setNonEmptyAttribute(submissionElement, "OriginalPaymentRef",
						actorID + ":" + submissionPaymentElement.getAttributeValue("PAYTRN") + ":"
								+ submissionPaymentElement.getAttributeValue("PAYNUM"));

				setNonEmptyAttribute(submissionElement, "OriginalPaymentTotal",
						submissionPaymentElement.getAttributeValue("PAYTOT"));

				Element payElement = getElement(actorID + "P" + submissionPaymentElement.getAttributeValue("PAYNUM"));

				if (payElement != null) {
					payElement.addContent(setNonEmptyAttribute(new Element("SubmissionReference"), "Key", key));
				}
			}
		}

		setNonEmptyAttribute(submissionElement, "ResultCode", result.getObject("SBMRES"));
		setNonEmptyAttribute(submissionElement, "Result", arysbmres.get(result.getString("SBMRES")));
		setNonEmptyAttribute(submissionElement, "ReturnMessage", result.getObject("SBMRTNMSG"));

		if (includeXML) {
			setNonEmptyAttribute(submissionElement, "ReturnXML", result.getObject("SBMRTNXML"));
		}

		setNonEmptyAttribute(submissionElement, "AssignedUser", result.getObject("SBMASGUSR"));

		setNonEmptyAttribute(submissionElement, "DueDate", result.getObject("SBMDUEDAT"));

		setNonEmptyAttribute(submissionElement, "ResultDate", result.getObject("SBMRESDAT"));

		setNonEmptyAttribute(submissionElement, "ParentKey", result.getObject("SBMPARKEY"));

		setNonEmptyAttribute(submissionElement, "HearingDate", formatDateTyped(result.getObject("SBMHRGDTS").toString(), "SBMHRGDTS sbmkey# " + key));

		setNonEmptyAttribute(submissionElement, "HearingTime", result.getObject("SBMHRGTMS"));
		setNonEmptyAttribute(submissionElement, "Archived", result.getObject("SBMACVFLG"));

		setNonEmptyAttribute(submissionElement, "ArchivedDate", formatDateTyped(result.getObject("SBMACVDAT").toString(), "SBMACVDAT sbmkey# " + key));

		setNonEmptyAttribute(submissionElement, "ProcessUser", result.getObject("SBMCHGUSR"));
		setNonEmptyAttribute(submissionElement, "ProcessDate", formatDateTyped(result.getObject("SBMCHGDAT").toString(), "SBMCHGDAT sbmkey# " + key));

		setNonEmptyAttribute(submissionElement, "ProcessTime", result.getObject("SBMCHGTIM"));

		// Insertion follows case_order so the Case children stay in sequence.
		insertElement(case_order, this.getElement("Case"), submissionElement);
	}

	/**
	 * Any failure on a row is logged and the extract goes on. Changes made before the failure stay
	 * in the document.
	 */
	public void addRecsht(ResultSet result) {

		try {
			String actor_id = result.getObject("RECYER").toString().trim() + ""
					+ result.getObject("RECTYP").toString().trim() + "" + result.getObject("RECSEQ").toString().trim()
					+ "" + result.getObject("RECLTP").toString().trim() + "" + result.getObject("RECLIT").toString().trim();
			String date = result.getObject("RECLDT").toString().trim();
			String judge = result.getObject("RECJDG").toString().trim();
			String reporter = result.getObject("RECCR").toString().trim();
			String entryTypeCode = result.getObject("recetp").toString().trim();
			String autoUpdateTypeString = result.getString("recaut").trim();
			Integer autoUpdateType = null;

			// Only all-digit codes are parsed. "12A" or an empty value leaves no event code and no
			// collections action. Leading zeros drop, so "007" looks up "7" in aryevt.
			if (autoUpdateTypeString != null && autoUpdateTypeString.matches("\\d+")) {
				autoUpdateType = Integer.parseInt(autoUpdateTypeString);
			}

			Attribute eventCodeAttribute = null;
			Attribute eventDescriptionAttribute = null;

			// Only "E" entries carry event codes or collections actions.
			if (entryTypeCode.equals("E") && autoUpdateType != null) {

				if (aryevt.containsKey(autoUpdateType + "")) {
					eventCodeAttribute = new Attribute("Code", autoUpdateType + "");
					eventDescriptionAttribute = new Attribute("Description", aryevt.get(autoUpdateType + ""));
				}

				boolean eventCodeIsRelevant = true;

				// Code 101 marks the actor REFERRED and records the referral date. Code 102 marks
				// it WITHDRAWN and keeps any earlier referral date. Other codes do not touch
				// collections.
				if (autoUpdateType == 101) {
					// Set the state collections action to REFERRED.
					this.collectionsHashTable.put("STATE_" + actor_id,
							CollectionsState.REFERRED.toString());
					this.collectionsHashTable.put("REFERAL_DATE_" + actor_id, date);
				} else if (autoUpdateType == 102) {
					// Set the state collections action to WITHDRAWN.
					this.collectionsHashTable.put("STATE_" + actor_id,
							CollectionsState.WITHDRAWN.toString());
				} else {
					eventCodeIsRelevant = false;
				}

				if (eventCodeIsRelevant) {
					processCollectionsDate(actor_id, date, true, false); // RECORDSHEET
				}

			}

			// Names become part of ActorIDs, so spaces are replaced. A blank judge becomes
			// UNASSIGNED so every entry has a judge actor.
			judge = judge.replace(' ', '_');

			if (judge.trim().equals("")) {
				judge = "UNASSIGNED";
			}

			reporter = reporter.replace(' ', '_');
			Element courtElement = this.getElement("Court");

			// judge_names and reporter_names act as sets, so each judge or reporter is added to
			// Court once. Blank reporters are never added.
			if (!this.judge_names.containsKey(judge)) {
				courtElement.addContent(this.getJudge(judge));
				this.judge_names.put(judge, "");
			}

			if (!this.reporter_names.containsKey(reporter) && !reporter.trim().equals("")) {
				courtElement.addContent(this.getCourtReporter(reporter));
				this.reporter_names.put(reporter, "");
			}

			// Check if they have the same text and combine them to make a new line.
			Element entry_text_element = this.getElement("EntryText" + actor_id + "" + date + "" + judge + ""
					+ entryTypeCode + "" + autoUpdateTypeString);
			Element caseElement = this.getElement("Case");

			// Rows merge only into the most recent Entry of the case. If another entry came
			// between them, a new Entry is started and replaces this key at 478.
			if (caseElement.getChildren("Entry").size() > 0 && entry_text_element != null) {
				if (entry_text_element.equals(caseElement.getChildren("Entry")
						.get(caseElement.getChildren("Entry").size() - 1)) == false) {
					entry_text_element = null;
				}
			}

			// RECLIN is read as a fixed-width field, and its padding tells whether a line was
			// wrapped or ended early. Example: "PAID IN FULL" padded to 60 characters gives
			// lineLength 60, trimmed 12, freespace 48 and first word length 4.
			int lineLength = result.getObject("RECLIN").toString().length();
			int trimmedLineLength = result.getObject("RECLIN").toString().trim().length();

			int freespace = lineLength - trimmedLineLength;
			int lengthOfFirstWord = result.getObject("RECLIN").toString().trim().indexOf(" ");
			boolean isUserLineBreak = false;

			// A single unbroken token filling more than half the field is treated as ending with a
			// forced break. Example: a 40-character token in a 60-character field.
			if (lengthOfFirstWord < 0 && trimmedLineLength > lineLength / 2) {
				isUserLineBreak = true;
			}

			if (entry_text_element == null) {

				Element entry = new Element("Entry");
				entry.setAttribute(new Attribute("ID", this.court_ori + "" + actor_id + "E"
						+ result.getObject("RECLNM").toString().trim()));
				entry.setAttribute(new Attribute("Text", result.getObject("RECLIN").toString().trim()));
				String entryDate = formatDate(date, "RecordSheet");
				entry.setAttribute(new Attribute("Date", entryDate));
				entry.setAttribute(new Attribute("Number", result.getObject("RECLNM").toString()));
				entry.addContent(new Element("EntryActor").setAttribute("ActorID", this.court_ori + "" + judge));
				entry.addContent(new Element("EntryActor").setAttribute("ActorID", this.court_ori + "L" + actor_id));

				if (!reporter.trim().equals("")) {
					entry.addContent(new Element("EntryActor").setAttribute("ActorID", this.court_ori + "CR" + reporter));
				}

				this.putElement("EntryText" + actor_id + "" + date + "" + judge + "" + entryTypeCode + ""
						+ autoUpdateTypeString, entry);
				this.putElements("Entry:" + entryDate, entry);
				this.insertElement(case_order, this.getElement("Case"), entry);
				entry_text_element = entry;

				setUDT(result.getObject("RECUDT").toString().trim(), result.getObject("RECUSR").toString().trim(),
						"RECSHT", entry);

				// Bookkeeping read back at 490. It is always set here, so parseInt there finds a
				// value for every element stored under an EntryText key.
				entry.setAttribute("lastFreeSpace", freespace + "");

			} else {
				// If this line's first word would have fit in the space left at the end of the
				// previous line, the previous line was broken on purpose, so a line break is kept.
				// Otherwise the text wrapped and is joined with a space. Example: last free space
				// 10 and first word "JUDGMENT" (8) gives a break. A single-word line (indexOf -1)
				// always gets a break.
				int lastFreeSapce = Integer.parseInt(entry_text_element.getAttributeValue("lastFreeSpace"));
				String lineBreak = " ";

				if (lengthOfFirstWord < lastFreeSapce) {
					lineBreak = "\u2063\n ";
				}

				// Stores this line's free space so the next continuation row can judge its own
				// break.
				entry_text_element.setAttribute("lastFreeSpace", freespace + "");
				String entry_text = entry_text_element.getAttribute("Text").getValue().trim() + lineBreak
						+ result.getObject("RECLIN").toString().trim() + (isUserLineBreak ? "\u2063\n" : "");
				entry_text_element.setAttribute(new Attribute("Text", entry_text));
			}

			// Event attributes are applied to continuations too, so a later matching row can set
			// or replace the code.
			if (eventCodeAttribute != null && eventDescriptionAttribute != null) {
				entry_text_element.setAttribute(eventCodeAttribute);
				entry_text_element.setAttribute(eventDescriptionAttribute);
			}

			String recres = result.getString("RECRES").trim();

			// The result is set only for codes found in aryres.
			if (recres != null && aryres.containsKey(recres)) {
				entry_text_element.setAttribute("ResultCode", recres);
				entry_text_element.setAttribute("ResultDescription", aryres.get(recres));
			}

		} catch (Exception e) {
			logError(e);
			e.printStackTrace();
		}

	}

}
