// Stand-in for the library class org.colos.ejs.library.control.drawing2d.ControlShape2D.
package org.colos.ejs.library.control.drawing2d;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.ElementShape;

/** One shape, at the origin unless x and y are given. */
public class ControlShape2D extends ControlElement {
  private final ElementShape shape = new ElementShape();

  public Object getObject() { return shape; }

  @Override protected void apply(String property, Object value) {
    switch (property) {
      case "x": shape.x = toDouble(value); break;
      case "y": shape.y = toDouble(value); break;
      case "sizeX": shape.sizeX = toDouble(value); break;
      case "sizeY": shape.sizeY = toDouble(value); break;
      case "pixelSize": shape.pixelSize = toBoolean(value); break;
      // Only WHEEL changes the drawing here, and every other style still draws an ellipse; in the
      // library, styles such as RECTANGLE draw their own shapes.
      case "style": shape.wheel = value.toString().equals("WHEEL"); break;
      case "lineColor": shape.lineColor = toColor(value); break;
      case "fillColor": shape.fillColor = toColor(value); break;
      default:
    }
  }
}
