/*
 * A button whose background drawables are set at construction; every constructor calls init, so
 * inflated and code-created instances look alike.
 */
package mobi.zendanix.integrate.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import mobi.zendanix.integrate.util.ViewUtils;

public class StateButton extends Button{
    public StateButton(Context context) {
        super(context);
        init();
    }

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StateButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * A subclass override of init runs before that subclass's own fields are initialized, because
     * the superclass constructor calls it. The first and third drawables share one color.
     */
    protected void init() {
        ViewUtils.setStateDrawables(this, UiStyles.DrawableFactory.createSolidDrawable(getContext(), 0XFFF78000, 2), UiStyles.DrawableFactory.createSolidDrawable(getContext(), 0XFFE77801, 2),
                UiStyles.DrawableFactory.createSolidDrawable(getContext(), 0XFFF78000, 2));
    }
}
