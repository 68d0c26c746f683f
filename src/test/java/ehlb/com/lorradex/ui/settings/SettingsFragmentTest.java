/*
 * Launches MainActivity under Robolectric, opens the settings screen from home and checks what its
 * switch and buttons store, start and show. setUp prepares a FilterSettings through TestSetup and
 * keeps the shadow application, which records started services and activities. openSettings must
 * run first in each test because it creates the activity that every helper reads. The click and up
 * helpers drain the main looper after each press, so navigation has settled before destination
 * reads the current id from the NavHostFragment's controller.
 */
package ehlb.com.lorradex.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.fragment.NavHostFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import ehlb.com.lorradex.R;
import ehlb.com.lorradex.TestSetup;
import ehlb.com.lorradex.services.FilterService;
import ehlb.com.lorradex.ui.MainActivity;
import ehlb.com.lorradex.utils.view.KnobView;
import settings.FilterSettings;

/** The settings and information screens, reached from the home screen's settings button. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    /**
     * Tests write to this object before openSettings so the screens start from those values, then
     * read it again after clicks to see what the settings screen saved.
     */
    private FilterSettings settings;
    private ShadowApplication app;
    private MainActivity activity;

    @Before
    public void setUp() {
        settings = TestSetup.readyToFilter();
        app = shadowOf(RuntimeEnvironment.getApplication());
    }

    private void openSettings() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(R.id.settingsButton);
        // Drops the service and activity starts made while the activity launched, so
        // getNextStartedService and getNextStartedActivity return only what a test's own clicks
        // caused.
        app.clearStartedServices();
        app.clearNextStartedActivities();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int destination() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        return host.getNavController().getCurrentDestination().getId();
    }

    /**
     * Treats the toolbar's second child as the Up button; if the toolbar's child order changes,
     * this presses something else.
     */
    private void up() {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void maxModeSwitchShowsSavesAndSetsTheKnobMinimum() {
        settings.setMaxModeEnabled(true);
        settings.setBrightness(10);
        openSettings();
        CompoundButton maxMode = activity.findViewById(R.id.switchEnabled);
        assertTrue(maxMode.isChecked());
        assertEquals(10, settings.getBrightness());

        // Turning max mode off from brightness 10 stores 90, and turning it back on later leaves
        // 90 in place.
        maxMode.performClick();
        assertFalse(settings.isMaxModeEnabled());
        assertEquals(90, settings.getBrightness());
        up();
        assertEquals(R.id.home, destination());
        // The home knob's lower bound follows the mode: 20 with max mode off here, 0 once it is on
        // again.
        assertEquals(20, ((KnobView) activity.findViewById(R.id.controllerView)).getMin());

        // Reopens settings in the same activity, so the state saved in the first pass carries
        // over.
        click(R.id.settingsButton);
        activity.<CompoundButton>findViewById(R.id.switchEnabled).performClick();
        assertTrue(settings.isMaxModeEnabled());
        assertEquals(90, settings.getBrightness());
        up();
        assertEquals(0, ((KnobView) activity.findViewById(R.id.controllerView)).getMin());
    }

    @Test
    public void accessibilityButtonStopsTheFilterServiceAndOpensTheSystemSettings() {
        settings.setAwaitingAccessibility(true);
        openSettings();
        click(R.id.buttonAccessibility);
        Intent stop = app.getNextStartedService();
        assertEquals(FilterService.class.getName(), stop.getComponent().getClassName());
        // The intent must carry action_name 3; the -1 default would show up if the extra were
        // missing.
        assertEquals(3, stop.getIntExtra("action_name", -1));
        // Reads the raw preference with a default of true, so the check passes only if the button
        // stored false.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("filter_settings", 0)
                .getBoolean("awaiting_accessibility", true));
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, app.getNextStartedActivity().getAction());
    }

    @Test
    @Config(qualifiers = "television")
    public void accessibilityEntryIsHiddenOnTv() {
        openSettings();
        for (int id : new int[] {R.id.buttonAccessibility, R.id.accessibilityLabel, R.id.accessibilityDescription}) {
            assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        }
    }

    @Test
    public void notificationsAndPrivacyButtonsOpenTheirPages() {
        openSettings();
        click(R.id.buttonNotifications);
        Intent notifications = app.getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, notifications.getAction());
        assertEquals("ehlb.com.lorradex", notifications.getStringExtra(Settings.EXTRA_APP_PACKAGE));

        click(R.id.buttonPrivacyPolicy);
        assertEquals(Intent.ACTION_VIEW, app.getNextStartedActivity().getAction());
    }

    @Test
    public void informationOpensWithScrollingTextAndUpGoesBack() {
        openSettings();
        click(R.id.buttonInformation);
        assertEquals(R.id.information, destination());
        TextView text = activity.findViewById(R.id.textInformation);
        assertTrue(text.getMovementMethod() instanceof ScrollingMovementMethod);
        up();
        assertEquals(R.id.settings, destination());
    }
}
