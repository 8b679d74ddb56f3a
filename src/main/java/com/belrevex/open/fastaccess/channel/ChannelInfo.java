/*
 * Bean for the channel section; fastjson fills extendInfo, and it stays unparsed text for the
 * channel to read.
 */
package com.belrevex.open.fastaccess.channel;

/**
 * The channel part of the build-package settings; extendInfo is the channel's own JSON text.
 */
public class ChannelInfo {
    private String extendInfo;

    public String getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(String extendInfo) {
        this.extendInfo = extendInfo;
    }
}
