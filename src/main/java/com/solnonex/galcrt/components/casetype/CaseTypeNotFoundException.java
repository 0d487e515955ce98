/*
 * Checked exception thrown when a loaded case type code has no category.
 */
package com.solnonex.galcrt.components.casetype;

public class CaseTypeNotFoundException extends Exception {


}
