/*
 * A unit test that puts fresh a_2 instances into the NoticeManager's h and e, wraps the manager in
 * a NoticeHandler, and closes notices through b with a queue that holds config 8. Each expected
 * record joins the tag, the closed config's number and a flag with bars.
 */
package com.xiaomi.gamecenter.sdk.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.xiaomi.gamecenter.sdk.protocol.result.NoticeConfig;
import com.xiaomi.gamecenter.sdk.ui.notice.utils.NoticeHelper;

import org.junit.Test;

import java.util.ArrayDeque;
import java.util.Queue;

/** Closing a notice records it, then shows the next one or ends the notices. */
public class NoticeCloseTest {

    @Test
    public void closingShowsTheNextNoticeOrEndsThem() {
        NoticeManager manager = new NoticeManager();
        manager.h = new a_2();
        manager.e = new a_2();
        NoticeManager.NoticeHandler handler = new NoticeManager.NoticeHandler(manager);
        Queue<NoticeConfig> queue = new ArrayDeque<>();
        NoticeConfig next = new NoticeConfig(8);
        queue.add(next);

        // Closing config 7 while 8 is queued must record tag|7|true, leave 8 in handler.a and
        // leave h not ended.
        new b(handler, "tag", queue).a(new NoticeConfig(7), false);
        assertEquals("tag|7|true", last());
        assertTrue(handler.a == next);
        assertFalse(manager.h.isEnded());

        // Closing 8 must record tag|8|false, clear handler.a and handler.b, and end both h and e.
        new b(handler, "tag", queue).a(next, true);
        assertEquals("tag|8|false", last());
        assertNull(handler.a);
        assertNull(handler.b);
        assertTrue(manager.h.isEnded() && manager.e.isEnded());
    }

    private static String last() {
        // NoticeHelper.a() keeps records across calls, so only the newest one is compared.
        return NoticeHelper.a().getRecords().get(NoticeHelper.a().getRecords().size() - 1);
    }
}
