/*
 * Adapts the fast-access channel's lifecycle, login, payment, exit and real-name calls to the
 * GameMethod singleton. onCreate registers one listener per SDK event, and each listener turns SDK
 * results into the base class's initCallback, loginCallback2 and payCallback calls, with messages
 * built by getMsg. An init result that arrives before initCallback is set is parked in initCode,
 * and applicationInit delivers it later. Payment takes two steps: pay checks the product and saves
 * callback info, then onSaveCallbackInfoSuccess builds PayInfo from serverID, set by
 * setUserExtData0, and channelUid, set at login. The exit listener and onDestroy share isDestroy
 * so that GameMethod.onDestroy is not run twice.
 */
package com.belrevex.open.fastaccess.channel.impl.smjh;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.belrevex.open.fastaccess.channel.AbstractChannelInterfaceImpl;
import com.belrevex.open.fastaccess.channel.BuildPackageInfo;
import com.belrevex.open.fastaccess.channel.ExitCallback;
import com.belrevex.open.fastaccess.channel.PayCallback;
import com.belrevex.open.fastaccess.channel.PayParams;
import com.belrevex.open.fastaccess.channel.UserLoginResponse;
import com.belrevex.open.fastaccess.channel.callback.ILoginResponse;
import com.belrevex.open.fastaccess.channel.callback.RealNameAuthCallBack;
import com.belrevex.open.fastaccess.channel.util.GameInfoUtil;
import com.belrevex.open.fastaccess.channel.util.Strings;

import java.util.Map;
import java.util.UUID;

import mobi.zendanix.integrate.game.GameSDKExitListener;
import mobi.zendanix.integrate.game.GameSDKInitListener;
import mobi.zendanix.integrate.game.GameSDKLoginListener;
import mobi.zendanix.integrate.game.GameSDKLogoutListener;
import mobi.zendanix.integrate.game.GameSDKPaymentListener;
import mobi.zendanix.integrate.game.GameSDKPreventAddictionListener;
import mobi.zendanix.integrate.game.PayInfo;
import mobi.zendanix.integrate.game.RoleInfo;
import mobi.zendanix.integrate.game.UserInfo;
import mobi.zendanix.integrate.game.method.GameMethod;

/**
 * Bridges the fast-access channel API to the zendanix GameMethod singleton; every SDK call casts
 * the given Context to Activity, so a non-Activity context throws ClassCastException.
 */
public class SMJHChannelInterfaceImpl extends AbstractChannelInterfaceImpl {

    /**
     * Set by the exit listener after it has called GameMethod.onDestroy; onDestroy checks it to
     * skip a second teardown.
     */
    private boolean isDestroy = false;
    /**
     * Stored by exit() and read by the exit listener; when it is null the listener finishes the
     * activity passed to onCreate instead.
     */
    private ExitCallback exitCallback;
    /**
     * Parsed from the channel's extend-info JSON; pay and onSaveCallbackInfoSuccess look up
     * products through it.
     */
    private final SMJHChannelInfo channelInfo;
    /**
     * Numeric zone id from the latest setUserExtData0 call, or 0 if it could not be parsed; sent
     * as the game server id in PayInfo.
     */
    private int serverID;
    /**
     * Pending init outcome: 1 for success, -1 for failure, 0 for none; applicationInit reads it.
     */
    private int initCode;

    public SMJHChannelInterfaceImpl(BuildPackageInfo buildPackageInfo) {
        super(buildPackageInfo);
        this.channelInfo = JSON.parseObject(buildPackageInfo.getChannelInfo().getExtendInfo(), SMJHChannelInfo.class);
    }

