/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.solnonex.evidencetracking.evidence.case_evidence;

public class CaseSide {
}
