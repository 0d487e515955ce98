/*
 * Standard JMX management interface: by the MBean naming convention, its operations are the ones
 * exposed for a class named ICSClient.
 */
package com.solnonex.ics.client;

import java.io.IOException;

public interface ICSClientMBean {
	public void close() throws IOException;
	
	public void interrupt();
	public boolean isInterrupted();

	public boolean isServiceServerAvailable(String requestedServiceServer);
	
	public void removeClientServerSocket(String serverID);
	
	public ICSClientServerSocket removeDataChannel(String dataChannelID);

	public boolean hasDataChannel(String dataChannelID);
	
	public String getiCSClientServerSocketNames();
	
	public String getiCSClientServerDataSocketNames();

}
