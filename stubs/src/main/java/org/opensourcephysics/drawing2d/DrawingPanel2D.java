// Stand-in for the library class org.opensourcephysics.drawing2d.DrawingPanel2D.
package org.opensourcephysics.drawing2d;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JPanel;

/**
 * A panel that shows the world window [xmin, xmax] x [ymin, ymax] and draws its elements in it, in
 * the order they were added. With square, both axes get the same scale.
 */
public class DrawingPanel2D extends JPanel {
  /** Something drawn in world coordinates. */
  public interface Drawable { void draw(DrawingPanel2D panel, Graphics2D g); }

  public double xmin = -1, xmax = 1, ymin = -1, ymax = 1;
  public boolean square;
  private final List<Drawable> drawables = new CopyOnWriteArrayList<Drawable>();

  public DrawingPanel2D() { setBackground(java.awt.Color.WHITE); }

  public void addDrawable(Drawable drawable) { drawables.add(drawable); }

  /** Pixels per world unit along x. */
  public double getXPixPerUnit() {
    double x = getWidth() / (xmax - xmin), y = getHeight() / (ymax - ymin);
    return square ? Math.min(x, y) : x;
  }

  /** Pixels per world unit along y. */
  public double getYPixPerUnit() {
    double x = getWidth() / (xmax - xmin), y = getHeight() / (ymax - ymin);
    return square ? Math.min(x, y) : y;
  }

  public double xToPix(double x) { return getWidth() / 2.0 + (x - (xmin + xmax) / 2) * getXPixPerUnit(); }
  public double yToPix(double y) { return getHeight() / 2.0 - (y - (ymin + ymax) / 2) * getYPixPerUnit(); }
  public double pixToX(int pix) { return (xmin + xmax) / 2 + (pix - getWidth() / 2.0) / getXPixPerUnit(); }
  public double pixToY(int pix) { return (ymin + ymax) / 2 - (pix - getHeight() / 2.0) / getYPixPerUnit(); }

  @Override protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    Graphics2D g2 = (Graphics2D) g;
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    for (Drawable drawable : drawables) drawable.draw(this, g2);
  }
}
