/*
 * Simulates particles in a plane that attract each other with a force falling off as one over
 * distance, and that merge into one body when their discs overlap. The framework drives the cycle.
 * reset() sets defaults and allocates arrays, and initialize() scatters the particles with random
 * positions and velocities and loads them into the solver. After that, step() advances the
 * Euler-Richardson integrator and update() merges colliding pairs. The ODE solver copies the
 * shared x, y, vx, vy arrays into its own state vector and back on every step, so changes made by
 * merges or handlers are picked up; the other methods serve the view's sliders, buttons and panel
 * bounds.
 */
package users.ntnu.fkh.combineparticles_pkg;

import java.awt.Frame;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashSet;
import java.util.Set;

import org.colos.ejs.library.AbstractModel;
import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.external.ExternalApp;
import org.colos.ejs.library.external.ExternalAppsHandler;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.numerics.EulerRichardson;
import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.tools.ResourceLoader;
import org.opensourcephysics.tools.ToolForData;
import org.opensourcephysics.tools.ToolForDataFull;

public class combineparticles extends AbstractModel {
  public combineparticlesSimulation _simulation = null;
  public combineparticlesView _view = null;
  public combineparticles _model = this;

  public int _getStepsPerDisplay() {return 1;}
  public static String _getEjsModel() { return "users/ntnu/fkh/combineparticles.xml"; }
  public static String _getModelDirectory() { return "users/ntnu/fkh/"; }
  public static Set<String> _getEjsResources() {
    return new HashSet<String>(); }
  public static void main(String[] args) {
    String _lookAndFeel = null;
    boolean _decorateWindows = true;
    if (args != null) {
      for (int _i = 0; _i<args.length; _i++) {
        if (args[_i].equals("-_lookAndFeel")){
          // The value is the next argument, so the index is advanced past it.
          _lookAndFeel = args[++_i];
        } else if (args[_i].equals("-_decorateWindows")){
          _decorateWindows = true;
        } else if (args[_i].equals("-_doNotDecorateWindows")){
          _decorateWindows = false;
        }
      }
    }
    if (_lookAndFeel != null) OSPRuntime.setLookAndFeel(_decorateWindows, _lookAndFeel);
    ResourceLoader.addSearchPath(_getModelDirectory());
    boolean _underEJS = false;
    try {
      _underEJS = (System.getProperty("osp_ejs") != null);
      if (_underEJS) Simulation.setPathToLibrary("D:/EJS_4.1/bin/config/");
    } catch (Exception _exc) {
        _underEJS = false;
    }
    try {
      // A missing or non-numeric screen property makes parseInt throw; the exception is swallowed
      // and the default screen stays.
      EjsControl.setDefaultScreen(Integer.parseInt(System.getProperty("screen")));
    } catch (Exception _exc) { };
    if (_underEJS==false) Simulation.setPathToLibrary("D:/EJS_4.1/bin/config/");
    new combineparticles(args);
  }

   //------------------------------------
   // Constructors
   //------------------------------------

  public combineparticles() { this(null,null,null,null,null,false); }
  public combineparticles(String[] _args) { this(null,null,null,null,_args,true); }
  public combineparticles(String _name, Frame _frame, URL _codebase, 
         LauncherApplet _applet, String[] _args, boolean _autoplay) {
    super();
    __theArguments = _args;
    __theApplet = _applet;
    NumberFormat nf = NumberFormat.getInstance();
    if (nf instanceof DecimalFormat)
       ((DecimalFormat)nf).getDecimalFormatSymbols().setDecimalSeparator('.');
    // Creating the simulation also builds the view, so _view can only be read from it afterwards,
    // and arguments are applied last.
    _simulation = new combineparticlesSimulation(this,_name,_frame,_codebase,_autoplay);
    _view = (combineparticlesView) _simulation.getView();
    _simulation.processArguments(_args);
  }

  public View getView() { return _view; }
  
  public Simulation getSimulation() { return _simulation; }

  /**
   * Rebuilds the integrator from the current arrays, t and dt, and resets the external-application
   * initial conditions.
   */
  public void _resetSolvers() {
      evolution1.resetSolver();
      _external.resetIC();
  }

  public String _externalInitCommand(String _command) { return null; }

  public synchronized void _externalSetValues(boolean _saveInData, ExternalApp _external) {
    
  }

