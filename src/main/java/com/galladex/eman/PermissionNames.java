/*
 * Holds the name of the app's custom permission for push messages, grouped in a nested class.
 */
package com.galladex.eman;

public final class PermissionNames {

  // Declare custom permissions here
  public static final class JPushPermission {
    // jpush_permission
    public static final String JPUSH_MESSAGE_PERMISSION = 
    		("com.galladex.eman.permission.JPUSH_MESSAGE");
  }
}
