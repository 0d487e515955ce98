/*
 * Runs the Windows reg tool to query one key and turns its text output into a RegistryEntry tree.
 * query builds the command, drains the process output, waits for exit, then passes the text to
 * parseEntries. parseEntries can also be called directly on captured output.
 */
package com.solnonex.utilities.windows;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.regex.Pattern;

public class Registry {
	/**
	 * RegistryEntry.getDefault looks values up under this name, the text reg prints for a key's
	 * unnamed value.
	 */
	protected static final String DEFAULT_ENTRY_STRING = "(Default)";
	private static final String REGISTRY_COMMAND = "reg";
	
	private enum Operations {
    QUERY,
    ADD,
    DELETE,
    COPY,
    SAVE,
    LOAD,
    UNLOAD,
    RESTORE,
    COMPARE,
    EXPORT,
    IMPORT,
    FLAGS
    }
  
  /**
   * The command and the parser both use the enum name, such as HKEY_CURRENT_USER, and not the
   * abbreviation.
   */
  public enum RootKey {
  	HKEY_CLASSES_ROOT("HKCR"),
    HKEY_CURRENT_USER("HKCU"),
    HKEY_LOCAL_MACHINE("HKLM"),
    HKEY_USERS("HKU"),
    HKEY_CURRENT_CONFIG("HKCC");
    
  	private String regeditAbbreviation;
  	
  	RootKey(String regeditAbbreviation) {
  		this.regeditAbbreviation = regeditAbbreviation;
  	}
  	
  	public String getRegeditAbbreviation() {
  		return regeditAbbreviation;
  	}
  }
  
  public enum EntryDataType {
    REG_BINARY,
    REG_DWORD,
    REG_QWORD,
    REG_DWORD_LITTLE_ENDIAN,
    REG_QWORD_LITTLE_ENDIAN,
    REG_DWORD_BIG_ENDIAN,
    REG_EXPAND_SZ,
    REG_LINK,
    REG_MULTI_SZ,
    REG_NONE,
    REG_RESOURCE_LIST,
    REG_SZ
  }
  
  public static RegistryEntry query(
          RootKey rootKey,
          String key) throws Exception {
	  
    // The key is appended right after the root name with no separator, so it must carry its own
    // leading backslash: HKEY_CURRENT_USER plus \Software\X gives HKEY_CURRENT_USER\Software\X.
    Process process =
            Runtime.getRuntime().exec(
            		new StringBuilder()
            		.append(REGISTRY_COMMAND)
            		.append(" ")
            		.append(Operations.QUERY)
            		.append(" ")
            		.append("\"")
            		.append(rootKey)
            		.append(key)
            		.append("\"")
            		.toString());
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    InputStream inputStream = process.getInputStream();
    try {
    int bytesRead = 0;
    byte [] buffer = new byte[4096];
    // Output is read to end of stream before waitFor, so the child cannot stall on a full output
    // pipe.
    while (true) {
      bytesRead = inputStream.read(buffer);
      if (bytesRead < 0) {
        break;
      }
      byteArrayOutputStream.write(buffer,0,bytesRead);
    }
    process.waitFor();
    } finally {
    inputStream.close();
    process.getErrorStream().close();
    process.getOutputStream().close();
    }
    return parseEntries(rootKey, key, 
            new String(byteArrayOutputStream.toByteArray()));
  }
  
  public static RegistryEntry parseEntries(
          RootKey rootKey,
          String key,
          String results) {
	  // Lines are split only on CRLF pairs.
	  Pattern linePattern = Pattern.compile("\r\n", Pattern.MULTILINE);
	  String[] lines = linePattern.split(results);
	  
	  RegistryEntry rootRegistryEntry = null;
	  
	  for (String string : lines) {
		  if (string.trim().length() == 0) continue; // If its a blank line just disregard it
		  // The first line equal to the queried path creates the root entry; a repeat of it falls
		  // through to the value-line test.
		  if (string.equals(rootKey+key)) { // At minimum at one root key/key combo
			  if (rootRegistryEntry == null) {
				  rootRegistryEntry = new RegistryEntry();
				  rootRegistryEntry.setRootKey(rootKey);
				  rootRegistryEntry.setKey(key);
				  continue;
			  }
		  }
		  // If the subkey of the root key is found create a new entry and add it to the rootRegistryEntry
		  else if (string.startsWith(rootKey.toString())) {
			  // Any other line under the same root is a subkey whose key is the path minus the
			  // root name; storing it needs the root line to have come first.
			  RegistryEntry registryEntry = new RegistryEntry();
			  registryEntry.setKey(string.replaceFirst(rootKey.toString(), ""));
			  registryEntry.setRootKey(rootKey);
			  rootRegistryEntry.setSubEntry(registryEntry);
			  continue;
		  }
		  
		  // If a new entry line is found 
		  if (string.matches("^\\p{Space}+\\p{Print}+\\p{Space}+REG_[\\p{Upper}_]+\\p{Space}+.*")) { // matches form of a data entry
			  
			  // The greedy name group backtracks to the last type run, so "    Path    REG_SZ
			  // C:\x" gives ["Path   ", "REG_SZ", "C:\x"]; setValue trims the name, and the -1
			  // limit keeps an empty data field.
			  String[] dataEntry = 
				  string.replaceAll(
					"^\\p{Space}+(\\p{Print}+)\\p{Space}+(REG_[\\p{Upper}_]+)\\p{Space}+(.*)", "$1:::$2:::$3").split(":::", -1);
			  if (rootRegistryEntry != null) {
				  rootRegistryEntry.setValue(dataEntry[0], dataEntry[1], dataEntry[2]);
			  }
		  }
	  }
	  // Null when no line equals the queried path.
	  return rootRegistryEntry;
  }
}
