/*
 * Drives the particle model and its view the way the program joins them, then checks model fields,
 * the frame's layout and the loop's state. Each test builds a model, acts on it through Swing
 * controls on the event thread or by writing its arrays, and waits for the loop thread or the
 * event queue before asserting. Reads that must see one consistent state go through totals(),
 * which holds the loop lock so no step runs meanwhile. After each test close() ends the loop for
 * good and disposes the drawing frame, so no loop thread or window outlives the test.
 */
package users.ntnu.fkh.combineparticles_pkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import appletviewer.AppletViewer;

import org.colos.ejs.library.control.swing.JSliderDouble;
import org.junit.After;
import org.junit.Test;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

/** The jobs of the program through the model and its view, as the program joins them. */
public class combineparticlesTest {
  /**
   * Set by each test; close() needs it non-null, and the applet test takes it from the applet
   * rather than building one.
   */
  private combineparticles model;

  /**
   * The no-argument model is left paused here; tests that need it running call play() themselves.
   */
  private void start() throws Exception {
    model = new combineparticles();
    // An empty task run and waited for on the event thread returns only after every event queued
    // before it, such as the view refresh that update() posts from other threads, has run.
    onEdt(() -> { });
  }

  /**
   * _onExit marks the loop ended, so its thread leaves run() and any later play() does nothing;
   * disposing is done on the event thread, where Swing expects it.
   */
  @After public void close() throws Exception {
    model._onExit();
    onEdt(() -> ((JFrame) model._view.drawingFrame).dispose());
  }

  /**
   * invokeAndWait blocks the test thread until the action has run, so assertions after it see its
   * effects.
   */
  static void onEdt(Runnable action) throws Exception { SwingUtilities.invokeAndWait(action); }

  /** Drags a slider over [min, max] to value and lets it go, as a user does. */
  private static void drag(JSliderDouble slider, double min, double max, double value) throws Exception {
    // Holding valueIsAdjusting around the set mimics a press, move and release, so the slider
    // reports one finished change.
    onEdt(() -> {
      slider.setValueIsAdjusting(true);
      // Maps the value onto whole slider positions: dragging the pan slider over [-5, 5] to 2
      // lands at 0.7 of its maximum; rounding can leave the value off by up to half a step, hence
      // the tolerances the tests use.
      slider.setValue((int) Math.round((value - min) / (max - min) * slider.getMaximum()));
      slider.setValueIsAdjusting(false);
    });
  }

  private void play() throws Exception {
    model._play();
    // Simulation.play() ends with view.update(), which from this thread only posts a refresh; the
    // barrier lets that refresh, for example of enabled states, finish first.
    onEdt(() -> { });
  }

  private void waitForTime(double t) throws InterruptedException {
    // Polls every 50 ms at most 200 times, so it gives up after about ten seconds without failing;
    // callers assert on t themselves.
    for (int i = 0; i < 200 && model.t < t; i++) Thread.sleep(50);
  }

  /** Mass, momentum x and y, and mass times x and y, summed over the shown discs. */
  private double[] totals() {
    // Taking the loop lock keeps a step from running between reading one disc and the next; the
    // finally releases it even if a read throws.
    model._simulation.disableLoop();
    try {
      double[] sums = new double[5];
      for (int i = 0; i < model.N; i++) {
        // Hidden discs are skipped, so discs absorbed by a merge no longer count.
        if (!model.view[i]) continue;
        double m = model.m[i];
        sums[0] += m;
        sums[1] += m * model.vx[i];
        sums[2] += m * model.vy[i];
        sums[3] += m * model.x[i];
        sums[4] += m * model.y[i];
      }
      return sums;
    } finally {
      model._simulation.enableLoop();
    }
  }

