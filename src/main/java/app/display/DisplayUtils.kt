/*
 * Gives the full size of the default display and the window type to use for overlays; both size
 * helpers return 0 when no display is available.
 */
package app.display

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager

object DisplayUtils {

    /**
     * getRealMetrics reports the whole display, including areas under the system bars; null means
     * there is no default display.
     */
    fun getDisplayMetrics(context: Context): DisplayMetrics? {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        if (display != null) {
            val metrics = DisplayMetrics()
            display.getRealMetrics(metrics)
            return metrics
        }
        return null
    }

    fun getScreenHeight(context: Context): Int {
        return getDisplayMetrics(context)?.heightPixels ?: 0
    }

    fun getScreenWidth(context: Context): Int {
        return getDisplayMetrics(context)?.widthPixels ?: 0
    }

    fun getOverlayWindowType(): Int {
        return if (VersionUtils.isOreoOrLater()) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            @Suppress("DEPRECATION")
            WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY
        }
    }
}
