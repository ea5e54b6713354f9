/*
 * Sends in-meeting chat either to one user by long id or to a MobileRTCChatGroup; isChatDisabled
 * and isPrivateChatDisabled report whether each kind is switched off.
 */
package com.chinamobile.ysx;

/**
 * Chat of the meeting in progress.
 */
public interface YSXInMeetingChatController {

    enum MobileRTCChatGroup {
        MobileRTCChatGroup_All,
        MobileRTCChatGroup_Panelists
    }

    boolean isChatDisabled();

    boolean isPrivateChatDisabled();

    YSXMobileRTCSDKError sendChatToUser(long iUserId, String content);

    YSXMobileRTCSDKError sendChatToGroup(MobileRTCChatGroup group, String content);
}
