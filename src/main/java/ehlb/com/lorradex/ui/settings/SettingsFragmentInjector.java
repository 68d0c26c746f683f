/*
 * Hilt entry point in the fragment component; SettingsFragmentBase.injectOnce casts the component
 * to it to inject SettingsFragment's fields.
 */
package ehlb.com.lorradex.ui.settings;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface SettingsFragmentInjector {
  void inject(SettingsFragment settingsFragment);
}