  public synchronized void _externalGetValues(boolean _saveInData, ExternalApp _external) {
    
  }

  private ExternalAppsHandler _external = new ExternalAppsHandler(this);

 // EJS Model Variables
    public double range=2, xmin=-range/2, xmax=range/2, 
    ymin=-range/2, ymax=range/2, 
    t=0;

    public double dt=0.05;

    public double size=range/100, size2 =size/2, 
    stroke=2,

    pi=Math.PI;

    public int psize=5;
    public int npt = 200;
    public double scale=5;
    public double scale2=Math.sqrt(scale);
    public boolean circular=false;

    /**
     * G is the coupling used in the force; initialization and the G slider recompute it as
     * Gcst*cst, so this 0.5 only lasts until then.
     */
    public double G=0.5,

    Gcst=1;

    /**
     * n is the capacity of every per-particle array and N the number of particles actually used;
     * loops run to N, so N must not exceed n.
     */
    public int n=200;
    public int N=100;
    public double[] x, y;
    public double[] vx, vy;
    public double[] m;
    public boolean[] view;
    /**
     * view[i] false marks a particle absorbed by a merge, and D[i] is its drawn diameter.
     */
    public double[] D;
    /**
     * Count of particles still visible; each merge decrements it.
     */
    public int nc=N;
    public double vxs, vys,
    
    xs, ys, d, r2, d2, M, fx, fy,
    fcst, 
    
    E=1,
    
    xc, yc;

    public int id;


    public double cst=0.02,

    mn=1;

    public double Ms;

    public boolean samesize = true;

  static {
    ToolForData.setTool(new ToolForDataFull());
  }

  // class for the ODE
  private class _ODE_evolution1 implements ODE {
    private EulerRichardson __solver = null;
    private double[] __state = null;
    /**
     * Scratch copies filled by getRate for each solver substep, so the model arrays are not
     * touched in the middle of a step.
     */
    private double[] _x, _y, _vx, _vy;

    _ODE_evolution1() { initArrays(); resetSolver(); }

    private void initArrays() {
      // State layout is x, y, vx, vy, then t; with n=200 that is 4*200+1 = 801 values.
      __state = new double[x.length+y.length+vx.length+vy.length+1];
      _x = new double[x.length];
      _y = new double[y.length];
      _vx = new double[vx.length];
      _vy = new double[vy.length];
    }

    /**
     * True when reset has reallocated a model array with a new length, which forces the state and
     * scratch buffers to be rebuilt.
     */
    private boolean arraysChanged() {
      if (x.length != _x.length) return true;
      if (y.length != _y.length) return true;
      if (vx.length != _vx.length) return true;
      if (vy.length != _vy.length) return true;
      return false;
    }

    void resetSolver() {
      if (arraysChanged()) initArrays();
      int _index=0;
      System.arraycopy(x, 0, __state, _index, x.length);
      _index += x.length;
      System.arraycopy(y, 0, __state, _index, y.length);
      _index += y.length;
      System.arraycopy(vx, 0, __state, _index, vx.length);
      _index += vx.length;
      System.arraycopy(vy, 0, __state, _index, vy.length);
      _index += vy.length;
      __state[_index++] = t;
      __solver = new EulerRichardson(this);
      __solver.initialize(dt);
    }
    /**
     * Copies the model arrays in before stepping, so merges and handler edits since the last step
     * are integrated. It then copies the advanced values and the time back out; a changed dt is
     * applied first.
     */
    void step() {
      if (arraysChanged()) resetSolver();
      if (dt!=__solver.getStepSize()) __solver.setStepSize(dt);
      int _index=0;
      System.arraycopy(x, 0, __state, _index, x.length);
      _index += x.length;
      System.arraycopy(y, 0, __state, _index, y.length);
      _index += y.length;
      System.arraycopy(vx, 0, __state, _index, vx.length);
      _index += vx.length;
      System.arraycopy(vy, 0, __state, _index, vy.length);
      _index += vy.length;
      __state[_index++] = t;
      __solver.step();
      _index=0;
      System.arraycopy(__state, _index, x, 0, x.length);
      _index += x.length;
      System.arraycopy(__state, _index, y, 0, y.length);
      _index += y.length;
      System.arraycopy(__state, _index, vx, 0, vx.length);
      _index += vx.length;
      System.arraycopy(__state, _index, vy, 0, vy.length);
      _index += vy.length;
      t = __state[_index++];
    }
    public double[] getState() { return __state; }
    /**
     * Position rates are the velocities, velocity rates are force over mass from calFx and calFy
     * at the substep positions, and time advances at rate 1.
     */
    public void getRate(double[] _state, double[] _rate) {
      int _index = 0;
      System.arraycopy(_state, _index, _x, 0, _x.length);
      _index += _x.length;
      System.arraycopy(_state, _index, _y, 0, _y.length);
      _index += _y.length;
      System.arraycopy(_state, _index, _vx, 0, _vx.length);
      _index += _vx.length;
      System.arraycopy(_state, _index, _vy, 0, _vy.length);
      _index += _vy.length;
      _index = 0;
      for (int _i=0; _i<_x.length; _i++) _rate[_index++] = _vx[_i];
      for (int _i=0; _i<_y.length; _i++) _rate[_index++] = _vy[_i];
      for (int _i=0; _i<_vx.length; _i++) _rate[_index++] = calFx(_i, _x, _y)/m[_i];
      for (int _i=0; _i<_vy.length; _i++) _rate[_index++] = calFy(_i, _x, _y)/m[_i];
      _rate[_index++] = 1;
    }
  }
  private _ODE_evolution1 evolution1;

