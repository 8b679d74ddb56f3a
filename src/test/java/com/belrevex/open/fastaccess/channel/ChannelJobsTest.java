/*
 * Robolectric tests that drive the application's channel through a game activity: init, login
 * through an account dialog, role reports, payment, exit, lifecycle and real-name queries. setUp
 * grants GameMethod's init permissions and runs start, so every test begins with a login callback
 * set, onCreate called and init done. Each callback appends a short string to events, and the
 * assertions compare that list, while ChannelServer and ZendanixPlatform expose what reached the
 * server side and the platform.
 */
package com.belrevex.open.fastaccess.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.belrevex.ft.GameApplication;
import com.belrevex.open.fastaccess.channel.callback.RealNameAuthCallBack;
import com.belrevex.open.fastaccess.channel.impl.smjh.SMJHChannelInterfaceImpl;
import com.belrevex.open.fastaccess.channel.server.ChannelServer;
import com.yunva.im.sdk.lib.YvLoginInit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mobi.zendanix.integrate.game.GameSDKLoginListener;
import mobi.zendanix.integrate.game.PayInfo;
import mobi.zendanix.integrate.game.RoleInfo;
import mobi.zendanix.integrate.game.UserInfo;
import mobi.zendanix.integrate.game.method.GameMethod;
import mobi.zendanix.integrate.platform.ZendanixPlatform;

/** The game's activity drives the channel that BelrevexApplication created. */
@RunWith(RobolectricTestRunner.class)
public class ChannelJobsTest {
    /**
     * Tests compare the order of this log and its toString, so the text of each entry matters.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    /**
     * Read again from BelrevexApplication on every start, so after a second start it points at the
     * channel the application holds at that time.
     */
    private AbstractChannelInterfaceImpl channel;

    /** A game activity whose assets can't be read. */
    public static class NoAssetsActivity extends Activity {
        @Override
        public AssetManager getAssets() {
            // Every asset read through this activity throws;
            // initReportsSuccessOrUnreadableSettings expects that to end in initFail.
            throw new IllegalStateException("no assets");
        }
    }

    @Before
    public void setUp() {
        // The permissions are granted first, so init does not wait on the permission dialog flow
        // and completes inside setUp.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(GameMethod.INIT_PERMISSIONS);
        activity = start(Activity.class);
    }

    private Activity start(Class<? extends Activity> type) {
        // setup takes the activity through create, start and resume before the channel sees it.
        Activity game = Robolectric.buildActivity(type).setup().get();
        channel = BelrevexApplication.getChannel();
        // The callback is set before any login, so each login result lands in events with its uid
        // or message.
        channel.setLoginCallback(new LoginCallback() {
            public void onLoginSuccess(UserLoginResponse response) {
                events.add("login:" + response.getUid());
            }

            public void onLoginFailed(String msg) {
                events.add("loginFailed:" + msg);
            }

            public void onLogout(String msg) {
                events.add("logout");
            }
        });
        // onCreate is given the new game activity before init runs on it.
        channel.onCreate(game);
        channel.init(game, new InitCallback() {
            public void onInitSuccess(String msg) {
                events.add("init");
            }

            public void onInitFail(String msg) {
                events.add("initFail");
            }
        });
        return game;
    }

