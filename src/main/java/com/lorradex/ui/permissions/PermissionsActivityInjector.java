/*
 * Hilt entry point, installed in the activity component, that injects a PermissionsActivity's
 * members.
 */
package com.lorradex.ui.permissions;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

@EntryPoint
@InstallIn(ActivityComponent.class)
public interface PermissionsActivityInjector {

  void inject(PermissionsActivity activity);
}
