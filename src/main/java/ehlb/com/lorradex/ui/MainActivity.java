/*
 * Main screen that keeps its view model's filter-showing flag in step with the running filter
 * service. onResume registers EventReceiver for ACTION_TOGGLE and binds the service chosen by
 * useAccessibilityService, but only when settings say the filter is enabled; onPause undoes both.
 * The view model comes from a ViewModelLazy built in the constructor and is first created when
 * resolveViewModel is called.
 */
package ehlb.com.lorradex.ui;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import androidx.lifecycle.ViewModelLazy;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.analytics.ktx.ParametersBuilder;
import com.google.firebase.ktx.Firebase;

import ehlb.com.lorradex.R;
import ehlb.com.lorradex.services.FilterAccessibilityService;
import ehlb.com.lorradex.services.FilterService;

import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import utility.Utility;

public final class MainActivity extends HiltInjectableActivity {
    private EventReceiver eventReceiver;
    /**
     * Resolves on the first getValue call, using the activity's ViewModelStore and factory, so
     * resolveViewModel must not be used before the activity is attached.
     */
    private final Lazy<MainViewModel> viewModelLazy;

    public final class EventReceiver extends BroadcastReceiver {
        public EventReceiver() {
            super();
        }

        public void onReceive(Context context, Intent intent) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(intent, "intent");
            // Event 1 clears the flag; event 2 clears it only when it is set; event 3 copies
            // is_showing, which defaults to false. Any other id, including a missing extra read as
            // -1, is ignored.
            int eventId = intent.getIntExtra("event_id", -1);
            if (eventId != 1) {
                if (eventId != 2) {
                    if (eventId != 3) {
                        return;
                    }
                    MainActivity.this.resolveViewModel().setFilterShowing(intent.getBooleanExtra("is_showing", false));
                    return;
                } else if (!MainActivity.this.resolveViewModel().isFilterShowing()) {
                    return;
                }
            }
            MainActivity.this.resolveViewModel().setFilterShowing(false);
        }
    }

    public MainActivity() {
        viewModelLazy = new ViewModelLazy<MainViewModel>(Reflection.getOrCreateKotlinClass(MainViewModel.class), new ViewModelStoreProvider(this), new DefaultFactoryProvider(this));
    }

    private final MainViewModel resolveViewModel() {
        return viewModelLazy.getValue();
    }

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            Intrinsics.checkNotNullParameter(componentName, "name");
            Intrinsics.checkNotNullParameter(iBinder, "service");
            // On connect, the view model's current flag is pushed to Utility.
            Utility.setFilterShowing(MainActivity.this.resolveViewModel().isFilterShowing());
            MainActivity.this.resolveViewModel().setFilterShowing(MainActivity.this.resolveViewModel().isFilterShowing());
        }

        public void onServiceDisconnected(ComponentName componentName) {
            Intrinsics.checkNotNullParameter(componentName, "name");
        }
    };

    protected void onCreate(Bundle bundle) {
        // The theme must be set before super.onCreate and setContentView so the inflated views use
        // it.
        setTheme(R.style.MainTheme);
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        // Only created here; registering it is left to onResume.
        this.eventReceiver = new EventReceiver();
    }

    protected void onPause() {
        super.onPause();
        // onResume registers the receiver and binds the service only when the filter is enabled,
        // so these calls can throw when that did not happen. The exception is printed and onPause
        // still completes.
        try {
            if (this.eventReceiver != null) {
                unregisterReceiver(this.eventReceiver);
            }
            unbindService(this.serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onResume() {
        super.onResume();
        // On every resume, the service's actual enabled state is written into settings and logged
        // as an accessibilityService event with the value true or false.
        boolean accessibilityEnabled = Utility.isServiceEnabled(this, FilterAccessibilityService.class);
        resolveViewModel().getSettings().setAccessibilityServiceEnabled(accessibilityEnabled);
        FirebaseAnalytics analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
        ParametersBuilder params = new ParametersBuilder();
        params.param("accessibility", accessibilityEnabled ? "true" : "false");
        analytics.logEvent("accessibilityService", params.getBundle());
        if (resolveViewModel().getSettings().isFilterEnabled()) {
            registerReceiver(this.eventReceiver, new IntentFilter("ehlb.com.lorradex.ACTION_TOGGLE"));
            Class cls = FilterAccessibilityService.class;
            if (!resolveViewModel().getSettings().useAccessibilityService()) {
                cls = FilterService.class;
            }
            // The service bound is the same one that FilterReceiver targets.
            bindService(new Intent(this, cls), this.serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }
}
