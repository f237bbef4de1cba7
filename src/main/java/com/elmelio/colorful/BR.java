/*
 * Holds one binding-resource id constant, _all, fixed at 0.
 */
package com.elmelio.colorful;

public class BR {
  public static final int _all = 0;
}
