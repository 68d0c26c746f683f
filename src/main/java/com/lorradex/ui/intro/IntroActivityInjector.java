package com.lorradex.ui.intro;

/**
 * Implemented by the Hilt component. BaseIntroActivity casts generatedComponent() to it.
 */
public interface IntroActivityInjector {

  void inject(IntroActivity activity);
}
