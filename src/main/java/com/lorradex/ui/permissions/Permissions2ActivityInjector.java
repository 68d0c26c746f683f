/*
 * Hilt entry point, installed in the activity component, that injects a Permissions2Activity's
 * members.
 */
package com.lorradex.ui.permissions;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

@EntryPoint
@InstallIn(ActivityComponent.class)
public interface Permissions2ActivityInjector {

  void inject(Permissions2Activity activity);
}
