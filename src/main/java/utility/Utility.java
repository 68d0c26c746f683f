/*
 * Static helpers for the screens' permission and colour checks: whether the accessibility service
 * is enabled or overlay drawing is allowed, the colour temperature presets, resolving a colour
 * resource with a fallback, and a process-wide flag for whether the filter shows.
 */
package utility;

import android.content.ComponentName;
import android.content.Context;
import android.content.res.Resources;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.util.Arrays;
import java.util.List;

import ehlb.com.lorradex.R;
import model.ColorPreset;

public final class Utility {
    private static volatile boolean filterShowing;

    private Utility() {
    }

    /** Whether the service is listed among the enabled accessibility services. */
    public static boolean isServiceEnabled(Context context, Class<?> service) {
        // The setting is a colon-separated list of flattened component names, or null when none
        // has been enabled.
        String enabled = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (enabled == null) {
            return false;
        }
        ComponentName expected = new ComponentName(context, service);
        TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
        splitter.setString(enabled);
        for (String entry : splitter) {
            // Comparing parsed ComponentNames matches both the short ".Cls" and the full class
            // form of the same service.
            if (expected.equals(ComponentName.unflattenFromString(entry))) {
                return true;
            }
        }
        return false;
    }

    public static boolean canDrawOverlays(Context context) {
        // Before Android 6 the overlay permission comes with install, so the check passes without
        // asking.
        return !app.display.VersionUtils.isMarshmallowOrHigher() || Settings.canDrawOverlays(context);
    }

    /** Warm to cool. */
    public static List<ColorPreset> getColorTemperaturePresets() {
        // The 2700K preset reuses orange_700, the default colour in FilterSettings, so a fresh
        // install matches it.
        return Arrays.asList(
                new ColorPreset("1800K", R.color.preset_1800k),
                new ColorPreset("2700K", R.color.orange_700),
                new ColorPreset("3400K", R.color.preset_3400k),
                new ColorPreset("4200K", R.color.preset_4200k),
                new ColorPreset("5000K", R.color.preset_5000k));
    }

    /** The resolved colour, or orange_700's when the resource is missing. */
    public static int getColorSafely(Context context, int color) {
        try {
            return ContextCompat.getColor(context, color);
        } catch (Resources.NotFoundException e) {
            return ContextCompat.getColor(context, R.color.orange_700);
        }
    }

    public static void setFilterShowing(boolean showing) {
        filterShowing = showing;
    }
}
