package com.solnonex.galcrt;

import com.solnonex.configuration.Application;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;
import org.jdom.Document;
import org.jdom.Element;

/**
 * Builds one JDOM document per case by running the prepared statements below and merging their
 * rows. Per-case state lives in fields, so one instance handles one extraction at a time.
 */
public class GALExtractor
{
	/**
	 * The name() text of these constants is what gets written to the CollectionsState attribute
	 * and compared against the collections table values.
	 */
	public enum CollectionsState
	{
		NONE,
		REFERRED,
		WITHDRAWN,
		PENDING_BOND
	}

	/**
	 * Only MAYAPPEAR is written here, and only when AppearanceCode is still unset.
	 */
	public enum AppearanceCodeEnum
	{
		MUSTAPPEAR,
		MAYAPPEAR
	}

	/**
	 * SimpleDateFormat instances are not thread-safe, which is one more reason an extractor cannot
	 * be shared across concurrent calls.
	 */
	SimpleDateFormat normalDateFormat = new SimpleDateFormat("MM/dd/yyyy");
	Hashtable judge_names = new Hashtable();
	Hashtable reporter_names = new Hashtable();
	Hashtable elements = null;
	Vector<String> actorIDVector = new Vector<String>();
	Vector<Element> chargeVector = null;
	Hashtable totals = new Hashtable();
	String id = null;
	Document document = null;
	private PreparedStatement mascrmPreparedStatement;
	private PreparedStatement mascivPreparedStatement;
	private PreparedStatement rstadrPreparedStatement;
	private PreparedStatement roldexPreparedStatement;
	private PreparedStatement recshtPreparedStatement;
	private PreparedStatement atydtaPreparedStatement;
	private PreparedStatement hrgdtaPreparedStatement;
	private PreparedStatement submitPreparedStatement;
	private PreparedStatement paymntPreparedStatement;
	private PreparedStatement ltgadrPreparedStatement;
	private PreparedStatement alsdtaPreparedStatement;
	private PreparedStatement dspcrmPreparedStatement;
	private PreparedStatement auxcivPreparedStatement;
	private PreparedStatement auxcrmPreparedStatement;
	private PreparedStatement sntcrmPreparedStatement;
	private PreparedStatement cstdtaPreparedStatement;
	private PreparedStatement comentPreparedStatement;
	private PreparedStatement paymntcrdPreparedStatement;
	private PreparedStatement audpayPreparedStatement;
	private PreparedStatement audrolPreparedStatement;
	private PreparedStatement ledgerPreparedStatement;
	private PreparedStatement drgdtaPreparedStatement;
	private PreparedStatement galimgPreparedStatement;
	private PreparedStatement galimgDocNotesPreparedStatement;
	private PreparedStatement galimgCaseNotesPreparedStatement;
	private PreparedStatement testatPreparedStatement;

	private Hashtable relatedActorsHashtable;
	private Hashtable caseRelatedActorsHashtable;
	/**
	 * Only the keys matter. They are trimmed case types that switch on the AppearanceCode
	 * defaulting near the end of extract.
	 */
	private Hashtable<String, Boolean> mayAppearCaseTypeHashtable = new Hashtable<String, Boolean>();
	private boolean epayEnabled = false;

	/**
	 * Keys are a prefix plus an actor id, such as STATE_, HAS_AR_, DATE_, STATEDATE_ or
	 * REFERAL_DATE_. Date values are yyyyMMdd strings, and STATE_ values are CollectionsState
	 * names.
	 */
	private Hashtable<String, String> collectionsHashTable = new Hashtable<String, String>();
	private SimpleDateFormat yearMonthDaySimpleDateFormat = new SimpleDateFormat("yyyyMMdd");
	private SimpleDateFormat humanSimpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");

	private PreparedStatement supmasPreparedStatement;
	private PreparedStatement supextPreparedStatement;
	private PreparedStatement suppayPreparedStatement;
	private PreparedStatement supdstPreparedStatement;

