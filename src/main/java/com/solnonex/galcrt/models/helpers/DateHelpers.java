/*
 * Converts numeric date and time values to java.util.Date and back, using the shared date formats
 * in ScreenConstants. The Integer overloads widen their arguments through TypeHelpers and then
 * reuse the Long versions. Parse failures return null rather than throwing. Formatting failures
 * give 0.
 */
package com.solnonex.galcrt.models.helpers;

import com.solnonex.components.ScreenConstants;

import java.text.ParseException;
import java.util.Date;

public final class DateHelpers {
    private DateHelpers() {
    }

    public static Date parseDateAndTime(Long intDate, Long intTime) {
        Date newDate = null;

        try {
            // The time is zero-padded to four digits, so 930 becomes "0930", and it is joined to
            // the date with a single space before parsing.
            newDate = ScreenConstants.defaultJIMSDateTimeFormat.parse(intDate + " " +
                    String.format("%04d", intTime));
        } catch (ParseException e) {
            // Ignore
        }
        return newDate;
    }

    public static Date parseDateAndTime(Integer intDate, Integer intTime) {
        return parseDateAndTime(TypeHelpers.intToLong(intDate),
                                TypeHelpers.intToLong(intTime));
    }

    public static Date parseDateFromLong(Long intDate) {
        Date newDate = null;

        // Null and 0 both mean "no date" and return null without any parsing.
        if (intDate != null && intDate != 0) {
            try {
                newDate = ScreenConstants.defaultJIMSDateFormat.parse(intDate + "");
            } catch (ParseException e) {
                // Ignore
            }
        }
        return newDate;
    }

    public static Date parseDateFromInt(Integer intDate) {
        return parseDateFromLong(TypeHelpers.intToLong(intDate));
    }

    public static int formatDateToInt(Date date) {
        int numDate = 0;

        // A null date gives 0, and so does formatted text that does not parse as an int.
        if (date != null) {
            try {
                numDate = Integer.parseInt(ScreenConstants.defaultJIMSDateFormat.format(date));
            } catch (NumberFormatException nfe) {
                // Ignore
            }
        }

        return numDate;
    }

    public static long formatDateToLong(Date date) {
        return Long.valueOf(formatDateToInt(date));
    }
}
