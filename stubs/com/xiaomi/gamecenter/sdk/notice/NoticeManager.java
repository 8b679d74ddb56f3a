package com.xiaomi.gamecenter.sdk.notice;

import java.util.Queue;

/**
 * STAND-IN for a piece of the Xiaomi game-center SDK, which no registry serves: the notice manager
 * with its two end listeners (h, e) and its handler of the notice queue.
 */
public class NoticeManager {
    public a_2 h;
    public a_2 e;

    /**
     * Static, with an explicit this$0: javac refuses a declared this$0 in an inner class.
     */
    public static class NoticeHandler {
        public final NoticeManager this$0;
        /** The notice shown now. */
        public Object a;
        /** The queue it came from. */
        public Queue b;

        public NoticeHandler(NoticeManager manager) {
            this$0 = manager;
        }

        /** Shows the next queued notice. */
        public void a(Queue queue, Object unused) {
            b = queue;
            a = queue.poll();
        }
    }
}
