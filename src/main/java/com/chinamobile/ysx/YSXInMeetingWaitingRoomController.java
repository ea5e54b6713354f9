/*
 * Waiting room control: it checks support and the on-entry flag, lists waiting users by id, looks
 * one up, and admits users or puts them back in the waiting room, while listeners hear of joins
 * and departures.
 */
package com.chinamobile.ysx;

import java.util.List;

/**
 * Waiting room of the meeting in progress.
 */
public interface YSXInMeetingWaitingRoomController {

    interface YSXInMeetingWaitingRoomListener {

        void onWatingRoomUserJoin(long userId);

        void onWatingRoomUserLeft(long userId);
    }

    void addListener(YSXInMeetingWaitingRoomListener listener);

    void removeListener(YSXInMeetingWaitingRoomListener listener);

    boolean isSupportWaitingRoom();

    boolean isSupportWaitingRoomUponEntryFeature();

    boolean isWaitingRoomOnEntryFlagOn();

    YSXMobileRTCSDKError enableWaitingRoomOnEntry(boolean enable);

    /**
     * Waiting users come back as boxed Long ids, unlike the primitive long ids in the rest of
     * these interfaces.
     */
    List<Long> getWaitingRoomUserLst();

    YSXInMeetingUserInfo getWaitingRoomUserInfoByID(long userId);

    YSXMobileRTCSDKError admitToMeeting(long userId);

    YSXMobileRTCSDKError putInWaitingRoom(long userId);
}
