/*
 * Hands out the host activity's ViewModelStore on demand, so ViewModels looked up through it
 * belong to the activity and outlive any one fragment.
 */
package ehlb.com.lorradex.ui.settings;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class ActivityViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Fragment fragment;

    public ActivityViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelStore invoke() {
        // Evaluated lazily. Like the factory provider, it throws if the fragment has no activity
        // yet.
        return fragment.requireActivity().getViewModelStore();
    }
}
