/*
 * Tests FilterService's command handling and holds the shared helpers that
 * FilterAccessibilityServiceTest imports. A command is an intent carrying an action code (1 shows
 * the overlay, 2 updates it, 3 removes it), a brightness and a colour. The tests read the overlay
 * from the shadow window manager, along with the status notification, the toggle broadcasts and
 * the RemoteFilter binder. Expected alphas follow 1 - (brightness + 40) / 155. RefusingWindows
 * makes every overlay add fail, which reaches the failure path.
 */
package ehlb.com.lorradex.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;

import androidx.core.content.ContextCompat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerGlobal;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

import ehlb.com.lorradex.R;
import ehlb.com.lorradex.TestSetup;
import ehlb.com.lorradex.receivers.FilterReceiver;
import settings.FilterSettings;
import utility.RemoteFilter;

@RunWith(RobolectricTestRunner.class)
public class FilterServiceTest {
    private Application app;
    private FilterSettings settings;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        settings = TestSetup.readyToFilter();
    }

    static Intent command(Context context, Class<?> service, int action, int brightness) {
        // Every command uses orange_700 and sets shouldUpdateUi, so only the action and the
        // brightness vary between tests.
        return new Intent(context, service).putExtra("action_name", action).putExtra("brightness", brightness)
                .putExtra("color", R.color.orange_700).putExtra("shouldUpdateUi", true);
    }

    static List<View> overlays(Context context) {
        // The shadow of the context's window manager keeps the views that were added through it
        // and not yet removed.
        ShadowWindowManagerImpl windows = Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE));
        return windows.getViews();
    }

    static Notification status(Context context) {
        // Returns null when nothing is posted under that id, so callers fail at their next
        // dereference.
        return shadowOf(context.getSystemService(NotificationManager.class)).getNotification(1024);
    }

    static Intent lastToggle(Application app) {
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // Throws an index error if no broadcast has been sent yet.
        Intent last = broadcasts.get(broadcasts.size() - 1);
        assertEquals("ehlb.com.lorradex.ACTION_TOGGLE", last.getAction());
        // The toggle broadcast is limited to the app's own package.
        assertEquals("ehlb.com.lorradex", last.getPackage());
        return last;
    }

    /** The system's window session as it answers without the overlay right: every window is refused. */
    @Implements(value = WindowManagerGlobal.class, isInAndroidSdk = false)
    public static class RefusingWindows extends ShadowWindowManagerGlobal {
        @Override
        protected WindowSessionDelegate createWindowSessionDelegate() {
            return new WindowSessionDelegate() {
                @Override
                protected Object addToDisplay(Object[] args) {
                    // Each add-to-display call answers permission denied, whatever window is
                    // requested.
                    return WindowManagerGlobal.ADD_PERMISSION_DENIED;
                }
            };
        }
    }

    /** Starts the filter under RefusingWindows: the failure is reported and the filter stays off. */
    static void startWithWindowsRefused(Application app, FilterSettings settings, Class<? extends Service> service) {
        // The service is built with the command intent and started once, with no idling
        // afterwards.
        Robolectric.buildService(service, command(app, service, 1, 60)).create().startCommand(0, 1);

        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // The second-to-last broadcast carries event id 1, and the last one is a toggle reporting
        // that nothing is showing. So at least two broadcasts must have been sent.
        assertEquals(1, broadcasts.get(broadcasts.size() - 2).getIntExtra("event_id", -1));
        assertFalse(lastToggle(app).getBooleanExtra("is_showing", true));
        assertFalse(settings.isFilterActive());
    }

    @Test
    @Config(shadows = RefusingWindows.class)
    public void aRefusedOverlayIsReportedInsteadOfCrashing() {
        startWithWindowsRefused(app, settings, FilterService.class);
    }

    @Test
    public void startShowsTheOverlayAndStopRemovesIt() {
        ServiceController<FilterService> controller = Robolectric.buildService(FilterService.class).create();
        controller.withIntent(command(app, FilterService.class, 1, 60)).startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        View overlay = overlays(app).get(0);
        // Brightness 60 gives alpha 1 - 100/155, about 0.355. The background holds the resolved
        // orange_700 colour, not its resource id.
        assertEquals(1f - 100 / 155f, overlay.getAlpha(), 0.001f);
        assertEquals(ContextCompat.getColor(app, R.color.orange_700), ((ColorDrawable) overlay.getBackground()).getColor());
        assertTrue(settings.isFilterActive());
        // The status notification is posted on the running-status channel that LaunchTest checks.
        assertEquals("ehlb.com.lorradex.running_status", status(app).getChannelId());
        assertTrue(lastToggle(app).getBooleanExtra("is_showing", false));

        // onBind returns a RemoteFilter that reports the live state. The same binder object is
        // checked again after the stop command.
        RemoteFilter binder = (RemoteFilter) controller.get().onBind(new Intent());
        assertTrue(binder.isFiltering());
        assertEquals(60, binder.getBrightness());
        assertEquals(0, binder.getStatus());

        // Action 2 changes the existing overlay in place: brightness 20 gives alpha 1 - 60/155,
        // about 0.613.
        controller.withIntent(command(app, FilterService.class, 2, 20)).startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1f - 60 / 155f, overlays(app).get(0).getAlpha(), 0.001f);

        controller.withIntent(command(app, FilterService.class, 3, 20)).startCommand(0, 3);
        // The not-showing toggle goes out before any idling, while the overlay itself is only gone
        // after two seconds.
        assertFalse(lastToggle(app).getBooleanExtra("is_showing", true));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(overlays(app).isEmpty());
        assertFalse(settings.isFilterActive());
        assertFalse(binder.isFiltering());

        controller.destroy();
        // Destroying the service sends a final toggle with event id 2.
        assertEquals(2, lastToggle(app).getIntExtra("event_id", -1));
    }

    @Test
    public void withoutTheAccessibilityServiceOnAndroid11NothingIsShown() {
        TestSetup.enableAccessibilityService(false);
        // The service is started at once with the command. Because it is missing from secure
        // settings, no overlay is added and the stored flag stays off.
        Robolectric.buildService(FilterService.class, command(app, FilterService.class, 1, 60)).create().startCommand(0, 1);
        assertTrue(overlays(app).isEmpty());
        assertFalse(settings.isFilterActive());
    }

    @Test
    public void notificationButtonsAreBroadcastsToTheReceiverEachWithItsOwnCode() {
        Robolectric.buildService(FilterService.class, command(app, FilterService.class, 1, 60)).create().startCommand(0, 1);
        Notification filtering = status(app);
        // The status text includes the current brightness, 60.
        assertTrue(shadowOf(filtering).getContentText().toString().contains("60"));
        int[] codes = new int[filtering.actions.length];
        for (int i = 0; i < codes.length; i++) {
            PendingIntent pending = filtering.actions[i].actionIntent;
            Intent intent = shadowOf(pending).getSavedIntent();
            assertEquals(FilterReceiver.class.getName(), intent.getComponent().getClassName());
            codes[i] = intent.getIntExtra("action_name", -1);
            // Each button's request code equals its action code. PendingIntents whose intents
            // differ only in extras count as the same one, so the distinct request codes keep the
            // buttons apart.
            assertEquals(codes[i], shadowOf(pending).getRequestCode());
        }
        // Codes 5 and 6 are the brightness steps that FilterReceiverTest covers, and 3 turns the
        // filter off.
        assertEquals(List.of(5, 6, 3), java.util.Arrays.stream(codes).boxed().toList());
        // Tapping the body of the notification opens MainActivity.
        assertEquals("ehlb.com.lorradex.ui.MainActivity",
                shadowOf(filtering.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
