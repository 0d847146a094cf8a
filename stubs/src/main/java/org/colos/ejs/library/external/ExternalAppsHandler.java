// Stand-in for the library class org.colos.ejs.library.external.ExternalAppsHandler.
package org.colos.ejs.library.external;

import org.colos.ejs.library.AbstractModel;

/** Handles a model's external applications; this program links none, so there is nothing to do. */
public class ExternalAppsHandler {
  public ExternalAppsHandler(AbstractModel model) { }
  public void resetIC() { }
}
