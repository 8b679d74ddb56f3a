package com.belrevex.open.fastaccess.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;


import com.belrevex.ft.GameApplication;
import com.belrevex.open.fastaccess.channel.impl.smjh.SMJHChannelInterfaceImpl;
import com.yunva.im.sdk.lib.YvLoginInit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChannelJobsTest {

    @Test
    public void appStartCreatesTheChannelAndStartsVoiceChat() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof GameApplication);
        assertTrue(BelrevexApplication.getChannel() instanceof SMJHChannelInterfaceImpl);
        assertEquals("1001065", YvLoginInit.getAppId());
        System.out.println("app start: " + app.getClass().getName() + ", channel " + BelrevexApplication.getChannel().getClass().getSimpleName() + ", voice-chat app id " + YvLoginInit.getAppId());
    }
}
