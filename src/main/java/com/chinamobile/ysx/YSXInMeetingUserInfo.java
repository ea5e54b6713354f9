/*
 * Holds a snapshot of one meeting participant: identity, host and co-host roles, hand-raise and
 * silent-mode flags, and nested video and audio status objects. The constructor builds both nested
 * status objects at once, so callers can fill them through getVideoStatus() and getAudioStatus()
 * right after construction without null checks. The waiting-room controller relies on this when it
 * copies SDK user data into a new instance.
 */
package com.chinamobile.ysx;

public class YSXInMeetingUserInfo {

    private boolean inSilentMode;
    private boolean isHost;
    private boolean isCoHost;
    private String userName;
    /**
     * Filled from the SDK user id by the waiting-room controller, so it uses the same id space as
     * the controllers' userId arguments.
     */
    private long userId;
    private boolean isRaisedHand;
    private String email;
    private String avatarPath;
    /**
     * VideoStatus and AudioStatus are non-static inner classes, so each instance is tied to an
     * enclosing YSXInMeetingUserInfo and is normally created by its constructor rather than by
     * callers.
     */
    private VideoStatus videoStatus;
    private AudioStatus audioStatus;
    private String accountId;

    /**
     * Creating both status objects here means getVideoStatus and getAudioStatus return non-null
     * until a setter replaces them with null.
     */
    public YSXInMeetingUserInfo() {

        videoStatus = new VideoStatus();
        audioStatus = new AudioStatus();
    }

    public class VideoStatus {
        private boolean isSending;
        private boolean isReceiving;
        private boolean isSource;
        public boolean isSending() {
            return isSending;
        }

        public void setSending(boolean sending) {
            isSending = sending;
        }

        public boolean isReceiving() {
            return isReceiving;
        }

        public void setReceiving(boolean receiving) {
            isReceiving = receiving;
        }

        public boolean isSource() {
            return isSource;
        }

        public void setSource(boolean source) {
            isSource = source;
        }
    }

    public class AudioStatus {
        private boolean isMuted;
        private boolean isTalking;
        /**
         * Meant to hold one of the Audio_Type_ constants below; it is stored as a long while the
         * constants are int, and widening keeps their values.
         */
        private long audioType;

        public boolean isMuted() {
            return isMuted;
        }

        public void setMuted(boolean muted) {
            isMuted = muted;
        }

        public boolean isTalking() {
            return isTalking;
        }

        public void setTalking(boolean talking) {
            isTalking = talking;
        }

        public long getAudioType() {
            return audioType;
        }

        public void setAudioType(long audioType) {
            this.audioType = audioType;
        }
    }


    /**
     * user audioType defined
     **/
    public static final int Audio_Type_VoIP = 0;
    public static final int Audio_Type_Telephony = 1;
    public static final int Audio_Type_None = 2;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
       this. userName=userName;
    }
    public String getEmail() {
        return email;
    }

    public void setEmail(String email){
        this.email=email;
    }

    public void setRaisedHandState(boolean isRaiseHand) {
        isRaisedHand=isRaiseHand;
    }

    public boolean isRaisedHand() {
        return isRaisedHand;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath=avatarPath;
    }

    public boolean isInSilentMode() {
        return inSilentMode;
    }

    public void setInSilentMode(boolean inSilentMode) {
        this.inSilentMode=inSilentMode;
    }

    public boolean isHost() {
        return isHost;
    }

    public void setHost(boolean host) {
        isHost = host;
    }

    public boolean isCoHost() {
        return isCoHost;
    }

    public void setCoHost(boolean coHost) {
        isCoHost = coHost;
    }

    /**
     * Replacing the status object swaps the whole instance, so a reference obtained earlier from
     * getVideoStatus still points at the old object; setAudioStatus behaves the same way.
     */
    public void setVideoStatus(VideoStatus videoStatus) {
        this.videoStatus = videoStatus;
    }

    public VideoStatus getVideoStatus(){
        return videoStatus;
    }
    public void setAudioStatus(AudioStatus audioStatus) {
        this.audioStatus = audioStatus;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public AudioStatus getAudioStatus() {
        return audioStatus;
    }
}
