/*
 * Asks the ads library for an anchored adaptive banner sized to the screen width in the current
 * orientation.
 */
package utility;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.AdSize;

import app.display.DisplayUtils;

public final class AdSizeHelper {
    public static final AdSizeHelper INSTANCE = new AdSizeHelper();

    private AdSizeHelper() {
    }

    /** An adaptive banner as wide as the screen, in dp. */
    public AdSize getAdSize(Activity activity) {
        DisplayMetrics metrics = DisplayUtils.INSTANCE.getDisplayMetrics(activity);
        // Pixels divided by density gives dp, truncated: 1080 px at density 2.625 gives 411;
        // missing metrics pass 0.
        int width = metrics == null ? 0 : (int) (metrics.widthPixels / metrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, width);
    }
}
