package ehlb.com.lorradex.ui.home;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

/**
 * Implemented by the component that HiltFragment.generatedComponent() returns. injectFragment calls it at most once
 * per fragment instance.
 */
@EntryPoint
@InstallIn(FragmentComponent.class)
public interface HomeFragmentInjector {
   void inject(HomeFragment fragment);
}
