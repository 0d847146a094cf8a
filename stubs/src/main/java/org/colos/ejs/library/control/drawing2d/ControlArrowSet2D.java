// Stand-in for the library class org.colos.ejs.library.control.drawing2d.ControlArrowSet2D.
package org.colos.ejs.library.control.drawing2d;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.Set;

/** Arrows from (x[i], y[i]) with components (sizeX[i], sizeY[i]) times (scalex, scaley). */
public class ControlArrowSet2D extends ControlElement {
  protected final Set set;

  public ControlArrowSet2D() { this(true); }

  ControlArrowSet2D(boolean arrows) { set = new Set(arrows); }

  public Object getObject() { return set; }

  @Override protected void apply(String property, Object value) {
    switch (property) {
      case "numberOfElements": set.n = (int) toDouble(value); break;
      case "x": set.x = (double[]) value; break;
      case "y": set.y = (double[]) value; break;
      case "sizeX": set.sizeX = (double[]) value; break;
      case "sizeY": set.sizeY = (double[]) value; break;
      case "scalex": set.scalex = toDouble(value); break;
      case "scaley": set.scaley = toDouble(value); break;
      case "visible": set.visible = (boolean[]) value; break;
      case "lineColor": set.lineColor = toColor(value); break;
      case "fillColor": set.fillColor = toColor(value); break;
      // Any property not listed here is ignored, whereas the library element accepts many more
      // than these.
      default:
    }
  }
}
