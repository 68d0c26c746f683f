/*
 * Stand-in for Firebase Analytics (an analytics service, not rebuilt): logEvent writes the event
 * and its parameters to the log.
 */
package com.google.firebase.analytics;

import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    public void logEvent(String name, Bundle params) {
        Log.i("FirebaseAnalytics", "event " + name + " " + params);
    }
}
