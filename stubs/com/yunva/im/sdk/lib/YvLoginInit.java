package com.yunva.im.sdk.lib;

import android.content.Context;

/**
 * STAND-IN for the Yunva voice-chat SDK's init, which no registry serves: it keeps the
 * application context and the app id it is started with.
 */
public final class YvLoginInit {
    private static Context context;
    private static String appId;

    private YvLoginInit() {
    }

    public static void initApplicationOnCreate(Context context, String appId) {
        YvLoginInit.context = context;
        YvLoginInit.appId = appId;
    }

    public static String getAppId() {
        return appId;
    }
}
