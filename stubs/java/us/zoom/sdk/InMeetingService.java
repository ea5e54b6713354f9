/* Stand-in for the meeting SDK (us.zoom.sdk), which no registry serves: a plain in-process engine
 * with only the members this project calls. */
package us.zoom.sdk;

import com.zipow.videobox.ptapp.PTApp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The meeting in progress: its number, topic, users (myself first) and the controllers of its
 * features. Each change is reported to the listeners on the main looper.
 */
public class InMeetingService {

    private static long nextUserId = 16778240;

    private final List<InMeetingServiceListener> listeners = new ArrayList<>();
    private final Map<Long, InMeetingUserInfo> users = new LinkedHashMap<>();
    private final InMeetingAudioController audioController = new InMeetingAudioController(this);
    private final InMeetingVideoController videoController = new InMeetingVideoController(this);
    private final InMeetingShareController shareController = new InMeetingShareController(this);
    private final InMeetingChatController chatController = new InMeetingChatController(this);
    private final InMeetingAnnotationController annotationController = new InMeetingAnnotationController(this);
    private final InMeetingCloudRecordController cloudRecordController = new InMeetingCloudRecordController(this);
    private final InMeetingLiveStreamController liveStreamController = new InMeetingLiveStreamController(this);
    private final InMeetingQAController qaController = new InMeetingQAController(this);
    private final InMeetingRemoteController remoteController = new InMeetingRemoteController(this);
    private final InMeetingWaitingRoomController waitingRoomController = new InMeetingWaitingRoomController(this);
    private long meetingNumber;
    private String meetingId;
    private String meetingPassword;
    private String topic;
    private long myUserId;
    private boolean locked;
    private boolean playChimeOn;

    /** Enters the meeting with myself as its only user. */
    void begin(long number, String password, String displayName, boolean host, boolean noAudio, boolean micMuted, boolean videoOff) {
        meetingNumber = number;
        // The ID is made locally from the meeting number and the clock in hex; for number 123 it
        // is "m123-" followed by the time. It is not one issued by the meeting service.
        meetingId = "m" + number + "-" + Long.toHexString(System.currentTimeMillis());
        meetingPassword = password;
        MeetingItem scheduled = ZoomSDK.getInstance().scheduledMeetings().getMeetingItemByNumber(number);
        topic = scheduled != null ? scheduled.getMeetingTopic() : "";
        locked = false;
        String email = PTApp.getInstance().getSignedOnEmail();
        InMeetingUserInfo myself = new InMeetingUserInfo(nextUserId++, displayName != null ? displayName : (email != null ? email : "me"), email);
        myself.host = host;
        myself.audioStatus.muted = micMuted || noAudio;
        myself.audioStatus.audioType = noAudio ? InMeetingUserInfo.AudioStatus.AUDIO_TYPE_NONE : InMeetingUserInfo.AudioStatus.AUDIO_TYPE_VOIP;
        myself.videoStatus.sending = !videoOff;
        // Users from any earlier meeting are dropped, so each meeting starts with myself as its
        // only user.
        users.clear();
        users.put(myself.getUserId(), myself);
        myUserId = myself.getUserId();
        notifyListeners(new Event() {
            public void send(InMeetingServiceListener listener) {
                listener.onMeetingUserJoin(myUserId);
            }
        });
    }

    /** Leaves: the users and the features' state go. */
    void end() {
        users.clear();
        meetingNumber = 0;
        meetingId = null;
        topic = null;
        shareController.reset();
        cloudRecordController.reset();
        liveStreamController.reset();
        waitingRoomController.reset();
        notifyListeners(new Event() {
            public void send(InMeetingServiceListener listener) {
                // The leave result passed here is always 0, whatever ended the meeting.
                listener.onMeetingLeaveComplete(0);
            }
        });
    }

    interface Event {
        void send(InMeetingServiceListener listener);
    }

