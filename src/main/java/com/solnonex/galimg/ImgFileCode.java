/*
 * Maps rows of the IMGFILECODES table to a bean through @Column and @ToStringInclude annotations
 * on the getters. The @Table flags forbid insert and update, so the mapping treats these rows as
 * read-only. None of the setters call setModified, unlike the other beans in this package. Key
 * generation is off and generateKey throws.
 */
package com.solnonex.galimg;

import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.annotations.validation.Validateable;
import com.solnonex.service.Service;

/**
 * updateAllowed=false and insertAllowed=false keep the mapping layer from writing this table.
 * requiresKeyGeneration=false matches the throwing generateKey.
 */
@Table(name = "IMGFILECODES", requiresKeyGeneration = false, updateAllowed=false, insertAllowed=false)
@Validateable(errorEnumeration=ImgFileCode.Errors.class)
public class ImgFileCode extends AnnotationValidator {
	/**
	 * This enumeration is empty, so there are no validation error codes for file codes.
	 */
	public enum Errors {
		;
	}

    /**
     * Every field starts as null until a row is loaded or a setter is called.
     */
    private Long   ID          = null;
    private String description = null;
    private String security = null;
    private Long   eventCode   = null;
    private Long   efileCode   = null;
    private String keyWords    = null;
    private String caseTypes   = null;
    private String recordSheetEntry = null;
    private String eventSecurityFlag = null;
    private String activeFlag  = null;
    private String eventFlag   = null;

	@ToStringInclude
    @Column(name = "IMGFCID")
    public Long getID() {
        return ID;
    }

    /**
     * This setter, like every setter here, stores the value without calling setModified, so
     * changes are not flagged as modifications.
     */
    public void setID(Long iD) {
        ID = iD;
    }

    @ToStringInclude
    @Column(name = "FCDESC")
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

	@ToStringInclude
    @Column(name = "SECURE")
    public String getSecurity() {
        return security;
    }

    public void setSecurity(String security) {
        this.security = security;
    }

    /**
     * The event and e-file codes are Long values, while the flags further down are Strings.
     */
    @ToStringInclude
    @Column(name = "EVTCOD")
    public Long getEventCode() {
        return eventCode;
    }

    public void setEventCode(Long eventCode) {
        this.eventCode = eventCode;
    }

    @ToStringInclude
    @Column(name = "EFILECODE")
    public Long getEfileCode() {
        return efileCode;
    }

    public void setEfileCode(Long efileCode) {
        this.efileCode = efileCode;
    }

    @ToStringInclude
    @Column(name = "KEYWORDS")
    public String getKeyWords() {
        return keyWords;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    @ToStringInclude
    @Column(name = "CASETYPES")
    public String getCaseTypes() {
        return caseTypes;
    }

    public void setCaseTypes(String caseTypes) {
        this.caseTypes = caseTypes;
    }

    @ToStringInclude
    @Column(name = "RSENTRY")
    public String getRecordSheetEntry() {
        return recordSheetEntry;
    }

    public void setRecordSheetEntry(String recordSheetEntry) {
        this.recordSheetEntry = recordSheetEntry;
    }

    @ToStringInclude
    @Column(name = "EVTSECFLG")
    public String getEventSecurityFlag() {
        return eventSecurityFlag;
    }

    public void setEventSecurityFlag(String eventSecurityFlag) {
        this.eventSecurityFlag = eventSecurityFlag;
    }

    @ToStringInclude
    @Column(name = "ACTIVEFLG")
    public String getActiveFlag() {
        return activeFlag;
    }

    public void setActiveFlag(String activeFlag) {
        this.activeFlag = activeFlag;
    }

    @ToStringInclude
    @Column(name = "EVTFLG")
    public String getEventFlag() {
        return eventFlag;
    }

    public void setEventFlag(String eventFlag) {
        this.eventFlag = eventFlag;
    }


	/**
	 * Always throws. Rows of this table are only read, never given new keys.
	 */
	@Override
	public void generateKey() throws Exception {
		throw new UnsupportedOperationException();
		
	}

	/**
	 * Reports GALIMG, so this lookup belongs to the same service as the other image beans.
	 */
	@Override
	public Service.ServiceNameEnumeration getServiceName() {
		return Service.ServiceNameEnumeration.GALIMG;
	}

	
}
