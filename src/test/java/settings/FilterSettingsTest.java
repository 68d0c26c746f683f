/*
 * Checks FilterSettings defaults on fresh storage, and checks that stored values reach a newly
 * built instance, including setters whose value several getters read.
 */
package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ehlb.com.lorradex.R;

@RunWith(RobolectricTestRunner.class)
public class FilterSettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void defaultsBeforeAnythingIsStored() {
        FilterSettings settings = FilterSettings.Companion.getInstance(app);
        // Companion.getInstance and NightSettingsLoader.load must return the same object.
        assertSame(settings, FilterSettings.NightSettingsLoader.load(app));
        // The defaults are brightness 90 and orange_700, with test and intro required and every
        // on/off state false.
        assertEquals(90, settings.getBrightness());
        assertEquals(R.color.orange_700, settings.getColor());
        assertTrue(settings.isTestRequired());
        assertTrue(settings.isIntroRequired());
        assertFalse(settings.isFilterEnabled());
        assertFalse(settings.isSetupComplete());
        assertFalse(settings.isAccessibilityMode());
        assertFalse(settings.isMaxModeEnabled());
    }

    @Test
    public void valuesSurviveANewInstanceAndEachIsReadUnderEveryName() {
        FilterSettings settings = FilterSettings.Companion.getInstance(app);
        settings.setBrightness(33);
        settings.setColor(R.color.teal_300);
        settings.setFilterActive(true);
        settings.setAccessibilityServiceEnabled(true);
        settings.setTestRequired(false);
        settings.setMaxModeEnabled(true);
        settings.setShowIntro(false);
        settings.setPermissionsGranted(true);

        // Built directly rather than through getInstance, so its values can come only from what
        // the setters stored.
        FilterSettings fresh = new FilterSettings(app);
        assertEquals(33, fresh.getBrightness());
        assertEquals(R.color.teal_300, fresh.getColor());
        // Each of these stored values backs two getters: filter active and enabled, and
        // accessibility service and mode. Likewise, setShowIntro(false) clears intro required and
        // setPermissionsGranted(true) makes setup complete.
        assertTrue(fresh.isFilterActive() && fresh.isFilterEnabled());
        assertTrue(fresh.useAccessibilityService() && fresh.isAccessibilityMode());
        assertFalse(fresh.isTestRequired());
        assertTrue(fresh.isMaxModeEnabled());
        assertFalse(fresh.isIntroRequired());
        assertTrue(fresh.isSetupComplete());
    }
}
