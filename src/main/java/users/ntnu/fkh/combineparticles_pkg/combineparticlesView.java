/*
 * Builds the Swing window for a particle simulation and keeps a table of named view variables in
 * step with the public fields of the combineparticles model. The constructor resets the model,
 * then creates the element tree on the event dispatch thread in createControl, then registers one
 * listener per variable name. Data goes out through propagateValues, which copies every model
 * field and the simulation's play and pause flags into the view. It comes back through
 * read(String), which copies one named view value into the matching model field. Elements bind to
 * those variable names or call model methods through the strings in their properties, and reset
 * restores the fixed properties before the base reset.
 */
package users.ntnu.fkh.combineparticles_pkg;

import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.displayejs.ControlTraceSet;
import org.colos.ejs.library.control.drawing2d.ControlArrowSet2D;
import org.colos.ejs.library.control.drawing2d.ControlShape2D;
import org.colos.ejs.library.control.drawing2d.ControlShapeSet2D;
import org.colos.ejs.library.control.swing.ControlBar;
import org.colos.ejs.library.control.swing.ControlButton;
import org.colos.ejs.library.control.swing.ControlCheckBox;
import org.colos.ejs.library.control.swing.ControlDrawingPanel;
import org.colos.ejs.library.control.swing.ControlFrame;
import org.colos.ejs.library.control.swing.ControlPanel;
import org.colos.ejs.library.control.swing.ControlSlider;
import org.colos.ejs.library.control.swing.ControlTwoStateButton;
import org.colos.ejs.library.control.swing.JSliderDouble;
import org.opensourcephysics.displayejs.TraceSet;
import org.opensourcephysics.drawing2d.DrawingPanel2D;
import org.opensourcephysics.drawing2d.ElementShape;
import org.opensourcephysics.drawing2d.Set;

/**
 * Extends the library control with a fixed set of named elements and variables; the model fields
 * it moves in each direction are exactly those listed in read(String) and propagateValues.
 */
class combineparticlesView extends EjsControl implements View
{
                private combineparticlesSimulation _simulation;
                /**
                 * Typed model reference, cast once from the simulation, so fields such as _model.x
                 * can be read and written directly.
                 */
                private combineparticles _model;

