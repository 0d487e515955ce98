/*
 * Checked exception type that declares no fields, constructors or methods.
 */
package com.solnonex.galcrt.components.litiganttype;

public class LitigantTypeNotFoundException extends Exception {
}
