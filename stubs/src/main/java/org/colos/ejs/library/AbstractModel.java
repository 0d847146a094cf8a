// Stand-in for the library class org.colos.ejs.library.AbstractModel.
package org.colos.ejs.library;

/** The base of a model: its lifecycle methods, handed on to its Simulation. */
public abstract class AbstractModel {
  public String[] __theArguments;
  public LauncherApplet __theApplet;

  public abstract View getView();
  public abstract Simulation getSimulation();
  public abstract void reset();
  public abstract void initialize();
  public abstract void step();
  public abstract void update();

  public void _reset() { getSimulation().reset(); }
  public void _initialize() { initialize(); update(); getView().update(); }
  public void _play() { getSimulation().play(); }
  public void _pause() { getSimulation().pause(); }
  public boolean _isPaused() { return getSimulation().isPaused(); }
  /** Stops the loop for good. */
  public void _onExit() { getSimulation().exit(); }
  public boolean _isApplet() { return __theApplet != null; }
  public LauncherApplet _getApplet() { return __theApplet; }
}