    void notifyListeners(final Event event) {
        ZoomSDK.post(new Runnable() {
            @Override
            public void run() {
                for (InMeetingServiceListener listener : new ArrayList<>(listeners)) {
                    event.send(listener);
                }
            }
        });
    }

    void notifyUserUpdated(final long userId) {
        notifyListeners(new Event() {
            public void send(InMeetingServiceListener listener) {
                listener.onMeetingUserUpdated(userId);
            }
        });
    }

    public void addListener(InMeetingServiceListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(InMeetingServiceListener listener) {
        listeners.remove(listener);
    }

    InMeetingUserInfo myself() {
        return users.get(myUserId);
    }

    void addUser(final InMeetingUserInfo user) {
        users.put(user.getUserId(), user);
        notifyListeners(new Event() {
            public void send(InMeetingServiceListener listener) {
                listener.onMeetingUserJoin(user.getUserId());
            }
        });
    }

    /** Null when the user is not in the meeting. */
    InMeetingUserInfo user(long userId) {
        return users.get(userId);
    }

    /** WRONG_USEAGE outside a meeting, NO_PERMISSION for a user who is not the host, else null. */
    MobileRTCSDKError checkHost() {
        if (myself() == null) {
            return MobileRTCSDKError.SDKERR_WRONG_USEAGE;
        }
        return myself().isHost() ? null : MobileRTCSDKError.SDKERR_NO_PERMISSION;
    }

    /** As checkHost, and WRONG_USEAGE unless the user is another attendee of the meeting. */
    MobileRTCSDKError checkHostOver(long userId) {
        MobileRTCSDKError error = checkHost();
        if (error == null && (userId == myUserId || users.get(userId) == null)) {
            return MobileRTCSDKError.SDKERR_WRONG_USEAGE;
        }
        return error;
    }

    /** Mutes or unmutes a user's audio, as the host's user commands do. */
    public boolean setUserAudioMuted(final long userId, boolean muted) {
        InMeetingUserInfo user = users.get(userId);
        if (user == null) {
            return false;
        }
        user.audioStatus.muted = muted;
        notifyListeners(new Event() {
            public void send(InMeetingServiceListener listener) {
                listener.onUserAudioStatusChanged(userId);
            }
        });
        return true;
    }

    public boolean isMeetingLocked() {
        return locked;
    }

    public MobileRTCSDKError lockMeeting(boolean lock) {
        MobileRTCSDKError error = checkHost();
        if (error != null) {
            return error;
        }
        locked = lock;
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    public MobileRTCSDKError changeName(String name, long userId) {
        InMeetingUserInfo user = users.get(userId);
        if (user == null || name == null || name.isEmpty()) {
            return MobileRTCSDKError.SDKERR_WRONG_USEAGE;
        }
        if (userId != myUserId && !myself().isHost()) {
            return MobileRTCSDKError.SDKERR_NO_PERMISSION;
        }
        user.userName = name;
        notifyUserUpdated(userId);
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    public InMeetingUserList getInMeetingUserList() {
        return myself() != null ? new InMeetingUserList(new ArrayList<>(users.values())) : null;
    }

    public int getInMeetingUserCount() {
        return users.size();
    }

    public long getMyUserID() {
        return myself() != null ? myUserId : 0;
    }

    public InMeetingUserInfo getMyUserInfo() {
        return myself();
    }

    public InMeetingUserInfo getUserInfoById(long userId) {
        return users.get(userId);
    }

    public MobileRTCSDKError makeHost(final long userId) {
        MobileRTCSDKError error = checkHost();
        if (error != null) {
            return error;
        }
        InMeetingUserInfo user = users.get(userId);
        if (user == null) {
            return MobileRTCSDKError.SDKERR_WRONG_USEAGE;
        }
        for (InMeetingUserInfo each : users.values()) {
            each.host = each == user;
        }
        notifyListeners(new Event() {
            public void send(InMeetingServiceListener listener) {
                listener.onMeetingHostChanged(userId);
            }
        });
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    public MobileRTCSDKError removeUser(final long userId) {
        MobileRTCSDKError error = checkHostOver(userId);
        if (error != null) {
            return error;
        }
        users.remove(userId);
        notifyListeners(new Event() {
            public void send(InMeetingServiceListener listener) {
                listener.onMeetingUserLeave(userId);
            }
        });
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    public MobileRTCSDKError setPlayChimeOnOff(boolean isOn) {
        MobileRTCSDKError error = checkHost();
        if (error != null) {
            return error;
        }
        // After the host check this only records the flag; unlike the SDK, nothing in this stub
        // plays a chime when users join or leave.
        playChimeOn = isOn;
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    public boolean isPlayChimeOn() {
        return playChimeOn;
    }

    public long activeShareUserID() {
        return shareController.activeShareUserId();
    }

    public boolean isSameUser(long userId1, long userId2) {
        return userId1 == userId2;
    }

    public boolean isHostUser(long userId) {
        InMeetingUserInfo user = users.get(userId);
        return user != null && user.isHost();
    }

    public boolean isMyself(long userId) {
        return myself() != null && userId == myUserId;
    }

    public MobileRTCSDKError raiseMyHand() {
        return setHand(myUserId, true);
    }

    public MobileRTCSDKError lowerHand(long userId) {
        if (myself() != null && userId != myUserId && !myself().isHost()) {
            return MobileRTCSDKError.SDKERR_NO_PERMISSION;
        }
        return setHand(userId, false);
    }

    private MobileRTCSDKError setHand(final long userId, final boolean raised) {
        InMeetingUserInfo user = users.get(userId);
        if (user == null) {
            return MobileRTCSDKError.SDKERR_WRONG_USEAGE;
        }
        user.raisedHand = raised;
        notifyListeners(new Event() {
            public void send(InMeetingServiceListener listener) {
                listener.onLowOrRaiseHandStatusChanged(userId, raised);
            }
        });
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    public void leaveCurrentMeeting(boolean end) {
        ZoomSDK.getInstance().getMeetingService().leaveCurrentMeeting(end);
    }

    public String getCurrentMeetingTopic() {
        return topic;
    }

    public boolean isMeetingHost() {
        return myself() != null && myself().isHost();
    }

    public String getCurrentMeetingID() {
        return meetingId;
    }

    public long getCurrentMeetingNumber() {
        return meetingNumber;
    }

    String getCurrentMeetingPassword() {
        return meetingPassword;
    }

    public String getCurrentMeetingUrl() {
        return meetingId != null ? "https://" + ZoomSDK.getInstance().getDomain() + "/j/" + meetingNumber : null;
    }

    public String getCurrentMeetingInviteEmailSubject() {
        return meetingId != null ? "Meeting invitation: " + topic : null;
    }

    public String getCurrentMeetingInviteEmailContent() {
        return meetingId != null ? "Join the meeting " + topic + " (number " + meetingNumber + "): " + getCurrentMeetingUrl() : null;
    }

    public boolean isMeetingConnected() {
        return myself() != null;
    }

    public InMeetingAudioController getInMeetingAudioController() {
        return audioController;
    }

    public InMeetingVideoController getInMeetingVideoController() {
        return videoController;
    }

    public InMeetingShareController getInMeetingShareController() {
        return shareController;
    }

    public InMeetingChatController getInMeetingChatController() {
        return chatController;
    }

    public InMeetingAnnotationController getInMeetingAnnotationController() {
        return annotationController;
    }

    public InMeetingCloudRecordController getInMeetingCloudRecordController() {
        return cloudRecordController;
    }

    public InMeetingLiveStreamController getInMeetingLiveStreamController() {
        return liveStreamController;
    }

    public InMeetingQAController getInMeetingQAController() {
        return qaController;
    }

    public InMeetingRemoteController getInMeetingRemoteController() {
        return remoteController;
    }

    public InMeetingWaitingRoomController getInMeetingWaitingRoomController() {
        return waitingRoomController;
    }
}
