package ehlb.com.lorradex.ui;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

/**
 * The component returned by generatedComponent() must implement this interface, or the cast in injectIfNeeded
 * fails.
 */
@EntryPoint
@InstallIn(ActivityComponent.class)
public interface ActivityInjector {
    void injectActivity(MainActivity activity);
}
