/*
 * Maps one row of the IMGDOC table, a stored document's metadata, to an annotated bean. Each
 * getter carries @Column with its column name and @ToStringInclude for the string form. Each
 * setter calls setModified(true) before assigning, so changed beans can be recognised. DOCID is
 * the single key. Unlike ImgCase, no property is marked @Equal. Key generation is off and
 * generateKey throws, so a caller must assign the id before the document is persisted.
 */
package com.solnonex.galimg;

import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.annotations.validation.Validateable;
import com.solnonex.service.Service;

/**
 * With requiresKeyGeneration=false the DOCID value must be set by the caller rather than produced
 * at insert time.
 */
@Table(name = "IMGDOC", requiresKeyGeneration = false)
@Validateable(errorEnumeration=ImgDoc.Errors.class)
public class ImgDoc extends AnnotationValidator {
	/**
	 * This enumeration is empty, so validation of a document defines no specific error codes.
	 */
	public enum Errors {
		;
	}

	/**
	 * All fields default to null, which stands for an unset column until a setter or a loaded row
	 * fills it.
	 */
	private Long id = null;
	private String description = null;
	private String storedType = null;
	private String groupID = null;
	private String encrypted = null;
	private String secured = null;
	private Integer createdDate = null;
	private Integer createdTime = null;
	private String createdUserID = null;
	private Integer modificationDate = null;
	private Integer modificationTime = null;
	private String checkSum = null;
	private String batch = null;
	private Integer pages = null;
	private Integer type = null;
	private String deleted = null;
	private Long filesize = null;
	private String  modificationUser;

	@ToStringInclude
	@Column(name = "DOCID", isKey=true)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		// Marking modified before the assignment means that any setter call, even one with an
		// unchanged or null value, flags the bean as changed.
		setModified(true);
		this.id = id;
	}

    @ToStringInclude
    @Column(name = "DOCDESC")
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        setModified(true);
        this.description = description;
    }

    @ToStringInclude
    @Column(name = "STOREDTYPE")
    public String getStoredType() {
        return storedType;
    }

    public void setStoredType(String storedType) {
        setModified(true);
        this.storedType = storedType;
    }

    /**
     * This column has the same name, GRPID, as the group column in ImgCase. In both beans it is
     * held as a String.
     */
    @ToStringInclude
    @Column(name = "GRPID")
    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        setModified(true);
        this.groupID = groupID;
    }

    @ToStringInclude
    @Column(name = "ENCRYPTED")
    public String getEncrypted() {
        return encrypted;
    }

    public void setEncrypted(String encrypted) {
        setModified(true);
        this.encrypted = encrypted;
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
     * The created and last-changed stamps are stored as separate Integer date and time columns.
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

    @ToStringInclude
    @Column(name = "CHECKSUM")
    public String getCheckSum() {
        return checkSum;
    }

    public void setCheckSum(String checkSum) {
        setModified(true);
        this.checkSum = checkSum;
    }

    @ToStringInclude
    @Column(name = "BATCH")
    public String getBatch() {
        return batch;
    }

    public void setBatch(String batch) {
        setModified(true);
        this.batch = batch;
    }

    /**
     * The property is pages but the column is DOCPAGES. Mapping follows the annotation.
     */
    @ToStringInclude
    @Column(name = "DOCPAGES")
    public Integer getPages() {
        return pages;
    }

    public void setPages(Integer pages) {
        setModified(true);
        this.pages = pages;
    }

    /**
     * The type is held as an Integer code mapped to DOCTYPE, unlike the String flag columns.
     */
    @ToStringInclude
    @Column(name = "DOCTYPE")
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        setModified(true);
        this.type = type;
    }

    @ToStringInclude
    @Column(name = "DELETED")
    public String getDeleted() {
        return deleted;
    }

    public void setDeleted(String deleted) {
        setModified(true);
        this.deleted = deleted;
    }

    /**
     * The file size is a Long, so values beyond the int range fit.
     */
    @ToStringInclude
    @Column(name = "FILESIZE")
    public Long getFilesize() {
        return filesize;
    }

    public void setFilesize(Long filesize) {
        setModified(true);
        this.filesize = filesize;
    }

    /**
     * Always throws. Callers must provide DOCID themselves.
     */
    @Override
	public void generateKey() throws Exception {
		throw new UnsupportedOperationException();
		
	}

	/**
	 * Reports GALIMG, the service this entity belongs to.
	 */
	@Override
	public Service.ServiceNameEnumeration getServiceName() {
		return Service.ServiceNameEnumeration.GALIMG;
	}

	
}
