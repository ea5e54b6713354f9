/*
 * Audio control for the meeting in progress, covering your own mute, the audio connection, the
 * loudspeaker and host-side muting of attendees; actions return YSXMobileRTCSDKError while state
 * queries return booleans.
 */
package com.chinamobile.ysx;

/**
 * Audio of the meeting in progress.
 */
public interface YSXInMeetingAudioController {

    /**
     * Error kinds delivered through YSXInMeetingServiceListener.onMicrophoneStatusError.
     */
    enum YSXMobileRTCMicrophoneError {
        MobileRTCMicrophoneError_MicMuted,
        MobileRTCMicrophoneError_FeedbackDetected,
        MobileRTCMicrophoneError_MicUnavailable
    }

    boolean isMyAudioMuted();

    boolean canUnmuteMyAudio();

    YSXMobileRTCSDKError muteMyAudio(boolean on);

    boolean isAudioConnected();

    YSXMobileRTCSDKError disconnectAudio();

    YSXMobileRTCSDKError connectAudioWithVoIP();

    boolean canSwitchAudioOutput();

    YSXMobileRTCSDKError setLoudSpeakerStatus(boolean on);

    boolean getLoudSpeakerStatus();

    YSXMobileRTCSDKError muteAttendeeAudio(boolean isMute, long iUserId);

    /**
     * allowUnmuteSelf decides whether attendees muted by this call may unmute themselves.
     */
    YSXMobileRTCSDKError muteAllAttendeeAudio(boolean allowUnmuteSelf);

    YSXMobileRTCSDKError unmuteAllAttendeeAudio();

    YSXMobileRTCSDKError setMuteOnEntry(boolean on);

    boolean isMuteOnEntryOn();
}
