/*
 * Entry point to the meeting in progress. It registers YSXInMeetingServiceListener instances and
 * answers queries about users, the host, hands and meeting identity. It runs host actions such as
 * makeHost, removeUser, lockMeeting and lowerHand, and returns one controller per feature area.
 * User ids are primitive longs throughout, and isSameUser, isHostUser and isMyself compare or
 * classify them.
 */
package com.chinamobile.ysx;

/**
 * The meeting in progress: its users and state, and the controllers for its features.
 */
public interface YSXInMeetingService {

    void addListener(YSXInMeetingServiceListener listener);

    void removeListener(YSXInMeetingServiceListener listener);

    boolean isMeetingLocked();

    YSXMobileRTCSDKError changeName(String name, long userId);

    /**
     * The returned list is read by count and index through YSXInMeetingUserList, while
     * getUserInfoById fetches one user directly.
     */
    YSXInMeetingUserList getInMeetingUserList();

    long getMyUserID();

    YSXInMeetingUserInfo getMyUserInfo();

    YSXInMeetingUserInfo getUserInfoById(long userId);

    YSXMobileRTCSDKError makeHost(long userId);

    YSXMobileRTCSDKError removeUser(long userId);

    YSXMobileRTCSDKError setPlayChimeOnOff(boolean isOn);

    boolean isPlayChimeOn();

    long activeShareUserID();

    boolean isSameUser(long userId1, long userId2);

    boolean isHostUser(long userId);

    boolean isMyself(long userId);

    YSXMobileRTCSDKError raiseMyHand();

    YSXMobileRTCSDKError lowerHand(long userId);

    void leaveCurrentMeeting(boolean end);

    String getCurrentMeetingTopic();

    boolean isMeetingHost();

    String getCurrentMeetingID();

    long getCurrentMeetingNumber();

    String getCurrentMeetingUrl();

    String getCurrentMeetingInviteEmailSubject();

    String getCurrentMeetingInviteEmailContent();

    /**
     * Each getter from here on returns the controller for one feature of the current meeting; the
     * controllers for live stream, Q&A, remote control, share and waiting room have their own add
     * and remove listener methods.
     */
    YSXInMeetingAudioController getInMeetingAudioController();

    YSXInMeetingVideoController getInMeetingVideoController();

    YSXInMeetingAnnotationController getInMeetingAnnotationController();

    YSXInMeetingChatController getInMeetingChatController();

    YSXInMeetingCloudRecordController getInMeetingCloudRecordController();

    YSXInMeetingLiveStreamController getInMeetingLiveStreamController();

    YSXInMeetingQAController getInMeetingQAController();

    YSXInMeetingRemoteController getInMeetingRemoteController();

    YSXInMeetingShareController getInMeetingShareController();

    YSXInMeetingWaitingRoomController getInMeetingWaitingRoomController();

    boolean isMeetingConnected();

    YSXMobileRTCSDKError lockMeeting(boolean lock);

    int getInMeetingUserCount();
}
