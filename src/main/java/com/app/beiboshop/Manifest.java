/*
 * Exposes one custom permission name as a compile-time string constant.
 */
package com.app.beiboshop;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.duanzi.bg.permission.JPUSH_MESSAGE";
  }
}
