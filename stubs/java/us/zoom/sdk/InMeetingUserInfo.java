/* Stand-in for the meeting SDK (us.zoom.sdk), which no registry serves: a plain in-process engine
 * with only the members this project calls. */
package us.zoom.sdk;

/** A user of the meeting in progress; the engine changes its fields. */
public class InMeetingUserInfo {

    public static class VideoStatus {
        boolean sending;

        public boolean isSending() {
            return sending;
        }

        public boolean isReceiving() {
            return true;
        }

        public boolean isSource() {
            return sending;
        }
    }

    public static class AudioStatus {
        static final long AUDIO_TYPE_VOIP = 0;
        static final long AUDIO_TYPE_NONE = 2;

        boolean muted;
        long audioType;

        public boolean isMuted() {
            return muted;
        }

        /** Talking means an open microphone on a connected audio. */
        public boolean isTalking() {
            return !muted && audioType != AUDIO_TYPE_NONE;
        }

        public long getAudioType() {
            return audioType;
        }
    }

    private final long userId;
    private final String email;
    String userName;
    boolean host;
    boolean coHost;
    boolean inSilentMode;
    boolean raisedHand;
    final VideoStatus videoStatus = new VideoStatus();
    final AudioStatus audioStatus = new AudioStatus();

    InMeetingUserInfo(long userId, String userName, String email) {
        this.userId = userId;
        this.userName = userName;
        this.email = email;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getEmail() {
        return email;
    }

    public boolean isHost() {
        return host;
    }

    public boolean isCoHost() {
        return coHost;
    }

    public boolean isInSilentMode() {
        return inSilentMode;
    }

    public boolean isRaisedHand() {
        return raisedHand;
    }

    public String getAvatarPath() {
        return null;
    }

    public VideoStatus getVideoStatus() {
        return videoStatus;
    }

    public AudioStatus getAudioStatus() {
        return audioStatus;
    }
}
