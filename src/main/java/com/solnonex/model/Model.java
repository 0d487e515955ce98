/*
 * Base class for data objects that map themselves to XML by reflection. The persistent fields come
 * from a PERSISTANT_FIELDS array, or else from a scan of non-static, non-final, non-transient
 * fields. Optional static arrays, named by the constants below, give attribute, accessor, mutator
 * and column names in the same order, with defaults when they are absent. exportToXML turns scalar
 * fields into attributes and Map, Collection and Model fields into child elements. mapToXML
 * follows a schema instead, and createFromResultSet fills fields from a JDBC row through setters.
 */
package com.solnonex.model;

import com.solnonex.configuration.Application;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.sql.ResultSet;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;

public abstract class Model {
  /**
   * These are names of optional public static fields that a subclass may declare. Each array they
   * name must line up, index by index, with the persistent fields.
   */
  public static final transient String PERSISTANT_FIELDS_FIELDNAME = "PERSISTANT_FIELDS";
  public static final transient String TABLE_FIELDNAME = "TABLE";
  public static final transient String ELEMENT_FIELDNAME = "ELEMENT";
  public static final transient String ATTRIBUTE_NAMES_FIELDNAME = "ATTRIBUTE_NAMES";
  public static final transient String COLUMN_NAMES_FIELDNAME = "COLUMN_NAMES";
  public static final transient String ACCESSOR_METHODS_FIELDNAME = "ACCESSOR_METHODS";
  public static final transient String MUTATOR_METHODS_FIELDNAME = "MUTATOR_METHODS";
  /**
   * Both flags start true and are transient, so the field scan in getPersistantFields never treats
   * them as data.
   */
  private transient boolean modifed = true;
  private transient boolean isNew = true;

  /**
   * Each schema attribute is read through its getter and set unless the result is null, which
   * happens only for an optional name with no field or getter. A child with maxOccurs 1 comes from
   * a single Model getter and any other child from a Collection getter. Each child model recurses
   * with its own schema element, and a null model or collection is skipped.
   */
  public void mapToXML(SchemaElement se, Element me) throws Exception {

    List sal = se.getSchemaAttributes();
    for (int i = 0, l = sal.size(); i < l; i++) {
      SchemaAttribute sa = (SchemaAttribute) sal.get(i);
      String v = getFieldValue(sa.getName(), sa.isOptional());
      if(v != null) {
        me.setAttribute(sa.getName(), v);
      }
    }

    List scl = se.getSchemaChildren();
    for (int i = 0, l = scl.size(); i < l; i++) {

      SchemaElement esc = (SchemaElement) scl.get(i);

      if (esc.getMaxOccurs() == 1) {
        Model m = this.getFieldModel(esc.getName());
        if (m == null) {
          continue;
        }
        Element schild = new Element(esc.getName());
        m.mapToXML(esc, schild);
        me.addContent(schild);
      } else {
        Collection c = getFieldCollection(esc.getName());
        if (c == null) {
          continue;
        }

        for (Iterator i1 = c.iterator(); i1.hasNext();) {
          Model m = (Model) i1.next();
          Element e = new Element(esc.getName());
          m.mapToXML(esc, e);
          me.addContent(e);
        }
      }
    }

  }

  /**
   * Finds the Collection getter by prefix, from this class up through its superclasses: the name
   * must match get, the capitalised fn, then anything, so items matches getItems or getItemsList.
   * Within one class, the order of getDeclaredMethods decides between matches, and no match throws
   * InvocationTargetException.
   */
  private Collection getFieldCollection(String fn) throws Exception {
    Class cl = this.getClass();

    while (cl != null) {
      Method[] method = cl.getDeclaredMethods();

      for (int i = 0; i < method.length; i++) {
        if(Collection.class.isAssignableFrom(method[i].getReturnType()) &&
           method[i].getName().matches("get" +
                                                                                    fn.substring(0,
                                                                                                 1).
                                                                                    toUpperCase() +
                                                                                    fn.
                                                                                    substring(1)
                                                                                    +
                                                                                    ".*")) {
          return (Collection) method[i].invoke(this, (Object[])null);
        }
      }
      cl = cl.getSuperclass();
    }

    throw new InvocationTargetException(new Exception(), fn + " Not Found");
  }

