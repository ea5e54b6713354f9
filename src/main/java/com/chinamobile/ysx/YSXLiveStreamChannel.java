/*
 * Immutable pair of a channel key and its live stream URL, as listed by the live stream
 * controller's getLiveStreamChannels.
 */
package com.chinamobile.ysx;

public class YSXLiveStreamChannel {

    private final String channelKey;
    private final String liveStreamUrl;

    public YSXLiveStreamChannel(String channelKey, String liveStreamUrl) {
        this.channelKey = channelKey;
        this.liveStreamUrl = liveStreamUrl;
    }

    public String getChannelKey() {
        return channelKey;
    }

    public String getLiveStreamUrl() {
        return liveStreamUrl;
    }
}
