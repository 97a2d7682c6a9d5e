package ir.mimelin.android.app.dialog;

/**
 * Static logging helpers; flush does nothing.
 */
public class Logger {
  public static void flush() {}

  /**
   * The params are handed on unchanged to d.a.a_2.a together with the message.
   */
  public static void logDebug(String message, Object... params) {
    d.a.a_2.a(message, params);
  }

  public static void logError(String message, Object... params) {
    d.a.a_2.b(message, params);
  }
}
