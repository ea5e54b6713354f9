/*
 * Mutable data holder for one scheduled meeting. It is passed to YSXPreMeetingService to schedule,
 * edit or delete, and returned by that service's lookups by index or number. Each field has one
 * getter and one setter, which store and return values with no checks.
 */
package com.chinamobile.ysx;

/**
 * A scheduled meeting.
 */
public class YSXMeetingItem {

    /**
     * Audio choices for a meeting; this is also the return type of
     * YSXAccountService.getDefaultAudioOption.
     */
    public enum AudioType {
        AUDIO_TYPE_VOIP,
        AUDIO_TYPE_TELEPHONY,
        AUDIO_TYPE_VOIP_AND_TELEPHONEY,
        AUDIO_TYPE_THIRD_PARTY_AUDIO
    }

    private String meetingTopic;
    /**
     * Two separate numeric meeting numbers, both 0 until set; the pre-meeting service's
     * getMeetingItemByNumber looks items up by a long number.
     */
    private long meetingNo;
    private long originalMeetingNo;
    /**
     * A string id, kept apart from the numeric ones; editMeeting takes a string meetingId of this
     * type.
     */
    private String meetingId;
    /**
     * A long whose unit this class does not fix; it reads 0 until set.
     */
    private long startTime;
    private int durationInMinutes;
    /**
     * Stored as given; nothing here checks that it names a real time zone.
     */
    private String timeZoneId;
    /**
     * This flag and the other boolean flags are false on a new item.
     */
    private boolean recurringMeeting;
    private String password;
    /**
     * Read through getCanJoinBeforeHost rather than through an is-prefixed getter.
     */
    private boolean canJoinBeforeHost;
    /**
     * Only a flag; setting it copies no number into meetingNo.
     */
    private boolean usePmiAsMeetingID;
    private boolean hostVideoOff;
    private boolean attendeeVideoOff;
    private boolean personalMeeting;
    private boolean webinarMeeting;
    /**
     * A plain int whose values this class does not define; it is held apart from the
     * recurringMeeting flag and not checked against it.
     */
    private int repeatType;
    /**
     * Null until setAudioType is called, because enum fields start as null.
     */
    private AudioType audioType;

    public String getMeetingTopic() {
        return meetingTopic;
    }

    public void setMeetingTopic(String meetingTopic) {
        this.meetingTopic = meetingTopic;
    }

    public long getMeetingNo() {
        return meetingNo;
    }

    public void setMeetingNo(long meetingNo) {
        this.meetingNo = meetingNo;
    }

    public long getOriginalMeetingNo() {
        return originalMeetingNo;
    }

    public void setOriginalMeetingNo(long originalMeetingNo) {
        this.originalMeetingNo = originalMeetingNo;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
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

    public boolean isRecurringMeeting() {
        return recurringMeeting;
    }

    /**
     * The setter for recurringMeeting, named setAsRecurringMeeting rather than
     * setRecurringMeeting.
     */
    public void setAsRecurringMeeting(boolean recurringMeeting) {
        this.recurringMeeting = recurringMeeting;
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

    public boolean isPersonalMeeting() {
        return personalMeeting;
    }

    public void setPersonalMeeting(boolean personalMeeting) {
        this.personalMeeting = personalMeeting;
    }

    public boolean isWebinarMeeting() {
        return webinarMeeting;
    }

    public void setWebinarMeeting(boolean webinarMeeting) {
        this.webinarMeeting = webinarMeeting;
    }

    public int getRepeatType() {
        return repeatType;
    }

    public void setRepeatType(int repeatType) {
        this.repeatType = repeatType;
    }

    public AudioType getAudioType() {
        return audioType;
    }

    public void setAudioType(AudioType audioType) {
        this.audioType = audioType;
    }
}
