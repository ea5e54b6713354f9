package com.chinamobile.ysx;

/**
 * The users of the meeting in progress.
 */
public interface YSXInMeetingUserList {

    int getUserCount();

    YSXInMeetingUserInfo getUserInfoByIndex(int index);
}
