/*
 * Gives the intro screen its Hilt activity wiring. A component manager is created lazily on first
 * use, and the concrete IntroActivity is injected once through IntroActivityInjector when the
 * activity's context becomes available. Default view model factories are wrapped so Hilt can
 * supply view models.
 */
package com.lorradex.ui.intro;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.github.appintro.AppIntro2;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseIntroActivity extends AppIntro2 implements GeneratedComponentManager<Object> {

  /**
   * Volatile so the unlocked null check in getComponentManager sees a fully built manager, and the
   * lock is taken only while it is still null.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Keeps a second context-available callback from running injection twice.
   */
  private boolean injected = false;

  BaseIntroActivity() {
    // The listener is registered in the constructor, so injection runs during super.onCreate,
    // before a subclass body uses injected members.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener(){
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectActivity() {
    if (!injected) {
      injected = true;
      ((IntroActivityInjector) generatedComponent())
      .inject((IntroActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
