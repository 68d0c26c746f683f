/*
 * Drives the first-run screens under Robolectric, with settings and system state from TestSetup.
 * Each test builds an activity, clicks its views and checks text, colours, visibility, stored
 * flags and the next started intent. Overlay permission and the accessibility service start off
 * and are turned on where a test needs them; granting changes TestSetup's state, after which the
 * screen must re-check it. Each tested handoff must carry the new-task and clear-task flags so the
 * back stack is reset.
 */
package com.lorradex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.lorradex.ui.intro.IntroActivity;
import com.lorradex.ui.intro.IntroSlide1Fragment;
import com.lorradex.ui.intro.IntroSlide2Fragment;
import com.lorradex.ui.intro.IntroSlide3Fragment;
import com.lorradex.ui.intro.IntroSlide4Fragment;
import com.lorradex.ui.permissions.Permissions2Activity;
import com.lorradex.ui.permissions.PermissionsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import ehlb.com.lorradex.R;
import ehlb.com.lorradex.TestSetup;
import ehlb.com.lorradex.ui.MainActivity;
import settings.FilterSettings;

/** The intro and the two permission screens, as a user meets them on a first run. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {
    /**
     * Masking a started intent's flags with this and comparing the result to it checks that both
     * flags are set, whatever else is.
     */
    private static final int CLEAR_TASK = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;

    private FilterSettings settings;

    @Before
    public void setUp() {
        settings = TestSetup.settings();
        // Every test starts with overlay denied and the accessibility service off; tests that need
        // them grant them first.
        TestSetup.grantOverlay(false);
        TestSetup.enableAccessibilityService(false);
    }

    private static void idle() {
        // Runs tasks posted to the main looper, such as fragment transactions and dialog click
        // handlers, before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nextStarted(Activity activity, Class<?> expected) {
        // Pops the next started intent; when nothing was started it is null and the test fails
        // here.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static Intent nextStarted(Activity activity, String action) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(action, intent.getAction());
        return intent;
    }

    private static TextView text(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * Uses the most recently shown dialog, so call it right after the click that opens one.
     */
    private static void clickDialog(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }

    @Test
    public void introShowsFourSlidesInOrderAndDoneOpensThePermissions() {
        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The intro layout's second child is the next button, so a change to that layout breaks
        // this lookup.
        Button next = (Button) root.getChildAt(1);
        for (Class<?> slide : List.of(IntroSlide1Fragment.class, IntroSlide2Fragment.class,
                IntroSlide3Fragment.class, IntroSlide4Fragment.class)) {
            idle();
            // Each page must show its own fragment before next is pressed; the fourth press
            // finishes the intro.
            assertEquals(slide, activity.getSupportFragmentManager().getFragments().get(0).getClass());
            next.performClick();
        }
        assertFalse(settings.isIntroRequired());
        assertEquals(CLEAR_TASK, nextStarted(activity, PermissionsActivity.class).getFlags() & CLEAR_TASK);
    }

    @Test
    public void overlayScreenShowsTheStatusAndOpensTheSystemSettingUntilGranted() {
        ActivityController<PermissionsActivity> controller = Robolectric.buildActivity(PermissionsActivity.class).setup();
        PermissionsActivity activity = controller.get();
        TextView footer = text(activity, R.id.footerText);
        assertEquals(activity.getString(R.string.not_granted), footer.getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.filter_red), footer.getCurrentTextColor());
        assertFalse(activity.findViewById(R.id.primaryButton).isEnabled());

        activity.findViewById(R.id.secondaryButton).performClick();
        Intent settingsIntent = nextStarted(activity, Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        // The settings screen is opened for this app's own package.
        assertEquals(Uri.parse("package:ehlb.com.lorradex"), settingsIntent.getData());

        TestSetup.grantOverlay(true);
        // Simulates returning from the settings screen, after which the screen must show the now
        // granted permission.
        shadowOf(activity).receiveResult(settingsIntent, Activity.RESULT_OK, null);
        assertEquals(activity.getString(R.string.granted), footer.getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.teal_300), footer.getCurrentTextColor());
        assertEquals(View.GONE, activity.findViewById(R.id.secondaryButton).getVisibility());

        // The primary button is checked after a pause and resume, the point at which the screen is
        // expected to enable it.
        controller.pause().resume();
        View primary = activity.findViewById(R.id.primaryButton);
        assertTrue(primary.isEnabled());
        primary.performClick();
        assertTrue(settings.isSetupComplete());
        assertEquals(CLEAR_TASK, nextStarted(activity, Permissions2Activity.class).getFlags() & CLEAR_TASK);
    }

    @Test
    public void accessibilityScreenRequiresTheServiceOnAndroid11AndOffersItsDialogs() {
        TestSetup.grantOverlay(true);
        Permissions2Activity activity = Robolectric.buildActivity(Permissions2Activity.class).setup().get();
        TextView recommended = text(activity, R.id.accessibilityRecommendedTv);
        assertEquals(activity.getString(R.string.required), recommended.getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.filter_red), recommended.getCurrentTextColor());
        assertEquals(activity.getString(R.string.enable_accessibility30),
                text(activity, R.id.accessibilityDescriptionTv).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.accessibilityStatusTv).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.accessibilityEnableTv).getVisibility());
        assertFalse(activity.findViewById(R.id.continueButton).isEnabled());

        activity.findViewById(R.id.accessibilityButton).performClick();
        // The enable button first opens a dialog whose positive button leads to the system
        // accessibility settings.
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        nextStarted(activity, Settings.ACTION_ACCESSIBILITY_SETTINGS);

        activity.findViewById(R.id.howToButton).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        // The how-to dialog's positive button only closes it and starts no activity.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.privacyPolicyButton).performClick();
        assertEquals(Intent.ACTION_VIEW, nextStarted(activity, Intent.ACTION_VIEW).getAction());
    }

    @Test
    public void accessibilityScreenContinuesOnceEverythingIsGranted() {
        TestSetup.grantOverlay(true);
        TestSetup.enableAccessibilityService(true);
        AppCompatActivity activity = Robolectric.buildActivity(Permissions2Activity.class).setup().get();
        // With both granted, the status shows and the enable text and button are hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.accessibilityStatusTv).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.accessibilityEnableTv).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.accessibilityButton).getVisibility());

        // Continuing marks setup complete and replaces the task with MainActivity.
        activity.findViewById(R.id.continueButton).performClick();
        assertTrue(settings.isSetupComplete());
        assertEquals(CLEAR_TASK, nextStarted(activity, MainActivity.class).getFlags() & CLEAR_TASK);
    }
}
