/*
 * Adds Hilt injection to HomeFragment. On attach it wraps the host context with the fragment
 * component and injects the fragment through HomeFragmentInjector. getContext and
 * onGetLayoutInflater hand out wrapped contexts, so views and lookups resolve through that
 * component. ViewModels from the default factory go through Hilt's fragment factory, which wraps
 * the base factory. The wrapper and fix flag are set on first use and then reused, and the
 * injected flag stops a second onAttach call from injecting again.
 */
package ehlb.com.lorradex.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  // Wraps the base context so that it gives access to the Hilt component.
  private ContextWrapper contextWrapper;
  /**
   * Read together with the wrapper. When true, getContext returns the stored wrapper even after
   * the base context is gone.
   */
  private boolean disableGetContextFix;
  /**
   * Volatile so the double-checked read in getComponentManager sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Package-private constructors, so only classes in this package can extend it.
   */
  HiltFragment() {
    super();
  }

  HiltFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeContext() {
    // Only the first call builds the wrapper; later calls keep it. This is why onAttach(Activity)
    // checks that a stored wrapper belongs to the same activity.
    if (this.contextWrapper == null) {
      this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Hook that getComponentManager calls at most once per instance.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  // Created lazily with double-checked locking.
  public final FragmentComponentManager getComponentManager() {
    if (this.componentManager == null) {
      synchronized (this.componentLock) {
        if (this.componentManager == null) {
          this.componentManager = createComponentManager();
        }
      }
    }
    return this.componentManager;
  }

  protected void injectFragment() {
    // The flag is set before inject runs, so a nested call during injection returns without
    // injecting twice.
    if (!this.injected) {
      this.injected = true;
      ((HomeFragmentInjector) generatedComponent()).inject((HomeFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * While detached, this returns null unless the fix is disabled; otherwise it returns the
   * wrapper, building it if needed.
   */
  @Override public Context getContext() {
    if (super.getContext() == null && !this.disableGetContextFix) {
      return null;
    }

    initializeContext();
    return this.contextWrapper;
  }

  @Override public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // An already stored wrapper must belong to the same activity.
    dagger.hilt.internal.Preconditions.checkState(
        this.contextWrapper == null
            || FragmentComponentManager.findActivity(this.contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initializeContext();
    injectFragment();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Both onAttach overloads run the same two steps; the null check and the injected flag make a
    // repeat a no-op.
    initializeContext();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Wrapping the inflater gives inflated views the component-aware context.
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
