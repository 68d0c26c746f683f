/*
 * Answers API level and device type questions. Several methods are aliases that share one
 * threshold, so changing that threshold in one method changes all of its aliases.
 */
package app.display;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

/** Android version and device checks. */
public final class VersionUtils {
    private VersionUtils() {
    }

    public static boolean supportsNotificationChannels() {
        return Build.VERSION.SDK_INT >= 26;
    }

    /**
     * Uses the same API 26 check as supportsNotificationChannels(), so the two always agree.
     */
    public static boolean isOreoOrLater() {
        return supportsNotificationChannels();
    }

    public static boolean isMarshmallowOrHigher() {
        return Build.VERSION.SDK_INT >= 23;
    }

    public static boolean needsPermissionCheck() {
        return isMarshmallowOrHigher();
    }

    public static boolean isAndroid11OrHigher() {
        return Build.VERSION.SDK_INT >= 30;
    }

    public static boolean isOverlayRequired() {
        return isAndroid11OrHigher();
    }

    public static boolean needsOverlayPermission() {
        return isAndroid11OrHigher();
    }

    public static boolean useAccessibilityOverlay() {
        return Build.VERSION.SDK_INT >= 22;
    }

    /** Whether the device runs in television UI mode. */
    public static boolean isTvDevice() {
        // Resources.getSystem() reads the system configuration, not one that an activity may
        // override.
        int uiMode = Resources.getSystem().getConfiguration().uiMode;
        // The mask keeps only the type bits, so a television in night mode still matches.
        return (uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION;
    }
}
