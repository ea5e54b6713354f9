/* Stand-in for the meeting SDK (us.zoom.sdk), which no registry serves: a plain in-process engine
 * with only the members this project calls. */
package us.zoom.sdk;

/** My audio and the host's audio settings, held on the meeting's users. */
public class InMeetingAudioController {

    public enum MobileRTCMicrophoneError {
        MobileRTCMicrophoneError_MicMuted,
        MobileRTCMicrophoneError_FeedbackDetected,
        MobileRTCMicrophoneError_MicUnavailable
    }

    private final InMeetingService meeting;
    private boolean loudSpeaker = true;
    private boolean muteOnEntry;
    private boolean allowUnmuteSelf = true;

    InMeetingAudioController(InMeetingService meeting) {
        this.meeting = meeting;
    }

    public boolean isMyAudioMuted() {
        InMeetingUserInfo myself = meeting.myself();
        return myself != null && myself.audioStatus.muted;
    }

    public boolean canUnmuteMyAudio() {
        InMeetingUserInfo myself = meeting.myself();
        return myself != null && (myself.isHost() || allowUnmuteSelf);
    }

    public MobileRTCSDKError muteMyAudio(boolean on) {
        InMeetingUserInfo myself = meeting.myself();
        if (myself == null || !isAudioConnected()) {
            return MobileRTCSDKError.SDKERR_WRONG_USEAGE;
        }
        if (!on && !canUnmuteMyAudio()) {
            return MobileRTCSDKError.SDKERR_NO_PERMISSION;
        }
        meeting.setUserAudioMuted(myself.getUserId(), on);
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    public boolean isAudioConnected() {
        InMeetingUserInfo myself = meeting.myself();
        return myself != null && myself.audioStatus.audioType != InMeetingUserInfo.AudioStatus.AUDIO_TYPE_NONE;
    }

    public MobileRTCSDKError disconnectAudio() {
        return setAudioType(InMeetingUserInfo.AudioStatus.AUDIO_TYPE_NONE);
    }

    public MobileRTCSDKError connectAudioWithVoIP() {
        return setAudioType(InMeetingUserInfo.AudioStatus.AUDIO_TYPE_VOIP);
    }

    private MobileRTCSDKError setAudioType(long audioType) {
        final InMeetingUserInfo myself = meeting.myself();
        if (myself == null) {
            return MobileRTCSDKError.SDKERR_WRONG_USEAGE;
        }
        myself.audioStatus.audioType = audioType;
        meeting.notifyListeners(new InMeetingService.Event() {
            public void send(InMeetingServiceListener listener) {
                listener.onUserAudioTypeChanged(myself.getUserId());
            }
        });
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    public boolean canSwitchAudioOutput() {
        return meeting.myself() != null;
    }

    public MobileRTCSDKError setLoudSpeakerStatus(boolean on) {
        if (!canSwitchAudioOutput()) {
            return MobileRTCSDKError.SDKERR_WRONG_USEAGE;
        }
        // Only a flag is kept here and no audio route changes, whereas the SDK's call switches the
        // device's output between loudspeaker and earpiece.
        loudSpeaker = on;
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    public boolean getLoudSpeakerStatus() {
        return loudSpeaker;
    }

    public MobileRTCSDKError muteAllAttendeeAudio(boolean allowUnmuteSelf) {
        return setAllAttendeesMuted(true, allowUnmuteSelf);
    }

    public MobileRTCSDKError unmuteAllAttendeeAudio() {
        return setAllAttendeesMuted(false, true);
    }

    /** The host's own audio stays as it is. */
    private MobileRTCSDKError setAllAttendeesMuted(boolean muted, boolean allowUnmuteSelf) {
        MobileRTCSDKError error = meeting.checkHost();
        if (error != null) {
            return error;
        }
        this.allowUnmuteSelf = allowUnmuteSelf;
        InMeetingUserList users = meeting.getInMeetingUserList();
        for (int i = 0; i < users.getUserCount(); i++) {
            long userId = users.getUserInfoByIndex(i).getUserId();
            if (userId != meeting.getMyUserID()) {
                meeting.setUserAudioMuted(userId, muted);
            }
        }
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    public MobileRTCSDKError setMuteOnEntry(boolean on) {
        MobileRTCSDKError error = meeting.checkHost();
        if (error != null) {
            return error;
        }
        // Only the flag is stored; nothing in this stub mutes users who join later, as the SDK's
        // mute-on-entry setting does.
        muteOnEntry = on;
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    public boolean isMuteOnEntryOn() {
        return muteOnEntry;
    }
}
