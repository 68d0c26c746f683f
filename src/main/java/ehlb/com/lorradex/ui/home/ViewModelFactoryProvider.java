/*
 * Zero-argument function for createViewModelLazy that returns the host activity's default
 * ViewModel factory. Through requireActivity, it throws if invoked while detached.
 */
package ehlb.com.lorradex.ui.home;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
  final Fragment fragment;

  public ViewModelFactoryProvider(Fragment fragment) {
    super(0);
    this.fragment = fragment;
  }

  @Override
  public final ViewModelProvider.Factory invoke() {
    return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
  }
}
