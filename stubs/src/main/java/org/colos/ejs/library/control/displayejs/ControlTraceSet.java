// Stand-in for the library class org.colos.ejs.library.control.displayejs.ControlTraceSet.
package org.colos.ejs.library.control.displayejs;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.TraceSet;

/** Trails of elementnumber points: each update adds (x[i], y[i]) to trace i. */
public class ControlTraceSet extends ControlElement {
  private final TraceSet traces = new TraceSet();
  private int elements;
  private double[] x = new double[0], y = new double[0];

  public Object getObject() { return traces; }

  @Override protected void apply(String property, Object value) {
    switch (property) {
      case "elementnumber": elements = (int) toDouble(value); break;
      case "x": x = (double[]) value; break;
      case "y": y = (double[]) value; break;
      case "visible": traces.visible = (boolean[]) value; break;
      case "maxpoints": traces.maxpoints = (int) toDouble(value); break;
      case "norepeat": traces.norepeat = toBoolean(value); break;
      case "connected": traces.connected = toBoolean(value); break;
      case "color": traces.color = toColor(value); break;
      // Any property not listed here is ignored, whereas the library element accepts many more
      // than these.
      default:
    }
  }

  @Override protected void refreshed() { traces.addPoints(elements, x, y); }

  @Override public void reset() { traces.clear(); }
}
