package com.solnonex.ics.client;

import java.io.IOException;

/**
 * 
 * JMX Enquiry Manager Interface
 *
 */

public interface EnquiryManagerMBean {

	/**
	 * @param isInteruppted
	 */
	public abstract void setInteruppted(boolean isInteruppted);

	/**
	 * @return isInteruppted
	 */
	public abstract boolean isInteruppted();

	/**
	 * @return serverID
	 */
	public abstract String getServerID();

	/**
	 * @throws IOException
	 */
	public abstract void closeEnquiryManagerControlStream() throws IOException;

	/**
	 * @return startTimestamp
	 */
	public abstract String getStartTimestamp();

}
