/*
 * Background thread that watches data-channel sockets registered through addDataServerSocket and
 * closes the stale ones. Each pass rereads icsClientDataServerSocketMaxAge from configuration and
 * then walks the list under the list's own lock. Closed sockets are dropped, open sockets that
 * were never used and are older than the max age are closed and dropped, and control channels are
 * left alone. The thread then sleeps for icsClientDataServerSocketScanFrequencey milliseconds.
 * interrupt() closes every watched socket, empties the list and ends the loop.
 */
package com.solnonex.ics.client;

import com.solnonex.configuration.Application;
import com.solnonex.service.Service;

import java.util.ArrayList;
import java.util.logging.Level;

public class ICSClientDataServerSocketCleanupThread extends Thread {
	/**
	 * Loop flag for run(). interrupt() sets it before calling the thread's own interrupt, so the
	 * loop check fails once sleep is woken.
	 */
	private boolean interupted = false;
	private ArrayList<ICSClientServerSocket> icsClientDataServerSockets = new ArrayList<ICSClientServerSocket>();
	
	public ICSClientDataServerSocketCleanupThread(Service.ServiceNameEnumeration serviceNameEnumeration, int port) {
		super("ICSClientDataServerSocketCleanupThread:" 
				+ serviceNameEnumeration
				+ "@" + port);
	}
	
	public void addDataServerSocket(ICSClientServerSocket icsClientServerSocket) {
		synchronized (icsClientDataServerSockets) {
			icsClientDataServerSockets.add(icsClientServerSocket);
		}
	}
	
	@Override
	public void run() {
		while (!interupted) {
			long currentSystemTime = System.currentTimeMillis();
			// Default is 60000 ms. For example, a socket started at 0 and still unused at 61000 ms
			// exceeds it and is closed.
			long icsClientDataServerSocketMaxAge = 1000 * 60;
			try {
				icsClientDataServerSocketMaxAge = Long
						.parseLong(Application.getConfiguration().getValue(
								"icsClientDataServerSocketMaxAge", 
								icsClientDataServerSocketMaxAge + ""));
			} catch (Exception e) {
				Application.logger.log(Level.WARNING, getName() + " error loading icsClientDataServerSocketMaxAge", e);
			}
			
			try {
				long scanFrequency = 1000 * 60;	// 1 minute
				synchronized (icsClientDataServerSockets) {
					for (int count = 0; count < icsClientDataServerSockets.size(); count++) {
						ICSClientServerSocket icsClientServerSocket = icsClientDataServerSockets.get(count);
						
						if (!icsClientServerSocket.isControlChannel()) {
							if (!icsClientServerSocket.isClosed()) {
								if (!icsClientServerSocket.isUsed()) {
									if (currentSystemTime - icsClientServerSocket.getStartDate().getTime() > icsClientDataServerSocketMaxAge) {
										icsClientServerSocket.closeChannel();
										icsClientDataServerSockets.remove(count);
										// Removing shifts the later elements down one index, so
										// stepping back keeps the next socket from being skipped.
										count--;
										Application.logger.log(Level.WARNING, getName() + 
												" removed EXPIRED " + 
												icsClientServerSocket.getServerID() + " from watch list.");
									}
								}
							} else {
								icsClientDataServerSockets.remove(count);
								count--;
								Application.logger.log(Level.INFO, getName() + 
										" removed " + 
										icsClientServerSocket.getServerID() + " from watch list.");
							}
						}
					}
				}
				
				try {
					scanFrequency = Long.parseLong(Application.getConfiguration().getValue(
							"icsClientDataServerSocketScanFrequencey", 
							scanFrequency + ""));
				} catch (Exception e) {
					Application.logger.log(Level.WARNING, getName() + " error loading scanFrequency", e);
				}
				
				// An InterruptedException from here lands in the outer catch and is logged, and
				// the loop condition then stops the thread.
				sleep(scanFrequency);
			} catch (Exception e) {
				Application.logger.log(Level.WARNING, "Error in " + getName(), e);
			}	
		}
	}

	@Override
	public void interrupt() {
		interupted = true;
		
		synchronized (icsClientDataServerSockets) {
			for (int count = 0; count < icsClientDataServerSockets.size(); count++) {
				ICSClientServerSocket icsClientServerSocket = icsClientDataServerSockets.get(count);
				icsClientServerSocket.closeChannel();
				Application.logger.log(Level.INFO, getName() + 
						" removing " + 
						icsClientServerSocket.getServerID() + " from watch list.");
			}
			
			icsClientDataServerSockets.clear();
		}
		
		super.interrupt();
	}
}
