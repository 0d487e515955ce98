/*
 * Starts a desktop or headless program: it sets up logging, its configuration, a single-instance
 * local socket and a login loop, then hands control to subclass hooks. start registers this object
 * as the static application, sets the look and feel and a listener that saves window geometry,
 * parses arguments and loads configuration. It then binds a server socket on the configured last
 * port, and an IOException in that block makes it forward its arguments to whatever already
 * listens there, or bind a free port if nothing answers. configurationLoaded loops until a login
 * service and a user without errors exist, logs into the other registered services, checks the
 * license and calls userLoggedIn. Services, parameters, user, configuration and socket are static,
 * so every instance shares them; a listener thread re-runs argument parsing and login for each
 * argument string received, and restart relaunches the jar and exits once the new process answers
 * on the port.
 */
package com.solnonex.configuration;

import com.solnonex.annotations.components.PersistDisplayAttributes;
import com.solnonex.components.NonPersistantView;
import com.solnonex.components.View;
import com.solnonex.license.License;
import com.solnonex.license.LicenseController;
import com.solnonex.model.Cache;
import com.solnonex.model.Model;
import com.solnonex.service.Service;
import com.solnonex.service.Service.ServiceNameEnumeration;
import com.solnonex.service.ServiceCloseException;
import com.solnonex.service.ServiceLoginCallBack;
import com.solnonex.user.User;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;
import java.util.logging.ConsoleHandler;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.security.auth.login.LoginException;
import javax.swing.JFrame;
import javax.swing.UIManager;

/**
 * Subclasses supply the name, configuration, login service, user factory, main view and post-login
 * behaviour; this class decides the order in which those hooks run.
 */
public abstract class Application {
    /**
     * Derived in start from the application name: spaces become underscores, the result is
     * lowercased and ".log" is appended, so "My App" gives "my_app.log"; restart reuses it to
     * reopen the file handler.
     */
    public static String logFileName = null;
    public static boolean testing = false;
    /**
     * Every clear() on this map, whether from start, failed login, invalid user, reload or test
     * reset, closes each stored service before removing it.
     */
    private static Hashtable<ServiceNameEnumeration, Service> serviceHashtable = new Hashtable<ServiceNameEnumeration, Service>() {
        @Override
        public synchronized Service put(ServiceNameEnumeration key, Service value) {
            Application.logger.log(Level.FINEST, "Storing service: " + key + "-->" + value);
            // FINEST has int value 300 and ALL has Integer.MIN_VALUE, so the stack is dumped only
            // when the level is FINEST or ALL.
            if (LOGGING_LEVEL.intValue() <=  Level.FINEST.intValue()) {
                Thread.dumpStack();
            }
            return super.put(key, value);
        }

        @Override
        public synchronized void clear() {
            Set<ServiceNameEnumeration> keySet = keySet();
            for (ServiceNameEnumeration key: keySet) {
                try {
                    // A ServiceCloseException from one service is swallowed so the remaining
                    // services are still closed and super.clear still runs.
                    this.get(key).close();
                } catch (ServiceCloseException e) {
                    // failures while closing a service are ignored
                }
            }
            super.clear();
        }
    };
    /**
     * Listeners are called by firePropertyChangeEvent in the order they were added.
     */
    private static Vector<PropertyChangeListener> propertyChangeListenersVector = new Vector<>();
    /**
     * Per-service user overrides; loginToAdditionalServices uses an entry here in place of the
     * main user for that service.
     */
    private static Hashtable<ServiceNameEnumeration, User> serviceUserHashtable = new Hashtable<>();
    /**
     * Created lazily by parseCommandlineArgumentsInternal, so getParameterValue and
     * setParameterValue require start to have parsed arguments first.
     */
    private static Hashtable<String, String> parameters;
    private static User user;
    protected static Configuration configuration;
    private static ResourceBundle resourceBundle;
    private static ServerSocket serverSocket;
    /**
     * Set by start only when no application is registered yet; the static getters go through it.
     */
    private static Application application;
    private static Thread socketListenerThread;
    public static final String LOGIN_PARAMETER = "login";
    public static final String PASSWORD_PARAMETER = "password";
    public static final String CLEAN_PARAMETER = "clean";
    private static final String LOG_LEVEL_PARAMETER = "level";
    public static final String UPDATE_PATH = null;
    public static final int EVIDENCETRACKING_PORT = 2445;
    public static final int CMSI_PORT = 2446;
    public static final int JUDICI_ACCOUNTS_PORT = 2447;
    public static final int JUDICI_COURTS_PORT = 2448;
    /**
     * When false, start binds no port, so a second launch cannot forward its arguments to this
     * one.
     */
    public static boolean USE_SERVER_SOCKET = true;
    /**
     * Headless mode skips the look and feel and the window listener, and makes a failed login or
     * an invalid user end the process with -1 instead of retrying.
     */
    public static boolean HEADLESS_APPLICATION = false;
    /**
     * Applied to the logger and both handlers in start and changed at runtime by the -level
     * argument.
     */
    public static Level LOGGING_LEVEL = Level.INFO;
    public static Logger logger = Logger.getLogger(Application.class.getName());
    private LicenseController licenseController;
    private Thread socketThread;
    private static ConsoleHandler consoleHandler;
    private static FileHandler fileHandler;
    /**
     * Replaced by a fresh dialog after every completed login in configurationLoaded.
     */
    private RestartDialog restartDialog = new RestartDialog();

