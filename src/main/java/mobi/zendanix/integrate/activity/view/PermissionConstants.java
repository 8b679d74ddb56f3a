/*
 * Holds static permission tables as parallel arrays. Position i in ALL_PERMISSION_GROUPS,
 * PERMISSION_GROUP_NAMES, GRANT_RESULTS and PERMISSION_DESCRIPTIONS all describe the same group,
 * nine entries each, from calendar at 0 to storage at 8. Adding, removing or reordering a group
 * must change every one of these arrays in step, or names and descriptions attach to the wrong
 * group. GRANT_RESULTS is the only non-final array, so its values are mutable state shared by any
 * code that uses it.
 */
package mobi.zendanix.integrate.activity.view;

import android.Manifest;

/**
 *  动态权限常量类
 */
public class PermissionConstants {
    /**
     * 日历权限
     */
    public static final String[] CALENDAR_PERMISSIONS = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};

    /**
     * 相机权限
     */
    public static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};

    /**
     * 联系人权限
     */
    public static final String[] CONTACTS_PERMISSIONS = {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS};

    /**
     * 位置权限
     */
    public static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * 麦克风
     */
    public static final String[] MICROPHONE_PERMISSIONS = {Manifest.permission.RECORD_AUDIO};

    /**
     * 电话
     */
    public static final String[] PHONE_PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG,
            Manifest.permission.WRITE_CALL_LOG, "com.android.voicemail.permission.ADD_VOICEMAIL",
            Manifest.permission.USE_SIP,Manifest.permission.PROCESS_OUTGOING_CALLS
    };

    /**
     * 传感器
     */
    public static final String[] SENSOR_PERMISSIONS = {Manifest.permission.BODY_SENSORS};

    /**
     * 短信
     */
    public static final String[] SMS_PERMISSIONS = {
            Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS,
            Manifest.permission.READ_SMS,
            Manifest.permission.RECEIVE_WAP_PUSH,
            Manifest.permission.RECEIVE_MMS
    };

    /**
     * 存储
     */
    public static final String[] STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * 所有权限数组
     */
    public static final String[][] ALL_PERMISSION_GROUPS = {CALENDAR_PERMISSIONS, CAMERA_PERMISSIONS, CONTACTS_PERMISSIONS,
            LOCATION_PERMISSIONS, MICROPHONE_PERMISSIONS, PHONE_PERMISSIONS, SENSOR_PERMISSIONS, SMS_PERMISSIONS, STORAGE_PERMISSIONS};

    /**
     * 权限组命名
     */
    public static final String[] PERMISSION_GROUP_NAMES = {"日历", "相机", "系统账号", "位置", "录音", "设备",  "传感器", "信息", "存储"};

    /**
     * 设置权限状态默认为不同意
     */
    public static int[] GRANT_RESULTS = {0, 0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * These are the status codes for GRANT_RESULTS entries. STATUS_DENIED equals the zero every
     * entry starts with, so any entry reads as denied until something stores STATUS_GRANTED there.
     */
    public static final int STATUS_GRANTED = 1;
    public static final int STATUS_DENIED = 0;

    /**
     * 权限组描述
     */
    public static final String[] PERMISSION_DESCRIPTIONS = {"保证游戏功能正常使用", "保证游戏功能正常使用", "保证游戏功能正常使用", "保证游戏功能正常使用",
            "保证游戏功能正常使用", "确定设备ID等信息", "保证游戏功能正常使用", "保证游戏功能正常使用", "用户缓存信息"};
}
