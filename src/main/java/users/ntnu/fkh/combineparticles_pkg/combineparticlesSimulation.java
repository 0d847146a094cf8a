/*
 * Wires one model to its single-window view and the framework's run loop. The constructor
 * registers the model and builds the view. It sets 20 frames per second and one step per display,
 * then resets, starting playback when autoplay is requested. setViewLocale applies translated
 * titles, formats, sizes, labels and icons to the view elements, with the given strings as
 * defaults.
 */
package users.ntnu.fkh.combineparticles_pkg;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.TranslatorUtilClass;
import org.colos.ejs.library.utils.VideoUtilClass;

class  combineparticlesSimulation extends Simulation {

  public combineparticlesSimulation(combineparticles _model, String _name, Frame _frame, URL _codebase, boolean _autoplay) {
    translatorUtil = new TranslatorUtilClass(this);
    videoUtil      = new VideoUtilClass();
    boolean _underEJS = false;
    try {
      // Only the exact value "true" counts here, while main treats any non-null value as running
      // under EJS.
      _underEJS = "true".equals(System.getProperty("osp_ejs"));
    } catch (Exception _e) {
      _underEJS = false;
    }
    setUnderEjs(_underEJS);
    setCodebase(_codebase);
    setModel(_model);
    // The model points at this simulation and its new view before setView and before the reset
    // below runs.
    _model._simulation = this;
    _model._view = new combineparticlesView(this, _name, _frame);
    setView(_model._view);
    // In applet mode the drawingFrame window is passed to the applet's captureWindow.
    if (_model._isApplet()) _model._getApplet().captureWindow(_model, "drawingFrame");
    setFPS(20);
    setStepsPerDisplay(_model._getStepsPerDisplay());
    // Without _autoplay the simulation opens paused and stays paused on reset.
    if (_autoplay) { setAutoplay(true); reset(); }
    else { reset(); setAutoplay(false); }
  }

  /**
   * drawingFrame is the only window, and getMainWindow names the same one.
   */
  public List<String> getWindowsList() {
    List<String> answer = new ArrayList<String>();
    answer.add("drawingFrame");
    return answer;
  }

  public String getMainWindow() { return "drawingFrame"; }
  protected void setViewLocale() {
    // Each translateString call looks up its key and falls back to the literal default given;
    // elements fetched without setProperty get no translated properties, and the parent's
    // setViewLocale runs last.
    getView().getElement("drawingFrame").setProperty("title",translateString("View.drawingFrame.title","\"Frame\"")).setProperty("size",translateString("View.drawingFrame.size","\"499,526\""));
    getView().getElement("drawingPanel");
    getView().getElement("traceSet");
    getView().getElement("shapeSet");
    getView().getElement("arrowSet");
    getView().getElement("shape");
    getView().getElement("panel2");
    getView().getElement("sliderscale").setProperty("format",translateString("View.sliderscale.format","\"s=0.0\""));
    getView().getElement("sliderxc");
    getView().getElement("slideryc");
    getView().getElement("panel5");
    getView().getElement("panel");
    getView().getElement("sliderG").setProperty("format",translateString("View.sliderG.format","\"G=0.00\""));
    getView().getElement("sliderE").setProperty("format",translateString("View.sliderE.format","\"E=0.00\""));
    getView().getElement("panel6");
    getView().getElement("slidern").setProperty("format",translateString("View.slidern.format","\"N=0\""));
    getView().getElement("panel7");
    getView().getElement("bar2").setProperty("format",translateString("View.bar2.format","\"M=0\"")).setProperty("size",translateString("View.bar2.size","\"60,0\""));
    getView().getElement("checkBox2").setProperty("text",translateString("View.checkBox2.text","\"same\""));
    getView().getElement("panel3");
    getView().getElement("buttonsPanel");
    getView().getElement("resetButton").setProperty("image",translateString("View.resetButton.image","/org/opensourcephysics/resources/controls/images/reset.gif"));
    getView().getElement("init").setProperty("text",translateString("View.init.text","\"init\""));
    getView().getElement("playPauseButton").setProperty("imageOn",translateString("View.playPauseButton.imageOn","/org/opensourcephysics/resources/controls/images/play.gif")).setProperty("imageOff",translateString("View.playPauseButton.imageOff","/org/opensourcephysics/resources/controls/images/pause.gif"));
    getView().getElement("panel4");
    getView().getElement("bar").setProperty("format",translateString("View.bar.format","\"n=0\"")).setProperty("size",translateString("View.bar.size","\"50,0\""));
    getView().getElement("checkBox").setProperty("text",translateString("View.checkBox.text","\"circular\""));
    getView().getElement("button").setProperty("text",translateString("View.button.text","\"O\""));
    super.setViewLocale();
  }
}
