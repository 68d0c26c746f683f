/*
 * Wraps the generated singleton component in an ApplicationComponentManager. The manager calls the
 * supplier on the first generatedComponent() request and returns the same component on each later
 * call.
 */
package base;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import ehlb.com.lorradex.DaggerFilterApp_HiltComponents_SingletonC;

/**
 * Base of FilterApp. Holds the application component that Hilt's compiler generates for FilterApp,
 * so activities and fragments can build their components from it.
 */
public abstract class InjectableApplication extends Application implements GeneratedComponentManagerHolder {
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            // Passes this application to ApplicationContextModule, so injected application Context
            // values resolve to it. The supplier runs lazily, after the application object exists.
            return DaggerFilterApp_HiltComponents_SingletonC.builder()
                    .applicationContextModule(new ApplicationContextModule(InjectableApplication.this))
                    .build();
        }
    });

    @Override
    public ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public Object generatedComponent() {
        return componentManager.generatedComponent();
    }
}
