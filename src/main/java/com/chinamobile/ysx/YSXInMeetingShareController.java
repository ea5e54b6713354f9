/*
 * Sharing control for the meeting in progress, with two paths that each have a session call, a
 * content call and a stop call: screen sharing, whose session starts from an Android Intent, and
 * view sharing, whose content is a YSXMobileRTCShareView.
 */
package com.chinamobile.ysx;

import android.content.Intent;

/**
 * Screen and view sharing in the meeting in progress.
 */
public interface YSXInMeetingShareController {

    interface YSXInMeetingShareListener {

        void onShareActiveUser(long userId);

        void onShareUserReceivingStatus(long userId);
    }

    void addListener(YSXInMeetingShareListener listener);

    void removeListener(YSXInMeetingShareListener listener);

    YSXMobileRTCSDKError startShareScreenSession(Intent data);

    YSXMobileRTCSDKError startShareScreenContent();

    YSXMobileRTCSDKError stopShareScreen();

    YSXMobileRTCSDKError startShareViewSession();

    YSXMobileRTCSDKError startShareViewContent(YSXMobileRTCShareView viewContent);

    YSXMobileRTCSDKError stopShareView();

    /**
     * isShareLocked and lockShare handle the share lock; the flags after them report who is
     * sharing and whether a sender supports annotation.
     */
    boolean isShareLocked();

    YSXMobileRTCSDKError lockShare(boolean lock);

    boolean isSharingOut();

    boolean isSharingScreen();

    boolean isOtherSharing();

    boolean isSenderSupportAnnotation(long userId);
}
