package com.solnonex.ics.client;

import com.solnonex.annotations.AnnotationModel;
import com.solnonex.annotations.controller.AnnotationController;
import com.solnonex.configuration.Application;
import com.solnonex.service.Service;

import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.net.ssl.SSLSocketFactory;

/**
 * 
 * 
 * ICSClient class is designed to allow communications with other machines that want to reverse connect to the S Servers. You can use that to allow them
 * to communicate with each other and pose as clients to another service. This class has two sockets, one that is going to be used to transfer data and the
 * second one to handle things like the <IsAlive> command.
 * 
 *
 */
public class ICSClient extends Thread implements ICSClientMBean {
	private Service.ServiceNameEnumeration serviceNameEnumeration;
	private Hashtable<String, ICSClientServerSocket> iCSClientServerControlSocketHashtable = new Hashtable<String, ICSClientServerSocket>(); // after
																																					// connection
	private Hashtable<String, ICSClientServerSocket> iCSClientServerDataSocketHashtable = new Hashtable<String, ICSClientServerSocket>(); // after
																																					// connection
	private ConcurrentHashMap<String, Long> resetCountDownHashtable = new ConcurrentHashMap<String, Long>();
	private ServerSocket serverSocket;
	private SSLSocketFactory socketFactory;
	private MBeanServer mBeanServer;
	private ObjectName objectName;
	private Hashtable<String, Integer> timeoutCountHashtable = new Hashtable<String, Integer>();
	private boolean interupted = false;
	private ExecutorService executorService = null;
	private ICSClientDataServerSocketCleanupThread icsClientDataServerSocketCleanupThread;

	/**
	 * Contructor that creates a cached executor thread pool and a ServerSocket that will listens for connections on a specified port from other
	 * ICSClient classes.
	 * 
	 * @param serviceNameEnumeration
	 *          the name type of service to connect to.
	 * @param port
	 *          which this method binds to for the ServerSocket to accept connections from other ICSClient classes.
	 * @throws IOException
	 */
	public ICSClient(Service.ServiceNameEnumeration serviceNameEnumeration, int port) throws IOException {
		super("ICSClient: " + serviceNameEnumeration + "@" + port);
		serverSocket = new ServerSocket(port);
		icsClientDataServerSocketCleanupThread = new ICSClientDataServerSocketCleanupThread(serviceNameEnumeration, port);
		icsClientDataServerSocketCleanupThread.start();
		this.serviceNameEnumeration = serviceNameEnumeration;
		executorService = Executors.newCachedThreadPool();
		Application.logger.log(Level.INFO, serviceNameEnumeration + ":ICSClient bound to " + serverSocket.getInetAddress());
		socketFactory = (SSLSocketFactory) SSLSocketFactory.getDefault();
		start();
		try {
			mBeanServer = ManagementFactory.getPlatformMBeanServer();
			objectName = new ObjectName("com.solnonex.ics.client:type=ICSClient" + serviceNameEnumeration + "@" + port);
			mBeanServer.registerMBean(this, objectName);
		} catch (Exception e) {
			// don't crash here, just report the problem
			Application.logger.log(Level.WARNING, "Couldn't register " + objectName, e);
		}
	}

	/**
	 * Listens for connections from other ICSClient classes and then creates a new ICSCLientHandshakeThread to it.
	 */
	public void run() {
		while (!this.isInterrupted()) {
			Socket icsServerSocketRAW = null;
			String remoteIP = null;
			try {
				icsServerSocketRAW = serverSocket.accept();
				remoteIP = icsServerSocketRAW.getInetAddress().getHostAddress();
				Application.logger.log(Level.INFO, serviceNameEnumeration + ":ICSClient processing connection from " + remoteIP);
				if (resetCountDownHashtable.get(remoteIP) != null) {
					long resetTimeLength = 10000;
					try {
						resetTimeLength = Integer.parseInt(Application.getConfiguration().getValue("icsResetWindowLength", resetTimeLength + ""));
					} catch (Exception e) {
						Application.logger.log(Level.WARNING, "Error loading resetTimeLength", e);
					}
					long resetStartTime = resetCountDownHashtable.get(remoteIP).longValue();
					if (System.currentTimeMillis() - resetStartTime > resetTimeLength) {
						resetCountDownHashtable.remove(remoteIP);
						Application.logger.log(Level.INFO, serviceNameEnumeration + ":ICSClient finished reset on " + remoteIP);
					} 
					else {
						Application.logger.log(Level.INFO, serviceNameEnumeration + ":ICSClient still in reset window, closing. " + remoteIP);
						icsServerSocketRAW.close();
						continue;
					}
				}
			} catch (IOException e) {
				e.printStackTrace(); // What if not accept() -- would likely be
				// an exit situation
				if (serverSocket.isClosed()) {
					break;
				}
				try {
					Thread.sleep(1000); // pause before accepting again, so a lasting failure does not spin
				} catch (InterruptedException ie) {
					break;
				}
				continue;
			}
			ICSClientHandshakeThread clientHandshakeThread = new ICSClientHandshakeThread(this, icsServerSocketRAW, remoteIP);
			executorService.execute(clientHandshakeThread);
		}
	}

