package com.solnonex.components;

/**
 * An interface defined to name screens that hold information that is gathered on the fly and is not stored into a db.
 * 
 */

public interface NonPersistantView {

	
}
