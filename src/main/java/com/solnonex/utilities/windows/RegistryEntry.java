/*
 * Holds one registry key as a tree node: its root and path, its values keyed by trimmed name, and
 * its child keys keyed by their key string. Registry.parseEntries fills it through setRootKey,
 * setKey, setValue and setSubEntry.
 */
package com.solnonex.utilities.windows;

import com.solnonex.annotations.StringAnnotationProcessor;
import com.solnonex.annotations.ToStringInclude;

import java.util.HashMap;

public class RegistryEntry {
  private HashMap<String, RegistryEntryData> valueHashMap; // corresponds to the value section in RegEdit
  private HashMap<String, RegistryEntry> subEntryHashMap;
  private Registry.RootKey rootKey;
  private String key;

  public void setRootKey(Registry.RootKey rootKey) {
  	this.rootKey = rootKey;
  }

  @ToStringInclude
  public Registry.RootKey getRootKey() {
  	return rootKey;
  }

  public void setKey(String entryName) {
  	this.key = entryName;
  }

  @ToStringInclude
  public String getKey() {
  	return key;
  }

  public String toString() {
    return StringAnnotationProcessor.processToStringAnnotations(this);
  }

  /**
   * Name and type are trimmed because the parser's name group keeps trailing spaces. A type that
   * is not an EntryDataType constant makes valueOf throw IllegalArgumentException, and a repeated
   * name replaces the earlier value.
   */
  public void setValue(String name, 
          String entryDataType, 
          String value) {
  	RegistryEntryData registryEntryData = new RegistryEntryData();
  	registryEntryData.setName(name.trim());
  	registryEntryData.setEntryDataType(
          Registry.EntryDataType.valueOf(entryDataType.trim()));
  	registryEntryData.setValue(value);
  	valueHashMap.put(name.trim(), registryEntryData);
  }
  
  public String getValue(String name) {
    if (valueHashMap.get(name) != null) {
      return valueHashMap.get(name).getValue();
    }
    return null;
  }
  
  public RegistryEntryData getEntryData(String name) {
    return valueHashMap.get(name);
  }
  
  @ToStringInclude
  public HashMap<String,RegistryEntryData> getValueHashMap() {
  	return valueHashMap;
  }

  public RegistryEntryData getDefault() {
  	return valueHashMap.get(Registry.DEFAULT_ENTRY_STRING);
  }
  
  /**
   * The child is keyed by its current key, so setKey must run first; a child with the same key
   * replaces the earlier one.
   */
  public void setSubEntry(RegistryEntry registryEntry) {
  	subEntryHashMap.put(registryEntry.getKey(), registryEntry);
  }
  
  public RegistryEntry getSubEntry(String key) {
    return subEntryHashMap.get(key);
  }
  
  @ToStringInclude
  public HashMap<String, RegistryEntry> getSubEntryHashMap() {
  	return subEntryHashMap;
  }
  
  {
    // Both maps are created at construction, so the lookup methods never meet a null map.
    valueHashMap = new HashMap<String,RegistryEntryData>();
    subEntryHashMap = new HashMap<String,RegistryEntry>();
  }
}
