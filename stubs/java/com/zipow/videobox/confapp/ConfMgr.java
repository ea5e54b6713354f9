/* Stand-in for the meeting SDK (com.zipow.videobox), which no registry serves: a plain in-process
 * engine with only the members this project calls. */
package com.zipow.videobox.confapp;

import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.InMeetingUserInfo;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.ZoomSDK;

/** The conference of the meeting in progress, over the same state as the in-meeting service. */
public class ConfMgr {

    /** User commands of handleUserCmd. */
    public static final int CMD_MUTE_AUDIO = 46;
    public static final int CMD_UNMUTE_AUDIO = 47;

    private static ConfMgr instance;

    public static synchronized ConfMgr getInstance() {
        if (instance == null) {
            instance = new ConfMgr();
        }
        return instance;
    }

    private InMeetingService meeting() {
        return ZoomSDK.getInstance().isInitialized() ? ZoomSDK.getInstance().getInMeetingService() : null;
    }

    public CmmUser getUserById(long userId) {
        InMeetingService meeting = meeting();
        InMeetingUserInfo user = meeting != null ? meeting.getUserInfoById(userId) : null;
        return user != null ? new CmmUser(user) : null;
    }

    public CmmUser getMyself() {
        InMeetingService meeting = meeting();
        InMeetingUserInfo myself = meeting != null ? meeting.getMyUserInfo() : null;
        return myself != null ? new CmmUser(myself) : null;
    }

    public boolean handleUserCmd(int cmd, long userId) {
        InMeetingService meeting = meeting();
        if (meeting == null || (cmd != CMD_MUTE_AUDIO && cmd != CMD_UNMUTE_AUDIO)) {
            return false;
        }
        return meeting.setUserAudioMuted(userId, cmd == CMD_MUTE_AUDIO);
    }

    public boolean isConfConnected() {
        return ZoomSDK.getInstance().isInitialized()
                && ZoomSDK.getInstance().getMeetingService().getMeetingStatus() == MeetingStatus.MEETING_STATUS_INMEETING;
    }

    /** Null outside a meeting. */
    public CmmConfContext getConfContext() {
        InMeetingService meeting = meeting();
        return meeting != null && meeting.getMyUserInfo() != null ? new CmmConfContext(meeting.getMyUserInfo()) : null;
    }
}
