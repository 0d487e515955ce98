package com.solnonex.galcrt;

import com.solnonex.configuration.Application;
import com.ibm.as400.access.AS400;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Level;

import org.jdom.Attribute;
import org.jdom.Element;

/**
 * Builds a JDOM court tree from case rows. Elements are registered by key through putElement and
 * getElement so later rows and other steps can find them again.
 */
public class GALExtractor {
	public enum DispositionStateEnum { NONE, OTHER, INTERIM };
	public enum AppearanceCodeEnum { MUSTAPPEAR, MAYAPPEAR };
	
	AS400 as400 = null;
	Hashtable aryeye = new Hashtable();
	Hashtable arytyp = new Hashtable();
	HashMap<String, String> aryatytyp = new HashMap<>();
	Hashtable judge_names = new Hashtable();
	Hashtable arysub_description = new Hashtable();
	Hashtable arybtp = new Hashtable();
	Hashtable<String, String> arysts = new Hashtable<>();
	Hashtable role_class = new Hashtable();
	Hashtable role_desc = new Hashtable();
	Hashtable elements = null;
	Vector<String> actorIDVector = new Vector<>();
	String court_ori = null;

	/**
	 * Child element names in the order passed to insertElement, for LitigantDetails and for Case
	 * children.
	 */
	static final String[] litigant_order = { "ActorRelationship", "BMVInfo", "ArrestData", "Receivables", "Payment",
			"Restitution", "RegisterEntry", "Count", "Will" };
	static final String[] case_order = { "Actor", "Complaint", "Entry", "Event", "Document", "Note", "Submission",
			"Support" };
	private PreparedStatement invcasePreparedStatement;
	private Hashtable relatedActorsHashtable;
	private boolean prosecutorEnabled = false;
	private AS400PcmlCall getCaseTitleAS400PcmlCall;
	private HashSet<String> publicDefenders = new HashSet<>();
	private Hashtable<String, String[]> aryhar;
	private Hashtable<String, String> arylng;
	
