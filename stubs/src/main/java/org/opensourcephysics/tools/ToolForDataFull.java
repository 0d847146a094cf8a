// Stand-in for the library class org.opensourcephysics.tools.ToolForDataFull.
package org.opensourcephysics.tools;

/** The full data tool; a plain stand-in. */
public class ToolForDataFull extends ToolForData { }
