/*
 * Declares a single callback that receives an EvidenceTrackingConfiguration.
 */
package com.solnonex.evidencetracking.configuration;

public interface ConfigurationListener {
	public void configurationLoaded(EvidenceTrackingConfiguration configuration);
}
