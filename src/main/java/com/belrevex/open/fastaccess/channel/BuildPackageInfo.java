/*
 * Bean that fastjson fills from the build-package asset; it holds only the channel section, which
 * is null when the JSON has none.
 */
package com.belrevex.open.fastaccess.channel;

/**
 * The build package's settings, read at application start from the asset
 * {@link BelrevexApplication#BUILD_PACKAGE_ASSET}.
 */
public class BuildPackageInfo {
    private ChannelInfo channelInfo;

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    public void setChannelInfo(ChannelInfo channelInfo) {
        this.channelInfo = channelInfo;
    }
}
