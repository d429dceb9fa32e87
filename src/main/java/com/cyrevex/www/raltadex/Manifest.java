/*
 * Holds the app's custom push-message permission name as a constant.
 */
package com.cyrevex.www.raltadex;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.cyrevex.www.raltadex.permission.JPUSH_MESSAGE";
  }
}
