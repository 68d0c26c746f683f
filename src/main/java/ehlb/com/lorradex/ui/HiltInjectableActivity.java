/*
 * Base activity that hands MainActivity to Hilt for injection. A listener added in the constructor
 * calls injectIfNeeded once a context is available. That call builds the activity component on
 * first use through getComponentManager and injects through the ActivityInjector entry point. The
 * view-model factory is wrapped with Hilt's factory so view models can be injected too.
 */
package ehlb.com.lorradex.ui;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class HiltInjectableActivity extends AppCompatActivity
        implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager hiltComponentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    HiltInjectableActivity() {
        setupContextListener();
    }

    private void setupContextListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectIfNeeded();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check stops two threads from each creating a manager.
        if (hiltComponentManager == null) {
            synchronized (componentLock) {
                if (hiltComponentManager == null) {
                    hiltComponentManager = createComponentManager();
                }
            }
        }
        return hiltComponentManager;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    protected void injectIfNeeded() {
        if (!injected) {
            // Set before injecting, so a second context callback does nothing. The cast below
            // requires this instance to be a MainActivity.
            injected = true;
            ActivityInjector activityInjector = (ActivityInjector) generatedComponent();
            activityInjector.injectActivity(((MainActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
        }
    }
}
