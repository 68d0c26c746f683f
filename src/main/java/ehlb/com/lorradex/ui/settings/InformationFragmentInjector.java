package ehlb.com.lorradex.ui.settings;

/**
 * Injection entry point, called once from InformationFragmentBase on attach.
 */
public interface InformationFragmentInjector {
  void inject(InformationFragment informationFragment);
}
