/*
 * Pre-meeting scheduling: scheduleMeeting and editMeeting return YSXScheduleOrEditMeetingError
 * directly, deleteMeeting and listMeeting return booleans, and YSXPreMeetingServiceListener
 * receives int results for each kind of call.
 */
package com.chinamobile.ysx;

/**
 * Schedules, edits, deletes and lists meetings of the signed-in user.
 */
public interface YSXPreMeetingService {

    void addListener(YSXPreMeetingServiceListener listener);

    void removeListener(YSXPreMeetingServiceListener listener);

    YSXScheduleOrEditMeetingError scheduleMeeting(YSXMeetingItem meetingItem);

    YSXScheduleOrEditMeetingError editMeeting(String meetingId, YSXMeetingItem meetingItem);

    boolean deleteMeeting(YSXMeetingItem meetingItem);

    boolean listMeeting();

    int getMeetingCount();

    YSXMeetingItem getMeetingItemByIndex(int index);

    YSXMeetingItem getMeetingItemByNumber(long meetNum);
}
