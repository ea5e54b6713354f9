/*
 * Forwards each join setting to the SDK's MeetingSettingsHelper, which it looks up from the
 * ZoomSDK singleton on every call.
 */
package com.chinamobile.ysx;

import us.zoom.sdk.MeetingSettingsHelper;
import us.zoom.sdk.ZoomSDK;

/**
 * Adapter over the SDK meeting settings helper. Settings are dropped while the SDK has no helper.
 */
public class YSXMeetingSettingsHelperImpl implements YSXMeetingSettingsHelper {

    /**
     * Fetched on each call rather than cached, so each setting goes to whatever helper the SDK
     * holds at that moment, or finds null.
     */
    private MeetingSettingsHelper getMeetingSettingsHelper() {
        ZoomSDK zoomSDK = ZoomSDK.getInstance();
        return zoomSDK.getMeetingSettingsHelper();
    }

    @Override
    public void setMuteMyMicrophoneWhenJoinMeeting(boolean muted) {
        MeetingSettingsHelper meetingSettingsHelper = getMeetingSettingsHelper();
        // Both setters return void, so a caller gets no signal when a setting was skipped.
        if (meetingSettingsHelper != null) {
            meetingSettingsHelper.setMuteMyMicrophoneWhenJoinMeeting(muted);
        }
    }

    @Override
    public void setTurnOffMyVideoWhenJoinMeeting(boolean turnOff) {
        MeetingSettingsHelper meetingSettingsHelper = getMeetingSettingsHelper();
        if (meetingSettingsHelper != null) {
            meetingSettingsHelper.setTurnOffMyVideoWhenJoinMeeting(turnOff);
        }
    }
}
