/*
 * Hands a fragment's lazily created ViewModel the host activity's default factory, so it is built
 * the same way as when the activity asks for it.
 */
package ehlb.com.lorradex.ui.settings;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class ActivityViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final Fragment fragment;

    public ActivityViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        // requireActivity throws IllegalStateException while the fragment is detached, so invoke
        // must only be called once an activity is attached.
        return fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