	// METHODS
	public combineparticlesView(combineparticlesSimulation simulation, String ejsModelName, Frame _frame)
	{
		super(simulation, ejsModelName, _frame);
		_simulation = simulation;
		_model = (combineparticles) simulation.getModel();
		// Element action strings such as _model._method_for_init_action() are resolved against the
		// targets registered here under the names _simulation and _model.
		addTarget("_simulation",_simulation);
		addTarget("_model",_model);
		// The model is reset before any element exists, so the first update below pushes freshly
		// reset model values into the view.
		_model.reset();
		initialize();
		setUpdateSimulation(false); // Prevent premature simulation updates
		// System.getProperty returns null outside a JNLP launch, and new URL(null) throws
		// MalformedURLException, which the empty catch absorbs, leaving the codebase unset.
		try { setUserCodebase(new URL(System.getProperty("jnlp.codebase"))); }
    catch(Exception exc) { /* ignore exceptions if not a JNLP application */ }
		update(); // to update view first
		// Swing components must be created on the event dispatch thread. From any other thread
		// invokeAndWait blocks until createControl returns, so the lines below run after the
		// elements exist. If createControl throws or the wait is interrupted, the stack trace is
		// printed and construction continues anyway.
		if(SwingUtilities.isEventDispatchThread()) createControl();
		else try { SwingUtilities.invokeAndWait(new Runnable() {public void run() { createControl();}}); }
		catch(InvocationTargetException exception) { exception.printStackTrace(); }
		catch(InterruptedException exception) { exception.printStackTrace(); }
		addElementsMenuEntries(); // Must be called after element creation
		update(); // to update view with all the changes
		setUpdateSimulation(true); // Allow user interaction to cause simulation updates
		// One listener per variable that read(String) handles, in the same order. Each action
		// string passes the variable's own name to apply, so a change to one view variable is tied
		// to the read branch for that name. _isPlaying and _isPaused get no listener and have no
		// read branch.
		addListener("range","apply(\"range\")");
		addListener("xmin","apply(\"xmin\")");
		addListener("xmax","apply(\"xmax\")");
		addListener("ymin","apply(\"ymin\")");
		addListener("ymax","apply(\"ymax\")");
		addListener("t","apply(\"t\")");
		addListener("dt","apply(\"dt\")");
		addListener("size","apply(\"size\")");
		addListener("size2","apply(\"size2\")");
		addListener("stroke","apply(\"stroke\")");
		addListener("pi","apply(\"pi\")");
		addListener("psize","apply(\"psize\")");
		addListener("npt","apply(\"npt\")");
		addListener("scale","apply(\"scale\")");
		addListener("scale2","apply(\"scale2\")");
		addListener("circular","apply(\"circular\")");
		addListener("G","apply(\"G\")");
		addListener("Gcst","apply(\"Gcst\")");
		addListener("n","apply(\"n\")");
		addListener("N","apply(\"N\")");
		addListener("x","apply(\"x\")");
		addListener("y","apply(\"y\")");
		addListener("vx","apply(\"vx\")");
		addListener("vy","apply(\"vy\")");
		addListener("m","apply(\"m\")");
		addListener("view","apply(\"view\")");
		addListener("D","apply(\"D\")");
		addListener("nc","apply(\"nc\")");
		addListener("vxs","apply(\"vxs\")");
		addListener("vys","apply(\"vys\")");
		addListener("xs","apply(\"xs\")");
		addListener("ys","apply(\"ys\")");
		addListener("d","apply(\"d\")");
		addListener("r2","apply(\"r2\")");
		addListener("d2","apply(\"d2\")");
		addListener("M","apply(\"M\")");
		addListener("fx","apply(\"fx\")");
		addListener("fy","apply(\"fy\")");
		addListener("fcst","apply(\"fcst\")");
		addListener("E","apply(\"E\")");
		addListener("xc","apply(\"xc\")");
		addListener("yc","apply(\"yc\")");
		addListener("id","apply(\"id\")");
		addListener("cst","apply(\"cst\")");
		addListener("mn","apply(\"mn\")");
		addListener("Ms","apply(\"Ms\")");
		addListener("samesize","apply(\"samesize\")");
	}
	/**
	 * Copies nothing; the per-variable read(String) below does the work.
	 */
	public void read() { // Empty stub
	}
	/**
	 * Copies the view value named by _variableName into the matching model field. The branches are
	 * independent ifs rather than else-ifs, but the names are distinct, so at most one matches. An
	 * unknown or null name matches none and leaves the model untouched. Each scalar uses
	 * getDouble, getInt or getBoolean to match the model field's type.
	 */
	public void read(String _variableName) {
		// Single property case
		if("range".equals(_variableName)) {
			_model.range = getDouble("range");
		}
		if("xmin".equals(_variableName)) {
			_model.xmin = getDouble("xmin");
		}
		if("xmax".equals(_variableName)) {
			_model.xmax = getDouble("xmax");
		}
		if("ymin".equals(_variableName)) {
			_model.ymin = getDouble("ymin");
		}
		if("ymax".equals(_variableName)) {
			_model.ymax = getDouble("ymax");
		}
		if("t".equals(_variableName)) {
			_model.t = getDouble("t");
		}
		if("dt".equals(_variableName)) {
			_model.dt = getDouble("dt");
		}
		if("size".equals(_variableName)) {
			_model.size = getDouble("size");
		}
		if("size2".equals(_variableName)) {
			_model.size2 = getDouble("size2");
		}
		if("stroke".equals(_variableName)) {
			_model.stroke = getDouble("stroke");
		}
		if("pi".equals(_variableName)) {
			_model.pi = getDouble("pi");
		}
		if("psize".equals(_variableName)) {
			// psize and npt are int fields, so they are read with getInt while their neighbours
			// use getDouble.
			_model.psize = getInt("psize");
		}
		if("npt".equals(_variableName)) {
			_model.npt = getInt("npt");
		}
		if("scale".equals(_variableName)) {
			_model.scale = getDouble("scale");
		}
		if("scale2".equals(_variableName)) {
			_model.scale2 = getDouble("scale2");
		}
		if("circular".equals(_variableName)) {
			_model.circular = getBoolean("circular");
		}
		if("G".equals(_variableName)) {
			_model.G = getDouble("G");
		}
		if("Gcst".equals(_variableName)) {
			_model.Gcst = getDouble("Gcst");
		}
		// String.equals is case sensitive, so n and N are separate int fields, just as G and Gcst,
		// d and D, and m and M are separate.
		if("n".equals(_variableName)) {
			_model.n = getInt("n");
		}
		if("N".equals(_variableName)) {
			_model.N = getInt("N");
		}
		
		// Array property cases
		if("x".equals(_variableName)) {
			// Arrays are copied element by element into the model's existing array, up to the
			// shorter of the two lengths. For example, a view array of 5 values and a model x of
			// length 3 copies indices 0 to 2 and drops the rest. A view array of 2 values updates
			// indices 0 and 1 and leaves x[2] as it was. This method never replaces the model's
			// array reference.
			double[] fieldData = (double[]) getValue("x").getObject();
			int maxData = fieldData.length;
			if(maxData>_model.x.length) maxData = _model.x.length;
			for (int i=0; i<maxData; i++) {
				_model.x[i] = fieldData[i];
			}
		}
		if("y".equals(_variableName)) {
			double[] fieldData = (double[]) getValue("y").getObject();
			int maxData = fieldData.length;
			if(maxData>_model.y.length) maxData = _model.y.length;
			for (int i=0; i<maxData; i++) {
				_model.y[i] = fieldData[i];
			}
		}
		if("vx".equals(_variableName)) {
			double[] fieldData = (double[]) getValue("vx").getObject();
			int maxData = fieldData.length;
			if(maxData>_model.vx.length) maxData = _model.vx.length;
			for (int i=0; i<maxData; i++) {
				_model.vx[i] = fieldData[i];
			}
		}
		if("vy".equals(_variableName)) {
			double[] fieldData = (double[]) getValue("vy").getObject();
			int maxData = fieldData.length;
			if(maxData>_model.vy.length) maxData = _model.vy.length;
			for (int i=0; i<maxData; i++) {
				_model.vy[i] = fieldData[i];
			}
		}
		if("m".equals(_variableName)) {
			double[] fieldData = (double[]) getValue("m").getObject();
			int maxData = fieldData.length;
			if(maxData>_model.m.length) maxData = _model.m.length;
			for (int i=0; i<maxData; i++) {
				_model.m[i] = fieldData[i];
			}
		}
		if("view".equals(_variableName)) {
			// Same bounded copy for the per-particle visibility flags, cast to boolean[] instead
			// of double[].
			boolean[] fieldData = (boolean[]) getValue("view").getObject();
			int maxData = fieldData.length;
			if(maxData>_model.view.length) maxData = _model.view.length;
			for (int i=0; i<maxData; i++) {
				_model.view[i] = fieldData[i];
			}
		}
		if("D".equals(_variableName)) {
			double[] fieldData = (double[]) getValue("D").getObject();
			int maxData = fieldData.length;
			if(maxData>_model.D.length) maxData = _model.D.length;
			for (int i=0; i<maxData; i++) {
				_model.D[i] = fieldData[i];
			}
		}
		// Scalar fields resume after the array cases; nc and id are ints, the rest here are
		// doubles or the samesize boolean.
		if("nc".equals(_variableName)) {
			_model.nc = getInt("nc");
		}
		if("vxs".equals(_variableName)) {
			_model.vxs = getDouble("vxs");
		}
		if("vys".equals(_variableName)) {
			_model.vys = getDouble("vys");
		}
		if("xs".equals(_variableName)) {
			_model.xs = getDouble("xs");
		}
		if("ys".equals(_variableName)) {
			_model.ys = getDouble("ys");
		}
		if("d".equals(_variableName)) {
			_model.d = getDouble("d");
		}
		if("r2".equals(_variableName)) {
			_model.r2 = getDouble("r2");
		}
		if("d2".equals(_variableName)) {
			_model.d2 = getDouble("d2");
		}
		if("M".equals(_variableName)) {
			_model.M = getDouble("M");
		}
		if("fx".equals(_variableName)) {
			_model.fx = getDouble("fx");
		}
		if("fy".equals(_variableName)) {
			_model.fy = getDouble("fy");
		}
		if("fcst".equals(_variableName)) {
			_model.fcst = getDouble("fcst");
		}
		if("E".equals(_variableName)) {
			_model.E = getDouble("E");
		}
		if("xc".equals(_variableName)) {
			_model.xc = getDouble("xc");
		}
		if("yc".equals(_variableName)) {
			_model.yc = getDouble("yc");
		}
		if("id".equals(_variableName)) {
			_model.id = getInt("id");
		}
		if("cst".equals(_variableName)) {
			_model.cst = getDouble("cst");
		}
		if("mn".equals(_variableName)) {
			_model.mn = getDouble("mn");
		}
		if("Ms".equals(_variableName)) {
			_model.Ms = getDouble("Ms");
		}
		if("samesize".equals(_variableName)) {
			_model.samesize = getBoolean("samesize");
		}
	}
	/**
	 * Pushes every model field, plus the simulation's playing and paused state, into view
	 * variables of the same names so bound elements can pick them up. This is the opposite
	 * direction to read(String), and _isPlaying and _isPaused only travel this way.
	 */
	public void propagateValues() {
		setValue("_isPlaying",_simulation.isPlaying());
		// _isPaused is the variable the playPauseButton is bound to, so this line decides which of
		// its two states shows.
		setValue("_isPaused",_simulation.isPaused());
		setValue("range",_model.range);
		setValue("xmin",_model.xmin);
		setValue("xmax",_model.xmax);
		setValue("ymin",_model.ymin);
		setValue("ymax",_model.ymax);
		setValue("t",_model.t);
		setValue("dt",_model.dt);
		setValue("size",_model.size);
		setValue("size2",_model.size2);
		setValue("stroke",_model.stroke);
		setValue("pi",_model.pi);
		setValue("psize",_model.psize);
		setValue("npt",_model.npt);
		setValue("scale",_model.scale);
		setValue("scale2",_model.scale2);
		setValue("circular",_model.circular);
		setValue("G",_model.G);
		setValue("Gcst",_model.Gcst);
		setValue("n",_model.n);
		setValue("N",_model.N);
		// These arrays feed the trace, shape and arrow sets, which bind to x, y, vx, vy, D and
		// view, with N giving how many elements each set draws.
		setValue("x",_model.x);
		setValue("y",_model.y);
		setValue("vx",_model.vx);
		setValue("vy",_model.vy);
		setValue("m",_model.m);
		setValue("view",_model.view);
		setValue("D",_model.D);
		setValue("nc",_model.nc);
		setValue("vxs",_model.vxs);
		setValue("vys",_model.vys);
		setValue("xs",_model.xs);
		setValue("ys",_model.ys);
		setValue("d",_model.d);
		setValue("r2",_model.r2);
		setValue("d2",_model.d2);
		setValue("M",_model.M);
		setValue("fx",_model.fx);
		setValue("fy",_model.fy);
		setValue("fcst",_model.fcst);
		setValue("E",_model.E);
		setValue("xc",_model.xc);
		setValue("yc",_model.yc);
		setValue("id",_model.id);
		setValue("cst",_model.cst);
		setValue("mn",_model.mn);
		setValue("Ms",_model.Ms);
		setValue("samesize",_model.samesize);
	}
	////////////////////////////////////////////////////////////////////
	// Variable declarations
  public  Component drawingFrame;
  /**
   * References filled in by createControl from getObject() on each added element; all are null
   * until createControl has run.
   */
  public  DrawingPanel2D drawingPanel;
  /**
   * traceSet, shapeSet and arrowSet each draw one element per particle from the same x and y
   * arrays.
   */
  public  TraceSet traceSet;
  public  Set shapeSet;
  public  Set arrowSet;
  public  ElementShape shape;
  public  JPanel panel2;
  public  JSliderDouble sliderscale;
  public  JSliderDouble sliderxc;
  public  JSliderDouble slideryc;
  public  JPanel panel5;
  public  JPanel panel;
  public  JSliderDouble sliderG;
  public  JSliderDouble sliderE;
  public  JPanel panel6;
  public  JSliderDouble slidern;
  public  JPanel panel7;
  public  JProgressBar bar2;
  public  JCheckBox checkBox2;
  public  JPanel panel3;
  public  JPanel buttonsPanel;
  public  JButton resetButton;
  /**
   * init is a button, not a method; "init" is also its element name in reset.
   */
  public  JButton init;
  public  JButton playPauseButton;
  public  JPanel panel4;
  public  JProgressBar bar;
  public  JCheckBox checkBox;
  public  JButton button;

