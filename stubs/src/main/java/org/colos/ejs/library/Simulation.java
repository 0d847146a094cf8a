// Stand-in for the library class org.colos.ejs.library.Simulation.
package org.colos.ejs.library;

import java.net.URL;
import java.util.concurrent.locks.ReentrantLock;

import org.colos.ejs.library.utils.TranslatorUtilClass;
import org.colos.ejs.library.utils.VideoUtilClass;

/**
 * Runs a model: a daemon loop thread that, while playing, FPS times a second steps the model under
 * the loop lock, then updates the view. Actions take the same lock through disableLoop().
 */
public abstract class Simulation implements Runnable {
  protected TranslatorUtilClass translatorUtil;
  protected VideoUtilClass videoUtil;
  private final ReentrantLock loopLock = new ReentrantLock();
  private AbstractModel model;
  private View view;
  private Thread thread;
  private volatile boolean playing, ended;
  private boolean autoplay;
  private int fps = 10, stepsPerDisplay = 1;

  public static void setPathToLibrary(String path) { }
  public void setUnderEjs(boolean underEjs) { }
  public void setCodebase(URL codebase) { }
  public void processArguments(String[] args) { }
  public void initEmersion() { }

  public void setModel(AbstractModel model) { this.model = model; }
  public AbstractModel getModel() { return model; }
  /** Sets the view and then its locale, which needs the view's elements. */
  public void setView(View view) { this.view = view; setViewLocale(); }
  public View getView() { return view; }
  protected void setViewLocale() { }
  public void setFPS(int fps) { this.fps = fps; }
  public void setStepsPerDisplay(int steps) { stepsPerDisplay = steps; }
  public void setAutoplay(boolean autoplay) { this.autoplay = autoplay; }
  public String translateString(String key, String defaultValue) {
    return translatorUtil.translate(key, defaultValue);
  }

  public boolean isPlaying() { return playing; }
  public boolean isPaused() { return !playing; }
  public void disableLoop() { loopLock.lock(); }
  public void enableLoop() { loopLock.unlock(); }

  public void reset() {
    playing = false;
    model.reset();
    model.initialize();
    model.update();
    view.reset();
    view.update();
    if (autoplay) play();
  }

  public void play() {
    if (ended) return;
    playing = true;
    if (thread == null) {
      thread = new Thread(this, "Simulation loop");
      thread.setDaemon(true);
      thread.start();
    }
    view.update();
  }

  public void pause() { playing = false; view.update(); }

  /** Stops the loop for good. */
  public void exit() { ended = true; playing = false; }

  public void run() {
    while (!ended) {
      long next = System.currentTimeMillis() + 1000 / fps;
      if (playing) {
        loopLock.lock();
        try {
          for (int i = 0; i < stepsPerDisplay && playing; i++) { model.step(); model.update(); }
        } finally { loopLock.unlock(); }
        view.update();
      }
      try { Thread.sleep(Math.max(1, next - System.currentTimeMillis())); }
      catch (InterruptedException e) { return; }
    }
  }
}
