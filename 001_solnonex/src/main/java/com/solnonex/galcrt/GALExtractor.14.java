package com.solnonex.galcrt;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.jdom.Attribute;
import org.jdom.Element;

/**
 * Helpers that turn JDBC rows into JDOM elements and attributes, with lookup caches and an error
 * log kept in the shared elements table.
 */
public class GALExtractor {
    
    Connection connection = null;
    
    /**
     * This instance is shared, and SimpleDateFormat is not thread-safe, so one extractor must not
     * be used from several threads at once.
     */
    SimpleDateFormat normalDateFormat = new SimpleDateFormat("MM/dd/yyyy");
    
    Hashtable ofntab = new Hashtable();
    /**
     * The table starts null. The getters then return null, but the putters and logError need it
     * set.
     */
    Hashtable elements = null;
    /**
     * This value is written as the ID attribute of every logged error.
     */
    String id = null;
    
    private Hashtable auxsts;
    private Hashtable<String, String> arysntsts = new Hashtable<String, String>();
    private Hashtable aryinc = new Hashtable();
    
    public Element setNonEmptyAttribute(Element element, String attributeName, Object value, boolean trim) throws SQLException {
        if (element == null) {
            return element;
        }
        
        if (value instanceof java.sql.Clob) {
            java.sql.Clob clob = (java.sql.Clob) value;
            
            // An empty Clob becomes "" and is then skipped as empty below.
            if (clob.length() > 0) {
                value = clob.getSubString(1L, (int) clob.length());
            }else {
                value = "";
            }
        }
        
        if (value instanceof org.jdom.Attribute) {
            value = ((org.jdom.Attribute) value).getValue();
        }
        
        // Blank values and "0" count as empty and set nothing, so a literal zero is never stored
        // through this method. A null element is returned as is.
        if (value == null ||
                value.toString().trim().isEmpty() ||
                value.toString().trim().equals("0")) {
            
            return element;
        }
        
        StringBuffer stringBuffer = new StringBuffer(value.toString());
        
        // replace SUB control characters, which are not valid XML
        for (int position = 0; position < stringBuffer.length(); position++) {
            // Only SUB is replaced. Other characters not allowed in XML still make JDOM throw.
            if (stringBuffer.charAt(position) == '\u001a') {
                stringBuffer.setCharAt(position, '-');
            }
        }
        
        // Emptiness is tested on the trimmed text even when trim is false, so surrounding spaces
        // survive only on other values.
        if (trim) {
            element.setAttribute(attributeName, stringBuffer.toString().trim());
        }else {
            element.setAttribute(attributeName, stringBuffer.toString());
        }
        
        return element;
    }
    
    @SuppressWarnings("unchecked")
    public List<Element> getElements(String key) {
        if (elements == null) {
            return null;
        }
        return (List<Element>) elements.get(key);
    }
    
    /**
     * Lists and single elements share one table, so a key must be used only through the list
     * methods or only through the single-element ones; mixing them fails with a
     * ClassCastException. The table must be set first, because a missing list is stored into it.
     */
    public void putElements(String key, Element element) {
        List<Element> elementList = getElements(key);
        if (elementList == null) {
            elementList = new ArrayList<Element>();
            elements.put(key, elementList);
        }
        elementList.add(element);
    }
    
    public Element getElement(String key) {
        if (elements == null) {
            return null;
        }
        return (Element) elements.get(key);
    }
    
    public void putElement(String key, Object element) {
        elements.put(key, element);
    }
    
    public void addElement(Element parent, ResultSet result, String column_name,
            String element_name) {
        Element element = createElement(result, column_name, element_name);
        if (element != null) {
            parent.addContent(element);
        }
    }
    
    public void addEmptyAttribute(Element parent, ResultSet result,
            String column_name, String element_name, String attribute_name) {
        Element element = new Element(element_name);
        Object object;
        try {
            // Unlike createElement, any non-null value is written, even blank or "0", and it is
            // not trimmed.
            object = result.getObject(column_name);
            if (object != null) {
                element.setAttribute(new Attribute(attribute_name, object.toString()));
                parent.addContent(element);
            }
        }catch (Exception e) {
            logError(e);
            e.printStackTrace();
        }
        
    }
    
