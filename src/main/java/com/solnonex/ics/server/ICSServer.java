/*
 * Keeps an outbound TLS connection from this process to each configured client address and serves
 * framed XML requests from each connection on its own thread. Each SocketThread connects, sends
 * its server ID between START_OF_TEXT and END_OF_TEXT, and then collects incoming bytes into
 * messages framed the same way. Each complete message is parsed and passed to processDocument,
 * which builds model and controller objects from class names in the message and writes the reply
 * back into the same document. A control channel can ask for a data channel, which is a separate
 * thread to the same address that answers one message and then closes. The outer class owns the
 * control threads: construct it, call start() once, call restartUninterruptedDeadControlChannels()
 * as needed to revive finished threads, and call close() to stop them.
 */
package com.solnonex.ics.server;

import com.solnonex.annotations.AnnotationModel;
import com.solnonex.annotations.controller.AnnotationController;
import com.solnonex.annotations.controller.AnnotationController.Status;
import com.solnonex.annotations.xml.XmlAnnotationProcessor;
import com.solnonex.configuration.Application;
import com.solnonex.ics.client.ICSMessage;
import com.solnonex.ics.client.ICSMessage.MessageType;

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

/**
 * This class is included in the system that is to be controlled.
 * While working the system is available for control or query.
 * <br>
 * Control and query happen through XML messages that name a Model Class, a Controller Class, and a set of values for the Model Class.
 * <br>
 * The server connects a control channel to each client. A client can request a data channel over the control channel;
 * the data channel answers a single request and is then closed.
 * <br>
 * <br>
 * The project configuration file contains the following values:<p>
 * <table border>
 * <tr><td>Value</td><td>Description</td></tr>
 * <tr><td>ICSServer:connectionAttemptDelay</td><td>Number of milliseconds to wait before reattempting to set up a conection with the remote host, default is 2 seconds</td></tr>
 * <tr><td>ICSServer:socketTimeout</td><td>Number of milliseconds to use as socket Timeout, default is 15 seconds</td></tr>
 * </table>
 *
 */
public class ICSServer {
    /**
     * Property name for the ICS Client list. Value is <b>ics_client_list</b>.
     */
    public static final String ICS_CLIENT_LIST_PROPERTYNAME = "ics_client_list";
    /**
     * Seperator used to break ICS Client list into individual url's. Value is <b>","</b>.
     */
    public static final String ICS_CLIENT_LIST_SEPERATOR = ",";
    /**
     * Seperator used to break the IP address from the port in an ICS Client Url. Value is <b>":"</b>.
     */
    public static final String ICS_CLIENT_URL_SEPERATOR = ":";

    /**
     * Applied to every socket created in run(), so only this one suite is enabled for the TLS
     * handshake.
     */
    public static final String[] enabledCipherSuites = new String[]{"TLS_DH_anon_WITH_AES_128_GCM_SHA256"};

    /**
     * Start of Text Byte value. Value is 2.
     */
    public static final int START_OF_TEXT = 2;
    /**
     * End of Text Byte value. Value is 3.
     */
    public static final int END_OF_TEXT = 3;
    /**
     * Enquiry Byte value. Value 5.
     */
    public static final int ENQUIRY = 5;
    /**
     * Acknowledge Byte value. Value is 6.
     */
    public static final int ACKNOWLEDGE = 6;
    /**
     * Text String used to identify a data channel. Value is <b>DATACHANNEL</b>.
     */
    public static final String DATACHANNEL_INDICATOR = "DATACHANNEL";
    /**
     * Default of 2000 ms between connect attempts; the constructor may replace it with the
     * configured value.
     */
    private long connectionAttemptDelay = 2000;
    /**
     * Default of 15000 ms; read() throws SocketTimeoutException after this much silence, which
     * drives the keep-alive and the dead-connection count in run().
     */
    private int socketTimeout = 15000;
    /**
     * Holds only control-channel threads; data-channel threads are started in openDataChannel and
     * never added here.
     */
    private Vector<SocketThread> socketThreadVector = new Vector<SocketThread>();

