/*
 * Holds the permission name string used for cloud-to-device messages.
 */
package com.valvirio.android_googleplay.khuxtw;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.valvirio.android_googleplay.khuxtw.permission.C2D_MESSAGE";
  }
}