    public Element createElement(ResultSet result, String column_name,
            String element_name) {
        Element element = null;
        String value;
        try {
            Object object = result.getObject(column_name);
            // Null, blank or "0" after trim give no element. Errors are logged and null is
            // returned.
            if (object == null) {
                return null;
            }
            value = result.getObject(column_name).toString().trim();
            boolean add = !value.equals("");
            add &= !value.equals("0");
            if (add) {
                element = new Element(element_name);
                element.setText(value);
            }else {
                return null;
            }
        }catch (Exception e) {
            logError(e);
            e.printStackTrace();
        }
        return element;
    }
    
    /**
     * Inserts the child before the first existing child that comes later in the given order.
     */
    public void insertElement(String[] order, Element parent, Element child) {
        List children = parent.getContent();
        String name = child.getName();
        int list_position = 0;
        String child_name;
        int child_name_position;
        // A name missing from order gets position 0, and so does an unknown existing child.
        for (int current_element = 0; current_element < order.length; current_element++) {
            if (order[current_element].equals(name)) {
                list_position = current_element;
                break;
            }
        }
        // Every content item of the parent must be an Element, since each is cast.
        for (int current_child = 0; current_child < children.size(); current_child++) {
            child_name = ((Element) children.get(current_child)).getName();
            child_name_position = 0;
            for (int current_name = 0; current_name < order.length; current_name++) {
                if (order[current_name].equals(child_name)) {
                    child_name_position = current_name;
                    break;
                }
            }
            // The test is strictly greater, so the child goes after existing children of the same
            // name.
            if (child_name_position > list_position) {
                parent.addContent(current_child, child);
                return;
            }
        }
        parent.addContent(child);
    }
    
    public String formatDate(String date, String context) {
        String day, month, year;
        if (date.length() < 8) {
            logError("Error", "Bad Date", context + "\n" + date);
            return null;
        }
        try {
            // Parsing to long only checks that the text is numeric, and a failure lands in the
            // catch. Input is yyyyMMdd, characters after the eighth are ignored, and the result is
            // MM/dd/yyyy.
            Date d = new Date(Long.parseLong(date));
            day = date.substring(6, 8);
            month = date.substring(4, 6);
            year = date.substring(0, 4);
            return month + "/" + day + "/" + year;
        }catch (Exception e) {
            logError("Error", "Bad Date", context + "\n" + date, e);
        }
        return null;
    }
    
    public String formatDateTyped(String date, String context) {
        String day, month, year;
        if (date.length() < 8) {
            logError("Error", "Bad Date", context + "\n" + date);
            return null;
        }
        try {
            // The checks match formatDate, but the result is yyyy-MM-dd.
            Date d = new Date(Long.parseLong(date));
            day = date.substring(6, 8);
            month = date.substring(4, 6);
            year = date.substring(0, 4);
            return year + "-" + month + "-" + day;
        }catch (Exception e) {
            logError("Error", "Bad Date", context + "\n" + date, e);
        }
        return null;
    }
    
    private String setUDT(String udtFormattedDate, String usr, String context, Element setDateOnElement)
            throws Exception {
        Element case_element = getElement("Case");
        
        if (usr == null) {
            usr = "";
        }else {
            usr = usr.trim();
        }
        
        String normalDateString = formatUDT(udtFormattedDate, context);
        
        // An unreadable date falls back to the fixed default, which is still written to a Case
        // that has no date yet.
        if (normalDateString == null) {
            normalDateString = "01/01/1900";
        }
        
        if (case_element != null) {
            String lastUpdateDate = case_element.getAttributeValue("LastUpdateDate");
            
            if (lastUpdateDate != null) {
                // The Case keeps the latest date, and an equal date does not replace LastUpdateBy.
                // An existing value that cannot be parsed as MM/dd/yyyy throws to the caller.
                if (normalDateFormat.parse(lastUpdateDate).before(
                        normalDateFormat.parse(normalDateString))) {
                    case_element.setAttribute("LastUpdateDate", normalDateString);
                    case_element.setAttribute("LastUpdateBy", usr);
                }
                
            }else {
                case_element.setAttribute("LastUpdateDate", normalDateString);
                case_element.setAttribute("LastUpdateBy", usr);
            }
        }
        
        // The given element gets the date unconditionally, not only when it is newer.
        if (setDateOnElement != null) {
            setDateOnElement.setAttribute("LastUpdateDate", normalDateString);
            setDateOnElement.setAttribute("LastUpdateBy", usr);
        }
        
        return normalDateString;
    }
    