	/**
	 * After the ICSClientHandshakeThread class finishes the handshake initialization with this ICSClient, it will send back a valid ICSClientServerSocket
	 * instance to this method to store in a hashtable specific to the type of the service alias name. If a ICSClientServerSocket instance with the same key
	 * already exists, then it will be replaced with this one.
	 * 
	 * @param clientServerSocket
	 * 					this is the ICSClientServerSocket that is returned by the ICSClientHandshakeThread
	 */
	protected synchronized void processClientServerSocket(ICSClientServerSocket clientServerSocket) {
		if (clientServerSocket.isControlChannel()) {
			Application.logger.log(Level.INFO,
					"Storing " + serviceNameEnumeration + " ICSClient:'" + clientServerSocket.getServerID() + "'");
			synchronized (iCSClientServerControlSocketHashtable) {
				if (iCSClientServerControlSocketHashtable.containsKey(clientServerSocket.getServerID())) {
					Application.logger.log(Level.WARNING, "Found old clientServerSocket: " + clientServerSocket.getServerID());
					ICSClientServerSocket oldClientServerSocket = iCSClientServerControlSocketHashtable.get(clientServerSocket.getServerID());
					oldClientServerSocket.closeChannel();
				}
				iCSClientServerControlSocketHashtable.put(clientServerSocket.getServerID(), clientServerSocket);
			}
		}
		else {
			Application.logger.log(Level.INFO,
					"Storing " + serviceNameEnumeration + " ICSClient DataChannel:'" + clientServerSocket.getServerID() + "'");
			icsClientDataServerSocketCleanupThread.addDataServerSocket(clientServerSocket);
			iCSClientServerDataSocketHashtable.put(clientServerSocket.getServerID(), clientServerSocket);			
		}
	}

	/**
	 * (non-Javadoc)
	 * @see com.solnonex.ics.client.ICSClientMBean#close()
	 */
	public void close() throws IOException {
		serverSocket.close();
		interrupt();
		icsClientDataServerSocketCleanupThread.interrupt();
		executorService.shutdown();
		try {
			if (mBeanServer != null && objectName != null && mBeanServer.isRegistered(objectName)) {
				mBeanServer.unregisterMBean(objectName);
			}
		} catch (Exception e) {
			Application.logger.log(Level.WARNING, "Couldn't unregister " + objectName, e);
		}
	}

	/**
	 * (non-Javadoc)
	 * @see com.solnonex.ics.client.ICSClientMBean#interrupt()
	 */
	public void interrupt() {
		interupted = true;
	}

	/* (non-Javadoc)
	 * @see com.solnonex.ics.client.ICSClientMBean#isInterrupted()
	 */
	public boolean isInterrupted() {
		return interupted;
	}

