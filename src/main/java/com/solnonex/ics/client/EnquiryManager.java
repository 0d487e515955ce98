package com.solnonex.ics.client;

import com.solnonex.configuration.Application;
import com.solnonex.ics.server.ICSServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.management.ManagementFactory;
import java.util.logging.Level;

import javax.management.MBeanServer;
import javax.management.ObjectName;

/**
 * 
 * This thread listens on the control stream of a service server
 * and answers each control character with a double keep-alive.
 * When the stream is lost, or this server is no longer registered,
 * it closes the channel.
 *
 */
public class EnquiryManager extends Thread implements EnquiryManagerMBean {
	private volatile boolean isInteruppted = false; //Enquiry manager thread running status
	private String serverID, startTimestamp = null;
	private ICSClientServerSocket clientServerSocket;
	private InputStream controlInputStream; //respective Service Server socket input stream
	private OutputStream controlOutputStream; //respective Service Server socket output stream
	private ObjectName objectName;
	private MBeanServer mBeanServer;
	private ICSClient icsClient;

	/**
	 * Constructor of this thread
	 * @param icsClient Connected Client Service
	 * @param serverID
	 * @param controlInputStream Service Server input stream
	 * @param controlOutputStream Service Server output stream
	 * @param clientServerSocket
	 * @param startTimestamp thread start time created; used in thread name
	 */
	public EnquiryManager(ICSClient icsClient, String serverID, InputStream controlInputStream, OutputStream controlOutputStream, ICSClientServerSocket clientServerSocket,
			String startTimestamp) {
		super("EnquiryManager:" + serverID + "-" + startTimestamp);
		this.controlInputStream = controlInputStream;
		this.controlOutputStream = controlOutputStream;
		this.serverID = serverID;
		this.startTimestamp = startTimestamp;
		this.clientServerSocket = clientServerSocket;
		this.icsClient = icsClient;
		try {
			mBeanServer = ManagementFactory.getPlatformMBeanServer();
			objectName = new ObjectName("com.solnonex.ics.client:type=EnquiryManager" + serverID + "-" + startTimestamp);
			mBeanServer.registerMBean(this, objectName);
		} 
		catch (Exception e) {
			//don't crash here, just report the problem
			Application.logger.log(Level.WARNING, "Couldn't register " + objectName, e);
		}
	}

	@Override
	public void run() {
		int input;
		while (!isInteruppted) { 
			try {
				input = controlInputStream.read(); // wait until either Service server conn closes or C Server sends control char
				if (input < 0) {
					Application.logger.log(Level.WARNING, "Lost control input stream for " + serverID);
					clientServerSocket.closeChannel();
					break;
				} 
				else if (isInteruppted || icsClient.getClientServerSocket(serverID) != null) {
					// sending back double keepAlive Control char, to check for client sockets...
					synchronized (controlOutputStream) {
						controlOutputStream.write(ICSServer.ENQUIRY);
						controlOutputStream.flush();
						controlOutputStream.write(ICSServer.ENQUIRY);
						controlOutputStream.flush();
					}
				} 
				else {
					Application.logger.log(Level.WARNING, "Couldn't locate self reference for: " + serverID);
					clientServerSocket.closeChannel(); // exit the loop
					break;
				}
			} 
			catch (Exception e) {
				Application.logger.log(Level.WARNING, "Lost control input stream for " + serverID, e);
				try {
					clientServerSocket.closeChannel();
				} catch (Exception e1) {
					Application.logger.log(Level.WARNING, "Error closeing control input stream for " + serverID, e1);
				}
				break;
			}
		}
		try {
			mBeanServer.unregisterMBean(objectName);
		} 
		catch (Exception e) {
			// don't crash here, just report the problem
			Application.logger.log(Level.WARNING, "Couldn't unregister " + objectName, e);
		}
	}

	/* (non-Javadoc)
	 * @see com.solnonex.ics.client.EnquiryManagerMBean#setInteruppted(boolean)
	 */
	@Override
	public void setInteruppted(boolean isInteruppted) {
		this.isInteruppted = isInteruppted;
	}

	/* (non-Javadoc)
	 * @see com.solnonex.ics.client.EnquiryManagerMBean#isInteruppted()
	 */
	@Override
	public boolean isInteruppted() {
		return isInteruppted;
	}

	/* (non-Javadoc)
	 * @see com.solnonex.ics.client.EnquiryManagerMBean#getServerID()
	 */
	@Override
	public String getServerID() {
		return serverID;
	}

	/* (non-Javadoc)
	 * @see com.solnonex.ics.client.EnquiryManagerMBean#closeEnquiryManagerControlStream()
	 */
	@Override
	public void closeEnquiryManagerControlStream() throws IOException{
		controlInputStream.close();
	}

	/**
	 * @return startTimestamp the timestamp of when the thread started.
	 */
	@Override
	public String getStartTimestamp() {
		return startTimestamp;
	}
}