  @Test public void startOpensTheFrameAndPlaysFromTheCentreOfMassFrame() throws Exception {
    // The argument constructor opens the frame and starts playing at once, unlike start().
    model = new combineparticles(new String[0]);
    JFrame frame = (JFrame) model._view.drawingFrame;
    onEdt(() -> { });
    assertTrue(frame.isShowing());
    assertEquals("Frame", frame.getTitle());
    assertEquals(new Dimension(499, 526), frame.getSize());
    // Frames open at the default screen's origin, (0, 0) unless a screen option moved it.
    assertEquals(new Point(0, 0), frame.getLocation());
    BorderLayout layout = (BorderLayout) frame.getContentPane().getLayout();
    assertSame(model._view.drawingPanel, layout.getLayoutComponent(BorderLayout.CENTER));
    assertSame(model._view.panel2, layout.getLayoutComponent(BorderLayout.EAST));
    assertSame(model._view.sliderxc, layout.getLayoutComponent(BorderLayout.NORTH));
    assertSame(model._view.slideryc, layout.getLayoutComponent(BorderLayout.WEST));
    assertSame(model._view.panel5, layout.getLayoutComponent(BorderLayout.SOUTH));
    assertTrue(model._simulation.isPlaying());
    double[] sums = totals();
    assertEquals(100, model.N);
    assertEquals(100, sums[0], 1e-9);
    // Sums 1 to 4 at zero mean zero total momentum and the centre of mass at the origin.
    for (int k = 1; k < 5; k++) assertEquals(0, sums[k], 1e-9);
  }

  @Test public void runStepsThenMergesKeepingMassAndMomentum() throws Exception {
    start();
    // Disc 1 sits 0.01 from disc 0 with the same velocity, so the two merge within the run.
    model.x[1] = model.x[0] + 0.01;
    model.y[1] = model.y[0];
    model.vx[1] = model.vx[0];
    model.vy[1] = model.vy[0];
    double[] before = totals();
    play();
    waitForTime(0.5);
    model._pause();
    double[] after = totals();
    // The time must be a whole multiple of 0.05, as IEEEremainder near zero shows.
    assertEquals(0, Math.IEEEremainder(model.t, 0.05), 1e-9);
    assertTrue(model.t >= 0.5);
    // Mass and momentum stay; the centre of mass moves on with the momentum over the time t.
    for (int k = 0; k < 5; k++) assertEquals(before[k], after[k] - (k > 2 ? model.t * after[k - 2] : 0), 1e-9);
    // The merged pair keeps disc 0 and hides disc 1.
    assertFalse(model.view[1]);
    int shown = 0;
    for (int i = 0; i < model.N; i++) if (model.view[i]) shown++;
    assertEquals(shown, model.nc);
    // The bar's text is set by a posted refresh, so it is read only after the barrier.
    onEdt(() -> { });
    assertEquals("n=" + model.nc, model._view.bar.getString());
  }

  @Test public void playPauseButtonStartsAndStopsTheLoopAndShowsItsState() throws Exception {
    start();
    onEdt(model._view.playPauseButton::doClick);
    assertTrue(model._simulation.isPlaying());
    assertTrue(((ImageIcon) model._view.playPauseButton.getIcon()).getDescription().endsWith("pause.gif"));
    waitForTime(0.1);
    onEdt(model._view.playPauseButton::doClick);
    assertTrue(model._simulation.isPaused());
    assertTrue(((ImageIcon) model._view.playPauseButton.getIcon()).getDescription().endsWith("play.gif"));
    double t = model.t;
    // With the loop paused for 300 ms, t must not move at all, so it is compared exactly.
    Thread.sleep(300);
    assertEquals(t, model.t, 0);
  }

  @Test public void resetPutsTheStartValuesBackAndPlaysOnlyWithAutoplay() throws Exception {
    start();
    drag(model._view.slidern, 10, 200, 50);
    drag(model._view.sliderscale, 1, 50, 20);
    onEdt(model._view.checkBox2::doClick);
    onEdt(model._view.resetButton::doClick);
    assertTrue(model._simulation.isPaused());
    assertEquals(100, model.N);
    assertEquals(5, model.scale, 0);
    assertEquals(Math.sqrt(5), model.scale2, 0);
    assertTrue(model.samesize);
    assertEquals(100, totals()[0], 1e-9);
    // The first model is closed by hand before being replaced; @After then closes the second.
    close();
    model = new combineparticles(new String[0]);
    model._pause();
    onEdt(model._view.resetButton::doClick);
    // Only this model, built with arguments, plays again after reset, because Simulation.reset()
    // calls play() when autoplay is set.
    assertTrue(model._simulation.isPlaying());
  }

  @Test public void initDealsANewStartOnlyWhilePaused() throws Exception {
    start();
    double x0 = model.x[0];
    onEdt(model._view.init::doClick);
    // Init deals new positions yet keeps the mass-weighted x sum at zero.
    assertNotEquals(x0, model.x[0], 0);
    assertEquals(0, totals()[3], 1e-9);
    play();
    assertFalse(model._view.init.isEnabled());
  }

