/*
 * Empty public class with only a no-argument constructor and no state.
 */
package com.tz.galaxy;

public class DataBindingInfo {
  public DataBindingInfo() {
  }
}
