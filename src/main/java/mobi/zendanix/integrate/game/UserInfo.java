/*
 * Immutable account and session pair, created by GameMethod.login only after a sign-in with a
 * non-empty account.
 */
package mobi.zendanix.integrate.game;

/**
 * The signed-in platform user.
 */
public class UserInfo {
    private final String loginAccount;
    private final String sessionId;

    public UserInfo(String loginAccount, String sessionId) {
        this.loginAccount = loginAccount;
        this.sessionId = sessionId;
    }

    public String getLoginAccount() {
        return loginAccount;
    }

    public String getSessionId() {
        return sessionId;
    }
}
