// Stand-in for the applet host (an applet viewer), which JDK 17 no longer has.
package appletviewer;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Opens a frame, puts the applet class named on the command line into it with the working folder
 * as code base, calls init() and start(), and stop() then destroy() when the frame closes.
 */
@SuppressWarnings({"deprecation", "removal"})
public class AppletViewer implements AppletStub {
  private final URL base;

  AppletViewer() throws MalformedURLException { base = new File(".").getAbsoluteFile().toURI().toURL(); }

  public static void main(String[] args) throws Exception {
    final Applet applet = (Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
    applet.setStub(new AppletViewer());
    final Frame frame = new Frame(args[0]);
    frame.add(applet, BorderLayout.CENTER);
    frame.setSize(499, 526);
    frame.addWindowListener(new WindowAdapter() {
      @Override public void windowClosing(WindowEvent e) {
        applet.stop();
        applet.destroy();
        frame.dispose();
      }
    });
    applet.init();
    applet.start();
    frame.setVisible(true);
    frame.validate();
  }

  public boolean isActive() { return true; }
  public URL getDocumentBase() { return base; }
  public URL getCodeBase() { return base; }
  public String getParameter(String name) { return null; }
  public AppletContext getAppletContext() { return null; }
  public void appletResize(int width, int height) { }
}
