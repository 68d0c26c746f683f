/*
 * Connects InformationFragment to Hilt: on attach it wraps the fragment's context, builds a
 * component manager and injects the subclass through InformationFragmentInjector. The manager is
 * created lazily under double-checked locking. The wrapped context is made once and cached.
 * getContext, the layout inflater and the default ViewModel factory all pass through Hilt helpers,
 * so views and ViewModels created for this fragment can reach its component.
 */
package ehlb.com.lorradex.ui.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class InformationFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * volatile so the unlocked null check in getComponentManager never sees a partly built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Both onAttach overloads can run for one attach, so this flag keeps field injection to a single
   * call per instance.
   */
  private boolean injected = false;

  /**
   * Built from the first attached context and reused after that. onAttach(Activity) checks that
   * later attaches use the same activity.
   */
  private ContextWrapper componentContext;

  /**
   * Read when the wrapper is first built. While it is false, getContext returns null whenever the
   * fragment is detached.
   */
  private boolean disableGetContextFix;

  InformationFragmentBase() {}

  InformationFragmentBase(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initBaseContext() {
    if (componentContext == null) {
      // Both fields are set together, and only the first time, because the null check above is
      // skipped once a wrapper exists.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Returns the {@link FragmentComponentManager} managing this Fragment's component.
   */
  public final FragmentComponentManager getComponentManager() {
    // First check without the lock keeps later calls cheap. The second check inside the lock stops
    // two threads from each building a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the {@link FragmentComponentManager} used by {@link #getComponentManager()}.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectOnce() {
    if (!injected) {
      // The flag is set before inject, so a nested call during injection returns at once instead
      // of injecting again.
      injected = true;
      ((InformationFragmentInjector) generatedComponent()).inject((InformationFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Returns null while unattached, unless the get-context fix is disabled. Otherwise
    // it returns the cached wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initBaseContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the framework factory so Hilt ViewModels get their dependencies, while other
    // ViewModels still use the default factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A fragment re-attached to a different activity would keep a wrapper and injected objects
    // tied to the old one, so this fails with IllegalStateException instead.
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be "
            + "retained.");
    initBaseContext();
    injectOnce();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initBaseContext();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Each inflater gets a fresh wrapper around the framework's context, so views inflated for
    // this fragment can find its component.
    return LayoutInflater.from(
        FragmentComponentManager.createContextWrapper(
            super.onGetLayoutInflater(savedInstanceState), /*fragment=*/ this));
  }
}
