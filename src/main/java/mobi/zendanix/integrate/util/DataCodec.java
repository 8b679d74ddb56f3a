/*
 * Static helpers only; decode undoes encode, so any text survives a round trip unchanged.
 */
package mobi.zendanix.integrate.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The wire encoding of request and response bodies: Base64 of the UTF-8 text, both ways.
 */
public final class DataCodec {
    private DataCodec() {
    }

    public static String encode(String text) {
        // NO_WRAP leaves out line breaks, so the whole body is one unbroken string.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String encoded) {
        // Text that is not valid Base64 makes Base64.decode throw IllegalArgumentException, and
        // nothing here catches it.
        return new String(Base64.decode(encoded, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
