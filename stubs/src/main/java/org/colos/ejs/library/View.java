// Stand-in for the library interface org.colos.ejs.library.View.
package org.colos.ejs.library;

import org.colos.ejs.library.control.ControlElement;

/** What a Simulation calls on its view. */
public interface View {
  ControlElement getElement(String name);
  void reset();
  void update();
  void read(String variable);
  void propagateValues();
}
