/*
 * Null-safe emptiness check; a string of spaces counts as not empty.
 */
package com.belrevex.open.fastaccess.channel.util;

public final class Strings {
    private Strings() {
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