	/**
	 * Removes all data sockets based on the serverID of the Client Service Server.
	 * 
	 * @param serverID
	 */
	public void removeDataSocketsForServerID(String serverID) {
		synchronized (iCSClientServerDataSocketHashtable) {
			Set<Entry<String, ICSClientServerSocket>> entries = iCSClientServerDataSocketHashtable.entrySet();
			// iterate over a copy, since removeDataChannel modifies the hashtable
			Iterator<Entry<String, ICSClientServerSocket>> e = new ArrayList<Entry<String, ICSClientServerSocket>>(entries).iterator();
			while (e.hasNext()) {
				Map.Entry<String, ICSClientServerSocket> entry = e.next();
				if (entry.getKey().startsWith(serverID)) {
					ICSClientServerSocket dataSocket = entry.getValue();
					if (!dataSocket.isControlChannel()) {
						dataSocket.closeChannel(); // do not remove uber socket.
						this.removeDataChannel(dataSocket.getServerID());
					}
				}
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.solnonex.ics.client.ICSClientMBean#getiCSClientServerDataSocketNames()
	 */
	public String getiCSClientServerDataSocketNames() {
		StringBuilder stringBuilder = new StringBuilder();
		synchronized (iCSClientServerDataSocketHashtable) {
			Set<Entry<String, ICSClientServerSocket>> entries = iCSClientServerDataSocketHashtable.entrySet();
			Iterator<Entry<String, ICSClientServerSocket>> e = entries.iterator();
			while (e.hasNext()) {
				Map.Entry<String, ICSClientServerSocket> entry = e.next();
				stringBuilder.append(entry.getKey() + "\n");
			}
		}
		return stringBuilder.toString();
	}

	/* (non-Javadoc)
	 * @see com.solnonex.ics.client.ICSClientMBean#getiCSClientServerSocketNames()
	 */
	public String getiCSClientServerSocketNames() {
		StringBuilder stringBuilder = new StringBuilder();
		Set<Entry<String, ICSClientServerSocket>> entries = iCSClientServerControlSocketHashtable.entrySet();
		Iterator<Entry<String, ICSClientServerSocket>> e = entries.iterator();
		while (e.hasNext()) {
			Map.Entry<String, ICSClientServerSocket> entry = e.next();
			stringBuilder.append(entry.getKey() + "\n");
		}
		return stringBuilder.toString();
	}

	/**
	 * Gets the result vector for the model from the service server the model belongs to.
	 * 
	 * @param <Type>
	 *         a generic type of model passed in.
	 * @param model
	 *          the generic model passed in.
	 * @return the result Vector.
	 * @throws Exception
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public <Type> Vector getResultVector(Type model) throws Exception {
		return getICSServerSocketForModel((AnnotationModel) model).getResultVector(model);
	}

	/**
	 * Commands the service server to delete all related information to the specified model.
	 * 
	 * @param model
	 *          Object instance containing the data to be deleted.
	 * @throws Exception
	 */
	public void delete(AnnotationModel model) throws Exception {
		getICSServerSocketForModel(model).delete(model);
	}

	/**
	 * Commands the service server to update all information related to the specified model passed inl
	 * 
	 * @param model
	 *          Object instance containing the data to be updated.
	 * @throws Exception
	 */
	public void update(AnnotationModel model) throws Exception {
		getICSServerSocketForModel(model).update(model);
	}

	/**
	 * Executes an Annotation Controller.
	 * 
	 * @param annotaionController
	 *          annotation controller that is executed.
	 * @param model
	 *          AnnotaionModel associated with the annotation controller.
	 * @return the Status of the execution.
	 * @throws Exception
	 */
	public AnnotationController.Status execute(AnnotationController annotaionController, AnnotationModel model) throws Exception {
		ICSClientServerSocket clientServerSocket = iCSClientServerControlSocketHashtable.get(annotaionController.getServiceServerID());
		if (clientServerSocket == null) {
			throw new Exception("No Matching " + serviceNameEnumeration + " Service found for ServerID: '" + annotaionController.getServiceServerID() + "'");
		} else {
			return clientServerSocket.execute(annotaionController, model);
		}
	}

	/**
	 * @param model
	 * @return the control socket of the service server the model belongs to.
	 */
	private ICSClientServerSocket getICSServerSocketForModel(AnnotationModel model) throws Exception {
		ICSClientServerSocket clientServerSocket = iCSClientServerControlSocketHashtable.get(model.getServiceServerID());
		if (clientServerSocket == null) {
			throw new Exception("No Matching " + serviceNameEnumeration + ":" + model.getServiceName() + " Service found for ServerID: "
					+ model.getServiceServerID());
		}
		return clientServerSocket;
	}

	/**
	 * Determines if the service server is running. 
	 * 
	 * @param serviceServerID
	 * @return true if server is running.
	 */
	public boolean isServiceServerAvailable(String serviceServerID) {
		synchronized (iCSClientServerControlSocketHashtable) {
			boolean available = true;
			ICSClientServerSocket clientServerSocket = iCSClientServerControlSocketHashtable.get(serviceServerID);
			if (clientServerSocket == null) {
				available = false;
			} 
			else {
				available = clientServerSocket.isAvailable();
			}
			if (!available) {
				ICSClientServerSocket removedClientServerSocket = iCSClientServerControlSocketHashtable.get(serviceServerID);
				if (removedClientServerSocket != null) {
					removedClientServerSocket.closeChannel();
				} 
				else {
					Application.logger.log(Level.WARNING, "Couldn't find: " + serviceServerID + "in \n" + this.getiCSClientServerSocketNames());
				}
			}
			return available;
		}
	}

	/**
	 * Gets the available data client from the service server represented by the serverID.
	 * 
	 * @param serviceServerID
	 * @return a valid data client
	 * @throws Exception
	 */
	public ICSClientServerSocket getDataClient(String serviceServerID) throws Exception {
		if (isServiceServerAvailable(serviceServerID)) {
			ICSClientServerSocket clientServerSocket = iCSClientServerControlSocketHashtable.get(serviceServerID);
			if (clientServerSocket == null) {
				throw new Exception(serviceServerID + " Unavailable");
			}
			return clientServerSocket.getNewDataClient();
		} 
		else {
			throw new Exception(serviceServerID + " Unavailable");
		}
	}

	/**
	 * Removes the ICSClientServerSocket with the specified serverID key from the control socket hashtable.
	 * 
	 * @param serverID
	 */
	public void removeClientServerSocket(String serverID) {
		Application.logger.log(Level.WARNING, "Removing: " + serverID);
		synchronized (iCSClientServerControlSocketHashtable) {
			ICSClientServerSocket removedIcsClientServerSocket = iCSClientServerControlSocketHashtable.remove(serverID);			
			if (removedIcsClientServerSocket == null) {
				Application.logger.log(Level.WARNING, "Didn't find: " + serverID);
			}
		}
	}

	/**
	 * Removes the data channel represented by the specified dataChannelID key. 
	 * @param dataChannelID
	 * @return the data channel that was removed from the data socket hashtable.
	 */
	public ICSClientServerSocket removeDataChannel(String dataChannelID) {
		return iCSClientServerDataSocketHashtable.remove(dataChannelID);
	}

	/**
	 * Determines if this ICSClient has a data channel specified by a particular dataChannelID key.
	 * @param dataChannelID
	 * @return true if the data channel is stored.
	 */
	public boolean hasDataChannel(String dataChannelID) {
		return iCSClientServerDataSocketHashtable.containsKey(dataChannelID);
	}

	/**
	 * Gets the ClientServer socket represented by the specified serverID key.
	 * @param serverID
	 * @return a valid CLientServer socket.
	 */
	public ICSClientServerSocket getClientServerSocket(String serverID) {
		return iCSClientServerControlSocketHashtable.get(serverID);
	}

	/**
	 * Resets the timeout count for this server IP to zero.
	 * 
	 * @param serverIP
	 */
	public void resetTimeoutCount(String serverIP) {
		timeoutCountHashtable.put(serverIP, 0);
	}

	/**
	 * Increments the value stored in the timeout count hashtable specific to the passed in server id parameter.
	 * When the maximum is exceeded, the count is reset and the server IP enters the reset window.
	 * @param serverIP
	 */
	public void incrementTimeoutCount(String serverIP) {
		int maxICSTimeoutCount = 20;
		try {
			maxICSTimeoutCount = Integer.parseInt(Application.getConfiguration().getValue("maxICSTimeoutCount", maxICSTimeoutCount + ""));
		} catch (Exception e) {
			Application.logger.log(Level.WARNING, "Error loading maxICSTimeoutCount", e);
		}
		int currentTimeoutCount = getTimeoutCount(serverIP);
		if (currentTimeoutCount + 1 <= maxICSTimeoutCount) {
			timeoutCountHashtable.put(serverIP, currentTimeoutCount + 1);
		} 
		else {
			Application.logger.log(Level.WARNING, "Resetting icsInitSocketTimeout for " + serverIP + " max (" + maxICSTimeoutCount + ") reached.");
			timeoutCountHashtable.put(serverIP, 0);
			resetCountDownHashtable.put(serverIP, new Long(System.currentTimeMillis()));
		}
	}

	/**
	 * Fetches the value of the timeout counter specific to the passed in serverIP parameter
	 * @param serverIP
	 * @return the value of the timeout counter as an integer.
	 */
	public int getTimeoutCount(String serverIP) {
		if (!timeoutCountHashtable.containsKey(serverIP)) {
			this.resetTimeoutCount(serverIP);
		}
		return timeoutCountHashtable.get(serverIP).intValue();
	}

	/**
	 * @return the type of service this client serves.
	 */
	public Service.ServiceNameEnumeration getServiceNameEnumeration() {
		return serviceNameEnumeration;
	}

	/**
	 * @return the default SSL socket factory.
	 */
	public SSLSocketFactory getSocketFactory() {
		return socketFactory;
	}
}