  /**
   * Initializes the variables in the model
   */
  public void _initialization1() {
    ys=0;
    xs=0;
    
    vys=0;
    vxs=0;
    
    // Base diameter scales as 1/N: range 2 and N 100 give 0.02, so more particles draw smaller
    // discs.
    size=range/N;
    Ms=0;
    
    for(int i = 0; i<N; i++) {
      // Masses are 1 with samesize, otherwise uniform in [0,1); positions are uniform in
      // [-range/2, range/2) and each velocity component in [-sqrt(E), sqrt(E)).
      if (samesize) m[i]=1;
      else m[i]=Math.random();
      x[i]=range*(Math.random()-0.5);
      y[i]=range*(Math.random()-0.5);
      vx[i]=2*Math.sqrt(E)*(Math.random()-0.5);
      vy[i]=2*Math.sqrt(E)*(Math.random()-0.5);
      
      vxs=vxs+m[i]*vx[i];
      vys=vys+m[i]*vy[i];
      
      xs=xs+m[i]*x[i];
      ys=ys+m[i]*y[i];
      
      // Diameter grows with the square root of mass, so disc area is proportional to mass.
      D[i]=size*Math.sqrt(m[i]);
      
      view[i]=true;
      
      Ms=Ms+m[i];
    }
    
    nc=N;
    
    // Dividing by -Ms gives the negated center of mass and mean velocity, so adding them below
    // puts the center of mass at the origin and the total momentum at zero.
    vxs=vxs/(-Ms);
    vys=vys/(-Ms);
    xs=xs/(-Ms);
    ys=ys/(-Ms);
      
    // shift to the center-of-mass frame
    for(int i = 0; i<N; i++) {
      vx[i]=vx[i]+vxs;
      vy[i]=vy[i]+vys;
      x[i]=x[i]+xs;
      y[i]=y[i]+ys;
    }
    
    // With cst 0.02 and Gcst 1 this is 0.02, or 0.002 with equal masses.
    G=Gcst*cst;
    if (samesize) G=G/10;

    // Particles with x*vy greater than y*vx get x mirrored, and y too when y*vx is negative. The
    // mirroring moves the center of mass, so it is recomputed and shifted back to the origin;
    // velocities keep their values.
    if (circular){
      ys=0;
      xs=0;
      for(int i = 0; i<N; i++) {
        if ((x[i]*vy[i])>(y[i]*vx[i])) {
          x[i]=-x[i];
          if ((-x[i]*vy[i]+y[i]*vx[i])<(-x[i]*vy[i]-y[i]*vx[i])) y[i]=-y[i];
        }
        xs=xs+m[i]*x[i];
        ys=ys+m[i]*y[i];
      }
      xs=xs/(-Ms);
      ys=ys/(-Ms);
      for(int i = 0; i<N; i++) {
        x[i]=x[i]+xs;
        y[i]=y[i]+ys;
      }
      
    }
    // Clears the drawn trails of the previous run.
    _view.traceSet.clear();
    
  }

