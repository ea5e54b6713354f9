/*
 * A single callback for status changes, carrying the new YSXMeetingStatus with a main and an
 * internal error code.
 */
package com.chinamobile.ysx;

public interface YSXMeetingServiceListener {

    void onMeetingStatusChanged(YSXMeetingStatus meetingStatus, int errorCode, int internalErrorCode);
}
