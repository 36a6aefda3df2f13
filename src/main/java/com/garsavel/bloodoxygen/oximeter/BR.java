/*
 * Declares two public int constants: _all as 0 and callback as 1.
 */
package com.garsavel.bloodoxygen.oximeter;

public class BR {
  public static final int _all = 0;

  public static final int callback = 1;

}
