/*
 * Supplies the state whose string form selects which Validate rules run.
 */
package com.solnonex.annotations.validation;

public interface StatefulValidationInterface {
    public Enum getValidationState();
}
