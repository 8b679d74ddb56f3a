/*
 * Singleton bridge between the game and the platform SDK. onCreate must run first: it loads the
 * settings asset into channelLabel and the UrlConfig fields, then reports init. login keeps the
 * signed-in UserInfo, which checkPreventAddiction reads and logout clears. Every result goes to a
 * listener field, so the matching setter must be called before the method that reports to it, or
 * that method throws NullPointerException. The float button is one view tied to one activity at a
 * time and is rebuilt when it is shown on another activity.
 */
package mobi.zendanix.integrate.game.method;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

import mobi.zendanix.integrate.activity.view.ExplainPermissionDialog;
import mobi.zendanix.integrate.activity.view.PermissionListener;
import mobi.zendanix.integrate.activity.view.PermissionsManager;
import mobi.zendanix.integrate.dialog.FloatMenuDialog;
import mobi.zendanix.integrate.game.GameSDKExitListener;
import mobi.zendanix.integrate.game.GameSDKInitListener;
import mobi.zendanix.integrate.game.GameSDKLoginListener;
import mobi.zendanix.integrate.game.GameSDKLogoutListener;
import mobi.zendanix.integrate.game.GameSDKPaymentListener;
import mobi.zendanix.integrate.game.GameSDKPreventAddictionListener;
import mobi.zendanix.integrate.game.PayInfo;
import mobi.zendanix.integrate.game.RoleInfo;
import mobi.zendanix.integrate.game.UserInfo;
import mobi.zendanix.integrate.platform.ZendanixPlatform;
import mobi.zendanix.integrate.resource.ResourceLoader;
import mobi.zendanix.integrate.util.DensityUtil;
import mobi.zendanix.integrate.util.UrlConfig;

/**
 * The platform SDK's entry for the game: init, login, logout, pay, exit, role reports, real-name
 * checks and the float button; results go to the listeners the game sets.
 */
public class GameMethod {
    /** The SDK settings: channel_label, user_center_url, service_url, logout_url. */
    public static final String SETTINGS_ASSET = "zendanix_sdk.json";
    /** The permissions ExplainPermissionDialog describes: phone state and SD-card storage. */
    public static final String[] INIT_PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Created lazily under the class lock, so concurrent first calls still share one instance.
     */
    private static GameMethod instance;

    private GameSDKInitListener initListener;
    private GameSDKLoginListener loginListener;
    private GameSDKLogoutListener logoutListener;
    private GameSDKPaymentListener paymentListener;
    private GameSDKExitListener exitListener;
    private GameSDKPreventAddictionListener preventAddictionListener;
    /**
     * From the settings asset; null until onCreate has read it successfully.
     */
    private String channelLabel;
    /**
     * Set by a successful login and cleared by logout; null means nobody is signed in.
     */
    private UserInfo userInfo;
    /**
     * The current float button or null; it belongs to the activity it was created with.
     */
    private View floatButton;

    public static synchronized GameMethod getInstance() {
        if (instance == null) {
            instance = new GameMethod();
        }
        return instance;
    }

    public void setGameSDKInitListener(GameSDKInitListener listener) {
        initListener = listener;
    }

    public void setGameSDKLoginListener(GameSDKLoginListener listener) {
        loginListener = listener;
    }

    public void setGameSDKLogoutListener(GameSDKLogoutListener listener) {
        logoutListener = listener;
    }

    public void setGameSDKPaymentListener(GameSDKPaymentListener listener) {
        paymentListener = listener;
    }

    public void setGameSDKExitListener(GameSDKExitListener listener) {
        exitListener = listener;
    }

    public void setGameSDKPreventAddictionListener(GameSDKPreventAddictionListener listener) {
        preventAddictionListener = listener;
    }

    public String getChannelLabel() {
        return channelLabel;
    }

