// Stand-in for the library class org.opensourcephysics.drawing2d.ElementShape.
package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;

/** A shape at (x, y) of size (sizeX, sizeY), in world units or with pixelSize in pixels. */
public class ElementShape implements DrawingPanel2D.Drawable {
  public double x, y, sizeX = 1, sizeY = 1;
  public boolean pixelSize, wheel;
  public Color fillColor, lineColor = Color.BLACK;

  public void draw(DrawingPanel2D panel, Graphics2D g) {
    double px = panel.xToPix(x), py = panel.yToPix(y);
    double w = pixelSize ? sizeX : sizeX * panel.getXPixPerUnit();
    double h = pixelSize ? sizeY : sizeY * panel.getYPixPerUnit();
    Ellipse2D circle = new Ellipse2D.Double(px - w / 2, py - h / 2, w, h);
    if (fillColor != null) { g.setColor(fillColor); g.fill(circle); }
    if (lineColor == null) return;
    g.setColor(lineColor);
    g.draw(circle);
    if (wheel) {
      g.draw(new Line2D.Double(px - w / 2, py, px + w / 2, py));
      g.draw(new Line2D.Double(px, py - h / 2, px, py + h / 2));
    }
  }
}
