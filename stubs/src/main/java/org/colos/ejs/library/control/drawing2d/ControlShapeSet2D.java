// Stand-in for the library class org.colos.ejs.library.control.drawing2d.ControlShapeSet2D.
package org.colos.ejs.library.control.drawing2d;

import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputListener;

import org.opensourcephysics.drawing2d.DrawingPanel2D;

/**
 * Discs at (x[i], y[i]) of diameter sizeX[i] times scalex. The pointer entering a disc writes its
 * index into elementSelected and runs enteredAction; with enabledPosition a disc can be dragged.
 */
public class ControlShapeSet2D extends ControlArrowSet2D implements MouseInputListener {
  private boolean enabledPosition;
  private int entered = -1, dragged = -1;

  public ControlShapeSet2D() { super(false); }

  @Override protected void apply(String property, Object value) {
    if (property.equals("enabledPosition")) enabledPosition = toBoolean(value);
    else super.apply(property, value);
  }

  private int indexAt(MouseEvent e) {
    DrawingPanel2D panel = (DrawingPanel2D) e.getComponent();
    return set.indexAt(panel.pixToX(e.getX()), panel.pixToY(e.getY()));
  }

  public void mouseMoved(MouseEvent e) {
    int index = indexAt(e);
    if (index >= 0 && index != entered) {
      setVariable("elementSelected", index);
      runActions("enteredAction");
    }
    entered = index;
  }

  public void mousePressed(MouseEvent e) { dragged = enabledPosition ? indexAt(e) : -1; }

  public void mouseDragged(MouseEvent e) {
    if (dragged < 0) return;
    DrawingPanel2D panel = (DrawingPanel2D) e.getComponent();
    double[] x = set.x.clone(), y = set.y.clone();
    x[dragged] = panel.pixToX(e.getX());
    y[dragged] = panel.pixToY(e.getY());
    setVariable("x", x);
    setVariable("y", y);
    runActions();
  }

  public void mouseReleased(MouseEvent e) { dragged = -1; }
  public void mouseClicked(MouseEvent e) { }
  public void mouseEntered(MouseEvent e) { }
  public void mouseExited(MouseEvent e) { }
}
