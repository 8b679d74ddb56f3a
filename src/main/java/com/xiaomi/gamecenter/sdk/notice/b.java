package com.xiaomi.gamecenter.sdk.notice;

import com.xiaomi.gamecenter.sdk.bj;
import com.xiaomi.gamecenter.sdk.protocol.result.NoticeConfig;
import com.xiaomi.gamecenter.sdk.ui.notice.utils.NoticeHelper;

import java.util.Queue;

final class b implements bj {
	final NoticeManager.NoticeHandler c;
	final String a;
	final Queue b;

	b(NoticeManager.NoticeHandler handler, String tag, Queue queue) {
		c = handler;
		a = tag;
		b = queue;
	}

	@Override
	public final void a(NoticeConfig config, boolean isClick) {
		NoticeHelper.a().a(a, config.a(), !isClick);
		if (b.size() > 0) {
			c.a(b, null);
		} else {
			c.a = null;
			c.b = null;
			if (c.this$0.h != null) {
				c.this$0.h.a();
			}
			if (c.this$0.e != null) {
				c.this$0.e.a();
			}
		}
	}
}
