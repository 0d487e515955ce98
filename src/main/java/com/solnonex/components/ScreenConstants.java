/*
 * Shared colors, date and money formats, status codes and a null-tolerant equality test for
 * screens; the cell editor's colorizeComponent picks cell backgrounds and foregrounds from these
 * by selection, editing, enabled, modified and protected state.
 */
package com.solnonex.components;

import java.awt.Color;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

public abstract class ScreenConstants {
	
	//TODO: default format should come from the source, not the final product.
	//Make this more generic by making it have only MM, DD, YY, HH, MI, mm, SS and have it process accordingly
	
	
	/* standard return codes */
	public static final int NO_CHANGE = 0;
	public static final int UPDATED = 1;
	public static final int ERROR = 2;

	// active field colors
	public static final Color jmBackColorActiveModified = Color.decode("0x513a55");
	/**
	 * colorizeComponent falls back to this background, with jmBackColorTextActive text, for an
	 * enabled selected or edited cell that no earlier case matched.
	 */
	public static final Color jmBackColorActive = Color.decode("0x092469");
	public static final Color jmBackColorTextActive = Color.WHITE;

	// normal field colors
	public static final Color jmBackColorText = Color.BLACK;
	public static final Color jmBackColorRequired = Color.WHITE;
	public static final Color jmBackColorError = Color.RED;
	public static final Color jmForeColorErrorMessage = Color.RED;
	/**
	 * Background for an edited cell with a negative column, and for an unselected cell whose id is
	 * negative.
	 */
	public static final Color jmBackColorBlank = Color.decode("0xa5c2b9");
	public static final Color jmBackColorModified = Color.decode("0xba84c2");

	//Default Form
	public static final Color jmDefaultBackColorOdd = Color.decode("0xA5BFC2");
	/**
	 * Unselected, non-edited cells with a non-negative id alternate by row parity: row 4 gets the
	 * Even color, row 5 the Odd one.
	 */
	public static final Color jmDefaultBackColorEven = Color.decode("0xD9DCD5");
	public static final Color jmDefaultBackColorDisabled = Color.LIGHT_GRAY;
	public static final Color jmDefaultForeColorDisabled = Color.GRAY;
	public static final Color jmBackColorSorted = Color.decode("0x3C7879");
	public static final Color jmForeColorUnprotected = Color.decode("0x000000");
	public static final Color jmBackColorDead = Color.decode("0xA5A5A5");
	
	
	
	//DataLayer specific color
	public static final Color jmBackColorBorders = Color.decode("0x6B9B8B");
	public static final Color jmBackColorBorderCurrentRow = Color.YELLOW;
	
	// level colors
	public static final Color jmDefaultLevel1BackColor = Color.decode("0x8FB6B5");		
	public static final Color jmDefaultLevel2BackColor = Color.decode("0xA0BEC4");
	public static final Color jmDefaultLevel3BackColor = Color.decode("0xB7CDC8");		
	public static final Color jmDefaultLevel4BackColor = Color.decode("0xCCDCCD");		
	public static final Color jmDefaultLevel5BackColor = Color.decode("0xD9EFDB");	
	public static final Color jmDefaultLevel6BackColor = Color.decode("0xEBFADC");		
	public static final Color jmDefaultLevel7BackColor = Color.decode("0xEBF1DE");		
	public static final Color jmDefaultLevel8BackColor = Color.decode("0xFFFFF0");		
	
	//Defaults
	public static final String JIMS_DATE_FORMAT = "yyyyMMdd";
	public static final String JIMS_TIME_FORMAT = "HHmm";
	public static final SimpleDateFormat defaultDateFormat = new SimpleDateFormat("MM/dd/yyyy");
	public static final SimpleDateFormat defaultDateTimeFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm");
	public static final SimpleDateFormat defaultJIMSDateFormat = new SimpleDateFormat("yyyyMMdd");
	public static final SimpleDateFormat defaultJIMSDateTimeFormat = new SimpleDateFormat("yyyyMMdd HHmm");
	public static final SimpleDateFormat compactDateTimeFormat = new SimpleDateFormat("yyyyMMddHHmm");	
	
	/**
	 * Positive values get a dollar sign and grouping, e.g. 1234.5 becomes "$1,234.50"; the
	 * negative pattern has no dollar sign, so -1234.5 becomes "-1,234.50".
	 */
	public static final DecimalFormat defaultMonetaryFormat = new DecimalFormat("$#,##0.00;-#,##0.00");
	public static final SimpleDateFormat defaultOldJIMSDateFormat = new SimpleDateFormat("MMddyyyy");	
	
	
	/**
	 * Used for a disabled cell that is selected or being edited; the next is for a disabled
	 * modified cell that is not selected.
	 */
	public static final Color jmDefaultBackColorSelectedDisabled = Color.DARK_GRAY;
	public static final Color jmBackColorDisabledModified = Color.decode("0xbfa9c2");

	public static final Color jmBackColorProtected = Color.decode("0xE0E0E0");
	public static final Color jmForeColorProtected = Color.decode("0x000080");
	
	public static final char COPYRIGHT_SYMBOL = 169;
	public static final char REGISTERTRADEMARK_SYMBOL = 174;
	
	
	
	
	/**
	 * Exactly one null gives false through the XOR, two nulls give true, otherwise equals decides:
	 * ("a","a") is true.
	 */
	public static boolean areSame(Object obj1,Object obj2) {
		if( (obj1 == null) ^ (obj2 == null) ) {
			return false;
		} else if( (obj1 == null) & (obj2 == null) ){
			return true;
		} else {
			return obj1.equals(obj2);
		}
	}
	
}
