/* Stand-in for the meeting SDK (us.zoom.sdk), which no registry serves: a plain in-process engine
 * with only the members this project calls. */
package us.zoom.sdk;

/** A scheduled meeting; its number and id are given by the PreMeetingService, and name it to delete. */
public class MeetingItem {

    public enum AudioType {
        AUDIO_TYPE_VOIP,
        AUDIO_TYPE_TELEPHONY,
        AUDIO_TYPE_VOIP_AND_TELEPHONEY,
        AUDIO_TYPE_THIRD_PARTY_AUDIO
    }

    private String meetingTopic;
    private long startTime;
    private int durationInMinutes;
    private String timeZoneId;
    private String password;
    private boolean canJoinBeforeHost;
    private boolean usePmiAsMeetingID;
    private boolean hostVideoOff;
    private boolean attendeeVideoOff;
    long meetingNo;
    String meetingId;

    public String getMeetingTopic() {
        return meetingTopic;
    }

    public void setMeetingTopic(String meetingTopic) {
        this.meetingTopic = meetingTopic;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getDurationInMinutes() {
        return durationInMinutes;
    }

    public void setDurationInMinutes(int durationInMinutes) {
        this.durationInMinutes = durationInMinutes;
    }

    public String getTimeZoneId() {
        return timeZoneId;
    }

    public void setTimeZoneId(String timeZoneId) {
        this.timeZoneId = timeZoneId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean getCanJoinBeforeHost() {
        return canJoinBeforeHost;
    }

    public void setCanJoinBeforeHost(boolean canJoinBeforeHost) {
        this.canJoinBeforeHost = canJoinBeforeHost;
    }

    public boolean isUsePmiAsMeetingID() {
        return usePmiAsMeetingID;
    }

    public void setUsePmiAsMeetingID(boolean usePmiAsMeetingID) {
        this.usePmiAsMeetingID = usePmiAsMeetingID;
    }

    public boolean isHostVideoOff() {
        return hostVideoOff;
    }

    public void setHostVideoOff(boolean hostVideoOff) {
        this.hostVideoOff = hostVideoOff;
    }

    public boolean isAttendeeVideoOff() {
        return attendeeVideoOff;
    }

    public void setAttendeeVideoOff(boolean attendeeVideoOff) {
        this.attendeeVideoOff = attendeeVideoOff;
    }

    public long getMeetingNo() {
        return meetingNo;
    }

    public void setMeetingNo(long meetingNo) {
        this.meetingNo = meetingNo;
    }

    /** The stand-in never changes a meeting's number. */
    public long getOriginalMeetingNo() {
        return meetingNo;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    /** Recurring, personal and webinar meetings are not held by the stand-in. */
    public boolean isRecurringMeeting() {
        return false;
    }

    public boolean isPersonalMeeting() {
        return false;
    }

    public boolean isWebinarMeeting() {
        return false;
    }

    /**
     * Fixed at 0 and no setter exists here. In the SDK this reflects the scheduled meeting's
     * recurrence.
     */
    public int getRepeatType() {
        return 0;
    }

    /**
     * Fixed to VoIP with no setter. The SDK reports the audio type the meeting was scheduled with.
     */
    public AudioType getAudioType() {
        return AudioType.AUDIO_TYPE_VOIP;
    }
}