    public ICSServer(String serverID, InetSocketAddress... icsClients) throws InstantiationException, IllegalAccessException {
        try {
            // Defaults are passed in as strings, so with no configuration entry "2000" parses back
            // to 2000; if the first parse succeeds and the second fails, the first value is kept.
            connectionAttemptDelay = Long.parseLong(Application.getConfiguration().getValue("ICSServer:connectionAttemptDelay", connectionAttemptDelay + ""));
            socketTimeout = Integer.parseInt(Application.getConfiguration().getValue("ICSServer:socketTimeout", socketTimeout + ""));
        } catch (Exception exception) {
            Application.logger.log(Level.WARNING, "Couldn't load ICSServer configuration values", exception);
        }
        // One control thread per address; threads are only created here and do not connect until
        // start() runs them.
        for (InetSocketAddress icsClientInetSocketAddress : icsClients) {
            try {
                socketThreadVector.add(new SocketThread(serverID, icsClientInetSocketAddress));
            } catch (IOException e) {
                e.printStackTrace();
                Application.logger.log(Level.SEVERE, "Couldn't create socket", e);
            }
        }
    }

    /**
     * Revives control threads whose run() has returned without close() or interupt() having been
     * called; data channels and deliberately stopped threads are skipped.
     */
    public void restartUninterruptedDeadControlChannels() {
        for (SocketThread socketThread : socketThreadVector) {
            if (!socketThread.isDataSocket())
                if (!socketThread.isInterupted())
                    if (!socketThread.isAlive()) {
                        Application.logger.log(Level.WARNING, "restarting ICSServer:" + socketThread.serverID);
                        try {
                            // A finished Thread cannot be started again, so a new SocketThread
                            // with the same ID and address is built instead.
                            SocketThread restartedThread = new SocketThread(socketThread.serverID, socketThread.address);
                            // Replacing the entry in place keeps later close() and restart calls
                            // reaching the new thread rather than the dead one.
                            socketThreadVector.set(socketThreadVector.indexOf(socketThread), restartedThread);
                            restartedThread.start();
                        } catch (Exception e) {
                            Application.logger.log(Level.SEVERE, "Couldn't restart ICSServer:" + socketThread.serverID, e);
                        }
                    }
        }
    }

    /**
     * Start running the ICS Server threads.
     */
    public void start() {
        // Each thread may be started only once; calling start() a second time makes Thread.start
        // throw IllegalThreadStateException.
        for (SocketThread socketThread : socketThreadVector) {
            socketThread.start();
        }
    }

    /**
     * Close all socket threads.
     *
     * @throws IOException
     */
    public void close() throws IOException {
        // Closing each socket unblocks any read in progress, so each thread's run() ends promptly
        // instead of waiting for the next timeout.
        for (SocketThread socketThread : socketThreadVector) {
            socketThread.close();
        }
    }

    /**
     * This class is a Thread that controls a specific socket connection.
     */
    private class SocketThread extends Thread {
        private Socket socket = null;
        private SocketAddress address = null;
        /**
         * Written by close() or interupt() from other threads and read by run(), so volatile makes
         * the change visible to the running thread.
         */
        private volatile boolean interupted = false;
        private InputStream icsControlInputStream;
        private OutputStream icsControlOutputStream;
        /**
         * Each thread owns its own parser and outputter, so no parsing state is shared between
         * connections.
         */
        private SAXBuilder builder = new SAXBuilder();
        private XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
        /**
         * The default SSL factory produces SSLSocket instances, which the cast in run() relies on.
         */
        private SocketFactory socketFactory = SSLSocketFactory.getDefault();
        private String serverID = null;
        /**
         * Stays false for control threads built with the two-argument constructor; true changes
         * run() to answer one message and stop.
         */
        private boolean isDataSocket;

        {
            // Messages come from the network, so external entities are not resolved
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        }

        /**
         * Only records the ID and address; the connection itself is made later in run().
         */
        public SocketThread(String serverID, SocketAddress address) throws InstantiationException, IllegalAccessException, IOException {
            setName(serverID);
            Application.logger.log(Level.INFO, "ICS Client :" + address);
            this.address = address;
            this.serverID = serverID;
        }

