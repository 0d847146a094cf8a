// Stand-in for the library class org.opensourcephysics.numerics.EulerRichardson.
package org.opensourcephysics.numerics;

import org.apache.commons.math3.ode.FirstOrderDifferentialEquations;
import org.apache.commons.math3.ode.nonstiff.MidpointIntegrator;

/** Steps an ODE's state in place by one Euler-Richardson (midpoint) step of size dt. */
public class EulerRichardson {
  private final ODE ode;
  private double stepSize;

  public EulerRichardson(ODE ode) { this.ode = ode; }

  public void initialize(double stepSize) { this.stepSize = stepSize; }
  public double getStepSize() { return stepSize; }
  public void setStepSize(double stepSize) { this.stepSize = stepSize; }

  public void step() {
    final double[] state = ode.getState();
    FirstOrderDifferentialEquations equations = new FirstOrderDifferentialEquations() {
      public int getDimension() { return state.length; }
      public void computeDerivatives(double t, double[] y, double[] rate) { ode.getRate(y, rate); }
    };
    new MidpointIntegrator(stepSize).integrate(equations, 0, state, stepSize, state);
  }
}
