/*
 * Read-only queries on the signed-in account: its name and email, the audio options it supports,
 * whether its own meeting is running, and which users it may schedule for.
 */
package com.chinamobile.ysx;

import java.util.List;

/**
 * Account information of the signed-in user.
 */
public interface YSXAccountService {

    String getAccountName();

    String getAccountEmail();

    YSXMeetingItem.AudioType getDefaultAudioOption();

    boolean isTelephonySupported();

    boolean isThirdPartyAudioSupported();

    String getThirdPartyAudioInfo();

    boolean isSignedInUserMeetingOn();

    List<YSXAlternativehost> getCanScheduleForUsersList();
}