  private Model getFieldModel(String fn) throws Exception {
    return getFieldModel(this.getClass(), fn);
  }

  /**
   * Tries cl, then each superclass, for the declared no-argument getter and invokes the first one
   * found on this. Reaching the top without one rethrows NoSuchMethodException, and a non-Model
   * result fails the cast.
   */
  private Model getFieldModel(Class cl, String fn) throws Exception {
    Method m;
    try {
      m = cl.getDeclaredMethod(convertFieldToGetMethod(fn),
                               (Class[])null);
    } catch (NoSuchMethodException exc) {
      if(cl.getSuperclass() != null) {
        return getFieldModel(cl.getSuperclass(), fn);
      } else {
        throw exc;
      }
    }
    return (Model) m.invoke(this, (Object[])null);
  }

  private String getFieldValue(String fn, boolean optional) throws Exception {
    return getFieldValue(this.getClass(), fn, optional);
  }

  /**
   * Appending the getter's result to an empty string makes a null value the text null, not a Java
   * null. A missing getter or field retries on the superclass; at the top, an optional name yields
   * null and a required one rethrows.
   */
  private String getFieldValue(Class cl, String fn, boolean optional) throws Exception {
    Method m;
    String s = null;
    try {
      m = cl.getDeclaredMethod(convertFieldToGetMethod(fn),
                               (Class[])null);
      s = m.invoke(this, (Object[])null) + "";
    } catch (NoSuchMethodException exc) {
      if(cl.getSuperclass() == null) {
        if(optional) {
          return null;
        } else {
          throw exc;
        }
      } else {
        s = getFieldValue(cl.getSuperclass(), fn, optional);
      }
    } catch (NoSuchFieldException exc) {
      if(cl.getSuperclass() == null) {
        if(optional) {
          return null;
        } else {
          throw exc;
        }
      } else {
        s = getFieldValue(cl.getSuperclass(), fn, optional);
      }
    }
    return s;
  }
  /**
   * The root is named by ELEMENT, or else by the simple class name.
   */
  public Document exportToXML() throws Exception {
    Document doc =  new Document();
    doc.setRootElement(this.exportToXML(null));
    return doc;
  }