    @Override
    public void onCreate(final Context context) {
        super.onCreate(context);
        // Every listener is registered before GameMethod.onCreate is called at the end of this
        // method.
        GameMethod.getInstance().setGameSDKInitListener(new GameSDKInitListener() {

            @Override
            public void onInitSuccess() {
                // If the framework has not set initCallback yet, the outcome is kept in initCode
                // for applicationInit to replay.
                if (initCallback != null) {
                    initCallback.onInitSuccess("");
                } else {
                    initCode = 1;
                }
            }

            @Override
            public void onInitFailed(int code, String msg) {
                if (initCallback != null) {
                    initCallback.onInitFail(getMsg(code, msg));
                } else {
                    initCode = -1;
                }
            }
        });
        GameMethod.getInstance().setGameSDKLoginListener(new GameSDKLoginListener() {

            @Override
            public void onLoginSuccess(UserInfo userInfo) {
                // Stores the login identity in base-class fields; nickName joins the channel label
                // and account, so label "abc" and account "42" give "abc_42".
                channelUid = userInfo.getLoginAccount();
                sessionId = userInfo.getSessionId();
                nickName = GameMethod.getInstance().getChannelLabel() + "_" + userInfo.getLoginAccount();
                // The channel login only succeeds once validateSid answers: on success the float
                // button is shown and the response is reported, and on failure the message is
                // reported and also passed to sendLoginCallbck.
                validateSid(context, new ILoginResponse() {

                    @Override
                    public void success(final UserLoginResponse userLoginResponse) {
                        GameMethod.getInstance().showFloatButton((Activity) context, true);
                        loginCallback2.onLoginSuccess(userLoginResponse);
                    }

                    @Override
                    public void fail(String msg) {
                        loginCallback2.onLoginFailed(msg);
                        sendLoginCallbck(msg);
                    }
                });
            }

            @Override
            public void onLoginFailed(int code, String msg) {
                loginCallback2.onLoginFailed(getMsg(code, msg));
            }

            @Override
            public void onLoginCancel() {
                // A cancelled login is reported as a failure with code -1 and the message "login
                // cancelled".
                loginCallback2.onLoginFailed(getMsg(-1, "取消登陆"));
            }
        });
        GameMethod.getInstance().setGameSDKLogoutListener(new GameSDKLogoutListener() {

            @Override
            public void onLogoutSuccess() {
                loginCallback2.onLogout("");
            }

            // A failed logout is ignored, so no callback fires.
            @Override
            public void onLogoutFailed(int code, String msg) {
            }
        });
        GameMethod.getInstance().setGameSDKPaymentListener(new GameSDKPaymentListener() {
            @Override
            public void onPaySuccess() {
                // Results go to the payCallback field kept by the base class; a cancelled payment
                // is reported below as a failure with code -1.
                payCallback.onSuccess("");
            }

            @Override
            public void onPayFailed(int code, String msg) {
                payCallback.onFail(getMsg(code, msg));
            }

            @Override
            public void onPayCancel() {
                payCallback.onFail(getMsg(-1, "取消支付"));
            }

            @Override
            public void onPayFinished(int code, String msg) {
                // The SDK reports that the payment finished with an unknown result; this is only
                // logged under the tag "fastaccess", and payCallback is not called.
                Log.i("fastaccess", "onPayFinished(支付操作完成，但支付结果未知) code=" + code + " ,msg=" + msg);
            }
        });
        GameMethod.getInstance().setGameSDKExitListener(new GameSDKExitListener() {
            @Override
            public void onExit(int code, String msg) {
                // Tears down the SDK for the current context, then sets isDestroy so that
                // onDestroy does not repeat it.
                GameMethod.getInstance().onDestroy((Activity) getCurrentContext());
                isDestroy = true;
                // When exit() supplied a callback, the exit code and message go there as getMsg
                // JSON.
                if (exitCallback != null) {
                    exitCallback.onExitSuccess(getMsg(code, msg));
                } else {
                    ((Activity) context).finish();
                }
            }

            // A cancelled exit does nothing, so the game keeps running.
            @Override
            public void onCancel(int code, String msg) {
            }
        });
        // The SDK is created with getCurrentContext() rather than the context parameter.
        GameMethod.getInstance().onCreate((Activity) getCurrentContext());
    }

