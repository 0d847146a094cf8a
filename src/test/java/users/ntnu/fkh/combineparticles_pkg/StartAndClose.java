package users.ntnu.fkh.combineparticles_pkg;

import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.UIManager;

/** Starts the program with its arguments, prints its look and feel, then closes its window. */
public class StartAndClose {
  public static void main(String[] args) throws Exception {
    combineparticles.main(args);
    System.out.println(UIManager.getLookAndFeel().getName() + " " + JFrame.isDefaultLookAndFeelDecorated());
    for (Frame frame : Frame.getFrames())
      if (frame.isShowing())
        Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
    Thread.sleep(30000);
    System.exit(3);
  }
}