    /**
     * Reads the SDK settings, then asks for the phone-state and storage permissions when they are
     * not granted yet; init finishes on the permission result.
     */
    public void onCreate(Activity activity) {
        try (InputStream in = activity.getAssets().open(SETTINGS_ASSET)) {
            // The "\A" delimiter makes Scanner return the whole stream as one token. An empty
            // asset makes next() throw, and the catch below turns that into an init failure.
            JSONObject settings = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            // getString throws when a key is missing, so all four keys are required. Values read
            // before the failing key stay set.
            channelLabel = settings.getString("channel_label");
            UrlConfig.userCenterUrl = settings.getString("user_center_url");
            UrlConfig.serviceUrl = settings.getString("service_url");
            UrlConfig.logoutUrl = settings.getString("logout_url");
        } catch (Exception e) {
            // Any failure, from a missing asset to bad JSON, is reported with code -1 and ends
            // onCreate before the permission step.
            initListener.onInitFailed(-1, "SDK settings unreadable: " + e);
            return;
        }
        // Everything is already granted, so init succeeds at once and no dialog appears.
        if (PermissionsManager.hasPermissions(INIT_PERMISSIONS, activity)) {
            initListener.onInitSuccess();
            return;
        }
        // Registered before the dialog is shown, so any result the dialog produces has a listener
        // to reach.
        PermissionsManager.setPermissionListener(new PermissionListener() {
            @Override
            public void onPermissionsResult(int[] grantResults) {
                // Any permission result counts as success, whatever grantResults holds; only
                // onPermissionDenied reports a failure.
                initListener.onInitSuccess();
            }

            // Dismissing the dialog reports nothing, so init stays pending until a result or a
            // denial arrives.
            @Override
            public void onDialogDismissed() {
            }

            @Override
            public void onPermissionDenied() {
                initListener.onInitFailed(-1, "permission denied");
            }
        });
        new ExplainPermissionDialog(activity, INIT_PERMISSIONS).show();
    }

    public void login(Activity activity) {
        ZendanixPlatform.showSignIn(activity, new ZendanixPlatform.SignInListener() {
            @Override
            public void onSignIn(String account, String sessionId) {
                // An empty account is reported as a failure, and userInfo keeps its previous
                // value.
                if (account.isEmpty()) {
                    loginListener.onLoginFailed(-1, "account is empty");
                    return;
                }
                userInfo = new UserInfo(account, sessionId);
                loginListener.onLoginSuccess(userInfo);
            }

            @Override
            public void onCancel() {
                loginListener.onLoginCancel();
            }
        });
    }

    public void logout(Activity activity) {
        // Cleared first, so checkPreventAddiction answers false from here on. The float button is
        // hidden but stays attached.
        userInfo = null;
        showFloatButton(activity, false);
        logoutListener.onLogoutSuccess();
    }

    public void pay(Activity activity, PayInfo payInfo) {
        // charge answers whether the payment went through. A false answer is reported as a failure
        // with code -1, never as a cancellation.
        if (ZendanixPlatform.charge(payInfo)) {
            paymentListener.onPaySuccess();
        } else {
            paymentListener.onPayFailed(-1, "unpaid");
        }
    }

    public void exit(Activity activity) {
        // The dialog only asks. onExit and onCancel both carry code 0, and the game tells them
        // apart by which method runs.
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        exitListener.onExit(0, "exit");
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        exitListener.onCancel(0, "cancel");
                    }
                })
                .show();
    }

    public void saveRoleInfo(Activity activity, RoleInfo roleInfo) {
        ZendanixPlatform.saveRole(roleInfo);
    }

    public void checkPreventAddiction(Activity activity, boolean showTips) {
        // With no user signed in, the answer is false and the platform is not asked.
        preventAddictionListener.onResult(userInfo != null && ZendanixPlatform.isAdult(userInfo.getLoginAccount()));
    }

    /**
     * Shows a small floating button on the activity whose tap opens FloatMenuDialog, or hides it.
     */
    public void showFloatButton(final Activity activity, boolean show) {
        // Hiding keeps the view attached, so a later show on the same activity only makes it
        // visible again.
        if (!show) {
            if (floatButton != null) {
                floatButton.setVisibility(View.GONE);
            }
            return;
        }
        // A button from an earlier activity is removed and rebuilt. For example, shown on A and
        // then on B: the A button leaves its parent and a new one is added to B.
        if (floatButton == null || floatButton.getContext() != activity) {
            removeFloatButton();
            ImageView button = new ImageView(activity);
            button.setImageDrawable(ResourceLoader.getDrawable("float_button.png"));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new FloatMenuDialog(activity).show();
                }
            });
            // Square button 48 dp on a side, converted to pixels for this activity's screen
            // density.
            int size = DensityUtil.dipToPx(activity, 48);
            // Added over the activity's content, pinned to the start edge and centred vertically.
            activity.addContentView(button, new FrameLayout.LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL));
            floatButton = button;
        }
        floatButton.setVisibility(View.VISIBLE);
    }

    private void removeFloatButton() {
        // Detached only when it has a parent; the field is cleared either way, so the next show
        // builds a fresh button.
        if (floatButton != null && floatButton.getParent() != null) {
            ((ViewGroup) floatButton.getParent()).removeView(floatButton);
        }
        floatButton = null;
    }

    public void onStart(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    /** Tears the SDK's views down: the float button leaves the activity. */
    public void onDestroy(Activity activity) {
        // After this the singleton no longer holds a view created with the destroyed activity.
        removeFloatButton();
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }
}
