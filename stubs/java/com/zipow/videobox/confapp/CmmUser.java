/* Stand-in for the meeting SDK (com.zipow.videobox), which no registry serves: a plain in-process
 * engine with only the members this project calls. */
package com.zipow.videobox.confapp;

import us.zoom.sdk.InMeetingUserInfo;

/** A conference user, read from the in-meeting user it stands for. */
public class CmmUser {

    private final InMeetingUserInfo user;

    CmmUser(InMeetingUserInfo user) {
        this.user = user;
    }

    public boolean isHost() {
        return user.isHost();
    }

    public boolean isCoHost() {
        return user.isCoHost();
    }
}
