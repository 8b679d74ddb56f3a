package com.xiaomi.gamecenter.sdk.protocol.result;

/**
 * STAND-IN for a piece of the Xiaomi game-center SDK, which no registry serves: one notice, known
 * by its id.
 */
public class NoticeConfig {
    private final long id;

    public NoticeConfig(long id) {
        this.id = id;
    }

    /** The notice's id. */
    public long a() {
        return id;
    }
}