  private Element exportToXML(Element e) throws Exception {
    return this.exportToXML(e, null);
  }
  /**
   * Converts this object to an JDOM Element. The returned Element is suitable
   * for use in a standalone JDOM Document, or alternatively in a JDOM
   * Document that is pending being re-exported (Element structure)
   *
   * @param e The Element to start constructing the model XML. If this is a self
   *        contained Element suitable for use as the Rootelement of a JDOM
   *        Document, then pass null to start a new Element.
   */
  private Element exportToXML(Element e, String elementName) throws Exception {

    String[] persistantFields = getPersistantFields();
    // The element name comes from the caller, else from ELEMENT, else from the simple class name.
    if(elementName == null) {
      elementName = (String) getStringMappingFieldValue(ELEMENT_FIELDNAME,
                                       true, persistantFields);
    }
    String[] attributesNames = (String[]) getStringMappingFieldValue(ATTRIBUTE_NAMES_FIELDNAME,
                                       false, persistantFields);
    String[] accesorMethods = (String[]) getStringMappingFieldValue(ACCESSOR_METHODS_FIELDNAME,
                                       false, persistantFields);
    Element me = new Element(elementName);

    // The new element is attached to e before any field is exported, so nested exports find it
    // among their ancestors. If e or any ancestor up to the root already has this name, nothing is
    // added and null is returned, so a child pointing back to its parent is not exported again.
    if (e != null) {
      if(isRedundantElement(elementName, e)) {
        return null;
      }
      e.addContent(me);
    }

    // Iterate through the persistent Fields
    for (int i = 0; i < persistantFields.length; i++) {
      Field f = null;
      try {
        // Tries this class, then each superclass; a name with no field anywhere produces no
        // output.
        f = getClass().getDeclaredField(persistantFields[i]);
      } catch (Exception exc) {
        Class cl = this.getClass();
        while (cl != null) {
          try {
            f = cl.getDeclaredField(persistantFields[i]);
            break;
          } catch (Exception f1) {
            cl = cl.getSuperclass();
          }
        }
      }

      if(f == null) {
        continue;
      }

      // Null entries in a subclass's arrays fall back to the getter name and the field name.
      String accesorMethod = accesorMethods[i];
      if (accesorMethod == null) {
        accesorMethod = convertFieldToGetMethod(persistantFields[i]);
      }

      String fieldname = attributesNames[i];
      if (fieldname == null) {
        fieldname = persistantFields[i];
      }

      // Scalar values become attributes holding toString of the getter's result, so a field total
      // holding 12 gives total="12". The getter is tried on each class upward, any exception moves
      // on, and a null value or no usable getter adds nothing.
      if (f.getType().isPrimitive() ||
          f.getType() == String.class ||
          f.getType() == Boolean.class || f.getType() == Character.class ||
          Date.class.isAssignableFrom(f.getType()) ||
          Number.class.isAssignableFrom(f.getType()) ||
          Enum.class.isAssignableFrom(f.getType())
          ) {
        Object value = null;
        Class cl = this.getClass();
        while (cl != null) {
          try {
            value = cl.getDeclaredMethod(accesorMethod,
                                         (Class[])null).
                invoke(this, (Object[])null);
            break;
          } catch (Exception f1) {
            cl = cl.getSuperclass();
          }
        }
        if (value != null) {
          Attribute attribute = new Attribute(fieldname, value.toString());
          me.setAttribute(attribute);
        }
      } else if (Map.class.isAssignableFrom(f.getType())) {
        // Export the Map entries into a child element of this element.
        Class cl = this.getClass();
        // The getter is tried on each class upward until one returns a non-null map; exceptions
        // and nulls both move on.
        while (cl != null) {
          try {
            Map m = (Map) cl.getDeclaredMethod(accesorMethod,
                                               (Class[])null).
                invoke(this, (Object[])null);
            if (m != null) {
              Element ec = new Element(fieldname);
              exportMapToXML(m, ec);
              //Make sure the empty hashtables don't create empty buckets in
              //the xml
              if(ec.getAttributes().size() > 0 || ec.getChildren().size() > 0) {
                me.addContent(ec);
              }
              break;
            }
          } catch (Exception f1) {
          }
          cl = cl.getSuperclass();
        }
      } else if (java.util.Collection.class.isAssignableFrom(f.getType())) {
        // Each Model in the collection goes directly under this element, with no wrapper named
        // after the field; other entries are ignored.
        Class cl = this.getClass();
        while (cl != null) {
          try {
            Collection c = (Collection) cl.getDeclaredMethod(accesorMethod,
                                                             (Class[])null).
                invoke(this, (Object[])null);
            if (c != null) {
               this.exportCollectionToXML(me, c);
              break;
            }
          } catch (Exception f1) {
          }
          cl = cl.getSuperclass();
        }
      } else if (Model.class.isAssignableFrom(f.getType())) {
        // The nested model's element takes the Java field name, overriding both its own ELEMENT
        // and this model's attribute name.
        Class cl = this.getClass();
        while (cl != null) {
          try {
            Model m = (Model) cl.getDeclaredMethod(accesorMethod,
                                                   (Class[])null).
                invoke(this, (Object[])null);
            if (m != null) {
              m.exportToXML(me, f.getName());
              break;
            }
          } catch (Exception f1) {
          }
          cl = cl.getSuperclass();
        }
      }
    }
    return me;
  }

  /**
   * The walk checks e and then each ancestor, and it stops after the root element, whose parent is
   * the document. So the parent is cast to Element only below the root.
   */
  private boolean isRedundantElement(String elementName, Element e) {
    if(e.getName().equals(elementName)) { //Same as me
      return true;
    } else if(e.getParent() != null && !e.isRootElement()) { //If I have a parent and I'm not the root
      return isRedundantElement(elementName, (Element) e.getParent());
    } else {
      return false;
    }
  }

