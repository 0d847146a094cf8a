// Stand-in for the library class org.colos.ejs.library.control.swing.ControlSlider.
package org.colos.ejs.library.control.swing;

import java.text.DecimalFormat;

import javax.swing.JSlider;

import org.colos.ejs.library.control.ControlElement;

/**
 * A slider for a double variable. Moving it sets the variable and runs dragaction; on release it
 * runs action. Setting it from the model fires nothing.
 */
public class ControlSlider extends ControlElement {
  private final JSliderDouble slider = new JSliderDouble();
  private double value;
  private boolean fromModel;

  /**
   * No pressaction runs when the knob is grabbed, unlike the library slider, which offers one;
   * here only dragaction fires while moving, and action fires on release.
   */
  public ControlSlider() {
    slider.addChangeListener(e -> {
      if (fromModel) return;
      double newValue = slider.getDoubleValue();
      boolean changed = newValue != value;
      if (changed) {
        value = newValue;
        setVariable("variable", value);
        runAction("dragaction");
      }
      if (!slider.getValueIsAdjusting()) {
        show();
        runActions("action");
      } else if (changed) runActions();
    });
  }

  public Object getObject() { return slider; }

  @Override protected void apply(String property, Object newValue) {
    switch (property) {
      case "variable": value = toDouble(newValue); break;
      case "minimum": slider.minimum = toDouble(newValue); break;
      case "maximum": slider.maximum = toDouble(newValue); break;
      case "format": slider.format = new DecimalFormat(newValue.toString()); break;
      case "ticks": slider.setTicks((int) toDouble(newValue)); break;
      case "closest": slider.closest = toBoolean(newValue); break;
      case "orientation":
        slider.setOrientation(newValue.equals("VERTICAL") ? JSlider.VERTICAL : JSlider.HORIZONTAL);
        break;
      default: super.apply(property, newValue); return;
    }
    show();
  }

  private void show() {
    fromModel = true;
    slider.setDoubleValue(value);
    fromModel = false;
  }
}
