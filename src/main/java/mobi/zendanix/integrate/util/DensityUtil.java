/*
 * Converts dp sizes to pixels for views laid out in code.
 */
package mobi.zendanix.integrate.util;

import android.content.Context;

public final class DensityUtil {
    private DensityUtil() {
    }

    /** dp to px at the context's screen density, rounded. */
    public static int dipToPx(Context context, float dip) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 3 dp at density
        // 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
