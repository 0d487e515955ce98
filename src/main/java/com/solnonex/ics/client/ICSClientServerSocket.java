/*
 * Wraps an accepted socket in server-side TLS and reads the first framed message as the peer's ID.
 * A "DATACHANNEL" prefix marks a data channel; any other ID makes this a control channel with its
 * own started EnquiryManager. Messages are framed as START_OF_TEXT, XML and END_OF_TEXT, with
 * ENQUIRY marking control requests. The query, update, delete and execute methods all go through
 * sendDocument, and a data channel is closed after its one reply. getNewDataClient asks the peer
 * for a data channel over the control stream and polls icsClient until it arrives. Each instance
 * registers itself as an MBean and unregisters in closeChannel.
 */
package com.solnonex.ics.client;

import com.solnonex.annotations.AnnotationModel;
import com.solnonex.annotations.controller.AnnotationController;
import com.solnonex.annotations.xml.XmlAnnotationProcessor;
import com.solnonex.configuration.Application;
import com.solnonex.ics.server.ICSServer;
import com.solnonex.service.Service;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.lang.management.ManagementFactory;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.naming.ServiceUnavailableException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class ICSClientServerSocket implements ICSClientServerSocketMBean 
{
    private XMLOutputter outputter;
    private InputStream controlInputStream;
    private OutputStream controlOutputStream;
	
	private SAXBuilder builder;
	private Socket icsServerSocket;
    private String serverID = null;
    /**
     * Starts true and is cleared by the constructor only when the peer ID carries the data-channel
     * prefix.
     */
    public boolean isControlChannel = true;
    private EnquiryManager enquiryManager = null;

    private Service.ServiceNameEnumeration serviceNameEnumeration;

    private SecureRandom secureRandom = new SecureRandom();
    
    private ICSClient icsClient;

    private Date startDate = new Date();

	private ObjectName objectName;

	private MBeanServer mBeanServer;

	/**
	 * Formats the start date into MBean names and EnquiryManager labels, and timestamps
	 * data-channel IDs.
	 */
	private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");

	private String serverIP = null;
	
	/**
	 * Set by sendDocument. The cleanup thread expires only data channels whose flag is still
	 * false.
	 */
	private boolean used = false;

	/**
	 * Set first thing in closeChannel, so the cleanup thread drops this socket on its next pass.
	 */
	private boolean closed = false;
	
    public ICSClientServerSocket(
			Socket socket,
            Service.ServiceNameEnumeration serviceNameEnumeration,
            SSLSocketFactory socketFactory,
            ICSClient icsClient)
	throws IOException
	{
        this.serviceNameEnumeration = serviceNameEnumeration;
		this.icsServerSocket = socket;
        this.icsClient = icsClient;
		
		outputter = new XMLOutputter(Format.getPrettyFormat());
		builder = new SAXBuilder();
		// With external entities disabled and the resolver returning empty input, a DOCTYPE that
		// refers to a file or URL reads as empty instead of being fetched.
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		builder.setEntityResolver(new EntityResolver() {
			@Override
			public InputSource resolveEntity(String publicId, String systemId) {
				return new InputSource(new StringReader(""));
			}
		});
		
		//// Create the control channel
		Application.logger.log(
				Level.INFO, 
				serviceNameEnumeration + ":ICSClient processing connection");
		
		
		Application.logger.log(
				Level.INFO, 
				serviceNameEnumeration + ":ICSClient creating secure channel");
		// Layers TLS over the accepted socket with autoClose true, so closing the TLS socket also
		// closes the one underneath. Server mode makes this side answer the handshake.
		icsServerSocket = socketFactory.createSocket(
				socket,
				socket.getInetAddress().getHostAddress(),
				socket.getPort(),
				true);

		((SSLSocket)icsServerSocket).setEnabledCipherSuites(ICSServer.enabledCipherSuites);
		((SSLSocket)icsServerSocket).setUseClientMode(false);
		
		// The TLS handshake itself runs on the first read or write of these streams.
		controlOutputStream = icsServerSocket.getOutputStream();
		controlInputStream = icsServerSocket.getInputStream();

    	int timeout = icsServerSocket.getSoTimeout();
        int newSocketTimeout = 5000;
        try {
        	newSocketTimeout = Integer
        			.parseInt(Application
        					.getConfiguration()
        					.getValue(
        							"icsInitSocketTimeout", 
        							newSocketTimeout + ""));
        } catch (Exception e) {
        	Application.logger.log(Level.WARNING, "Error loading icsInitSocketTimeout", e);
        }
        
        serverIP = icsServerSocket.getInetAddress().getHostAddress();
    	// Each recorded timeout for this peer IP adds a second. For example, the default 5000 ms
    	// with a count of 3 gives 8000 ms.
    	newSocketTimeout += (icsClient.getTimeoutCount(serverIP) * 1000);
    	
        Application.logger.log(
        		Level.INFO, 
        		"Temporarily changing icsInitSocketTimeout from: " 
        		+ timeout 
        		+ " to: " + newSocketTimeout 
        		+ " timeoutCount: " + icsClient.getTimeoutCount(serverIP)
        		+ " for " + serverIP);
    	icsServerSocket.setSoTimeout(newSocketTimeout);
    	try {
			// The first framed message is the peer's ID. Failing here closes everything before
			// rethrowing, so no half-built channel is left open.
			serverID = getDataFromInputStream(controlInputStream, controlOutputStream).toString();
    	} catch (IOException e1) {
			controlOutputStream.close();
			controlInputStream.close();
			icsServerSocket.close();
    		throw e1;
		}
    	// Restores the socket's previous timeout now that identification is done.
    	icsServerSocket.setSoTimeout(timeout);
		
		if (serverID.startsWith("DATACHANNEL")) {
			isControlChannel = false;
			// Keeps only the text after the prefix as serverID.
			serverID = serverID.substring("DATACHANNEL".length());
			
			Application.logger.log(
					Level.INFO, 
					serviceNameEnumeration + ":ICSClient established secure data channel to: " 
					+ serverID + "@" + icsServerSocket);
		} else {
			Application.logger.log(
					Level.INFO, 
					serviceNameEnumeration + ":ICSClient established secure control channel to: " 
					+ serverID + "@" + icsServerSocket);
			
    		enquiryManager =
				new EnquiryManager(
						icsClient, 
						serverID, 
						controlInputStream, 
						controlOutputStream,
						this,
						simpleDateFormat.format(startDate));
    		enquiryManager.start();
		}
		
		// JMX
		try {
			mBeanServer = ManagementFactory.getPlatformMBeanServer();
			objectName = new ObjectName(
					"com.solnonex.ics.client:type=ICSClientServerSocket " + (isControlChannel?"control":"data") + " " + serverID + "@" + simpleDateFormat.format(startDate));
			// The name combines the channel type, the server ID and the start time to the
			// millisecond. An already registered name is skipped, and registration failures are
			// only logged.
			if (!mBeanServer.isRegistered(objectName)) {
				mBeanServer.registerMBean(this, objectName);
			}
		} catch (Exception e) {
			Application.logger.log(
					Level.WARNING,
					"Couldn't register " + objectName,
					e);
		} 
	}
    
    @Override
    public void closeChannel() {
    	// Control channels log at WARNING and data channels at INFO.
    	closed = true;
		String channelType = "Control";
    	if (!isControlChannel) {
    		channelType = "Data";
			Application.logger.log(
					Level.INFO,
					"Closing " + channelType + " Channel for " + serverID);
    	} else {
			Application.logger.log(
					Level.WARNING,
					"Closing " + channelType + " Channel for " + serverID);
    	}
    	if (enquiryManager != null) {
    		enquiryManager.setInteruppted(true);
    	}
    	// Closing a control channel also removes it and all data sockets for its server ID from
    	// the client.
    	if (isControlChannel) {
    		icsClient.removeClientServerSocket(getServerID());
    		icsClient.removeDataSocketsForServerID(getServerID());
    	}
		// Each close step has its own catch, so a failure on one stream still lets the socket
		// close and the MBean unregister.
		try {
			controlInputStream.close();
		} catch (IOException e) {
			Application.logger.log(
					Level.WARNING,
					"Error closing " + channelType + " InputStream for " + serverID);
		}
		try {
			controlOutputStream.close();
		} catch (IOException e) {
			Application.logger.log(
					Level.WARNING,
					"Error closing " + channelType + " OutputStream for " + serverID);
		}
		try {
			icsServerSocket.close();
		} catch (IOException e) {
			Application.logger.log(
					Level.WARNING,
					"Error closing " + channelType + " Socket for " + serverID);
		}
		
		// JMX
		try {
			if (mBeanServer.isRegistered(objectName)) {
				mBeanServer.unregisterMBean(objectName);
			}
		} catch (Exception e) {
			Application.logger.log(
					Level.WARNING,
					"Error unregistering MBean " + objectName,
					e);
		} 
    }	
    
	public EnquiryManager getEnquiryManager() {
		return enquiryManager;
	}
    
    @Override
	public Date getStartDate() {
		return startDate;
	}
    
    @Override
	public boolean isControlChannel() {
		return isControlChannel;
	}

    @Override
	public String getServerID() {
		return serverID;
	}
    
    public boolean isUsed() {
		return used;
	}
    
    public boolean isClosed() {
		return closed;
	}

    private Document sendDocument(Document document) throws Exception {
    	// Marking the socket used protects a data channel from expiry by the cleanup thread.
    	used = true;
        Document returnedDocument = null;
    	
        if (icsServerSocket != null && !icsServerSocket.isClosed()) {
			try {
				Application.logger.log(
						Level.INFO,
						"ClientThread[" + serverID + "]:Sending Document");
	            controlOutputStream.write(ICSServer.START_OF_TEXT);	// message start
				outputter.output(document, controlOutputStream);
	            controlOutputStream.write(ICSServer.END_OF_TEXT);	// message end

				Application.logger.log(
						Level.INFO,
						"ClientThread[" + serverID + "]:Waiting For Return");
				
				//// Wait on Client process and reset timeout
		    	int timeout = icsServerSocket.getSoTimeout();
				// Allows 20000 ms for the reply, then puts the previous timeout back.
				icsServerSocket.setSoTimeout(20000);
	    		
				ByteArrayOutputStream buffer = getDataFromInputStream(controlInputStream, controlOutputStream);

				icsServerSocket.setSoTimeout(timeout);
				
				// Read the return information from the Server process
				ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(buffer.toByteArray());
				returnedDocument = builder.build(byteArrayInputStream); 
				
				Application.logger.log(
						Level.INFO,
						"ClientThread[" + serverID + "]:Received Return");
				// A data channel carries exactly one request and reply, so it is closed once the
				// reply is parsed.
				if (!isControlChannel) {
					closeChannel();
				}
				return returnedDocument;
			} catch (Exception e) {
				// Any failure, including a reply that is not valid XML, closes the channel before
				// the exception propagates.
				closeChannel();
				throw e;
			}
        } else {
        	throw new ServiceUnavailableException(serviceNameEnumeration + ":Connection is not available");
        }
	}
	
	@SuppressWarnings("unchecked")
	public <Type> Vector getResultVector(Type t) 
	throws Exception {
        XmlAnnotationProcessor xmlAnnotaionProcessor = new XmlAnnotationProcessor();
        
		Vector<Type> resultVector = new Vector<Type>(); 
        
        Document dataDoc = 
            new ICSMessage(
            		(AnnotationModel)t, 
            		ICSMessage.MessageType.QUERY).
            		getMessageDocument();
        
		Document resultsDocument = checkReturnStatus(sendDocument(dataDoc));
	
		// The pretty-printed reply goes to standard output only when the logging level is FINE or
		// finer.
		if (Application.LOGGING_LEVEL.intValue() <= Level.FINE.intValue()) {
	        XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
	        outputter.output(resultsDocument, System.out);
		}
        
		List<Element> elements = resultsDocument.getRootElement().getChildren();
		for (Element e : elements) {
			Type newElement = (Type)xmlAnnotaionProcessor.marshallElement(t.getClass().newInstance(), e);
			resultVector.add(newElement);
		}
		
		return resultVector;
	}

	/**
	 * Builds a unique channel ID as serverID@timestamp@random long, sends it as an ENQUIRY-marked
	 * control request, and returns without waiting for the channel.
	 */
	private String openDataChannel() throws IOException {
		String formattedDate;
		// SimpleDateFormat keeps internal state, so concurrent callers format under its lock.
		synchronized (simpleDateFormat) {
			formattedDate = simpleDateFormat.format(new Date());
		}
		String dataChannelID = 
			serverID + "@" 
			+ formattedDate + "@" 
			+ secureRandom.nextLong();
		Document controlDocument = 
			ICSMessage.createOpenDataChannelMessage(dataChannelID);
		
		Application.logger.log(
				Level.INFO,
				"ClientThread[" + serverID + "]:Requesting Data Channel:[" + dataChannelID + "]");
			
		// The lock keeps bytes from concurrent requests on the shared control stream from
		// interleaving.
		synchronized (controlOutputStream) {
	        controlOutputStream.write(ICSServer.ENQUIRY);	// control message marker
            controlOutputStream.write(ICSServer.START_OF_TEXT);	// message start
			outputter.output(controlDocument, controlOutputStream);
            controlOutputStream.write(ICSServer.END_OF_TEXT);	// message end
            controlOutputStream.flush();
		}
		
		Application.logger.log(
				Level.INFO,
				"ClientThread[" + serverID + "]:Request Sent:[" + dataChannelID + "]");
	
		return dataChannelID;
	}
	
	// Used to do a data action
	public void delete(AnnotationModel t)
	throws Exception {
        Document dataDoc = 
            new ICSMessage(
            		t, 
            		ICSMessage.MessageType.DELETE).
            		getMessageDocument();
		
        checkReturnStatus(sendDocument(dataDoc));
	}
	
	public void update(AnnotationModel t)
	throws Exception {
        Document dataDoc = 
            new ICSMessage(
            		t, 
            		ICSMessage.MessageType.UPDATE).
            		getMessageDocument();

        checkReturnStatus(sendDocument(dataDoc));
	}

	// a reply with the EXCEPTION status tells that the server could not process the message
	private Document checkReturnStatus(Document document) throws Exception {
		// A reply whose status attribute names EXCEPTION is turned into a thrown Exception
		// carrying the reply's type attribute.
		if (AnnotationController.Status.EXCEPTION.toString().equals(document.getRootElement().getAttributeValue(ICSMessage.STATUS_ATTRIBUTE_NAME))) {
			throw new Exception(serviceNameEnumeration + ":ICS server could not process the "
					+ document.getRootElement().getAttributeValue("type") + " message");
		}
		return document;
	}

    /**
     * Sends a COMMAND and reads the returnStatus attribute of the reply. On success, the first
     * child of the reply is marshalled back into t in place and the status is returned. On
     * EXCEPTION, the remote exception is rebuilt locally and thrown.
     */
    public AnnotationController.Status execute(AnnotationController annotaionController, AnnotationModel t) 
    throws Exception {
        Document dataDoc = 
            new ICSMessage(
            			annotaionController,
            			t, 
            			ICSMessage.MessageType.COMMAND).
            			getMessageDocument();
        
        Document resultsDocument = sendDocument(dataDoc);
		
		if (Application.LOGGING_LEVEL.intValue() <= Level.FINE.intValue()) {
	        XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
			System.out.println(serviceNameEnumeration + ":ICSClient.execute() got the following");
			outputter.output(resultsDocument, System.out);
		}
        
        // valueOf fails if the attribute is absent or names no Status constant.
        AnnotationController.Status status = AnnotationController.Status.valueOf(resultsDocument.getRootElement().getAttributeValue("returnStatus"));
        if (status != AnnotationController.Status.EXCEPTION) {
	        XmlAnnotationProcessor xmlAnnotaionProcessor = new XmlAnnotationProcessor();
			
			Element element = (Element)resultsDocument.getRootElement().getChildren().get(0);
			xmlAnnotaionProcessor.marshallElement(
					t, 
					element);
			Application.logger.log(Level.FINE, serviceNameEnumeration + ":ICSClient.execute() marshalled to:" + t);
        } else if (status == AnnotationController.Status.EXCEPTION) {
        	Element exceptionElement = (Element)resultsDocument.getRootElement().getChildren().get(0);

        	Exception e = null;
        	// Prefers a constructor taking the message string, and falls back to the no-argument
        	// constructor when the class lacks one.
        	try {
				e = (Exception)
					exceptionClass(
							exceptionElement.getAttributeValue("Class"))
					.getConstructor(String.class)
					.newInstance(exceptionElement.getAttributeValue("message"));
			} catch (NoSuchMethodException nsme) {
				e = (Exception)
					exceptionClass(
							exceptionElement.getAttributeValue("Class"))
					.newInstance();
			}
        	
        	List<Element> exceptionElements = exceptionElement.getChildren();
        	// Each child element supplies a ClassName, MethodName, FileName and LineNumber, so the
        	// thrown exception shows the remote stack trace.
        	StackTraceElement[] stackTraceElements = 
        		new StackTraceElement[exceptionElements.size()];
        	
            for (int count = 0; count < exceptionElements.size(); count++) {
            	Element element = exceptionElements.get(count);
            	String className = element.getAttributeValue("ClassName");
            	String methodName = element.getAttributeValue("MethodName");
            	String fileName = element.getAttributeValue("FileName");
            	int lineNumber = Integer.parseInt(element.getAttributeValue("LineNumber"));
            		
            	StackTraceElement stackTraceElement = 
            		new StackTraceElement(
            				className, 
            				methodName, 
            				fileName, 
            				lineNumber);
            	
            	stackTraceElements[count] = stackTraceElement;
            }
            
            e.setStackTrace(stackTraceElements);
            
            throw e;
        }
        
        return status;
    }
    
    /**
     * Loads the class without running its static initializers. asSubclass throws
     * ClassCastException for a class that is not an Exception.
     */
    private static Class<? extends Exception> exceptionClass(String className) throws ClassNotFoundException {
    	return Class
    			.forName(className, false, ICSClientServerSocket.class.getClassLoader())
    			.asSubclass(Exception.class);
    }
    
    /**
     * Reads byte by byte until END_OF_TEXT. START_OF_TEXT and ENQUIRY bytes are dropped, and every
     * other byte is collected as payload.
     */
    private ByteArrayOutputStream getDataFromInputStream(InputStream controlInputStream, OutputStream controlOutputStream) 
	throws IOException {
		try {
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			while (true) {
				int readByte = controlInputStream.read();
				
				if (readByte == ICSServer.START_OF_TEXT) {
					//// Skip message start
				} else if (readByte == ICSServer.END_OF_TEXT) {
					// message end
					break;
				} else if (readByte == ICSServer.ENQUIRY) {
					//// Skip control marker
				} else if (readByte == -1) {
					// End of stream means the peer closed the connection, so the timeout count for
					// its IP starts over before the IOException is thrown.
					icsClient.resetTimeoutCount(serverIP);
					Application.logger.log(
							Level.INFO,
							serviceNameEnumeration + ":ICS Client " 
							+ serverID + " lost connection. reset timeoutCount for: " + serverIP);
					
					throw new IOException(serviceNameEnumeration + ":ICS Client " + serverID + " lost connection ");
				} else {
					buffer.write(readByte);
				}
			}

			return buffer;
		} catch (SocketTimeoutException ste) {
			Application.logger.log(
					Level.WARNING,
					serviceNameEnumeration + ":ICS Client " + ((serverID != null)?serverID:serverIP) + " timeout ");

			// serverID is still null only while the constructor reads the ID, so only
			// identification timeouts lengthen the next connection's allowance from this IP.
			if (serverID == null) {
				icsClient.incrementTimeoutCount(serverIP);
				Application.logger.log(
						Level.WARNING,
						serviceNameEnumeration + ":ICS Client incremented timeoutCount for " + serverIP +
						" to " + icsClient.getTimeoutCount(serverIP));
			}
			
			throw ste;
		}
    }

	public ICSClientServerSocket getNewDataClient() throws Exception {
		String dataChannelID = openDataChannel();
		
		// Polls 150 times with 200 ms between polls, about 30000 ms, for the requested channel to
		// arrive at the client.
		int count = 0;
		while (count < 150) {
			Thread.sleep(200);  // Gives 30 seconds
			if (icsClient.hasDataChannel(dataChannelID)) {
				break;
			}
			count++;
		}
		
		if (count == 150) {
			Exception e = new Exception("Wait for datachannel timeout");
			Application.logger.log(
					Level.SEVERE,
					"Wait for data channel timeout on " + getServerID(),
					e);
			// A missing data channel closes this control channel, which also drops its data
			// sockets, before throwing.
			closeChannel();
			Application.logger.log(
					Level.WARNING,
					"Closed " + getServerID());
			throw e;
		}
		
		// Takes the channel out of the client's pool so no other caller receives it.
		return icsClient.removeDataChannel(dataChannelID);
	}
    
    @Override
	public boolean isAvailable() {
    	// The state checks only clear the flag. The two ENQUIRY bytes written afterward act as a
    	// live probe, and a write failure also marks the socket unavailable.
    	boolean available = true;
    	try {
	    	if (icsServerSocket.isClosed()) {
				available = false;
	    	} else if (!icsServerSocket.isConnected()) {
				available = false;
		    } else if (icsServerSocket.isInputShutdown()) {
		    	available = false;
		    } else if (icsServerSocket.isOutputShutdown()) {
		    	available = false;
		    }
	    	// control markers probe the connection
	    	controlOutputStream.write(ICSServer.ENQUIRY);
	    	controlOutputStream.flush();
	    	controlOutputStream.write(ICSServer.ENQUIRY);
	    	controlOutputStream.flush();
		} catch (IOException e) {
			available = false;
		}
		
		if (!available) {
			Application.logger.log(
					Level.WARNING,
					"Availability set to false: " + getServerID());
		}
		
		return available;
	}
}
