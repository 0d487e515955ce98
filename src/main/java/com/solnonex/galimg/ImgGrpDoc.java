/*
 * Maps IMGGRPDOC rows, which tie a document id to an image group id and a LITID value, to a bean.
 * All three columns form the key and all three are @Equal, so two links are equal only when every
 * id matches. Setters mark the bean modified, and key generation is off, so callers supply all
 * three ids.
 */
package com.solnonex.galimg;

import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.annotations.validation.Validateable;
import com.solnonex.service.Service;

@Table(name = "IMGGRPDOC", requiresKeyGeneration = false)
@Validateable(errorEnumeration=ImgGrpDoc.Errors.class)
public class ImgGrpDoc extends AnnotationValidator {
	/**
	 * The enumeration has no constants, so this link defines no validation errors.
	 */
	public enum Errors {
		;
	}

    private Long docID  = null;
    private Long imgGrpID = null;
    private Long litID  = null;

    /**
     * DOCID is one of three key and equality columns. Changing it changes the row's identity.
     */
    @ToStringInclude
    @Equal
    @Column(name = "DOCID", isKey = true)
    public Long getDocID() {
        return docID;
    }

    public void setDocID(Long docID) {
        // setModified(true) runs before the assignment, so any setter call flags the link as
        // changed.
        setModified(true);
        this.docID = docID;
    }

    @ToStringInclude
    @Equal
    @Column(name = "IMGGRPID", isKey = true)
    public Long getImgGrpID() {
        return imgGrpID;
    }

    public void setImgGrpID(Long imgGrpID) {
        setModified(true);
        this.imgGrpID = imgGrpID;
    }

    @ToStringInclude
    @Equal
    @Column(name = "LITID", isKey = true)
    public Long getLitID() {
        return litID;
    }

    public void setLitID(Long litID) {
        setModified(true);
        this.litID = litID;
    }

	/**
	 * Always throws, because the composite key must come from the caller.
	 */
	@Override
	public void generateKey() throws Exception {
		throw new UnsupportedOperationException();
	}

	/**
	 * Reports GALIMG as the owning service.
	 */
	@Override
	public Service.ServiceNameEnumeration getServiceName() {
		return Service.ServiceNameEnumeration.GALIMG;
	}

	
}
