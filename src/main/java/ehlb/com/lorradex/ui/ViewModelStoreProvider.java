package ehlb.com.lorradex.ui;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import r7.f_2;

/**
 * Supplies the activity's ViewModelStore on demand, so the view model lives as long as that store
 * does.
 */
public final class ViewModelStoreProvider extends r7.g_2<ViewModelStore> implements q7.a_2<ViewModelStore> {
    final ComponentActivity $this_viewModels;

    public ViewModelStoreProvider(ComponentActivity componentActivity) {
        super(0);
        this.$this_viewModels = componentActivity;
    }

    @Override
    public final ViewModelStore a() {
        ViewModelStore viewModelStore = this.$this_viewModels.getViewModelStore();
        f_2.d(viewModelStore, "viewModelStore");
        return viewModelStore;
    }
}
