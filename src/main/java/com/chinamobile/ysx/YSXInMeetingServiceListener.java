/*
 * Callback interface for the meeting in progress, covering user joins, leaves and updates, host
 * and spotlight changes, audio and video status, hands, chat, and the join flow through readiness,
 * prompts, failure and leave.
 */
package com.chinamobile.ysx;

import us.zoom.sdk.InMeetingEventHandler;

/**
 * Events of the meeting in progress, as YSXInMeetingServiceImpl forwards them.
 */
public interface YSXInMeetingServiceListener {

    void onMeetingUserJoin(long userId);

    void onMeetingUserLeave(long userId);

    void onMeetingUserUpdated(long userId);

    void onMeetingHostChanged(long userId);

    void onMeetingCoHostChanged(long userId);

    void onSpotlightVideoChanged(boolean on);

    void onUserVideoStatusChanged(long userId);

    void onMicrophoneStatusError(YSXInMeetingAudioController.YSXMobileRTCMicrophoneError error);

    void onUserAudioStatusChanged(long userId);

    void onUserAudioTypeChanged(long userId);

    void onMyAudioSourceTypeChanged(int type);

    void onLowOrRaiseHandStatusChanged(long userId, boolean isRaiseHand);

    void onMeetingSecureKeyNotification(byte[] key);

    void onChatMessageReceived(YSXInMeetingChatMessage message);

    void onMeetingReady();

    void onMeetingNeedWaitHost();

    void onMeetingReadyToJoin();

    /**
     * This prompt, and the webinar name-and-email and close-other-meeting prompts below, receive
     * the SDK's own InMeetingEventHandler type, so implementations depend on us.zoom.sdk directly.
     */
    void onMeetingNeedPasswordOrDisplayName(boolean needPassword, boolean needDisplayName, InMeetingEventHandler handler);

    void onWebinarNeedRegister();

    void onJoinWebinarNeedUserNameAndEmail(InMeetingEventHandler handler);

    void onMeetingNeedColseOtherMeeting(InMeetingEventHandler handler);

    /**
     * Carries a main and an internal int code, the same pair that
     * YSXMeetingServiceListener.onMeetingStatusChanged reports.
     */
    void onMeetingFail(int errorCode, int internalErrorCode);

    void onMeetingLeaveComplete(long ret);
}
