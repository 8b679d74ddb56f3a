/*
 * Init outcome for the game, with a message in either case.
 */
package com.belrevex.open.fastaccess.channel;

/**
 * The game's init callback, handed in through {@link AbstractChannelInterfaceImpl#init}.
 */
public interface InitCallback {
    void onInitSuccess(String msg);

    void onInitFail(String msg);
}
