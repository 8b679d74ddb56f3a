/*
 * Forwards to ResourceLoader.getDrawable, so it also answers null when the image is missing or
 * cannot be decoded.
 */
package mobi.zendanix.integrate.resource;

import android.graphics.drawable.Drawable;

/**
 * The permission dialogs' name for {@link ResourceLoader#getDrawable(String)}.
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static Drawable loadDrawable(String name) {
        return ResourceLoader.getDrawable(name);
    }
}
