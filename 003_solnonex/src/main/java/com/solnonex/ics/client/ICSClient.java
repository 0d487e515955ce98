/*
 * Listens on a plain TCP port for connections from ICS servers and layers server-side TLS over
 * each accepted socket. The first framed message on a connection is the peer's ID. IDs starting
 * with DATACHANNEL go into the data-channel table, and all other IDs go into the control-channel
 * table keyed by server ID. The public query, update, delete and execute calls look up a control
 * channel by server ID and send an XML ICSMessage framed by bytes 2 and 3, then block until the
 * reply arrives in the same framing. getDataClient asks a server over its control channel to open
 * a data channel with a fresh ID, then polls until the accept thread has stored that connection.
 * The constructor starts the accept thread as its last step, so every field is set before run
 * begins.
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
import java.net.ServerSocket;
import java.net.Socket;
import java.security.SecureRandom;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

import javax.naming.ServiceUnavailableException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class ICSClient extends Thread {

	/**
	 * Control channels keyed by server ID. The accept loop fills this table, the request methods
	 * read it, and isServiceServerAvailable removes dead entries. Hashtable synchronizes each
	 * single call.
	 */
	private Hashtable<String, ICSClientServerSocket> iCSClientServerSocketHashtable = new Hashtable<String, ICSClientServerSocket>();
	private ServerSocket serverSocket = null;
	private SSLSocketFactory socketFactory = null;
	/**
	 * Backs the overridden isInterrupted and interrupt; the accept loop tests it before each
	 * accept.
	 */
	private boolean interupted = false;
	private Service.ServiceNameEnumeration serviceNameEnumeration = null;
	private SecureRandom secureRandom = new SecureRandom();
	/**
	 * Data channels keyed by their ID with the DATACHANNEL prefix stripped; getNewDataClient
	 * removes each entry, so it is handed out once.
	 */
	private Hashtable<String, ICSClientServerSocket> iCSClientServerDataSocketHashtable = new Hashtable<String, ICSClientServerSocket>();

	public ICSClient(Service.ServiceNameEnumeration serviceNameEnumeration, int port)
			throws IOException {
		this.serviceNameEnumeration = serviceNameEnumeration;
		serverSocket = new ServerSocket(port);
		Application
				.logger
				.log(
						Level.INFO,
						serviceNameEnumeration + ":ICSClient bound to "
								+ serverSocket.getInetAddress());
		// getDefault is declared to return a SocketFactory, so a cast is needed; the factory is
		// used only to wrap sockets that were already accepted.
		socketFactory = (SSLSocketFactory) SSLSocketFactory.getDefault();
		// Started last so that run sees serverSocket and socketFactory already assigned.
		start();
	}

	public void run() {
		// Accepts incoming connections and stores each one by server ID,
		// either as a control channel or as a data channel
		while (!isInterrupted()) {
			Socket icsServerSocket = null;
			try {
				// Blocks until a peer connects; after close() shuts the server socket, accept
				// throws, and the isClosed check ends the loop.
				icsServerSocket = serverSocket.accept();
			} catch (IOException e) {
				e.printStackTrace();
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
			try {
				// The constructor does the TLS handshake and reads the peer ID, so a failed
				// handshake or a silent peer ends up in the IOException branch below.
				ICSClientServerSocket clientServerSocket = new ICSClientServerSocket(
						icsServerSocket);
				if (clientServerSocket.isControlChannel()) {
					Application
							.logger
							.log(
									Level.INFO,
									"Storing " + serviceNameEnumeration + " ICSClient:'"
											+ clientServerSocket.getServerID()
											+ "'");
					// put returns the entry it replaced, so a server that reconnects with the same
					// ID gets its old control socket closed rather than left open.
					ICSClientServerSocket previousSocket = iCSClientServerSocketHashtable.put(clientServerSocket
							.getServerID(), clientServerSocket);
					if (previousSocket != null && previousSocket != clientServerSocket) {
						try {
							previousSocket.icsServerSocket.close();
						} catch (IOException closeException) {
							closeException.printStackTrace();
						}
					}
				} else {
					Application
							.logger
							.log(
									Level.INFO,
									"Storing " + serviceNameEnumeration + " ICSClient DataChannel:'"
											+ clientServerSocket.getServerID()
											+ "'");
					// Stored under the ID the server echoed back, which is the key
					// getNewDataClient polls for.
					iCSClientServerDataSocketHashtable.put(clientServerSocket
							.getServerID(), clientServerSocket);
				}
			} catch (IOException e) {
				e.printStackTrace();
				try {
					// The connection could not be set up, so the raw socket is closed and the loop
					// goes on accepting.
					icsServerSocket.close();
				} catch (IOException closeException) {
					closeException.printStackTrace();
				}
			}
		}
	}

	/**
	 * One connection to an ICS server, used either as a long-lived control channel or as a
	 * one-shot data channel, exchanging framed XML documents over TLS.
	 */
	public class ICSClientServerSocket {
		private XMLOutputter outputter;
		private SAXBuilder builder;
		private Socket icsServerSocket;
		private InputStream controlInputStream;
		private OutputStream controlOutputStream;
		private String serverID = null;
		/**
		 * Stays true unless the peer's first message starts with DATACHANNEL.
		 */
		public boolean isControlChannel = true;

		public ICSClientServerSocket(Socket socket) throws IOException {
			this.icsServerSocket = socket;
			outputter = new XMLOutputter(Format.getPrettyFormat());
			builder = new SAXBuilder();
			// Turning off external entities stops parsed replies from pulling in content from
			// outside the received bytes.
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			Application.logger.log(
					Level.INFO,
					serviceNameEnumeration + ":ICSClient processing connection");

			Application
					.logger
					.log(
							Level.INFO,
							serviceNameEnumeration + ":ICSClient creating secure control channel");
			// Wraps the accepted connection in TLS with autoClose true, so closing the TLS socket
			// also closes the underlying one. Client mode is off because this side accepted the
			// connection and takes the server role in the handshake. The field now refers to the
			// TLS socket and no longer to the raw one.
			icsServerSocket = socketFactory.createSocket(socket, socket
					.getInetAddress().getHostAddress(), socket.getPort(), true);
			((SSLSocket) icsServerSocket)
					.setEnabledCipherSuites(ICSServer.enabledCipherSuites);
			((SSLSocket) icsServerSocket).setUseClientMode(false);

			controlOutputStream = icsServerSocket.getOutputStream();
			controlInputStream = icsServerSocket.getInputStream();
			// a peer that sends no ID within 5 seconds is dropped, so the accept loop goes on
			icsServerSocket.setSoTimeout(5000);
			// The ID is every byte up to the first end marker 3, turned into a string with the
			// platform charset.
			serverID = getDataFromInputStream(controlInputStream,
					controlOutputStream).toString();
			// Clearing the timeout lets later waits for replies block for as long as the server
			// takes.
			icsServerSocket.setSoTimeout(0);
			// For example, a first message of DATACHANNEL1234 makes this a data channel with
			// server ID 1234.
			if (serverID.startsWith("DATACHANNEL")) {
				isControlChannel = false;
				serverID = serverID.substring("DATACHANNEL".length());
				Application
						.logger
						.log(
								Level.INFO,
								serviceNameEnumeration + ":ICSClient established secure data channel to: "
										+ serverID
										+ "@"
										+ icsServerSocket);
			} else {
				Application
						.logger
						.log(
								Level.INFO,
								serviceNameEnumeration + ":ICSClient established secure control channel to: "
										+ serverID
										+ "@"
										+ icsServerSocket);
			}
		}

		public boolean isControlChannel() {
			return isControlChannel;
		}

		public String getServerID() {
			return serverID;
		}

		/**
		 * Sends one framed document and waits for one framed reply on the same socket. The call
		 * fails before writing if the socket is missing or closed.
		 */
		private Document sendDocument(Document document)
				throws ServiceUnavailableException, JDOMException, IOException {
			Document returnedDocument = null;
			if (icsServerSocket == null || icsServerSocket.isClosed()) {
				throw new ServiceUnavailableException(serviceNameEnumeration + ":Connection is not available");
			}
			Application.logger.log(Level.INFO,
					"ClientThread[" + serverID + "]:Sending Document");
			// Byte 2 opens the message and byte 3 ends it; these are the markers
			// getDataFromInputStream uses when it reads the reply.
			controlOutputStream.write(2);
			outputter.output(document, controlOutputStream);
			controlOutputStream.write(3);

			Application.logger.log(Level.INFO,
					"ClientThread[" + serverID + "]:Waiting For Return");
			ByteArrayOutputStream buffer = getDataFromInputStream(
					controlInputStream, controlOutputStream);
			ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(
					buffer.toByteArray());
			returnedDocument = builder.build(byteArrayInputStream);
			Application.logger.log(Level.INFO,
					"ClientThread[" + serverID + "]:Received Return");

			// A data channel serves exactly one request and reply, so it is torn down here; any
			// later call on it then throws ServiceUnavailableException.
			if (!isControlChannel) {
				controlInputStream.close();
				controlOutputStream.close();
				icsServerSocket.close();
			}
			return returnedDocument;
		}

		@SuppressWarnings("unchecked")
		public <Type> Vector getResultVector(Type object) throws Exception {
			XmlAnnotationProcessor xmlAnnotationProcessor = new XmlAnnotationProcessor();
			Vector<Type> instanceVector = new Vector<Type>();
			Document dataDocument = new ICSMessage((AnnotationModel) object,
					ICSMessage.MessageType.QUERY).getMessageDocument();
			Document receivedDocument = checkReturnStatus(sendDocument(dataDocument));
			// Lower level values mean more detail, so at FINE or finer the reply is printed to
			// standard output.
			if (Application.LOGGING_LEVEL.intValue() <= Level.FINE.intValue()) {
				XMLOutputter outputter = new XMLOutputter(Format
						.getPrettyFormat());
				outputter.output(receivedDocument, System.out);
			}
			List<Element> elementList = receivedDocument.getRootElement()
					.getChildren();
			for (Element element : elementList) {
				instanceVector
						.add((Type) xmlAnnotationProcessor.marshallElement(
								(Type) object.getClass().newInstance(),
								element));
			}
			return instanceVector;
		}

		/**
		 * Sends an OPEN_DATA_CHANNEL request and returns at once without reading a reply. The
		 * server is expected to connect back with this ID. The ID is the current time in
		 * milliseconds followed by a random long; for example, 1000 and -42 give 1000-42.
		 */
		private String openDataChannel() throws IOException {

			String dataChannelID = System.currentTimeMillis()+""+secureRandom.nextLong();
			Document controlDocument = ICSMessage
					.createOpenDataChannelMessage(dataChannelID);
			Application.logger.log(Level.INFO,
					"ClientThread[" + serverID + "]:Requesting Data Channel:["+dataChannelID+"]");

			controlOutputStream.write(2);
			outputter.output(controlDocument, controlOutputStream);
			controlOutputStream.write(3);
			return dataChannelID;
		}

		public void delete(AnnotationModel model) throws Exception {
			Document dataDocument = new ICSMessage(model,
					ICSMessage.MessageType.DELETE).getMessageDocument();
			checkReturnStatus(sendDocument(dataDocument));
		}

		public void update(AnnotationModel model) throws Exception {
			Document dataDocument = new ICSMessage(model,
					ICSMessage.MessageType.UPDATE).getMessageDocument();
			checkReturnStatus(sendDocument(dataDocument));
		}

		// a reply with the EXCEPTION status tells that the server could not process the message
		private Document checkReturnStatus(Document document) throws Exception {
			// Compares the root's returnStatus attribute with the name of Status.EXCEPTION. If the
			// attribute is missing, equals returns false and the document is passed through.
			if (AnnotationController.Status.EXCEPTION.toString().equals(document.getRootElement().getAttributeValue(ICSMessage.STATUS_ATTRIBUTE_NAME))) {
				throw new Exception(serviceNameEnumeration + ":ICS server could not process the "
						+ document.getRootElement().getAttributeValue("type") + " message");
			}
			return document;
		}

		/**
		 * Sends a COMMAND and reads the status from the reply's returnStatus attribute. valueOf
		 * throws if that attribute is missing or holds an unknown name. For a non-exception
		 * status, the first child of the root is marshalled back into model, so the caller's model
		 * is updated in place.
		 */
		public AnnotationController.Status execute(AnnotationController annotaionController,
				AnnotationModel model) throws Exception {
			Document dataDocument = new ICSMessage(annotaionController, model,
					ICSMessage.MessageType.COMMAND).getMessageDocument();
			Document receivedDocument = sendDocument(dataDocument);
			if (Application.LOGGING_LEVEL.intValue() <= Level.FINE.intValue()) {
				XMLOutputter outputter = new XMLOutputter(Format
						.getPrettyFormat());
				System.out.println(serviceNameEnumeration + ":ICSClient.execute() got the following");
				outputter.output(receivedDocument, System.out);
			}
			AnnotationController.Status status = AnnotationController.Status
					.valueOf(receivedDocument.getRootElement()
							.getAttributeValue(ICSMessage.STATUS_ATTRIBUTE_NAME));
			if (status != AnnotationController.Status.EXCEPTION) {
				XmlAnnotationProcessor xmlAnnotationProcessor = new XmlAnnotationProcessor();
				Element element = (Element) receivedDocument.getRootElement()
						.getChildren().get(0);
				xmlAnnotationProcessor.marshallElement(model, element);
				Application.logger.log(Level.FINE,
						serviceNameEnumeration + ":ICSClient.execute() marshalled to:" + model);
			} else if (status == AnnotationController.Status.EXCEPTION) {
				Element exceptionElement = (Element) (receivedDocument
						.getRootElement().getChildren().get(0));
				Exception exception = null;
				// Loads the class named by the Class attribute through ICSClient's loader without
				// initializing it. asSubclass throws ClassCastException if the class is not an
				// Exception.
				Class<? extends Exception> exceptionClass = Class.forName(
						exceptionElement.getAttributeValue("Class"), false,
						ICSClient.class.getClassLoader()).asSubclass(Exception.class);
				try {
					// Prefers a constructor that takes a String, passing the server's message; the
					// no-argument constructor is used only when that one is absent.
					exception = exceptionClass.getConstructor(String.class).newInstance(exceptionElement.getAttributeValue("message"));
				}catch (NoSuchMethodException e) {
					exception = exceptionClass.newInstance();
				}

				// Each child of the exception element becomes one stack frame, in order. A
				// LineNumber value that is not an integer raises NumberFormatException instead of
				// the server's exception.
				List<Element> stackTraceList = exceptionElement.getChildren();
				StackTraceElement[] stackTraceElements = new StackTraceElement[stackTraceList
						.size()];
				for (int currentStackTraceElement = 0; currentStackTraceElement < stackTraceList
						.size(); currentStackTraceElement++) {
					Element stackTraceListElement = stackTraceList
							.get(currentStackTraceElement);
					String declaringClass = stackTraceListElement
							.getAttributeValue("ClassName");
					String methodName = stackTraceListElement
							.getAttributeValue("MethodName");
					String fileName = stackTraceListElement
							.getAttributeValue("FileName"); //$NON-NLS-1$
					int lineNumber = Integer
							.parseInt(stackTraceListElement
									.getAttributeValue("LineNumber"));
					StackTraceElement stackTraceElement = new StackTraceElement(
							declaringClass, methodName, fileName, lineNumber);
					stackTraceElements[currentStackTraceElement] = stackTraceElement;
				}
				// Replaces the local stack trace, so the rethrown exception shows the frames the
				// server reported.
				exception.setStackTrace(stackTraceElements);
				throw exception;
			}
			return status;
		}


		/**
		 * Reads data from input stream, ignoring control characters
		 *
		 * @param controlInputStream currently active input stream
		 * @param outputStream
		 * @return data from inputstream
		 * @throws IOException
		 */
		private ByteArrayOutputStream getDataFromInputStream(
				InputStream controlInputStream, OutputStream outputStream)
				throws IOException {
			// Reads one byte at a time until the end marker 3, dropping start markers 2 and ping
			// bytes 5. For example, 5, 2, '<', 'a', '/', '>', 3 yields the text <a/>. The payload
			// must therefore never contain the byte values 2, 3 or 5. End of stream (-1) raises an
			// IOException.
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			while (true) {
				int value = controlInputStream.read();
				if (value == 2) {
				} else if (value == 3) {
					break;
				} else if (value == 5) {
					// This just handles the ping from isServiceServerAvailable
				} else if (value == -1) {
					Application
							.logger
							.log(
									Level.INFO,
									serviceNameEnumeration + ":ICS Client "
											+ serverID
											+ " lost connection ");
					throw new IOException(serviceNameEnumeration + ":ICS Client "
							+ serverID + " lost connection");
				} else
					buffer.write(value);
			}
			return buffer;
		}

		/**
		 * Requests a data channel on this control channel, then checks every 200 ms and returns
		 * only once the accept thread has stored a connection under that ID. Removing the entry
		 * hands it to exactly one caller.
		 */
		public ICSClientServerSocket getNewDataClient() throws Exception {
			String dataChannelID = openDataChannel();
			do {
				// This resolves to the static Thread.sleep, so it pauses the calling thread and
				// not the accept thread.
				sleep(200);
			} while (!iCSClientServerDataSocketHashtable.containsKey(dataChannelID));
			return iCSClientServerDataSocketHashtable.remove(dataChannelID);
		}
	}

	/**
	 * Closing the server socket makes the blocked accept throw, and run then stops on the isClosed
	 * check.
	 */
	public void close() throws IOException {
		serverSocket.close();
		interrupt();
	}

	/**
	 * Overrides Thread.interrupt so that it only sets the local flag. The thread's own interrupt
	 * status is left untouched, so only close() can end a blocked accept.
	 */
	public void interrupt() {
		interupted = true;
	}

	@SuppressWarnings("unchecked")
	public <Type> Vector getResultVector(Type model) throws Exception {
		return getICSServerSocketForModel((AnnotationModel)model).getResultVector(model);
	}

	public void delete(AnnotationModel model) throws Exception {
		getICSServerSocketForModel(model).delete(model);
	}

	public void update(AnnotationModel model) throws Exception {
		getICSServerSocketForModel(model).update(model);
	}

	public AnnotationController.Status execute(AnnotationController annotaionController,
			AnnotationModel model) throws Exception {
		// The connection is chosen by the controller's server ID, not the model's.
		ICSClientServerSocket clientServerSocket = iCSClientServerSocketHashtable.get(annotaionController.getServiceServerID());
		if (clientServerSocket == null ) {
			throw new Exception("No Matching " + serviceNameEnumeration + " Service found for ServerID: '" + annotaionController.getServiceServerID()+"'");
		}
		return clientServerSocket.execute(annotaionController, model);
	}

	private ICSClientServerSocket getICSServerSocketForModel(AnnotationModel model) throws Exception {
		// Throws when no control channel is stored for the model's server ID, for example before
		// that server has connected or after isServiceServerAvailable removed it.
		ICSClientServerSocket clientServerSocket =  iCSClientServerSocketHashtable.get(model.getServiceServerID());
		if (clientServerSocket == null ) {
			throw new Exception("No Matching " + serviceNameEnumeration +":" + model.getServiceName()+ " Service found for ServerID: " + model.getServiceServerID());
		}
		return clientServerSocket;
	}

	public boolean isInterrupted() {
		return interupted;
	}

	public boolean isServiceServerAvailable(String serviceServerID) {
		boolean result;
		// Locks the table itself, which is the same lock Hashtable's own methods take, so the
		// lookup and the removal cannot interleave with other table calls.
		synchronized(iCSClientServerSocketHashtable) {
			boolean available = true;
			ICSClientServerSocket clientServerSocket = iCSClientServerSocketHashtable.get(serviceServerID);
			if (clientServerSocket == null ) {
				available = false;
			} else {
				try {
					if ( clientServerSocket.icsServerSocket.isClosed() ) {
						available = false;
					} else if ( !clientServerSocket.icsServerSocket.isConnected() ) {
						available = false;
					} else if ( clientServerSocket.icsServerSocket.isInputShutdown() ) {
						available = false;
					} else if ( clientServerSocket.icsServerSocket.isOutputShutdown() ) {
						available = false;
					}
					// Ping twice so that a broken connection raises an IOException
					clientServerSocket.controlOutputStream.write(5);
					clientServerSocket.controlOutputStream.flush();
					clientServerSocket.controlOutputStream.write(5);
					clientServerSocket.controlOutputStream.flush();
				} catch (IOException ioException) {
					available = false;
				}
			}
			if ( !available) {
				// A dead entry is dropped, so requests for this ID fail until the server connects
				// again.
				iCSClientServerSocketHashtable.remove(serviceServerID);
			}
			result =  available;
		}
		return result;
	}

	public ICSClientServerSocket getDataClient(String serviceServerID) throws Exception {
		// Only a control channel can open a data channel, so the lookup goes to the control table.
		ICSClientServerSocket clientServerSocket = iCSClientServerSocketHashtable
				.get(serviceServerID);
		if (clientServerSocket == null ) {
			throw new Exception("No Matching " + serviceNameEnumeration + " Service found for ServerID: '" + serviceServerID + "'");
		}
		return clientServerSocket.getNewDataClient();
	}

}
