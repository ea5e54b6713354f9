/* Stand-in for the meeting SDK (us.zoom.sdk), which no registry serves: a plain in-process engine
 * with only the members this project calls. */
package us.zoom.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Remote control of another user's shared screen. Only a sharer can grant the privilege, and the
 * stand-in's meetings have no other sharer, so every control call is refused.
 */
public class InMeetingRemoteController {

    public enum MobileRTCRemoteControlInputType {
        MobileRTCRemoteControl_Del,
        MobileRTCRemoteControl_Return
    }

    public interface InMeetingRemoteControlListener {

        void onUserGetRemoteControlPrivilege(long userId);

        void remoteControlStarted(long userId);
    }

    private final InMeetingService meeting;
    private final List<InMeetingRemoteControlListener> listeners = new ArrayList<>();
    private long privilegedUserId;
    private boolean controlling;

    InMeetingRemoteController(InMeetingService meeting) {
        this.meeting = meeting;
    }

    public void addListener(InMeetingRemoteControlListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(InMeetingRemoteControlListener listener) {
        listeners.remove(listener);
    }

    public boolean hasRemoteControlPrivilegeWithUserId(long userId) {
        return userId != 0 && userId == privilegedUserId && meeting.getInMeetingShareController().isOtherSharing();
    }

    public MobileRTCSDKError startRemoteControl() {
        if (!hasRemoteControlPrivilegeWithUserId(meeting.getMyUserID())) {
            return MobileRTCSDKError.SDKERR_WRONG_USEAGE;
        }
        controlling = true;
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    public boolean isRemoteController() {
        return controlling && hasRemoteControlPrivilegeWithUserId(meeting.getMyUserID());
    }

    /**
     * Here grabbing is the same call as starting, with the same privilege check.
     */
    public MobileRTCSDKError grabRemoteControl() {
        return startRemoteControl();
    }

    private MobileRTCSDKError input() {
        return isRemoteController() ? MobileRTCSDKError.SDKERR_SUCCESS : MobileRTCSDKError.SDKERR_WRONG_USEAGE;
    }

    public MobileRTCSDKError remoteControlSingleTap(float x, float y) {
        return input();
    }

    public MobileRTCSDKError remoteControlDoubleTap(float x, float y) {
        return input();
    }

    public MobileRTCSDKError remoteControlLongPress(float x, float y) {
        return input();
    }

    public MobileRTCSDKError remoteControlDoubleScroll(float x, float y) {
        return input();
    }

    public MobileRTCSDKError remoteControlSingleMove(float x, float y) {
        return input();
    }

    public MobileRTCSDKError remoteControlCharInput(String charString) {
        return input();
    }

    public MobileRTCSDKError remoteControlKeyInput(MobileRTCRemoteControlInputType keyType) {
        return input();
    }
}
