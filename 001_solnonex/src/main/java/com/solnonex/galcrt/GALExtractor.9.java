package com.solnonex.galcrt;

import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.jdom.Attribute;
import org.jdom.Element;

/**
 * Builds JDOM elements from court table rows and links them through string keys made from actor_id
 * plus count, charge and disposition numbers. Charges (AUXCRM) must be loaded before dispositions
 * (DSPCRM), and dispositions before sentences (SNTCRM).
 */
public class GALExtractor {
	public enum DispositionStateEnum {
		NONE,
		OTHER,
		INTERIM
	}
	
	public enum AppearanceCodeEnum {
		MUSTAPPEAR,
		MAYAPPEAR
		
	}
	
	/**
	 * SimpleDateFormat keeps parse state, so this shared instance needs single-threaded use.
	 */
	SimpleDateFormat normalDateFormat = new SimpleDateFormat("MM/dd/yyyy");
	
	Hashtable arydsp = new Hashtable();
	Hashtable aryple = new Hashtable();
	Hashtable arysnt = new Hashtable();
	Hashtable arybtp = new Hashtable();
	Vector<Element> chargeVector = null;
	
	/**
	 * insertElement uses this as the order of children under LitigantDetails.
	 */
	static final String[] litigant_order = {"ActorRelationship","BMVInfo","ArrestData", "Receivables","Payment","Restitution","RegisterEntry","Count","Will"};
	private Hashtable auxsrc;
	private Hashtable<String, String> arycstatp;
	private Hashtable<String, String> arycstvtp;
	private Hashtable arydtpcrm = new Hashtable();
	private Hashtable<String, String[]> arycstlmt = new Hashtable<String, String[]>();
	private Hashtable<String, Boolean> interimDispositionHashtable = new Hashtable<String, Boolean>();
	/**
	 * Adds an ArrestData element to the litigant's details. Any exception is logged and the row is
	 * skipped.
	 */
	public void addCstdta(ResultSet result) {
		
		try {
			// Every add method builds actor_id by joining the same five columns without
			// separators, for example "2020"+"CR"+"12"+"D"+"1" gives "2020CR12D1". The keys must
			// match across tables.
			String actor_id = 
					result.getObject("CSTYER").toString().trim()+""+
					result.getObject("CSTTYP").toString().trim()+""+
					result.getObject("CSTSEQ").toString().trim()+""+
					result.getObject("CSTLTP").toString().trim()+""+
					result.getObject("CSTLIT").toString().trim();
		
			Element arrestDataElement = new Element("ArrestData");			arrestDataElement.setAttribute("Number", result.getObject("CSTNUM").toString().trim());
			arrestDataElement.setAttribute(new Attribute("ViolationType", arycstvtp.get(result.getObject("CSTVTP").toString().trim())));
			arrestDataElement.setAttribute(new Attribute("ViolationTypeCode", result.getObject("CSTVTP").toString().trim()));
			arrestDataElement.setAttribute(new Attribute("ActionType", arycstatp.get(result.getObject("CSTATP").toString().trim())));
			arrestDataElement.setAttribute(new Attribute("ActionTypeCode", result.getObject("CSTATP").toString().trim()));
			arrestDataElement.setAttribute(new Attribute("Comment", result.getObject("CSTCMT").toString().trim()));
			String userDate = formatUDT(result.getObject("CSTUDT").toString().trim(), "Cst.UserDate");
			if (userDate!=null) {
				arrestDataElement.setAttribute(new Attribute("UserDate", userDate));
			}
			arrestDataElement.setAttribute(new Attribute("User", result.getObject("CSTUSR").toString().trim()));
			
			String arrestDateString = result.getObject("CSTADT").toString().trim();
			// "0" marks an absent date, so both the display form and the typed form are skipped.
			if(!arrestDateString.equals("0")) {
				arrestDataElement.setAttribute(new Attribute("ArrestDate", formatDate(arrestDateString, "ArrestDate")));
				arrestDataElement.setAttribute(new Attribute("ArrestDateTyped", formatDateTyped(arrestDateString, "ArrestDateTyped")));
			}
			String warrantDateString = result.getObject("CSTWDT").toString().trim();
			if(!warrantDateString.equals("0")) {
				arrestDataElement.setAttribute(new Attribute("WarrantDate", formatDate(warrantDateString, "WarrantDate")));
				arrestDataElement.setAttribute(new Attribute("WarrantDateTyped", formatDateTyped(warrantDateString, "WarrantDateTyped")));
			}
			String dcn = result.getObject("CSTDCN").toString().trim();
			if(!dcn.equals("0")) {
				arrestDataElement.setAttribute(new Attribute("DocumentControlNumber", dcn));
			}
			String bam = result.getObject("CSTBND").toString().trim();
			if(!bam.equals("0")) {
				arrestDataElement.setAttribute(new Attribute("BondAmount",bam));
			}
			String cashBondType = result.getObject("CSTBT1").toString().trim();
			if(!cashBondType.equals("0")) {
				arrestDataElement.setAttribute(new Attribute("CashBondType",(String)arybtp.get(cashBondType)));
			}
			String nonCashBondType = result.getObject("CSTBT2").toString().trim();
			if(!nonCashBondType.equals("0")) {
				arrestDataElement.setAttribute(new Attribute("NonCashBondType", (String)arybtp.get(nonCashBondType)));
			}
			// Get the warrant limit code
			if(getVersion("GALCRT","CSTDTA")>=1) {
				String limitCode = result.getString("CSTLMT").trim();
				arrestDataElement.setAttribute("WarrantLimitCode", limitCode);
				// Each arycstlmt entry holds the description at index 0 and the abbreviation at
				// index 1.
				setNonEmptyAttribute(arrestDataElement, "WarrantLimitDescription", arycstlmt.get(limitCode)[0]);
				setNonEmptyAttribute(arrestDataElement, "WarrantLimitAbbreviation", arycstlmt.get(limitCode)[1]);
			}
			insertElement(litigant_order,getElement("LitigantDetails"+actor_id),arrestDataElement );
		} catch (Exception e) {
			logError(e);
			e.printStackTrace();
		}
	}

	
	/**
	 * Needs the charge registered by addAuxcrm under the same key, and registers this disposition
	 * for addSntcrm.
	 */
	public void addDspcrm(ResultSet result) {
		
		try {
			String actor_id = 
				result.getObject("DSPYER").toString().trim()+""+
				result.getObject("DSPTYP").toString().trim()+""+
				result.getObject("DSPSEQ").toString().trim()+""+
				result.getObject("DSPLTP").toString().trim()+""+
				result.getObject("DSPLIT").toString().trim();
			
			String count_number = result.getObject("DSPCNT").toString().trim();
			String charge_number = result.getObject("DSPCSQ").toString().trim();
			String disposition_number = result.getObject("DSPDNO").toString().trim();
			
			Element charge = (Element)getElement("Charge"+actor_id+""+count_number+""+charge_number);
			Element criminalDisposition = new Element("CriminalDisposition");
	    	setUDT(result.getObject("DSPUDT").toString().trim(), result.getObject("DSPUSR").toString().trim(), "DSPCRM", criminalDisposition);
	    	criminalDisposition.setAttribute(new Attribute("Number",result.getObject("DSPDNO").toString().trim()));
	    	Object disposition_code = result.getObject("DSPCOD").toString().trim();
	    	criminalDisposition.setAttribute(new Attribute("Code",disposition_code.toString()));
	    	// A code missing from arydsp throws here, and the row is dropped.
	    	criminalDisposition.setAttribute(new Attribute("Description",arydsp.get(disposition_code.toString().trim()).toString()));

	    	
	    	
	    	if(disposition_code != null) {
	    		criminalDisposition.setAttribute(new Attribute("Text",disposition_code.toString()+" - "+arydsp.get(disposition_code.toString().trim())));
	    	
	    		
	    		
	    		Element litigantDetailsElement = (Element)getElement("LitigantDetails"+actor_id);
	    		if (litigantDetailsElement!=null) {
	    		
		    		// A non-numeric code or number throws here, and the catch drops the whole
		    		// disposition, so it is never attached to the charge.
		    		int dspCode = Integer.parseInt(disposition_code.toString());
		    		int dispositionNumber = Integer.parseInt(disposition_number);
		    		
		    		// see if this is the last disposition for the charge (largest disposition number) 
		    		boolean isLastDisposition = true;
		    		// This disposition is added to the charge only later, so it is compared just
		    		// with rows already attached. A later row with a higher number will overwrite
		    		// Conviction.
		    		List dispositionObjectList = charge.getChildren("CriminalDisposition");
		    		for (Object object : dispositionObjectList) {
						Element otherCriminalDisposition = (Element)object;
						
						int otherDispositionNumber = Integer.parseInt(otherCriminalDisposition.getAttributeValue("Number"));
						if (dispositionNumber < otherDispositionNumber) {
							isLastDisposition = false;
						}
						
					}
		    		
		    		// Only the newest disposition seen so far sets Conviction. Codes below 200,
		    		// 601-649 and 701-798 give Yes, 650 never changes it, and any other code from
		    		// 200 up gives No. For example, 605 gives Yes, while 600, 700 and 799 give No.
		    		if (dspCode<200 && isLastDisposition) {
		    			charge.setAttribute("Conviction", "Yes");
		    		} else if (dspCode >600 && dspCode < 650 && isLastDisposition) {
		    			charge.setAttribute("Conviction", "Yes");
		    		} else if (dspCode == 650) {
		    			// code 650 leaves the conviction unchanged
		    		} else if (dspCode > 700 && dspCode <799 && isLastDisposition) {
		    			charge.setAttribute("Conviction", "Yes");
		    		} else if (dspCode >=200 && isLastDisposition) {
		    			// any other last disposition is treated as No
		    			charge.setAttribute("Conviction", "No");
		    		}
		    		
		    		String dispositionState = litigantDetailsElement.getAttributeValue("DispositionState");
		    		if (dispositionState==null) {
		    			dispositionState=DispositionStateEnum.NONE.toString();
		    		}
		    		// An OTHER state is kept; otherwise set INTERIM or OTHER from this code
		    		if (!dispositionState.equals(DispositionStateEnum.OTHER.toString())) {
		    			if (interimDispositionHashtable.containsKey(disposition_code.toString())) {
		    				litigantDetailsElement.setAttribute("DispositionState", DispositionStateEnum.INTERIM.toString());
		    			} else {
				    		litigantDetailsElement.setAttribute("DispositionState", DispositionStateEnum.OTHER.toString());
		    			}
		    		}
		    		
	    		}
	    		
	    	}
	    	
	    	
	    	Object disposition_type = result.getObject("DSPDTP").toString().trim();
	    	disposition_type = arydsp.get(disposition_type.toString().trim());
	    	if(disposition_type != null) criminalDisposition.setAttribute(new Attribute("Type", disposition_type.toString()));
	    	// A disposition type missing from arydtpcrm throws here and drops the disposition.
	    	criminalDisposition.setAttribute(new Attribute("Mode",arydtpcrm.get(result.getObject("DSPDTP").toString().trim()).toString()));
			criminalDisposition.setAttribute(new Attribute("Date",formatDate(result.getObject("DSPCDT").toString().trim(), "CriminalDispositionDate")));
			charge.addContent(criminalDisposition);
			// This key extends the charge key with the disposition number, and addSntcrm looks it
			// up with the same parts.
			putElement("CriminalDisposition"+actor_id+""+count_number+""+charge_number+""+disposition_number, criminalDisposition);
		} catch (Exception e) {
			logError(e);
			e.printStackTrace();
		}
	}
	
