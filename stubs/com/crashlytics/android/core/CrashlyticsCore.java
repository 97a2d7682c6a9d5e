// Stand-in for the Crashlytics crash-report library, which no registry serves: the app only logs
// breadcrumbs through it, so they go to the device log.
package com.crashlytics.android.core;

import android.util.Log;

public class CrashlyticsCore {
    private static final String TAG = "Crashlytics";
    private static final CrashlyticsCore INSTANCE = new CrashlyticsCore();

    public static CrashlyticsCore getInstance() {
        return INSTANCE;
    }

    // Callers pass e.getLocalizedMessage(), which may be null.
    public void log(String msg) {
        // Writes to logcat only; the library's log(String) keeps it for crash reports instead.
        Log.w(TAG, String.valueOf(msg));
    }
}
