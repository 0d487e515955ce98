// Stand-in for the commercial date picker (standbysoft JDatePicker), written from its only caller.
package com.standbysoft.component.date.event;

import java.util.EventObject;

/**
 * Tells a DateAdapter that the date of its source changed.
 */
public class DateEvent extends EventObject {

    public DateEvent(Object source) {
        super(source);
    }
}