    /**
     * Opens the login dialog, types the account into its edit field, presses the given button,
     * then drains the main looper so posted callbacks have run before the asserts.
     */
    private void signIn(String account, int button) {
        channel.login(activity, null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText(account);
        dialog.getButton(button).performClick();
        // Without idling, work that the click posted has not run yet and the login events would
        // still be missing.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View floatButton() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The float button is taken to be the last child of the content view, so the lookup only
        // works while nothing has been added after it.
        return content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void appStartCreatesTheChannelAndStartsVoiceChat() {
        // Checks which application class the test runtime built and that its channel is the SMJH
        // implementation.
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        assertTrue(BelrevexApplication.getChannel() instanceof SMJHChannelInterfaceImpl);
        // The voice-chat app id is set during application startup; the println only logs the
        // values.
        assertEquals("1001065", YvLoginInit.getAppId());
        System.out.println("app start: " + RuntimeEnvironment.getApplication().getClass().getName()
                + ", channel " + BelrevexApplication.getChannel().getClass().getSimpleName()
                + ", voice-chat app id " + YvLoginInit.getAppId());
    }

    @Test
    public void initReportsSuccessOrUnreadableSettings() {
        // setUp's init ran with readable assets, so the log holds only init.
        assertEquals("[init]", events.toString());
        events.clear();
        // Runs the application's create step again, then starts an activity whose assets throw, so
        // init runs against that activity and must report initFail.
        BelrevexApplication.onApplicationCreate(RuntimeEnvironment.getApplication());
        start(NoAssetsActivity.class);
        assertEquals("[initFail]", events.toString());
    }

    @Test
    public void loginChecksTheSessionAndShowsTheFloatButton() throws Exception {
        // Confirming with u1 must give uid u1, nickname smjh_u1, a visible float button and a
        // login report on ChannelServer.
        signIn("u1", AlertDialog.BUTTON_POSITIVE);
        assertEquals("[init, login:u1]", events.toString());
        assertEquals("smjh_u1", channel.nickName);
        assertEquals(View.VISIBLE, floatButton().getVisibility());
        assertTrue(ChannelServer.getReports().contains("invoke_channel_login:"));
        events.clear();

        // An empty account and a cancelled dialog each end in exactly one loginFailed, in that
        // order.
        signIn("", AlertDialog.BUTTON_POSITIVE);
        signIn("u1", AlertDialog.BUTTON_NEGATIVE);
        // The cancel's message is a JSON object with code -1, and it is the second entry, after
        // the empty-account failure.
        assertEquals("loginFailed:{\"code\":-1,\"msg\":\"取消登陆\"}", events.get(1));
        assertEquals(2, events.size());
        assertTrue(events.get(0).startsWith("loginFailed:"));

        // an SDK login with a session the platform never issued
        Field field = GameMethod.class.getDeclaredField("loginListener");
        // Reflection reaches GameMethod's private loginListener, so the test can call
        // onLoginSuccess directly, without the dialog.
        field.setAccessible(true);
        ((GameSDKLoginListener) field.get(GameMethod.getInstance())).onLoginSuccess(new UserInfo("u2", "forged"));
        // Such a login must end as a failure, never as a login.
        assertTrue(events.get(2).startsWith("loginFailed:"));
        // substring(12) strips the 12-character "loginFailed:" prefix, so the server's
        // login_callback report must carry the same message.
        assertTrue(ChannelServer.getReports().contains("login_callback:" + events.get(2).substring(12)));
    }

    @Test
    public void logoutReachesTheGame() {
        signIn("u1", AlertDialog.BUTTON_POSITIVE);
        // After login, events holds init and login, so the logout is the third entry; logout must
        // also hide the float button.
        channel.logout(activity, null);
        assertEquals("logout", events.get(2));
        assertEquals(View.GONE, floatButton().getVisibility());
    }

    @Test
    public void roleReportReachesThePlatform() {
        signIn("u1", AlertDialog.BUTTON_POSITIVE);
        // The role map uses the channel's upper-case keys; VIP is given and BALANCE is empty, yet
        // the platform role must have no VIP.
        Map<String, String> data = new HashMap<>();
        data.put("ZONE_ID", "7");
        data.put("ROLE_ID", "r1");
        data.put("ROLE_NAME", "hero");
        data.put("ROLE_LEVEL", "3");
        data.put("VIP", "gold");
        data.put("BALANCE", "");
        // Each pair maps an ACTION value to the role type the platform must record: 3 to
        // createRole, 2 to levelUp, and a null action to enterServer.
        String[][] actions = {{"3", "createRole"}, {"2", "levelUp"}, {null, "enterServer"}};
        for (String[] action : actions) {
            data.put("ACTION", action[0]);
            channel.setUserExtData(activity, data);
            // Each report must add a role with id r1, no VIP and a positive creation time.
            RoleInfo role = last(ZendanixPlatform.getRoles());
            assertEquals(action[1], role.getRoleType());
            assertEquals("r1", role.getRoleId());
            assertNull(role.getVip());
            assertTrue(role.getRoleCreateTime() > 0);
        }
        int saved = ZendanixPlatform.getRoles().size();
        // Without ROLE_ID the report is dropped, so the platform's role count stays the same.
        data.remove("ROLE_ID");
        channel.setUserExtData(activity, data);
        assertEquals(saved, ZendanixPlatform.getRoles().size());
    }

    private static <T> T last(List<T> list) {
        // Throws on an empty list, so callers must have added at least one entry.
        return list.get(list.size() - 1);
    }

    @Test
    public void payRegistersTheOrderAndAsksBilling() {
        signIn("u1", AlertDialog.BUTTON_POSITIVE);
        PayCallback callback = new PayCallback() {
            public void onSuccess(String msg) {
                events.add("paid");
            }

            public void onFail(String msg) {
                events.add("unpaid");
            }
        };
        // A price of 600 must reach the platform as total fee 6 with ratio 10, and the server must
        // store the order under its cp order id as uid, product and price joined by bars.
        channel.pay(activity, new PayParams("gold_60", 600), callback);
        PayInfo payInfo = last(ZendanixPlatform.getPayments());
        assertEquals(6, payInfo.getTotalFee());
        assertEquals(10, payInfo.getRatio());
        assertEquals("u1|gold_60|600", ChannelServer.getOrder(payInfo.getCpOrderId()));
        // The platform starts out unpaid, so the callback gets onFail.
        assertEquals("unpaid", last(events));

        ZendanixPlatform.setPaid(true);
        try {
            channel.pay(activity, new PayParams("gold_60", 600), callback);
        } finally {
            // The finally resets the platform to unpaid, so later payments in the run see the
            // default even if this one throws.
            ZendanixPlatform.setPaid(false);
        }
        assertEquals("paid", last(events));

        int count = events.size();
        // An unknown product shows a toast and calls neither callback method, so the event count
        // stays the same.
        channel.pay(activity, new PayParams("unknown", 600), callback);
        assertEquals("该商品不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(count, events.size());
    }

    @Test
    public void exitAsksForConfirmation() {
        ExitCallback callback = new ExitCallback() {
            public void onExitSuccess(String msg) {
                events.add("exit");
            }
        };
        channel.exit(activity, null, callback);
        // Cancelling the confirmation must leave the log at init; confirming calls onExitSuccess
        // and leaves the activity running.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[init]", events.toString());
        channel.exit(activity, null, callback);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[init, exit]", events.toString());
        assertFalse(activity.isFinishing());

        // With no callback, confirming finishes the activity instead.
        channel.exit(activity, null, null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lifecycleReachesTheSdkAndDestroyLeavesTheApp() {
        signIn("u1", AlertDialog.BUTTON_POSITIVE);
        // A second activity is used only for onConfigurationChanged, which must make it the
        // channel's current context.
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        channel.onStart(activity);
        channel.onPause(activity);
        channel.onResume(activity);
        channel.onRestart(activity);
        channel.onStop(activity);
        channel.onActivityResult(activity, 1, Activity.RESULT_OK, null);
        channel.onConfigurationChanged(other, new Configuration());
        channel.onNewIntent(new Intent());
        assertTrue(channel.getCurrentContext() == other);

        View button = floatButton();
        // onDestroy must detach the float button, move the task back, start the home screen and
        // kill the process; under Robolectric the kill is only recorded.
        channel.onDestroy(activity);
        assertNull(button.getParent());
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void realNameAnswersFromThePlatform() {
        signIn("u9", AlertDialog.BUTTON_POSITIVE);
        final List<Boolean> answers = new ArrayList<>();
        RealNameAuthCallBack callBack = new RealNameAuthCallBack() {
            public void onSuccess(boolean isMinor, String name, String idCard) {
                answers.add(isMinor);
            }
        };
        // Before markAdult, u9 is answered as a minor; afterwards as an adult, so the answers are
        // true, then false.
        channel.getRealNameAuth(activity, callBack, false);
        ZendanixPlatform.markAdult("u9");
        channel.getRealNameAuth(activity, callBack, false);
        assertEquals("[true, false]", answers.toString());
    }
}
