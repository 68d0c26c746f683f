/*
 * Hilt entry point, installed in the activity component, that injects an IntroActivity's members.
 */
package com.lorradex.ui.intro;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

@EntryPoint
@InstallIn(ActivityComponent.class)
public interface IntroActivityInjector {

  void inject(IntroActivity activity);
}
