/*
 * Turns a key string into cipher key bytes; a multi-byte character adds several bytes toward the
 * 16.
 */
package mobi.zendanix.integrate.util;

import java.nio.charset.StandardCharsets;

public final class ByteUtil {
    private ByteUtil() {
    }

    /** The key's UTF-8 bytes; AES takes a key of 16 of them. */
    public static byte[] toKeyBytes(String key) {
        return key.getBytes(StandardCharsets.UTF_8);
    }
}
