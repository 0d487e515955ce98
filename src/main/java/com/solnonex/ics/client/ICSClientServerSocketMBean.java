/*
 * Standard JMX interface through which each registered socket exposes its identity, start time and
 * availability, and can be closed.
 */
package com.solnonex.ics.client;

import java.util.Date;

public interface ICSClientServerSocketMBean {
	public void closeChannel();
	
	public boolean isControlChannel();
	
	public String getServerID();
	
    public boolean isAvailable();
    
    public Date getStartDate();
}
