/* Stand-in for the meeting SDK (us.zoom.sdk), which no registry serves: a plain in-process engine
 * with only the members this project calls. */
package us.zoom.sdk;

import java.util.ArrayList;
import java.util.List;

/** The host's live stream; the stream started is the channel listed. */
public class InMeetingLiveStreamController {

    public enum MobileRTCLiveStreamStatus {
        MobileRTCLiveStreamStatus_StartSuccessed,
        MobileRTCLiveStreamStatus_StartFailedOrEnded,
        MobileRTCLiveStreamStatus_StartTimeout
    }

    public interface InMeetingLiveStreamListener {

        void onLiveStreamStatusChange(MobileRTCLiveStreamStatus status);
    }

    public static class LiveStreamChannel {
        private final String channelKey;
        private final String liveStreamUrl;

        LiveStreamChannel(String channelKey, String liveStreamUrl) {
            this.channelKey = channelKey;
            this.liveStreamUrl = liveStreamUrl;
        }

        public String getChannelkey() {
            return channelKey;
        }

        public String getLiveStreamUrl() {
            return liveStreamUrl;
        }
    }

    private final InMeetingService meeting;
    private final List<InMeetingLiveStreamListener> listeners = new ArrayList<>();
    private LiveStreamChannel stream;

    InMeetingLiveStreamController(InMeetingService meeting) {
        this.meeting = meeting;
    }

    void reset() {
        stream = null;
    }

    public void addListener(InMeetingLiveStreamListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(InMeetingLiveStreamListener listener) {
        listeners.remove(listener);
    }

    public List<LiveStreamChannel> getLiveStreamChannels() {
        List<LiveStreamChannel> channels = new ArrayList<>();
        if (stream != null) {
            channels.add(stream);
        }
        return channels;
    }

    public MobileRTCSDKError startLiveStreamWithStreamingURL(String streamUrl, String streamKey, String broadcastUrl) {
        MobileRTCSDKError error = meeting.checkHost();
        if (error != null) {
            return error;
        }
        if (stream != null || streamUrl == null || streamUrl.isEmpty() || streamKey == null || streamKey.isEmpty()) {
            return MobileRTCSDKError.SDKERR_WRONG_USEAGE;
        }
        // The channel only records the broadcast URL (or the stream URL when none is given) and
        // the key; no media is sent, whereas the SDK pushes the meeting's audio and video to the
        // streaming server.
        stream = new LiveStreamChannel(streamKey, broadcastUrl != null && !broadcastUrl.isEmpty() ? broadcastUrl : streamUrl);
        // Success is reported as soon as the stream is recorded, with no server to answer, so this
        // stub never reports the start-failed or timeout statuses on a start.
        notifyStatus(MobileRTCLiveStreamStatus.MobileRTCLiveStreamStatus_StartSuccessed);
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    public MobileRTCSDKError stopLiveStream() {
        MobileRTCSDKError error = meeting.checkHost();
        if (error != null) {
            return error;
        }
        if (stream == null) {
            return MobileRTCSDKError.SDKERR_WRONG_USEAGE;
        }
        stream = null;
        notifyStatus(MobileRTCLiveStreamStatus.MobileRTCLiveStreamStatus_StartFailedOrEnded);
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    private void notifyStatus(final MobileRTCLiveStreamStatus status) {
        ZoomSDK.post(new Runnable() {
            @Override
            public void run() {
                for (InMeetingLiveStreamListener listener : new ArrayList<>(listeners)) {
                    listener.onLiveStreamStatusChange(status);
                }
            }
        });
    }
}
