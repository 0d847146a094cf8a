// Stand-in for the library class org.opensourcephysics.tools.ResourceLoader.
package org.opensourcephysics.tools;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;

/** Finds images on the class path, then in the folders of the search path. */
public class ResourceLoader {
  private static final List<String> searchPaths = new ArrayList<String>();

  public static void addSearchPath(String path) { searchPaths.add(path); }

  /** The image of that name, or null when none is found. */
  public static ImageIcon getIcon(String name) {
    URL url = ResourceLoader.class.getResource(name);
    for (int i = 0; url == null && i < searchPaths.size(); i++) {
      File file = new File(searchPaths.get(i), name);
      try {
        if (file.isFile()) url = file.toURI().toURL();
      } catch (MalformedURLException e) {
        url = null;
      }
    }
    return url == null ? null : new ImageIcon(url);
  }
}
