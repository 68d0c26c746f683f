/*
 * Runs a screen-dimming overlay from an accessibility service: onCreate loads the saved filter
 * state, onServiceConnected shows the overlay if that state was active, and start commands then
 * carry an action, a brightness and a color. showOverlay builds the window through addOverlay on
 * first use, sets its alpha from brightness and records the filter as showing; removeOverlay fades
 * the view out, records it as off and posts a paused notification. overlayView, layoutParams and
 * filterActive are shared by these methods, and ACTION_TOGGLE broadcasts tell the app's UI about
 * add failures, stops and state changes.
 */
package ehlb.com.lorradex.services

import android.accessibilityservice.AccessibilityService
import android.accessibilityservice.AccessibilityServiceInfo
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManager.LayoutParams
import android.view.accessibility.AccessibilityEvent
import app.display.DisplayUtils
import app.display.VersionUtils
import ehlb.com.lorradex.R
import kotlin.math.abs
import notification.NotificationFactory
import settings.FilterSettings
import utility.Utility

class FilterAccessibilityService : AccessibilityService() {

    private var windowManager: WindowManager? = null
    private var notificationManager: NotificationManager? = null
    /**
     * Assigned only in addOverlay; showOverlay reads it only once overlayView is non-null, which
     * happens only after addOverlay has run.
     */
    private lateinit var layoutParams: LayoutParams
    private lateinit var notification: Notification

    /**
     * Holds the previous on/off state; showOverlay reads it to choose between a quick brightness
     * adjustment and a slow fade-in, and only then sets it true.
     */
    private var filterActive = false
    /**
     * Feeds the alpha formula in showOverlay and the notifications; each start command may replace
     * it with its brightness extra.
     */
    private var brightness = 100
    // Use a default color if settings are not available
    private var color = R.color.orange_700
    private var overlayView: View? = null
    private var settings: FilterSettings? = null

    override fun onAccessibilityEvent(event: AccessibilityEvent) {
        // Not using this
    }

    override fun onInterrupt() {
        // Not using this
    }

    override fun onCreate() {
        super.onCreate()
        windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Load settings
        settings = FilterSettings.NightSettingsLoader.load(applicationContext)
        // Saved values override the field defaults; without settings the filter starts inactive at
        // brightness 100.
        settings?.let {
            filterActive = it.isFilterActive
            brightness = it.brightness
            color = it.color
        }

        notification = NotificationFactory.buildIdleNotification(this, applicationContext)
        // Notification id 1024 is reused by every later update, so each update replaces this
        // notification instead of adding another.
        startForeground(1024, notification)
    }

    override fun onServiceConnected() {
        super.onServiceConnected()
        val info = AccessibilityServiceInfo()
        // The configuration is applied at runtime by assigning serviceInfo; onAccessibilityEvent
        // ignores the events it delivers.
        info.eventTypes = AccessibilityEvent.TYPE_VIEW_CLICKED or AccessibilityEvent.TYPE_VIEW_FOCUSED
        info.flags = AccessibilityServiceInfo.FLAG_REQUEST_TOUCH_EXPLORATION_MODE
        info.feedbackType = AccessibilityServiceInfo.FEEDBACK_GENERIC
        info.notificationTimeout = 100

        this.serviceInfo = info

        // Restores a filter saved as active; showOverlay still returns early unless
        // Utility.isServiceEnabled reports this service as enabled.
        if (filterActive) {
            showOverlay()
        }
    }

    private fun addOverlay() {
        val screenWidth = DisplayUtils.getScreenWidth(this)
        val screenHeight = DisplayUtils.getScreenHeight(this)
        val largestDimension = maxOf(screenWidth, screenHeight)

        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT,
            DisplayUtils.getOverlayWindowType(),
            LayoutParams.FLAG_LAYOUT_NO_LIMITS or
                    LayoutParams.FLAG_NOT_TOUCHABLE or
                    LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )

        layoutParams.gravity = android.view.Gravity.CENTER
        // Using the larger side for both width and height gives a square that covers the screen in
        // either orientation, and the extra 200 pixels overshoot the edges, which
        // FLAG_LAYOUT_NO_LIMITS allows; on a 1080 by 2400 screen the window is 2600 by 2600,
        // centered.
        layoutParams.height = largestDimension + 200
        layoutParams.width = largestDimension + 200