        /**
         * Used by openDataChannel, where serverID is DATACHANNEL_INDICATOR followed by the channel
         * ID, for example "DATACHANNEL7" for ID "7".
         */
        public SocketThread(String serverID, SocketAddress address, boolean isDataSocket) throws InstantiationException, IllegalAccessException, IOException {
            setName(serverID);
            Application.logger.log(Level.INFO, "ICS Client :" + address);
            this.address = address;
            this.serverID = serverID;
            this.isDataSocket = isDataSocket;
        }

        public void close() throws IOException {
            // The flag is set before the socket is closed so that the IOException this triggers in
            // run() is treated as a shutdown and is neither logged nor retried.
            interupted = true;
            if (socket != null) socket.close();
            if (!isDataSocket)
                Application.logger.log(Level.INFO, "ICS Server shutdown to " + address);
            else
                Application.logger.log(Level.INFO, "ICS Server shutdown data channel " + serverID + " to " + address);
        }

        /**
         * Connects to the client, sends the server ID and processes
         * the received messages until the thread is interupted.
         * A lost connection is set up again.
         */
        @Override
        public void run() {
            // A continue to this label drops the current socket and reconnects from the start,
            // unless the thread has been stopped.
            making_connection:
            while (!interupted) {
                Application.logger.log(Level.INFO, "ICS Server Starting Thread for " + address);
                // Counts connect attempts only for the success and failure log messages.
                int currentConnectionAttempt = 1;
                try {
                    while (true) {
                        try {
                            // On a reconnect the previous socket is closed before a new one
                            // replaces it.
                            if (socket != null) socket.close();
                            socket = socketFactory.createSocket();
                            ((SSLSocket) socket).setEnabledCipherSuites(enabledCipherSuites);
                            socket.setKeepAlive(true);
                            socket.setSoTimeout(socketTimeout);
                            socket.connect(address);
                            Application.logger.log(Level.INFO, "ICS Server successfully connected to " + address + " " + currentConnectionAttempt + " attempts made.");
                            currentConnectionAttempt = 1;
                            break;
                        } catch (IOException exception) {
                            // A failed connect after close() ends run() at once instead of
                            // retrying.
                            if (interupted) return;
                            // Only the first failure of a run is logged so that retries every
                            // connectionAttemptDelay ms do not flood the log.
                            if (currentConnectionAttempt == 1) Application.logger.log(Level.WARNING, "failed to connect " + address + " retrying");
                            currentConnectionAttempt++;
                            try {
                                // An interrupt during the sleep is printed and the retry
                                // continues; only the interupted flag stops the loop.
                                Thread.sleep(connectionAttemptDelay);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    icsControlInputStream = socket.getInputStream();
                    icsControlOutputStream = socket.getOutputStream();
                    // One buffer per connection: START_OF_TEXT clears it, and bytes that arrive
                    // before any START_OF_TEXT are kept in it as well.
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

                    Application.logger.log(Level.INFO, "ICS Server ready for commands from " + address);
                    // The handshake sends the server ID framed as byte 2, the ID bytes in the
                    // platform charset, then byte 3, so the client can tell which server or data
                    // channel has connected.
                    icsControlOutputStream.write(START_OF_TEXT);
                    icsControlOutputStream.write(serverID.getBytes());
                    icsControlOutputStream.write(END_OF_TEXT);
                    icsControlOutputStream.flush();
                    // Counts consecutive read timeouts; any received byte, including an ENQUIRY
                    // from the client, resets it.
                    int timeoutCount = 0;
                    control_loop:
                    while (!interupted) {
                        int value = 0;
                        try {
                            value = icsControlInputStream.read();
                        } catch (SocketTimeoutException socketTimeoutException) {
                            Application.logger.log(Level.FINER, "ICS Server verifing connection " + address);
                            timeoutCount++;
                            // With the defaults the connection is dropped after 30 × 15000 ms =
                            // 450000 ms, or 7.5 minutes, without a single byte received.
                            if (timeoutCount >= 30) {
                                Application.logger.log(Level.WARNING, "ICS Server lost connection due to timeout count: " + timeoutCount + "");
                                try {
                                    socket.close();
                                } catch (Exception exception) {
                                    Application.logger.log(Level.WARNING, "Error closing socket when dealing with excesive socket timeout count:" + timeoutCount, exception);
                                }
                                // A data channel is not reconnected; setting the flag makes both
                                // loops end once the break leaves the control loop.
                                if (isDataSocket) interupted = true;
                                break;
                            }
                            if (!socket.isInputShutdown()) {//TODO  is there a combination of socket.isConnected() && !socket.isClosed() && !socket.isInputShutdown() && !socket.isOutputShutdown() that will indicate an open socket?
                                Application.logger.log(Level.FINER, "ICS Server connection verified " + address);
                                // Control channels send ENQUIRY as a keep-alive probe on each
                                // timeout; data channels only wait.
                                if (!isDataSocket) {
                                    icsControlOutputStream.write(ENQUIRY);
                                    icsControlOutputStream.flush();
                                }
                            } else {
                                Application.logger.log(Level.WARNING, "Socket input is shutdown");
                                socket.close();
                                // Restarts the outer loop, which closes this socket again and
                                // connects anew.
                                continue making_connection;
                            }
                            continue;
                        }
                        timeoutCount = 0;
                        // The framing bytes 2, 3 and 5 are consumed here, so they can never be
                        // part of a message body.
                        if (value == START_OF_TEXT) {
                            byteArrayOutputStream.reset();
                        } else if (value == ENQUIRY) {
                        } else if (value == END_OF_TEXT) {
                            // A body that is not well-formed XML throws JDOMException, which is
                            // handled at the bottom of run(), after which the outer loop
                            // reconnects and the current connection is lost.
                            Document inputDocument = builder.build(new ByteArrayInputStream(byteArrayOutputStream.toByteArray()));
                            Document returnDocument = processDocument(inputDocument);
                            // Only an OPEN_DATA_CHANNEL request yields null, in which case nothing
                            // is written and the flush has no data to send.
                            if (returnDocument != null) {
                                ByteArrayOutputStream outputBufferStream = new ByteArrayOutputStream();
                                // The reply is echoed to standard output only when the application
                                // logging level is FINE or more detailed.
                                if (Application.LOGGING_LEVEL.intValue() <= Level.FINE.intValue()) {
                                    System.out.println("Return Document:");
                                    outputter.output(returnDocument, System.out);
                                }
                                outputter.output(returnDocument, outputBufferStream);
                                icsControlOutputStream.write(START_OF_TEXT);
                                icsControlOutputStream.write(outputBufferStream.toByteArray());
                                icsControlOutputStream.write(END_OF_TEXT);
                            }
                            icsControlOutputStream.flush();
                            // A data channel serves exactly one message, then closes its socket
                            // and ends the thread.
                            if (isDataSocket) {
                                close();
                                break control_loop;
                            }
                        } else if (value == -1) {
                            // End of stream on a data channel ends the thread; on a control
                            // channel it triggers a reconnect.
                            if (isDataSocket) {
                                close();
                                break control_loop;
                            }
                            Application.logger.log(Level.INFO, "ICS Server lost connection " + address);
                            continue making_connection;//allow loop to restart the socket that we just lost
                        } else {
                            // Any other byte belongs to the message body being collected.
                            byteArrayOutputStream.write(value);
                        }
                    }
                    if (socket.isClosed()) {
                    }
                } catch (IOException e) {
                    // An IOException after close() is the expected result of closing the socket
                    // and is not reported; in every case the outer loop then reconnects unless the
                    // thread is stopped.
                    if (!interupted) {
                        Application.logger.log(Level.SEVERE, e.getMessage() + " to " + address, e);
                        e.printStackTrace();
                    }
                } catch (InterruptedException e) {
                    // Raised from processDocument; it is logged and the outer loop reconnects.
                    Application.logger.log(Level.SEVERE, "InterruptedException " + address, e);
                    e.printStackTrace();
                } catch (JDOMException e) {
                    Application.logger.log(Level.SEVERE, "Parse Exception on document " + address, e);
                    e.printStackTrace();
                }
            }
        }

        /**
         * Returns the request document rewritten as the reply, or null for OPEN_DATA_CHANNEL; any
         * exception thrown while reading the request or calling the model or controller is turned
         * into an EXCEPTION reply by the catch below.
         */
        private Document processDocument(Document document) throws IOException, JDOMException, InterruptedException {
            if (Application.LOGGING_LEVEL.intValue() <= Level.FINE.intValue()) {
                XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
                outputter.output(document, System.out);
            }
            Application.logger.log(Level.INFO, "SocketThread[" + serverID + "].processDocument() processing");
            AnnotationController controller = null;
            try {
                // An unknown type name makes valueOf throw IllegalArgumentException and a missing
                // attribute makes it throw NullPointerException; both end in the EXCEPTION reply.
                ICSMessage.MessageType type = ICSMessage.MessageType.valueOf(document.getRootElement().getAttributeValue("type"));
                if (type == MessageType.OPEN_DATA_CHANNEL) {
                    String dataChannelID = document.getRootElement().getAttributeValue("dataChannelID");
                    // Opens the data channel and sends nothing back on this channel; the client is
                    // expected to receive the answer on the new connection.
                    openDataChannel(dataChannelID);
                    return null;//no return message
                }
                if (!isDataSocket)
                    Application.logger.log(Level.WARNING, "ICS DATA PROCESSING ON CONTROL CHANNEL");
                // The class is loaded without running its static initialisers, must be an
                // AnnotationModel subclass or asSubclass throws ClassCastException, and needs an
                // accessible no-argument constructor for newInstance.
                AnnotationModel instanceModel = (AnnotationModel) Class.forName(document.getRootElement().getAttributeValue("modelClass"), false, ICSServer.class.getClassLoader()).asSubclass(AnnotationModel.class).newInstance();
                // The model values are taken from the first child element; a request with no
                // children fails here with IndexOutOfBoundsException.
                Element modelElement = (Element) document.getRootElement().getChildren().get(0);
                //Detach original model element
                document.getRootElement().removeContent();
                XmlAnnotationProcessor xmlAnnotationProcessor = new XmlAnnotationProcessor();
                instanceModel = (AnnotationModel) xmlAnnotationProcessor.marshallElement(instanceModel, modelElement);
                // A missing attribute parses as false, so both flags default to false.
                instanceModel.setModified(Boolean.parseBoolean(document.getRootElement().getAttributeValue("modified")));
                instanceModel.setNew(Boolean.parseBoolean(document.getRootElement().getAttributeValue("new")));
                Application.logger.log(Level.FINE, "Marshalled AnnotationModel: " + instanceModel);

                if (type == MessageType.COMMAND) {
                    controller = (AnnotationController) Class.forName(document.getRootElement().getAttributeValue("controllerClass"), false, ICSServer.class.getClassLoader()).asSubclass(AnnotationController.class).newInstance();
                    //Process Command normally
                    AnnotationController.Status status = null;
                    Exception exception = null;
                    try {
                        // An exception thrown by edit is reported as Status.EXCEPTION rather than
                        // going to the outer catch, so the reply can carry a full stack trace.
                        status = controller.edit(instanceModel);
                    } catch (Exception e) {
                        status = Status.EXCEPTION;
                        exception = e;
                    }
                    document.getRootElement().setAttribute("returnStatus", status.toString());
                    // UPDATED and ERROR send back the model as the controller left it; any other
                    // status sends only the returnStatus attribute with an empty root.
                    if (status == Status.UPDATED || status == Status.ERROR) {
                        document.getRootElement().removeContent();//detach all models
                        document.getRootElement().addContent(xmlAnnotationProcessor.export(instanceModel).detachRootElement());//export new ModelValues
                    } else if (status == Status.EXCEPTION) {
                        document.getRootElement().removeContent();//detach all models
                        Element exceptionElement = new Element("Exception");
                        // The message attribute is left out when the exception has no message,
                        // because an attribute value cannot be null.
                        String exceptionMessage = exception.getMessage();
                        if (exceptionMessage != null) {
                            exceptionElement.setAttribute("message", exceptionMessage);
                        }
                        exceptionElement.setAttribute("Class", exception.getClass().getCanonicalName());
                        StackTraceElement[] stackTraceElements = exception.getStackTrace();
                        // Every frame becomes a StackTrace child, so the client can rebuild the
                        // trace; FileName is omitted for frames with no file name.
                        for (StackTraceElement stackTraceElement : stackTraceElements) {
                            Element stackTraceJDomElement = new Element("StackTrace");
                            stackTraceJDomElement.setAttribute("ClassName", stackTraceElement.getClassName());
                            stackTraceJDomElement.setAttribute("MethodName", stackTraceElement.getMethodName());
                            if (stackTraceElement.getFileName() != null)
                                stackTraceJDomElement.setAttribute("FileName", stackTraceElement.getFileName());
                            stackTraceJDomElement.setAttribute("LineNumber", stackTraceElement.getLineNumber() + "");
                            stackTraceJDomElement.setAttribute("text", stackTraceElement.toString());
                            exceptionElement.addContent(stackTraceJDomElement);
                        }
                        document.getRootElement().addContent(exceptionElement);
                    }
                } else if (type == MessageType.QUERY) {
                    //Export result models
                    Vector<AnnotationModel> resultVector = instanceModel.getResultVector();
                    // The root was emptied above, so the reply holds only the exported result
                    // models.
                    for (AnnotationModel model : resultVector) {
                        document.getRootElement().addContent(xmlAnnotationProcessor.export(model).detachRootElement());//export new ModelValues
                    }
                } else if (type == MessageType.DELETE) {
                    // DELETE and UPDATE set no returnStatus; the reply is the request root with
                    // its children removed.
                    instanceModel.delete();
                } else if (type == MessageType.UPDATE) {
                    instanceModel.update();
                }

            } catch (Exception e) {
                e.printStackTrace();
                // not handled: reply with the exception status instead of the request; the client throws it
                document.getRootElement().removeContent();
                document.getRootElement().setAttribute("returnStatus", Status.EXCEPTION.toString());
                // Only COMMAND replies get an Exception element, and here it has no stack trace; a
                // missing type attribute compares as not equal.
                if (MessageType.COMMAND.toString().equals(document.getRootElement().getAttributeValue("type"))) {
                    Element exceptionElement = new Element("Exception");
                    if (e.getMessage() != null) {
                        exceptionElement.setAttribute("message", e.getMessage());
                    }
                    exceptionElement.setAttribute("Class", e.getClass().getCanonicalName());
                    document.getRootElement().addContent(exceptionElement);
                }
            }

            Application.logger.log(Level.INFO, "SocketThread[" + serverID + "].processDocument() replying");
            return document;
        }

        private void openDataChannel(String dataChannelID) throws IOException, InstantiationException, IllegalAccessException {
            Application.logger.log(Level.INFO, "SocketThread[" + serverID + "].openingDataChannel[" + dataChannelID + "]");
            // The new thread connects to the same address as this control channel and identifies
            // itself with the data channel ID in its handshake.
            SocketThread socketThread = new SocketThread(DATACHANNEL_INDICATOR + dataChannelID, address, true);
            // Not added to socketThreadVector, so ICSServer.close() and the restart method never
            // reach it; it ends itself after one reply, end of stream or 30 timeouts.
            socketThread.start();
        }

        /**
         * Returns that the Thread has been interuped.
         *
         * @return boolean interupted indicator
         */
        public boolean isInterupted() {
            // Reports only the flag; the thread may still be running until its loops next check
            // it.
            return interupted;
        }

        /**
         * Interups the Thread.
         * The socket thread stops running once it checks the interupted indicator.
         */
        public void interupt() {
            // Only sets the flag without closing the socket, so a blocked read ends at the next
            // timeout, within socketTimeout ms, and the loops then exit.
            interupted = true;
        }

        /**
         * Fixed at construction; restartUninterruptedDeadControlChannels uses it to skip data
         * channels.
         */
        public boolean isDataSocket() {
            return isDataSocket;
        }

    }

}
