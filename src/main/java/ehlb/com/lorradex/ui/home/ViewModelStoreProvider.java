/*
 * Zero-argument function for createViewModelLazy that returns the host activity's ViewModelStore,
 * scoping the view model to the activity. It throws while detached.
 */
package ehlb.com.lorradex.ui.home;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
  final Fragment fragment;

  public ViewModelStoreProvider(Fragment fragment) {
    super(0);
    this.fragment = fragment;
  }

  @Override
  public final ViewModelStore invoke() {
    return this.fragment.requireActivity().getViewModelStore();
  }
}
