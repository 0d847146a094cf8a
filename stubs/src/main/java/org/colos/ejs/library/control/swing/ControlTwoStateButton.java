// Stand-in for the library class org.colos.ejs.library.control.swing.ControlTwoStateButton.
package org.colos.ejs.library.control.swing;

import javax.swing.Icon;
import javax.swing.JButton;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.tools.ResourceLoader;

/** A button that shows imageOn and runs actionOn while its variable is true, else the Off pair. */
public class ControlTwoStateButton extends ControlElement {
  private final JButton button = new JButton();
  private boolean on;
  private Icon imageOn, imageOff;

  public ControlTwoStateButton() { button.addActionListener(e -> runActions(on ? "actionOn" : "actionOff")); }

  public Object getObject() { return button; }

  @Override protected void apply(String property, Object value) {
    switch (property) {
      case "variable": on = toBoolean(value); break;
      case "imageOn": imageOn = ResourceLoader.getIcon(value.toString()); break;
      case "imageOff": imageOff = ResourceLoader.getIcon(value.toString()); break;
      default: super.apply(property, value); return;
    }
    button.setIcon(on ? imageOn : imageOff);
  }
}