  /**
   * Each Model entry uses its own ELEMENT or class name and the same ancestor check, so an entry
   * that repeats an ancestor's name is dropped.
   */
  private void exportCollectionToXML(Element e, Collection c) throws Exception {
    for (Iterator i = c.iterator(); i.hasNext(); ) {
        Object o = i.next();

        if (o instanceof Model) {
          Model m = (Model) o;
          m.exportToXML(e);
        }
    }
    return;
  }

  public void createFromXML(Element e) {
    ;
  }

  public void updateFromXML(Element e) {
    ;
  }

  public java.util.Vector exportToSQL() {
    return null;
  }

  /**
   * Populates the persistent fields from the current row of the ResultSet
   * by invoking their mutator methods through reflection.
   * @throws Exception
   */
  protected void createFromResultSet(java.sql.ResultSet rs) throws Exception {
    String[] persistantFields = getPersistantFields();
    String[] columnNames = (String[]) getStringMappingFieldValue(
        COLUMN_NAMES_FIELDNAME, false, persistantFields);
    String[] mutatorMethods = (String[]) getStringMappingFieldValue(
        MUTATOR_METHODS_FIELDNAME, false, persistantFields);

    for (int i = 0; i < persistantFields.length; i++) {
      // The setter must be public, possibly inherited, and its single parameter type must be
      // exactly the class JDBC reports for the column, so a java.lang.Integer column needs
      // setX(Integer), not setX(int). A missing column or setter throws out of the loop, and
      // earlier fields stay set.
      Method m = this.getClass().getMethod(mutatorMethods[i],
                                           new Class[] {
                                           Class.forName(
          rs.getMetaData().getColumnClassName(
          rs.findColumn(columnNames[i])))
      });
      m.invoke(this, new Object[] {
               rs.getObject(columnNames[i])
      });
    }
  }

  /**
   * Convert the model field name into the name of it's
   * get accessor method. Basically capitalize the first
   * letter of the fieldname and prepend "get" ("is" for
   * boolean fields).
   */
  private String convertFieldToGetMethod(String fieldName) throws Exception {
    return convertFieldToGetMethod(this.getClass(), fieldName);
  }

  /**
   * The prefix depends on the type name of the field in c or the nearest superclass that declares
   * it: active of type boolean gives isActive, and total of type int gives getTotal.
   */
  private String convertFieldToGetMethod(Class c, String fieldName) throws Exception {
    try {
      if(c.getDeclaredField(fieldName).getType().getName().equals("boolean")) {
        return "is" +  fieldName.substring(0, 1).toUpperCase() +
        fieldName.substring(1);
      } else if(c.getDeclaredField(fieldName).getType().getName().equals("Boolean")) {
        return "is" +  fieldName.substring(0, 1).toUpperCase() +
        fieldName.substring(1);
      } else {
        return "get" +  fieldName.substring(0, 1).toUpperCase() +
        fieldName.substring(1);
        }
    } catch (NoSuchFieldException e) {
      // When no class declares the field, a warning naming this runtime class is logged and
      // NoSuchFieldException is rethrown; getFieldValue turns that into null for optional names.
      if (c.getSuperclass() != null) {
        return convertFieldToGetMethod(c.getSuperclass(), fieldName);
      }
      Application.logger.log(java.util.logging.Level.WARNING, "Counldn't find method for fieldname:" + fieldName + " in class " + this.getClass().getName());
      throw e;
    }
  }

  /**
   * Convert the model field name into the name of it's
   * set accessor method. Basically capitalize the first
   * letter of the fieldname and prepend "set".
   *
   * @return String
   */
  private String convertFieldToSetMethod(String fieldName) {
      return "set" + fieldName.substring(0, 1).toUpperCase() +
          fieldName.substring(1);
    }

