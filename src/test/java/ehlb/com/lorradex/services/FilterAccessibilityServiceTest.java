/*
 * Runs FilterAccessibilityService through the same command and overlay checks as FilterService,
 * using FilterServiceTest's helpers. It also covers what only an accessibility service does:
 * restoring the filter when the system connects it, stopping itself on unbind, and showing nothing
 * while it is not listed in secure settings. Overlay alphas follow the same brightness rule as in
 * FilterServiceTest, and removals are checked after two seconds of main-looper time.
 */
package ehlb.com.lorradex.services;

import static ehlb.com.lorradex.services.FilterServiceTest.command;
import static ehlb.com.lorradex.services.FilterServiceTest.lastToggle;
import static ehlb.com.lorradex.services.FilterServiceTest.overlays;
import static ehlb.com.lorradex.services.FilterServiceTest.startWithWindowsRefused;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import ehlb.com.lorradex.TestSetup;
import settings.FilterSettings;

@RunWith(RobolectricTestRunner.class)
public class FilterAccessibilityServiceTest {
    private Application app;
    private FilterSettings settings;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Every test starts from the ready state, so the service stays enabled in secure settings
        // unless a test turns it off.
        settings = TestSetup.readyToFilter();
    }

    @Test
    public void connectingRestoresAnActiveFilterAndUnbindingStopsTheService() {
        settings.setFilterActive(true);
        settings.setBrightness(40);
        ServiceController<FilterAccessibilityService> controller =
                Robolectric.buildService(FilterAccessibilityService.class).create();
        // onServiceConnected is called by hand, where the system would call it after create. The
        // only inputs are the stored active flag and brightness 40.
        controller.get().onServiceConnected();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Stored brightness 40 gives alpha 1 - 80/155, about 0.484.
        assertEquals(1f - 80 / 155f, overlays(app).get(0).getAlpha(), 0.001f);

        controller.get().onUnbind(new Intent());
        // onUnbind makes the service stop itself. Destroying it afterwards removes the overlay,
        // clears the active flag and sends a toggle with event id 2.
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        controller.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(overlays(app).isEmpty());
        assertFalse(settings.isFilterActive());
        assertEquals(2, lastToggle(app).getIntExtra("event_id", -1));
    }

    @Test
    public void commandsShowAndRemoveTheOverlayOnlyWhileTheServiceIsEnabled() {
        ServiceController<FilterAccessibilityService> controller =
                Robolectric.buildService(FilterAccessibilityService.class).create();
        controller.withIntent(command(app, FilterAccessibilityService.class, 1, 100)).startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Brightness 100 gives alpha 1 - 140/155, about 0.097, and the toggle broadcast reports
        // that the overlay is showing.
        assertEquals(1f - 140 / 155f, overlays(app).get(0).getAlpha(), 0.001f);
        assertTrue(lastToggle(app).getBooleanExtra("is_showing", false));

        controller.withIntent(command(app, FilterAccessibilityService.class, 3, 100)).startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(overlays(app).isEmpty());
        assertFalse(lastToggle(app).getBooleanExtra("is_showing", true));

        TestSetup.enableAccessibilityService(false);
        // After the service is removed from secure settings, a start command adds no overlay and
        // leaves the filter inactive. This is checked without any idling.
        controller.withIntent(command(app, FilterAccessibilityService.class, 1, 100)).startCommand(0, 3);
        assertTrue(overlays(app).isEmpty());
        assertFalse(settings.isFilterActive());
    }

    @Test
    @Config(shadows = FilterServiceTest.RefusingWindows.class)
    public void aRefusedOverlayIsReportedInsteadOfCrashing() {
        // Runs the same refused-window scenario as FilterServiceTest, this time against this
        // service class.
        startWithWindowsRefused(app, settings, FilterAccessibilityService.class);
    }
}
