/*
 * Exit result for the game; only a success, with a message, is reported.
 */
package com.belrevex.open.fastaccess.channel;

public interface ExitCallback {
    void onExitSuccess(String msg);
}
