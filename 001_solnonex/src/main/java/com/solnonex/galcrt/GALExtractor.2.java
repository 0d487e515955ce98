package com.solnonex.galcrt;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.prefs.Preferences;
import org.jdom.Document;
import org.jdom.Element;

/**
 * Builds JDOM documents about court actors, accounts and fee tables from SQL rows. Prepared
 * statements, id and the document are instance state rebound on every call, so calls on one
 * instance must run one at a time. Each public extractor returns the shared document.
 */
public class GALExtractor {
	Connection connection = null;
	Hashtable elements = null;
	String court_ori = null;
	String id = null;
	Document document = null;
	String lib_name = "galcrt";
	private PreparedStatement paymntPreparedStatement;
	private PreparedStatement ofcadrPreparedStatement;
	private PreparedStatement lawadrPreparedStatement;
	private PreparedStatement aryjdgPreparedStatement;
	private PreparedStatement aryjdgrgsPreparedStatement;
	private PreparedStatement arydstPreparedStatement;
	private PreparedStatement ofnfeePreparedStatement;
	private PreparedStatement probationOfficerPreparedStatement;
	private Hashtable<String, String> aryagn = new Hashtable<>();
	private Hashtable<String, String> feedta = new Hashtable<>();
	private Preferences preferences = Preferences.userRoot().node("com/judici/courts/configuration");
	private HashSet<String> publicDefenders = new HashSet<>();

