/*
 * Video control for the meeting in progress: muting and rotating your own video, listing and
 * switching cameras by string id, host actions on attendee video, and spotlight and pin state for
 * one chosen user.
 */
package com.chinamobile.ysx;

import java.util.List;

/**
 * Video and cameras of the meeting in progress.
 */
public interface YSXInMeetingVideoController {

    long activeVideoUserID();

    boolean isMyVideoMuted();

    boolean canUnmuteMyVideo();

    YSXMobileRTCSDKError muteMyVideo(boolean bMute);

    boolean rotateMyVideo(int rotation);

    boolean canSwitchCamera();

    boolean switchToNextCamera();

    /**
     * Camera ids here are strings, the type that YSXCameraDevice.getDeviceId returns.
     */
    boolean switchCamera(String strDeviceID);

    List<YSXCameraDevice> getCameraDeviceList();

    String getSelectedCameraId();

    boolean isFrontCamera(String strDeviceID);

    boolean isBackCamera(String strDeviceID);

    YSXMobileRTCSDKError stopAttendeeVideo(long userId);

    YSXMobileRTCSDKError askAttendeeStartVideo(long userId);

    boolean isUserVideoSpotLighted(long userId);

    YSXMobileRTCSDKError spotLightVideo(boolean spotlighted, long videoUserId);

    long getPinnedUser();

    boolean isUserPinned(long userId);

    YSXMobileRTCSDKError pinVideo(boolean pin, long videoUserId);
}
