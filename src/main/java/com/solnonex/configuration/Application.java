/*
 * Base class for an application's start-up and login cycle, with most of its state held in static
 * fields shared by all instances. start sets up logging, the look and feel and a global listener
 * that saves and restores window position and size, parses the arguments, loads the configuration
 * and binds a listener socket on the configured port. When that block raises an IOException, such
 * as a port already bound by a running copy, start first tries to send its arguments to that copy
 * over a localhost socket. configurationLoaded loops until the login service and user succeed,
 * then logs into the additional services, checks the licence and calls userLoggedIn. restart
 * launches a new JVM from the jar, waits for it to answer on the port, then exits.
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

public abstract class Application {
	
	public static String logFileName = null;
	public static boolean testing = false;
	/**
	 * Services keyed by name, where LOGIN is filled by configurationLoaded and the others are
	 * expected from prepareAdditionalServices. Its put logs every store, and its clear closes each
	 * service before emptying the table, so clearing this table also disconnects the services.
	 */
	private static Hashtable<ServiceNameEnumeration, Service> serviceHashtable = new Hashtable<ServiceNameEnumeration, Service>() {
		@Override
		public synchronized Service put(final ServiceNameEnumeration key, final Service value) {
			Application.logger.log(Level.FINEST, "Storing service: " + key + "-->" + value);
			// Level.FINEST is 300 and Level.ALL is Integer.MIN_VALUE, so the stack of each store
			// is dumped only for the DEBUG3 and DEBUG4 levels.
			if (Application.LOGGING_LEVEL.intValue() <= Level.FINEST.intValue()) {
				Thread.dumpStack();
			}
			return super.put(key, value);

		}

		@Override
		public synchronized void clear() {
			final Set<ServiceNameEnumeration> keySet = keySet();
			// Only ServiceCloseException is swallowed, so one service failing to close does not
			// stop the rest from closing; super.clear runs after the loop, so the key set is not
			// changed while it is iterated.
			for (final ServiceNameEnumeration key : keySet) {
				try {
					get(key).close();
				} catch (final ServiceCloseException e) { 
				}
			}
			super.clear();
		}
	};
	/**
	 * Listeners are called in the order they were added, on the thread that calls
	 * firePropertyChangeEvent.
	 */
	private static Vector<PropertyChangeListener> propertyChangeListenersVector = new Vector<PropertyChangeListener>();
	/**
	 * Per-service user overrides; loginToAdditionalServices uses the user found here instead of
	 * the main user.
	 */
	private static Hashtable<ServiceNameEnumeration, User> serviceUserHashtable = new Hashtable<ServiceNameEnumeration, User>();
	/**
	 * Stays null until parseCommandlineArgumentsInternal first runs, so getParameterValue and
	 * setParameterValue need that call to have happened first.
	 */
	private static Hashtable<String, String> parameters;
	/**
	 * Version bundles from every version.properties on the class path, keyed by their product.name
	 * value.
	 */
	public static Hashtable<String, PropertyResourceBundle> versionHashtable = new Hashtable<String, PropertyResourceBundle>();

	private static User user;
	protected static Configuration configuration;
	private static ResourceBundle resourceBundle;
	private static ServerSocket serverSocket;
	private static Application application;
	/**
	 * Checked before a listener is started, so repeated start calls or port fallbacks never run
	 * two listener threads at once.
	 */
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
	public static final int JUDICI_DATASERVER_PORT = 2449;
	
	public static boolean USE_SERVER_SOCKET = true;
	
	public static boolean HEADLESS_APPLICATION = false;
	/**
	 * Can be changed by the -level argument, which then applies it to the logger and to both
	 * handlers.
	 */
	public static Level LOGGING_LEVEL = Level.INFO;
	public static Logger logger = Logger.getLogger(Application.class.getName());
	
	private LicenseController licenseController;
	private Thread socketThread;
	private static ConsoleHandler consoleHandler;
	private static FileHandler fileHandler;
	
	private RestartDialog restartDialog = new RestartDialog();
	protected boolean needsLicence = true;
	/**
	 * True while loadConfiguration runs, so the window listener neither restores nor saves
	 * geometry against a configuration that is still loading.
	 */
	private boolean loadingInitialConfiguration = false;
	
	
	/**
	 * Set by the listener thread before each accept and cleared when it is interrupted; restart
	 * polls it to know when the port has been released.
	 */
	protected boolean serverSocketOpen = false;
	
	static {
		// Set in the static initializer, so the property is in place before start creates any
		// window.
		System.setProperty("com.apple.macos.useScreenMenuBar", "true");
	}

	
	public final void start(final String args[]) throws Exception {
		System.setProperty("java.util.prefs.syncInterval","2000000");
		logger.setLevel(LOGGING_LEVEL);
		
		// The handlers are static, so a second start call reuses them; turning off parent handlers
		// keeps the root logger's console handler from printing each record twice.
		if (consoleHandler == null) { // don't add the handler twice
			consoleHandler = new ConsoleHandler();
			consoleHandler.setLevel(LOGGING_LEVEL);
	
			logger.setUseParentHandlers(false);
			logger.addHandler(consoleHandler);
		}
		logger.log(Level.INFO, "Starting Application");
		
		// Only the first instance becomes the application. The service table is cleared first,
		// which closes any leftover services, and the log file is opened only once per JVM.
		if (getApplication() == null) {
			logger.log(Level.INFO, "Clearing Services");
			serviceHashtable.clear();
			logger.log(Level.INFO, "Setting Application");
			setApplication(this);
			if (fileHandler == null) {
				// Spaces become underscores and letters lower case, so an application named "Case
				// Manager" logs to "case_manager.log" in the working directory.
				logFileName = getApplicationName().replaceAll(" ", "_").toLowerCase() + ".log";
				logger.log(Level.INFO, "Opening Log File:" + logFileName);
				fileHandler = new FileHandler(logFileName);
				
				fileHandler.setLevel(LOGGING_LEVEL);
				logger.addHandler(fileHandler);
			}
		} else {
			logger.log(Level.FINE, "Application already exists");
		}
		
		if (args.length > 0) {
			// Only the first argument is checked here, and only in lower case; -clean elsewhere in
			// the list is recorded as the clean parameter by the parser but does not clear the
			// configuration.
			if (args[0].equals("-clean")) {
				logger.log(Level.INFO, "Clearing Configuration");
				Configuration.clear();
			}
		}
		try {
			resourceBundle = ResourceBundle.getBundle("resources", Locale.getDefault());
			logger.log(Level.FINE, "Loaded ResourceBundle");
		} catch (MissingResourceException mre) {
			// On failure resourceBundle keeps its previous value, which is null on the first run.
			logger.log(Level.WARNING, "Loading ResourceBundle failed");
		}
		try {
			logger.log(Level.INFO, "Running As HEADLESS_APPLICATION = " + HEADLESS_APPLICATION);
			if (!HEADLESS_APPLICATION) {
				try {
					UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
					// When the look and feel defines no caption colours, the shadow and text
					// colours are copied in so code that reads these keys gets a colour.
					if ((UIManager.getColor("activeCaption") == null) && (UIManager.getColor("controlShadow") != null)) {
						UIManager.put("activeCaption", UIManager.getColor("controlShadow"));
					}
					if ((UIManager.getColor("activeCaptionText") == null) && (UIManager.getColor("controlText") != null)) {
						UIManager.put("activeCaptionText", UIManager.getColor("controlText"));
					}
	
					// Watches every window event in the process. View windows and windows whose
					// class carries PersistDisplayAttributes, except NonPersistantView, store
					// position and size under their simple class name. For example, a window class
					// MainView closed at 100,50 with size 800x600 stores MainViewXY = "100:50" and
					// MainViewWH = "800:600", which are split on ':' and applied on its next open.
					Toolkit.getDefaultToolkit().addAWTEventListener(new AWTEventListener() {
	
						public void eventDispatched(final AWTEvent event) {
							if (!(event.getSource() instanceof NonPersistantView)) {
								if (((event.getSource() instanceof View) || event.getSource().getClass().isAnnotationPresent(PersistDisplayAttributes.class))
										&& !Application.this.loadingInitialConfiguration) {
									final Window window = (Window) event.getSource();
									final String name = window.getClass().getSimpleName();
									// Copied into a local, so the null check and the lock use the
									// same object even if the static field is replaced meanwhile.
									final Configuration configuration2 = configuration;
									if (configuration2 != null) {
										synchronized (configuration2) {
											if (!configuration2.hasErrors()) {
												switch (event.getID()) {
													case WindowEvent.WINDOW_OPENED: {
														final String XY = configuration2.getValue(name + "XY");
														final String WH = configuration2.getValue(name + "WH");
														if (XY != null) {
															final String xy[] = XY.split(":");
															window.setLocation(Integer.parseInt(xy[0]), Integer.parseInt(xy[1]));
													
														}
														if (WH != null) {
															final String wh[] = WH.split(":");
															window.setSize(Integer.parseInt(wh[0]), Integer.parseInt(wh[1]));
														}
														window.invalidate();
														window.validate();
														break;
													}
													// Geometry is saved on both closing and closed, so a
													// window that sends only one of these events still
													// has its size stored.
													case WindowEvent.WINDOW_CLOSED: case WindowEvent.WINDOW_CLOSING: {
														configuration2.setValue(name + "XY", window.getX() + ":" + window.getY());
														configuration2.setValue(name + "WH", window.getWidth() + ":" + window.getHeight());
														break;
													}
												}
											}
										}
									}
								}
							}
						}
	
					}, AWTEvent.WINDOW_EVENT_MASK);
				} catch (final Exception e1) {
					// An InvocationTargetException is only logged and start-up continues; any
					// other failure is logged as severe and rethrown.
					if (!(e1 instanceof InvocationTargetException)) {
						logger.log(Level.SEVERE, "Some Other Error opening display", e1);
						throw e1;
					} else {
						logger.log(Level.INFO, "Error opening display", e1);
					}
				}
			}
			parseCommandlineArgumentsInternal(args);
			logger.log(Level.FINE, parametersForLog());
			// The value after -password, matched without regard to case as the parser does, is
			// logged as "****" instead of its text.
			for (int i = 0; i < args.length; i++) {
				if (i > 0 && args[i - 1].equalsIgnoreCase("-" + PASSWORD_PARAMETER)) {
					logger.log(Level.FINE, "**** ");
				} else {
					logger.log(Level.FINE, args[i] + " ");
				}
			}
			// The configuration is loaded only when there is none or it is invalid. Each
			// version.properties found is stored only when it has version, version.date and
			// product.name; a file missing any of them only produces a warning.
			if (configuration == null || !configuration.isValid()) {
				loadingInitialConfiguration = true;
				configuration = loadConfiguration();
				logger.log(Level.INFO, "Starting version " + configuration.getVersion() + " of " + getApplicationName());
				final Enumeration<URL> resources = ClassLoader.getSystemResources("version.properties");
				while (resources.hasMoreElements()) {
					final URL url = resources.nextElement();
					final InputStream inputStream = url.openStream();
					final PropertyResourceBundle versionResourceBundle = new PropertyResourceBundle(inputStream);
					try {
						final String version = versionResourceBundle.getString("version");
						final String versionDate = versionResourceBundle.getString("version.date");
						final String productName = versionResourceBundle.getString("product.name");
						versionHashtable.put(productName, versionResourceBundle);
						logger.log(Level.INFO, "Using: " + productName + " version: " + version + " compiled on: " + versionDate);
					} catch (final MissingResourceException mre) {
						logger.log(Level.WARNING, "No version Information found in: " + url);
					}
					inputStream.close();
				}
				loadingInitialConfiguration = false;
			} 
			
			if (USE_SERVER_SOCKET) {
				logger.log(Level.INFO, "trying to use port:" + configuration.getLastPort());
				// If another process already holds this port, binding throws an IOException and
				// control moves to the catch below.
				serverSocket = new ServerSocket(configuration.getLastPort());
				logger.log(Level.FINE, "Starting Socket Listener.");
				if (socketListenerThread == null) {
					socketListenerThread = startSocketListener(serverSocket);
				}
			} else {
				logger.log(Level.INFO, "USE_SERVER_SOCKET == false");
			}
			
			logger.log(Level.FINE, parametersForLog());
	
			configurationLoaded();
		} catch (final IOException uhe) {
			
			// Forwards the arguments to the copy already listening, joined with a trailing space
			// each, so "-level DEBUG" is sent as "-level DEBUG ". When this succeeds, start
			// returns without logging in, because the running copy handles the arguments.
			try {
				logger.log(Level.INFO, "trying to connect to port:" + configuration.getLastPort());
				final Socket s = new Socket("localhost", configuration.getLastPort());
				try {
					final OutputStream outputStream = s.getOutputStream();
					for (int i = 0; i < args.length; i++) {
						outputStream.write((args[i] + " ").getBytes());
					}
					outputStream.flush();
				} finally {
					s.close();
				}
			} catch (final Exception e) {
				// No copy answered, so the listener takes a free port chosen by the system (port
				// 0), saves it as the last port for later runs, and this process logs in itself.
				logger.log(Level.WARNING, "Port:" + configuration.getLastPort() + " already in use.", e);
				serverSocket = new ServerSocket(0);
				logger.log(Level.INFO, "Using port:" + serverSocket.getLocalPort());
				configuration.setLastPort(serverSocket.getLocalPort());
				if (socketListenerThread == null) {
					socketListenerThread = startSocketListener(serverSocket);
				}
				configurationLoaded();
			}
		}
	}

	/**
	 * Drops the services, the user and the login and password parameters, so configurationLoaded
	 * builds a new user with a null login and password and logs in again.
	 */
	public void reloadConfiguration() throws Exception {
		final Enumeration<ServiceNameEnumeration> keys = serviceHashtable.keys();
		while (keys.hasMoreElements()) {
			final ServiceNameEnumeration key = keys.nextElement();
			logger.log(Level.INFO, "Closing service " + key);
			final Service service = serviceHashtable.get(key);
			service.close();
		}
		serviceHashtable.clear();
		user = null;
		setParameterValue(LOGIN_PARAMETER, null);
		setParameterValue(PASSWORD_PARAMETER, null);
		configurationLoaded();
	}

	/**
	 * when this method finishes it can be assumed that the configuration has
	 * been loaded
	 * 
	 * @throws Exception
	 */
	public void configurationLoaded() throws Exception {
		// The loop runs until there is a login service and a user without errors. Each pass
		// creates the service if missing, creates a new user when none exists or the login
		// parameter names a different id, and logs in when the service is not available. It then
		// stores the service and logs into the additional services. A failed login clears
		// everything and retries with a graphical display, or exits with -1 when headless.
		Service service = serviceHashtable.get(Service.ServiceNameEnumeration.LOGIN);

		while (service == null || user == null || user.hasErrors()) {
			logger.log(Level.INFO, "Check for existing service found: " + service);
			if (service == null) {
				service = getLoginService();
				logger.log(Level.FINE, "Retrieved service: " + service);
				service.setServiceLoginCallBack(getServiceLoginCallBack());
			}
			logger.log(Level.FINE, "Check for existing user found: " + user);
			// A user whose id is "a" is replaced when the login parameter is "b"; a null login
			// parameter keeps the existing user.
			if (user == null || (!user.getId().equals(getParameterValue(LOGIN_PARAMETER)) && getParameterValue(LOGIN_PARAMETER) != null)) {
				user = createUser(getParameterValue(LOGIN_PARAMETER), getParameterValue(PASSWORD_PARAMETER));
				logger.log(Level.FINE, "Created new user: " + user);
				service.setUser(user);
			} 
			if (!service.isServiceAvailable()) {
				logger.log(Level.INFO, "Attempting to login to: " + service);
				try {
					service.login();
				} catch (final LoginException le) {
					logger.log(Level.WARNING, "loging exception: " + service, le);
					serviceHashtable.clear(); // clean up any services that
												// were created, but failed to
												// login
					user = null;
					setParameterValue(LOGIN_PARAMETER, null);
					setParameterValue(PASSWORD_PARAMETER, null);

					if (!HEADLESS_APPLICATION) {
						logger.log(Level.INFO, "Cleared Parameters and Restarting login");
						// The local service is still set, so the next pass reuses it with a new
						// user created from the now empty parameters.
						continue; // start again
					} else {
						logger.log(Level.SEVERE, "Couldn't Login, exiting");
						System.exit(-1);
					}
				}
			}
			logger.log(Level.FINE, "Connection Successful, storing service: " + service);
			// Stored only after login succeeded or the service was already available, so a LOGIN
			// entry marks a working connection.
			serviceHashtable.put(Service.ServiceNameEnumeration.LOGIN, service);
			logger.log(Level.FINE, "Preparing Additional services.");
			prepareAdditionalServices();
			// A LoginException from an additional service is not caught here and ends
			// configurationLoaded.
			loginToAdditionalServices(user);
			if (!user.isValid()) {
				serviceHashtable.clear();
				if (HEADLESS_APPLICATION) {
					logger.log(Level.SEVERE, "Couldn't Login, exiting");
					System.exit(-1);
				} else {
					// The services have already been cleared when this hook runs, and the loop
					// repeats for as long as the user still has errors.
					processInvalidUser(user);
				}
			}

		}
		// Install is checked before upgrade, so a service flagged with both errors is installed
		// first and then upgraded.
		if (!service.isValid()) {
			if (service.hasError(Service.NOT_INSTALLED_ERROR)) {
				service.install();
			}
			if (service.hasError(Service.NOT_UPTODATE_ERROR)) {
				service.upgrade();
			}
		}
		logger.log(Level.INFO, "Logged in user " + user.getId());
		
		if( needsLicence ) {
			License license;
			license = new License();
			// Blocks until the licence reports valid, opening the licence editor again after every
			// invalid result.
			while (!license.isValid()) {
				licenseController = new LicenseController();
				licenseController.edit(license);
			}
		}
		restartDialog = new RestartDialog();
		userLoggedIn();

	}

	protected abstract void processInvalidUser(User user);

	public static final void setApplication(final Application a) {
		application = a;
	}

	@SuppressWarnings("all")
	private final Thread startSocketListener(final ServerSocket serverSocket) {
		// Listener that accepts one connection at a time. Each connection is read to end of
		// stream, split into arguments, parsed and followed by configurationLoaded, all on this
		// thread. Its interrupt closes the sockets, so a blocking accept throws and run ends
		// through its catch; any exception ends the listener for good.
		socketThread = new Thread("SocketListener") {
			Socket socket = null;

			@Override
			public void interrupt() {
				try {
					if (serverSocket != null && !serverSocket.isClosed()) {
						Application.logger.log(Level.INFO, "closing server socket" + serverSocket.getLocalPort());
						serverSocketOpen = false;
						serverSocket.close();
					}
				} catch (final IOException e) {
					Application.logger.log(Level.WARNING, "Failure closing server socket", e);
				}

				try {
					if (socket != null && !socket.isClosed()) {
						Application.logger.log(Level.INFO, "closing client socket" + socket.getLocalPort());
						socket.close();
					}
				} catch (final IOException e) {
					Application.logger.log(Level.WARNING, "Failure closing client socket", e);
				}
				super.interrupt();
			}

			@Override
			public void run() {
				try {
					while (!isInterrupted()) {
						Application.logger.log(Level.INFO, "waiting for connection");
						serverSocketOpen = true;
						socket = serverSocket.accept();
						// only accept connections coming from this machine
						if (!socket.getLocalAddress().equals(socket.getInetAddress())) {
							Application.logger.log(Level.WARNING, "Got invalid remote connection");
							socket.close();
							continue;
						}
						Application.logger.log(Level.INFO, "Got connection");
						final InputStream inputStream = socket.getInputStream();
						final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
						while (true) {
							final int read = inputStream.read();
							if (read < 0) {
								Application.logger.log(Level.INFO, "socketThread-----> received " + byteArrayOutputStream.size() + " bytes");
								// The bytes are decoded with the platform charset; split drops the
								// trailing empty string, so "-level DEBUG " becomes the two
								// arguments "-level" and "DEBUG".
								final String parameters[] = byteArrayOutputStream.toString().split(" ");
								parseCommandlineArgumentsInternal(parameters);
								configurationLoaded();
								break;
							}
							byteArrayOutputStream.write(read);
						}
						socket.close();
					}
				} catch (final Exception e) {
					logger.log(Level.WARNING, "Server Socket Error", e);
				}
			}
		};
		logger.log(Level.FINE, "Starting socket thread");
		socketThread.start();
		return socketThread;
	}

	protected abstract void prepareAdditionalServices();

	/**
	 * Logs into every registered service except LOGIN, using a per-service user when one was set;
	 * the first failure throws and the remaining services are not logged in.
	 */
	protected void loginToAdditionalServices(final User user) throws LoginException, Exception {
		final Enumeration<ServiceNameEnumeration> keys = serviceHashtable.keys();
		while (keys.hasMoreElements()) {
			final ServiceNameEnumeration key = keys.nextElement();
			if (!key.equals(Service.ServiceNameEnumeration.LOGIN)) {
				logger.log(Level.INFO, "Connecting to service " + key);
				final Service service = serviceHashtable.get(key);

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

	public final String getParameterValue(final String key) {
		return parameters.get(key);
	}

	public final void setParameterValue(final String key, final String value) {
		// A null value removes the key, so the Hashtable, which rejects null values, never
		// receives one.
		if (value == null) {
			parameters.remove(key);
		} else {
			parameters.put(key, value);
		}
	}

	// the parameters as text for the log, with the password hidden
	private static String parametersForLog() {
		// Masking a copy leaves the real password in parameters; Hashtable.toString gives the text
		// as {key=value, ...}.
		final Hashtable<String, String> copy = new Hashtable<String, String>(parameters);
		if (copy.containsKey(PASSWORD_PARAMETER)) {
			copy.put(PASSWORD_PARAMETER, "****");
		}
		return copy.toString();
	}

	public abstract void userLoggedIn();

	public abstract ServiceLoginCallBack getServiceLoginCallBack();

	public abstract Configuration loadConfiguration();

	public abstract String getApplicationName();

	public String getTitle() {
		// The name and version are separated by two spaces.
		return getApplicationName() + "  " + getConfiguration().getVersion();
	}

	public abstract User createUser(String login, String password);

	public abstract Service getLoginService();

	public abstract int getPort();

	/**
	 * 
	 * This parser is called after the built-in parameters have been parsed
	 * 
	 * Your job is to sort out which of the remaining parameters are intended
	 * to be used
	 */
	
	protected abstract void parseCommandLineArguments(String[] args);

	/**
	 * Every call clears the earlier parameters, so arguments forwarded from a second copy replace
	 * the previous login and password instead of merging. A flag that needs a value is ignored
	 * when it is the last argument. "--port 2500" passes ("port", "2500") to the configuration and
	 * then updates it, printing any failure. The subclass hook then sees the full argument list.
	 */
	private final void parseCommandlineArgumentsInternal(final String[] args) {
		if (parameters == null) {
			parameters = new Hashtable<String, String>();
		}

		parameters.clear();
		for (int i = 0; i < args.length; i++) {
			if (args[i].equalsIgnoreCase("-" + LOGIN_PARAMETER) && i + 1 < args.length) {
				setParameterValue(LOGIN_PARAMETER, args[i + 1]);
			} else if (args[i].equalsIgnoreCase("-" + PASSWORD_PARAMETER) && i + 1 < args.length) {
				setParameterValue(PASSWORD_PARAMETER, args[i + 1]);
			} else if (args[i].equalsIgnoreCase("-" + CLEAN_PARAMETER)) {
				setParameterValue(CLEAN_PARAMETER, "true");
			} else if (args[i].equalsIgnoreCase("-" + LOG_LEVEL_PARAMETER) && i + 1 < args.length) {
				final String requestedLevel = args[i + 1];

				// DEBUG4 maps to ALL, DEBUG to FINE, DEBUG2 to FINER and DEBUG3 to FINEST; an
				// unknown name keeps the current level but still reapplies it to the logger and
				// handlers.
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
				// Both handlers must exist by now; start creates them before it parses the
				// arguments.
				fileHandler.setLevel(LOGGING_LEVEL);
				consoleHandler.setLevel(LOGGING_LEVEL);
			} else if (args[i].startsWith("--") && i + 1 < args.length) {
				getConfiguration()._commandLineParseResult(args[i].substring(2), args[i + 1]);
			
				try {
					getConfiguration().update();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
		parseCommandLineArguments(args);
		logger.log(Level.FINE, parametersForLog());
	}

	public static final Application getApplication() {
		return application;
	}

	public static final Configuration getConfiguration() {
		// Returns whatever the current application's loadConfiguration returns, not the static
		// configuration field, so setApplication must have run first.
		return getApplication().loadConfiguration();
	}

	public static final ResourceBundle getResourceBundle() {
		return resourceBundle;
	}

	public static final User getUser() {
		return user;
	}

	public static void setUser(final User u) {
		user = u;
	}

	public void setUserForService(final ServiceNameEnumeration serviceNameEnumeration, final User user) {
		serviceUserHashtable.put(serviceNameEnumeration, user);
	}

	public final void setService(final ServiceNameEnumeration key, final Service service) {
		// A null service removes the entry, for the same reason setParameterValue removes on null.
		if (service == null) {
			serviceHashtable.remove(key);
		} else {
			serviceHashtable.put(key, service);

		}
	}

	public Service getService(final ServiceNameEnumeration key) {
		return serviceHashtable.get(key);
	}

	public static final void addPropertyChangeListener(final PropertyChangeListener propertyChangeListener) {
		propertyChangeListenersVector.add(propertyChangeListener);
	}

	public static final void removePropertyChangeListener(final PropertyChangeListener propertyChangeListener) {
		propertyChangeListenersVector.remove(propertyChangeListener);
	}

	public static final void firePropertyChangeEvent(final PropertyChangeEvent propertyChangeEvent) {
		for (final PropertyChangeListener propertyChangeListener : propertyChangeListenersVector) {
			propertyChangeListener.propertyChange(propertyChangeEvent);
		}
	}

	public abstract String getServiceVersion();

	public abstract JFrame getMainView();

	public void setConfiguration(final Configuration configuration) {
		Application.configuration = configuration;
	}

	/**
	 * Resets the static state between tests. Clearing the service table closes its services, and
	 * dropping the listener thread reference lets the next start create a new listener.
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
	 * Shows progress, stops the listener and closes the log file so the new process can bind the
	 * port and open the log. It waits for the socket to close, starts the jar in a new JVM and
	 * reads that JVM's output into a buffer on a second thread. It then checks the port up to 10
	 * times and exits once the new instance answers.
	 */
	public void restart() throws Exception {

		restartDialog.setVisible(getApplication().getMainView());
		
		final ProcessBuilder processBuilder = new ProcessBuilder();
		restartDialog.incrementProgress();
		processBuilder.redirectErrorStream(true);
		final String[] command = new String[] { System.getProperty("java.home") + File.separator + "bin" + File.separator + "java", "-jar", getExecutableJarName(),
												">", "stdout.log" };
		int i = 0;
		
		if (socketListenerThread != null) {
			socketListenerThread.interrupt();
		}
		restartDialog.incrementProgress();
		logger.removeHandler(fileHandler);
		fileHandler.close();
		restartDialog.incrementProgress();
		
		// Checks every 300 ms until the listener has closed the server socket, so the new process
		// can bind the same port.
		while (serverSocket != null && !serverSocket.isClosed() && serverSocketOpen) {
			System.out.println("Waiting for socket to close");
			Thread.sleep(300);
		}
		restartDialog.incrementProgress();
		restartDialog.incrementProgress();
		
		processBuilder.command(command);
		System.out.println("running command now");
		
		Process process = null;
		
		process = processBuilder.start();
		restartDialog.incrementProgress();

		System.out.println("command is running");
		
		final InputStream inputStream = process.getInputStream();
		final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

		Thread inputThread = new Thread()
		{
			boolean interupted=false;

			@Override
			public void interrupt()
			{
				interupted = true;
				try
				{
					inputStream.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
				super.interrupt();
			}
			@Override
			public void run()
			{
				while (!interupted)
				{
					int value;
					try
					{
						if(inputStream.available() > 0)
						{
							value = inputStream.read();
							System.out.flush();
							byteArrayOutputStream.write(value);
						}
					}
					catch (IOException e)
					{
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

		// A successful connection sets i to 10 to end the loop. For example, success on try 3 ends
		// it after one more one-second sleep; the tenth failure restores the log file and
		// listener, then throws with the process output. The wait is about 1.5 seconds plus up to
		// 10 one-second tries.
		while (i < 10) {
			try {
				i++;
				restartDialog.incrementProgress();
				System.out.println("Try " + i);
				final Socket s = new Socket("localhost", getConfiguration().getLastPort());
				s.close();
				i = 10;
			} catch (Exception e) {
				if (i >= 10) {
					inputThread.interrupt();
					// the new instance did not come up, so restore logging and the server socket here
					
					logger.log(Level.INFO, "ReOpening Log File:" + logFileName);
					fileHandler = new FileHandler(logFileName);
					
					fileHandler.setLevel(LOGGING_LEVEL);
					logger.addHandler(fileHandler);

					if(USE_SERVER_SOCKET) {
						serverSocket = new ServerSocket(getConfiguration().getLastPort());
						socketListenerThread = startSocketListener(serverSocket);
					}
					
					logger.log(Level.WARNING, new String(byteArrayOutputStream.toByteArray()));
					String exitValue;
					try {
						// exitValue throws IllegalThreadStateException while the process is still
						// running, which is reported as "still running".
						exitValue = String.valueOf(process.exitValue());
					} catch (final IllegalThreadStateException itse) {
						exitValue = "still running";
					}
					throw new Exception("Couldn't Restart Application\nExit Value:" + exitValue + "\n" + new String(byteArrayOutputStream.toByteArray()));
				}
			}
			Thread.sleep(1000);
		}
		restartDialog.incrementProgress();
		Runtime.getRuntime().exit(0); 
		System.exit(0);

	}

	protected abstract String getExecutableJarName();

	public abstract Model getModel();

	public static <K> K newInstanceOf(ServiceNameEnumeration serviceNameEnumeration, Class<K> clazz) {
		// The service must already be registered under this name, since the lookup result is used
		// without a check.
		return getApplication().getService(serviceNameEnumeration).newInstanceOf(clazz);
	}

	public abstract Class<? extends Configuration> getConfigurationClass();
}
