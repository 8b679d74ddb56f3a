/*
 * Anti-addiction result; it is false whenever nobody is signed in.
 */
package mobi.zendanix.integrate.game;

public interface GameSDKPreventAddictionListener {
    void onResult(boolean isAdult);
}
