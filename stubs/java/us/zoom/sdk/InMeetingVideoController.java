/* Stand-in for the meeting SDK (us.zoom.sdk), which no registry serves: a plain in-process engine
 * with only the members this project calls. */
package us.zoom.sdk;

import java.util.ArrayList;
import java.util.List;

/** My video, the device's two cameras ("0" back, "1" front), spotlight and pin. */
public class InMeetingVideoController {

    private static final String[] CAMERA_IDS = {"0", "1"};
    private static final int[] CAMERA_TYPES = {CameraDevice.CAMERA_TYPE_BACK, CameraDevice.CAMERA_TYPE_FRONT};

    private final InMeetingService meeting;
    private int selectedCamera = 1;
    private long spotlightUserId;
    private long pinnedUserId;

    InMeetingVideoController(InMeetingService meeting) {
        this.meeting = meeting;
    }

    /** The spotlighted user, else the pinned one, else myself. */
    public long activeVideoUserID() {
        if (spotlightUserId != 0 && meeting.user(spotlightUserId) != null) {
            return spotlightUserId;
        }
        if (pinnedUserId != 0 && meeting.user(pinnedUserId) != null) {
            return pinnedUserId;
        }
        return meeting.getMyUserID();
    }

    public boolean isMyVideoMuted() {
        InMeetingUserInfo myself = meeting.myself();
        return myself == null || !myself.videoStatus.sending;
    }

    public boolean canUnmuteMyVideo() {
        return meeting.myself() != null;
    }

    public MobileRTCSDKError muteMyVideo(boolean bMute) {
        InMeetingUserInfo myself = meeting.myself();
        if (myself == null) {
            return MobileRTCSDKError.SDKERR_WRONG_USEAGE;
        }
        setSending(myself, !bMute);
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    private void setSending(final InMeetingUserInfo user, boolean sending) {
        user.videoStatus.sending = sending;
        meeting.notifyListeners(new InMeetingService.Event() {
            public void send(InMeetingServiceListener listener) {
                listener.onUserVideoStatusChanged(user.getUserId());
            }
        });
    }

    /** Rotation 0 to 3, in quarter turns. */
    public boolean rotateMyVideo(int rotation) {
        return meeting.myself() != null && rotation >= 0 && rotation <= 3;
    }

    public boolean canSwitchCamera() {
        return CAMERA_IDS.length > 1;
    }

    public boolean switchToNextCamera() {
        // This only moves the selected index, e.g. from 1 (front) to (1 + 1) % 2 = 0 (back). No
        // camera device is opened or switched, as it would be in the SDK.
        selectedCamera = (selectedCamera + 1) % CAMERA_IDS.length;
        return true;
    }

    public boolean switchCamera(String strDeviceID) {
        int index = cameraIndex(strDeviceID);
        if (index < 0) {
            return false;
        }
        selectedCamera = index;
        return true;
    }

    private int cameraIndex(String deviceId) {
        for (int i = 0; i < CAMERA_IDS.length; i++) {
            if (CAMERA_IDS[i].equals(deviceId)) {
                return i;
            }
        }
        return -1;
    }

    public List<CameraDevice> getCameraDeviceList() {
        List<CameraDevice> list = new ArrayList<>();
        for (int i = 0; i < CAMERA_IDS.length; i++) {
            String name = CAMERA_TYPES[i] == CameraDevice.CAMERA_TYPE_FRONT ? "Front camera" : "Back camera";
            list.add(new CameraDevice(CAMERA_IDS[i], name, CAMERA_TYPES[i], i == selectedCamera));
        }
        return list;
    }

    public String getSelectedCameraId() {
        return CAMERA_IDS[selectedCamera];
    }

    public boolean isFrontCamera(String strDeviceID) {
        int index = cameraIndex(strDeviceID);
        return index >= 0 && CAMERA_TYPES[index] == CameraDevice.CAMERA_TYPE_FRONT;
    }

    public boolean isBackCamera(String strDeviceID) {
        int index = cameraIndex(strDeviceID);
        return index >= 0 && CAMERA_TYPES[index] == CameraDevice.CAMERA_TYPE_BACK;
    }

    public MobileRTCSDKError stopAttendeeVideo(long userId) {
        MobileRTCSDKError error = meeting.checkHostOver(userId);
        if (error != null) {
            return error;
        }
        setSending(meeting.user(userId), false);
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    /** The host asks; the attendee decides, so nothing changes here. */
    public MobileRTCSDKError askAttendeeStartVideo(long userId) {
        MobileRTCSDKError error = meeting.checkHost();
        if (error != null) {
            return error;
        }
        InMeetingUserInfo user = meeting.user(userId);
        return user == null || user.videoStatus.sending ? MobileRTCSDKError.SDKERR_WRONG_USEAGE : MobileRTCSDKError.SDKERR_SUCCESS;
    }

    public boolean isUserVideoSpotLighted(long userId) {
        return userId != 0 && spotlightUserId == userId;
    }

    public MobileRTCSDKError spotLightVideo(final boolean spotlighted, long videoUserId) {
        MobileRTCSDKError error = meeting.checkHost();
        if (error != null) {
            return error;
        }
        if (meeting.user(videoUserId) == null) {
            return MobileRTCSDKError.SDKERR_WRONG_USEAGE;
        }
        spotlightUserId = spotlighted ? videoUserId : 0;
        meeting.notifyListeners(new InMeetingService.Event() {
            public void send(InMeetingServiceListener listener) {
                listener.onSpotlightVideoChanged(spotlighted);
            }
        });
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    public long getPinnedUser() {
        return pinnedUserId;
    }

    public boolean isUserPinned(long userId) {
        return userId != 0 && pinnedUserId == userId;
    }

    public MobileRTCSDKError pinVideo(boolean pin, long videoUserId) {
        if (meeting.user(videoUserId) == null) {
            return MobileRTCSDKError.SDKERR_WRONG_USEAGE;
        }
        pinnedUserId = pin ? videoUserId : 0;
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }
}
