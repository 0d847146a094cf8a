// Stand-in for the library class org.colos.ejs.library.utils.TranslatorUtilClass.
package org.colos.ejs.library.utils;

import org.colos.ejs.library.Simulation;

/** Translates a simulation's texts; no translations ship, so the default text comes back. */
public class TranslatorUtilClass {
  public TranslatorUtilClass(Simulation simulation) { }
  public String translate(String key, String defaultValue) { return defaultValue; }
}