  @Test public void nSliderDealsAStartWithThatManyOnlyWhilePaused() throws Exception {
    start();
    drag(model._view.slidern, 10, 200, 50);
    assertEquals(50, model.N);
    assertEquals(50, totals()[0], 1e-9);
    assertEquals(0, totals()[3], 1e-9);
    play();
    assertFalse(model._view.slidern.isEnabled());
  }

  @Test public void eSliderSnapsAndScalesTheSpeedsOnlyWhilePaused() throws Exception {
    start();
    drag(model._view.sliderE, 1, 10, 4.3);
    // The E slider snaps 4.3 to the whole number 4.
    assertEquals(4, model.E, 0);
    double fastest = 0;
    for (int i = 0; i < model.N; i++) fastest = Math.max(fastest, Math.abs(model.vx[i]));
    assertTrue(fastest > 1 && fastest < 2.5);
    play();
    assertFalse(model._view.sliderE.isEnabled());
  }

  @Test public void sameGivesEqualOrRandomMassesAtTheNextStart() throws Exception {
    start();
    onEdt(model._view.checkBox2::doClick);
    // Unchecking same changes only the flag; masses change at the next init.
    assertFalse(model.samesize);
    assertEquals(100, totals()[0], 1e-9);
    onEdt(model._view.init::doClick);
    assertNotEquals(100, totals()[0], 1e-9);
    assertEquals(model.Gcst * model.cst, model.G, 1e-12);
    onEdt(model._view.checkBox2::doClick);
    onEdt(model._view.init::doClick);
    assertEquals(100, totals()[0], 1e-9);
    assertEquals(model.Gcst * model.cst / 10, model.G, 1e-12);
  }

  @Test public void circularDealsDiscsTurningOneWayOnlyWhilePaused() throws Exception {
    start();
    onEdt(model._view.checkBox::doClick);
    assertTrue(model.circular);
    int clockwise = 0;
    for (int i = 0; i < model.N; i++) if (model.x[i] * model.vy[i] - model.y[i] * model.vx[i] < 0) clockwise++;
    // More than 90 of 100 discs have a negative x·vy − y·vx, which means clockwise turning about
    // the origin.
    assertTrue(clockwise > 90);
    play();
    assertFalse(model._view.checkBox.isEnabled());
  }

  @Test public void gSliderSetsWholeNumbersAndGWhileRunning() throws Exception {
    start();
    play();
    drag(model._view.sliderG, 1, 10, 3.4);
    assertEquals(3, model.Gcst, 0);
    // With equal masses G is Gcst·cst/10, so Gcst 3 giving 0.006 holds for cst = 0.02.
    assertEquals(0.006, model.G, 1e-12);
  }

  @Test public void zoomSliderSetsTheShownWindowAndTheDiscSize() throws Exception {
    start();
    drag(model._view.sliderscale, 1, 50, 20);
    assertEquals(20, model.scale, 0.05);
    // Zoom 20 gives a disc and arrow scale of sqrt(20), about 4.47.
    assertEquals(Math.sqrt(model.scale), model.scale2, 1e-12);
    DrawingPanel2D panel = model._view.drawingPanel;
    assertEquals(-model.scale, panel.xmin, 1e-12);
    assertEquals(model.scale, panel.ymax, 1e-12);
    assertEquals(model.scale2, model._view.shapeSet.scalex, 0);
    assertEquals(model.scale2, model._view.arrowSet.scaley, 0);
  }

  @Test public void panSlidersMoveTheViewAndOnlyOffTheOriginORecentres() throws Exception {
    start();
    assertFalse(model._view.button.isEnabled());
    drag(model._view.sliderxc, -5, 5, 2);
    drag(model._view.slideryc, -5, 5, -1);
    assertEquals(2, model.xc, 0.01);
    assertEquals(-1, model.yc, 0.01);
    // Half the window's width is 5 here because the starting scale is 5.
    assertEquals(model.xc - 5, model._view.drawingPanel.xmin, 1e-12);
    assertEquals(model.yc + 5, model._view.drawingPanel.ymax, 1e-12);
    assertTrue(model._view.button.isEnabled());
    onEdt(model._view.button::doClick);
    assertEquals(0, model.xc, 0);
    assertEquals(0, model.yc, 0);
    assertFalse(model._view.button.isEnabled());
  }

