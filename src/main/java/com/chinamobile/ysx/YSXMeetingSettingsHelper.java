package com.chinamobile.ysx;

/**
 * Settings applied when this user joins a meeting.
 */
public interface YSXMeetingSettingsHelper {

    void setMuteMyMicrophoneWhenJoinMeeting(boolean muted);

    void setTurnOffMyVideoWhenJoinMeeting(boolean turnOff);
}
