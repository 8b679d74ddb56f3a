package com.xiaomi.gamecenter.sdk.ui.notice.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN for a piece of the Xiaomi game-center SDK, which no registry serves: records each
 * closed notice as "tag|id|flag".
 */
public final class NoticeHelper {
    private static final NoticeHelper instance = new NoticeHelper();
    private final List<String> records = new ArrayList<>();

    public static NoticeHelper a() {
        return instance;
    }

    public synchronized void a(String tag, long id, boolean flag) {
        records.add(tag + "|" + id + "|" + flag);
    }

    public synchronized List<String> getRecords() {
        return new ArrayList<>(records);
    }
}
