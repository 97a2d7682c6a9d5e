// Stand-in for the Crashlytics crash-report library, which no registry serves: the app only logs
// breadcrumbs through it, so they go to the device log.
package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;

public class Crashlytics {
    public static void log(String msg) {
        CrashlyticsCore.getInstance().log(msg);
    }
}
