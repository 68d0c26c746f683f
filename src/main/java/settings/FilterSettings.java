/*
 * Wraps one private SharedPreferences file with typed getters and setters; each key is read with a
 * fixed default and written through apply, so the value changes in memory at once and reaches disk
 * later. Companion and NightSettingsLoader hand out the same static instance, created lazily and
 * rebuilt when the application context changes. Several getters are aliases that read the same
 * key.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;

import ehlb.com.lorradex.R;

/**
 * The filter's stored settings, kept in SharedPreferences. There is one instance per application;
 * the services reach it through NightSettingsLoader and the screens through Companion.
 */
public final class FilterSettings {
    public static final Companion Companion = new Companion();

    private static final String PREFERENCES_NAME = "filter_settings";
    private static final String KEY_BRIGHTNESS = "brightness";
    private static final String KEY_COLOR = "color";
    private static final String KEY_FILTER_ACTIVE = "filter_active";
    private static final String KEY_SERVICE_RUNNING = "service_running";
    private static final String KEY_ACCESSIBILITY_SERVICE = "accessibility_service_enabled";
    private static final String KEY_TEST_REQUIRED = "test_required";
    private static final String KEY_MAX_MODE = "max_mode";
    private static final String KEY_SHOW_INTRO = "show_intro";
    private static final String KEY_PERMISSIONS_GRANTED = "permissions_granted";
    private static final String KEY_AWAITING_ACCESSIBILITY = "awaiting_accessibility";

    /**
     * Shared by both accessors and guarded by Companion's lock; only getInstance writes it.
     */
    private static FilterSettings instance;

    private final Context context;
    private final SharedPreferences preferences;

    FilterSettings(Context context) {
        // Holding the application context keeps an Activity passed in from being retained by the
        // static instance.
        this.context = context.getApplicationContext();
        this.preferences = this.context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static final class Companion {
        private Companion() {
        }

        public synchronized FilterSettings getInstance(Context context) {
            // Rebuilds the instance for a different application context; otherwise the cached one
            // is returned.
            if (instance == null || instance.context != context.getApplicationContext()) {
                instance = new FilterSettings(context);
            }
            return instance;
        }
    }

    /** The services' way to the same instance. */
    public static final class NightSettingsLoader {
        private NightSettingsLoader() {
        }

        public static FilterSettings load(Context context) {
            return Companion.getInstance(context);
        }
    }

    private void put(String key, boolean value) {
        // apply updates the in-memory map immediately, so a read right after a set sees the new
        // value before it reaches disk.
        preferences.edit().putBoolean(key, value).apply();
    }

    private void put(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public int getBrightness() {
        return preferences.getInt(KEY_BRIGHTNESS, 90);
    }

    public void setBrightness(int brightness) {
        put(KEY_BRIGHTNESS, brightness);
    }

    /** A colour resource id. */
    public int getColor() {
        // Defaults to the resource id of orange_700, which Utility also lists as the 2700K preset.
        return preferences.getInt(KEY_COLOR, R.color.orange_700);
    }

    public void setColor(int color) {
        put(KEY_COLOR, color);
    }

    public boolean isFilterActive() {
        return preferences.getBoolean(KEY_FILTER_ACTIVE, false);
    }

    public boolean isFilterEnabled() {
        // Reads the same key as isFilterActive, so the two never disagree.
        return isFilterActive();
    }

    public void setFilterActive(boolean active) {
        put(KEY_FILTER_ACTIVE, active);
    }

    public void setServiceRunning(boolean running) {
        put(KEY_SERVICE_RUNNING, running);
    }

    public void setAccessibilityServiceEnabled(boolean enabled) {
        put(KEY_ACCESSIBILITY_SERVICE, enabled);
    }

    public boolean useAccessibilityService() {
        return preferences.getBoolean(KEY_ACCESSIBILITY_SERVICE, false);
    }

    public boolean isAccessibilityMode() {
        // Alias of useAccessibilityService.
        return useAccessibilityService();
    }

    public boolean isTestRequired() {
        // True until set, so a fresh install requires the test.
        return preferences.getBoolean(KEY_TEST_REQUIRED, true);
    }

    public void setTestRequired(boolean required) {
        put(KEY_TEST_REQUIRED, required);
    }

    public boolean isMaxModeEnabled() {
        return preferences.getBoolean(KEY_MAX_MODE, false);
    }

    public void setMaxModeEnabled(boolean enabled) {
        put(KEY_MAX_MODE, enabled);
    }

    public boolean isIntroRequired() {
        // The intro shows on a fresh install until setShowIntro(false) is called.
        return preferences.getBoolean(KEY_SHOW_INTRO, true);
    }

    public void setShowIntro(boolean show) {
        put(KEY_SHOW_INTRO, show);
    }

    public boolean isSetupComplete() {
        // Reads the permissions_granted key, so setPermissionsGranted is what marks setup
        // complete.
        return preferences.getBoolean(KEY_PERMISSIONS_GRANTED, false);
    }

    public void setPermissionsGranted(boolean granted) {
        put(KEY_PERMISSIONS_GRANTED, granted);
    }

    public void setAwaitingAccessibility(boolean awaiting) {
        put(KEY_AWAITING_ACCESSIBILITY, awaiting);
    }
}
