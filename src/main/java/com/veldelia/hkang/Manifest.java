/*
 * Holds the permission name string for this app's Getui push service.
 */
package com.veldelia.hkang;

public final class Manifest {
  public static final class permission {
    public static final String hkang = "getui.permission.GetuiService.com.veldelia.hkang";
  }
}
