// Stand-in for the library class org.colos.ejs.library.control.EjsControl.
package org.colos.ejs.library.control;

import java.awt.Frame;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.SwingUtilities;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;

/**
 * The base of a view: named variables, named elements whose properties are bound to them, and
 * listeners that copy a changed variable back into the model.
 */
public abstract class EjsControl implements View {
  /** Where frames open: the top left corner of the default screen. */
  static Point screenOrigin = new Point();
  private final Simulation simulation;
  private final Map<String, Object> targets = new HashMap<String, Object>();
  private final Map<String, Object> variables = new ConcurrentHashMap<String, Object>();
  private final Map<String, List<String>> listeners = new HashMap<String, List<String>>();
  private final Map<String, ControlElement> elements = new LinkedHashMap<String, ControlElement>();
  private final AtomicBoolean refreshPending = new AtomicBoolean();
  private boolean updateSimulation = true, wasReset;

  public EjsControl(Simulation simulation, String name, Frame frame) { this.simulation = simulation; }

  /** Frames open on that screen; an index with no screen leaves the default. */
  public static void setDefaultScreen(int screen) {
    GraphicsDevice[] devices = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
    if (screen >= 0 && screen < devices.length)
      screenOrigin = devices[screen].getDefaultConfiguration().getBounds().getLocation();
  }

  public Simulation getSimulation() { return simulation; }
  public void addTarget(String name, Object target) { targets.put(name, target); }
  public void initialize() { }
  public void setUpdateSimulation(boolean update) { updateSimulation = update; }
  public void setUserCodebase(URL codebase) { }
  public void addElementsMenuEntries() { }

  public void addListener(String variable, String method) {
    listeners.computeIfAbsent(variable, k -> new ArrayList<String>()).add(method);
  }

  /** Copies the named variable into the model. */
  public void apply(String variable) { read(variable); }

  public void updateAfterModelAction() { if (updateSimulation) update(); }

  public ControlElement addElement(ControlElement element, String name) {
    element.control = this;
    elements.put(name, element);
    return element;
  }

  public ControlElement getElement(String name) { return elements.get(name); }

  boolean hasVariable(String name) { return variables.containsKey(name); }
  boolean wasReset() { return wasReset; }

  public Value getValue(String variable) { return new Value(variables.get(variable)); }
  public double getDouble(String variable) { return ((Number) variables.get(variable)).doubleValue(); }
  public int getInt(String variable) { return (int) Math.round(getDouble(variable)); }
  public boolean getBoolean(String variable) { return (Boolean) variables.get(variable); }
  public void setValue(String variable, double value) { variables.put(variable, value); }
  public void setValue(String variable, int value) { variables.put(variable, value); }
  public void setValue(String variable, boolean value) { variables.put(variable, value); }
  public void setValue(String variable, double[] value) { variables.put(variable, value); }
  public void setValue(String variable, boolean[] value) { variables.put(variable, value); }

  /** An element changed a variable: sets it and runs its listeners, with the loop held. */
  void variableChanged(String variable, Object value) {
    simulation.disableLoop();
    try {
      variables.put(variable, value);
      for (String method : listeners.getOrDefault(variable, new ArrayList<String>())) invoke(method);
    } finally { simulation.enableLoop(); }
  }

  /** Calls "target.method()" or "method(\"arg\")"; with no target, on this view. */
  Object invoke(String call) {
    int open = call.indexOf('('), dot = call.lastIndexOf('.', open);
    Object target = dot < 0 ? this : targets.get(call.substring(0, dot));
    String name = call.substring(dot + 1, open).trim();
    String arg = call.substring(open + 1, call.lastIndexOf(')')).trim();
    Object[] args = arg.isEmpty() ? new Object[0] : new Object[] {arg.replace("\"", "")};
    try {
      for (Method method : target.getClass().getMethods())
        if (method.getName().equals(name) && method.getParameterCount() == args.length)
          return method.invoke(target, args);
    } catch (InvocationTargetException e) {
      throw new RuntimeException(e.getCause());
    } catch (IllegalAccessException e) {
      throw new RuntimeException(e);
    }
    throw new IllegalArgumentException("No method " + call);
  }

  /** Copies the model into the variables, then refreshes every element on the Swing thread. */
  public void update() {
    propagateValues();
    if (SwingUtilities.isEventDispatchThread()) refresh();
    else if (!refreshPending.getAndSet(true)) SwingUtilities.invokeLater(this::refresh);
  }

  private void refresh() {
    refreshPending.set(false);
    for (ControlElement element : elements.values()) element.refresh();
  }

  /** Resets each element and shows the frames held back until now. */
  public void reset() {
    wasReset = true;
    onSwingThread(() -> { for (ControlElement element : elements.values()) element.reset(); });
  }

  /** Runs the action on the Swing thread and waits for it. */
  static void onSwingThread(Runnable action) {
    if (SwingUtilities.isEventDispatchThread()) action.run();
    else try {
      SwingUtilities.invokeAndWait(action);
    } catch (InvocationTargetException e) {
      throw new RuntimeException(e.getCause());
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }

  /** The value of a variable. */
  public static class Value {
    private final Object object;
    Value(Object object) { this.object = object; }
    public Object getObject() { return object; }
  }
}
