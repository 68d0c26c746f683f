package com.lorradex.ui.permissions;

/**
 * Implemented by the Hilt component. BasePermissionsActivity casts generatedComponent() to it.
 */
public interface PermissionsActivityInjector {

  void inject(PermissionsActivity activity);
}
