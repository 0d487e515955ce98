/*
 * Maps a lookup of a description and an Integer code, using camel-case names instead of the
 * upper-case names of the other lookups. The @Table flags declare no insert, update, delete or key
 * generation. Each setter calls the inherited setModified before assigning, and getServiceName
 * ties the class to GALJUR. No sorted-list helper is provided.
 */
package com.solnonex.galjur;

import com.solnonex.annotations.AnnotationModel;
import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidationException;
import com.solnonex.service.Service;

@Table( insertAllowed = false
      , deleteAllowed = false
      , updateAllowed = false
      , requiresKeyGeneration = false
      , nillableColumns = false
      )
public class AryRes extends AnnotationModel {
   
	private String resDsc;
   @Column
   @Equal
   @ToStringInclude
	public String getResDsc() {
		return resDsc;
	}
	public void setResDsc(String resDsc) {
		// Calling setModified without this reaches the same inherited method that the other models
		// call through this.
		setModified(true);
		this.resDsc = resDsc;
	}
	
	/**
	 * The code is boxed, so it stays null until setResCod is called.
	 */
	private Integer resCod;
   @Column
   @Equal
   @ToStringInclude
	public Integer getResCod() {
		return resCod;
	}
	public void setResCod(Integer resCod) {
		setModified(true);
		this.resCod = resCod;
	}


	@Override
   public Service.ServiceNameEnumeration getServiceName() {
      return Service.ServiceNameEnumeration.GALJUR;
   }
	
	/**
    * {@inheritDoc}
    *
    * @throws AnnotationValidationException
    */
   @Override
   public boolean isValid() throws AnnotationValidationException {
      // Do Not Use
      throw new UnsupportedOperationException();
   }

}