  /**
   * Each visible pair closer than the sum of diameters merges into the lower index, which keeps
   * its updated values while the inner loop goes on, so one pass can absorb several particles.
   * Example: unit masses at (0,0) and (0.01,0) with size 0.02 give d=0.04 and r2=0.0001<0.0016, so
   * i moves to (0.005,0) with mass 2 and diameter about 0.028.
   */
  public void _constraints1() {
    
    // merge overlapping particles, conserving mass and momentum
    for (int i = 0; i<N; i++) {
      if (view[i]) {
        for (int j = i+1; j<N; j++) {
          if (view[j]) {
            r2=(x[i]-x[j])*(x[i]-x[j])+(y[i]-y[j])*(y[i]-y[j]);
            d=D[i]+D[j];
            d2=d*d;
            if (r2<d2) {
              M=m[i]+m[j];
              
              x[i]=(m[i]*x[i]+m[j]*x[j])/M;
              y[i]=(m[i]*y[i]+m[j]*y[j])/M;
              
              vx[i]=(m[i]*vx[i]+m[j]*vx[j])/M;
              vy[i]=(m[i]*vy[i]+m[j]*vy[j])/M;
              
              m[i]=M;
              D[i]=size*Math.sqrt(m[i]);
  
              view[j]=false;
              nc=nc-1;
            }
          }
        }
      }
    }
    
    // The trace point count grows as particles merge: 100 left gives 500/10 = 50, one left gives
    // 500.
    npt=(int) (500/Math.sqrt(nc));
  }        
  double dv;

 // custom methods

  public double dvalue(double v) {
  if (v>0)dv=0.5; else if(v<0)dv=-0.5; else dv=0;
return(((int) (v*100.+dv))/100.0);
  }
  /**
   * Sums the pull on p from every other visible particle among the first N; each term is
   * G*m_i*m_p*(x_i-x_p)/r², whose magnitude is G*m_i*m_p/r. A hidden p gets zero force. Positions
   * come in as parameters so getRate can pass substep values, while masses and visibility come
   * from the model.
   */
  public double calFx(int p, double x[], double y[]){
  	if (!view[p]) return 0;
  	fx=0;
  for (int i =0; i<N; i++)
    if (view[i]&&(i!=p)) {
       r2=(x[i]-x[p])*(x[i]-x[p])+(y[i]-y[p])*(y[i]-y[p]);
       fcst=G*m[i]*m[p]/r2;
       fx=fx+fcst*(x[i]-x[p]);
    }
  return(fx);
  }
  /**
   * Same sum as calFx for the y-component; both must change together for the force to stay
   * central.
   */
  public double calFy(int p, double x[], double y[]){
  	if (!view[p]) return 0;
  	fy=0;
  for (int i =0; i<N; i++)
      if (view[i]&&(i!=p)) {
       r2=(x[i]-x[p])*(x[i]-x[p])+(y[i]-y[p])*(y[i]-y[p]);
       fcst=G*m[i]*m[p]/r2;
       fy=fy+fcst*(y[i]-y[p]);
    }
  return(fy);
  }


