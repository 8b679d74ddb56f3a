/*
 * Result of validateSid: success with the checked user, or fail with a message that names the
 * channel uid.
 */
package com.belrevex.open.fastaccess.channel.callback;

import com.belrevex.open.fastaccess.channel.UserLoginResponse;

public interface ILoginResponse {
    void success(UserLoginResponse userLoginResponse);

    void fail(String msg);
}
