/*
 * Runs the same screen-dimming overlay as an ordinary started and bound service. Start commands
 * carry an action, a brightness and a color: actions 1 and 2 go through showOverlay, which adds
 * the window through addOverlay on first use and sets its alpha and color, and action 3 goes
 * through removeOverlay, which fades it out. Both update filterActive, the saved settings and the
 * foreground notification, while FilterBinder lets bound clients read filterActive and brightness.
 * ACTION_TOGGLE broadcasts report an add failure, the service stopping and, on request, the state
 * after a command.
 */
package ehlb.com.lorradex.services

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.graphics.PixelFormat
import android.os.IBinder
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManager.LayoutParams
import app.display.DisplayUtils
import app.display.VersionUtils
import ehlb.com.lorradex.R
import kotlin.math.abs
import notification.NotificationFactory
import settings.FilterSettings
import utility.RemoteFilter
import utility.Utility

class FilterService : Service() {

    private var windowManager: WindowManager? = null
    private var notificationManager: NotificationManager? = null
    private lateinit var layoutParams: LayoutParams
    private lateinit var notification: Notification

    private var filterActive = false
    private var brightness = 100
    // Use a default color if settings are not available
    private var color = R.color.orange_700
    private var overlayView: View? = null
    private val binder = FilterBinder()
    private var settings: FilterSettings? = null

    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    /**
     * Exposes live fields of the enclosing service through the RemoteFilter interface; getStatus
     * always returns 0.
     */
    inner class FilterBinder : RemoteFilter.Stub() {
        override fun isFiltering(): Boolean {
            return service.filterActive
        }

        override fun getStatus(): Int {
            return 0
        }

        override fun getBrightness(): Int {
            return service.brightness
        }

        private val service: FilterService
            get() = this@FilterService
    }

    override fun onCreate() {
        super.onCreate()
        windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Load settings
        settings = FilterSettings.NightSettingsLoader.load(applicationContext)
        settings?.let {
            filterActive = it.isFilterActive
            brightness = it.brightness
            color = it.color
        }

        notification = NotificationFactory.buildIdleNotification(this, applicationContext)
        // The idle notification stays until a command replaces it; id 1024 is shared with every
        // later update.
        startForeground(1024, notification)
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
        // The window is a square of the larger screen side plus 200 pixels, e.g. 2600 by 2600 for
        // 1080 by 2400, centered and allowed past the edges, so it covers the display in either
        // orientation; no TYPE_ACCESSIBILITY_OVERLAY path exists here.
        layoutParams.height = largestDimension + 200
        layoutParams.width = largestDimension + 200

        // The view is created transparent so the first showOverlay fades it in.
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
        // The saved state is cleared before the fade, so it already reads as off during it.
        filterActive = false

        settings?.setFilterActive(false)
        Utility.setFilterShowing(false)

        // The window is detached only when the one-second fade ends, but the field is cleared
        // immediately, so a new show creates a fresh view while the old one fades.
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
        // Reuses the foreground notification id, so the service stays in the foreground while
        // paused.
        notificationManager?.notify(1024, notification)
    }

    private fun showOverlay() {
        // Showing is skipped only when VersionUtils.needsOverlayPermission is true and the
        // accessibility service is not enabled; otherwise the window uses the type from
        // DisplayUtils.
        val serviceRunning = Utility.isServiceEnabled(this, FilterAccessibilityService::class.java)

        if (VersionUtils.needsOverlayPermission() && !serviceRunning) {
            return
        }

        if (overlayView == null) {
            addOverlay()
        }

        // Higher brightness gives a more transparent overlay
        val newAlpha = (1f - (brightness + 40) / 155f)

        // A failed addOverlay leaves overlayView null, so this returns with filterActive, settings
        // and the notification untouched.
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

        // Set after the transition so the check above sees the earlier state.
        filterActive = true
        settings?.setFilterActive(true)

        Utility.setFilterShowing(true)

        notification = NotificationFactory.buildFilteringNotification(this, applicationContext, brightness)
        startForeground(1024, notification)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        var action = -1

        // A null intent from a sticky restart, or one without action_name, leaves action at -1 and
        // changes nothing.
        if (intent != null && intent.hasExtra("action_name")) {
            action = intent.getIntExtra("action_name", -1)

            // Missing extras keep the current brightness and color.
            brightness = intent.getIntExtra("brightness", brightness)
            color = intent.getIntExtra("color", color)
            val shouldUpdateUi = intent.getBooleanExtra("shouldUpdateUi", false)

            when (action) {
                1, 2 -> showOverlay()
                3 -> removeOverlay()
            }

            if (shouldUpdateUi) {
                val updateIntent = Intent("ehlb.com.lorradex.ACTION_TOGGLE")
                updateIntent.setPackage("ehlb.com.lorradex")
                updateIntent.putExtra("event_id", 3)
                updateIntent.putExtra("is_showing", filterActive)
                sendBroadcast(updateIntent)
            }
        }

        // After action 3 the system is told not to recreate the service if it is killed; every
        // other command, including an ignored one, returns START_STICKY.
        return if (action == 3) {
            START_NOT_STICKY
        } else {
            START_STICKY
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Fades the view out and records the filter as off; event 2 then tells the UI the service
        // has stopped.
        removeOverlay()

        val stoppedIntent = Intent("ehlb.com.lorradex.ACTION_TOGGLE")
        stoppedIntent.setPackage("ehlb.com.lorradex")
        stoppedIntent.putExtra("event_id", 2)
        sendBroadcast(stoppedIntent)
    }
}
