/*
 * Login events for the game: success carries the checked user, while failure and logout carry only
 * a message.
 */
package com.belrevex.open.fastaccess.channel;

/**
 * The game's login callback, handed in through
 * {@link AbstractChannelInterfaceImpl#setLoginCallback}.
 */
public interface LoginCallback {
    void onLoginSuccess(UserLoginResponse userLoginResponse);

    void onLoginFailed(String msg);

    void onLogout(String msg);
}
