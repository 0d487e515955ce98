/*
 * Maps one row of the IMGCASE table to a bean through annotations. Each getter's @Column names the
 * column it reads and writes, and @ToStringInclude puts it in the string form. Every setter marks
 * the object modified before storing the value, so the persistence layer can tell changed beans
 * from untouched ones. IMGGRPID is the only key and the only @Equal property. Keys are never
 * generated here, so the caller must set imgGrpID before the row is written.
 */
package com.solnonex.galimg;

import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.annotations.validation.Validateable;
import com.solnonex.service.Service;

/**
 * requiresKeyGeneration=false together with the throwing generateKey means the key must already be
 * present when the bean is saved.
 */
@Table(name = "IMGCASE", requiresKeyGeneration = false)
@Validateable(errorEnumeration=ImgCase.Errors.class)
public class ImgCase extends AnnotationValidator {
	/**
	 * The error enumeration has no constants, so validation has no case-specific error codes to
	 * report.
	 */
	public enum Errors {
		;
	}

    /**
     * Every field starts as null, modificationUser included by Java default, so an unset column
     * stays null rather than zero or empty.
     */
    private Long   imgGrpID = null;
    private String grpID = null;
    private Integer caseYear = null;
    private String  caseType = null;
    private Integer caseSeqNum = null;
    private Integer clientNo = null;
    private Integer invId = null;
    private String  miscName = null;
    private String  nciCod = null;
    private String  secured = null;
    private String  archived = null;
    private Integer createdDate = null;
    private Integer createdTime = null;
    private String  createdUserID = null;
    private Integer modificationDate = null;
    private Integer modificationTime = null;
    private String  modificationUser;

	@ToStringInclude
    @Equal
    @Column(name = "IMGGRPID", isKey = true)
    public Long getImgGrpID() {
        return imgGrpID;
    }

    public void setImgGrpID(Long imgGrpID) {
        // setModified(true) runs even when the new value is equal to the old one or null. Calling
        // any setter therefore flags the bean as changed.
        setModified(true);
        this.imgGrpID = imgGrpID;
    }

    @ToStringInclude
    @Column(name = "GRPID")
    public String getGrpID() {
        return grpID;
    }

    public void setGrpID(String grpID) {
        setModified(true);
        this.grpID = grpID;
    }

    @ToStringInclude
    @Column(name = "CASEYEAR")
    public Integer getCaseYear() {
        return caseYear;
    }

    public void setCaseYear(Integer caseYear) {
        setModified(true);
        this.caseYear = caseYear;
    }

    @ToStringInclude
    @Column(name = "CASETYPE")
    public String getCaseType() {
        return caseType;
    }

    public void setCaseType(String caseType) {
        setModified(true);
        this.caseType = caseType;
    }

    @ToStringInclude
    @Column(name = "CASESEQNUM")
    public Integer getCaseSeqNum() {
        return caseSeqNum;
    }

    public void setCaseSeqNum(Integer caseSeqNum) {
        setModified(true);
        this.caseSeqNum = caseSeqNum;
    }

    @ToStringInclude
    @Column(name = "CLIENTNO")
    public Integer getClientNo() {
        return clientNo;
    }

    public void setClientNo(Integer clientNo) {
        setModified(true);
        this.clientNo = clientNo;
    }

    @ToStringInclude
    @Column(name = "INVID")
    public Integer getInvId() {
        return invId;
    }

    public void setInvId(Integer invId) {
        setModified(true);
        this.invId = invId;
    }

    @ToStringInclude
    @Column(name = "MISCNAME")
    public String getMiscName() {
        return miscName;
    }

    public void setMiscName(String miscName) {
        setModified(true);
        this.miscName = miscName;
    }

    @ToStringInclude
    @Column(name = "NCICOD")
    public String getNciCod() {
        return nciCod;
    }

    public void setNciCod(String nciCod) {
        setModified(true);
        this.nciCod = nciCod;
    }
    
    @ToStringInclude
    @Column(name = "ARCHIVED")
    public String getArchived() {
        return archived;
    }

    public void setArchived(String archived) {
        setModified(true);
        this.archived = archived;
    }

    @ToStringInclude
    @Column(name = "SECURED")
    public String getSecured() {
        return secured;
    }

    public void setSecured(String secured) {
        setModified(true);
        this.secured = secured;
    }

    @ToStringInclude
    @Column(name = "CREATEDDATE")
    public Integer getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Integer createdDate) {
        setModified(true);
        this.createdDate = createdDate;
    }

    @ToStringInclude
    @Column(name = "CREATEDTIME")
    public Integer getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(Integer createdTime) {
        setModified(true);
        this.createdTime = createdTime;
    }

    /**
     * The column is CREATEDUSRID while the property is createdUserID. Mapping follows the
     * annotation name, not the getter name.
     */
    @ToStringInclude
    @Column(name = "CREATEDUSRID")
    public String getCreatedUserID() {
        return createdUserID;
    }

    public void setCreatedUserID(String createdUserID) {
        setModified(true);
        this.createdUserID = createdUserID;
    }

    /**
     * The date and time of the last change are held in separate Integer columns, as the created
     * date and time are.
     */
    @ToStringInclude
    @Column(name = "MODDATE")
    public Integer getModificationDate() {
        return modificationDate;
    }

    public void setModificationDate(Integer modificationDate) {
        setModified(true);
        this.modificationDate = modificationDate;
    }

    @ToStringInclude
    @Column(name = "MODTIME")
    public Integer getModificationTime() {
        return modificationTime;
    }

    public void setModificationTime(Integer modificationTime) {
        setModified(true);
        this.modificationTime = modificationTime;
    }

    @ToStringInclude
    @Column(name = "MODUSRID")
    public String getModificationUser() {
        return modificationUser;
    }

    public void setModificationUser(String modificationUser) {
        setModified(true);
        this.modificationUser = modificationUser;
    }



	/**
	 * Always throws. This class relies on the caller to supply IMGGRPID.
	 */
	@Override
	public void generateKey() throws Exception {
		throw new UnsupportedOperationException();
		
	}

	/**
	 * Ties this entity to the GALIMG service whose schema GalImgDbService supplies.
	 */
	@Override
	public Service.ServiceNameEnumeration getServiceName() {
		return Service.ServiceNameEnumeration.GALIMG;
	}

	
}
