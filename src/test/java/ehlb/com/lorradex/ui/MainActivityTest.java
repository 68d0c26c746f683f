/*
 * Covers MainActivity and MainViewModel. On resume the activity records whether the accessibility
 * service is enabled. While the filter is active it binds the service, and it feeds ACTION_TOGGLE
 * broadcasts into the view model's power state, which the home screen's button follows. The view
 * model takes its first power state from the stored filter flag, emits only changes, and runs the
 * filter-test callbacks on a timer. Every test starts from TestSetup.readyToFilter.
 */
package ehlb.com.lorradex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ehlb.com.lorradex.R;
import ehlb.com.lorradex.TestSetup;
import ehlb.com.lorradex.ui.home.HomeFragment;
import kotlin.Unit;
import settings.FilterSettings;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private FilterSettings settings;
    private ShadowApplication app;

    @Before
    public void setUp() {
        settings = TestSetup.readyToFilter();
        app = shadowOf(RuntimeEnvironment.getApplication());
    }

    private static void idle() {
        // Runs every main-looper task that is due, so a sent broadcast is delivered before the
        // next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainViewModel viewModel(MainActivity activity) {
        // Uses the activity as the owner, so this returns the instance that the activity and its
        // fragments share.
        return new ViewModelProvider(activity).get(MainViewModel.class);
    }

    private static void event(MainActivity activity, int id, boolean showing) {
        // The broadcast carries the same extras the services send: an event id and whether the
        // overlay is showing.
        activity.sendBroadcast(new Intent("ehlb.com.lorradex.ACTION_TOGGLE").putExtra("event_id", id).putExtra("is_showing", showing));
        idle();
    }

    @Test
    public void resumeStoresAndLogsWhetherTheAccessibilityServiceIsEnabled() {
        settings.setAccessibilityServiceEnabled(false);
        Robolectric.buildActivity(MainActivity.class).setup();
        // The stored flag was false before the launch. It is true after resume because
        // readyToFilter listed the service in secure settings.
        assertTrue(settings.useAccessibilityService());
        // The analytics event is checked through the log it writes under the FirebaseAnalytics
        // tag. The message must carry both the event name and the value.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(log -> log.msg.contains("accessibilityService") && log.msg.contains("accessibility=true")));
    }

    @Test
    public void activeFilterBindsTheServiceAndServiceEventsReachTheHomeScreen() {
        settings.setFilterActive(true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        idle();
        // An active filter makes the activity bind the service, which connects through the binder
        // TestSetup registered.
        assertEquals(1, app.getBoundServiceConnections().size());
        assertTrue(viewModel(activity).isPowerOn());

        // Event 3 sets power from is_showing: false turns it off and gives the button the off
        // icon, and true turns it back on.
        event(activity, 3, false);
        assertFalse(viewModel(activity).isPowerOn());
        ImageView button = activity.findViewById(R.id.mainButton);
        assertEquals(R.drawable.ic_round_power_off, shadowOf(button.getDrawable()).getCreatedFromResId());
        event(activity, 3, true);
        assertTrue(viewModel(activity).isPowerOn());
        // Event 2 turns the power off.
        event(activity, 2, false);
        assertFalse(viewModel(activity).isPowerOn());
        event(activity, 3, true);
        // Event 1 turns the power off even when is_showing is true.
        event(activity, 1, true);
        assertFalse(viewModel(activity).isPowerOn());

        controller.pause();
        // Pausing unbinds the service and stops the updates, so a later event 3 with showing true
        // leaves the power off.
        assertTrue(app.getBoundServiceConnections().isEmpty());
        event(activity, 3, true);
        assertFalse(viewModel(activity).isPowerOn());
    }

    @Test
    public void viewModelComesFromHiltAndIsSharedWithTheHomeScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        HomeFragment home = (HomeFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        MainViewModel viewModel = viewModel(activity);
        // The view model holds the same FilterSettings instance that the tests write to.
        assertSame(settings, viewModel.getSettings());
        // The home fragment reaches the view model through its activity, so both end up with one
        // shared instance.
        assertSame(viewModel, new ViewModelProvider(home.requireActivity()).get(MainViewModel.class));
    }

    @Test
    public void powerStateStartsFromTheStoredFilterAndSendsOnlyChanges() {
        settings.setFilterActive(true);
        // The view model is built directly, without an activity, to test its own logic.
        MainViewModel viewModel = new MainViewModel(RuntimeEnvironment.getApplication());
        List<Boolean> seen = new ArrayList<>();
        viewModel.powerState().observeForever(seen::add);
        // Setting true again emits nothing, and setFilterShowing does not touch the power state.
        // So after the first true, only the switch to false is emitted.
        viewModel.setPowerState(true);
        viewModel.setFilterShowing(false);
        viewModel.setPowerState(false);
        assertEquals(List.of(true, false), seen);
        assertFalse(viewModel.isFilterShowing());
    }

    @Test
    public void filterTestStartsNowThenStopsAndShowsTheSecondTestAfterItsDelay() {
        MainViewModel viewModel = new MainViewModel(RuntimeEnvironment.getApplication());
        List<String> calls = new ArrayList<>();
        // Registering the callbacks runs start immediately.
        viewModel.setCallbacks(() -> add(calls, "start"), () -> add(calls, "stop"), () -> add(calls, "second"));
        assertEquals(List.of("start"), calls);
        // One millisecond before TEST_DURATION_MS, nothing else has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MainViewModel.TEST_DURATION_MS - 1));
        assertEquals(List.of("start"), calls);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        // At exactly the duration, stop runs and then second, in that order.
        assertEquals(List.of("start", "stop", "second"), calls);
    }

    private static Unit add(List<String> calls, String call) {
        calls.add(call);
        // The callbacks are Kotlin functions that return Unit, so the lambdas must return
        // Unit.INSTANCE.
        return Unit.INSTANCE;
    }
}
