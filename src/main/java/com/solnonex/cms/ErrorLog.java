/*
 * Bean bound to the ErrorLog XML element, whose Error children are kept as a list.
 */
package com.solnonex.cms;

import com.solnonex.annotations.xml.XmlElement;
import com.solnonex.annotations.xml.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement(name = "ErrorLog")
public class ErrorLog {

    private List<Error> error;
    @XmlElement(name = "Error", namespace = "http://www.solnonex.com/schema/court_data_transfer_file", required=true)
    public List<Error> getError() {
        // A missing list, including one set to null, is replaced here by an empty ArrayList, so
        // this getter never returns null.
        if (error == null) {
            error = new ArrayList<Error>();
        }
        return error;
    }
    public void setError(List<Error> value) {
        this.error = value;
    }

}
