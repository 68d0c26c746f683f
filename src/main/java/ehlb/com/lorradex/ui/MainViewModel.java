package ehlb.com.lorradex.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import javax.inject.Inject;

import dagger.hilt.android.lifecycle.HiltViewModel;
import dagger.hilt.android.qualifiers.ApplicationContext;

import ehlb.com.lorradex.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import settings.FilterSettings;

/**
 * Shared by each activity and its fragments: the settings, the power state and the filter test.
 */
@HiltViewModel
public final class MainViewModel extends ViewModel {
    /** How long the filter test keeps the filter on; the test-1 message names it. */
    static final long TEST_DURATION_MS = 5000;

    private final FilterSettings settings;
    private final MutableLiveData<Boolean> powerState;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Inject
    public MainViewModel(@ApplicationContext Context context) {
        settings = FilterSettings.Companion.getInstance(context);
        powerState = new MutableLiveData<>(settings.isFilterActive());
    }

    public FilterSettings getSettings() {
        return settings;
    }

    public FilterSettings getPreferences() {
        return settings;
    }

    public LiveData<Boolean> powerState() {
        return powerState;
    }

    public boolean isPowerOn() {
        return Boolean.TRUE.equals(powerState.getValue());
    }

    /** An unchanged value is not sent again, since the home screen's observer calls back here. */
    public void setPowerState(boolean on) {
        if (isPowerOn() != on) {
            powerState.setValue(on);
        }
    }

    public boolean isFilterShowing() {
        return isPowerOn();
    }

    public void setFilterShowing(boolean showing) {
        setPowerState(showing);
    }

    /** Runs the filter test: start now, stop after the test's duration, then show the second test. */
    public void setCallbacks(Function0<Unit> start, Function0<Unit> stop, Function0<Unit> showSecondTest) {
        start.invoke();
        handler.postDelayed(() -> {
            stop.invoke();
            showSecondTest.invoke();
        }, TEST_DURATION_MS);
    }

    /** Drops a pending filter-test stop, so it never reaches a screen that is gone. */
    public void clearCallbacks() {
        handler.removeCallbacksAndMessages(null);
    }

    public void showHowToDialog(Activity activity, Function0<Unit> action) {
        showDialog(activity, R.string.how_to_title, R.string.how_to_message, action);
    }

    public void showAccessibilityDialog(Activity activity, Function0<Unit> action) {
        showDialog(activity, R.string.accessibility_dialog_title, R.string.accessibility_dialog_message, action);
    }

    private void showDialog(Activity activity, int title, int message, Function0<Unit> action) {
        new MaterialAlertDialogBuilder(activity, R.style.ThemeOverlay_App_MaterialAlertDialog)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> action.invoke())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
