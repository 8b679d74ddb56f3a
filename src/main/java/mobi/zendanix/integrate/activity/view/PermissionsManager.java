/*
 * Coordinates one runtime permission request through static state. requestPermissions remembers
 * the activity and permission list and asks the system with request code 9101; the host activity
 * must forward its onRequestPermissionsResult and onActivityResult calls here. When agreement mode
 * is on or every permission is granted, the listener receives the raw results and the activity is
 * finished; otherwise RejectPermissionDialog is shown. Choosing settings in that dialog returns
 * through onActivityResult, which rechecks the stored list. The listener and activity must be set
 * before any result arrives, since the callbacks dereference them.
 */
package mobi.zendanix.integrate.activity.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;

/**
 * 权限申请及回调管理类
 */
public class PermissionsManager {
    private static PermissionListener listener;
    private static Activity activity;
    public static String[] permissions;
    public static boolean ysdkMode;
    public static boolean agreementMode;
    /**
     * Recomputed only on a denied result. recheckPermissions reads its last value to choose
     * between onPermissionsResult and onPermissionDenied.
     */
    public static boolean showSkip = true;

    /**
     * 请求权限
     *
     * @param permissions 权限列表
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static void requestPermissions(final Activity activity, String[] permissions) {
        PermissionsManager.permissions = permissions;
        PermissionsManager.activity = activity;
        // Every callback here and RejectPermissionDialog's settings launch share request code
        // 9101; results carrying other codes are ignored.
        ActivityCompat.requestPermissions(PermissionsManager.activity, permissions, 9101);
    }


    /**
     * 权限监听
     *
     * @param permissionListener 权限回调
     */
    public static void setPermissionListener(PermissionListener permissionListener) {
        PermissionsManager.listener = permissionListener;
    }

    /**
     * ysdk模式
     * @param isYSDK 是否ysdk模式
     */
    public static void setYsdkMode(boolean isYSDK) {
        PermissionsManager.ysdkMode = isYSDK;
    }

    public static void setAgreementMode(boolean isAgreement) {
        PermissionsManager.agreementMode = isAgreement;
    }


    /**
     * 是否有对应权限
     *
     * @param permissions 权限列表
     * @param activity    界面
     * @return 是否同意权限
     */
    public static boolean hasPermissions(String[] permissions, Activity activity) {
        // Below API 23, permissions come with installation, so the check reports true. An empty
        // array also yields true, since the loop finds nothing denied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    Log.d("abc","检测是否有权限的返回值false");
                    return false;
                }
            }
            Log.d("abc","检测是否有权限的返回值true");
            return true;
        }
        return true;
    }

    /**
     * 权限回调
     *
     * @param requestCode  请求码
     * @param permissions  权限列表
     * @param grantResults 是否同意申请
     */
    public static void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                                  @NonNull int[] grantResults) {
        if (requestCode == 9101) {
            if(agreementMode) {
                listener.onPermissionsResult(grantResults);
                activity.finish();
            } else if (hasPermissions(permissions, activity)) {
                listener.onPermissionsResult(grantResults);
                activity.finish();
            } else {
                showSkip = true;
                // In ysdk mode, a missing phone-state permission removes the skip options and
                // leaves only the settings route.
                if (ysdkMode && !isPermissionGranted(activity, "android.permission.READ_PHONE_STATE")) {
                    showSkip = false;
                }
                showRejectDialog(showSkip, grantResults);
            }
        }
    }

    public static void showRejectDialog(boolean isShowSkip, int[] grantResults) {
        RejectPermissionDialog dialog = new RejectPermissionDialog(activity, listener, grantResults, isShowSkip);
        dialog.show();
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("abc", "PermissionsManager onActivityResult()");
        if (requestCode == 9101 && !agreementMode) {
            recheckPermissions();
        }
    }

    public static void recheckPermissions() {
        Log.d("abc", "requestPermissions===" + permissions);
        // A new int array starts at zero, which equals PackageManager.PERMISSION_GRANTED, so only
        // denied entries need writing. For CAMERA granted and STORAGE denied, the result is [0,
        // -1].
        int[] grants = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            if (ActivityCompat.checkSelfPermission(activity, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                grants[i] = PackageManager.PERMISSION_DENIED;
            }
        }
        if (listener != null) {
            // showSkip still holds the value from the last denied result; it is not recomputed
            // against the current permissions here.
            if (showSkip) {
                listener.onPermissionsResult(grants);
            } else {
                listener.onPermissionDenied();
            }
        }
        activity.finish();

    }

    public static boolean isPermissionGranted(Context context, String permission) {
        // A null or empty name returns false without querying the system.
        return !TextUtils.isEmpty(permission) &&
                ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

}