	/**
	 * Returns null if the existence check throws. Returns a will or empty-case document when the
	 * case is not found. Otherwise returns the shared document field, even when a step below
	 * fails.
	 */
	public Document extract(String case_number)
			throws NonExistantCaseException {
		// Strip all spaces from the case number.
		case_number = case_number.replaceAll(" ", "");
		id = "Case_" + case_number;
		try {
			if (!caseExists(case_number)) {
				// A missing number of the form digits, W, digits is looked up as a will instead.
				if (case_number.matches("\\d+W\\d+")) {
					return extractWill(case_number);
				}
				return createEmptyCase(case_number);
			}
		} catch (Exception e) {
			Application.logger.log(Level.WARNING, "No case found for evtid: '"
					+ case_number + "'");
			return null;
		}
		// These are reset on every call because the same instance is reused across cases.
		chargeVector = new Vector<Element>();
		elements = new Hashtable();
		totals = new Hashtable();
		reporter_names.clear();
		judge_names.clear();
		relatedActorsHashtable = new Hashtable();
		caseRelatedActorsHashtable = new Hashtable();
		actorIDVector.clear();
		String[] splitCaseNumber = null;
		// Only numbers of this form are split, for example "2019CR123" becomes "2019:CR:123" and
		// then {"2019","CR","123"}. Any other form leaves splitCaseNumber null before it is
		// indexed below.
		if (case_number.matches("\\d{4}[A-Z]{1,2}\\d+")) {
			splitCaseNumber = case_number.replaceFirst(
					"(\\d{4})([A-Z]{1,2})(\\d+)", "$1:$2:$3").split(":");
		}
		String case_year = splitCaseNumber[0];
		String case_type = splitCaseNumber[1].toUpperCase();
		// Pads one-letter types to two characters ("M" becomes "M "), so every query below gets a
		// two-character type.
		if (case_type.length() < 2) {
			case_type += " ";
		}
		String case_seq = splitCaseNumber[2].trim();
		String sql = "";
		initCase();
		try {
			ResultSet results = null;
			boolean isRealCase = false;

			// The pattern guarantees digits only, but a sequence too long for an int throws here
			// and is handled by the catch at the end.
			int caseYearInt = Integer.parseInt(case_year);
			int caseSeqInt = Integer.parseInt(case_seq);
			// If both master tables return rows, the civil loop runs second, so category ends as
			// "Civil". That value is then passed to addAtydta.
			String category = "Criminal"; // by default "Criminal"

			// MASTER

			// Criminal master records.
			mascrmPreparedStatement.setInt(1, caseYearInt);
			mascrmPreparedStatement.setString(2, case_type);
			mascrmPreparedStatement.setInt(3, caseSeqInt);

			results = mascrmPreparedStatement.executeQuery();

			while (results.next()) {
				isRealCase = true;
				category = "Criminal";
				addMaster(results, category);
			}

			// Civil master records.
			mascivPreparedStatement.setInt(1, caseYearInt);
			mascivPreparedStatement.setString(2, case_type);
			mascivPreparedStatement.setInt(3, caseSeqInt);

			results = mascivPreparedStatement.executeQuery();

			while (results.next()) {
				isRealCase = true;
				category = "Civil";
				addMaster(results, category);
			}

			// Neither master table had rows. This exception is caught by the handler at the end of
			// this method, so it is logged rather than passed to the caller.
			if (!isRealCase) {
				throw new NonExistantCaseException();
			}

			// AUXCRM
			auxcrmPreparedStatement.setInt(1, caseYearInt);
			auxcrmPreparedStatement.setString(2, case_type);
			auxcrmPreparedStatement.setInt(3, caseSeqInt);

			results = auxcrmPreparedStatement.executeQuery();

			while (results.next()) {
				addAuxcrm(results);
			}

			// AUXCIV
			auxcivPreparedStatement.setInt(1, caseYearInt);
			auxcivPreparedStatement.setString(2, case_type);
			auxcivPreparedStatement.setInt(3, caseSeqInt);

			results = auxcivPreparedStatement.executeQuery();

			while (results.next()) {
				addAuxciv(results);
			}

			// DSPCRM
			dspcrmPreparedStatement.setInt(1, caseYearInt);
			dspcrmPreparedStatement.setString(2, case_type);
			dspcrmPreparedStatement.setInt(3, caseSeqInt);

			results = dspcrmPreparedStatement.executeQuery();

			while (results.next()) {
				addDspcrm(results);
			}

			// SNTCRM
			sntcrmPreparedStatement.setInt(1, caseYearInt);
			sntcrmPreparedStatement.setString(2, case_type);
			sntcrmPreparedStatement.setInt(3, caseSeqInt);

			results = sntcrmPreparedStatement.executeQuery();

			while (results.next()) {
				addSntcrm(results);
			}

			// CSTDTA
			cstdtaPreparedStatement.setInt(1, caseYearInt);
			cstdtaPreparedStatement.setString(2, case_type);
			cstdtaPreparedStatement.setInt(3, caseSeqInt);

			results = cstdtaPreparedStatement.executeQuery();

			while (results.next()) {
				addCstdta(results);
			}

			// ALSDTA
			alsdtaPreparedStatement.setInt(1, caseYearInt);
			alsdtaPreparedStatement.setString(2, case_type);
			alsdtaPreparedStatement.setInt(3, caseSeqInt);

			results = alsdtaPreparedStatement.executeQuery();

			while (results.next()) {
				addAlsdta(results);
			}

			// COMENT
			comentPreparedStatement.setInt(1, caseYearInt);
			comentPreparedStatement.setString(2, case_type);
			comentPreparedStatement.setInt(3, caseSeqInt);

			results = comentPreparedStatement.executeQuery();

			while (results.next()) {
				addComent(results);
			}

			// LTGADR
			ltgadrPreparedStatement.setInt(1, caseYearInt);
			ltgadrPreparedStatement.setString(2, case_type);
			ltgadrPreparedStatement.setInt(3, caseSeqInt);

			results = ltgadrPreparedStatement.executeQuery();

			while (results.next()) {
				addLtgadr(results);
			}

			// PAYMNT
			paymntPreparedStatement.setInt(1, caseYearInt);
			paymntPreparedStatement.setString(2, case_type);
			paymntPreparedStatement.setInt(3, caseSeqInt);

			results = paymntPreparedStatement.executeQuery();

			while (results.next()) {
				addPaymnt(results);
			}

			// Card payments are queried only when epay is enabled. Otherwise
			// paymntcrdPreparedStatement is never touched.
			if (epayEnabled) {
				paymntcrdPreparedStatement.setInt(1, caseYearInt);
				paymntcrdPreparedStatement.setString(2, case_type);
				paymntcrdPreparedStatement.setInt(3, caseSeqInt);

				results = paymntcrdPreparedStatement.executeQuery();

				while (results.next()) {
					addPaymntcrd(results);
				}
			}

			// ATYDTA
			atydtaPreparedStatement.setInt(1, caseYearInt);
			atydtaPreparedStatement.setString(2, case_type);
			atydtaPreparedStatement.setInt(3, caseSeqInt);

			results = atydtaPreparedStatement.executeQuery();

			while (results.next()) {
				addAtydta(results, category);
			}

			// HRGDTA
			hrgdtaPreparedStatement.setInt(1, caseYearInt);
			hrgdtaPreparedStatement.setString(2, case_type);
			hrgdtaPreparedStatement.setInt(3, caseSeqInt);

			results = hrgdtaPreparedStatement.executeQuery();

			while (results.next()) {
				addHrgdta(results);
			}

			// RECSHT
			recshtPreparedStatement.setInt(1, caseYearInt);
			recshtPreparedStatement.setString(2, case_type);
			recshtPreparedStatement.setInt(3, caseSeqInt);

			results = recshtPreparedStatement.executeQuery();

			while (results.next()) {
				addRecsht(results);
			}

			// DOC
			if (galimgPreparedStatement != null) {
				galimgPreparedStatement.setInt(1, caseYearInt);
				galimgPreparedStatement.setString(2, case_type);
				galimgPreparedStatement.setInt(3, caseSeqInt);
				results = galimgPreparedStatement.executeQuery();

				while (results.next()) {
					addDoc(results);
				}
			}

			// CaseNotes
			if (galimgCaseNotesPreparedStatement != null) {

				galimgCaseNotesPreparedStatement.setInt(1, caseYearInt);
				galimgCaseNotesPreparedStatement.setString(2, case_type);
				galimgCaseNotesPreparedStatement.setInt(3, caseSeqInt);
				results = galimgCaseNotesPreparedStatement.executeQuery();

				while (results.next()) {
					addCaseNotes(results);
				}
			}

			// DocNotes
			if (galimgDocNotesPreparedStatement != null) {

				galimgDocNotesPreparedStatement.setInt(1, caseYearInt);
				galimgDocNotesPreparedStatement.setString(2, case_type);
				galimgDocNotesPreparedStatement.setInt(3, caseSeqInt);
				results = galimgDocNotesPreparedStatement.executeQuery();

				while (results.next()) {
					addDocNotes(results);
				}
			}

			// ROLDEX
			roldexPreparedStatement.setInt(1, caseYearInt);
			roldexPreparedStatement.setString(2, case_type);
			roldexPreparedStatement.setInt(3, caseSeqInt);

			results = roldexPreparedStatement.executeQuery();

			while (results.next()) {
				addRoldex(results);
			}

			// TESTAT
			testatPreparedStatement.setInt(1, caseYearInt);
			testatPreparedStatement.setString(2, case_type);
			testatPreparedStatement.setInt(3, caseSeqInt);

			results = testatPreparedStatement.executeQuery();
			while (results.next()) {
				addTestat(results);
			}

			// Audit key: year, two character case type, six digit sequence, then a LIKE wildcard.
			String audkey = String.format("%d%s%06d%%", caseYearInt,
					case_type.length() == 1 ? " " + case_type : case_type,
					caseSeqInt);

			// AUDROL
			audrolPreparedStatement.setString(1, audkey);

			results = audrolPreparedStatement.executeQuery();

			while (results.next()) {
				addAudrol(results);
			}

			// AUDPAY

			// Added without the destination flag.
			audpayPreparedStatement.setString(1, audkey);

			results = audpayPreparedStatement.executeQuery();

			while (results.next()) {
				addAudpay(results, false);
			}

			// Now add previously vectorized transaction history.
			processTransactionVector();

			// RSTADR
			rstadrPreparedStatement.setInt(1, caseYearInt);
			rstadrPreparedStatement.setString(2, case_type);
			rstadrPreparedStatement.setInt(3, caseSeqInt);

			results = rstadrPreparedStatement.executeQuery();

			while (results.next()) {
				addRstadr(results);
			}

			// SUPMAS
			supmasPreparedStatement.setInt(1, caseYearInt);
			supmasPreparedStatement.setString(2, case_type);
			supmasPreparedStatement.setInt(3, caseSeqInt);
			results = supmasPreparedStatement.executeQuery();
			while (results.next()) {
				addSupmas(results);
			}
			// SUPEXT
			supextPreparedStatement.setInt(1, caseYearInt);
			supextPreparedStatement.setString(2, case_type);
			supextPreparedStatement.setInt(3, caseSeqInt);
			results = supextPreparedStatement.executeQuery();
			while (results.next()) {
				addSupext(results);
			}

			// SUPPAY
			suppayPreparedStatement.setInt(1, caseYearInt);
			suppayPreparedStatement.setString(2, case_type);
			suppayPreparedStatement.setInt(3, caseSeqInt);
			results = suppayPreparedStatement.executeQuery();
			while (results.next()) {
				addSuppay(results);
			}

			// SUPDST

			supdstPreparedStatement.setInt(1, caseYearInt);
			supdstPreparedStatement.setString(2, case_type);
			supdstPreparedStatement.setInt(3, caseSeqInt);
			results = supdstPreparedStatement.executeQuery();
			while (results.next()) {
				addSupdst(results);
			}

			// DRGDTA
			drgdtaPreparedStatement.setInt(1, caseYearInt);
			drgdtaPreparedStatement.setString(2, case_type);
			drgdtaPreparedStatement.setInt(3, caseSeqInt);

			results = drgdtaPreparedStatement.executeQuery();

			while (results.next()) {
				addDrgdta(results);
			}

			// LEDGER

			ledgerPreparedStatement.setString(1, audkey);
			results = ledgerPreparedStatement.executeQuery();

			while (results.next()) {
				addLedger(results);
			}

			// SUBMIT
			submitPreparedStatement.setInt(1, caseYearInt);
			submitPreparedStatement.setString(2, case_type);
			submitPreparedStatement.setInt(3, caseSeqInt);
			results = submitPreparedStatement.executeQuery();

			while (results.next()) {
				addSubmit(results);
			}

			// add COLLECTIONS STATE!
			if (collectionsHashTable != null) {
				Set<Map.Entry<String, String>> collectionsHashTableEntries = collectionsHashTable
						.entrySet();

				for (Map.Entry<String, String> entry : collectionsHashTableEntries) {
					if (entry.getKey().startsWith("STATE_")) {

						String actorId = entry.getKey().replaceAll("STATE_", "");

						if ((collectionsHashTable.containsKey("HAS_AR_" + actorId) || entry
								.getValue().equals(
										CollectionsState.WITHDRAWN.toString()))) {
							// Reached only for actors flagged HAS_AR_ or in the WITHDRAWN state.
							// The DATE_ and STATEDATE_ entries and the litigant element must also
							// all exist.
							Element litigant = getElement("LitigantDetails"
									+ actorId);

							if ((collectionsHashTable.get("DATE_" + actorId) != null)
									&& (litigant != null)
									&& (collectionsHashTable.get("STATEDATE_"
											+ actorId) != null)) {
								Date stateDate = yearMonthDaySimpleDateFormat
										.parse(collectionsHashTable
												.get("STATEDATE_" + actorId));

								Date mostRecentDate = yearMonthDaySimpleDateFormat
										.parse(collectionsHashTable.get("DATE_"
												+ actorId));

								if (collectionsHashTable.get("REFERAL_DATE_"
										+ actorId) != null) {

									Date referalDate = yearMonthDaySimpleDateFormat
											.parse(collectionsHashTable
													.get("REFERAL_DATE_"
															+ actorId));

									// The break assumes this vector is in ascending JournalDate
									// order. A journal dated exactly on the referral date still
									// counts, because after() is strict.
									Vector<Element> transactionVector = getTransactionVector(actorId);
									for (Element element : transactionVector) {
										Date journalDate = humanSimpleDateFormat
												.parse(element
														.getAttributeValue("JournalDate"));
										if (journalDate.after(referalDate)) {
											break;
										}
										// Keeps the last balance not later
										// than the referal date.
										litigant.setAttribute(
												"InitialCollectionsBalance",
												element.getAttributeValue("JournalBalance"));
									}

								}

								// If WITHDRAWN, use the state date when it is
								// earlier than the most recent date.
								if (entry.getValue().equals(
										CollectionsState.WITHDRAWN.toString())) {
									if (mostRecentDate.after(stateDate))
									{
										mostRecentDate = stateDate;
									}
								}

								// Set date and values.
								litigant.setAttribute("CollectionsDate",
										humanSimpleDateFormat
												.format(mostRecentDate));
								litigant.setAttribute("CollectionsState",
										entry.getValue());

								// TotalPaid and TotalApplied are compared as strings, so "10.0"
								// and "10.00" count as different. A missing Receivables child
								// throws into the handler at the end.
								if (entry.getValue().equals(
										CollectionsState.REFERRED.toString())) {
									String totalPaid = litigant.getChild(
											"Receivables").getAttributeValue(
											"TotalPaid");
									String totalApplied = litigant.getChild(
											"Receivables").getAttributeValue(
											"TotalApplied");

									if (!totalPaid.equals(totalApplied)) {
										litigant.setAttribute(
												"CollectionsState",
												CollectionsState.PENDING_BOND
														.toString());
									}

								}

							}

						}

					}

				}

			}

			// Hashtable key order is unspecified, so the order of these appended actor elements
			// can differ from the order they were added.
			Element courtDataTrasnferFileElement = document.getRootElement();

			Enumeration relatedActorKeysEnumeration;
			relatedActorKeysEnumeration = relatedActorsHashtable.keys();
			while (relatedActorKeysEnumeration.hasMoreElements()) {
				courtDataTrasnferFileElement
						.addContent((Element) relatedActorsHashtable
								.get(relatedActorKeysEnumeration
										.nextElement()));
			}
			// Case wide related actors go under the Case element.
			Enumeration caseRelatedActorKeysEnumeration;
			caseRelatedActorKeysEnumeration = caseRelatedActorsHashtable.keys();
			while (caseRelatedActorKeysEnumeration.hasMoreElements()) {
				getElement("Case").addContent(
						(Element) caseRelatedActorsHashtable
								.get(caseRelatedActorKeysEnumeration
										.nextElement()));
			}

			// AppearanceCode
			// For may appear case types, a null AppearanceCode on the first
			// defendant becomes MayAppear when an offense is dated after
			// 12/31/2020; otherwise only for a single count whose offense has
			// no May Appear flag.
			if (mayAppearCaseTypeHashtable.containsKey(case_type.trim())) {

				// The key uses the trimmed type and an unpadded sequence, for example 2019, "M ",
				// 123 gives "LitigantDetails2019M123D1".
				Element litigantDetailsElement = getElement("LitigantDetails"
						+ caseYearInt + "" + case_type.trim() + "" + caseSeqInt
						+ "D1");

				if (litigantDetailsElement != null) {
					boolean offenseDatePost2021 = false;

					List countElementList = litigantDetailsElement
							.getChildren("Count");

					// A single count dated after the cutoff is enough to set the flag. An
					// unparsable OffenseDate throws into the handler and skips every step after
					// it.
					for (int currentCount = 0; currentCount < countElementList
							.size(); currentCount++) {
						Element countElement = (Element) countElementList
								.get(currentCount);

						String offenseDateString = countElement
								.getAttributeValue("OffenseDate");
						// OffenseDate may be missing.
						if (offenseDateString != null) {
							Date offenseDate = normalDateFormat
									.parse(offenseDateString);

							// after() is strict, so 01/01/2021 qualifies and 12/31/2020 does not.
							if (offenseDate
									.after(normalDateFormat.parse("12/31/2020"))) {
								offenseDatePost2021 = true;
							}
						}
					}

					// If the offense date is post 2021, then may appear is always set.
					if (offenseDatePost2021) {
						if (litigantDetailsElement
								.getAttributeValue("AppearanceCode") == null) {
							litigantDetailsElement.setAttribute(
									"AppearanceCode",
									AppearanceCodeEnum.MAYAPPEAR.toString());
						}
					}

					// If the offense date is pre 2021, then may appear is only set as follows.
					else {
						// Requires exactly one Count, no AppearanceCode yet and an OffenseCode.
						// MayAppear is then set only when the offense's MayAppearFlag is null or
						// blank.
						if ((litigantDetailsElement.getChildren("Count").size() == 1)
								&& (litigantDetailsElement
										.getAttributeValue("AppearanceCode") == null)
								&& (litigantDetailsElement
										.getAttributeValue("OffenseCode") != null)) {

							Element offenseElement = getOffenseElement(litigantDetailsElement
									.getAttributeValue("OffenseCode"));
							if (offenseElement != null) {
								String offenseMayAppearFlag = offenseElement
										.getAttributeValue("MayAppearFlag");

								if ((offenseMayAppearFlag == null)
										|| offenseMayAppearFlag.trim()
												.equals("")) {
									litigantDetailsElement
											.setAttribute(
													"AppearanceCode",
													AppearanceCodeEnum.MAYAPPEAR
															.toString());
								}
							}
						}
					}

				}
			}

			// This runs last so every charge added by the steps above is seen. Each charge's
			// grandparent must be an Element, or the cast throws into the handler.
			for (Element charge : chargeVector) {
				// If any of the CHARGE elements has a"Conviction" attribute with
				// value "Yes", change the "Conviction" attribute of the CHARGE's
				// grandparent element to "Yes"
				if ((charge.getAttributeValue("Conviction") != null)
						&& charge.getAttributeValue("Conviction").equals("Yes")) {
					((Element) charge.getParent().getParent()).setAttribute(
							"Conviction", "Yes");
				}

			}
		} catch (Exception e) {
			logError("Error", "Case not found", case_number + ":" + sql, e);
			System.err.print(case_number + ": ");
			e.printStackTrace();
		}

		return document;
	}

}
