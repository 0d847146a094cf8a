// Stand-in for the library interface org.opensourcephysics.numerics.ODE.
package org.opensourcephysics.numerics;

/** A system of first order differential equations: its state, and the rate of each entry. */
public interface ODE {
  double[] getState();
  void getRate(double[] state, double[] rate);
}
