/*
 * Reads images from the class path next to this class and wraps them as drawables. loadBitmap is
 * the shared step and answers null for a missing file, a failed decode or a read error. Both
 * public methods pass that null on instead of throwing.
 */
package mobi.zendanix.integrate.resource;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads the SDK's images by file name; they ship in the SDK's jar beside this class.
 */
public final class ResourceLoader {
    private ResourceLoader() {
    }

    public static Drawable getDrawable(String name) {
        Bitmap bitmap = loadBitmap(name);
        // A null bitmap gives a null drawable rather than an empty one, so callers must check the
        // result.
        return bitmap == null ? null : new BitmapDrawable(null, bitmap);
    }

    /**
     * A nine-patch when the image carries a compiled chunk; a raw .9.png read from a stream has
     * none, so it falls back to a plain bitmap drawable.
     */
    public static Drawable getNinePatchDrawable(Context context, String name) {
        Bitmap bitmap = loadBitmap(name);
        if (bitmap == null) {
            return null;
        }
        byte[] chunk = bitmap.getNinePatchChunk();
        // The chunk must exist and be in the compiled format before NinePatchDrawable can use it.
        // The empty Rect gives the drawable zero padding.
        if (chunk != null && NinePatch.isNinePatchChunk(chunk)) {
            return new NinePatchDrawable(context.getResources(), bitmap, chunk, new Rect(), name);
        }
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    private static Bitmap loadBitmap(String name) {
        try (InputStream in = ResourceLoader.class.getResourceAsStream(name)) {
            // decodeStream answers null for data it cannot decode, so null covers both a missing
            // file and a bad image.
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            // A failure while closing the stream also lands here, and the bitmap already decoded
            // is discarded.
            return null;
        }
    }
}