    /**
     * When true, configurationLoaded blocks until a License reports itself valid.
     */
    protected boolean needsLicence = true;
    /**
     * True while start runs loadConfiguration, so windows opened during loading neither restore
     * nor save geometry.
     */
    private boolean loadingInitialConfiguration = false;
    /**
     * Set true by the listener before each accept and false when its interrupt closes the server
     * socket; restart waits on it.
     */
    protected boolean serverSocketOpen = false;

    static {
        // Runs when the class is loaded, so the property is in place before any window is created.
        System.setProperty("com.apple.macos.useScreenMenuBar", "true");
    }

    /**
     * Must be called once per launch with the raw program arguments; it may return after only
     * forwarding the arguments to a running instance without logging in.
     */
    public final void start(String[] args) throws Exception {
        System.setProperty("java.util.prefs.syncInterval","2000000");
        logger.setLevel(LOGGING_LEVEL);
        // Handlers are static and created once per JVM, so a repeated start reuses them instead of
        // adding duplicate handlers.
        if (consoleHandler == null) {
            consoleHandler = new ConsoleHandler();
            consoleHandler.setLevel(LOGGING_LEVEL);
            // Turning off parent handlers keeps each record from also reaching the root logger's
            // console handler.
            logger.setUseParentHandlers(false);
            logger.addHandler(consoleHandler);
        }
        logger.log(Level.INFO, "Starting Application");

        // Only the first start in a JVM clears the service map, which closes any service left in
        // it, and registers this object.
        if (getApplication() == null) {
            logger.log(Level.INFO, "Clearing Services");
            serviceHashtable.clear();
            logger.log(Level.INFO, "Setting Application");
            setApplication(Application.this);
            if (fileHandler == null) {
                logFileName = getApplicationName().replaceAll(" ", "_").toLowerCase() + ".log";
                logger.log(Level.INFO, "Opening Log File:" + logFileName);
                fileHandler = new FileHandler(logFileName);
                fileHandler.setLevel(LOGGING_LEVEL);
                logger.addHandler(fileHandler);
            }
        } else {
            logger.log(Level.FINE, "Application already exists");
        }

        // Here -clean is only honoured as the first argument, and the stored configuration is
        // cleared before it is loaded; the parser records it at any position.
        if (args.length > 0 && args[0].equals("-" + CLEAN_PARAMETER)) {
            logger.log(Level.INFO, "Clearing Configuration");
            Configuration.clear();
        }

        try {
            // A missing bundle only logs a warning, so getResourceBundle can return null.
            resourceBundle = ResourceBundle.getBundle("resources", Locale.getDefault());
            logger.log(Level.FINE, "Loaded ResourceBundle");
        } catch (MissingResourceException missingResourceException) {
            logger.log(Level.WARNING, "Loading ResourceBundle failed");
        }

        try {
            logger.log(Level.INFO, "Running As HEADLESS_APPLICATION = " + HEADLESS_APPLICATION);
            if (!HEADLESS_APPLICATION) {
                try {
                    UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
                    // Copies a substitute colour only when the target key is missing and the
                    // source exists, so look and feels that define the caption colours keep them.
                    if (UIManager.getColor("activeCaption") == null && UIManager.getColor("controlShadow") != null) {
                        UIManager.put("activeCaption", UIManager.getColor("controlShadow"));
                    }
                    if (UIManager.getColor("activeCaptionText") == null && UIManager.getColor("controlText") != null) {
                        UIManager.put("activeCaptionText", UIManager.getColor("controlText"));
                    }

                    // Listens to window events from every window in the JVM and stores geometry
                    // per window class simple name under name+"XY" and name+"WH" as "x:y" and
                    // "w:h". A class MainView at (100,50) sized 800x600 is saved as
                    // MainViewXY="100:50" and MainViewWH="800:600".
                    Toolkit.getDefaultToolkit().addAWTEventListener(new AWTEventListener() {
                        @Override
                        public void eventDispatched(AWTEvent event) {
                            // Checked first so a NonPersistantView is skipped even when it is also
                            // a View.
                            if (event.getSource() instanceof NonPersistantView) {
                                // non-persistent views keep no stored position or size
                            } else if ((event.getSource() instanceof View || event.getSource().getClass().isAnnotationPresent(PersistDisplayAttributes.class))
                                    && !loadingInitialConfiguration) {
                                Window window = (Window) event.getSource();
                                // Keyed by simple class name, so two windows of the same class
                                // share one stored position and size.
                                String name = window.getClass().getSimpleName();
                                if (configuration != null) {
                                    // Reads and writes are skipped while the configuration reports
                                    // errors, and the lock keeps them from interleaving with other
                                    // code that locks the same object.
                                    synchronized (configuration) {
                                        if (!configuration.hasErrors()) {
                                            switch (event.getID()) {
                                                case WindowEvent.WINDOW_OPENED: {
                                                    String XY = configuration.getValue(name + "XY");
                                                    String WH = configuration.getValue(name + "WH");
                                                    if (XY != null) {
                                                        // The stored string is split on the colon; index 0
                                                        // is x and index 1 is y, and the same layout holds
                                                        // for width and height.
                                                        String[] xy = XY.split(":");
                                                        window.setLocation(Integer.parseInt(xy[0]), Integer.parseInt(xy[1]));
                                                    }
                                                    if (WH != null) {
                                                        String[] wh = WH.split(":");
                                                        window.setSize(Integer.parseInt(wh[0]), Integer.parseInt(wh[1]));
                                                    }
                                                    // Invalidating and then validating makes the window
                                                    // lay out its contents again at the restored size.
                                                    window.invalidate();
                                                    window.validate();
                                                    break;
                                                }
                                                // Geometry is saved on both closing and closed
                                                // events, so it is recorded whether the user closes
                                                // the window or it is disposed directly.
                                                case WindowEvent.WINDOW_CLOSING: {
                                                    configuration.setValue(name + "XY", window.getX() + ":" + window.getY());
                                                    configuration.setValue(name + "WH", window.getWidth() + ":" + window.getHeight());
                                                    break;
                                                }
                                                // Mirrors the closing case for windows that are
                                                // disposed without a closing request.
                                                case WindowEvent.WINDOW_CLOSED: {
                                                    configuration.setValue(name + "XY", window.getX() + ":" + window.getY());
                                                    configuration.setValue(name + "WH", window.getWidth() + ":" + window.getHeight());
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }, AWTEvent.WINDOW_EVENT_MASK);
                } catch (Exception exception) {
                    // An InvocationTargetException is logged and startup goes on with whatever
                    // look and feel is in effect; any other exception is rethrown and ends this
                    // start attempt.
                    if (!(exception instanceof InvocationTargetException)) {
                        logger.log(Level.SEVERE, "Some Other Error opening display", exception);
                        throw exception;
                    } else {
                        logger.log(Level.INFO, "Error opening display", exception);
                    }
                }
            }
            // Runs after the look and feel is set and before configuration loading; "--" options
            // here reach getConfiguration, which goes through the subclass loadConfiguration.
            parseCommandlineArgumentsInternal(args);
            logger.log(Level.FINE, parameters.toString());
            for (int i = 0; i < args.length; i++) {
                logger.log(Level.FINE, args[i] + " ");
            }
            // Configuration is loaded only when absent or invalid, so a valid configuration
            // survives repeated starts in the same JVM.
            if (configuration == null || !configuration.isValid()) {
                loadingInitialConfiguration = true;
                configuration = loadConfiguration();
                logger.log(Level.INFO, "Starting version " + configuration.getVersion() + " of " + getApplicationName());
                // Logs every version.properties on the system class path; a file lacking one of
                // the three keys gets a warning and is still closed.
                Enumeration<URL> enumeration = ClassLoader.getSystemResources("version.properties");
                while (enumeration.hasMoreElements()) {
                    URL url = enumeration.nextElement();
                    InputStream inputStream;
                    inputStream = url.openStream();
                    PropertyResourceBundle versionResourceBundle = new PropertyResourceBundle(inputStream);
                    try {
                        String version = versionResourceBundle.getString("version");
                        String versionDate = versionResourceBundle.getString("version.date");
                        String productName = versionResourceBundle.getString("product.name");
                        logger.log(Level.INFO, "Using: " + productName + " version: " + version + " compiled on: " + versionDate);
                    } catch (MissingResourceException missingResourceException) {
                        logger.log(Level.WARNING, "No version Information found in: " + url);
                    }
                    inputStream.close();
                }
                loadingInitialConfiguration = false;
            }
            // Binding the configured last port is what claims the single instance; if the port is
            // already bound, the constructor throws and control moves to the IOException handler.
            if (USE_SERVER_SOCKET) {
                logger.log(Level.INFO, "trying to use port:" + configuration.getLastPort());
                serverSocket = new ServerSocket(configuration.getLastPort());
                logger.log(Level.FINE, "Starting Socket Listener.");
                // The listener thread reference is static, so at most one listener is started per
                // JVM until it is cleared.
                if (socketListenerThread == null) {
                    socketListenerThread = startSocketListener(serverSocket);
                }
            } else {
                logger.log(Level.INFO, "USE_SERVER_SOCKET == false");
            }
            logger.log(Level.FINE, parameters.toString());

            configurationLoaded();
        } catch (IOException exception) {
            try {
                logger.log(Level.INFO, "trying to connect to port:" + configuration.getLastPort());
                // The listener on the other side reads until end of stream, so closing this socket
                // is what ends the message.
                Socket socket = new Socket("localhost", configuration.getLastPort());
                OutputStream outputStream = socket.getOutputStream();
                for (int i = 0; i < args.length; i++) {
                    outputStream.write((args[i] + " ").getBytes());
                }
                outputStream.flush();
                socket.close();
            } catch (Exception exception2) {
                // Nothing accepted the connection, so port 0 lets the system choose a free port,
                // which is stored as the last port so later launches try it first.
                logger.log(Level.WARNING, "Port:" + configuration.getLastPort() + " already in use.", exception2);
                serverSocket = new ServerSocket(0);
                logger.log(Level.INFO, "Using port:" + serverSocket.getLocalPort());
                configuration.setLastPort(serverSocket.getLocalPort());
                if (socketListenerThread == null) {
                    socketListenerThread = startSocketListener(serverSocket);
                }
                // The login flow still runs on this path, after the fallback listener is started.
                configurationLoaded();
            }
        }
    }

    /**
     * Closes each registered service, drops the user and the login and password parameters, then
     * runs the login flow again, which creates a user with no login parameters. A close failure
     * propagates before the map is cleared.
     */
    public void reloadConfiguration() throws Exception {
        Enumeration<ServiceNameEnumeration> serviceEnumeration = serviceHashtable.keys();
        while (serviceEnumeration.hasMoreElements()) {
            ServiceNameEnumeration key = (ServiceNameEnumeration) serviceEnumeration.nextElement();
            logger.log(Level.INFO, "Closing service " + key);
            Service service = serviceHashtable.get(key);
            service.close();
        }
        serviceHashtable.clear();
        user = null;
        setParameterValue(LOGIN_PARAMETER, null);
        setParameterValue(PASSWORD_PARAMETER, null);
        configurationLoaded();
    }

    /**
     * The loop repeats until a login service exists, a user exists and that user reports no
     * errors.
     */
    public void configurationLoaded() throws Exception {
        Service service = serviceHashtable.get(ServiceNameEnumeration.LOGIN);
        while (service == null || user == null || user.hasErrors()) {
            logger.log(Level.INFO, "Check for existing service found: " + service);
            // The login service comes from the subclass and gets its callback only when none is
            // stored under LOGIN.
            if (service == null) {
                service = getLoginService();

                logger.log(Level.FINE, "Retrieved service: " + service);
                service.setServiceLoginCallBack(getServiceLoginCallBack());
            }

            logger.log(Level.FINE, "Check for existing user found: " + user);
            // A new user is created when none exists, or when a login parameter is set and differs
            // from the current user's id: current id "a" with -login "b" creates a new user, while
            // no login parameter keeps "a".
            if (user == null || (!user.getId().equals(getParameterValue(LOGIN_PARAMETER)) && getParameterValue(LOGIN_PARAMETER) != null)) {
                user = createUser(getParameterValue(LOGIN_PARAMETER), getParameterValue(PASSWORD_PARAMETER));

                logger.log(Level.FINE, "Created new user: " + user);
                service.setUser(user);
            }

            // Login is attempted only when the service reports that it is not already available.
            if (!service.isServiceAvailable()) {
                logger.log(Level.INFO, "Attempting to login to: " + service);
                try {
                    service.login();
                } catch (LoginException loginException) {
                    // A failed login closes every service and clears the user and credentials; in
                    // GUI mode the loop repeats with the same service object and a user created
                    // without login parameters, while headless mode exits with -1.
                    logger.log(Level.WARNING, "loging exception: " + service, loginException);
                    serviceHashtable.clear();
                    user = null;
                    setParameterValue(LOGIN_PARAMETER, null);
                    setParameterValue(PASSWORD_PARAMETER, null);

                    if (!HEADLESS_APPLICATION) {
                        logger.log(Level.INFO, "Cleared Parameters and Restarting login");
                        continue;
                    } else {
                        logger.log(Level.SEVERE, "Couldn't Login, exiting");
                        System.exit(-1);
                    }
                }
            }

            logger.log(Level.FINE, "Connection Successful, storing service: " + service);
            // Stored after a successful or unneeded login, through the map's put that logs the
            // entry.
            serviceHashtable.put(ServiceNameEnumeration.LOGIN, service);
            // An invalid user clears the map again; the loop condition checks hasErrors rather
            // than isValid, so the loop ends here unless processInvalidUser leaves the user null
            // or with errors.
            if (!user.isValid()) {
                serviceHashtable.clear();

                if (HEADLESS_APPLICATION) {
                    logger.log(Level.SEVERE, "Couldn't Login, exiting");
                    System.exit(-1);
                }
                processInvalidUser(user);
            }
        }

        // For a service that reports itself invalid, error code 1 runs install and code 2 runs
        // upgrade, checked in that order so both can run.
        if (!service.isValid()) {
            if (service.hasError(1)) {
                service.install();
            }
            if (service.hasError(2)) {
                service.upgrade();
            }
        }
        logger.log(Level.INFO, "Logged in user " + user.getId());

        logger.log(Level.FINE, "Preparing Additional services.");
        // The subclass registers its extra services first, so the next call can log into each of
        // them.
        prepareAdditionalServices();
        loginToAdditionalServices(user);

        // Each pass builds a new controller and edits the same License, so this blocks until
        // editing makes it valid.
        if (needsLicence) {
            // Keep asking until a valid license is entered
            License license = new License();
            while (!license.isValid()) {
                licenseController = new LicenseController();
                licenseController.edit(license);
            }
        }

        // A fresh dialog per login, ready for a later restart.
        restartDialog = new RestartDialog();

        // Subclass hook called last, after every service is logged in and the license is accepted.
        userLoggedIn();
    }

    /**
     * Called only in GUI mode, after the service map has been cleared for a user that is not
     * valid.
     */
    protected abstract void processInvalidUser(User user);

    public static final void setApplication(Application application) {
        Application.application = application;
    }

    /**
     * For each local connection the thread reads every byte until the client closes, splits the
     * text on spaces into arguments, re-parses them and re-runs configurationLoaded on this thread
     * rather than the event thread.
     */
    private final Thread startSocketListener(final ServerSocket serverSocket) {
        socketThread = new Thread("SocketListener") {
            Socket socket=null;
            // Closing the server socket makes a blocked accept throw, which the loop logs; the
            // loop then stops because the socket is closed.
            public void interrupt() {
                try {
                    if (serverSocket != null && !serverSocket.isClosed()) {
                        logger.log(Level.INFO, "closing server socket" + serverSocket.getLocalPort());
                        serverSocketOpen = false;
                        serverSocket.close();
                    }
                } catch (IOException e) {
                    logger.log(Level.WARNING, "Failure closing server socket", e);
                }
                try {
                    if (socket != null && !socket.isClosed()) {
                        logger.log(Level.INFO, "closing client socket" + socket.getLocalPort());
                        socket.close();
                    }
                } catch (IOException e) {
                    logger.log(Level.WARNING, "Failure closing client socket", e);
                }
                super.interrupt();
            }
            public void run() {
                // serverSocketOpen is raised before each accept so restart can tell that a
                // listener is still waiting.
                while (!isInterrupted() && !serverSocket.isClosed()) {
                    try {
                        logger.log(Level.INFO, "waiting for connection");
                        serverSocketOpen = true;
                        socket = serverSocket.accept();
                        // A connection is accepted only when its remote address equals the local
                        // address it arrived on, for example both 127.0.0.1.
                        if (!socket.getLocalAddress().equals(socket.getInetAddress())) {
                            logger.log(Level.WARNING, "Got invalid remote connection");
                            socket.close();
                        } else {
                            logger.log(Level.INFO, "Got connection");

                            InputStream inputStream = socket.getInputStream();
                            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                            // Reads one byte at a time until end of stream, so the sender must
                            // close its side for the message to end.
                            while (true) {
                                int i = inputStream.read();
                                if (i < 0) {
                                    break;
                                }
                                byteArrayOutputStream.write(i);
                            }
                            logger.log(Level.INFO, "socketThread----->" + byteArrayOutputStream.toString());
                            // split drops trailing empty strings, so "-login u1 " becomes
                            // ["-login","u1"]; two spaces in a row would yield an empty argument.
                            String[] args = byteArrayOutputStream.toString().split(" ");
                            socket.close();
                            parseCommandlineArgumentsInternal(args);
                            // parseCommandlineArgumentsInternal first cleared the earlier
                            // parameters, so this login uses only the received arguments.
                            configurationLoaded();
                        }

                    } catch (Exception e) {
                        // Any failure in one connection, including one from the login flow, is
                        // logged and the loop goes back to waiting.
                        logger.log(Level.WARNING, "Server Socket Error", e);
                    }
                }
            }
        };
        logger.log(Level.FINE, "Starting socket thread");
        socketThread.start();
        return socketThread;
    }

    protected abstract void prepareAdditionalServices();

    /**
     * Logs into every registered service except LOGIN; a LoginException from one of them
     * propagates and the rest are skipped.
     */
    protected void loginToAdditionalServices(User user) throws LoginException, Exception {
        Enumeration<ServiceNameEnumeration> serviceEnumeration = serviceHashtable.keys();
        while (serviceEnumeration.hasMoreElements()) {
            ServiceNameEnumeration key = (ServiceNameEnumeration) serviceEnumeration.nextElement();
            if (!key.equals(ServiceNameEnumeration.LOGIN)) {
                logger.log(Level.INFO, "Connecting to service " + key);
                Service service = serviceHashtable.get(key);
                // A user set through setUserForService wins over the main user for that service.
                if (serviceUserHashtable.containsKey(key)) {
                    service.setUser(serviceUserHashtable.get(key));
                } else {
                    service.setUser(user);
                }
                service.login();
                logger.log(Level.INFO, "Connection to service " + key + " successful.");
            }
        }
    }

    /**
     * Returns null for an absent parameter.
     */
    public final String getParameterValue(String parameterName) {
        return (String) parameters.get(parameterName);
    }

    /**
     * A null value removes the entry, since Hashtable rejects null values.
     */
    public final void setParameterValue(String parameterName, String value) {
        if (value == null) {
            parameters.remove(parameterName);
        } else {
            parameters.put(parameterName, value);
        }
    }

    public abstract void userLoggedIn();

    public abstract ServiceLoginCallBack getServiceLoginCallBack();

    public abstract Configuration loadConfiguration();

    public abstract String getApplicationName();

    /**
     * Joins the name and the configuration version with two spaces.
     */
    public String getTitle() {
        return getApplicationName() + "  " + getConfiguration().getVersion();
    }

    public abstract User createUser(String login, String password);

    public abstract Service getLoginService();

    public abstract int getPort();

    protected abstract void parseCommandLineArguments(String[] args);

    /**
     * Each call clears the parameters first, so they hold only what this argument array sets.
     * Flags match case-insensitively, and a flag that needs a value is ignored when it is the last
     * argument.
     */
    private final void parseCommandlineArgumentsInternal(String[] args) {
        if (parameters == null) {
            parameters = new Hashtable<>();
        }
        parameters.clear();
        for (int i = 0; i < args.length; i++) {
            // args[++i] consumes the value too: ["-LOGIN","u1","-clean"] gives login=u1 and
            // clean=true.
            if (args[i].equalsIgnoreCase("-" + LOGIN_PARAMETER) && i + 1 < args.length) {
                setParameterValue(LOGIN_PARAMETER, args[++i]);
            } else if (args[i].equalsIgnoreCase("-" + PASSWORD_PARAMETER) && i + 1 < args.length) {
                setParameterValue(PASSWORD_PARAMETER, args[++i]);
            } else if (args[i].equalsIgnoreCase("-" + CLEAN_PARAMETER)) {
                setParameterValue(CLEAN_PARAMETER, "true");
            } else if (args[i].equalsIgnoreCase("-" + LOG_LEVEL_PARAMETER) && i + 1 < args.length) {
                String requestedLevel = args[++i];
                // Names map DEBUG to FINE, DEBUG2 to FINER, DEBUG3 to FINEST and DEBUG4 to ALL; an
                // unknown name keeps the current level but it is still reapplied.
                if (requestedLevel.equalsIgnoreCase("DEBUG4")) {
                    LOGGING_LEVEL = Level.ALL;
                } else if (requestedLevel.equalsIgnoreCase("INFO")) {
                    LOGGING_LEVEL = Level.INFO;
                } else if (requestedLevel.equalsIgnoreCase("DEBUG")) {
                    LOGGING_LEVEL = Level.FINE;
                } else if (requestedLevel.equalsIgnoreCase("DEBUG2")) {
                    LOGGING_LEVEL = Level.FINER;
                } else if (requestedLevel.equalsIgnoreCase("DEBUG3")) {
                    LOGGING_LEVEL = Level.FINEST;
                }
                logger.log(Level.INFO, "Setting Logging level to " + LOGGING_LEVEL);
                logger.setLevel(LOGGING_LEVEL);
                // Each handler filters on its own level, so raising only the logger's level would
                // not let finer records through.
                fileHandler.setLevel(LOGGING_LEVEL);
                consoleHandler.setLevel(LOGGING_LEVEL);
            } else if (args[i].startsWith("--") && i + 1 < args.length) {
                // "--name value" passes ("name","value") to the configuration and then updates it;
                // an update failure is printed and parsing goes on.
                getConfiguration()._commandLineParseResult(args[i].substring(2), args[++i]);
                try {
                    getConfiguration().update();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The subclass sees the whole raw array, including flags already handled above.
        parseCommandLineArguments(args);
        logger.log(Level.FINE, parameters.toString());
    }

    public static final Application getApplication() {
        return application;
    }

    /**
     * Calls the subclass loadConfiguration on every call rather than reading the static field, and
     * requires a registered application.
     */
    public static final Configuration getConfiguration() {
        return getApplication().loadConfiguration();
    }

    public static final ResourceBundle getResourceBundle() {
        return resourceBundle;
    }

    public static final User getUser() {
        return user;
    }

    public static void setUser(User user) {
        Application.user = user;
    }

    /**
     * Stored per service name and read by loginToAdditionalServices on the next login.
     */
    public void setUserForService(ServiceNameEnumeration serviceNameEnumeration, User user) {
        serviceUserHashtable.put(serviceNameEnumeration, user);

    }

    /**
     * A null service removes the entry; a non-null one goes through the logging put.
     */
    public final void setService(ServiceNameEnumeration serviceName, Service service) {
        if (service == null) {
            serviceHashtable.remove(serviceName);
        } else {
            serviceHashtable.put(serviceName, service);
        }
    }

    public final Service getService(ServiceNameEnumeration serviceName) {
        return (Service) serviceHashtable.get(serviceName);
    }

    public static final void addPropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeListenersVector.add(listener);
    }

    public static final void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeListenersVector.remove(listener);
    }

    /**
     * Listeners run one after another on the caller's thread, in registration order.
     */
    public static final void firePropertyChangeEvent(PropertyChangeEvent propertyChangeEvent) {
        Iterator iterator = propertyChangeListenersVector.iterator();
        while (iterator.hasNext()) {
            PropertyChangeListener propertyChangeListener = (PropertyChangeListener) iterator.next();
            propertyChangeListener.propertyChange(propertyChangeEvent);
        }
    }

    public abstract String getServiceVersion();

    public abstract JFrame getMainView();

    /**
     * Writes the static field shared by all instances, which start and the window listener read.
     */
    public void setConfiguration(Configuration configuration) {
        Application.configuration = configuration;
    }

    /**
     * Resets the static state between tests: clearing the map closes services, the server socket
     * is closed, and the listener reference is dropped so the next start starts a new listener.
     */
    public static void clearStaticVariablesForTesting() throws Exception {
        logger.log(Level.FINE, "in application");
        serviceHashtable.clear();
        if (parameters != null) {
            parameters.clear();
        }
        user = null;
        configuration = null;
        resourceBundle = null;
        if (serverSocket != null) {
            serverSocket.close();
        }
        serverSocket = null;
        application = null;
        propertyChangeListenersVector.clear();
        socketListenerThread = null;
        logFileName = null;
        Cache.clearCache();
    }

    public abstract String getDescription();

    /**
     * Launches the jar with the running JRE, with its output merged into stdout.log, then polls
     * the port up to 10 times at 1 s intervals. On the first successful connect this process exits
     * with 0; after ten failures it stops the child, restores logging and the listener, and throws
     * with the child's output.
     */
    public void restart() throws Exception {
        restartDialog.setVisible(Application.getApplication().getMainView());
        ProcessBuilder processBuilder = new ProcessBuilder();
        restartDialog.incrementProgress();
        processBuilder.redirectErrorStream(true);
        processBuilder.redirectOutput(new File("stdout.log"));
        // The command is java from java.home, then -jar and the subclass jar name.
        String[] commandLine = new String[]{
                System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                "-jar",
                getExecutableJarName()
        };

        int connectionTryCount = 0;

        // The listener's interrupt closes the server socket, so the new process can bind the port;
        // the log file is closed next for the same reason.
        socketListenerThread.interrupt();
        restartDialog.incrementProgress();
        logger.removeHandler(fileHandler);
        fileHandler.close();
        restartDialog.incrementProgress();
        // Polls every 300 ms until the socket is closed or the listener reports that it stopped
        // waiting.
        while ((serverSocket != null && !serverSocket.isClosed()) && serverSocketOpen) {
            System.out.println("Waiting for socket to close");
            Thread.sleep(300);
        }
        restartDialog.incrementProgress();
        restartDialog.incrementProgress();
        processBuilder.command(commandLine);
        System.out.println("running command now");

        Process process = null;

        // The process starts before the reader thread, which begins after a 1.5 s pause.
        process = processBuilder.start();
        restartDialog.incrementProgress();
        System.out.println("command is running");
        final InputStream processInputStream = process.getInputStream();
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Polls available() so it never blocks in read; interrupt sets the flag and closes the
        // stream, and the bytes collected go into the failure message.
        Thread inputThread = new Thread() {
            boolean interupted = false;
            public void interrupt() {
                interupted = true;
                try {
                    processInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                super.interrupt();
            }
            public void run() {
                while (!interupted) {
                    try {
                        if (processInputStream.available() > 0) {
                            int i = processInputStream.read();
                            System.out.flush();
                            byteArrayOutputStream.write(i);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        restartDialog.incrementProgress();
        Thread.sleep(1500);

        inputThread.start();
        restartDialog.incrementProgress();
        System.out.println("done starting reading from input stream");

        // A successful connect sets the count to 10 to end the loop, but the 1 s sleep still runs,
        // so a success on try 3 exits after about 3 s of polling.
        while (connectionTryCount < 10) {
            try {
                connectionTryCount++;
                restartDialog.incrementProgress();
                System.out.println("Try " + connectionTryCount);
                Socket socket = new Socket("localhost", Application.getApplication().getConfiguration().getLastPort());
                socket.close();
                // Reaching here means something accepted on the port.
                connectionTryCount = 10;
            } catch (Exception e) {
                // Only the tenth failure gives up; earlier failures just wait a second and retry.
                if (connectionTryCount >= 10) {
                    inputThread.interrupt();
                    process.destroy();
                    // waitFor is needed before exitValue, which throws for a process that has not
                    // terminated.
                    process.waitFor();
                    logger.log(Level.INFO, "ReOpening Log File:" + logFileName);
                    fileHandler = new FileHandler(logFileName);
                    fileHandler.setLevel(LOGGING_LEVEL);
                    logger.addHandler(fileHandler);

                    if (USE_SERVER_SOCKET) {
                        serverSocket = new ServerSocket(getApplication().getConfiguration().getLastPort());
                        socketListenerThread = startSocketListener(serverSocket);
                    }

                    logger.warning(new String(byteArrayOutputStream.toByteArray()));
                    throw new Exception("Couldn't Restart Application\nExit Value:" + process.exitValue()
                            + "\n" + new String(byteArrayOutputStream.toByteArray()));
                }
            }
            Thread.sleep(1000);
        }
        restartDialog.incrementProgress();
        // Reached only after a successful connect, so the new instance is running when this one
        // exits.
        Runtime.getRuntime().exit(0);
        System.exit(0);
    }

    protected abstract String getExecutableJarName();

    public abstract Model getModel();

    /**
     * Delegates to the service registered under the given name, which must exist.
     */
    public static <K> K newInstanceOf(ServiceNameEnumeration serviceName, Class<K> clazz) {
        return getApplication().getService(serviceName).newInstanceOf(clazz);
    }

    public abstract Class<? extends Configuration> getConfigurationClass();
}