  @Test public void pointingAtADiscSelectsAndCentresItAndDraggingMovesIt() throws Exception {
    start();
    model.x[5] = 3;
    model.y[5] = -3;
    model.m[5] = 2;
    model.view[5] = true;
    DrawingPanel2D panel = model._view.drawingPanel;
    onEdt(() -> {
      // The view is updated first so the panel draws disc 5 where the mouse events point.
      model._view.update();
      panel.dispatchEvent(mouse(panel, MouseEvent.MOUSE_MOVED, 3, -3));
    });
    assertEquals(5, model.id);
    assertEquals(3, model.xc, 0);
    assertEquals(-3, model.yc, 0);
    // Moving over the disc selects it: id, centre and shown mass mn all follow it.
    assertEquals(2, model.mn, 0);
    onEdt(() -> {
      panel.dispatchEvent(mouse(panel, MouseEvent.MOUSE_PRESSED, 3, -3));
      panel.dispatchEvent(mouse(panel, MouseEvent.MOUSE_DRAGGED, 3.5, -2.5));
    });
    // Pixel rounding of the pointer allows a 0.05 error in the dragged position.
    assertEquals(3.5, model.x[5], 0.05);
    assertEquals(-2.5, model.y[5], 0.05);
  }

  private static MouseEvent mouse(DrawingPanel2D panel, int id, double x, double y) {
    // World coordinates are turned into pixels with the panel's own mapping, then rounded.
    return new MouseEvent(panel, id, 0, 0, (int) Math.round(panel.xToPix(x)), (int) Math.round(panel.yToPix(y)), 0, false);
  }

  @Test public void forceFallsAsOneOverDistance() throws Exception {
    start();
    java.util.Arrays.fill(model.view, false);
    model.view[0] = model.view[1] = true;
    model.m[0] = model.m[1] = 1;
    model.G = 0.002;
    double[] x = {0, 0.5}, y = {0, 0};
    // G·m·m/d = 0.002/0.5 = 0.004, pointing from disc 0 toward disc 1 and opposite on disc 1.
    assertEquals(0.004, model.calFx(0, x, y), 1e-15);
    assertEquals(-0.004, model.calFx(1, x, y), 1e-15);
    x[1] = 1;
    // Doubling the distance to 1 halves the force to 0.002, the 1/d law.
    assertEquals(0.002, model.calFx(0, x, y), 1e-15);
    // Discs on one horizontal line feel no y force.
    assertEquals(0, model.calFy(0, x, y), 0);
  }

  @Test public void mergingAbsorbsAChainInOnePassKeepingMassAndMomentum() throws Exception {
    start();
    java.util.Arrays.fill(model.view, false);
    for (int i = 0; i < 3; i++) {
      model.view[i] = true;
      // Discs 0.03 apart with diameter 0.02 form a chain that one call of _constraints1 must
      // absorb wholly into disc 0.
      model.x[i] = 0.03 * i;
      model.y[i] = 0;
      model.vx[i] = i;
      model.vy[i] = 0;
      model.m[i] = 1;
      model.D[i] = 0.02;
    }
    model.nc = 3;
    double[] before = totals();
    model._constraints1();
    double[] after = totals();
    // Mass 3, momentum 0+1+2 = 3 and mass-weighted x 0.09 all stay unchanged.
    for (int k = 0; k < 5; k++) assertEquals(before[k], after[k], 1e-12);
    assertEquals(1, model.nc);
    assertEquals(3, model.m[0], 0);
    assertEquals(500, model.npt);
  }

  @Test public void appletShowsTheSimulationInTheHostAndStopsWithIt() throws Exception {
    AppletViewer.main(new String[] {combineparticlesApplet.class.getName()});
    Frame host = null;
    for (Frame frame : Frame.getFrames())
      if (frame.isShowing() && frame.getTitle().equals(combineparticlesApplet.class.getName())) host = frame;
    model = (combineparticles) ((combineparticlesApplet) host.getComponent(0))._model;
    onEdt(() -> { });
    assertTrue(SwingUtilities.isDescendingFrom(model._view.drawingPanel, host));
    // The drawing frame's content was moved into the applet, so that frame never shows.
    assertFalse(model._view.drawingFrame.isShowing());
    assertTrue(model._simulation.isPlaying());
    waitForTime(0.1);
    // Closing the host calls the applet's stop(), which ends the model's loop, then destroy(),
    // then disposes the frame.
    Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new WindowEvent(host, WindowEvent.WINDOW_CLOSING));
    onEdt(() -> { });
    assertFalse(host.isDisplayable());
    double t = model.t;
    Thread.sleep(300);
    // After the host closed, t must stay frozen.
    assertEquals(t, model.t, 0);
  }
}
