/*
 * Drives the home screen through MainActivity with TestSetup's ready state, clicking and touching
 * views as a user would. It then reads what the screen produces: broadcasts to FilterReceiver,
 * commands to FilterAccessibilityService, started activities, dialogs, navigation and stored
 * settings. start() launches the activity and clears what the launch started, so each test sees
 * only what its own actions cause. The filter-test helpers walk the dialogs the power button opens
 * when a test is required. The leaving helper checks that the test's pending timed stop goes away
 * with the screen.
 */
package ehlb.com.lorradex.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import ehlb.com.lorradex.R;
import ehlb.com.lorradex.TestSetup;
import ehlb.com.lorradex.receivers.FilterReceiver;
import ehlb.com.lorradex.services.FilterAccessibilityService;
import ehlb.com.lorradex.ui.MainActivity;
import ehlb.com.lorradex.utils.view.KnobView;
import settings.FilterSettings;
import utility.AdSizeHelper;

/** The home screen, driven from MainActivity as a user does, with the setup done. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private FilterSettings settings;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ShadowApplication app;

    @Before
    public void setUp() {
        settings = TestSetup.readyToFilter();
        app = shadowOf(RuntimeEnvironment.getApplication());
    }

    /**
     * A test that needs a stored state sets it before calling start, since the screen reads the
     * settings while it is created.
     */
    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        // Drops whatever the launch started, so lastServiceCommand and getNextStartedActivity see
        // only what the test itself triggers.
        app.clearStartedServices();
        app.clearNextStartedActivities();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private int currentDestination() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        return host.getNavController().getCurrentDestination().getId();
    }

    private Intent lastFilterBroadcast() {
        List<Intent> broadcasts = app.getBroadcastIntents();
        Intent last = broadcasts.get(broadcasts.size() - 1);
        // The last broadcast must be addressed to FilterReceiver. The call throws if nothing has
        // been broadcast.
        assertEquals(FilterReceiver.class.getName(), last.getComponent().getClassName());
        return last;
    }

    /** The last command started since the previous call. */
    private Intent lastServiceCommand() {
        Intent intent = null;
        // Drains the started-service queue, so a later call sees only commands sent after this
        // one.
        for (Intent next; (next = app.getNextStartedService()) != null; ) {
            intent = next;
        }
        // If nothing was started since the previous call, intent is still null here, this line
        // throws, and the test fails.
        assertEquals(FilterAccessibilityService.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private int imageOf(int id) {
        // The drawable is compared by the resource it was created from.
        return shadowOf(((ImageView) view(id)).getDrawable()).getCreatedFromResId();
    }

    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Idling lets the work the click posted run before the caller asserts.
        idle();
    }

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void drag(KnobView knob, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Sends down and up at one point with the same timestamp and no moves in between, so the
        // result depends only on where the knob is touched.
        knob.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        knob.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void powerButtonStartsThroughTheReceiverAndStopsTheChosenService() {
        start();
        view(R.id.mainButton).performClick();
        // Starting goes out as a broadcast to FilterReceiver with code 1.
        assertEquals(1, lastFilterBroadcast().getIntExtra("action_name", -1));
        assertEquals(R.drawable.ic_round_power_on, imageOf(R.id.mainButton));
        assertTrue(settings.isFilterActive());

        view(R.id.mainButton).performClick();
        // Stopping bypasses the receiver and sends code 3 straight to FilterAccessibilityService,
        // the service that readyToFilter enabled.
        assertEquals(3, lastServiceCommand().getIntExtra("action_name", -1));
        assertEquals(R.drawable.ic_round_power_off, imageOf(R.id.mainButton));
        assertFalse(settings.isFilterActive());
    }

    @Test
    public void powerButtonWithoutOverlayPermissionOpensThePermissionScreen() {
        start();
        // The overlay permission is revoked after launch, so it is the click that finds it
        // missing.
        TestSetup.grantOverlay(false);
        view(R.id.mainButton).performClick();
        assertEquals("com.lorradex.ui.permissions.PermissionsActivity",
                app.getNextStartedActivity().getComponent().getClassName());
        // The power icon stays off.
        assertEquals(R.drawable.ic_round_power_off, imageOf(R.id.mainButton));
    }

    @Test
    public void knobUpdatesTheLabelSendsBrightnessWhileOnAndSavesIt() {
        settings.setFilterActive(true);
        start();
        KnobView knob = (KnobView) view(R.id.controllerView);
        // 20 is the minimum, and the cut-off test below lands on it.
        assertEquals(20, knob.getMin());
        assertEquals("10", ((TextView) view(R.id.seekPercentage)).getText().toString());

        drag(knob, knob.getWidth() / 2f, 0);
        int progress = knob.getProgress();
        // The label shows 100 minus the knob's progress.
        assertEquals(String.valueOf(100 - progress), ((TextView) view(R.id.seekPercentage)).getText().toString());
        // While the filter is on, the new brightness goes out as action 2 with the stored colour,
        // and it is saved as well.
        Intent step = lastServiceCommand();
        assertEquals(2, step.getIntExtra("action_name", -1));
        assertEquals(progress, step.getIntExtra("brightness", -1));
        assertEquals(settings.getColor(), step.getIntExtra("color", -1));
        assertEquals(progress, settings.getBrightness());
    }

    @Test
    public void knobBelowTheCutOffStopsTheFilterAndOffersMaxMode() {
        settings.setFilterActive(true);
        start();
        KnobView knob = (KnobView) view(R.id.controllerView);
        // Touching at 40% of the width on the bottom edge lands on the minimum, 20.
        drag(knob, knob.getWidth() * 0.4f, knob.getHeight());
        assertEquals(20, knob.getProgress());
        // At the minimum the filter is stopped with code 3 and 20 is still saved. A dialog then
        // offers max mode, and its positive button opens the settings.
        assertEquals(3, lastServiceCommand().getIntExtra("action_name", -1));
        assertEquals(20, settings.getBrightness());

        click(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(R.id.settings, currentDestination());
    }

    @Test
    public void colourPresetIsSavedCheckedAndSentWhileOn() {
        settings.setFilterActive(true);
        start();
        RecyclerView list = (RecyclerView) view(R.id.colorRV);
        View row = list.getChildAt(0);
        row.findViewById(R.id.colorView).performClick();
        idle();
        // Measuring and laying out the list again rebinds the rows after the click, so the
        // selection marks read next reflect it.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 200);

        // The first preset's colour is stored, the selection mark shows in the first row but not
        // the second, and the colour is sent as action 2.
        int picked = utility.Utility.getColorTemperaturePresets().get(0).getColor();
        assertEquals(picked, settings.getColor());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.selectedImage).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.selectedImage).getVisibility());
        Intent sent = lastServiceCommand();
        assertEquals(2, sent.getIntExtra("action_name", -1));
        assertEquals(picked, sent.getIntExtra("color", -1));
    }

    /** Starts the required filter test from the power button, as a user does; returns its first dialog. */
    private AlertDialog runFilterTest() {
        // The flag must be set before start, so the power click opens the test dialogs instead of
        // starting the filter.
        settings.setTestRequired(true);
        start();
        view(R.id.mainButton).performClick();
        idle();
        // Positive on the first dialog leads to the test dialog, and positive there starts the
        // test.
        click(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        AlertDialog test1 = latestDialog();
        click(test1, AlertDialog.BUTTON_POSITIVE);
        return test1;
    }

    @Test
    public void filterTestRunsTimedStartAndStopThenLooksGoodStartsTheFilter() {
        AlertDialog test1 = runFilterTest();
        // The test starts the filter through the receiver with code 1 and leaves test1 as the
        // latest dialog.
        assertEquals(1, lastFilterBroadcast().getIntExtra("action_name", -1));
        assertEquals(test1, latestDialog());

        // Five seconds must cover MainViewModel.TEST_DURATION_MS. After that the filter is stopped
        // with code 3 and a second dialog is showing, while the test is still required.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(3, lastServiceCommand().getIntExtra("action_name", -1));
        AlertDialog test2 = latestDialog();
        assertTrue(test2 != test1 && test2.isShowing());
        assertTrue(settings.isTestRequired());

        // Clearing the started services and counting broadcasts isolates what the second dialog's
        // positive button does.
        app.clearStartedServices();
        int broadcasts = app.getBroadcastIntents().size();
        click(test2, AlertDialog.BUTTON_POSITIVE);
        assertFalse(settings.isTestRequired());
        // Exactly one new broadcast, with code 1, starts the filter, and the test is no longer
        // required.
        assertEquals(broadcasts + 1, app.getBroadcastIntents().size());
        assertEquals(1, lastFilterBroadcast().getIntExtra("action_name", -1));
    }

    /** Leaves the home screen while the filter test runs: its pending stop goes with the screen. */
    private void leaveDuringTheFilterTest(Runnable leave) {
        runFilterTest();
        leave.run();
        // If the pending stop still ran after leaving, the filter would be off here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(settings.isFilterActive());
        assertTrue(settings.isTestRequired());
    }

    @Test
    public void leavingDuringTheFilterTestDropsItsPendingStop() {
        leaveDuringTheFilterTest(() -> {
            // Back press finishes the activity, and the controller then runs it down to destroyed.
            activity.getOnBackPressedDispatcher().onBackPressed();
            assertTrue(activity.isFinishing());
            controller.pause().stop().destroy();
        });
    }

    @Test
    public void rotatingDuringTheFilterTestDropsItsPendingStop() {
        // recreate destroys the screen and builds a new one, as a configuration change does.
        leaveDuringTheFilterTest(() -> controller.recreate());
    }

    @Test
    public void filterTestCanBeSkippedOrPutOff() {
        settings.setTestRequired(true);
        start();
        view(R.id.mainButton).performClick();
        idle();
        click(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        // Negative on the test dialog puts the test off: it stays required and nothing is
        // broadcast.
        click(latestDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(settings.isTestRequired());
        assertTrue(app.getBroadcastIntents().isEmpty());

        view(R.id.mainButton).performClick();
        idle();
        // Negative on the first dialog skips the test: the flag is cleared and the filter starts
        // with code 1.
        click(latestDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertFalse(settings.isTestRequired());
        assertEquals(1, lastFilterBroadcast().getIntExtra("action_name", -1));
    }

    @Test
    public void settingsButtonNavigatesToSettings() {
        start();
        view(R.id.settingsButton).performClick();
        idle();
        assertEquals(R.id.settings, currentDestination());
    }

    @Test
    public void bannerHoldsTheAdUnitAtTheScreenWidth() {
        start();
        AdView ad = (AdView) ((android.view.ViewGroup) view(R.id.adContainer)).getChildAt(0);
        // The banner is the first child of adContainer. Its unit id comes from the string resource
        // and its size from AdSizeHelper for this activity.
        assertEquals(activity.getString(R.string.ad_banner), ad.getAdUnitId());
        assertEquals(AdSizeHelper.INSTANCE.getAdSize(activity), ad.getAdSize());
    }

    @Test
    public void homeRoutesToPermissionsWhenSetupIsIncompleteOrTheServiceIsOff() {
        settings.setPermissionsGranted(false);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Unrecorded permissions send the launch straight to PermissionsActivity.
        assertEquals("com.lorradex.ui.permissions.PermissionsActivity",
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        // The first activity is torn down before the second launch.
        controller.pause().stop().destroy();

        settings.setPermissionsGranted(true);
        TestSetup.enableAccessibilityService(false);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Even with permissions recorded, a service missing from secure settings routes the launch
        // there too.
        assertEquals("com.lorradex.ui.permissions.PermissionsActivity",
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
