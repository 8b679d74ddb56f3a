/*
 * Stateless static helper for the constant strings the SDK uses.
 */
package mobi.zendanix.integrate.game;

public final class Constants {
    private Constants() {
    }

    /**
     * Hands the constant back as it is given.
     */
    public static String decodeConstant(String constant) {
        return constant;
    }
}
