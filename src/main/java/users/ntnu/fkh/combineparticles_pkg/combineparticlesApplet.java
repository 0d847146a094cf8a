/*
 * Runs the model as an applet. init adds the codebase and the model directory to the resource
 * search path, builds the model with autoplay and starts the simulation, while reset, initialize
 * and stop forward to the model.
 */
package users.ntnu.fkh.combineparticles_pkg;

import java.awt.Frame;

import org.colos.ejs.library.LauncherApplet;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;

public class combineparticlesApplet extends LauncherApplet {
  static { OSPRuntime.loadExportTool = false; }
  public void init() {
    super.init();
    ResourceLoader.addSearchPath(this.getCodeBase() + combineparticles._getModelDirectory());
    ResourceLoader.addSearchPath(combineparticles._getModelDirectory());
    // With a parent Frame the model's window is named drawingFrame; otherwise no name or frame is
    // passed.
    if ((getParentFrame()!=null) && (getParentFrame() instanceof Frame))
      _model = new combineparticles("drawingFrame", getParentFrame(), this.getCodeBase(), this, null, true); 
    else _model = new combineparticles(null,null, this.getCodeBase(), this, null, true); 
    _simulation = _model.getSimulation();
    _view = _model.getView();
    _simulation.initEmersion();
  }
  public void _reset() { ((combineparticles)_model)._reset();}
  public void _initialize() { ((combineparticles)_model)._initialize();}
  public void stop() { ((combineparticles)_model)._onExit(); }
}
