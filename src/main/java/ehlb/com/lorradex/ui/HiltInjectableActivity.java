package ehlb.com.lorradex.ui;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class HiltInjectableActivity extends AppCompatActivity
        implements r6.b_2 {

    /**
     * volatile is required for the double-checked locking in getComponentManager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager hiltComponentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    HiltInjectableActivity() {
        setupContextListener();
    }

    private void setupContextListener() {
        // The listener fires during super.onCreate, so injection finishes before subclass onCreate
        // code runs.
        addOnContextAvailableListener(new b.b_2() {
            @Override
            public void a(Context context) {
                injectIfNeeded();
            }
        });
    }

    @Override
    public final Object a() {
        return getComponentManager().generatedComponent();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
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
        return p6.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    protected void injectIfNeeded() {
        // The flag makes injection happen at most once, even if the context becomes available
        // again.
        if (!injected) {
            injected = true;
            ActivityInjector activityInjector = (ActivityInjector) a();
            // injectActivity accepts only MainActivity, so this cast ties injection to that
            // subclass.
            activityInjector.injectActivity(((MainActivity) r6.d_2.a(this)));
        }
    }
}
