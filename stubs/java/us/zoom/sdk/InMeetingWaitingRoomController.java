/* Stand-in for the meeting SDK (us.zoom.sdk), which no registry serves: a plain in-process engine
 * with only the members this project calls. */
package us.zoom.sdk;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The waiting room: the host puts attendees in it and admits them back. */
public class InMeetingWaitingRoomController {

    public interface InMeetingWaitingRoomListener {

        void onWatingRoomUserJoin(long userId);

        void onWatingRoomUserLeft(long userId);
    }

    private final InMeetingService meeting;
    private final List<InMeetingWaitingRoomListener> listeners = new ArrayList<>();
    private final Map<Long, InMeetingUserInfo> waiting = new LinkedHashMap<>();
    private boolean onEntry;

    InMeetingWaitingRoomController(InMeetingService meeting) {
        this.meeting = meeting;
    }

    void reset() {
        waiting.clear();
        onEntry = false;
    }

    public void addListener(InMeetingWaitingRoomListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(InMeetingWaitingRoomListener listener) {
        listeners.remove(listener);
    }

    /**
     * Always true in this stub, while the SDK answers from the current meeting and its account
     * settings.
     */
    public boolean isSupportWaitingRoom() {
        return true;
    }

    public boolean isSupportWaitingRoomUponEntryFeature() {
        return true;
    }

    public boolean isWaitingRoomOnEntryFlagOn() {
        return onEntry;
    }

    /**
     * Any host can switch the flag here, and it changes nothing else in this stub; in the SDK it
     * decides whether attendees who enter go to the waiting room.
     */
    public MobileRTCSDKError enableWaitingRoomOnEntry(boolean enable) {
        MobileRTCSDKError error = meeting.checkHost();
        if (error != null) {
            return error;
        }
        onEntry = enable;
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    public List<Long> getWaitingRoomUserLst() {
        return new ArrayList<>(waiting.keySet());
    }

    public InMeetingUserInfo getWaitingRoomUserInfoByID(long userId) {
        return waiting.get(userId);
    }

    public MobileRTCSDKError admitToMeeting(final long userId) {
        MobileRTCSDKError error = meeting.checkHost();
        if (error != null) {
            return error;
        }
        InMeetingUserInfo user = waiting.remove(userId);
        if (user == null) {
            return MobileRTCSDKError.SDKERR_WRONG_USEAGE;
        }
        user.inSilentMode = false;
        meeting.addUser(user);
        notifyWaitingRoom(userId, false);
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    public MobileRTCSDKError putInWaitingRoom(long userId) {
        MobileRTCSDKError error = meeting.checkHostOver(userId);
        if (error != null) {
            return error;
        }
        InMeetingUserInfo user = meeting.user(userId);
        meeting.removeUser(userId);
        user.inSilentMode = true;
        waiting.put(userId, user);
        notifyWaitingRoom(userId, true);
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    private void notifyWaitingRoom(final long userId, final boolean joined) {
        ZoomSDK.post(new Runnable() {
            @Override
            public void run() {
                for (InMeetingWaitingRoomListener listener : new ArrayList<>(listeners)) {
                    if (joined) {
                        listener.onWatingRoomUserJoin(userId);
                    } else {
                        listener.onWatingRoomUserLeft(userId);
                    }
                }
            }
        });
    }
}