	/**
	 * Builds the element tree in one pass. Each addElement registers an element under a name that
	 * getElement in reset uses later. The parent property nests an element under one added
	 * earlier, so parents must come before their children. Property values are constants, view
	 * variable names such as N or x that propagateValues fills, %...% expressions that call a
	 * model method for the value, or action strings naming a model method to run.
	 */
	private void createControl() {
		// A hidden 100 by 100 frame added first; unlike every other element here it has no
		// updateAfterModelAction second action.
		addElement(new ControlFrame(),"_TOP_SECRET_")
			.setProperty("waitForReset","true")
			.setProperty("visible","false")
			.setProperty("background","green")
			.setProperty("size","100,100");
		// Main window with border layout; its top-level children take the center, east, north,
		// west and south positions. Closing it exits and runs _model._onExit(). The title and size
		// are looked up through translateString under View.drawingFrame keys.
		drawingFrame = (Component) addElement(new ControlFrame(),"drawingFrame")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("exit","true")
			.setProperty("onExit","_model._onExit()")
			.setProperty("waitForReset","true")
			.setProperty("title",_simulation.translateString("View.drawingFrame.title","\"Frame\""))
			.setProperty("layout","border")
			.setProperty("visible","true")
			.setProperty("location","0,0")
			.setProperty("size",_simulation.translateString("View.drawingFrame.size","\"499,526\""))
			.getObject();
			// Autoscaling is off, so the visible range comes only from the four model methods in
			// the %...% expressions; square keeps equal scales on both axes.
			drawingPanel = (DrawingPanel2D) addElement(new ControlDrawingPanel(),"drawingPanel")
				.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
				.setProperty("position","center")
				.setProperty("parent","drawingFrame")
				.setProperty("autoscaleX","false")
				.setProperty("autoscaleY","false")
				.setProperty("minimumX","%_model._method_for_drawingPanel_minimumX()%")
				.setProperty("maximumX","%_model._method_for_drawingPanel_maximumX()%")
				.setProperty("minimumY","%_model._method_for_drawingPanel_minimumY()%")
				.setProperty("maximumY","%_model._method_for_drawingPanel_maximumY()%")
				.setProperty("square","true")
				.getObject();
				// Draws a light gray connected trail for each of the N particles from the x and y
				// arrays, keeping at most npt points. Visibility takes the boolean view array, so
				// each trail can be hidden separately.
				traceSet = (TraceSet) addElement(new ControlTraceSet(),"traceSet")
					.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
					.setProperty("parent","drawingPanel")
					.setProperty("elementnumber","N")
					.setProperty("x","x")
					.setProperty("y","y")
					.setProperty("visible","view")
					.setProperty("maxpoints","npt")
					.setProperty("norepeat","true")
					.setProperty("connected","true")
					.setProperty("color","LIGHTGRAY")
					.getObject();
				// One shape per particle at x, y, with both sizes taken from D and scaled by
				// scale2. enabledPosition lets the user move the shapes; elementSelected is bound
				// to id, and enteredAction runs the model method. The fill 0,0,255,128 is blue
				// with alpha 128 of 255, roughly half transparent.
				shapeSet = (Set) addElement(new ControlShapeSet2D(),"shapeSet")
					.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
					.setProperty("parent","drawingPanel")
					.setProperty("numberOfElements","N")
					.setProperty("x","x")
					.setProperty("y","y")
					.setProperty("sizeX","D")
					.setProperty("sizeY","D")
					.setProperty("scalex","scale2")
					.setProperty("scaley","scale2")
					.setProperty("visible","view")
					.setProperty("enabledPosition","true")
					.setProperty("elementSelected","id")
					.setProperty("enteredAction","_model._method_for_shapeSet_enteredAction()")
					.setProperty("fillColor","0,0,255,128")
					.getObject();
				// Velocity arrows starting at each particle's position, with components vx and vy
				// scaled by the same scale2 as the shapes, in half-transparent red.
				arrowSet = (Set) addElement(new ControlArrowSet2D(),"arrowSet")
					.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
					.setProperty("parent","drawingPanel")
					.setProperty("numberOfElements","N")
					.setProperty("x","x")
					.setProperty("y","y")
					.setProperty("sizeX","vx")
					.setProperty("sizeY","vy")
					.setProperty("scalex","scale2")
					.setProperty("scaley","scale2")
					.setProperty("visible","view")
					.setProperty("lineColor","255,0,0,128")
					.setProperty("fillColor","255,0,0,128")
					.getObject();
				// A single 6 by 6 shape measured in screen pixels, because pixelSize is true. It
				// is drawn as an outline only, since fillColor is null. No x or y property is set
				// here.
				shape = (ElementShape) addElement(new ControlShape2D(),"shape")
					.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
					.setProperty("parent","drawingPanel")
					.setProperty("sizeX","6")
					.setProperty("sizeY","6")
					.setProperty("pixelSize","true")
					.setProperty("style","WHEEL")
					.setProperty("lineColor","DARKGRAY")
					.setProperty("fillColor","null")
					.getObject();
			// GRID:0,1,0,0 stacks the children in one column with no gaps.
			panel2 = (JPanel) addElement(new ControlPanel(),"panel2")
				.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
				.setProperty("position","east")
				.setProperty("parent","drawingFrame")
				.setProperty("layout","GRID:0,1,0,0")
				.getObject();
				// Writes scale between 1 and 50. The format s=0.0 shows one decimal, so 12.345
				// displays as s=12.3. dragaction runs the model method while the knob moves.
				sliderscale = (JSliderDouble) addElement(new ControlSlider(),"sliderscale")
					.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
					.setProperty("position","east")
					.setProperty("parent","panel2")
					.setProperty("variable","scale")
					.setProperty("minimum","1")
					.setProperty("maximum","50")
					.setProperty("format",_simulation.translateString("View.sliderscale.format","\"s=0.0\""))
					.setProperty("orientation","VERTICAL")
					.setProperty("dragaction","_model._method_for_sliderscale_dragaction()")
					.getObject();
			// The xc range comes from model methods, so the limits can shift as the model changes.
			// The slider sits along the top edge; slideryc below does the same for yc, vertical,
			// on the left.
			sliderxc = (JSliderDouble) addElement(new ControlSlider(),"sliderxc")
				.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
				.setProperty("position","north")
				.setProperty("parent","drawingFrame")
				.setProperty("variable","xc")
				.setProperty("minimum","%_model._method_for_sliderxc_minimum()%")
				.setProperty("maximum","%_model._method_for_sliderxc_maximum()%")
				.getObject();
			slideryc = (JSliderDouble) addElement(new ControlSlider(),"slideryc")
				.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
				.setProperty("position","west")
				.setProperty("parent","drawingFrame")
				.setProperty("variable","yc")
				.setProperty("minimum","%_model._method_for_slideryc_minimum()%")
				.setProperty("maximum","%_model._method_for_slideryc_maximum()%")
				.setProperty("orientation","VERTICAL")
				.getObject();
			panel5 = (JPanel) addElement(new ControlPanel(),"panel5")
				.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
				.setProperty("position","south")
				.setProperty("parent","drawingFrame")
				.setProperty("layout","VBOX")
				.getObject();
				panel = (JPanel) addElement(new ControlPanel(),"panel")
					.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
					.setProperty("position","center")
					.setProperty("parent","panel5")
					.setProperty("layout","HBOX")
					.getObject();
					// Bound to Gcst, not G, on 1 to 10 with 10 ticks. closest snaps the value to
					// the nearest tick, and the two-decimal format shows for example G=3.00.
					sliderG = (JSliderDouble) addElement(new ControlSlider(),"sliderG")
						.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
						.setProperty("position","center")
						.setProperty("parent","panel")
						.setProperty("variable","Gcst")
						.setProperty("minimum","1")
						.setProperty("maximum","10")
						.setProperty("format",_simulation.translateString("View.sliderG.format","\"G=0.00\""))
						.setProperty("ticks","10")
						.setProperty("closest","true")
						.setProperty("dragaction","_model._method_for_sliderG_dragaction()")
						.getObject();
					// E uses action instead of dragaction, so its model method runs when the knob
					// is released rather than during the drag. Whether the slider is usable comes
					// from a model method.
					sliderE = (JSliderDouble) addElement(new ControlSlider(),"sliderE")
						.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
						.setProperty("parent","panel")
						.setProperty("variable","E")
						.setProperty("minimum","1.0")
						.setProperty("maximum","10.0")
						.setProperty("format",_simulation.translateString("View.sliderE.format","\"E=0.00\""))
						.setProperty("ticks","10")
						.setProperty("closest","true")
						.setProperty("enabled","%_model._method_for_sliderE_enabled()%")
						.setProperty("action","_model._method_for_sliderE_action()")
						.getObject();
					panel6 = (JPanel) addElement(new ControlPanel(),"panel6")
						.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
						.setProperty("parent","panel")
						.setProperty("layout","VBOX")
						.getObject();
						// Writes N from 10 up to the current value of n. maximum is the variable
						// name n, not a %...% expression, so the limit follows n whenever
						// propagateValues updates it. N also sets how many trace, shape and arrow
						// elements are drawn.
						slidern = (JSliderDouble) addElement(new ControlSlider(),"slidern")
							.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
							.setProperty("parent","panel6")
							.setProperty("variable","N")
							.setProperty("minimum","10")
							.setProperty("maximum","n")
							.setProperty("format",_simulation.translateString("View.slidern.format","\"N=0\""))
							.setProperty("enabled","%_model._method_for_slidern_enabled()%")
							.setProperty("dragaction","_model._method_for_slidern_dragaction()")
							.getObject();
						panel7 = (JPanel) addElement(new ControlPanel(),"panel7")
							.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
							.setProperty("parent","panel6")
							.setProperty("layout","HBOX")
							.getObject();
							// Shows mn on a scale from 0 to n with no decimals, so 4.6 displays as
							// M=5.
							bar2 = (JProgressBar) addElement(new ControlBar(),"bar2")
								.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
								.setProperty("parent","panel7")
								.setProperty("variable","mn")
								.setProperty("minimum","0.0")
								.setProperty("maximum","n")
								.setProperty("format",_simulation.translateString("View.bar2.format","\"M=0\""))
								.setProperty("size",_simulation.translateString("View.bar2.size","\"60,0\""))
								.getObject();
							// Toggles samesize; with no action attached, the change only reaches
							// the model through the samesize variable.
							checkBox2 = (JCheckBox) addElement(new ControlCheckBox(),"checkBox2")
								.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
								.setProperty("parent","panel7")
								.setProperty("variable","samesize")
								.setProperty("text",_simulation.translateString("View.checkBox2.text","\"same\""))
								.getObject();
					// A single column holding the button row above the nc bar row.
					panel3 = (JPanel) addElement(new ControlPanel(),"panel3")
						.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
						.setProperty("parent","panel")
						.setProperty("layout","GRID:0,1,0,0")
						.getObject();
						// GRID:1,0,0,0 puts the three buttons in a single row.
						buttonsPanel = (JPanel) addElement(new ControlPanel(),"buttonsPanel")
							.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
							.setProperty("position","east")
							.setProperty("parent","panel3")
							.setProperty("layout","GRID:1,0,0,0")
							.getObject();
							resetButton = (JButton) addElement(new ControlButton(),"resetButton")
								.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
								.setProperty("parent","buttonsPanel")
								.setProperty("image",_simulation.translateString("View.resetButton.image","/org/opensourcephysics/resources/controls/images/reset.gif"))
								.setProperty("action","_model._method_for_resetButton_action()")
								.getObject();
							// Enabled state comes from a model method, re-evaluated through the
							// %...% expression.
							init = (JButton) addElement(new ControlButton(),"init")
								.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
								.setProperty("parent","buttonsPanel")
								.setProperty("text",_simulation.translateString("View.init.text","\"init\""))
								.setProperty("enabled","%_model._method_for_init_enabled()%")
								.setProperty("action","_model._method_for_init_action()")
								.getObject();
							// Two-state button bound to _isPaused, which propagateValues refreshes
							// from the simulation. Its image and the action it runs switch between
							// the play and pause pair as the paused state changes.
							playPauseButton = (JButton) addElement(new ControlTwoStateButton(),"playPauseButton")
								.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
								.setProperty("parent","buttonsPanel")
								.setProperty("variable","_isPaused")
								.setProperty("imageOn",_simulation.translateString("View.playPauseButton.imageOn","/org/opensourcephysics/resources/controls/images/play.gif"))
								.setProperty("actionOn","_model._method_for_playPauseButton_actionOn()")
								.setProperty("imageOff",_simulation.translateString("View.playPauseButton.imageOff","/org/opensourcephysics/resources/controls/images/pause.gif"))
								.setProperty("actionOff","_model._method_for_playPauseButton_actionOff()")
								.getObject();
						panel4 = (JPanel) addElement(new ControlPanel(),"panel4")
							.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
							.setProperty("parent","panel3")
							.setProperty("layout","HBOX")
							.getObject();
							// Shows nc between 1 and n with no decimals, at a width of 50 set
							// through the translated size.
							bar = (JProgressBar) addElement(new ControlBar(),"bar")
								.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
								.setProperty("parent","panel4")
								.setProperty("variable","nc")
								.setProperty("minimum","1")
								.setProperty("maximum","n")
								.setProperty("format",_simulation.translateString("View.bar.format","\"n=0\""))
								.setProperty("size",_simulation.translateString("View.bar.size","\"50,0\""))
								.getObject();
							// Bound to circular, with both its enabled state and its click action
							// delegated to model methods.
							checkBox = (JCheckBox) addElement(new ControlCheckBox(),"checkBox")
								.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
								.setProperty("parent","panel4")
								.setProperty("variable","circular")
								.setProperty("text",_simulation.translateString("View.checkBox.text","\"circular\""))
								.setProperty("enabled","%_model._method_for_checkBox_enabled()%")
								.setProperty("action","_model._method_for_checkBox_action()")
								.getObject();
							button = (JButton) addElement(new ControlButton(),"button")
								.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
								.setProperty("parent","panel4")
								.setProperty("text",_simulation.translateString("View.button.text","\"O\""))
								.setProperty("enabled","%_model._method_for_button_enabled()%")
								.setProperty("action","_model._method_for_button_action()")
								.getObject();
	}
	/**
	 * Restores the constant properties given in createControl, then calls the base reset.
	 * Properties bound to variables, %...% expressions and actions are not repeated here, since
	 * those take their values from the model. That is why slidern, bar2 and bar get back their
	 * minimum but not their maximum n.
	 */
	public void reset() {
		getElement("drawingFrame")
			.setProperty("title",_simulation.translateString("View.drawingFrame.title","\"Frame\""))
			.setProperty("visible","true");
			getElement("drawingPanel")
				.setProperty("autoscaleX","false")
				.setProperty("autoscaleY","false")
				.setProperty("square","true");
				getElement("traceSet")
					.setProperty("norepeat","true")
					.setProperty("connected","true")
					.setProperty("color","LIGHTGRAY");
				getElement("shapeSet")
					.setProperty("enabledPosition","true")
					.setProperty("fillColor","0,0,255,128");
				getElement("arrowSet")
					.setProperty("lineColor","255,0,0,128")
					.setProperty("fillColor","255,0,0,128");
				getElement("shape")
					.setProperty("sizeX","6")
					.setProperty("sizeY","6")
					.setProperty("pixelSize","true")
					.setProperty("style","WHEEL")
					.setProperty("lineColor","DARKGRAY")
					.setProperty("fillColor","null");
			// Elements with no constant property to restore are only looked up, which changes
			// nothing.
			getElement("panel2");
				getElement("sliderscale")
					.setProperty("minimum","1")
					.setProperty("maximum","50")
					.setProperty("format",_simulation.translateString("View.sliderscale.format","\"s=0.0\""))
					.setProperty("orientation","VERTICAL");
			getElement("sliderxc");
			getElement("slideryc")
				.setProperty("orientation","VERTICAL");
			getElement("panel5");
				getElement("panel");
					getElement("sliderG")
						.setProperty("minimum","1")
						.setProperty("maximum","10")
						.setProperty("format",_simulation.translateString("View.sliderG.format","\"G=0.00\""))
						.setProperty("ticks","10")
						.setProperty("closest","true");
					getElement("sliderE")
						.setProperty("minimum","1.0")
						.setProperty("maximum","10.0")
						.setProperty("format",_simulation.translateString("View.sliderE.format","\"E=0.00\""))
						.setProperty("ticks","10")
						.setProperty("closest","true");
					getElement("panel6");
						getElement("slidern")
							.setProperty("minimum","10")
							.setProperty("format",_simulation.translateString("View.slidern.format","\"N=0\""));
						getElement("panel7");
							getElement("bar2")
								.setProperty("minimum","0.0")
								.setProperty("format",_simulation.translateString("View.bar2.format","\"M=0\""))
								.setProperty("size",_simulation.translateString("View.bar2.size","\"60,0\""));
							getElement("checkBox2")
								.setProperty("text",_simulation.translateString("View.checkBox2.text","\"same\""));
					getElement("panel3");
						getElement("buttonsPanel");
							getElement("resetButton")
								.setProperty("image",_simulation.translateString("View.resetButton.image","/org/opensourcephysics/resources/controls/images/reset.gif"));
							getElement("init")
								.setProperty("text",_simulation.translateString("View.init.text","\"init\""));
							getElement("playPauseButton")
								.setProperty("imageOn",_simulation.translateString("View.playPauseButton.imageOn","/org/opensourcephysics/resources/controls/images/play.gif"))
								.setProperty("imageOff",_simulation.translateString("View.playPauseButton.imageOff","/org/opensourcephysics/resources/controls/images/pause.gif"));
						getElement("panel4");
							getElement("bar")
								.setProperty("minimum","1")
								.setProperty("format",_simulation.translateString("View.bar.format","\"n=0\""))
								.setProperty("size",_simulation.translateString("View.bar.size","\"50,0\""));
							getElement("checkBox")
								.setProperty("text",_simulation.translateString("View.checkBox.text","\"circular\""));
							getElement("button")
								.setProperty("text",_simulation.translateString("View.button.text","\"O\""));
		// The base reset runs after the constant properties are back in place.
		super.reset();
	}

}