    @Override
    public void applicationInit(Context context) {
        super.applicationInit(context);
        // Replays an init result that arrived early; a failure is replayed with an empty message,
        // not the SDK's code and message.
        if (initCode == 1) {
            initCallback.onInitSuccess("");
        } else if (initCode == -1) {
            initCallback.onInitFail("");
        } else {
            initCode = 0;
        }
    }

    @Override
    public void logout(Context context, Object o) {
        super.logout(context, o);
        GameMethod.getInstance().logout((Activity) context);
    }

    @Override
	protected void setUserExtData0(final Context context, final Map<String, String> userExtData) {
        super.setUserExtData0(context, userExtData);
        // ZONE_ID is passed to RoleInfo as text and also parsed into serverID; a null or
        // non-numeric value makes parseInt throw, and the catch sets serverID to 0.
        String serverIdS = userExtData.get("ZONE_ID");
        try {
            serverID = Integer.parseInt(serverIdS);
        } catch (Exception e) {
            serverID = 0;
        }
        final RoleInfo roleInfo = new RoleInfo();
        roleInfo.setAreaId(serverIdS);
        roleInfo.setRoleId(userExtData.get("ROLE_ID"));
        roleInfo.setRoleName(userExtData.get("ROLE_NAME"));
        roleInfo.setLevel(userExtData.get("ROLE_LEVEL"));
        roleInfo.setArea(userExtData.get("ZONE_NAME"));
        String vip = userExtData.get("VIP");
        // VIP is only kept if it parses as an int: "5" stays "5", while "v5" or null becomes null.
        try {
            Integer.parseInt(vip);
        } catch (Exception e) {
            vip = null;
        }
        roleInfo.setVip(vip);
        roleInfo.setSociaty(userExtData.get("PARTY_NAME"));
        // A null or empty BALANCE gives 0; any other value goes to Long.parseLong, which throws on
        // non-numeric text.
        roleInfo.setTotalCoin(Strings.isNullOrEmpty(userExtData.get("BALANCE")) ? 0 : Long.parseLong(userExtData.get("BALANCE")));
        final String action = userExtData.get("ACTION");
        // ACTION "3" maps to createRole and "2" to levelUp; any other value, null included, maps
        // to enterServer.
        roleInfo.setRoleType("3".equals(action) ? "createRole" : ("2".equals(action) ? "levelUp" : "enterServer"));
        // Role info is saved only after the creation time arrives; if that lookup fails (onFile),
        // nothing is sent to the SDK.
        GameInfoUtil.getCreateRoleTime(context, buildPackageInfo, userLoginResponse, userExtData, new GameInfoUtil.CreateRoleTimeCallback() {
            @Override
            public void onSuccess(long time) {
                roleInfo.setRoleCreateTime(time);
                GameMethod.getInstance().saveRoleInfo((Activity) context, roleInfo);
            }

            @Override
            public void onFile(String msg) {

            }
        });
    }

    @Override
    public void login(Context context, Object o) {
        super.login(context, o);
        // The channel-login event is sent before the SDK login screen opens.
        sendInvokeChannelLogin();
        GameMethod.getInstance().login((Activity) context);
    }

