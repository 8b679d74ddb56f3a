package com.belrevex.open.fastaccess.channel.impl.smjh;

import android.app.Application;

/**
 * The SMJH channel's application; the game's application extends it.
 */
public class SMJHApplication extends Application {
}
