/*
 * Shared static holders for three page addresses, each null until it is assigned.
 */
package mobi.zendanix.integrate.util;

/**
 * The float menu's pages, filled from the SDK settings by GameMethod.onCreate.
 */
public final class UrlConfig {
    public static String userCenterUrl;
    public static String serviceUrl;
    public static String logoutUrl;

    private UrlConfig() {
    }
}