    /**
     * Bounds are the base box magnified by scale and offset by the view center; range 2 and scale
     * 5 give x from xc-5 to xc+5.
     */
    public double _method_for_drawingPanel_minimumX() {
      return xmin*scale+xc;
    }
    public double _method_for_drawingPanel_maximumX() {
      return xmax*scale+xc;
    }
    public double _method_for_drawingPanel_minimumY() {
      return ymin*scale+yc;
    }
    public double _method_for_drawingPanel_maximumY() {
      return ymax*scale+yc;
    }
    /**
     * Centers the view on particle id and shows its mass; like the other handlers, it wraps the
     * change in disableLoop and enableLoop.
     */
    public void _method_for_shapeSet_enteredAction() {
      _simulation.disableLoop();
          xc=x[id];
                yc=y[id];
                mn=m[id];
  _simulation.enableLoop();
    }
    public void _method_for_sliderscale_dragaction() {
      _simulation.disableLoop();
          // scale2 is kept at the square root of scale after each drag.
          scale2=Math.sqrt(scale);
  _simulation.enableLoop();
    }
    /**
     * The center sliders span the magnified box, so their limits follow scale.
     */
    public double _method_for_sliderxc_minimum() {
      return xmin*scale;
    }
    public double _method_for_sliderxc_maximum() {
      return xmax*scale;
    }
    public double _method_for_slideryc_minimum() {
      return ymin*scale;
    }
    public double _method_for_slideryc_maximum() {
      return ymax*scale;
    }
    public void _method_for_sliderG_dragaction() {
      _simulation.disableLoop();
          // Recomputes G from the slider value, cut tenfold for equal masses as at the start.
          G=Gcst*cst;
          if (samesize) G=G/10;
  _simulation.enableLoop();
    }
    /**
     * The energy, count, init and circular controls are enabled only while paused, and each
     * reinitializes the particles when used.
     */
    public boolean _method_for_sliderE_enabled() {
          return _isPaused();
    }
    public void _method_for_sliderE_action() {
      _simulation.disableLoop();
          _initialize();
  _simulation.enableLoop();
    }
    public boolean _method_for_slidern_enabled() {
          return _isPaused();
    }
    public void _method_for_slidern_dragaction() {
      _simulation.disableLoop();
          _initialize();
  _simulation.enableLoop();
    }
    public void _method_for_resetButton_action() {
      _simulation.disableLoop();
          _reset();
  _simulation.enableLoop();
    }
    public boolean _method_for_init_enabled() {
          return _isPaused();
    }
    public void _method_for_init_action() {
      _simulation.disableLoop();
          _initialize();
  _simulation.enableLoop();
    }
    public void _method_for_playPauseButton_actionOn() {
                _simulation.disableLoop();
                    _play();
            _simulation.enableLoop();
    }
    public void _method_for_playPauseButton_actionOff() {
                _simulation.disableLoop();
                    _pause();
            _simulation.enableLoop();
    }
    public boolean _method_for_checkBox_enabled() {
          return _isPaused();
    }
    public void _method_for_checkBox_action() {
      _simulation.disableLoop();
          _initialize();
  _simulation.enableLoop();
    }
    public boolean _method_for_button_enabled() {
          // Enabled only while the view is offset; the action returns the center to the origin.
          return xc!=0||yc!=0;
    }
    public void _method_for_button_action() {
      _simulation.disableLoop();
          xc=0;
                yc=0;
  _simulation.enableLoop();
    }
    /**
     * Restores every default and allocates the per-particle arrays with capacity n. The ODE object
     * comes last because its constructor sizes its buffers from these arrays and reads dt and t.
     */
    public synchronized void reset() {
    range=2;
    xmin=-range/2;
    xmax=range/2;
    ymin=-range/2;
    ymax=range/2;
    t=0;
    dt=0.05;
    size=range/100;
    size2 =size/2;
    stroke=2;
    pi=Math.PI;
    psize=5;
    npt = 200;
    scale=5;
    scale2=Math.sqrt(scale);
    circular=false;
    G=0.5;
    Gcst=1;
    n=200;
    N=100;
    x = new double[n];
    for (int i = 0; i < n; i++) x [i] = 0;
    y = new double[n];
    for (int i = 0; i < n; i++) y [i] = 0;
    vx = new double[n];
    for (int i = 0; i < n; i++) vx [i] = 0;
    vy = new double[n];
    for (int i = 0; i < n; i++) vy [i] = 0;
    m = new double[n];
    for (int i = 0; i < n; i++) m [i] = 1;
    view = new boolean[n];
    for (int i = 0; i < n; i++) view [i] = true;
    D = new double[n];
    for (int i = 0; i < n; i++) D [i] = size;
    nc=N;
    E=1;
    cst=0.02;
    mn=1;
    samesize = true;
    evolution1 = new _ODE_evolution1();
    }
  public synchronized void initialize() {
    // Positions are generated first, and only then do the solvers copy them into their state.
    _initialization1();
    _resetSolvers();
  }
  public synchronized void step() {
    //  solver for differential equations
    evolution1.step();
  }
  public synchronized void update() {
    _constraints1();
  }

    /**
     * After this the arrays and solver are null, so reset must run before the model steps again.
     */
    public void _freeMemory() { // called when this Model should discard all memory intensive data
        x = null;
        y = null;
        vx = null;
        vy = null;
        m = null;
        view = null;
        D = null;
        evolution1 = null;
        System.gc();
    }

}
