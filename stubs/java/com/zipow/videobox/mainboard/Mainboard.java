/* Stand-in for the meeting SDK (com.zipow.videobox), which no registry serves: a plain in-process
 * engine with only the members this project calls. */
package com.zipow.videobox.mainboard;

import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.ZoomSDK;

/** The SDK's process board: there once the SDK is initialized. */
public class Mainboard {

    private static final Mainboard instance = new Mainboard();

    public static Mainboard getMainboard() {
        return ZoomSDK.getInstance().isInitialized() ? instance : null;
    }

    /** The conference app runs from a start or join until the meeting is left. */
    public boolean isSDKConfAppCreated() {
        return ZoomSDK.getInstance().getMeetingService().getMeetingStatus() != MeetingStatus.MEETING_STATUS_IDLE;
    }
}
