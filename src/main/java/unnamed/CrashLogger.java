/*
 * Sends messages and exceptions to the Android log at error level under the tag "CrashLogger";
 * logException writes the exception's text together with its stack trace.
 */
package unnamed;

import android.util.Log;

/**
 * Stand-in for the crash-reporting service: messages and exceptions go to the Android log.
 */
public final class CrashLogger {
    public static final String TAG = "CrashLogger";

    private CrashLogger() {
    }

    public static void log(String message) {
        Log.e(TAG, message);
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }
}
