// Stand-in for the library class org.colos.ejs.library.control.swing.ControlFrame.
package org.colos.ejs.library.control.swing;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

import org.colos.ejs.library.control.ControlElement;

/**
 * A window. With waitForReset, a frame set visible shows only once the view has been reset; a
 * frame captured by an applet never shows. Closing runs onExit, and with exit ends the program
 * unless it runs as an applet.
 */
public class ControlFrame extends ControlElement {
  private final JFrame frame = new JFrame();
  private boolean waitForReset, wantsVisible, exit;
  public boolean captured;

  public ControlFrame() {
    frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    frame.addWindowListener(new WindowAdapter() {
      @Override public void windowClosing(WindowEvent event) {
        runAction("onExit");
        if (exit && !control.getSimulation().getModel()._isApplet()) System.exit(0);
        frame.dispose();
      }
    });
  }

  public Object getObject() { return frame; }

  @Override protected void apply(String property, Object value) {
    switch (property) {
      case "title": frame.setTitle(value.toString()); break;
      case "exit": exit = toBoolean(value); break;
      case "waitForReset": waitForReset = toBoolean(value); break;
      case "visible": wantsVisible = toBoolean(value); show(); break;
      case "size":
        int[] size = toInts(value);
        frame.setSize(size[0], size[1]);
        break;
      case "location":
        int[] at = toInts(value);
        frame.setLocation(screenOrigin().x + at[0], screenOrigin().y + at[1]);
        break;
      default: super.apply(property, value);
    }
  }

  private void show() {
    frame.setVisible(wantsVisible && !captured && (!waitForReset || wasReset()));
  }

  @Override public void reset() { show(); }
}
