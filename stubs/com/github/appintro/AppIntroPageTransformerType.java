/*
 * Stand-in for AppIntro's page transformer types (the AppIntro library is not served here). Only
 * the type the app picks exists; the stand-in shows slides without an animation.
 */
package com.github.appintro;

public abstract class AppIntroPageTransformerType {
    private AppIntroPageTransformerType() {
    }

    public static final class Fade extends AppIntroPageTransformerType {
        public static final Fade INSTANCE = new Fade();

        private Fade() {
        }
    }
}
