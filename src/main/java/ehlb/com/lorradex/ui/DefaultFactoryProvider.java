package ehlb.com.lorradex.ui;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import r7.f_2;

/**
 * Supplies the activity's default ViewModel factory to ViewModelLazy. It is read only when
 * invoked, so the factory override in HiltInjectableActivity applies.
 */
public final class DefaultFactoryProvider extends r7.g_2<ViewModelProvider.Factory> implements q7.a_2<ViewModelProvider.Factory> {
    final ComponentActivity $this_viewModels;

    public DefaultFactoryProvider(ComponentActivity componentActivity) {
        super(0);
        this.$this_viewModels = componentActivity;
    }

    @Override
    public final ViewModelProvider.Factory a() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = this.$this_viewModels.getDefaultViewModelProviderFactory();
        f_2.d(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }
}