    public String formatUDT(String date, String context) {
        String day, month, year;
        // Input is MMddyyyy. A 7-character value is taken to lack the leading zero of a one-digit
        // month.
        if (date.length() == 7) {
            date = "0" + date;
        }
        if (date.length() < 8) {
            logError("Error", "Date", context + "\n" + date);
            return null;
        }
        try {
            Date d = new Date(Long.parseLong(date));
            day = date.substring(2, 4);
            month = date.substring(0, 2);
            year = date.substring(4, 8);
            return month + "/" + day + "/" + year;
        }catch (Exception e) {
            logError("Error", "Date", context + "\n" + date, e);
        }
        return null;
    }
    
    public String getActorType(String name) {
        // A name without a comma is always an Entity.
        if (name.lastIndexOf(',') < 0) {
            return "Entity";
        }
        // Keywords match as case-sensitive substrings anywhere after the first character, inside
        // words too. "CO" therefore also covers CORP, COUNTY and COMPANY, and a keyword found only
        // at position 0 does not count.
        if (name.lastIndexOf("INC") > 0) {
            return "Entity";
        }
        if (name.lastIndexOf("CO") > 0) {
            return "Entity";
        }
        if (name.lastIndexOf("BANK") > 0) {
            return "Entity";
        }
        if (name.lastIndexOf("CORP") > 0) {
            return "Entity";
        }
        if (name.lastIndexOf("CREDIT") > 0) {
            return "Entity";
        }
        if (name.lastIndexOf("DEPT") > 0) {
            return "Entity";
        }
        if (name.lastIndexOf("COUNTY") > 0) {
            return "Entity";
        }
        if (name.lastIndexOf("LTD") > 0) {
            return "Entity";
        }
        if (name.lastIndexOf("LIMITED") > 0) {
            return "Entity";
        }
        if (name.lastIndexOf("ASSOC") > 0) {
            return "Entity";
        }
        if (name.lastIndexOf("ASSN") > 0) {
            return "Entity";
        }
        if (name.lastIndexOf("OF") > 0) {
            return "Entity";
        }
        if (name.lastIndexOf("STATE") > 0) {
            return "Entity";
        }
        if (name.lastIndexOf("DISTRICT") > 0) {
            return "Entity";
        }
        if (name.lastIndexOf("TRUST") > 0) {
            return "Entity";
        }
        if (name.lastIndexOf("COMPANY") > 0) {
            return "Entity";
        }
        if (name.lastIndexOf("UNION") > 0) {
            return "Entity";
        }
        if (name.lastIndexOf("INSURANCE") > 0) {
            return "Entity";
        }
        if (name.lastIndexOf("VILLIGE") > 0) {
            return "Entity";
        }
        if (name.lastIndexOf("CITY") > 0) {
            return "Entity";
        }
        return "Person";
    }
    
    public String formatGender(String gender) {
        // Matching is exact and case-sensitive, so lowercase or padded codes give Other.
        if (gender.equals("")) {
            return "Unknown";
        }
        if (gender.equals("M")) {
            return "Male";
        }
        if (gender.equals("F")) {
            return "Female";
        }
        return "Other";
    }
    
    public String getChargeType(String cls, String ctp) {
        if (cls.equals("")) {
            return "Other";
        }
        // Only the first character of cls decides. ctp is consulted only when that character is
        // not a listed class code, and an empty cls gives Other without looking at ctp.
        char class_switch = cls.toCharArray()[0];
        switch (class_switch) {
            case 'M':
                return "Felony";
            case 'X':
                return "Felony";
            case '4':
                return "Felony";
            case '3':
                return "Felony";
            case '2':
                return "Felony";
            case '1':
                return "Felony";
            case 'C':
                return "Misdemeanor";
            case 'B':
                return "Misdemeanor";
            case 'A':
                return "Misdemeanor";
            default:
                if (ctp.equals("CM")) {
                    return "Misdemeanor";
                }else if (ctp.equals("CF")) {
                    return "Felony";
                }
        }
        return "Other";
    }
    
    public String getChargeStatus(String code) {
        // An unknown code gives null.
        return (String) this.auxsts.get(code);
    }
    
    public String getINCText(String inc_code) {
        if (inc_code.equals("")) {
            return inc_code;
        }
        // An empty code is returned as is, and an unknown code gives "Unknown".
        if (!this.aryinc.containsKey(inc_code)) {
            return "Unknown";
        }
        return (String) this.aryinc.get(inc_code);
    }
    
