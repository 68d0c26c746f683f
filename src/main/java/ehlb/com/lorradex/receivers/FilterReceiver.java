/*
 * Turns status broadcasts into commands for the filter service. The companion builds explicit
 * intents with ACTION_UPDATE_STATUS and an action_name code. onReceive reads the code and starts
 * either the accessibility service or the plain service, chosen from FilterSettings, as a
 * foreground service. Codes 1 and 3 forward enable and disable with the stored brightness and
 * color; codes 5 and 6 send action 2 with the brightness one step lower or higher and then save
 * that value.
 */
package ehlb.com.lorradex.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import ehlb.com.lorradex.services.FilterAccessibilityService;
import ehlb.com.lorradex.services.FilterService;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import settings.FilterSettings;

public final class FilterReceiver extends BroadcastReceiver {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Explicit intent to this receiver, carrying a status code. The notification's buttons send
         * it too.
         */
        public final Intent statusIntent(Context context, int state) {
            Intent intent = new Intent(context, FilterReceiver.class);
            intent.setAction("ehlb.com.lorradex.ACTION_UPDATE_STATUS");
            intent.putExtra("action_name", state);
            return intent;
        }

        /**
         * The companion uses 1 to enable and 3 to disable.
         */
        private final void sendStatusBroadcast(Context context, int state) {
            // Both public helpers go through here, so each sends an explicit broadcast that
            // onReceive in this same class handles.
            context.sendBroadcast(statusIntent(context, state));
        }

        public final void disableFilter(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            sendStatusBroadcast(context, 3);
        }

        public final void enableFilter(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            sendStatusBroadcast(context, 1);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Class<?> serviceClass;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");

        FilterSettings settings = FilterSettings.Companion.getInstance(context);
        // Both neighbouring levels are computed before the code is known and kept within 0 to 100.
        // At 50, dec is 49 and counter becomes 51; at 0, dec stays 0; at 100, counter stays 100.
        int counter = settings.getBrightness();
        int dec = counter - 1;
        if (dec < 0) {
            dec = counter;
        }
        int inc = counter + 1;
        if (inc <= 100) {
            counter = inc;
        }
        if (settings.useAccessibilityService()) {
            serviceClass = FilterAccessibilityService.class;
        } else {
            serviceClass = FilterService.class;
        }
        // Any other action is ignored. So is a missing action_name, which reads as -1 and fails
        // every code test below.
        if (Intrinsics.areEqual("ehlb.com.lorradex.ACTION_UPDATE_STATUS", intent.getAction())) {
            Intent intent2 = null;
            int code = intent.getIntExtra("action_name", -1);
            if (code != 1) {
                if (code != 3) {
                    if (code != 5) {
                        if (code != 6) {
                            return;
                        }
                        // Code 6 raises the brightness by one step; shouldUpdateUi is set on every
                        // intent this method sends.
                        Intent intent3 = new Intent(context, serviceClass);
                        intent3.putExtra("action_name", 2);
                        intent3.putExtra("brightness", counter);
                        intent3.putExtra("color", settings.getColor());
                        intent3.putExtra("shouldUpdateUi", true);
                        ContextCompat.startForegroundService(context, intent3);
                        // The new level is saved only after the service is started, so the next
                        // press steps from it.
                        settings.setBrightness(counter);
                        return;
                    }
                    Intent intent4 = new Intent(context, serviceClass);
                    intent4.putExtra("action_name", 2);
                    intent4.putExtra("brightness", dec);
                    intent4.putExtra("color", settings.getColor());
                    intent4.putExtra("shouldUpdateUi", true);
                    ContextCompat.startForegroundService(context, intent4);
                    settings.setBrightness(dec);
                    return;
                }
                intent2 = new Intent(context, serviceClass);
                intent2.putExtra("action_name", 3);
            } else {
                intent2 = new Intent(context, serviceClass);
                intent2.putExtra("action_name", 1);
            }
            // Codes 1 and 3 reach here and share these extras. They keep the current brightness
            // unchanged and save nothing.
            intent2.putExtra("brightness", settings.getBrightness());
            intent2.putExtra("color", settings.getColor());
            intent2.putExtra("shouldUpdateUi", true);
            ContextCompat.startForegroundService(context, intent2);
        }
    }
}