    /**
     * Get the names of the fields that are stored in this model. The fieldnames
     * can either be defined by the model subclass in a public static string array
     * called PERSISTANT_FIELDS, or if not defined, this method finds the
     * non-transient, non-static, non-final fields of the model class and its
     * superclasses and uses those.
     *
     * @throws Exception
     * @return String[]
     */
    private String[] getPersistantFields() throws Exception {
      String[] a = null;
      try {
        // getField sees public fields, inherited ones included; Field.get ignores its argument for
        // a static field, and a value that is not a String array fails the cast.
        a = (String[]) getClass().getField(PERSISTANT_FIELDS_FIELDNAME).
            get(PERSISTANT_FIELDS_FIELDNAME);
      } catch (java.lang.NoSuchFieldException e) {
        if (a == null) {
          // Scan the class hierarchy for the persistent fields, and stuff their
          // names in the a[] (persistantFields) string array
          Class cl = this.getClass();
          Vector<String> v = new Vector<String>();
          // The scan lists this class's fields before its superclasses' fields, and within one
          // class it keeps the order getDeclaredFields returns.
          while (cl != null) {
            Field fa[] = cl.getDeclaredFields();
            for (int i = 0; i < fa.length; i++) {
              int mod = fa[i].getModifiers();
              if(!Modifier.isTransient(mod) && !Modifier.isStatic(mod) && !Modifier.isFinal(mod)) {
                v.add(fa[i].getName());
              }
            }
            cl = cl.getSuperclass();
          }
          a = new String[v.size()];
          v.toArray(a);
        }
      }
      return a;
    }

    /**
     * Get the field value of a static String field defined in a model
     * subclass. If the field doesn't exist, create a default value for this
     * field type.
     */
    private Object getStringMappingFieldValue(String fieldName, boolean isString, String[] persistantFields) throws Exception,
    NoSuchFieldException {
    Object o = null;
      try {
        // Any failure to read the field, not only its absence, falls back to defaults. Mutator and
        // accessor arrays get set and get names, the other arrays get the field names, and a
        // single string gets the simple class name, so com.x.Order gives Order.
        Field f = getClass().getField(fieldName);
        o = f.get(fieldName);
      } catch (Exception e) {
        if (!isString) { // An array
          o = new String[persistantFields.length];
          // Set all the strings to default values, either the method names
          // for get and set or just the field name.
          for (int i = 0; i < persistantFields.length; i++) {
            if (fieldName.equals(MUTATOR_METHODS_FIELDNAME)) {
              ((String[]) o)[i] = convertFieldToSetMethod(persistantFields[i]);
            } else if (fieldName.equals(ACCESSOR_METHODS_FIELDNAME)) {
              ((String[]) o)[i] = convertFieldToGetMethod(persistantFields[i]);
            } else {
              ((String[]) o)[i] = persistantFields[i];
            }
          }
        } else {
          o = getClass().getSimpleName();
        }
      }

      return o;
    }

    /**
     * A non-null entry becomes an attribute named by the key's toString when its value is a
     * String, or a nested element when it is a Model. An object's class is never primitive, so
     * boxed numbers and other values add nothing.
     */
    private Element exportMapToXML(Map map, Element me) throws Exception {
    Set set = map.entrySet();
    // Get an iterator
    Iterator i = set.iterator();
    // Export elements
    while (i.hasNext()) {
      Map.Entry me1 = (Map.Entry) i.next();
      Object value = me1.getValue();

      if (value != null) {
        Class vc = value.getClass();
        if (vc.isPrimitive() || vc == String.class) {
          me.setAttribute(me1.getKey().toString(), value.toString());
        } else if (Model.class.isAssignableFrom(vc)) {
          Model m = (Model) value;
          m.exportToXML(me);
        }
      }
    }
    return me;
  }
  /**
   * This class only stores and returns the two flags; it never changes them itself.
   */
  public boolean isNew() {
    return isNew;
  }
  public boolean isModified() {
    return modifed;
  }
  public void setNew(boolean b) {
    isNew = b;
  }
  public void setModified(boolean b) {
    modifed = b;
  }
}