    public String getSentStatus(Object o) {
        // The key is trimmed, and an unknown status gives a single space, not null.
        String sentenceStatus = (String)this.arysntsts.get(o.toString().trim());
        
        if (sentenceStatus == null) {
            sentenceStatus = " ";
        }
        
        return sentenceStatus;
    }
    
    /**
     * Splits a sentence length in YYYMMDDD form into its parts, sets them on the parent
     * and returns a readable text.
     */
    public String convertSentence(Element parent, String sentence) {
        String length_text = new String();
        // The value is left-padded to 8 digits, and longer input keeps only its first 8. For
        // example, "2006" becomes "00002006": 0 years, 2 months and 6 days, giving the text "6
        // days 2 months ".
        for (; sentence.length() < 8; sentence = "0" + sentence)
            ;
        String years = sentence.substring(0, 3);
        String months = sentence.substring(3, 5);
        String days = sentence.substring(5, 8);
        // Leading zeros are dropped before testing and storing, so "006" is stored as "6".
        // Non-digit input throws NumberFormatException to the caller.
        days = "" + Integer.parseInt(days);
        if (!days.equals("0")) {
            length_text = length_text + days + " days ";
        }
        months = "" + Integer.parseInt(months);
        if (!months.equals("0")) {
            length_text = length_text + months + " months ";
        }
        years = "" + Integer.parseInt(years);
        if (!years.equals("0")) {
            // Only years get a singular form. The text ends with a space and is empty for an
            // all-zero length.
            if (years.equals("1")) {
                length_text = length_text + years + " year ";
            }else {
                length_text = length_text + years + " years ";
            }
        }
        parent.setAttribute(new Attribute("Years", years));
        parent.setAttribute(new Attribute("Months", months));
        parent.setAttribute(new Attribute("Days", days));
        return length_text;
    }
    
    public String getCivComplaintType(String code) {
        if (code.trim().equals("1")) {
            return "Original";
        }
        if (code.trim().equals("2")) {
            return "Amending";
        }
        if (code.trim().equals("3")) {
            return "Cross Claim";
        }
        if (code.trim().equals("4")) {
            return "Counter Claim";
        }
        // Matching uses the trimmed code, but the fallback text uses it untrimmed.
        return "Unknown " + code;
    }
    
    public String getTimeStamp() {
        Calendar cal = Calendar.getInstance();
        String year = cal.get(Calendar.YEAR) + "";
        // Calendar.MONTH counts from 0. The result is local time as yyyyMMdd'T'HHmmss, with each
        // part zero-padded to two digits.
        String month = cal.get(Calendar.MONTH) + 1 + "";
        if (month.length() < 2) {
            month = "0" + month;
        }
        String day = cal.get(Calendar.DATE) + "";
        if (day.length() < 2) {
            day = "0" + day;
        }
        String hour = cal.get(Calendar.HOUR_OF_DAY) + "";
        if (hour.length() < 2) {
            hour = "0" + hour;
        }
        String minute = cal.get(Calendar.MINUTE) + "";
        if (minute.length() < 2) {
            minute = "0" + minute;
        }
        String second = cal.get(Calendar.SECOND) + "";
        if (second.length() < 2) {
            second = "0" + second;
        }
        return year + "" + month + "" + day + "T" + hour + "" + minute + ""
                + second;
    }
    
    public void logError(String severity, String category, String description, Exception e) {
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        java.io.PrintStream ps = new java.io.PrintStream(baos);
        e.printStackTrace(ps);
        // The stack trace is appended to the description after a newline.
        description = description + "\n" + new String(baos.toByteArray());
        logError(severity, category, description);
    }
    
    public void logError(Exception e) {
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        java.io.PrintStream ps = new java.io.PrintStream(baos);
        e.printStackTrace(ps);
        String description = new String(baos.toByteArray());
        // The exception's toString becomes the category, so it may be hex-escaped below.
        logError("Error", e.toString(), description);
    }
    
