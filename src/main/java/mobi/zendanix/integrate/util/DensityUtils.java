/*
 * An int-taking alias that forwards to DensityUtil, so both names convert dp the same way.
 */
package mobi.zendanix.integrate.util;

import android.content.Context;

/**
 * The permission dialogs' name for {@link DensityUtil#dipToPx(Context, float)}.
 */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static int dip2px(Context context, int dip) {
        // The int widens to float; 2 dp at density 2 gives 4.5, which becomes 4 px.
        return DensityUtil.dipToPx(context, dip);
    }
}
