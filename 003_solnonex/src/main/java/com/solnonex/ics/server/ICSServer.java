/*
 * Connects out over SSL to each given address and serves framed XML requests arriving on that
 * connection, building annotation models and controllers from class names in the request and
 * sending back an XML reply. ICSServer keeps one SocketThread per address; start launches them and
 * close stops them. Each thread reconnects with a fixed delay until it succeeds, sends its ID as a
 * frame, then buffers bytes between START_OF_TEXT and END_OF_TEXT and answers each complete frame.
 * An OPEN_DATA_CHANNEL request starts a further thread to the same address, which answers one
 * request and closes itself.
 */
package com.solnonex.ics.server;

import com.solnonex.annotations.AnnotationModel;
import com.solnonex.annotations.controller.AnnotationController;
import com.solnonex.annotations.xml.XmlAnnotationProcessor;
import com.solnonex.configuration.Application;
import com.solnonex.ics.client.ICSMessage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;
import java.util.Vector;
import java.util.logging.Level;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class ICSServer
{
	public static final String ICS_CLIENT_LIST_PROPERTYNAME = "ics_client_list";
	public static final String ICS_CLIENT_LIST_SEPERATOR = ",";
	public static final String ICS_CLIENT_URL_SEPERATOR = ":";

	/*
	 * Change SSL_DH_anon_WITH_RC4_128_MD5 to the string representation of your anonymous cipher
	 */
	public static final String[] enabledCipherSuites = { "SSL_DH_anon_WITH_RC4_128_MD5" };

	/**
	 * Milliseconds to sleep after each failed connection attempt before retrying.
	 */
	public static final long connectionAttemptDelay = 1000;

	/**
	 * Frame delimiters used in both directions: a message is the bytes between START_OF_TEXT and
	 * END_OF_TEXT, and ENQUIRY bytes arriving on input are skipped.
	 */
	public static final int START_OF_TEXT = 2;
	public static final int END_OF_TEXT = 3;
	public static final int ENQUIRY = 5;
	public static final int ACKNOWLEDGE = 6;

	/**
	 * Prefix of a data channel's thread name and greeting ID; for example dataChannelID "7" gives
	 * "DATACHANNEL7".
	 */
	public static final String DATACHANNEL_INDICATOR = "DATACHANNEL";

	/**
	 * Holds only threads whose construction did not throw IOException; a failing address is logged
	 * and left out.
	 */
	private Vector<SocketThread> socketThreadVector = new Vector<SocketThread>();

	/**
	 * Only builds the threads; no connection is attempted until start is called.
	 */
	public ICSServer(String serverID, InetSocketAddress... icsClients) throws InstantiationException, IllegalAccessException
	{
		for (InetSocketAddress icsClientInetSocketAddress : icsClients)
		{
			try
			{
				socketThreadVector.add(new SocketThread(serverID, icsClientInetSocketAddress));
			} catch (IOException e)
			{
				e.printStackTrace();
				Application.logger.log(Level.SEVERE, "Couldn't create socket", e);
			}
		}
	}

	public void start()
	{
		for (SocketThread socketThread : socketThreadVector)
		{
			socketThread.start();
		}
	}

	/**
	 * Reaches only the threads in the vector; data-channel threads started by openDataChannel are
	 * not added to it.
	 */
	public void close() throws IOException
	{
		for (SocketThread socketThread : socketThreadVector)
		{
			socketThread.close();
		}
	}

	private class SocketThread extends Thread
	{
		private Socket socket = null;
		private SocketAddress address = null;
		/**
		 * Set by close or interupt and checked by every loop in run; once true the thread finishes
		 * rather than reconnecting.
		 */
		private boolean interupted = false;

		private InputStream icsControlInputStream;
		private OutputStream icsControlOutputStream;

		private SAXBuilder builder = new SAXBuilder();
		private XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());

		/**
		 * The default SSL factory is what makes the SSLSocket cast in run valid.
		 */
		private SocketFactory socketFactory = SSLSocketFactory.getDefault();

		private String serverID = null;
		/**
		 * True for a data channel: it closes after its first reply or at end of stream, instead of
		 * reconnecting.
		 */
		private boolean isDataSocket;

		/**
		 * This constructor leaves isDataSocket false, so the thread acts as a control channel.
		 */
		public SocketThread(String serverID, SocketAddress address) throws InstantiationException, IllegalAccessException, IOException
		{
			setName(serverID);

			Application.logger.log(Level.INFO, "ICS Client :" + address);
			this.address = address;
			this.serverID = serverID;
		}

		public SocketThread(String serverID, SocketAddress address, boolean isDataSocket) throws InstantiationException, IllegalAccessException, IOException
		{
			setName(serverID);

			Application.logger.log(Level.INFO, "ICS Client :" + address);
			this.address = address;
			this.serverID = serverID;
			this.isDataSocket = isDataSocket;
		}

		/**
		 * The flag is set before the socket is closed so that the IOException this causes in a
		 * blocked read is not logged as SEVERE by run's catch.
		 */
		public void close() throws IOException
		{
			interupted = true;
			if (socket != null)
			{
				socket.close();
			}
			if (!isDataSocket)
			{
				Application.logger.log(Level.INFO, "ICS Server shutdown to " + address);
			} else
			{
				Application.logger.log(Level.INFO, "ICS Server shutdown data channel " + serverID + " to " + address);
			}
		}

		public void run()
		{
			while (!interupted)
			{
				Application.logger.log(Level.INFO, "ICS Server Starting Thread for " + address);
				// Counts attempts for the success log; only the first failure of a run of retries
				// is logged.
				int currentConnectionAttempt = 1;
				while (!interupted)
				{
					try
					{
						// Closes the socket from the previous connection or failed attempt before
						// replacing it.
						if (socket != null)
						{
							socket.close();
						}
						socket = socketFactory.createSocket();
						((SSLSocket) socket).setEnabledCipherSuites(enabledCipherSuites);
						socket.setKeepAlive(true);
						// The 5 second read timeout makes read return periodically, so the
						// interupted flag is rechecked instead of blocking indefinitely.
						socket.setSoTimeout(5000);
						socket.connect(address);

						Application.logger.log(Level.INFO, "ICS Server successfully connected to " + address + " " + currentConnectionAttempt + " attempts made.");
						currentConnectionAttempt = 1;
						break;
					} catch (IOException exception)
					{
						if (currentConnectionAttempt == 1)
						{
							Application.logger.log(Level.INFO, "failed to connect " + address + " retrying");
						}

						currentConnectionAttempt++;

						try
						{
							Thread.sleep(connectionAttemptDelay);
						} catch (InterruptedException e)
						{
							e.printStackTrace();
							// A thread interrupt does not end retrying; only the interupted flag
							// does.
							continue;
						}
					}
				}

				// Reached with no connection when close ran during the retry loop.
				if (interupted)
				{
					break;
				}

				try
				{
					icsControlInputStream = socket.getInputStream();
					icsControlOutputStream = socket.getOutputStream();

					ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

					Application.logger.log(Level.INFO, "ICS Server ready for commands from " + address);
					// Greeting frame: START_OF_TEXT, the ID in the platform default charset,
					// END_OF_TEXT.
					icsControlOutputStream.write(START_OF_TEXT);
					icsControlOutputStream.write(serverID.getBytes());
					icsControlOutputStream.write(END_OF_TEXT);
					icsControlOutputStream.flush();
					while (!interupted)
					{
						int value = 0;

						try
						{
							value = icsControlInputStream.read();
						} catch (SocketTimeoutException socketTimeoutException)
						{
							// keep waiting while the input is still open
							if(!socket.isInputShutdown())
							{
								continue;
							}
						}

						if (value == START_OF_TEXT)
						{
							// A new START_OF_TEXT drops any partial bytes, so each frame starts
							// with an empty buffer.
							byteArrayOutputStream.reset();
						} else if (value == ENQUIRY)
						{
							// enquiries are ignored
						} else if (value == END_OF_TEXT)
						{
							// Turns off external entity resolution and external DTD loading before
							// each frame is parsed.
							builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
							builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
							builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
							// The buffer is not cleared here; the next START_OF_TEXT clears it.
							Document inputDocument = builder.build(new ByteArrayInputStream(byteArrayOutputStream.toByteArray()));
							Document returnDocument = processDocument(inputDocument);

							ByteArrayOutputStream outputBufferStream = new ByteArrayOutputStream();

							// Lower intValue means a finer level, so FINE or any finer setting
							// also prints the reply to standard output.
							if (Application.LOGGING_LEVEL.intValue() <= Level.FINE.intValue())
							{
								System.out.println("Return Document:");
								outputter.output(returnDocument, System.out);
							}
							outputter.output(returnDocument, outputBufferStream);

							icsControlOutputStream.write(START_OF_TEXT);
							icsControlOutputStream.write(outputBufferStream.toByteArray());
							icsControlOutputStream.write(END_OF_TEXT);
							icsControlOutputStream.flush();

							// A data channel answers once; close sets the flag, so both loops exit
							// and run returns.
							if (isDataSocket)
							{
								close();
							}
						} else if (value == -1)
						{
							// At end of stream a data channel stops, while a control channel
							// leaves the read loop and the outer loop reconnects.
							if (isDataSocket)
							{
								close();
							} else
							{
								Application.logger.log(Level.INFO, "ICS Server lost connection " + address);
								break;
							}
						} else
						{
							// Any other byte is part of the frame body and is appended to the
							// buffer.
							byteArrayOutputStream.write(value);
						}
					}
					if (socket.isClosed())
					{//intentionally blank
					}
				} catch (IOException e)
				{
					// Any of these exceptions, a parse failure included, ends this connection;
					// unless interupted is set, the outer loop reconnects.
					if (!interupted)
					{
						Application.logger.log(Level.SEVERE, e.getMessage() + " to " + address, e);
						e.printStackTrace();
					}
				} catch (InterruptedException e)
				{
					Application.logger.log(Level.SEVERE, "InterruptedException " + address, e);
					e.printStackTrace();
				} catch (JDOMException e)
				{
					Application.logger.log(Level.SEVERE, "Parse Exception on document " + address, e);
					e.printStackTrace();
				}
			}
		}

		/**
		 * Reads the root attributes type, modelClass, controllerClass, modified and new, and
		 * replies in the same document: children are replaced, while the root and its attributes
		 * are kept.
		 */
		private Document processDocument(Document document) throws IOException, JDOMException, InterruptedException
		{
			if (Application.LOGGING_LEVEL.intValue() <= Level.FINE.intValue())
			{
				XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
				outputter.output(document, System.out);
			}

			Application.logger.log(Level.INFO, "SocketThread[" + serverID + "].processDocument() processing");

			AnnotationController controller = null;

			try
			{
				// A missing or unknown type makes valueOf throw, and the outer catch turns that
				// into an EXCEPTION reply.
				ICSMessage.MessageType type = ICSMessage.MessageType.valueOf(document.getRootElement().getAttributeValue("type"));

				if (type == ICSMessage.MessageType.OPEN_DATA_CHANNEL)
				{
					// The reply is a bare DataChannel element; the new thread makes its own
					// connection.
					openDataChannel(document.getRootElement().getAttributeValue("dataChannelID"));
					return new Document(new Element("DataChannel"));
				} else
				{
					if (!isDataSocket)
					{
						Application.logger.log(Level.WARNING, "ICS DATA PROCESSING ON " + "CONTROL" + " CHANNEL");
					}
				}

				// The class is loaded without initialising it, asSubclass rejects a class that
				// does not extend AnnotationModel, and newInstance then builds it.
				AnnotationModel instanceModel = loadSubclass(document.getRootElement().getAttributeValue("modelClass"), AnnotationModel.class).newInstance();

				// The first child is the model; with no children, get throws and the outer catch
				// replies with EXCEPTION. Clearing the root afterwards leaves only the attributes
				// in the echoed reply.
				Element modelElement = (Element) document.getRootElement().getChildren().get(0);
				document.getRootElement().removeContent();

				XmlAnnotationProcessor xmlAnnotationProcessor = new XmlAnnotationProcessor();
				instanceModel = (AnnotationModel) xmlAnnotationProcessor.marshallElement(instanceModel, modelElement);
				// parseBoolean yields false for a missing attribute.
				instanceModel.setModified(Boolean.parseBoolean(document.getRootElement().getAttributeValue("modified")));
				instanceModel.setNew(Boolean.parseBoolean(document.getRootElement().getAttributeValue("new")));
				Application.logger.log(Level.FINE, "Marshalled AnnotationModel: " + instanceModel);

				if (type == ICSMessage.MessageType.COMMAND)
				{
					controller = loadSubclass(document.getRootElement().getAttributeValue("controllerClass"), AnnotationController.class).newInstance();

					AnnotationController.Status status = null;
					Exception exception = null;
					try
					{
						// An exception from edit becomes an EXCEPTION status here, so its full
						// stack trace can be sent back.
						status = controller.edit(instanceModel);
					} catch (Exception e)
					{
						status = AnnotationController.Status.EXCEPTION;
						exception = e;
					}
					document.getRootElement().setAttribute("returnStatus", status.toString());

					// Only UPDATED and ERROR send the model back; any other status replies with an
					// empty root carrying returnStatus.
					if (status == AnnotationController.Status.UPDATED || status == AnnotationController.Status.ERROR)
					{
						// send the annotation model object back to the client
						document.getRootElement().removeContent();
						document.getRootElement().addContent(xmlAnnotationProcessor.export(instanceModel).detachRootElement());
					} else if (status == AnnotationController.Status.EXCEPTION)
					{
						document.getRootElement().removeContent();
						Element exceptionElement = new Element("Exception");
						String exceptionMessage = exception.getMessage();
						if (exceptionMessage != null)
						{
							exceptionElement.setAttribute("message", exceptionMessage);
						}
						exceptionElement.setAttribute("Class", exception.getClass().getCanonicalName());
						StackTraceElement[] stackTraceElements = exception.getStackTrace();
						for (StackTraceElement stackTraceElement : stackTraceElements)
						{
							Element stackTraceJDomElement = new Element("StackTrace");
							stackTraceJDomElement.setAttribute("ClassName", stackTraceElement.getClassName());
							stackTraceJDomElement.setAttribute("MethodName", stackTraceElement.getMethodName());
							if (stackTraceElement.getFileName() != null)
							{
								stackTraceJDomElement.setAttribute("FileName", stackTraceElement.getFileName());
							}
							// Holds the value from getLineNumber, which is negative when the line
							// is unknown.
							stackTraceJDomElement.setAttribute("LineNumber", stackTraceElement.getLineNumber() + "");
							stackTraceJDomElement.setAttribute("text", stackTraceElement.toString());
							exceptionElement.addContent(stackTraceJDomElement);
						}

						document.getRootElement().addContent(exceptionElement);
					}
				} else if (type == ICSMessage.MessageType.QUERY)
				{
					// QUERY adds one exported element per result under the root; an empty vector
					// leaves the root empty.
					Vector<AnnotationModel> resultVector = instanceModel.getResultVector();

					for (AnnotationModel model : resultVector)
					{
						document.getRootElement().addContent(xmlAnnotationProcessor.export(model).detachRootElement());
					}

				} else if (type == ICSMessage.MessageType.DELETE)
				{
					instanceModel.delete();
				} else if (type == ICSMessage.MessageType.UPDATE)
				{
					instanceModel.update();
				}
			} catch (Exception e1)
			{
				// Any failure clears the content and sets returnStatus to EXCEPTION; only a
				// COMMAND request also gets an Exception element, and it has no stack trace.
				e1.printStackTrace();
				// not handled: reply with the exception status instead of the request; the client throws it
				document.getRootElement().removeContent();
				document.getRootElement().setAttribute("returnStatus", AnnotationController.Status.EXCEPTION.toString());
				if (ICSMessage.MessageType.COMMAND.toString().equals(document.getRootElement().getAttributeValue("type")))
				{
					Element exceptionElement = new Element("Exception");
					if (e1.getMessage() != null)
					{
						exceptionElement.setAttribute("message", e1.getMessage());
					}
					exceptionElement.setAttribute("Class", e1.getClass().getCanonicalName());
					document.getRootElement().addContent(exceptionElement);
				}
			}

			Application.logger.log(Level.INFO, "SocketThread[" + serverID + "].processDocument() replying");

			return document;
		}

		/**
		 * Takes the class loader that loaded ICSServer, and throws ClassCastException when the
		 * class is not a subtype of baseType.
		 */
		private <T> Class<? extends T> loadSubclass(String className, Class<T> baseType) throws ClassNotFoundException
		{
			return Class.forName(className, false, ICSServer.class.getClassLoader()).asSubclass(baseType);
		}

		private void openDataChannel(String dataChannelID) throws IOException, InstantiationException, IllegalAccessException
		{
			Application.logger.log(Level.INFO, "SocketThread[" + serverID + "].openingDataChannel[" + dataChannelID + "]");

			// The new thread uses this thread's address and runs by itself; a null dataChannelID
			// yields the name "DATACHANNELnull".
			SocketThread socketThread = new SocketThread(DATACHANNEL_INDICATOR + dataChannelID, address, true);
			socketThread.start();
		}

		public boolean isInterupted()
		{
			return interupted;
		}

		/**
		 * Only sets the flag; the socket stays open, so a thread waiting in read notices once the
		 * 5 second read timeout expires.
		 */
		public void interupt()
		{
			this.interupted = true;
		}
	}
}
