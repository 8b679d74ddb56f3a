/*
 * Forwards dip-to-pixel conversion to DensityUtil unchanged, so both names give the same result
 * for the same context and value.
 */
package com.sdklm.zendanix.sdk.ui.view.util;

import android.content.Context;

import mobi.zendanix.integrate.util.DensityUtil;

/**
 * FloatMenuDialog's name for {@link DensityUtil#dipToPx(Context, float)}.
 */
public final class DisplayUtil {
    private DisplayUtil() {
    }

    public static int dipToPx(Context context, float dip) {
        return DensityUtil.dipToPx(context, dip);
    }
}
