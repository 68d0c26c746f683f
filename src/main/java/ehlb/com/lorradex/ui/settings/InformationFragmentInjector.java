/*
 * Hilt entry point in the fragment component; InformationFragmentBase.injectOnce casts the
 * component to it to inject InformationFragment's fields.
 */
package ehlb.com.lorradex.ui.settings;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface InformationFragmentInjector {
  void inject(InformationFragment informationFragment);
}
