package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.protocol.result.NoticeConfig;

/**
 * STAND-IN for a piece of the Xiaomi game-center SDK, which no registry serves: the listener told
 * when a notice is closed, and whether by a click.
 */
public interface bj {
    void a(NoticeConfig config, boolean isClick);
}