    public void logError(String severity, String category, String description) {
        // The log is registered in the table before the Header check. When no Header exists, the
        // log is kept but not attached, and this error is not added to it.
        Element error_log_element = getElement("ErrorLog");
        if (error_log_element == null) {
            error_log_element = new Element("ErrorLog");
            putElement("ErrorLog", error_log_element);
            if (getElement("Header") == null) {
                return;
            }
            getElement("Header").addContent(error_log_element);
        }
        
        Element error_element = new Element("Error");
        error_element.setAttribute("Severity", severity);
        
        // characters that are not valid XML are written out as hex codes
        try {
            error_element.setAttribute("Category", category);
        }catch (org.jdom.IllegalDataException e) {
            StringBuffer buffer = new StringBuffer();
            // Each rejected character becomes its hex code between dashes, not zero-padded; char
            // 0x1 gives "----0x1----".
            int len = category.length();
            for (int i = 0; i < len; i++) {
                if (org.jdom.Verifier.checkCharacterData(category.charAt(i) + "") != null) {
                    buffer.append("----0x" + Integer.toHexString(category.charAt(i)) + "----");
                }else {
                    buffer.append(category.charAt(i));
                }
            }
            error_element.setAttribute("Category", buffer.toString());
        }
        
        error_element.setAttribute("ID", id);
        
        try {
            error_element.setText(description);
        }catch (org.jdom.IllegalDataException e) {
            StringBuffer buffer = new StringBuffer();
            int len = description.length();
            for (int i = 0; i < len; i++) {
                if (org.jdom.Verifier.checkCharacterData(description.charAt(i) + "") != null) {
                    buffer.append("----0x" + Integer.toHexString(description.charAt(i)) + "----");
                }else {
                    buffer.append(description.charAt(i));
                }
            }
            error_element.setText(buffer.toString());
        }
        
        error_log_element.addContent(error_element);
    }
    
    private PreparedStatement ofntabPreparedStatement;
    
    public String getOffenseTableValue(String key) {
        // Misses and failures are cached too, as an empty string, so a key is queried at most once
        // per extractor.
        Object cache_value = ofntab.get(key);
        
        if (cache_value != null) {
            return cache_value.toString();
        }
        
        String value = new String();
        
        try {
            // A key that is not an int throws here and ends up cached as an empty value.
            ofntabPreparedStatement.setInt(1, Integer.parseInt(key));
            
            ResultSet results = this.ofntabPreparedStatement.executeQuery();
            
            if (results.next()) {
                String act = results.getObject("OFNACT").toString().trim();
                // The last digit of the act becomes a decimal part, so "51" gives "5.1". An empty
                // act fails here and is cached as an empty value.
                act = act.substring(0, act.length() - 1) + "."
                        + act.substring(act.length() - 1);
                value = results.getObject("OFNCHP").toString().trim() + " " + act + " "
                        + results.getObject("OFNSEC").toString().trim().toUpperCase();
            }
        }catch (Exception e) {
            e.printStackTrace();
            System.out.println(this.ofntabPreparedStatement);
            logError(e);
        }
        
        this.ofntab.put(key, value);
        
        return value;
    }
    
    private Hashtable offenseElementTable = new Hashtable();
    
