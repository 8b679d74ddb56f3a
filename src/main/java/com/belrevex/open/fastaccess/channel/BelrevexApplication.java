/*
 * Holds the process-wide channel. onApplicationCreate parses the build-package asset with fastjson
 * into BuildPackageInfo and builds the SMJH channel from it, and getChannel hands out that one
 * instance afterwards. getChannel answers null until onApplicationCreate has run; the other
 * application hooks do nothing.
 */
package com.belrevex.open.fastaccess.channel;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.alibaba.fastjson.JSON;
import com.belrevex.open.fastaccess.channel.impl.smjh.SMJHChannelInterfaceImpl;

import java.io.IOException;
import java.io.InputStream;

/**
 * Application-level entry of the fast-access framework: at start it reads the build-package
 * settings and creates the channel the game's activity talks to.
 */
public final class BelrevexApplication {
    public static final String BUILD_PACKAGE_ASSET = "build_package_info.json";
    private static AbstractChannelInterfaceImpl channel;

    private BelrevexApplication() {
    }

    public static AbstractChannelInterfaceImpl getChannel() {
        return channel;
    }

    public static void onApplicationCreate(Application application) {
        // A missing or unreadable asset aborts start-up with IllegalStateException instead of
        // leaving channel null. The stream is closed in either case.
        try (InputStream in = application.getAssets().open(BUILD_PACKAGE_ASSET)) {
            channel = new SMJHChannelInterfaceImpl(JSON.parseObject(in, BuildPackageInfo.class));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + BUILD_PACKAGE_ASSET, e);
        }
    }

    public static void onApplicationTerminate(Application application) {
    }

    public static void attachBaseContext(Application application, Context base) {
    }

    public static void onConfigurationChanged(Application application, Configuration newConfig) {
    }
}
