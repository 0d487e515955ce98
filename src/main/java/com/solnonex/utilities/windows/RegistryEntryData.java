/*
 * Holds one value's name, its type and its value text. The three getters are marked @Equal and
 * @ToStringInclude, and the annotation processors use those marks to drive equality and the string
 * form, while hashCode hashes the same three fields.
 */
package com.solnonex.utilities.windows;

import com.solnonex.annotations.StringAnnotationProcessor;
import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.equality.EqualityProcessor;
import java.util.Objects;

/**
 * One named value as reg printed it: its name, its type and the raw value text.
 */
public class RegistryEntryData {
  private String name;
  private Registry.EntryDataType entryDataType;
  private String value;
  
  public void setName(String name) {
    this.name = name;
  }
  
  @Equal
  @ToStringInclude
  public String getName() {
    return name;
  }
  
  public void setEntryDataType(Registry.EntryDataType entryDataType) {
    this.entryDataType = entryDataType;
  }
  
  @Equal
  @ToStringInclude
  public Registry.EntryDataType getEntryDataType() {
    return entryDataType;
  }

  public void setValue(String value) {
    this.value = value;
  }
  
  @Equal
  @ToStringInclude
  public String getValue() {
    return value;
  }
 
  /**
   * Any exception from the processor is rethrown as a RuntimeException, so a failed comparison
   * throws instead of returning false.
   */
  public boolean equals(Object obj) {
    // compares the properties marked @Equal, as hashCode hashes them
    try {
      return EqualityProcessor.equals(this, obj);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  public int hashCode() {
    // Objects.hash accepts null fields, so a partly set entry still hashes.
    return Objects.hash(name, entryDataType, value);
  }

  public String toString() {
    return StringAnnotationProcessor.processToStringAnnotations(this);
  }
}
