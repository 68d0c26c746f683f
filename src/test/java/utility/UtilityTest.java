/*
 * Checks Utility's accessibility-service lookup and its colour fallback against Robolectric's
 * settings and resources.
 */
package utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ehlb.com.lorradex.R;
import ehlb.com.lorradex.services.FilterAccessibilityService;
import ehlb.com.lorradex.services.FilterService;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void serviceIsEnabledOnlyWhenListedInSecureSettings() {
        assertFalse(Utility.isServiceEnabled(app, FilterAccessibilityService.class));
        // The secure setting holds colon-separated flattened component names. Putting another
        // entry first means the match must find the service inside the list, not only at its
        // start.
        String listed = "other.app/.Service:" + new ComponentName(app, FilterAccessibilityService.class).flattenToShortString();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, listed);
        assertTrue(Utility.isServiceEnabled(app, FilterAccessibilityService.class));
        // A class absent from the list stays false even while the list is set.
        assertFalse(Utility.isServiceEnabled(app, FilterService.class));
    }

    @Test
    public void missingColourFallsBackToOrange() {
        assertEquals(ContextCompat.getColor(app, R.color.teal_300), Utility.getColorSafely(app, R.color.teal_300));
        // Resource id 0 is not a colour, so the call falls back to orange_700's colour.
        assertEquals(ContextCompat.getColor(app, R.color.orange_700), Utility.getColorSafely(app, 0));
    }
}
