// Stand-in for the commercial date picker (standbysoft JDatePicker), written from its only caller.
package com.standbysoft.component.date.event;

/**
 * Receives date changes; override the methods of interest.
 */
public abstract class DateAdapter {

    public void dateChanged(DateEvent dateEvent) {
    }
}
