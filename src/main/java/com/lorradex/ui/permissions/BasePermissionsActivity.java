/*
 * Supplies Hilt wiring for the first permission screen. A component manager is created lazily and
 * only once under a lock. When the activity's context becomes available, the concrete
 * PermissionsActivity is injected through PermissionsActivityInjector. View model creation goes
 * through a factory that Hilt wraps around the default one.
 */
package com.lorradex.ui.permissions;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BasePermissionsActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {

  /**
   * Volatile so the double-checked read in getComponentManager never sees a partly built manager,
   * and the lock is only taken while it is still null.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Set before inject is called, so a repeated context callback skips injection even if the first
   * call is still running.
   */
  private boolean injected = false;

  BasePermissionsActivity() {
    // Registering here, before onCreate, lets injection finish inside super.onCreate so the
    // subclass can use injected members right after it.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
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
      ((PermissionsActivityInjector) generatedComponent())
      .inject((PermissionsActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
