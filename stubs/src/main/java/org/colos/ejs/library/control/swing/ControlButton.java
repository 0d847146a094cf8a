// Stand-in for the library class org.colos.ejs.library.control.swing.ControlButton.
package org.colos.ejs.library.control.swing;

import javax.swing.JButton;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.tools.ResourceLoader;

/** A button with a text or an image that runs action when pressed. */
public class ControlButton extends ControlElement {
  private final JButton button = new JButton();

  public ControlButton() { button.addActionListener(e -> runActions("action")); }

  public Object getObject() { return button; }

  @Override protected void apply(String property, Object value) {
    switch (property) {
      case "text": button.setText(value.toString()); break;
      case "image": button.setIcon(ResourceLoader.getIcon(value.toString())); break;
      default: super.apply(property, value);
    }
  }
}
