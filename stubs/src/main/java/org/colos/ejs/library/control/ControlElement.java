// Stand-in for the library class org.colos.ejs.library.control.ControlElement.
package org.colos.ejs.library.control;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.awt.Point;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BoxLayout;

/**
 * One named element of a view. A property value is "%target.method()%" (called again on every
 * update), the name of a view variable (bound both ways), a quoted text, or a constant.
 */
public abstract class ControlElement {
  private static final List<String> ACTIONS = Arrays.asList("action", "dragaction", "actionOn",
      "actionOff", "enteredAction", "onExit", "_ejs_SecondAction_");
  protected EjsControl control;
  private final Map<String, String> boundVariables = new LinkedHashMap<String, String>();
  private final Map<String, String> boundMethods = new LinkedHashMap<String, String>();
  private final Map<String, String> actions = new HashMap<String, String>();
  private String position;

  /** The visual: a Swing component or a drawable. */
  public abstract Object getObject();

  /** Shows a property's value; the common ones of components are handled here. */
  protected void apply(String property, Object value) {
    Component component = (Component) getObject();
    switch (property) {
      case "visible": component.setVisible(toBoolean(value)); break;
      case "enabled": component.setEnabled(toBoolean(value)); break;
      case "background": component.setBackground(toColor(value)); break;
      case "layout": ((Container) component).setLayout(toLayout((Container) component, value)); break;
      case "size":
        Dimension preferred = component.getPreferredSize();
        int[] size = toInts(value);
        component.setPreferredSize(new Dimension(size[0] == 0 ? preferred.width : size[0],
            size[1] == 0 ? preferred.height : size[1]));
        break;
      default:
    }
  }

  /** Sets a property on the Swing thread. */
  public ControlElement setProperty(String property, String value) {
    EjsControl.onSwingThread(() -> setPropertyNow(property, value));
    return this;
  }

  private void setPropertyNow(String property, String value) {
    boundVariables.remove(property);
    boundMethods.remove(property);
    if (ACTIONS.contains(property)) actions.put(property, value);
    else if (property.equals("parent")) control.getElement(value).add(this, position);
    else if (property.equals("position")) position = value;
    else if (value.length() > 1 && value.startsWith("%") && value.endsWith("%")) {
      boundMethods.put(property, value.substring(1, value.length() - 1));
      apply(property, control.invoke(boundMethods.get(property)));
    } else if (control.hasVariable(value)) {
      boundVariables.put(property, value);
      apply(property, control.getValue(value).getObject());
    } else if (value.length() > 1 && value.startsWith("\"") && value.endsWith("\""))
      apply(property, value.substring(1, value.length() - 1));
    else apply(property, value);
  }

  /** Adds a child element into this container. */
  protected void add(ControlElement child, String position) {
    ((Container) getObject()).add((Component) child.getObject(), toBorderPlace(position));
    ((Container) getObject()).validate();
  }

  /** Shows the current values of the bound properties. */
  void refresh() {
    for (Map.Entry<String, String> entry : boundVariables.entrySet())
      apply(entry.getKey(), control.getValue(entry.getValue()).getObject());
    for (Map.Entry<String, String> entry : boundMethods.entrySet())
      apply(entry.getKey(), control.invoke(entry.getValue()));
    refreshed();
  }

  protected boolean wasReset() { return control.wasReset(); }

  protected static Point screenOrigin() { return EjsControl.screenOrigin; }

  /** Called after each refresh. */
  protected void refreshed() { }

  public void reset() { }

  /** The user changed the variable bound to this property: sets it and runs its listeners. */
  protected void setVariable(String property, Object value) {
    String variable = boundVariables.get(property);
    if (variable != null) control.variableChanged(variable, value);
  }

  /** Runs the named actions, then the second action. */
  protected void runActions(String... names) {
    for (String name : names) runAction(name);
    runAction("_ejs_SecondAction_");
  }

  protected void runAction(String name) {
    if (actions.containsKey(name)) control.invoke(actions.get(name));
  }

  protected static double toDouble(Object value) {
    return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(value.toString());
  }

  protected static boolean toBoolean(Object value) {
    return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(value.toString());
  }

  /** A colour name such as LIGHTGRAY, "r,g,b[,a]", or null. */
  protected static Color toColor(Object value) {
    String text = value.toString().trim();
    if (text.equals("null")) return null;
    if (!text.contains(",")) {
      try {
        for (Field field : Color.class.getFields())
          if (field.getName().replace("_", "").equalsIgnoreCase(text)) return (Color) field.get(null);
      } catch (IllegalAccessException e) {
        throw new IllegalStateException(e);
      }
      throw new IllegalArgumentException("Unknown colour " + text);
    }
    int[] rgba = toInts(text);
    return new Color(rgba[0], rgba[1], rgba[2], rgba.length > 3 ? rgba[3] : 255);
  }

  /** The comma-separated whole numbers of a value such as "499,526". */
  protected static int[] toInts(Object value) {
    String[] parts = value.toString().split(",");
    int[] numbers = new int[parts.length];
    for (int i = 0; i < parts.length; i++) numbers[i] = Integer.parseInt(parts[i].trim());
    return numbers;
  }

  private static LayoutManager toLayout(Container container, Object value) {
    String text = value.toString();
    if (text.equals("HBOX")) return new BoxLayout(container, BoxLayout.X_AXIS);
    if (text.equals("VBOX")) return new BoxLayout(container, BoxLayout.Y_AXIS);
    if (text.startsWith("GRID:")) {
      int[] grid = toInts(text.substring(5));
      return new GridLayout(grid[0], grid[1], grid[2], grid[3]);
    }
    return new BorderLayout();
  }

  private static String toBorderPlace(String position) {
    if (position == null) return BorderLayout.CENTER;
    return position.substring(0, 1).toUpperCase() + position.substring(1).toLowerCase();
  }
}
