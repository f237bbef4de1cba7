/*
 * Offers one instance method, noOp, whose body does nothing at all.
 */
package com.elmelio.colorful;

public class EmptyHelper {
  public void noOp() {}
}
