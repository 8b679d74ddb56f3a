/*
 * A two-drawable shortcut over ViewUtils' state-list builder, whose arguments run normal, pressed,
 * focused.
 */
package mobi.zendanix.integrate.util;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class ViewUtil {
    private ViewUtil() {
    }

    /** A pressed / normal background; focus shows the normal one. */
    public static void setPressedBackground(View view, Drawable normal, Drawable pressed) {
        ViewUtils.setStateDrawables(view, normal, pressed, normal);
    }
}