	public Document dumpProbationOfficerTable() {
		Element rValue = null;
		elements = new Hashtable();
		initCase();
		Element courtElement = getElement("Court");
		// Nothing is dumped unless the per-officer statement exists. Each row resets id, so
		// afterwards it names the last officer read.
		if (probationOfficerPreparedStatement != null) {
			try (PreparedStatement poPreparedStatement = connection
					.prepareStatement("select * from galprb.prbpod")) {
				ResultSet result = poPreparedStatement.executeQuery();
				while (result.next()) {
					String userID = result.getString("PODPO");
					id = "ProbationOfficer_" + userID;
					rValue = getProbationOfficer(userID);
					if (rValue != null) {
						courtElement.addContent(rValue);
						rValue = null;
					}
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}

		}
		return document;
	}

	private Element getProbationOfficer(String userID) {
		Element actor = null;
		if (userID.trim().equals("")) {
			userID = "UNKNOWN_USER";
		}
		if (probationOfficerPreparedStatement != null)
			try {
				// The untrimmed id is bound to the query. Only ActorId, Name and Id use the
				// trimmed form, so " AB " gives ActorId court_ori+"PAB".
				probationOfficerPreparedStatement.setString(1, userID);
				ResultSet result = probationOfficerPreparedStatement.executeQuery();
				userID = userID.trim();
				// The element is built even when no row matches, and row attributes are added only
				// when a row exists. An exception before this point returns null without logging.
				actor = buildRelatedActorElement(actor, "ProbationOfficer", court_ori + "P" + userID, userID, userID,
						court_ori, "Probation Dept.", null, null);
				if (result.next()) {
					setResultAttribute(actor, result, "PODEML", "email", null, null);
					setResultAttribute(actor, result, "PODNAM", "Name", null, null);
					setResultAttribute(actor, result, "PODACT", "active", "Y", null);
				}

			} catch (Exception e) {
			}
		return actor;

	}

	public Document extractOfficer(String officer_id, String agency_id) {
		id = "Officer_" + officer_id + "_Agency_" + agency_id;
		elements = new Hashtable();
		initCase();
		Element courtElement = getElement("Court");
		Element rValue = getOfficer(officer_id, agency_id);
		if (rValue != null) {
			courtElement.addContent(rValue);
		}
		return document;
	}

	public Element getOfficer(String officer_id, String agency_id) {
		Element rValue = null;
		try {
			String agency_name = aryagn.get(agency_id);
			if (agency_name == null) {
				agency_name = "UNKNOWN AGENCY " + agency_id;
			}
			agency_name = agency_name.trim();
			String court_officer_number = agency_id + "N" + officer_id;
			String officer_name = "UNKNOWN";
			String officer_email = null;
			// Officer "0" skips the lookup and keeps the name "UNKNOWN". Otherwise both ids must
			// parse as int, and a NumberFormatException is not caught here.
			if (!officer_id.equals("0")) {
				ofcadrPreparedStatement.setInt(1, Integer.parseInt(agency_id));
				ofcadrPreparedStatement.setInt(2, Integer.parseInt(officer_id));
				ResultSet results = ofcadrPreparedStatement.executeQuery();
				if (results.next()) {
					officer_name = results.getObject("ofcnam").toString().trim();
					if (!(results.getObject("ofceml") == null) && !(results.getObject("ofceml").toString().trim().length() == 0)) {
						officer_email = results.getObject("ofceml").toString().trim().toLowerCase();
					}
				} else {
					officer_name = "Badge #" + officer_id;
				}
				results.close();
			}
			// ActorId joins agency and officer: agency "12" and officer "345" give
			// court_ori+"O12N345".
			rValue = buildRelatedActorElement("LawEnforcementAgent", court_ori + "O" + court_officer_number, officer_name, officer_id, agency_id,
					agency_name, feedta.get(agency_id), officer_email);
			// active is set only when an email was found.
			if (officer_email != null) {
				rValue.setAttribute("active", "Y");
			}
		} catch (SQLException e) {
			logError("Error", "officerExtraction", officer_id + ":" + agency_id + "\n", e);
			e.printStackTrace();
		}
		return rValue;
	}

	public Document extractAttorney(String attorney_id) {
		id = "Attorney_" + attorney_id;
		elements = new Hashtable();
		initCase();
		// Attorneys are added under CourtDataTransferFile, while the other single extractors use
		// Court.
		Element documentElement = getElement("CourtDataTransferFile");
		Element rValue = getAttorney(attorney_id, null);
		if (rValue != null) {
			documentElement.addContent(rValue);
		}
		return document;
	}

	public Element getAttorney(String attorney_id, String name) {
		return getAttorney(attorney_id, name, false);
	}

	public Element getAttorney(String attorney_id, String name, boolean skipJudgeCheck) {
		Element rValue = null;
		try {
			// attorney_id must parse as an int; otherwise the exception is logged and null is
			// returned.
			lawadrPreparedStatement.setInt(1, Integer.parseInt(attorney_id));
			ResultSet result = lawadrPreparedStatement.executeQuery();
			if (result.next()) {
				String attorney_regis = result.getObject("lawrgs").toString().trim();
				String attorney_name = result.getObject("lawnam").toString().trim();
				String attorney_number = result.getObject("lawnum").toString().trim();
				String attorney_email = null;
				if (!(result.getObject("laweml") == null) && !(result.getObject("laweml").toString().trim().length() == 0)) {
					attorney_email = result.getObject("laweml").toString().trim().toLowerCase();
				}
				rValue = buildRelatedActorElement("Attorney", court_ori + "A" + attorney_regis, attorney_name, attorney_regis, attorney_number, null,
						null, attorney_email);
				setResultAttribute(rValue, result, "LAWST1", "street1", null, null);
				setResultAttribute(rValue, result, "LAWST2", "street2", null, null);
				setResultAttribute(rValue, result, "LAWCTY", "city", null, null);
				setResultAttribute(rValue, result, "LAWSTA", "state", null, null);
				setResultAttribute(rValue, result, "LAWZIP", "zipcode", null, null);
				setResultAttribute(rValue, result, "LAWPHN", "phone", null, null);
				setResultAttribute(rValue, result, "LAWFAX", "fax", null, null);
				setResultAttribute(rValue, result, "LAWCEL", "cell", null, null);
				setResultAttribute(rValue, result, "LAWADT", "appt.date", null, null);

				// when the PD_TO_CONFLICT preference is on, known public defenders get PD_CONFLICT as organization name
				if (preferences.get("KEY:PD_TO_CONFLICT", null) != null
						&& "true".equals(preferences.get("KEY:PD_TO_CONFLICT", null))) {
					if (!publicDefenders.contains(attorney_regis)) {
						setResultAttribute(rValue, result, "LAWFRM", "OrganizationName", null, null);
					} else {
						setNonEmptyAttribute(rValue, "OrganizationName", "PD_CONFLICT");
					}
				} else {
					setResultAttribute(rValue, result, "LAWFRM", "OrganizationName", null, null);
				}
				setResultAttribute(rValue, result, "LAWFEN", "NCIC", null, null);
				setResultAttribute(rValue, result, "LAWFID", "unit", null, null);
				setResultAttribute(rValue, result, "LAWACT", "active", "Y", null);
				setResultAttribute(rValue, result, "LAWSRV", "serviceType", null, null);
				// The five bond columns are joined with ":" in this order. A blank or zero first
				// column adds no leading separator, but a skipped later column leaves an empty
				// field: values 23, blank, 45, F, 2 give "23::45:F:2".
				setResultAttribute(rValue, result, "LAWBNDYER:LAWBNDTYP:LAWBNDSEQ:LAWBNDLTP:LAWBNDLIT", "accountID", null, ":");

				// if this attorney is also registered as a judge, add the judge element as well
				if (!skipJudgeCheck && attorney_regis != null && attorney_regis.matches("\\d+")) {
					aryjdgrgsPreparedStatement.setLong(1, Long.parseLong(attorney_regis));
					ResultSet aryjdgrgsResultSet = aryjdgrgsPreparedStatement.executeQuery();
					if (aryjdgrgsResultSet.next()) {
						Element judgeElement = getJudge(aryjdgrgsResultSet.getString("JDGNAM"));
						if (judgeElement != null) {
							getElement("CourtDataTransferFile").addContent(judgeElement);
						}
					}
				}
			}
			// Reached only when no row matched and nothing threw. A known name still yields a
			// minimal attorney keyed by the raw attorney_id.
			if (rValue == null && name != null) {
				rValue = buildRelatedActorElement("Attorney", court_ori + "A" + attorney_id, name, attorney_id, null, null, null, null);
			}

		} catch (Exception e) {
			logError("Error", "attorneyExtraction", attorney_id + "\n", e);
			e.printStackTrace();
		}
		return rValue;
	}

	public Document getAccount(String accountID) throws Exception {
		String[] splitCaseNumber = null;

		// Only the five-part form is accepted; anything else throws. Numeric parts lose leading
		// zeros, so "0123:CR:007:F:02" is stored as "123:CR:7:F:2". Digit runs too long for an int
		// throw NumberFormatException.
		if (accountID.matches("\\d{4}:[A-Z]{1,2}:\\d+:[A-Z]{1,2}:\\d+")) {
			splitCaseNumber = accountID.split(":");
			initCase();
			Element account = new Element("Account");
			Element court = getElement("Court");
			court.addContent(account);
			accountID = Integer.parseInt(splitCaseNumber[0]) + ":" + splitCaseNumber[1].trim() + ":"
					+ Integer.parseInt(splitCaseNumber[2]) + ":" + splitCaseNumber[3].trim() + ":"
					+ Integer.parseInt(splitCaseNumber[4]);
			account.setAttribute("ID", accountID);
			// Only the first three parts go into the query. The line type and line number are
			// matched per row below, and the type is compared after trimming.
			paymntPreparedStatement.setInt(1, Integer.parseInt(splitCaseNumber[0]));
			paymntPreparedStatement.setString(2, splitCaseNumber[1].trim());
			paymntPreparedStatement.setInt(3, Integer.parseInt(splitCaseNumber[2]));
			ResultSet results = paymntPreparedStatement.executeQuery();
			Double total = 0.0;
			while (results.next()) {
				if (results.getString("PAYLTP").trim().equals(splitCaseNumber[3].trim())) {
					if (results.getInt("PAYLIT") == Integer.parseInt(splitCaseNumber[4])) {
						// The balance is the sum of PAYTOT minus PAYREF over matching rows, kept
						// as a double. Rows 10.00/0.00 and 5.50/1.25 give "14.25".
						total = total + results.getBigDecimal("PAYTOT").doubleValue();
						total = total - results.getBigDecimal("PAYREF").doubleValue();
					}
				}
			}
			account.setAttribute("Balance", String.format("%.2f", total));
		} else {
			throw new Exception(accountID + " is not a valid account number");
		}
		return document;
	}

	// Sets the attribute from the given column(s) only when every column is present in the result set.
	private void setResultAttribute(Element element, ResultSet resultSet, String _columnNames, String attributeName, String _defaults, String spliter)
			throws Exception {
		boolean foundColumn = false;
		ResultSetMetaData metaData = resultSet.getMetaData();
		String[] columnNames = { _columnNames };
		String[] defaults = {};
		if (spliter != null) {
			columnNames = _columnNames.split(spliter);
			if (_defaults != null) {
				defaults = _defaults.split(spliter);
			}
		} else if (_defaults != null) {
			defaults = new String[] { _defaults };
		}

		for (String columnName : columnNames) {
			foundColumn = false;
			// Column labels match case-insensitively. The first missing column ends the scan and
			// leaves the attribute unset.
			for (int index = 1; index <= metaData.getColumnCount(); index++) {
				if (metaData.getColumnLabel(index).equalsIgnoreCase(columnName)) {
					foundColumn = true;
					break;
				}
			}
			if (!foundColumn) {
				break;
			}
		}
		if (foundColumn) {
			String value = null;
			for (int index = 0; index < columnNames.length; index++) {
				if (index > 0 && value != null) {
					value += spliter;
				}
				String columnName = columnNames[index];
				Object object = resultSet.getObject(columnName);
				String subValue = resultSet.getString(columnName);
				if ((object != null) && (object instanceof String) && !(subValue.trim().length() == 0)) {
					value = (value == null ? "" : value) + subValue.trim();

				} else if ((object != null) && (object instanceof BigDecimal)) {
					BigDecimal number = resultSet.getBigDecimal(columnName);
					// intValue truncates, so a fraction such as 0.75 counts as zero and is left
					// out like a blank string.
					if (number.intValue() != 0) {
						value = (value == null ? "" : value) + subValue.trim();
					}
				} else if (defaults.length > 0) {
					value = (value == null ? "" : value) + defaults[index];
				}
			}
			// A blank result falls back to the first default. With neither a value nor a default,
			// the attribute is not touched, so any earlier value stays.
			if (value != null && !value.trim().equals("")) {
				element.setAttribute(attributeName, value.trim());
			} else if (defaults.length > 0) {
				element.setAttribute(attributeName, defaults[0]);
			}
		}
	}

	private Element buildRelatedActorElement(String type, String actorId, String name, String id, String organizationCode, String organizationName,
			String organizationNCIC, String email) {
		return buildRelatedActorElement(null, type, actorId, name, id, organizationCode, organizationName, organizationNCIC, email);
	}

	/**
	 * A passed element is reused. Each non-null argument sets or overwrites its attribute, and
	 * null arguments leave existing attributes unchanged.
	 */
	private Element buildRelatedActorElement(Element relatedActorElement, String type, String actorId, String name, String id,
			String organizationCode, String organizationName, String organizationNCIC, String email) {
		if (relatedActorElement == null) {
			relatedActorElement = new Element("RelatedActor");
		}
		if (type != null)
			relatedActorElement.setAttribute("Type", type);
		if (actorId != null)
			relatedActorElement.setAttribute("ActorId", actorId);
		if (name != null)
			relatedActorElement.setAttribute("Name", name);
		if (id != null)
			relatedActorElement.setAttribute("Id", id);
		if (organizationCode != null)
			relatedActorElement.setAttribute("OrganizationCode", organizationCode);
		if (organizationName != null)
			relatedActorElement.setAttribute("OrganizationName", organizationName);
		if (organizationNCIC != null)
			relatedActorElement.setAttribute("NCIC", organizationNCIC);
		if (email != null)
			relatedActorElement.setAttribute("email", email);
		return relatedActorElement;
	}

	public Document extractJudge(String judge_id) {
		elements = new Hashtable();
		initCase();
		Element courtElement = getElement("Court");
		Element rValue = getJudge(judge_id);
		if (rValue != null) {
			courtElement.addContent(rValue);
		}
		return document;
	}

	public Document dumpFeeDistributionPriorityTable() {
		elements = new Hashtable();
		initCase();
		Element courtElement = getElement("Court");
		try {
			PreparedStatement aryDstPreparedStatement = connection
					.prepareStatement("select * from " + lib_name + ".aryfeedst");
			ResultSet aryDstResultSet = aryDstPreparedStatement.executeQuery();
			Element rValue = null;
			while (aryDstResultSet.next()) {
				rValue = getDistributionPriority(aryDstResultSet.getString("DSTTYP"));
				if (rValue != null) {
					courtElement.addContent(rValue);
					rValue = null;
				}
			}
			aryDstPreparedStatement.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return document;
	}

	public Document extractDistributionPriority(String caseType) {
		elements = new Hashtable();
		initCase();
		Element courtElement = getElement("Court");
		Element rValue = getDistributionPriority(caseType);
		if (rValue != null) {
			courtElement.addContent(rValue);
		}
		return document;
	}

	private Element getDistributionPriority(String caseType) {
		Element rValue = null;
		try {
			arydstPreparedStatement.setString(1, caseType);
			ResultSet result = arydstPreparedStatement.executeQuery();
			if (result.next()) {
				String casetypecode = result.getObject("dsttyp").toString().trim();
				rValue = new Element("DistributionPriority").setAttribute("CaseTypeCode", casetypecode);
			}
		} catch (Exception e) {
			logError("Error", "DistributionPriority", caseType + "\n", e);
			e.printStackTrace();
		}
		return rValue;
	}

	public Document dumpFeeDistributionTable() {
		elements = new Hashtable();
		initCase();
		Element courtElement = getElement("Court");
		try {
			PreparedStatement selectOfnFeePreparedStatement = connection
					.prepareStatement("select * from " + lib_name + ".ofnfee");
			ResultSet selectOfnFeeResultSet = selectOfnFeePreparedStatement.executeQuery();
			Element[] rValues = null;
			while (selectOfnFeeResultSet.next()) {
				rValues = getFeeDistribution(selectOfnFeeResultSet.getString("OFNTYP"),
						selectOfnFeeResultSet.getString("OFNMAP"), selectOfnFeeResultSet.getString("OFNKEY"),
						selectOfnFeeResultSet.getString("OFNNBR"));
				for (Element element : rValues) {
					courtElement.addContent(element);
				}
			}
			selectOfnFeePreparedStatement.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return document;
	}

	public Document extractFeeDistribution(String caseType, String mayAppearFlag, String offenseCode,
			String feeNumber) {
		elements = new Hashtable();
		initCase();
		Element courtElement = getElement("Court");
		Element[] rValues = getFeeDistribution(caseType, mayAppearFlag, offenseCode, feeNumber);
		for (Element rValue : rValues) {
			courtElement.addContent(rValue);
		}
		return document;
	}

	private Element[] getFeeDistribution(String caseType, String mayAppearFlag, String offenseCode, String feeNumber) {
		Element[] rValues = new Element[0];
		try {
			// A null case type or flag is bound as "". Below, a non-numeric offense code becomes 0
			// and a non-numeric fee number becomes 1.
			if (caseType != null) {
				ofnfeePreparedStatement.setString(1, caseType.trim());
			} else {
				ofnfeePreparedStatement.setString(1, "");
			}
			if (mayAppearFlag != null) {
				ofnfeePreparedStatement.setString(2, mayAppearFlag.trim());
			} else {
				ofnfeePreparedStatement.setString(2, "");
			}

			if (offenseCode != null && offenseCode.trim().matches("\\d+")) {
				ofnfeePreparedStatement.setInt(3, Integer.parseInt(offenseCode));
			} else {
				ofnfeePreparedStatement.setInt(3, 0);
			}
			if (feeNumber != null && feeNumber.trim().matches("\\d+")) {
				ofnfeePreparedStatement.setInt(4, Integer.parseInt(feeNumber));
			} else {
				ofnfeePreparedStatement.setInt(4, 1);
			}
			ResultSet result = ofnfeePreparedStatement.executeQuery();
			if (result.next()) {
				String casetypecode = result.getObject("ofntyp").toString().trim();
				String distributionCode = result.getObject("ofncmt").toString().trim();
				// An ofncmt of "A-1,,B" gives codes "A", "STD" and "B". String.split drops
				// trailing empty entries, so "A,," yields only "A", while an empty ofncmt yields
				// one "STD".
				String[] distributionCodeSplit = (distributionCode).split(",");
				rValues = new Element[distributionCodeSplit.length];
				for (int index = 0; index < distributionCodeSplit.length; index++) {
					String code = distributionCodeSplit[index];

					code = code.split("-")[0];
					if (code.trim().equals("")) {
						code = "STD";
					}
					// These values come from the same row, so every element in the array differs
					// only in DistributionCode.
					String total = result.getObject("ofntot").toString().trim();
					String tableNumber = result.getObject("ofnnbr").toString().trim();
					String ofnkey = result.getObject("ofnkey").toString().trim();
					String ofnmap = result.getObject("ofnmap").toString().trim();
					String ofnasmsch = result.getObject("ofnasmsch").toString().trim();
					String ofnasmtyp = result.getObject("ofnasmtyp").toString().trim();
					rValues[index] = new Element("FeeDistribution").setAttribute("CaseTypeCode", casetypecode)
							.setAttribute("MayAppearFlag", ofnmap).setAttribute("OffenseCode", ofnkey)
							.setAttribute("SubKey", tableNumber).setAttribute("Total", total)
							.setAttribute("DistributionCode", code.trim()).setAttribute("FeeSchedule", ofnasmsch)
							.setAttribute("FeeScheduleType", ofnasmtyp);
				}
			} else {
				// When no row matches, one placeholder is returned with DistributionCode "EMPTY"
				// and Total "0.00". It echoes the inputs, with leading zeros stripped from numeric
				// codes.
				rValues = new Element[1];
				rValues[0] = new Element("FeeDistribution").setAttribute("CaseTypeCode", caseType)
						.setAttribute("MayAppearFlag", mayAppearFlag)
						.setAttribute("OffenseCode",
								offenseCode.matches("\\d+") ? (Integer.parseInt(offenseCode) + "") : offenseCode)
						.setAttribute("SubKey", feeNumber.matches("\\d+") ? (Integer.parseInt(feeNumber) + "") : feeNumber).setAttribute("Total", "0.00")
						.setAttribute("DistributionCode", "EMPTY").setAttribute("FeeSchedule", "")
						.setAttribute("FeeScheduleType", "");
			}
		} catch (Exception e) {
			logError("Error", "FeeDistribution", caseType + "\n", e);
			e.printStackTrace();
		}
		return rValues;
	}

	public Element getJudge(String judge_id) {
		judge_id = judge_id.trim();
		if (judge_id.equals("")) {
			judge_id = "UNASSIGNED";
		}
		Element rValue = null;
		String id = court_ori + "" + judge_id;
		try {
			aryjdgPreparedStatement.setString(1, judge_id);
			ResultSet result = aryjdgPreparedStatement.executeQuery();
			if (result.next()) {
				// The registration lookup needs at least four columns in the row and a JDGRGS
				// above zero. The attorney element then becomes the base, and its Id replaces the
				// default court_ori+judge_id.
				if (result.getMetaData().getColumnCount() >= 4) {
					if (result.getBigDecimal("JDGRGS").intValue() > 0) {
						rValue = getAttorney(result.getString("JDGRGS"), judge_id, true);
						if (rValue.getAttributeValue("Id") != null) {
							id = rValue.getAttributeValue("Id");
						}
					}
				}
			}
		} catch (Exception e) {
		}
		// Any exception above is swallowed. The Judge Type, ActorId and Name then overwrite those
		// of the attorney element, or fill a new one if rValue is null.
		rValue = buildRelatedActorElement(rValue, "Judge", court_ori + "" + judge_id, judge_id, id, court_ori, null,
				null, null);
		return rValue;
	}

	/**
	 * No lookup is made. ActorId is court_ori+"CR"+id, and Id is court_ori+id.
	 */
	public Element getCourtReporter(String courtReporterId) {
		Element rValue = null;
		rValue = buildRelatedActorElement(rValue, "CourtReporter", court_ori + "CR" + courtReporterId, courtReporterId,
				court_ori + "" + courtReporterId, court_ori, null, null, null);
		return rValue;
	}

	@Deprecated
	public GALExtractor(Connection connection) {
		// The field is assigned before init runs.
		this.connection = connection;
		init(connection);
	}

}
