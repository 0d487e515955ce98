/*
 * Contract for a controller that edits a model and reports a Status, keeps the last Exception, and
 * holds a service server ID.
 */
package com.solnonex.annotations.controller;

import com.solnonex.annotations.AnnotationModel;

public interface AnnotationController {
	
	public enum Status {NO_CHANGE, UPDATED, ERROR, NONE, PROCESSING,EXCEPTION}

	public abstract Status edit(AnnotationModel m) throws Exception;
	public abstract Exception getException();
	public abstract String getServiceServerID();
	public abstract void setServiceServerID(String serviceServerID);

}
