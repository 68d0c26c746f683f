/*
 * Starts the app from the manifest's launcher intent and checks what is in place once the
 * application exists: its class, a silent status notification channel, and the first activity. The
 * settings are left untouched here, so this is the first-run path, and on it the launched activity
 * starts IntroActivity straight away.
 */
package ehlb.com.lorradex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.lorradex.ui.intro.IntroActivity;

/** Starts the app as a user taps its icon: from the manifest's launcher intent. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launcherStartsMainActivityAndOpensTheIntroOnFirstRun() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(FilterApp.class, context.getClass());
        NotificationChannel channel = context.getSystemService(NotificationManager.class)
                .getNotificationChannel("ehlb.com.lorradex.running_status");
        assertEquals("Running status", channel.getName().toString());
        // A null sound means notifications on this channel post silently.
        assertNull(channel.getSound());

        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class is loaded by name, so the test follows whatever the manifest declares.
        // asSubclass throws if that class is not an Activity.
        Class<? extends Activity> launched =
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs the activity through its lifecycle from create to resume and makes it
        // visible.
        Activity activity = Robolectric.buildActivity(launched, launcher).setup().get();
        assertEquals("ehlb.com.lorradex.ui.MainActivity", activity.getClass().getName());

        // getNextStartedActivity returns null if nothing was started, and in that case the
        // following line throws and the test fails.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
    }
}
