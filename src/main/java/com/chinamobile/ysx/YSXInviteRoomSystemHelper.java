/*
 * Room system invitation: it reads the H.323 addresses and password, pairs by meeting number and
 * code, calls out to a listed YSXRoomSystemDevice or cancels, and reports results through
 * YSXInviteRoomSystemListener.
 */
package com.chinamobile.ysx;

import java.util.List;

/**
 * Invites room systems (H.323 / SIP devices) into the current meeting.
 */
public interface YSXInviteRoomSystemHelper {

    void addEventListener(YSXInviteRoomSystemListener inviteRoomSystemListener);

    void removeEventListener(YSXInviteRoomSystemListener inviteRoomSystemListener);

    String[] getH323Address();

    String getH323Password();

    boolean sendMeetingPairingCode(long lMeetingNumber, String pairingCode);

    boolean callOutRoomSystem(YSXRoomSystemDevice systemDevice);

    boolean cancelCallOutRoomSystem();

    List<YSXRoomSystemDevice> getRoomDevices();
}
