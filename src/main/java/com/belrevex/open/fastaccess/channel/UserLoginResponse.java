/*
 * Immutable result of a session check; GameInfoUtil sends its uid when it asks for a role's
 * creation time.
 */
package com.belrevex.open.fastaccess.channel;

/**
 * What the channel server's session check returns for a valid session.
 */
public class UserLoginResponse {
    private final String uid;

    public UserLoginResponse(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
