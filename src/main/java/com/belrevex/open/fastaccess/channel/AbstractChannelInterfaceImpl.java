/*
 * Base for a channel adapter. The game calls the public entry points with its Context, and each
 * default body only records that Context, so getCurrentContext answers the last one seen. init
 * keeps the InitCallback before it hands off to applicationInit, and pay keeps its PayCallback, so
 * a subclass reaches both through the fields later. For payment, saveCallbackInfo registers the
 * order with ChannelServer before onSaveCallbackInfoSuccess runs. For login, validateSid needs
 * channelUid and sessionId set first and stores the checked userLoginResponse.
 */
package com.belrevex.open.fastaccess.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.belrevex.open.fastaccess.channel.callback.ILoginResponse;
import com.belrevex.open.fastaccess.channel.callback.RealNameAuthCallBack;
import com.belrevex.open.fastaccess.channel.server.ChannelServer;

import java.util.Map;

/**
 * The game's side of a channel: the game calls these methods, a channel overrides what its SDK
 * needs and reports back through the callbacks the game handed in.
 */
public abstract class AbstractChannelInterfaceImpl {
    /**
     * Final, so it is fixed from the constructor on and never reassigned by a subclass.
     */
    protected final BuildPackageInfo buildPackageInfo;
    protected InitCallback initCallback;
    /**
     * Set only by setLoginCallback; null until the game calls it.
     */
    protected LoginCallback loginCallback2;
    protected PayCallback payCallback;
    /**
     * channelUid and sessionId are what validateSid sends to checkSession, and channelUid also
     * goes into saveOrder. This class never assigns them, so a subclass must fill them in before
     * those calls.
     */
    protected String channelUid;
    protected String sessionId;
    protected String nickName;
    protected UserLoginResponse userLoginResponse;
    /**
     * The last Context any entry point received; null until the first such call.
     */
    private Context currentContext;

    protected AbstractChannelInterfaceImpl(BuildPackageInfo buildPackageInfo) {
        this.buildPackageInfo = buildPackageInfo;
    }

    /**
     * The game's init: keeps its callback, then runs applicationInit.
     */
    public void init(Context context, InitCallback initCallback) {
        this.initCallback = initCallback;
        // applicationInit can be overridden; an override that skips super does not record the
        // Context on this path.
        applicationInit(context);
    }

    public void setLoginCallback(LoginCallback loginCallback) {
        this.loginCallback2 = loginCallback;
    }

    public void onCreate(Context context) {
        currentContext = context;
    }

    public void applicationInit(Context context) {
        currentContext = context;
    }

    public void login(Context context, Object o) {
        currentContext = context;
    }

    public void logout(Context context, Object o) {
        currentContext = context;
    }

    public void setUserExtData(Context context, Map<String, String> userExtData) {
        // Forwards unchanged; a channel changes the behaviour by overriding setUserExtData0, not
        // this method.
        setUserExtData0(context, userExtData);
    }

    protected void setUserExtData0(Context context, Map<String, String> userExtData) {
        currentContext = context;
    }

    public void pay(Context context, PayParams payParams, PayCallback payCallback) {
        currentContext = context;
        // Kept so the result can be reported after the channel's own SDK answers; each pay call
        // replaces the previous callback.
        this.payCallback = payCallback;
    }

    /**
     * Registers the order with the channel server, then lets the channel start its payment.
     */
    protected void saveCallbackInfo(Context context, String callBackInfo, PayParams payParams) {
        // The order is saved before onSaveCallbackInfoSuccess runs, so the channel never starts a
        // payment the server has not recorded. If saveOrder throws, onSaveCallbackInfoSuccess is
        // skipped.
        ChannelServer.saveOrder(callBackInfo, channelUid, payParams.getProductId(), payParams.getAmount());
        onSaveCallbackInfoSuccess(context, callBackInfo, payParams);
    }

    protected void onSaveCallbackInfoSuccess(Context context, String callBackInfo, PayParams payParams) {
        currentContext = context;
    }

    public void exit(Context context, Object o, ExitCallback exitCallback) {
        currentContext = context;
    }

    public void onStart(Context context) {
        currentContext = context;
    }

    public void onPause(Context context) {
        currentContext = context;
    }

    public void onResume(Context context) {
        currentContext = context;
    }

    public void onRestart(Context context) {
        currentContext = context;
    }

    public void onStop(Context context) {
        currentContext = context;
    }

    public void onDestroy(Context context) {
        currentContext = context;
    }

    public void onActivityResult(Context context, int requestCode, int resultCode, Intent intent) {
        currentContext = context;
    }

    public void onConfigurationChanged(Context context, Configuration newConfig) {
        currentContext = context;
    }

    /**
     * Unlike the other hooks, it takes no Context, so currentContext stays as it was.
     */
    public void onNewIntent(Intent intent) {
    }

    public void getRealNameAuth(Activity activity, RealNameAuthCallBack callBack, boolean isReal) {
        // An Activity is a Context, so it becomes currentContext like the others.
        currentContext = activity;
    }

    public Context getCurrentContext() {
        return currentContext;
    }

    /**
     * Checks channelUid and sessionId with the channel server and keeps what it answers.
     */
    protected void validateSid(Context context, ILoginResponse response) {
        currentContext = context;
        UserLoginResponse checked = ChannelServer.checkSession(channelUid, sessionId);
        // A null answer means the session was rejected. The caller hears fail with channelUid in
        // the message, and userLoginResponse keeps its earlier value.
        if (checked == null) {
            response.fail("session check failed: " + channelUid);
            return;
        }
        // Stored before success, so a callback that reads userLoginResponse already sees the new
        // value.
        userLoginResponse = checked;
        response.success(checked);
    }

    /**
     * Reports a login result to the channel server.
     */
    protected void sendLoginCallbck(String msg) {
        ChannelServer.report("login_callback", msg);
    }

    /**
     * Reports to the channel server that the channel's login was invoked.
     */
    protected void sendInvokeChannelLogin() {
        ChannelServer.report("invoke_channel_login", "");
    }
}
