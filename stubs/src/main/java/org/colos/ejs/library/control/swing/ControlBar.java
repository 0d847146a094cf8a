// Stand-in for the library class org.colos.ejs.library.control.swing.ControlBar.
package org.colos.ejs.library.control.swing;

import java.text.DecimalFormat;

import javax.swing.JProgressBar;

import org.colos.ejs.library.control.ControlElement;

/** A bar showing a variable between minimum and maximum, with its value as text in format. */
public class ControlBar extends ControlElement {
  private static final int STEPS = 1000;
  private final JProgressBar bar = new JProgressBar(0, STEPS);
  private double minimum, maximum = 1, value;
  private DecimalFormat format;

  public Object getObject() { return bar; }

  @Override protected void apply(String property, Object newValue) {
    switch (property) {
      case "variable": value = toDouble(newValue); break;
      case "minimum": minimum = toDouble(newValue); break;
      case "maximum": maximum = toDouble(newValue); break;
      case "format": format = new DecimalFormat(newValue.toString()); bar.setStringPainted(true); break;
      default: super.apply(property, newValue); return;
    }
    bar.setValue((int) Math.round((value - minimum) / (maximum - minimum) * STEPS));
    if (format != null) bar.setString(format.format(value));
  }
}