    public Element getOffenseElement(String key) {
        // Only all-digit keys are looked up. A digit key beyond int range fails in parseInt, and
        // null is returned.
        if (!key.matches("\\d+")) {
            return null;
        }
        
        // Only found rows are cached, so a key with no row is queried again on every call. The
        // same instance is returned each time. JDOM allows an element only one parent, so a caller
        // attaching it a second time must detach or clone it.
        if (offenseElementTable.containsKey(key)) {
            return (Element) offenseElementTable.get(key);
        }
        
        Element offenseElement = null;
        
        try {
            ofntabPreparedStatement.setInt(1, Integer.parseInt(key));
            
            ResultSet results = this.ofntabPreparedStatement.executeQuery();
            
            if (results.next()) {
                offenseElement = new Element("Offense");
                
                offenseElement.setAttribute(new Attribute("Id", results.getString("ofnkey").trim()));
                offenseElement.setAttribute(new Attribute("Key", results.getString("ofnkey").trim()));
                offenseElement.setAttribute(new Attribute("Class", results.getString("ofncls").trim()));
                offenseElement.setAttribute(new Attribute("Statute", results.getString("ofnvil").trim()));
                offenseElement.setAttribute(new Attribute("Description", results.getString("ofnchg").trim()));
                offenseElement.setAttribute(
                        new Attribute("EffectiveDate", results.getString("ofneff").trim()));
                offenseElement.setAttribute(
                        new Attribute("InactiveDate", results.getString("ofnrpl").trim()));
                offenseElement.setAttribute(
                        new Attribute("MayAppearFlag", results.getString("ofnmap").trim()));
                offenseElement.setAttribute(new Attribute("SecretaryOfStateReportable",
                        results.getString("ofnsos").trim()));
                offenseElement.setAttribute(new Attribute("BureauOfIdentificationReportable",
                        results.getString("ofnboi").trim()));
                offenseElement.setAttribute(new Attribute("Type", results.getString("ofntyp").trim()));
                offenseElement.setAttribute(new Attribute("Remarks", results.getString("ofnrem").trim()));
                offenseElement.setAttribute(
                        new Attribute("LastUpdateDate", results.getString("ofnlst").trim()));
                offenseElement.setAttribute(
                        new Attribute("CookCountySuffix", results.getString("ofnsfx").trim()));
                offenseElement.setAttribute(new Attribute("IllinoisCompiledStatutesSequence",
                        results.getString("ofnsrt").trim()));
                offenseElement.setAttribute(
                        new Attribute("Chapter", results.getString("ofnchp").trim()));
                offenseElement.setAttribute(
                        new Attribute("Act", results.getString("ofnact").trim()));
                offenseElement.setAttribute(
                        new Attribute("Section", results.getString("ofnsec").trim()));
                offenseElement.setAttribute(
                        new Attribute("MandatoryRevireDate", results.getString("ofnrev").trim()));
                
                if (!results.getString("OfnAsmCat").trim().isEmpty()) {
                    offenseElement.setAttribute(
                            new Attribute("AssessmentSchedule", results.getObject("OfnAsmSch").toString().trim()));
                    offenseElement.setAttribute(
                            new Attribute("AssessmentCategory", results.getString("OfnAsmCat").trim()));
                }
                
                offenseElementTable.put(key, offenseElement);
            }
            
            results.close();
        }catch (Exception e) {
            e.printStackTrace();
            System.out.println(this.ofntabPreparedStatement);
            logError(e);
        }
        
        return offenseElement;
    }
    
    public Vector<String> getExpiredCaseNumberVector(int numberOfHoldDays) throws Exception {
        Calendar calendar = Calendar.getInstance();
        calendar.setLenient(true);
        calendar.add(Calendar.DAY_OF_YEAR, numberOfHoldDays * -1);
        
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        
        // The cutoff is today minus numberOfHoldDays, as a yyyyMMdd integer, so it compares
        // numerically with EVTDAT. Zero or negative hold days give today or a later cutoff.
        int holdDate = Integer.parseInt(simpleDateFormat.format(new Date(calendar.getTimeInMillis())));
        
        Vector<String> expiredCaseNumberVector = new Vector<String>();
        
        // NOT LIKE without wildcards excludes only events whose code is exactly UP.
        PreparedStatement expiredCaseNumberVectorPreparedStatement =
                connection.prepareStatement(
                "select * from galcrt.trgevt where EVTCOD not like 'UP' and EVTDAT < ?");
        
        expiredCaseNumberVectorPreparedStatement.setInt(1, holdDate);
        
        ResultSet resultSet = expiredCaseNumberVectorPreparedStatement.executeQuery();
        
        Hashtable<String, String> uniqnessHashtable = new Hashtable<String, String>();
        
        while (resultSet.next()) {
            String eventID = resultSet.getString("EVTID");
            
            // event ids look like YEAR:TYPE:SEQUENCE:...; leading zeros of the sequence are dropped
            if (eventID != null && eventID.trim().matches("\\d{4}:[a-zA-Z]{0,2}:\\d+:.*")) {
                // The type may be empty, leaving year plus sequence. A sequence of "000120"
                // becomes "120", so type "CF" yields a number ending in "CF120".
                String[] splitEventID = eventID.split(":");
                String caseNumber = splitEventID[0].trim() + ""
                        + splitEventID[1].trim() + ""
                        + splitEventID[2].trim().replaceAll("0+([1-9]\\d*)", "$1");
                
                // The table collapses events that share a case. The vector follows the table's
                // iteration order, not the query's.
                uniqnessHashtable.put(caseNumber, caseNumber);
            }
        }
        
        // Closing the statement also closes its result set.
        expiredCaseNumberVectorPreparedStatement.close();
        
        java.util.Set<java.util.Map.Entry<String, String>> keySet = uniqnessHashtable.entrySet();
        
        for (java.util.Map.Entry<String, String> entry : keySet) {
            expiredCaseNumberVector.add(entry.getKey());
        }
        
        return expiredCaseNumberVector;
    }
}
