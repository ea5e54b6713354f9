/*
 * Cloud recording control: start, stop, pause and resume return YSXMobileRTCSDKError, while
 * isCloudRecordEnabled and the recording-state queries return booleans.
 */
package com.chinamobile.ysx;

/**
 * Cloud recording of the meeting in progress.
 */
public interface YSXInMeetingCloudRecordController {

    boolean isCloudRecordEnabled();

    YSXMobileRTCSDKError startCloudRecord();

    YSXMobileRTCSDKError stopCloudRecord();

    YSXMobileRTCSDKError pauseCloudRecord();

    YSXMobileRTCSDKError resumeCloudRecord();

    boolean isCloudRecordInProgress();

    boolean isCloudRecordPaused();

    boolean isMeetingBeingRecording();

    boolean isRecordingMeetingOnCloud();
}
