/*
 * Keeps one process-wide table that maps a key to a vector of cached items. The key is the
 * object's runtime class name, then "@@", then its getCacheKey value, so get and put share an
 * entry for the same class and key.
 */
package com.solnonex.model;

import com.solnonex.configuration.Application;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class Cache {
  static private Hashtable<String, Vector<? extends Cacheable>> cache = new Hashtable<String, Vector<? extends Cacheable>>();
  static public Vector<? extends Cacheable> get(Cacheable c) {
    String key = c.getCacheKey();
    return cache.get(c.getClass().getName() + "@@" + key);
  }
  static public void put(Cacheable c, Vector<? extends Cacheable> i) {
    String key = c.getCacheKey();
    cache.put(c.getClass().getName() + "@@" + key, i);
  }
  /**
   * Drops every entry of the object's runtime class, for example all keys starting com.x.Order@@
   * for an Order, and logs each removal. Entries stored under a subclass have their own prefix and
   * are kept.
   */
  static public void clearCache(Cacheable c) {
    Enumeration<String> e = cache.keys();
    while(e.hasMoreElements()) {
      String s = e.nextElement();
      if(s.startsWith(c.getClass().getName() + "@@")) {
        cache.remove(s);
        Application.logger.fine("Removing " + s + " from cache");
      }
    }
  }
  static public void clearCache() {
    cache.clear();
  }
}
