/* Stand-in for the meeting SDK (us.zoom.sdk), which no registry serves: a plain in-process engine
 * with only the members this project calls. */
package us.zoom.sdk;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/** Sharing my screen or a view; the sharer is the meeting's active share user. */
public class InMeetingShareController {

    public interface InMeetingShareListener {

        void onShareActiveUser(long userId);

        void onShareUserReceivingStatus(long userId);
    }

    private final InMeetingService meeting;
    private final List<InMeetingShareListener> listeners = new ArrayList<>();
    private boolean screenSession;
    private boolean sharingScreen;
    private boolean viewSession;
    private MobileRTCShareView sharedView;
    private boolean shareLocked;
    private long activeShareUserId;

    InMeetingShareController(InMeetingService meeting) {
        this.meeting = meeting;
    }

    void reset() {
        screenSession = sharingScreen = viewSession = shareLocked = false;
        sharedView = null;
        activeShareUserId = 0;
    }

    long activeShareUserId() {
        return activeShareUserId;
    }

    public void addListener(InMeetingShareListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(InMeetingShareListener listener) {
        listeners.remove(listener);
    }

    /** Only in a meeting, when nobody else shares and, for an attendee, sharing is not locked. */
    private MobileRTCSDKError checkCanShare() {
        InMeetingUserInfo myself = meeting.myself();
        if (myself == null || isOtherSharing()) {
            return MobileRTCSDKError.SDKERR_WRONG_USEAGE;
        }
        return shareLocked && !myself.isHost() ? MobileRTCSDKError.SDKERR_NO_PERMISSION : null;
    }

    public MobileRTCSDKError startShareScreenSession(Intent data) {
        // The screen-capture permission Intent is only checked for null; unlike the SDK, no screen
        // is captured or sent.
        MobileRTCSDKError error = data == null ? MobileRTCSDKError.SDKERR_WRONG_USEAGE : checkCanShare();
        if (error != null) {
            return error;
        }
        screenSession = true;
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    public MobileRTCSDKError startShareScreenContent() {
        if (!screenSession) {
            return MobileRTCSDKError.SDKERR_WRONG_USEAGE;
        }
        sharingScreen = true;
        setActiveShareUser(meeting.getMyUserID());
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    public MobileRTCSDKError stopShareScreen() {
        if (!screenSession) {
            return MobileRTCSDKError.SDKERR_WRONG_USEAGE;
        }
        screenSession = sharingScreen = false;
        setActiveShareUser(0);
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    public MobileRTCSDKError startShareViewSession() {
        MobileRTCSDKError error = checkCanShare();
        if (error != null) {
            return error;
        }
        viewSession = true;
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    public MobileRTCSDKError startShareViewContent(MobileRTCShareView viewContent) {
        if (!viewSession || viewContent == null) {
            return MobileRTCSDKError.SDKERR_WRONG_USEAGE;
        }
        // The view is only kept for isSharingOut; its contents are never sent to other users, as
        // the SDK would send them.
        sharedView = viewContent;
        setActiveShareUser(meeting.getMyUserID());
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    public MobileRTCSDKError stopShareView() {
        if (!viewSession) {
            return MobileRTCSDKError.SDKERR_WRONG_USEAGE;
        }
        viewSession = false;
        sharedView = null;
        setActiveShareUser(0);
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    private void setActiveShareUser(final long userId) {
        activeShareUserId = userId;
        ZoomSDK.post(new Runnable() {
            @Override
            public void run() {
                for (InMeetingShareListener listener : new ArrayList<>(listeners)) {
                    listener.onShareActiveUser(userId);
                }
            }
        });
    }

    public boolean isShareLocked() {
        return shareLocked;
    }

    public MobileRTCSDKError lockShare(boolean lock) {
        MobileRTCSDKError error = meeting.checkHost();
        if (error != null) {
            return error;
        }
        shareLocked = lock;
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    public boolean isSharingOut() {
        return sharingScreen || sharedView != null;
    }

    public boolean isSharingScreen() {
        return sharingScreen;
    }

    public boolean isOtherSharing() {
        return activeShareUserId != 0 && activeShareUserId != meeting.getMyUserID();
    }

    /** The stand-in's sharers all support annotation. */
    public boolean isSenderSupportAnnotation(long userId) {
        return userId != 0 && userId == activeShareUserId;
    }
}
