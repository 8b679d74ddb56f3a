/*
 * Checks the role id first, then asks ChannelServer for the role's creation time and answers
 * through CreateRoleTimeCallback. The server call returns its value directly, so the callback runs
 * on the calling thread before getCreateRoleTime returns.
 */
package com.belrevex.open.fastaccess.channel.util;

import android.content.Context;

import com.belrevex.open.fastaccess.channel.BuildPackageInfo;
import com.belrevex.open.fastaccess.channel.UserLoginResponse;
import com.belrevex.open.fastaccess.channel.server.ChannelServer;

import java.util.Map;

public final class GameInfoUtil {
    private GameInfoUtil() {
    }

    /**
     * onFile is the failure path; getCreateRoleTime calls it with a reason when ROLE_ID is
     * missing.
     */
    public interface CreateRoleTimeCallback {
        void onSuccess(long time);

        void onFile(String msg);
    }

    /**
     * Asks the channel server when the role in userExtData (ZONE_ID, ROLE_ID) of the logged-in
     * user was created; without a role id there is nothing to ask.
     */
    public static void getCreateRoleTime(Context context, BuildPackageInfo buildPackageInfo,
                                         UserLoginResponse userLoginResponse, Map<String, String> userExtData,
                                         CreateRoleTimeCallback callback) {
        String roleId = userExtData.get("ROLE_ID");
        // Both null and "" stop here with onFile, so the server is never asked without a role id.
        // userExtData itself must not be null.
        if (Strings.isNullOrEmpty(roleId)) {
            callback.onFile("ROLE_ID is empty");
            return;
        }
        // A missing login is not an error, because the query still goes out with a null uid. A
        // missing ZONE_ID is passed on as null too.
        String uid = userLoginResponse == null ? null : userLoginResponse.getUid();
        callback.onSuccess(ChannelServer.getRoleCreateTime(uid, userExtData.get("ZONE_ID"), roleId));
    }
}
