/*
 * Abstract firm model whose concrete class comes from CMS.getFirmClass(); the static methods
 * create a fresh instance of it and delegate lookups to its getFirmImplVector or getFirmImpl.
 * Unlike Entry, reflection failures propagate as checked exceptions.
 */
package com.solnonex.cms;

import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.validation.AnnotationValidator;

import java.util.Vector;

public abstract class Firm extends AnnotationValidator {
	
	private String name = "";
	
	@ToStringInclude
	public String getName() {
		return name;
	}

	public void setName(String name) {
		// Marks the object modified before storing, even when the new name equals the old one.
		setModified(true);
		this.name = name;
	}	

	protected abstract Vector<Firm> getFirmImplVector(Firm c) throws Exception;
	
	public static Vector<Firm> getFirmVector(Firm c) throws Exception {
		Firm firmImpl = (Firm) CMS.getFirmClass().newInstance();
		return firmImpl.getFirmImplVector(c);		
	}
	
	public static Firm getFirm() throws Exception {
		return (Firm) CMS.getFirmClass().newInstance();
	}

	public static Firm getFirm(Firm c) throws Exception {
		Firm firmImpl = (Firm) CMS.getFirmClass().newInstance();
		return firmImpl.getFirmImpl(c);		
	}
	
	protected abstract Firm getFirmImpl(Firm firm) throws Exception;

}
