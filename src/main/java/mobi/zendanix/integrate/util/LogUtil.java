/*
 * Sends debug-level messages to logcat under one fixed tag.
 */
package mobi.zendanix.integrate.util;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static void log(String msg) {
        Log.d("zendanix", msg);
    }
}
