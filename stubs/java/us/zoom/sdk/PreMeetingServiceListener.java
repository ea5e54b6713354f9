/* Stand-in for the meeting SDK (us.zoom.sdk), which no registry serves: a plain in-process engine
 * with only the members this project calls. */
package us.zoom.sdk;

public interface PreMeetingServiceListener {

    void onListMeeting(int result);

    void onScheduleMeeting(int result, long meetingNumber);

    void onUpdateMeeting(int result);

    void onDeleteMeeting(int result);
}
