/*
 * Reports whether the device's active network is connected or in the middle of connecting.
 */
package ir.mimelin.android.app.dialog;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {
  public static boolean isNetworkAvailable(Context context) {
    final ConnectivityManager connectivityManager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    // A missing ConnectivityManager and the absence of an active network both lead to false rather
    // than a NullPointerException.
    final NetworkInfo activeNetworkInfo =
        connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
    return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
  }
}
