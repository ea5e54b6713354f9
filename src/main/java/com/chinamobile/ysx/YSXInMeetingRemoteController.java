/*
 * Remote control of a shared screen: it checks a user's privilege, starts or grabs control, and
 * sends taps, presses, moves, scrolls, text and special keys, while listeners learn who gained
 * privilege or started control.
 */
package com.chinamobile.ysx;

/**
 * Remote control of a shared screen in the meeting in progress.
 */
public interface YSXInMeetingRemoteController {

    /**
     * Special keys for remoteControlKeyInput; ordinary text goes through remoteControlCharInput
     * instead.
     */
    enum YSXMobileRTCRemoteControlInputType {
        MobileRTCRemoteControl_Del,
        MobileRTCRemoteControl_Return
    }

    interface YSXInMeetingRemoteControlListener {

        void onUserGetRemoteControlPrivilege(long userId);

        void remoteControlStarted(long userId);
    }

    void addListener(YSXInMeetingRemoteControlListener listener);

    void removeListener(YSXInMeetingRemoteControlListener listener);

    boolean hasRemoteControlPrivilegeWithUserId(long userId);

    YSXMobileRTCSDKError startRemoteControl();

    boolean isRemoteController();

    YSXMobileRTCSDKError grabRemoteControl();

    YSXMobileRTCSDKError remoteControlSingleTap(float x, float y);

    YSXMobileRTCSDKError remoteControlDoubleTap(float x, float y);

    YSXMobileRTCSDKError remoteControlLongPress(float x, float y);

    YSXMobileRTCSDKError remoteControlDoubleScroll(float x, float y);

    YSXMobileRTCSDKError remoteControlSingleMove(float x, float y);

    YSXMobileRTCSDKError remoteControlCharInput(String charString);

    YSXMobileRTCSDKError remoteControlKeyInput(YSXMobileRTCRemoteControlInputType keyType);
}
