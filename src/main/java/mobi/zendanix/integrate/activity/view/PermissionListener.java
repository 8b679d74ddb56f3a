package mobi.zendanix.integrate.activity.view;

/**
 * 权限监听
 */
public interface PermissionListener {
    /**
     * 权限回调
     * @param grantResults 权限状态
     */
    void onPermissionsResult(int[] grantResults);

    /**
     * 对话框消失
     */
    void onDialogDismissed();

    /**
     * 权限拒绝
     */
    void onPermissionDenied();

}
