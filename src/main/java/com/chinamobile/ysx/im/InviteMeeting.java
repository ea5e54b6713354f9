/*
 * Bean for one meeting invitation, which YsxSdkPlugin fills from the page's JSON string with
 * fastjson's parseObject, writing each property through its setter. Only action, meeting id,
 * meeting number, meeting type and the two disable flags can be read back; the other fields are
 * write-only here.
 */
package com.chinamobile.ysx.im;

/**
 * A meeting invitation, from an IM notice or from the page's invitation JSON.
 */
public class InviteMeeting {

    private int action;
    private String ids;
    private String meetingId;
    /**
     * A long, because meeting numbers such as 8612345678 pass the int limit of 2147483647; it
     * stays 0 when the JSON has none.
     */
    private long meetingNo;
    private int meetingType;
    private String startTime;
    private String topic;
    private String sendTime;
    private String userName;
    private String headPath;
    /**
     * Both disable flags stay false when the invitation leaves them out.
     */
    private boolean disableAudio;
    private boolean disableVideo;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public long getMeetingNo() {
        return meetingNo;
    }

    public void setMeetingNo(long meetingNo) {
        this.meetingNo = meetingNo;
    }

    public int getMeetingType() {
        return meetingType;
    }

    public void setMeetingType(int meetingType) {
        this.meetingType = meetingType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public boolean isDisableAudio() {
        return disableAudio;
    }

    public void setDisableAudio(boolean disableAudio) {
        this.disableAudio = disableAudio;
    }

    public boolean isDisableVideo() {
        return disableVideo;
    }

    public void setDisableVideo(boolean disableVideo) {
        this.disableVideo = disableVideo;
    }
}
