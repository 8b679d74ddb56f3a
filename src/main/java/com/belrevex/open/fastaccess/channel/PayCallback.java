/*
 * Payment outcome for the game, with a message on success or failure.
 */
package com.belrevex.open.fastaccess.channel;

public interface PayCallback {
    void onSuccess(String msg);

    void onFail(String msg);
}