	/**
	 * Adds one litigant row. The first row of a case also creates the Case element. Any exception
	 * is logged and swallowed, so a failing row keeps whatever was already added to the tree.
	 */
	public void addMaster(ResultSet result, String category) throws Exception {
		try {
			// get the three case parts
			final String case_id = result.getObject("MASYER").toString().trim() + ""
					+ result.getObject("MASTYP").toString().trim() + "" + result.getObject("MASSEQ").toString().trim();

			// get the four parts of a litigant id, which is a case id with the litigant
			String actor_id = case_id + "" + result.getObject("MASLTP").toString().trim() + ""
					+ result.getObject("MASLIT").toString().trim();
			// The actor id joins year, type, sequence, MASLTP and MASLIT with no separators. It is
			// recorded before any other step, so the vector also holds rows that fail later.
			actorIDVector.add(actor_id);// Push actor id onto the vector
			String full_case_number;

			// Get individual case data
			Element case_element = (Element) getElement("Case");
			// The Case element is shared by every litigant row. Number, type, title and
			// LastUpdateDate therefore come from the first row of the case only.
			if (case_element == null) {
				case_element = new Element("Case");
				putElement("Case", case_element);
				getElement("Court").addContent(case_element);

				// Store the case number
				full_case_number = result.getObject("MASYER").toString().trim() + ""
						+ result.getObject("MASTYP").toString().trim() + ""
						+ result.getObject("MASSEQ").toString().trim();
				case_element.setAttribute("Number", full_case_number);

				// last update date
				setUDT(result.getObject("MASUDT").toString().trim(), result.getObject("MASUSR").toString().trim(),
						"LastUpdateDate", null);

				// Numeric and alphabetic case type
				String case_type = result.getObject("MASTYP").toString().trim();
				case_element.setAttribute("TypeCode", case_type);

				// Numeric and alphabetic case subtype, if available
				String case_subtype = result.getObject("MASSUB").toString().trim();
				// A subtype of "0" means none, so the text is built from the case type alone.
				if (!case_subtype.equals("0")) {
					case_element.setAttribute("SubtypeCode", case_subtype);
					case_element.setAttribute("TypeSubtypeText",
							arytyp.get(case_type) + " - " + arysub_description.get(case_subtype));
				} else {
					case_element.setAttribute("TypeSubtypeText", (String) arytyp.get(case_type));
				}

				// Year number
				case_element.setAttribute("Year", result.getObject("MASYER").toString());

				// Sequence number
				case_element.setAttribute("Sequence", result.getObject("MASSEQ").toString());

				// Category
				case_element.setAttribute("Category", category);

				// Title
				getCaseTitleAS400PcmlCall.setValue("RTVSECFLG", "N");
				getCaseTitleAS400PcmlCall.setValue("PRMYER", result.getObject("MASYER").toString());
				getCaseTitleAS400PcmlCall.setValue("PRMTYP", case_type);
				getCaseTitleAS400PcmlCall.setValue("PRMSEQ", result.getObject("MASSEQ"));
				// The title call runs once per case. Its result is PLFNAM, VERSUS and DEFNAM,
				// trimmed and joined by single spaces.
				getCaseTitleAS400PcmlCall.execute(as400);

				case_element.setAttribute("title", getCaseTitleAS400PcmlCall.getValue("PLFNAM").toString().trim() + " "
						+ getCaseTitleAS400PcmlCall.getValue("VERSUS").toString().trim() + " "
						+ getCaseTitleAS400PcmlCall.getValue("DEFNAM").toString().trim());
			}

			// Add the current litigant as an actor to the case
			Element actor = new Element("Actor");
			// Registered under "Actor" plus the actor id so later steps can find this actor.
			putElement("Actor" + actor_id, actor);
			// Indicate an order for placement of the actor
			insertElement(case_order, case_element, actor);

			// The "L" prefix keeps litigant IDs apart from attorney ("A") and officer ("O") IDs.
			// The AttendeeActor added below must use the same string.
			actor.setAttribute("ID", court_ori + "L" + actor_id);
			actor.setAttribute("Role", "Litigant");

			// Add identity info
			Element identity = new Element("Identity");
			actor.addContent(identity);
			putElement("Identity" + actor_id + "I0", identity);
			identity.setAttribute("ID", "I0");
			identity.setAttribute("Type", "Real");

			String fulName = result.getObject("MASNAM").toString().trim();
			identity.setAttribute("FullName", fulName);

			// Personal information
			if (category.equals("Criminal") || getVersion("GALCRT", "MASCIV") >= 1) {
				// Gender
				String gender = result.getObject("MASSEX").toString().trim();
				if (!gender.equals("")) {
					identity.setAttribute("Gender", formatGender(gender));
				}

				// Height
				int height = Integer.parseInt(result.getObject("MASHTF").toString()) * 12
						+ Integer.parseInt(result.getObject("MASHTI").toString());
				if (height > 0) {
					identity.setAttribute("Height",
							Integer.toString((int) height / 12) + "'" + Integer.toString(height % 12) + "\"");
					identity.setAttribute("HeightMeasurementUnit", "ft. in.");
				}

				// Weight
				String maswgt = result.getObject("MASWGT").toString().trim();
				// A weight of "0" means none was recorded.
				if (!maswgt.equals("0")) {
					identity.setAttribute("Weight", maswgt);
					identity.setAttribute("WeightMeasurementUnit", "Pounds");
				}

				// EyeColor
				Object maseye = aryeye.get(result.getObject("MASEYE").toString().trim());
				if (maseye != null) {
					identity.setAttribute("EyeColor", maseye.toString());
				}

				// Ethnicity
				String masrac = result.getObject("MASRAC").toString().trim();
				if (!masrac.equals("") & !masrac.equals("0")) {
					identity.setAttribute("Ethnicity", masrac);
				}

				// State and driver's license
				String masdl = result.getObject("MASDLS").toString().trim() + ""
						+ result.getObject("MASDLN").toString().trim();
				if (!masdl.equals("")) {
					identity.addContent(new Element("PersonIdentifier").setAttribute(new Attribute("ID", masdl))
							.setAttribute(new Attribute("Type", "StateAndDriversLicense")));
				}
			}

			if (getVersion("GALCRT", "MASCRM") >= 1 || getVersion("GALCRT", "MASCIV") >= 1) {
				// For an unknown hair code the default array yields a null first entry instead of
				// throwing.
				setNonEmptyAttribute(identity, "HairColor", aryhar.getOrDefault(result.getString("MASHAR"), new String[3])[0], true);
				setNonEmptyAttribute(identity, "Language", arylng.get(result.getString("MASLNG")), true);
			}

			// Date of birth
			String dob = result.getObject("MASDOB").toString().trim();
			if (!dob.equals("0")) {
				dob = formatDate(dob, "DateOfBirth");
				identity.setAttribute("DateOfBirth", dob);
			}

			// Social security number
			String masssn = result.getObject("MASSSN").toString().trim();
			if (!masssn.equals("0")) {
				identity.addContent(new Element("PersonIdentifier").setAttribute(new Attribute("ID", masssn))
						.setAttribute(new Attribute("Type", "SSN")));
			}

			// Create a details section for the litigant
			Element litigantDetailsElement = new Element("LitigantDetails");
			// Every litigant starts with DispositionState NONE and with Conviction, SOSReportable
			// and Sentenced set to "No".
			litigantDetailsElement.setAttribute("DispositionState", DispositionStateEnum.NONE.toString());
			actor.addContent(litigantDetailsElement);
			putElement("LitigantDetails" + actor_id, litigantDetailsElement);

			// Litigant type
			String masltp = result.getObject("MASLTP").toString().trim();

			// The message includes the case id so the bad row can be traced.
			if (role_class.get(masltp) == null) {
				logError("Error", "Invalid Litigant Type",
						"there is a litigant with a type of " + masltp + " in case #" + case_id);
			}

			// Date
			setUDT(result.getObject("MASUDT").toString().trim(), result.getObject("MASUSR").toString().trim(), "MASTER",
					litigantDetailsElement);

			// Expunged
			if (fulName.equals("EXPUNGED")) {
				litigantDetailsElement.setAttribute("Expunged", "Yes");
			}
			
			litigantDetailsElement.setAttribute("Conviction", "No");
			litigantDetailsElement.setAttribute("SOSReportable", "No");
			litigantDetailsElement.setAttribute("Sentenced", "No");
			// Role
			litigantDetailsElement.setAttribute("Role", role_class.get(masltp).toString());
			// RoleCode
			litigantDetailsElement.setAttribute("RoleCode", masltp);

			// RoleSequence
			litigantDetailsElement.setAttribute("RoleSequence", result.getString("maslit"));

			// RoleDescription
			litigantDetailsElement.setAttribute("RoleDescription", (String) role_desc.get(masltp));

			// TypeCode
			litigantDetailsElement.setAttribute("Type", getActorType(result.getObject("MASNAM").toString().trim()));

			// Impounded (Yes, No, Sealed, IndexOnly)
			String impound_flag = result.getObject("MASIMP").toString().trim();
			// Case-insensitive mapping: blank or N gives No, P gives IndexOnly, S gives Sealed,
			// and any other value gives Yes.
			if (impound_flag.equals("") || impound_flag.equalsIgnoreCase("N")) {
				litigantDetailsElement.setAttribute("Impounded", "No");
			} else {
				if (impound_flag.equalsIgnoreCase("P")) {
					litigantDetailsElement.setAttribute("Impounded", "IndexOnly");
				} else {
					if (impound_flag.equalsIgnoreCase("S")) {
						litigantDetailsElement.setAttribute("Impounded", "Sealed");
					} else {
						litigantDetailsElement.setAttribute("Impounded", "Yes");
					}
				}
			}

			// Suppress minutes
			String suppress_flag = result.getObject("MASSUP").toString().trim();
			if (suppress_flag.equals("") || suppress_flag.equalsIgnoreCase("N")) {
				litigantDetailsElement.setAttribute("SuppressMinutes", "No");
			} else {
				litigantDetailsElement.setAttribute("SuppressMinutes", "Yes");
			}

			// Initial open date
			String initialOpenDate = result.getObject("MASFDT").toString().trim();
			// The numeric file date is kept for the warrant check below.
			int fileDate = result.getInt("MASFDT");
			if (!initialOpenDate.equals("0")) {
				litigantDetailsElement.setAttribute("InitialOpenDate", formatDate(initialOpenDate, "InitialOpenDate"));
			}

			// Initial close date
			String initialCloseDate = result.getObject("MASCDT").toString().trim();
			if (!initialCloseDate.equals("0")) {
				litigantDetailsElement.setAttribute("InitialCloseDate",
						formatDate(initialCloseDate, "InitialCloseDate"));
			}

			// Reopen date
			String ReopenDate = result.getObject("MASSPT").toString().trim();
			if (!ReopenDate.equals("0")) {
				litigantDetailsElement.setAttribute("ReopenDate", formatDate(ReopenDate, "ReopenDate"));
			}

			// Reclose date
			String RecloseDate = result.getObject("MASEPT").toString().trim();
			if (!RecloseDate.equals("0")) {
				litigantDetailsElement.setAttribute("RecloseDate", formatDate(RecloseDate, "RecloseDate"));
			}

			// Case status
			String caseStatusCode = result.getObject("MASSTS").toString().trim();
			// A blank status is stored as "0", and the description lookup then uses "0".
			if (caseStatusCode == null || caseStatusCode.equals("")) {
				caseStatusCode = "0";
			}
			litigantDetailsElement.setAttribute("CaseStatusCode", caseStatusCode);

			// Case status description
			litigantDetailsElement.setAttribute("CaseStatusDescription", (String) arysts.get((String) caseStatusCode));

			// Store the physical file location
			String physical_file_location = result.getObject("MASMIC").toString().trim();
			if (!physical_file_location.equals("")) {
				litigantDetailsElement.setAttribute("PhysicalFileLocation", physical_file_location);
			}

			// Store the jury info
			String jury = result.getObject("MASJRY").toString().trim();
			if (!jury.equals("")) {
				litigantDetailsElement.setAttribute("Jury", jury);
			}

			// Get relationship with defense attorney
			String atr = result.getObject("MASATR").toString().trim();
			if (!atr.equals("0")) {
				// Civil cases before MASCIV version 1 get a plain Attorney link with no Capacity.
				if (!category.equals("Criminal") && getVersion("GALCRT", "MASCIV") < 1) {
					litigantDetailsElement
							.addContent(new Element("ActorRelationship")
									.setAttribute("RelatedActorID", court_ori + "A" + atr)
									.setAttribute("Type", "Attorney"));
				} else {
					Element actorRelationshipElement = new Element("ActorRelationship")
							.setAttribute("RelatedActorID", court_ori + "A" + atr)
							.setAttribute("Type", "DefenseAttorney");
					
					String atytyp = result.getString("MASATYTYP").trim();
					
					// An attorney listed as a public defender always gets capacity code "C",
					// whatever MASATYTYP holds.
					if (publicDefenders.contains(atr) && !atytyp.equals("C"))
						atytyp = "C";
					
					setNonEmptyAttribute(actorRelationshipElement, "Capacity", aryatytyp.get(atytyp));
					litigantDetailsElement.addContent(actorRelationshipElement);
				}
				Element relatedActor = getAttorney(atr, result.getObject("MASATY").toString().trim());
				if (relatedActor != null) {
					// Keyed by the attorney's actor ID, so an attorney shared by several litigants
					// is stored once.
					relatedActorsHashtable.put(court_ori + "A" + atr, relatedActor);
				}
			}

			// Get assigned judge
			if (getVersion("GALCRT", "MASCRM") >= 1 || getVersion("GALCRT", "MASCIV") >= 1) {
				// Spaces become underscores because the judge code is used directly, with no
				// letter prefix, in the actor ID.
				String asgjdg = result.getString("MASASGJDG").trim().replace(' ', '_');
				if (!asgjdg.isEmpty()) {
					litigantDetailsElement.addContent(new Element("ActorRelationship")
							.setAttribute("RelatedActorID", court_ori + "" + asgjdg)
							.setAttribute("Type", "AssignedJudge"));
					Element courtElement = (Element) getElement("Court");
					// judge_names serves only as a seen-set, so each judge is added to Court once
					// per extraction.
					if (!judge_names.containsKey(asgjdg)) {
						courtElement.addContent(getJudge(asgjdg));
						judge_names.put(asgjdg, "");
					}
				}
			}

			// Arrest data
			Element arrestDataElement = new Element("ArrestData");

			// Arrest date
			String arrestDateString = result.getObject("MASADT").toString().trim();
			if (!arrestDateString.equals("0")) {
				arrestDataElement.setAttribute(new Attribute("ArrestDate", formatDate(arrestDateString, "ArrestDate")));
			}

			// Warrant date
			String warrantDateString = result.getObject("MASWDT").toString().trim();
			if (!warrantDateString.equals("0")) {
				arrestDataElement
						.setAttribute(new Attribute("WarrantDate", formatDate(warrantDateString, "WarrantDate")));
			}
			
			// The police report lookup is optional. A query failure is logged and the row
			// continues without PoliceReportID.
			if (prosecutorEnabled && invcasePreparedStatement != null) {
				invcasePreparedStatement.setInt(1, result.getInt("MASYER"));
				invcasePreparedStatement.setString(2, result.getString("MASTYP"));
				invcasePreparedStatement.setInt(3, result.getInt("MASSEQ"));
				
				try {
					ResultSet invResultSet = invcasePreparedStatement.executeQuery();
					if (invResultSet.next()) {
						String prid = invResultSet.getString("LEAREFERRALID");
						if (prid != null && prid.trim().length() > 0) {
							arrestDataElement.setAttribute(new Attribute("PoliceReportID", prid));
						}
					}
					invResultSet.close();
				} catch (Exception e) {
					Application.logger.log(Level.SEVERE, "error running sql againt galsta", e);
				}
			}

			// if the warrant date is beyond the arrest date mark as active warrant = yes
			int warrantDate = result.getInt("MASWDT");
			int arrestDate = result.getInt("MASADT");
			if (warrantDate > arrestDate) {			
				litigantDetailsElement.setAttribute("ActiveWarrant", "Yes");
				if (warrantDate <= fileDate) {
					// keep a Yes impoundment, otherwise mark as impounded by warrant
					String currentImpoundState = litigantDetailsElement.getAttributeValue("Impounded");
					// Only an impoundment of Yes survives. No, IndexOnly and Sealed are replaced
					// by Warrant when the warrant is dated on or before filing.
					if (currentImpoundState != null && !currentImpoundState.equalsIgnoreCase("yes")) {
						litigantDetailsElement.setAttribute("Impounded", "Warrant");	
					}
				}
			} else {
				litigantDetailsElement.setAttribute("ActiveWarrant", "No");
			}			
			// "0" marks an absent relationship, so non-criminal rows skip the prosecutor and
			// officer attendees below.
			String masssa = "0";
			String masao = "0";
			String masagn = "0";

			// Criminal-only extras
			if (category.equals("Criminal")) {
				// Prosecuting attorney
				masssa = result.getObject("MASSAR").toString().trim();
				if (!masssa.equals("0")) {
					litigantDetailsElement
							.addContent(new Element("ActorRelationship")
									.setAttribute("RelatedActorID", court_ori + "A" + masssa)
									.setAttribute("Type", "ProsecutingAttorney"));
					Element relatedActor = getAttorney(masssa, result.getObject("MASSA").toString().trim());
					if (relatedActor != null) {
						relatedActorsHashtable.put(court_ori + "A" + masssa, relatedActor);
					}
				}

				// Arresting officer
				masagn = result.getObject("MASAGN").toString().trim();
				masao = result.getObject("MASAO").toString().trim();
				if (!masagn.equals("0")) {
					litigantDetailsElement
							.addContent(new Element("ActorRelationship")
									.setAttribute("RelatedActorID", court_ori + "O" + masagn + "N" + masao)
									.setAttribute("Type", "ArrestingOfficer"));
					Element relatedActor = getOfficer(masao, masagn);
					if (relatedActor != null) {
						relatedActorsHashtable.put(court_ori + "O" + masagn + "N" + masao, relatedActor);
					}
				}

				// BMV info
				Element bmv_info = new Element("BMVInfo");

				// Hazardous materials flag
				String hmv = result.getObject("MASHMV").toString().trim();
				if (!hmv.equals("") & !hmv.equals("N")) {
					bmv_info.setAttribute("HazardousMaterialsFlag", "Yes");
				}

				// Commercial vehicle flag
				String cmv = result.getObject("MASCMV").toString().trim();
				if (!cmv.equals("") & !cmv.equals("N")) {
					bmv_info.setAttribute("CommercialVehicleFlag", "Yes");
				}

				// Commercial driver's license flag
				String cdl = result.getObject("MASCDL").toString().trim();
				if (!cdl.equals("") & !cdl.equals("N")) {
					bmv_info.setAttribute("CommercialDLFlag", "Yes");
				}

				// Vehicle make
				String vmk = result.getObject("MASVMK").toString().trim();
				if (!vmk.equals("")) {
					bmv_info.setAttribute("VehicleMake", vmk);
				}

				// Vehicle year
				String vmy = result.getObject("MASVYR").toString().trim();
				if (!vmy.equals("0")) {
					bmv_info.setAttribute("VehicleYear", vmy);
				}

				// Plate number
				String plt = result.getObject("MASPLT").toString().trim();
				if (!plt.equals("")) {
					bmv_info.setAttribute("PlateNumber", plt);
				}

				// Plate year
				String py = result.getObject("MASPYR").toString().trim();
				if (!py.equals("0")) {
					bmv_info.setAttribute("PlateYear", py);
				}

				// Plate state
				String ps = result.getObject("MASPS").toString().trim();
				if (!ps.equals("")) {
					bmv_info.setAttribute("PlateState", ps);
				}

				// Put BMV info into litigant details
				if (bmv_info.getAttributes().size() > 0) {
					litigantDetailsElement.addContent(bmv_info);
				}

				// Arresting officer on the arrest data
				if (!masagn.equals("0")) {
					arrestDataElement.setAttribute("ArrestingOfficer", court_ori + "O" + masagn + "N" + masao);
				}

				// Document control number
				String dcn = result.getObject("MASDCN").toString().trim();
				if (!dcn.equals("0")) {
					arrestDataElement.setAttribute(new Attribute("DocumentControlNumber", dcn));
				}

				// Bond amount
				String bam = result.getObject("MASBAM").toString().trim();
				if (!bam.equals("0")) {
					arrestDataElement.setAttribute(new Attribute("BondAmount", bam));
				}

				// Type 1
				String cashBondType = result.getObject("MASBT1").toString().trim();
				if (!cashBondType.equals("0")) {
					arrestDataElement.setAttribute(new Attribute("CashBondType", (String) arybtp.get(cashBondType)));
				}

				// Type 2
				String nonCashBondType = result.getObject("MASBT2").toString().trim();
				if (!nonCashBondType.equals("0")) {
					arrestDataElement
							.setAttribute(new Attribute("NonCashBondType", (String) arybtp.get(nonCashBondType)));
				}

				// Minor
				if (result.getInt("MASFDT") - result.getInt("MASDOB") < 180000) {
					litigantDetailsElement.setAttribute("Minor", "Yes");
				} else {
					litigantDetailsElement.setAttribute("Minor", "No");
				}
			}

			// Non-criminal extras
			else {
				// Appearance code (must appear)
				litigantDetailsElement.setAttribute("AppearanceCode", AppearanceCodeEnum.MUSTAPPEAR.toString());
			}

			// Add arrest data if present
			if (arrestDataElement.getAttributes().size() > 0) {
				// Number is set after the emptiness check, so it never makes an otherwise empty
				// ArrestData count as present.
				arrestDataElement.setAttribute("Number", "0");
				insertElement(litigant_order, (Element) getElement("LitigantDetails" + actor_id), arrestDataElement);
			}

			// Create new vector for this actor's events.
			Vector actor_events = new Vector();
			// Each actor gets its own event vector and related-actor table, keyed by actor id for
			// later steps.
			elements.put("ActorEventsVector" + actor_id, actor_events);

			// Create new table for this actor's related actors
			Hashtable related_actors = new Hashtable();
			elements.put("RelatedActorsVector" + actor_id, related_actors);
			// The related-actor table always includes the litigant itself.
			related_actors.put(court_ori + "L" + actor_id,
					new Element("AttendeeActor").setAttribute("ActorID", court_ori + "L" + actor_id));

			// Prosecuting attorney
			if (!masssa.equals("0")) {
				try {
					Element attendeeActor = new Element("AttendeeActor").setAttribute("ActorID",
							court_ori + "A" + masssa);
					related_actors.put(court_ori + "A" + masssa, attendeeActor);
				} catch (Exception e) {
				}
			}

			// Defense attorney
			if (!atr.equals("0")) {
				try {
					Element attendeeActor = new Element("AttendeeActor").setAttribute("ActorID",
							court_ori + "A" + atr);
					related_actors.put(court_ori + "A" + atr, attendeeActor);
				} catch (Exception e) {
				}
			}

			// Arresting officer
			if (!masagn.equals("0")) {
				try {
					Element attendeeActor = new Element("AttendeeActor").setAttribute("ActorID",
							court_ori + "O" + masagn + "N" + masao);
					related_actors.put(court_ori + "O" + masagn + "N" + masao, attendeeActor);
				} catch (Exception e) {
				}
			}
		}
		catch (Exception e) {
			// The error is not rethrown. The caller continues with the next row.
			logError(e);
			e.printStackTrace();
		}
	}

	
}
