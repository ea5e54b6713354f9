/* Stand-in for the meeting SDK (us.zoom.sdk), which no registry serves: a plain in-process engine
 * with only the members this project calls. */
package us.zoom.sdk;

import java.util.ArrayList;
import java.util.List;

/** The signed-in user's scheduled meetings. */
public class PreMeetingService {

    public enum ScheduleOrEditMeetingError {
        SUCCESS,
        WRONG_USAGE_ERROR,
        INVALID_PARAMETER,
        INVAILD_MEETING_TOPIC,
        INVAILD_MEETING_TIMEZONE,
        INVAILD_MEETING_AUDIO_TYPE,
        INVAILD_THIRD_PARTY_AUDIO_INFO,
        INVAILD_SCHEDULE_FOR_HOST_EMAIL,
        ONLY_SIGNIN_USER_CAN_JOIN_NOT_SUPPORT
    }

    private final List<PreMeetingServiceListener> listeners = new ArrayList<>();
    private final List<MeetingItem> meetings = new ArrayList<>();
    private long nextMeetingNo = 6100000001L;

    public void addListener(PreMeetingServiceListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PreMeetingServiceListener listener) {
        listeners.remove(listener);
    }

    private static ScheduleOrEditMeetingError check(MeetingItem item) {
        if (item == null) {
            return ScheduleOrEditMeetingError.INVALID_PARAMETER;
        }
        if (item.getMeetingTopic() == null || item.getMeetingTopic().trim().isEmpty()) {
            return ScheduleOrEditMeetingError.INVAILD_MEETING_TOPIC;
        }
        if (item.getTimeZoneId() != null && !java.util.Arrays.asList(java.util.TimeZone.getAvailableIDs()).contains(item.getTimeZoneId())) {
            return ScheduleOrEditMeetingError.INVAILD_MEETING_TIMEZONE;
        }
        return item.getDurationInMinutes() < 0 ? ScheduleOrEditMeetingError.INVALID_PARAMETER : ScheduleOrEditMeetingError.SUCCESS;
    }

    public ScheduleOrEditMeetingError scheduleMeeting(MeetingItem item) {
        ScheduleOrEditMeetingError error = check(item);
        if (error == ScheduleOrEditMeetingError.SUCCESS) {
            item.meetingNo = nextMeetingNo++;
            item.meetingId = "s" + item.meetingNo;
            meetings.add(item);
            final long number = item.meetingNo;
            notifyListeners(new Event() {
                public void send(PreMeetingServiceListener listener) {
                    // Every result code here is 0 and nothing reaches a server. The SDK reports
                    // the server's result of scheduling.
                    listener.onScheduleMeeting(0, number);
                }
            });
        }
        return error;
    }

    public ScheduleOrEditMeetingError editMeeting(String meetingId, MeetingItem item) {
        ScheduleOrEditMeetingError error = check(item);
        int index = indexOf(meetingId);
        if (error == ScheduleOrEditMeetingError.SUCCESS && index < 0) {
            error = ScheduleOrEditMeetingError.WRONG_USAGE_ERROR;
        }
        if (error == ScheduleOrEditMeetingError.SUCCESS) {
            item.meetingNo = meetings.get(index).meetingNo;
            item.meetingId = meetingId;
            meetings.set(index, item);
            notifyListeners(new Event() {
                public void send(PreMeetingServiceListener listener) {
                    listener.onUpdateMeeting(0);
                }
            });
        }
        return error;
    }

    private int indexOf(String meetingId) {
        for (int i = 0; i < meetings.size(); i++) {
            if (meetings.get(i).meetingId.equals(meetingId)) {
                return i;
            }
        }
        return -1;
    }

    /** Deletes the meeting with the item's number. */
    public boolean deleteMeeting(MeetingItem item) {
        for (MeetingItem meeting : meetings) {
            if (meeting.meetingNo == item.getMeetingNo()) {
                meetings.remove(meeting);
                notifyListeners(new Event() {
                    public void send(PreMeetingServiceListener listener) {
                        listener.onDeleteMeeting(0);
                    }
                });
                return true;
            }
        }
        return false;
    }

    /**
     * The stub fetches nothing and reports 0 for the list held in memory. The SDK loads the user's
     * meetings from the web before calling back.
     */
    public boolean listMeeting() {
        notifyListeners(new Event() {
            public void send(PreMeetingServiceListener listener) {
                listener.onListMeeting(0);
            }
        });
        return true;
    }

    private interface Event {
        void send(PreMeetingServiceListener listener);
    }

    private void notifyListeners(final Event event) {
        ZoomSDK.post(new Runnable() {
            @Override
            public void run() {
                for (PreMeetingServiceListener listener : new ArrayList<>(listeners)) {
                    event.send(listener);
                }
            }
        });
    }

    public int getMeetingCount() {
        return meetings.size();
    }

    public MeetingItem getMeetingItemByIndex(int index) {
        return index >= 0 && index < meetings.size() ? meetings.get(index) : null;
    }

    public MeetingItem getMeetingItemByNumber(long meetingNo) {
        for (MeetingItem meeting : meetings) {
            if (meeting.meetingNo == meetingNo) {
                return meeting;
            }
        }
        return null;
    }
}
