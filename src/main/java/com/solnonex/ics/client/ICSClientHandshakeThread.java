/*
 * Runnable that turns one accepted connection into an ICSClientServerSocket and then passes it to
 * icsClient.processClientServerSocket. The ICSClientServerSocket constructor does the TLS
 * handshake and reads the peer's ID. The service name and socket factory are copied from the
 * client at construction.
 */
package com.solnonex.ics.client;

import com.solnonex.configuration.Application;
import com.solnonex.service.Service;

import java.io.IOException;
import java.net.Socket;
import java.util.logging.Level;

import javax.net.ssl.SSLSocketFactory;

public class ICSClientHandshakeThread implements Runnable {
	private Socket icsServerSocket;
	private ICSClient icsClient;
	private String remoteIP;
	
    private Service.ServiceNameEnumeration serviceNameEnumeration = null;
    private SSLSocketFactory socketFactory = null;

	public ICSClientHandshakeThread(ICSClient icsClient, Socket icsServerSocket, String remoteIP) {
		this.icsClient = icsClient;
		this.icsServerSocket = icsServerSocket;
		this.remoteIP = remoteIP;

        this.serviceNameEnumeration = icsClient.getServiceNameEnumeration();
        this.socketFactory = icsClient.getSocketFactory();
	}
	
	@Override
	public void run() {
		try {
			ICSClientServerSocket clientServerSocket =
				new ICSClientServerSocket(
						icsServerSocket,
						serviceNameEnumeration,
						socketFactory,
						icsClient);
			
			icsClient.processClientServerSocket(clientServerSocket);
			Application.logger.log(Level.INFO, 
    				serviceNameEnumeration + ":ICSClient Done creating new clientServerSocket for " 
    				+ remoteIP);
		} catch (IOException e) {
			// An IOException from construction, such as a timeout while reading the peer ID, is
			// only logged, and the socket is not handed to the client.
			Application.logger.log(Level.WARNING, 
    				serviceNameEnumeration + ":ICSClient Error creating new clientServerSocket for " 
    				+ remoteIP, e);
		}		
	}
}
