// Stand-in for the library class org.opensourcephysics.drawing2d.Set.
package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;

/**
 * A set of elements i < n at (x[i], y[i]) with sizes (sizeX[i], sizeY[i]) times (scalex, scaley):
 * discs of that diameter, or arrows of those components.
 */
public class Set implements DrawingPanel2D.Drawable {
  public final boolean arrows;
  public int n;
  public double[] x, y, sizeX, sizeY;
  public boolean[] visible;
  public double scalex = 1, scaley = 1;
  public Color fillColor = Color.BLUE, lineColor = Color.BLACK;

  public Set(boolean arrows) { this.arrows = arrows; }

  private boolean shown(int i) {
    return i < x.length && i < y.length && (visible == null || i >= visible.length || visible[i]);
  }

  /** The last shown disc that holds the world point (wx, wy), or -1. */
  public int indexAt(double wx, double wy) {
    for (int i = n - 1; i >= 0; i--) {
      if (!shown(i)) continue;
      double dx = (wx - x[i]) / (sizeX[i] * scalex / 2), dy = (wy - y[i]) / (sizeY[i] * scaley / 2);
      if (dx * dx + dy * dy <= 1) return i;
    }
    return -1;
  }

  public void draw(DrawingPanel2D panel, Graphics2D g) {
    double[] x = this.x, y = this.y, sizeX = this.sizeX, sizeY = this.sizeY;
    if (x == null || y == null || sizeX == null || sizeY == null) return;
    for (int i = 0; i < n; i++) {
      if (!shown(i)) continue;
      double px = panel.xToPix(x[i]), py = panel.yToPix(y[i]);
      double w = sizeX[i] * scalex * panel.getXPixPerUnit(), h = sizeY[i] * scaley * panel.getYPixPerUnit();
      if (arrows) {
        g.setColor(lineColor);
        g.draw(new Line2D.Double(px, py, px + w, py - h));
        double length = Math.hypot(w, h), head = Math.min(6, length / 2);
        if (length == 0) continue;
        double ux = w / length, uy = -h / length;
        for (int side = -1; side <= 1; side += 2)
          g.draw(new Line2D.Double(px + w, py - h, px + w - head * (ux - side * uy / 2),
              py - h - head * (uy + side * ux / 2)));
      } else {
        Ellipse2D disc = new Ellipse2D.Double(px - w / 2, py - h / 2, w, h);
        if (fillColor != null) { g.setColor(fillColor); g.fill(disc); }
      }
    }
  }
}