	/**
	 * Adds a sentence under its disposition. Rows whose disposition was never registered are
	 * ignored.
	 */
	public void addSntcrm(ResultSet result) {
	
		try {
			String actor_id = 
				result.getObject("SNTYER").toString().trim()+""+
				result.getObject("SNTTYP").toString().trim()+""+
				result.getObject("SNTSEQ").toString().trim()+""+
				result.getObject("SNTLTP").toString().trim()+""+
				result.getObject("SNTLIT").toString().trim();
			String count_number = result.getObject("SNTCNT").toString().trim();
			String charge_number = result.getObject("SNTCSQ").toString().trim();
			String disposition_number = result.getObject("SNTDNO").toString().trim();
			
			Element criminalDisposition = (Element)getElement("CriminalDisposition"+actor_id+""+count_number+""+charge_number+""+disposition_number);
			
		if(criminalDisposition==null)
				return;
			
			Element litigantDetailsElement = (Element)getElement("LitigantDetails"+actor_id);
			// This is set before the sentence is built, so it stays Yes even if a later step
			// throws.
			litigantDetailsElement.setAttribute("Sentenced","Yes");
			
			
			Element sentence = new Element("Sentence");
			sentence.setAttribute(new Attribute("Number",result.getObject("SNTSNO").toString().trim()));
			setUDT(result.getObject("SNTUDT").toString().trim(), result.getObject("SNTUSR").toString().trim(), "SNTCRM", sentence);
			Object sentence_code = result.getObject("SNTCOD").toString().trim();
			if(sentence_code != null) {
				sentence.setAttribute(new Attribute("Code",sentence_code.toString()));
				sentence.setAttribute(new Attribute("Description",arysnt.get(sentence_code.toString().trim()).toString()));
				sentence.setAttribute(new Attribute("Text",sentence_code.toString()+" - "+arysnt.get(sentence_code.toString().trim()).toString()));
			}
			String sentenceDate = formatDate(result.getObject("SNTSDT").toString().trim(), "SentenceDate");
			if (sentenceDate!=null) {
				sentence.setAttribute(new Attribute("Date",sentenceDate));
			}
			String sentence_status = result.getObject("SNTSTS").toString().trim();
			sentence.setAttribute(new Attribute("StatusCode",sentence_status));
			sentence.setAttribute(new Attribute("StatusDescription",getSentStatus(sentence_status)));
			sentence.setAttribute(new Attribute("StatusText", getSentStatus(sentence_status)));

			criminalDisposition.addContent(sentence);
			
			Element sentenceLength = new Element("SentenceLength");
			String sentenceLengthTextString = new String();
			String min = result.getObject("SNTMIN").toString();
			String max = result.getObject("SNTMAX").toString();
			String hrs = result.getObject("SNTHRS").toString();
			if(!min.equals("0")) {
				sentenceLength.setAttribute(new Attribute("Qualifier","Minimum"));
				sentenceLengthTextString = convertSentence(sentenceLength,min);
				sentenceLength.setAttribute(new Attribute("Hours","0"));
			}
			if(!max.equals("0")) {
				sentenceLength.setAttribute(new Attribute("Qualifier","Maximum"));
				// A maximum overwrites the Minimum qualifier. With only a maximum set, the text
				// starts with "to ".
				sentenceLengthTextString = sentenceLengthTextString+"to "+convertSentence(sentenceLength,max);
				sentenceLength.setAttribute(new Attribute("Hours","0"));			
			}
			
			// A non-zero hour count replaces any years, months and days with zeros and replaces
			// the text, for example "8 hours".
			if(!hrs.equals("0")) {
				sentenceLength.setAttribute(new Attribute("Qualifier","Minimum"));
				sentenceLength.setAttribute(new Attribute("Years","0"));
				sentenceLength.setAttribute(new Attribute("Months","0"));
				sentenceLength.setAttribute(new Attribute("Days","0"));
				sentenceLength.setAttribute(new Attribute("Hours",hrs));
				sentenceLengthTextString = hrs + " hours";
			}
			// Any branch above adds at least Qualifier and Hours, so this is true exactly when
			// min, max or hrs is non-zero.
			if(sentenceLength.getAttributes().size()>1) {
				sentence.setAttribute(new Attribute("LengthText",sentenceLengthTextString));
				sentence.addContent(sentenceLength);		
			}
		} catch (Exception e) {
			logError(e);
			e.printStackTrace();
		}
	
	}

	
	/**
	 * Each row is one charge. The Count is created and registered on the first charge of that
	 * count and reused for later ones.
	 */
	public void addAuxcrm(ResultSet result) {
		
	try {
		 String actor_id = 
			result.getObject("AUXYER").toString().trim()+""+
			result.getObject("AUXTYP").toString().trim()+""+
			result.getObject("AUXSEQ").toString().trim()+""+
			result.getObject("AUXLTP").toString().trim()+""+
			result.getObject("AUXLIT").toString().trim();
		 
		 Element litigant = (Element)getElement("LitigantDetails"+actor_id);
		 String count_number = result.getObject("AUXCNT").toString().trim();
		 Element count = (Element)getElement("Count"+actor_id+""+count_number);

		 if(count==null) {
			 count = (Element)new Element("Count")
				.setAttribute(new Attribute("Number",result.getObject("AUXCNT").toString().trim()));
			 String ticket_number = result.getObject("AUXTIK").toString().trim();
			 if(!ticket_number.equals("0") && !ticket_number.equals("")) 
				 count.setAttribute(new Attribute("TicketNumber",ticket_number.matches("\\d+")?Long.parseLong(ticket_number)+"":ticket_number));
			 if(!result.getString("AUXINJ").trim().equals("")) {
				 count.setAttribute(new Attribute("PersonalInjury",result.getString("AUXINJ")));
			 }
			 if(!result.getString("AUXMVI").trim().equals("")) {
				 count.setAttribute(new Attribute("MotorVehicleInvolvment",result.getString("AUXMVI")));
			 }
			 
			 // AUXURB is read only when the row has at least 23 columns.
			 if(result.getMetaData().getColumnCount()>=23) {
				 String urbanSpeedingFlag = result.getObject("AUXURB").toString().trim();
				 if(!urbanSpeedingFlag.equals("") & !urbanSpeedingFlag.equals("N") ) {
					 count.setAttribute("UrbanSpeeding","Yes");
				 }
			 }
			 String offenseDate = result.getObject("AUXODT").toString().trim();
			 if(!offenseDate.equals("") && !offenseDate.equals("0")) {
				 count.setAttribute(new Attribute("OffenseDate",formatDate(offenseDate,"OffenseDate")));
			 }
			 setUDT(result.getObject("AUXUDT").toString().trim(), result.getObject("AUXUSR").toString().trim(), "AUXCRM", count);
			 // The count is registered before its charges so later rows of the same count find it.
			 putElement("Count"+actor_id+""+count_number, count);
			 insertElement(litigant_order,litigant,count);
		 }

		 String charge_number = result.getObject("AUXCSQ").toString().trim();
		 Element charge = (Element) new Element("Charge");

		 // Registering the charge here lets addDspcrm find it with the same key.
		 putElement("Charge"+actor_id+""+count_number+""+charge_number, charge);
		 setUDT(result.getObject("AUXUDT").toString().trim(), result.getObject("AUXUSR").toString().trim(), "AUXCRM", charge);
		 // chargeVector starts null and must be assigned before this method runs.
		 chargeVector.add(charge);
		 charge.setAttribute(new Attribute("Type",getChargeType(result.getObject("AUXCLS").toString().trim(),result.getObject("AUXCTP").toString().trim())));
		 if(!result.getObject("AUXCTP").toString().trim().equals("")) {
			 charge.setAttribute(new Attribute("OffenseType", result.getObject("AUXCTP").toString().trim()));
		 }
		 charge.setAttribute(new Attribute("Number", result.getObject("AUXCSQ").toString().trim()));
		 charge.setAttribute(new Attribute("Status",getChargeStatus(result.getObject("AUXSTS").toString().trim())));
		 charge.setAttribute(new Attribute("Code",  result.getObject("AUXKEY").toString().trim()));
		 Element litigantDetailsElement = getElement("LitigantDetails"+actor_id);
		 if(litigantDetailsElement!=null) {
			 Attribute offenseCodeAttribute = litigantDetailsElement.getAttribute("OffenseCode");
			 if(offenseCodeAttribute==null) {
				 litigantDetailsElement.setAttribute("OffenseCode", result.getObject("AUXKEY").toString().trim());
			 } else {
				 // Offense codes build up in row order as a comma-separated list, for example
				 // "101,202".
				 litigantDetailsElement.setAttribute("OffenseCode", offenseCodeAttribute.getValue()+","+result.getObject("AUXKEY").toString().trim());
			 }
		 }

		 String offenseDateString = count.getAttributeValue("OffenseDate");
		 if (offenseDateString!=null) {
			 Date offenseDate = normalDateFormat.parse(offenseDateString);
			 // Parsing assumes formatDate wrote OffenseDate in the same MM/dd/yyyy pattern as
			 // normalDateFormat.
			 if (offenseDate.before(normalDateFormat.parse("01/01/2021"))) {
				 // before 2021, charges beyond the first count and first charge must appear
				 if (result.getInt("AUXCNT")!=1 && result.getInt("AUXCSQ")!=1) {
					 getElement("LitigantDetails"+actor_id).setAttribute("AppearanceCode", AppearanceCodeEnum.MUSTAPPEAR.toString());
				 }
			 }
		 }


		 charge.setAttribute(new Attribute("Description", result.getObject("AUXCHG").toString().trim()));
		 charge.setAttribute(new Attribute("Text", result.getObject("AUXCHG").toString().trim()));
		 charge.setAttribute(new Attribute("Qualifier", getINCText(result.getObject("AUXINC").toString().trim())));

		 // Look up the offense for numeric statute references
		 Object statute_reference = result.getObject("AUXKEY");
		 Element offenseElement = null;
		 // Only all-digit statute keys are looked up as offenses.
		 if(statute_reference != null && statute_reference.toString().matches("\\d+")) {
			offenseElement = getOffenseElement(statute_reference.toString());
			if (offenseElement!=null) {
				String sosReportable = offenseElement.getAttributeValue("SecretaryOfStateReportable");
				if (sosReportable.trim().length()!=0) {
					litigantDetailsElement.setAttribute("SOSReportable","Yes");
				}
			}
		 }

		 // Determine the appearance code
		 if (statute_reference!=null && (result.getObject("AUXTYP").toString().trim().equalsIgnoreCase("TR") || result.getObject("AUXTYP").toString().trim().equalsIgnoreCase("CV"))) {
			if (offenseElement!=null && !offenseElement.getAttributeValue("MayAppearFlag").equals("")) {
				getElement("LitigantDetails"+actor_id).setAttribute("AppearanceCode",AppearanceCodeEnum.MUSTAPPEAR.toString());
			}
		 } else {
			// all other case types must appear
			getElement("LitigantDetails"+actor_id).setAttribute("AppearanceCode",AppearanceCodeEnum.MUSTAPPEAR.toString());
		 }
		 
		 if(offenseElement!=null){
			// A copy is attached so the offense element held elsewhere keeps its place. JDOM
			// refuses to add an element that already has a parent.
			charge.addContent(((Element)offenseElement.clone()).detach());
		 }
		 String auxMap = result.getString("AUXMAP");
		 // force the appearance code if XMAP
		 if (auxMap!=null && auxMap.equalsIgnoreCase("X")) {
			 getElement("LitigantDetails"+actor_id).setAttribute("AppearanceCode",AppearanceCodeEnum.MUSTAPPEAR.toString());
		 }
		 statute_reference = getOffenseTableValue(statute_reference.toString().trim());
		 if (statute_reference!=null) {
			 charge.setAttribute(new Attribute("StatuteReference", statute_reference.toString()));
			 if(auxsrc.get(result.getString("AUXSRC"))!=null)  {
				 charge.setAttribute(new Attribute("StatuteReferenceSource", (String)auxsrc.get(result.getString("AUXSRC"))));
			 }
		 }
		 charge.setAttribute(new Attribute("Class",  result.getObject("AUXCLS").toString().trim()));
		 Object plea = result.getObject("AUXPLE").toString().trim();
		 // Plea attributes are written only when the code has an entry in aryple.
		 plea = aryple.get(plea.toString().trim());
		 if(plea != null) {
			 charge.setAttribute(new Attribute("PleaCode", result.getObject("AUXPLE").toString().trim()));
			 charge.setAttribute(new Attribute("PleaDescription", plea.toString().trim()));
			 charge.setAttribute(new Attribute("PleaText", plea.toString().trim()));
		 }
		 count.addContent(charge);
	 } catch (Exception e) {
		logError(e);
		e.printStackTrace();
	 }
	
	}

	}
