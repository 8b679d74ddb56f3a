/*
 * Real-name result: whether the person is a minor, plus the name and ID card number.
 */
package com.belrevex.open.fastaccess.channel.callback;

public interface RealNameAuthCallBack {
    void onSuccess(boolean isMinor, String name, String idCard);
}
