/*
 * Supplies JavaBeans introspection metadata for GalTableComboBox, listing displayRowCount as its
 * one property for builder tools.
 */
package com.solnonex.components.combo;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class GalTableComboBoxBeanInfo extends SimpleBeanInfo {
	private static final Class beanClass = GalTableComboBox.class;
	
	  public BeanDescriptor getBeanDescriptor() {
	    return new BeanDescriptor(beanClass);
	  }
	  public PropertyDescriptor[] getPropertyDescriptors() {
		    try {
		      return new PropertyDescriptor[] { new PropertyDescriptor("displayRowCount", beanClass) };
		    }
		    catch (IntrospectionException ex) {
		      // The descriptor constructor fails if displayRowCount lacks a matching getter or
		      // setter; this method cannot declare that checked exception, so it is rethrown as an
		      // Error.
		      throw new Error(ex.toString( ));
		    }
		  }
}
