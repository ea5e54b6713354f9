/*
 * Int result codes for delete, list, schedule and update calls; the scheduling callback also
 * passes a meeting number.
 */
package com.chinamobile.ysx;

public interface YSXPreMeetingServiceListener {

    void onDeleteMeeting(int result);

    void onListMeeting(int result);

    void onScheduleMeeting(int result, long meetingNumber);

    void onUpdateMeeting(int result);
}