    @Override
    public void pay(Context context, final PayParams payParams, PayCallback payCallback) {
        super.pay(context, payParams, payCallback);
        SMJHChannelInfo.Pay pay = channelInfo.getPay(payParams);
        // An unknown product shows a "product does not exist" toast and returns, and no pay
        // callback is called.
        if (pay == null) {
            Toast.makeText(context, "该商品不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        // A fresh random UUID string goes into saveCallbackInfo; the SDK payment itself starts
        // from onSaveCallbackInfoSuccess.
        saveCallbackInfo(context, UUID.randomUUID().toString(), payParams);
    }

    @Override
    protected void onSaveCallbackInfoSuccess(Context context, String callBackInfo, PayParams payParams) {
        super.onSaveCallbackInfoSuccess(context, callBackInfo, payParams);
        // The product is looked up again here; pay has already rejected unknown products before
        // saving callback info.
        SMJHChannelInfo.Pay pay = channelInfo.getPay(payParams);
        PayInfo payInfo = new PayInfo();
        payInfo.setGameServerId(serverID);
        // The saved callback info becomes the order id on the game side.
        payInfo.setCpOrderId(callBackInfo);
        // The amount is divided by 100 with integer division, so 650 gives 6.
        payInfo.setTotalFee(payParams.getAmount() / 100);
        payInfo.setCoinName(pay.getStoreDes());
        // StorePrice must be integer text, because parseInt throws on anything else.
        payInfo.setRatio(Integer.parseInt(pay.getStorePrice()));
        payInfo.setUserId(channelUid);
        payInfo.setIsChange(false);
        GameMethod.getInstance().pay((Activity) context, payInfo);
    }

    @Override
    public void exit(Context context, Object o, ExitCallback exitCallback) {
        // super.exit is not called; the SDK's exit listener gives the result to this stored
        // callback.
        this.exitCallback = exitCallback;
        GameMethod.getInstance().exit((Activity) context);
    }

    @Override
    public void onStart(Context context) {
        super.onStart(context);
        GameMethod.getInstance().onStart((Activity) context);
    }

    @Override
    public void onPause(Context context) {
        super.onPause(context);
        GameMethod.getInstance().onPause((Activity) context);
    }

    @Override
    public void onResume(Context context) {
        super.onResume(context);
        GameMethod.getInstance().onResume((Activity) context);
    }

    @Override
    public void onRestart(Context context) {
        super.onRestart(context);
        GameMethod.getInstance().onRestart((Activity) context);
    }

    @Override
    public void onStop(Context context) {
        super.onStop(context);
        GameMethod.getInstance().onStop((Activity) context);
    }

    @Override
    public void onDestroy(Context context) {
        Activity activity = (Activity) context;
        super.onDestroy(activity);
        // GameMethod.onDestroy is skipped if the exit listener has already run it. After that the
        // task is always moved back, the home screen is opened and the process is killed, so no
        // code after this point runs.
        if (!isDestroy) {
            GameMethod.getInstance().onDestroy(activity);
        }
        activity.moveTaskToBack(true);
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onActivityResult(Context context, int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(context, requestCode, resultCode, intent);
        GameMethod.getInstance().onActivityResult((Activity) context, requestCode, resultCode, intent);
    }

    @Override
    public void onConfigurationChanged(Context context, Configuration newConfig) {
        super.onConfigurationChanged(context, newConfig);
        GameMethod.getInstance().onConfigurationChanged((Activity) context, newConfig);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Having no context parameter, this forwards to the SDK with getCurrentContext().
        GameMethod.getInstance().onNewIntent((Activity) getCurrentContext(), intent);
    }

    /**
     * Builds a JSON message with msg as an escaped JSON string, e.g. getMsg(-1, "x")
     * gives {"code":-1,"msg":"x"}.
     */
    private String getMsg(int code, String msg) {
        return "{\"code\":" + code + ",\"msg\":" + JSON.toJSONString(msg) + "}";
    }

    @Override
    public void  getRealNameAuth(Activity activity,final RealNameAuthCallBack callBack,boolean isReal){
        // Each call replaces the listener, so only the most recent callBack receives the result.
        GameMethod.getInstance().setGameSDKPreventAddictionListener(new GameSDKPreventAddictionListener() {

            @Override
            public void onResult(boolean isAdult) {

                // The first argument to onSuccess is the inverse of isAdult: an adult gives false
                // and a minor gives true; a null callBack is skipped.
                if (isAdult) {

                    if(null != callBack){
                        callBack.onSuccess(false,null,null);
                    }
                } else {

                    if(null != callBack){
                        callBack.onSuccess(true,null,null);
                    }
                }

            }
        });
        GameMethod.getInstance().checkPreventAddiction(activity,false);
    }
}
