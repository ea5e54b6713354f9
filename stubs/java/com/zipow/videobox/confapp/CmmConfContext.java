/* Stand-in for the meeting SDK (com.zipow.videobox), which no registry serves: a plain in-process
 * engine with only the members this project calls. */
package com.zipow.videobox.confapp;

import us.zoom.sdk.InMeetingUserInfo;

/** The conference as I am in it: silent while I am held in the waiting room. */
public class CmmConfContext {

    private final InMeetingUserInfo myself;

    CmmConfContext(InMeetingUserInfo myself) {
        this.myself = myself;
    }

    public boolean inSilentMode() {
        return myself.isInSilentMode();
    }
}
