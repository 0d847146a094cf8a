// Stand-in for the library class org.opensourcephysics.tools.ToolForData.
package org.opensourcephysics.tools;

/** The tool that data is sent to; a plain stand-in that only keeps it. */
public class ToolForData {
  private static ToolForData tool;

  public static void setTool(ToolForData newTool) { tool = newTool; }
}
