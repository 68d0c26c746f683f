/*
 * Drives FilterReceiver's status broadcast directly and reads the service start that it causes.
 * The receiver takes brightness and colour from the shared FilterSettings, picks the target
 * service by its accessibility flag, and writes brightness steps back to the settings. Codes 1 and
 * 3 pass through unchanged. Codes 5 and 6 become action 2 with a brightness one lower or one
 * higher, kept within 0 to 100. Code 2, or an intent with any other action, starts nothing.
 */
package ehlb.com.lorradex.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import ehlb.com.lorradex.R;
import ehlb.com.lorradex.services.FilterAccessibilityService;
import ehlb.com.lorradex.services.FilterService;
import settings.FilterSettings;

@RunWith(RobolectricTestRunner.class)
public class FilterReceiverTest {
    private Application app;
    private ShadowApplication shadowApp;
    private FilterSettings settings;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowApp = shadowOf(app);
        settings = FilterSettings.Companion.getInstance(app);
        // A fixed colour lets assertCommand check that every command carries the stored colour.
        settings.setColor(R.color.teal_300);
    }

    private Intent receive(int code) {
        Intent status = new Intent(app, FilterReceiver.class).setAction("ehlb.com.lorradex.ACTION_UPDATE_STATUS");
        // onReceive is called on a new receiver, bypassing broadcast delivery, so the started
        // service can be read at once. The helper returns null when nothing was started.
        new FilterReceiver().onReceive(app, status.putExtra("action_name", code));
        return shadowApp.getNextStartedService();
    }

    private static void assertCommand(Intent command, Class<?> service, int action, int brightness) {
        assertEquals(service.getName(), command.getComponent().getClassName());
        // The -1 defaults make a missing extra fail instead of quietly matching a real value.
        assertEquals(action, command.getIntExtra("action_name", -1));
        assertEquals(brightness, command.getIntExtra("brightness", -1));
        assertEquals(R.color.teal_300, command.getIntExtra("color", -1));
    }

    @Test
    public void onAndOffGoToTheServiceTheSettingsChooseWithTheStoredValues() {
        settings.setBrightness(70);
        // While the accessibility flag is unset, the command goes to FilterService. Once the flag
        // is set, the same kind of command goes to FilterAccessibilityService instead.
        assertCommand(receive(1), FilterService.class, 1, 70);
        settings.setAccessibilityServiceEnabled(true);
        assertCommand(receive(3), FilterAccessibilityService.class, 3, 70);
    }

    @Test
    public void darkerAndLighterStepOneWithinZeroToHundredAndAreSaved() {
        settings.setBrightness(40);
        // Worked example: stored 40, then code 5 sends action 2 with 39 and saves 39, and code 6
        // then sends and saves 40 again.
        assertCommand(receive(5), FilterService.class, 2, 39);
        assertEquals(39, settings.getBrightness());
        assertCommand(receive(6), FilterService.class, 2, 40);
        assertEquals(40, settings.getBrightness());

        settings.setBrightness(0);
        // At 0 the darker step stays at 0. At 100 the lighter step stays at 100.
        assertCommand(receive(5), FilterService.class, 2, 0);
        settings.setBrightness(100);
        assertCommand(receive(6), FilterService.class, 2, 100);
        assertEquals(100, settings.getBrightness());
    }

    @Test
    public void otherCodesAndActionsDoNothing() {
        // Code 2 arriving in a broadcast starts no service.
        assertNull(receive(2));
        new FilterReceiver().onReceive(app, new Intent("other").putExtra("action_name", 1));
        assertNull(shadowApp.getNextStartedService());
    }

    @Test
    public void companionBroadcastsReachTheReceiver() {
        FilterReceiver.Companion.enableFilter(app);
        // The companion helpers send real broadcasts, and these reach the receiver only when the
        // main looper runs.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(1, shadowApp.getNextStartedService().getIntExtra("action_name", -1));
        FilterReceiver.Companion.disableFilter(app);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(3, shadowApp.getNextStartedService().getIntExtra("action_name", -1));
    }
}
