/*
 * Builds state-list backgrounds for views, so they show another drawable while pressed or focused.
 */
package mobi.zendanix.integrate.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

public final class ViewUtils {
    private ViewUtils() {
    }

    /**
     * Gives the view a state-list background: pressed, then focused, then normal.
     */
    public static void setStateDrawables(View view, Drawable normal, Drawable pressed, Drawable focused) {
        StateListDrawable states = new StateListDrawable();
        // StateListDrawable uses the first entry that matches, so a view that is both pressed and
        // focused shows the pressed drawable.
        states.addState(new int[]{android.R.attr.state_pressed}, pressed);
        states.addState(new int[]{android.R.attr.state_focused}, focused);
        // The empty state set matches every state, so it must come last or it would hide the
        // entries above it.
        states.addState(new int[]{}, normal);
        // The deprecated name for setBackground; it replaces any background the view already had.
        view.setBackgroundDrawable(states);
    }
}
