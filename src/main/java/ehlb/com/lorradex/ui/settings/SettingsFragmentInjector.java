package ehlb.com.lorradex.ui.settings;

/**
 * Injection entry point, called once from SettingsFragmentBase on attach.
 */
public interface SettingsFragmentInjector {
  void inject(SettingsFragment settingsFragment);
}
