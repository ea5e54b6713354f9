/*
 * Entry point for the meeting lifecycle. It starts meetings from options, from parameters or
 * instantly, and joins them from separate fields or from parameters. It can also leave, pause,
 * resume and return to the meeting, and it answers queries on the current meeting and on dial-out
 * and room-system features. Status changes go to YSXMeetingServiceListener and dial-out progress
 * to YSXDialOutStatusListener, and each has its own add and remove pair.
 */
package com.chinamobile.ysx;

import android.content.Context;

/**
 * Starts, joins and leaves meetings. Start and join calls return -1 and report their result
 * through YSXMessageListener.onCallBack.
 */
public interface YSXMeetingService {

    void addListener(YSXMeetingServiceListener listener);

    void removeListener(YSXMeetingServiceListener listener);

    void addDialOutListener(YSXDialOutStatusListener listener);

    void removeDialOutListener(YSXDialOutStatusListener listener);

    /**
     * userType and meetingType are plain ints; meetingNo goes in as a String here but comes back
     * as a long from getCurrentMeetingNumber.
     */
    int startMeeting(Context context, String meetingId, int userType, int meetingType, String meetingNo, String displayName, YSXStartMeetingOptions opts, YSXMessageListener zmMessageListener);

    /**
     * params can be any YSXStartMeetingParams subclass, such as the API-user, normal-user or
     * without-login variants, each carrying a different set of fields.
     */
    int startMeetingWithParams(Context context, String meetingId, int meetingType, String meetingNo, YSXStartMeetingParams params, YSXStartMeetingOptions opts, YSXMessageListener zmMessageListener);

    int startInstantMeeting(Context context, String topic, String participant, YSXInstantMeetingOptions opts, YSXMessageListener zmMessageListener);

    int joinMeeting(Context context, String meetingId, String meetingNo, int meetingType, String displayName, String password, YSXJoinMeetingOptions opts, YSXMessageListener zmMessageListener);

    int joinMeetingWithParams(Context context, String meetingId, String meetingNo, int meetingType, YSXJoinMeetingParams params, YSXJoinMeetingOptions options, YSXMessageListener zmMessageListener);

    void postInviteAnswer(String meetingId, String meetingNo, int actionType);

    YSXMeetingStatus getMeetingStatus();

    void leaveCurrentMeeting(boolean end);

    void pauseCurrentMeeting();

    void resumeCurrentMeeting();

    void returnToMeeting(Context context);

    String getCurrentMeetingID();

    long getCurrentMeetingNumber();

    String getCurrentMeetingUrl();

    boolean isCurrentMeetingLocked();

    boolean isCurrentMeetingHost();

    /**
     * cancelDialOut takes the same isCallMe flag as this method.
     */
    boolean dialOutUser(String number, String userName, boolean isCallMe);

    boolean cancelDialOut(boolean isCallMe);

    boolean isDialOutInProgress();

    boolean isDialoutSupported();

    boolean isInviteRoomSystemSupported();

    boolean tryRetrieveMicrophone();

    YSXInviteRoomSystemHelper getInviteRoomSystemHelper();
}
