/*
 * Callback the Configuration constructor calls to let an invalid configuration be edited.
 */
package com.solnonex.configuration;

public interface ConfigurationCallBack
{
	int editConfiguration(Configuration configuration);
}
