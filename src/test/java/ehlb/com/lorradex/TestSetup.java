/*
 * Static helpers that put the Robolectric environment into the state the app checks before it
 * filters. That state is made of stored settings flags, the overlay permission, the accessibility
 * service listed in secure settings, and a binder for binding that service. Tests call
 * readyToFilter from their setup and then switch single pieces off to reach other branches.
 */
package ehlb.com.lorradex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Binder;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import ehlb.com.lorradex.services.FilterAccessibilityService;
import settings.FilterSettings;

/** What a user grants and has done before the home screen works. */
public final class TestSetup {
    private TestSetup() {
    }

    public static FilterSettings settings() {
        // Returns the instance the app itself uses. MainActivityTest checks that it is the very
        // object the view model holds, so writes made here are seen by the code under test.
        return FilterSettings.Companion.getInstance(RuntimeEnvironment.getApplication());
    }

    public static void grantOverlay(boolean granted) {
        // Sets what Settings.canDrawOverlays reports for the whole test.
        ShadowSettings.setCanDrawOverlays(granted);
    }

    public static void enableAccessibilityService(boolean enabled) {
        Application app = RuntimeEnvironment.getApplication();
        // The secure setting holds the flattened component name of each enabled service. Writing
        // an empty string lists no services, which turns the service off.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                enabled ? new ComponentName(app, FilterAccessibilityService.class).flattenToString() : "");
    }

    /** Intro seen, permissions recorded and granted, filter test done; the service can be bound. */
    public static FilterSettings readyToFilter() {
        FilterSettings settings = settings();
        settings.setShowIntro(false);
        settings.setPermissionsGranted(true);
        settings.setTestRequired(false);
        grantOverlay(true);
        enableAccessibilityService(true);
        Application app = RuntimeEnvironment.getApplication();
        // Gives bindService calls for FilterAccessibilityService a binder to deliver to their
        // connection.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FilterAccessibilityService.class), new Binder());
        return settings;
    }
}
