package ir.mimelin.android.app.dialog;

/**
 * Static logging helpers; flush does nothing.
 */
public class Logger {
  public static void flush() {}

  /**
   * The params are handed on unchanged to Timber.d together with the message.
   */
  public static void logDebug(String message, Object... params) {
    timber.log.Timber.d(message, params);
  }

  public static void logError(String message, Object... params) {
    timber.log.Timber.e(message, params);
  }
}
