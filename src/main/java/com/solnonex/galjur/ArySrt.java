/*
 * Maps a lookup of a description and an Integer code, using camel-case names. The @Table flags
 * declare no insert, update, delete or key generation. Each setter flags the record as modified
 * before it stores a value, and getServiceName ties the class to GALJUR. Callers have to order the
 * records themselves, because no sorted-list helper exists.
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
public class ArySrt extends AnnotationModel {
   
	private String srtDsc;
   @Column
   @Equal
   @ToStringInclude
	public String getSrtDsc() {
		return srtDsc;
	}
	public void setSrtDsc(String srtDsc) {
		// The record is marked modified even when the new description equals the current one.
		setModified(true);
		this.srtDsc = srtDsc;
	}
	
	/**
	 * The code is boxed, so an unset code is null, and unboxing it would throw.
	 */
	private Integer srtCod;
   @Column
   @Equal
   @ToStringInclude
	public Integer getSrtCod() {
		return srtCod;
	}
	public void setSrtCod(Integer srtCod) {
		setModified(true);
		this.srtCod = srtCod;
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
