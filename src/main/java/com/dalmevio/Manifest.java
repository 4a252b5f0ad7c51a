/*
 * Holds string constants for permission names in a nested permission class, for other code to
 * reference.
 */
package com.dalmevio;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.dalmevio.permission.C2D_MESSAGE";
    public static final String MAPS_RECEIVE = "com.dalmevio.permission.MAPS_RECEIVE";
  }
}
