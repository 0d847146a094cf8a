// Stand-in for the library class org.colos.ejs.library.LauncherApplet.
package org.colos.ejs.library;

import java.awt.Component;
import java.awt.Frame;

import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.JPanel;

import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.swing.ControlFrame;

/** An applet that shows a model's window inside itself. */
@SuppressWarnings({"deprecation", "removal"})
public class LauncherApplet extends JApplet {
  public AbstractModel _model;
  public Simulation _simulation;
  public View _view;

  public void init() { }

  /** The Frame that holds this applet, or null. */
  public Frame getParentFrame() {
    Component c = getParent();
    while (c != null && !(c instanceof Frame)) c = c.getParent();
    return (Frame) c;
  }

  /** Moves the content of the named window into this applet; that window never shows. */
  public void captureWindow(AbstractModel model, String name) {
    ControlFrame element = (ControlFrame) ((EjsControl) model.getView()).getElement(name);
    element.captured = true;
    JFrame frame = (JFrame) element.getObject();
    setContentPane(frame.getContentPane());
    frame.setContentPane(new JPanel());
    validate();
  }

  public void stop() { if (_model != null) _model._onExit(); }
}
