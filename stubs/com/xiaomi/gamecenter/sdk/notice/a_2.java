package com.xiaomi.gamecenter.sdk.notice;

/**
 * STAND-IN for a piece of the Xiaomi game-center SDK, which no registry serves: told when the
 * notices have ended, it records that.
 */
public class a_2 {
    private boolean ended;

    public void a() {
        ended = true;
    }

    public boolean isEnded() {
        return ended;
    }
}
