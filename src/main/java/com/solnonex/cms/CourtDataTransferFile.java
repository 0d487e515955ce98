/*
 * Root XML-mapped object of a court data transfer file, tying together the provider, one Court,
 * top-level related actors and an optional error log, with creation time and version attributes.
 * The class annotation's propOrder lists the child elements in order. The related-actor list is
 * created lazily and has no setter, so it is filled only through the list its getter returns.
 */
package com.solnonex.cms;

import com.solnonex.annotations.xml.XmlAttribute;
import com.solnonex.annotations.xml.XmlElement;
import com.solnonex.annotations.xml.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement(name = "CourtDataTransferFile", propOrder = { "provider", "court", "relatedActor", "errorLog" })
public class CourtDataTransferFile {

    private Provider provider;
    @XmlElement(name = "Provider", namespace = "http://www.solnonex.com/schema/court_data_transfer_file", required=true)
    public Provider getProvider() {
		return provider;
	}
	public void setProvider(Provider value) {
		this.provider = value;
	}

    // Declared as the abstract Court type, so any concrete Court subclass can be set here.
    private Court court;
    @XmlElement(name = "Court", namespace = "http://www.solnonex.com/schema/court_data_transfer_file", required=true)
	public Court getCourt() {
		return court;
	}
	public void setCourt(Court value) {		
		this.court = value;
	}

    private List<RelatedActor> relatedActor;
    @XmlElement(name = "RelatedActor", namespace = "http://www.solnonex.com/schema/court_data_transfer_file", required=true)
	public List<RelatedActor> getRelatedActor() {
        if (relatedActor == null) {
            relatedActor = new ArrayList<RelatedActor>();
        }
        return relatedActor;
	}
	
    private ErrorLog errorLog;
    @XmlElement(name = "ErrorLog", namespace = "http://www.solnonex.com/schema/court_data_transfer_file")
	public ErrorLog getErrorLog() {
		return errorLog;
	}
	public void setErrorLog(ErrorLog value) {
		this.errorLog = value;
	}

    private String fileCreationDateTime;
	public String getFileCreationDateTime() {
        return fileCreationDateTime;
    }
    @XmlAttribute(name = "FileCreationDateTime", required=true)
    public void setFileCreationDateTime(String value) {
        fileCreationDateTime = value;
    }

    private String version;
    
    @XmlAttribute(name = "Version")
    public String getVersion() {
    	// A null version reads as "2", so an unset file reports that value and setVersion(null)
    	// restores it.
    	if (version == null)
    		return "2";    		
        return version;
    }
    
    public void setVersion(String value) {
        version = value;
    }


}
