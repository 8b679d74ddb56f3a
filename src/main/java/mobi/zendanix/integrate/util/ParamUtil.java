/*
 * Builds the JSON object of common request fields from the context and the optional data.
 */
package mobi.zendanix.integrate.util;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public final class ParamUtil {
    private ParamUtil() {
    }

    /**
     * The values every SDK request carries: the app's package, the given data when there is any,
     * and the device when asked for; null when they cannot be put together.
     */
    public static JSONObject buildParams(Context context, String data, boolean withDevice) {
        try {
            JSONObject params = new JSONObject();
            params.put("package_name", context.getPackageName());
            // Null or empty data is left out rather than stored as an empty field.
            if (!StringUtil.isEmpty(data)) {
                params.put("data", data);
            }
            if (withDevice) {
                // Build.MODEL and Build.VERSION.RELEASE give the device model and the Android
                // release string.
                params.put("model", Build.MODEL);
                params.put("os_version", Build.VERSION.RELEASE);
            }
            return params;
        } catch (JSONException e) {
            // Callers get null here instead of an exception and must check for it.
            return null;
        }
    }
}
