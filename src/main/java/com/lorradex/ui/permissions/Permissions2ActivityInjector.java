package com.lorradex.ui.permissions;

/**
 * Implemented by the Hilt component. BasePermissions2Activity casts generatedComponent() to it.
 */
public interface Permissions2ActivityInjector {

  void inject(Permissions2Activity activity);
}
