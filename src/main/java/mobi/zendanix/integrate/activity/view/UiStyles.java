/*
 * Holds shared size constants and static factories that build rectangular GradientDrawable
 * backgrounds. The factories take corner radius and stroke width in dip and scale them through
 * DensityUtil.dipToPx with the given Context. Each call returns a new drawable, so a caller may
 * change one without affecting others.
 */
package mobi.zendanix.integrate.activity.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import mobi.zendanix.integrate.util.DensityUtil;

/**
 * 统一样式工厂。
 *
 * 提供各种常用的Drawable，简化调用代码。
 */
public class UiStyles {

    /**
	 * 常量收容。
	 */
	public static final class Dimens {
	    /**
	     * Plain ints with no scaling applied here; any unit conversion is left to the caller.
	     */
	    public static final int SPACING_SMALL = 12;
	    public static final int SPACING_MEDIUM = 18;
	    public static final int SPACING_LARGE = 20;
	    public static final int SPACING_XLARGE = 22;

	    public static final int TEXT_SIZE_MEDIUM = 14;
	    public static final int TEXT_SIZE_LARGE = 16;
	}

	/**
	 * Drawable工厂。
	 */
	public static class DrawableFactory {

	    /**
	     * 创建一个默认的基础Drawable（白色背景，无圆角，灰色描边）。
	     *
	     * @param ctx Context环境
	     * @return Drawable
	     */
	    public static GradientDrawable createDefaultDrawable(Context ctx) {
	        // Radius 0 gives square corners, and the 1 dip stroke grows in pixel width with screen
	        // density.
	        return createStrokedDrawable(ctx, Color.WHITE, 0, 0xFFEBEBEB, 1);
	    }

	    /**
	     * 创建一个有描边的基础Drawable。
	     *
	     * @param ctx Context环境
	     * @param solidColor 背景色
	     * @param radius 圆角（单位:dip）
	     * @param strokeColor 描边颜色
	     * @param stroke 描边厚度（单位:dip）
	     * @return Drawable
	     */
	    public static GradientDrawable createStrokedDrawable(Context ctx, int solidColor, int radius,
	            int strokeColor, int stroke) {
	        GradientDrawable gd = new GradientDrawable();
	        gd.setColor(solidColor);
	        gd.setShape(GradientDrawable.RECTANGLE);
	        // A radius of 0 keeps square corners; the stroke width on the next line goes through
	        // the same conversion.
	        gd.setCornerRadius(DensityUtil.dipToPx(ctx, radius));
	        gd.setStroke(DensityUtil.dipToPx(ctx, stroke), strokeColor);

	        return gd;
	    }

	    /**
	     * 创建一个基础的Drawable（纯色填充，无描边）。
	     *
	     * @param ctx Context环境
	     * @param solidColor 背景色
	     * @param radius 圆角（单位:dip）
	     * @return Drawable
	     */
	    public static GradientDrawable createSolidDrawable(Context ctx, int solidColor, int radius) {
	        // Same steps as createStrokedDrawable minus setStroke, so the shape has only fill and
	        // corners.
	        GradientDrawable gd = new GradientDrawable();
	        gd.setColor(solidColor);
	        gd.setShape(GradientDrawable.RECTANGLE);
	        gd.setCornerRadius(DensityUtil.dipToPx(ctx, radius));

	        return gd;
	    }

    }

}
