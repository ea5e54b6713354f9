/*
 * Live streaming control: lists the available channels, starts a stream from a URL, a key and a
 * broadcast URL, stops it, and reports status changes to registered listeners.
 */
package com.chinamobile.ysx;

import java.util.List;

/**
 * Live streaming of the meeting in progress.
 */
public interface YSXInMeetingLiveStreamController {

    /**
     * Values passed to onLiveStreamStatusChange; a failed start and an ended stream share one
     * value.
     */
    enum MobileRTCLiveStreamStatus {
        MobileRTCLiveStreamStatus_StartSuccessed,
        MobileRTCLiveStreamStatus_StartFailedOrEnded,
        MobileRTCLiveStreamStatus_StartTimeout
    }

    interface YSXInMeetingLiveStreamListener {

        void onLiveStreamStatusChange(MobileRTCLiveStreamStatus status);
    }

    void addListener(YSXInMeetingLiveStreamListener listener);

    void removeListener(YSXInMeetingLiveStreamListener listener);

    List<YSXLiveStreamChannel> getLiveStreamChannels();

    YSXMobileRTCSDKError startLiveStreamWithStreamingURL(String streamUrl, String streamKey, String broadcastUrl);

    YSXMobileRTCSDKError stopLiveStream();
}
