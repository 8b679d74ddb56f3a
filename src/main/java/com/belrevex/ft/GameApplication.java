package com.belrevex.ft;

import android.content.Context;
import android.content.res.Configuration;

import com.belrevex.open.fastaccess.channel.BelrevexApplication;
import com.belrevex.open.fastaccess.channel.impl.smjh.SMJHApplication;
import com.yunva.im.sdk.lib.YvLoginInit;

public class GameApplication extends SMJHApplication {

	@Override
	public void onCreate() {
		super.onCreate();
		// Each override calls the channel application first, then passes the same event to
		// BelrevexApplication; onCreate also starts the Yunva IM login SDK with the application
		// context.
		BelrevexApplication.onApplicationCreate(this);
		YvLoginInit.initApplicationOnCreate(this.getApplicationContext(), "1001065");
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		BelrevexApplication.onApplicationTerminate(this);
	}

	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		BelrevexApplication.attachBaseContext(this, base);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		BelrevexApplication.onConfigurationChanged(this, newConfig);
	}

}
