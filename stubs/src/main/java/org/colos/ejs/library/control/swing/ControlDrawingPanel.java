// Stand-in for the library class org.colos.ejs.library.control.swing.ControlDrawingPanel.
package org.colos.ejs.library.control.swing;

import javax.swing.event.MouseInputListener;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

/** A panel that draws its child elements in a world window set by the minimum and maximum. */
public class ControlDrawingPanel extends ControlElement {
  private final DrawingPanel2D panel = new DrawingPanel2D();

  public Object getObject() { return panel; }

  @Override protected void apply(String property, Object value) {
    switch (property) {
      case "minimumX": panel.xmin = toDouble(value); break;
      case "maximumX": panel.xmax = toDouble(value); break;
      case "minimumY": panel.ymin = toDouble(value); break;
      case "maximumY": panel.ymax = toDouble(value); break;
      case "square": panel.square = toBoolean(value); break;
      default: super.apply(property, value);
    }
  }

  /** Adds a drawable; one that handles the mouse gets the panel's mouse events. */
  @Override protected void add(ControlElement child, String position) {
    panel.addDrawable((DrawingPanel2D.Drawable) child.getObject());
    if (child instanceof MouseInputListener) {
      panel.addMouseListener((MouseInputListener) child);
      panel.addMouseMotionListener((MouseInputListener) child);
    }
  }

  @Override protected void refreshed() { panel.repaint(); }
}
