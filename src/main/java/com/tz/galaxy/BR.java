/*
 * Data binding variable ids; the only one is _all, numbered 0.
 */
package com.tz.galaxy;

public class BR {
  public static final int _all = 0;
}
