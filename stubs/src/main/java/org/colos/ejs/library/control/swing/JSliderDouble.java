// Stand-in for the library class org.colos.ejs.library.control.swing.JSliderDouble.
package org.colos.ejs.library.control.swing;

import java.text.DecimalFormat;
import java.util.Hashtable;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JSlider;

/**
 * A slider over the double range [minimum, maximum]; with closest, values snap to the nearest of
 * its ticks. The value is shown beside the knob with format.
 */
public class JSliderDouble extends JSlider {
  private static final int STEPS = 1000;
  double minimum, maximum = 1;
  int ticks;
  boolean closest;
  DecimalFormat format;
  private String shownLabel;

  public JSliderDouble() { super(0, STEPS, 0); }

  /** The value at the slider's position, snapped to the closest tick if asked to. */
  public double getDoubleValue() {
    double value = minimum + (maximum - minimum) * getValue() / STEPS;
    if (!closest || ticks < 2) return value;
    double spacing = (maximum - minimum) / (ticks - 1);
    return minimum + Math.round((value - minimum) / spacing) * spacing;
  }

  /** Moves the slider to value and shows it. */
  void setDoubleValue(double value) {
    setValue((int) Math.round((value - minimum) / (maximum - minimum) * STEPS));
    if (format == null) return;
    String label = format.format(value), shown = label + "@" + getValue();
    if (shown.equals(shownLabel)) return;
    shownLabel = shown;
    Hashtable<Integer, JComponent> labels = new Hashtable<Integer, JComponent>();
    labels.put(getValue(), new JLabel(label));
    setLabelTable(labels);
    setPaintLabels(true);
  }

  void setTicks(int ticks) {
    this.ticks = ticks;
    setMajorTickSpacing(ticks > 1 ? STEPS / (ticks - 1) : 0);
    setPaintTicks(ticks > 1);
  }
}