        // When VersionUtils.useAccessibilityOverlay is true the params are rebuilt with
        // TYPE_ACCESSIBILITY_OVERLAY, a type an accessibility service can add without the
        // draw-over-other-apps permission; these params keep MATCH_PARENT size instead of the
        // enlarged square.
        if (VersionUtils.useAccessibilityOverlay()) {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT,
                LayoutParams.TYPE_ACCESSIBILITY_OVERLAY,
                LayoutParams.FLAG_LAYOUT_NO_LIMITS or
                        LayoutParams.FLAG_NOT_TOUCHABLE or
                        LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
            )
            layoutParams.gravity = Gravity.CENTER
        }

        // A new view starts fully transparent, so showOverlay fades it in from alpha 0.
        if (overlayView == null) {
            overlayView = View(this)
            overlayView?.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            settings?.let {
                overlayView?.setBackgroundColor(it.color)
            }
            overlayView?.alpha = 0f
        }

        try {
            windowManager?.addView(overlayView, layoutParams)
        } catch (exception: Exception) {
            exception.printStackTrace()
            // The view never reached the window: drop it, so showOverlay stops short of updating it
            overlayView = null
            // Tell the main screen that the overlay could not be added
            val startIntent = Intent("ehlb.com.lorradex.ACTION_TOGGLE")
            startIntent.setPackage("ehlb.com.lorradex")
            startIntent.putExtra("event_id", 1)
            sendBroadcast(startIntent)
        }
    }

    private fun removeOverlay() {
        // State is cleared first, so it already reads as off while the view is still fading out.
        filterActive = false

        settings?.setFilterActive(false)
        Utility.setFilterShowing(false)

        // Fades to transparent over one second and detaches the window only when the animation
        // ends; the field is cleared at once, so a showOverlay call during the fade builds a new
        // view instead of reusing the fading one.
        overlayView?.let { view ->
            view.animate()
                .alpha(0f)
                .setDuration(1000)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animator: Animator) {
                        windowManager?.removeViewImmediate(view)
                    }
                })
                .start()
            overlayView = null
        }

        notification = NotificationFactory.buildPausedNotification(this, applicationContext, brightness)
        // Posting with the foreground id swaps in the paused notification without calling
        // stopForeground.
        notificationManager?.notify(1024, notification)
    }

    /**
     * Applies the current brightness and color to the overlay, creating it when needed, then
     * records the filter as showing; called for actions 1 and 2 and from onServiceConnected.
     */
    private fun showOverlay() {
        if (!Utility.isServiceEnabled(this, FilterAccessibilityService::class.java)) {
            return
        }

        if (overlayView == null) {
            addOverlay()
        }

        // Higher brightness gives a more transparent overlay
        val newAlpha = (1f - (brightness + 40) / 155f)

        // If addOverlay failed, overlayView is null here and the method returns before any state,
        // setting or notification changes.
        windowManager?.updateViewLayout(overlayView ?: return, layoutParams)
        overlayView?.let { view ->
            if (filterActive) {
                val difference = abs(newAlpha - view.alpha)
                if (difference < 0.1f) {
                    view.alpha = newAlpha
                } else {
                    view.animate()
                        .alpha(newAlpha)
                        .setDuration(50)
                        .start()
                }
            } else {
                view.animate()
                    .alpha(newAlpha)
                    .setDuration(500)
                    .start()
            }

            settings?.let {
                view.setBackgroundColor(Utility.getColorSafely(this, it.color))
            }
        }

        filterActive = true
        settings?.setFilterActive(true)

        Utility.setFilterShowing(true)

        notification = NotificationFactory.buildFilteringNotification(this, applicationContext, brightness)
        // startForeground with the same id replaces the idle or paused notification with the
        // filtering one.
        startForeground(1024, notification)
    }

    override fun onUnbind(intent: Intent?): Boolean {
        // Requests a stop once the binding is released, so the cleanup in onDestroy can run.
        stopSelf()
        return super.onUnbind(intent)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Intents without an action_name extra, including a null intent after a sticky restart,
        // are ignored. Brightness and color are read before acting and fall back to the current
        // values, so a show action applies a new brightness at once; actions other than 1, 2 or 3
        // change only these fields.
        if (intent != null && intent.hasExtra("action_name")) {
            val action = intent.getIntExtra("action_name", -1)

            brightness = intent.getIntExtra("brightness", brightness)
            color = intent.getIntExtra("color", color)
            val shouldUpdateUi = intent.getBooleanExtra("shouldUpdateUi", false)

            when (action) {
                1, 2 -> showOverlay()
                3 -> removeOverlay()
            }

            // Reports the state left by the action as event 3 with is_showing.
            if (shouldUpdateUi) {
                val updateIntent = Intent("ehlb.com.lorradex.ACTION_TOGGLE")
                updateIntent.setPackage("ehlb.com.lorradex")
                updateIntent.putExtra("event_id", 3)
                updateIntent.putExtra("is_showing", filterActive)
                sendBroadcast(updateIntent)
            }
        }

        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        settings?.setServiceRunning(false)
        // Besides fading the view out, removeOverlay records the filter as off and posts the
        // paused notification; event 2 then tells the UI the service has stopped.
        removeOverlay()

        val stoppedIntent = Intent("ehlb.com.lorradex.ACTION_TOGGLE")
        stoppedIntent.setPackage("ehlb.com.lorradex")
        stoppedIntent.putExtra("event_id", 2)
        sendBroadcast(stoppedIntent)
    }
}
