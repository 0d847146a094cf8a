// Stand-in for the library class org.opensourcephysics.displayejs.TraceSet.
package org.opensourcephysics.displayejs;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import org.opensourcephysics.drawing2d.DrawingPanel2D;

/** Trails of points, one per element, each keeping its newest maxpoints points. */
public class TraceSet implements DrawingPanel2D.Drawable {
  public int maxpoints = 100;
  public boolean norepeat, connected = true;
  public boolean[] visible;
  public Color color = Color.BLACK;
  private final List<ArrayDeque<Point2D.Double>> traces = new ArrayList<ArrayDeque<Point2D.Double>>();

  /** Adds (x[i], y[i]) to trace i for each of the first n elements. */
  public synchronized void addPoints(int n, double[] x, double[] y) {
    while (traces.size() < n) traces.add(new ArrayDeque<Point2D.Double>());
    for (int i = 0; i < n && i < x.length && i < y.length; i++) {
      ArrayDeque<Point2D.Double> trace = traces.get(i);
      Point2D.Double point = new Point2D.Double(x[i], y[i]);
      if (!(norepeat && point.equals(trace.peekLast()))) trace.addLast(point);
      while (trace.size() > maxpoints) trace.removeFirst();
    }
  }

  /** Empties every trace. */
  public synchronized void clear() { traces.clear(); }

  public synchronized void draw(DrawingPanel2D panel, Graphics2D g) {
    g.setColor(color);
    for (int i = 0; i < traces.size(); i++) {
      if (visible != null && i < visible.length && !visible[i]) continue;
      Point2D.Double last = null;
      for (Point2D.Double p : traces.get(i)) {
        double px = panel.xToPix(p.x), py = panel.yToPix(p.y);
        if (connected && last != null) g.draw(new Line2D.Double(panel.xToPix(last.x), panel.yToPix(last.y), px, py));
        else g.draw(new Line2D.Double(px, py, px, py));
        last = p;
      }
    }
  }
}
