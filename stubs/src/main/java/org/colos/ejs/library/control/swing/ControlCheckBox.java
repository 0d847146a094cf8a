// Stand-in for the library class org.colos.ejs.library.control.swing.ControlCheckBox.
package org.colos.ejs.library.control.swing;

import javax.swing.JCheckBox;

import org.colos.ejs.library.control.ControlElement;

/** A check box for a boolean variable; clicking it sets the variable and runs action. */
public class ControlCheckBox extends ControlElement {
  private final JCheckBox checkBox = new JCheckBox();

  public ControlCheckBox() {
    checkBox.addActionListener(e -> {
      setVariable("variable", checkBox.isSelected());
      runActions("action");
    });
  }

  public Object getObject() { return checkBox; }

  @Override protected void apply(String property, Object value) {
    switch (property) {
      case "variable": checkBox.setSelected(toBoolean(value)); break;
      case "text": checkBox.setText(value.toString()); break;
      default: super.apply(property, value);
    }
  }
}
