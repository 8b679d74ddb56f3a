/*
 * A button whose background switches between two nine-patch images, one for the normal state and
 * one while pressed, set up once when the button is built.
 */
package mobi.zendanix.integrate.activity.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

import mobi.zendanix.integrate.resource.ResourceLoader;
import mobi.zendanix.integrate.util.ViewUtil;

/**
 * 同意按钮。
 *
 * 使用点九图作为普通及按下状态的背景。
 */
public class AgreeButton extends Button {

    public AgreeButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public AgreeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AgreeButton(Context context) {
        super(context);
        init();
    }

    /**
     * Every constructor ends here, so a subclass override runs before that subclass's own field
     * initializers; both images are fetched by asset name each time a button is constructed.
     */
    protected void init() {
        Drawable normalDrawable = ResourceLoader.getNinePatchDrawable(getContext(), "agree_normal.9.png");
        Drawable pressedDrawable = ResourceLoader.getNinePatchDrawable(getContext(), "agree_press.9.png");
        ViewUtil.setPressedBackground(this, normalDrawable, pressedDrawable);
    }

}
