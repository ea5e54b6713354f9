/* Stand-in for the meeting SDK (us.zoom.sdk), which no registry serves: a plain in-process engine
 * with only the members this project calls. */
package us.zoom.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Calls room devices into the meeting in progress; the devices called are its room devices.
 */
public class InviteRoomSystemHelper {

    /** Statuses handed to onCallOutRoomSystemStatusChanged. */
    public static final int CALL_OUT_CALLING = 1;
    public static final int CALL_OUT_SUCCESS = 2;
    public static final int CALL_OUT_CANCELED = 3;

    private final List<InviteRoomSystemListener> listeners = new ArrayList<>();
    private final List<RoomSystemDevice> roomDevices = new ArrayList<>();
    private long devicesMeetingNumber;
    private boolean calling;

    private InMeetingService meeting() {
        return ZoomSDK.getInstance().getInMeetingService();
    }

    public void addEventListener(InviteRoomSystemListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeEventListener(InviteRoomSystemListener listener) {
        listeners.remove(listener);
    }

    /** The meeting's H.323 gateway, on its domain. */
    public String[] getH323Address() {
        return meeting().isMeetingConnected() ? new String[]{"h323." + ZoomSDK.getInstance().getDomain()} : null;
    }

    public String getH323Password() {
        return meeting().isMeetingConnected() ? meeting().getCurrentMeetingPassword() : null;
    }

    public boolean sendMeetingPairingCode(long meetingNumber, String pairingCode) {
        if (!meeting().isMeetingConnected() || meetingNumber != meeting().getCurrentMeetingNumber() || pairingCode == null || pairingCode.isEmpty()) {
            return false;
        }
        // The stub contacts no device and at once reports pairing result 0 for any non-empty code.
        // The SDK sends the code to a room device and reports that device's answer.
        notifyListeners(false, 0);
        return true;
    }

    public boolean callOutRoomSystem(RoomSystemDevice device) {
        if (!meeting().isMeetingConnected() || device == null || device.getIp() == null || device.getIp().isEmpty() || calling) {
            return false;
        }
        if (devicesMeetingNumber != meeting().getCurrentMeetingNumber()) {
            roomDevices.clear();
            devicesMeetingNumber = meeting().getCurrentMeetingNumber();
        }
        roomDevices.add(device);
        calling = true;
        notifyListeners(true, CALL_OUT_CALLING);
        // On the next post, any call that was not cancelled is reported as a success. The stub
        // dials nothing, unlike the SDK, whose status follows the real call to the device.
        ZoomSDK.post(new Runnable() {
            @Override
            public void run() {
                if (calling) {
                    calling = false;
                    notifyListeners(true, CALL_OUT_SUCCESS);
                }
            }
        });
        return true;
    }

    public boolean cancelCallOutRoomSystem() {
        if (!calling) {
            return false;
        }
        calling = false;
        notifyListeners(true, CALL_OUT_CANCELED);
        return true;
    }

    /** The devices called into the meeting in progress. */
    public List<RoomSystemDevice> getRoomDevices() {
        if (!meeting().isMeetingConnected() || devicesMeetingNumber != meeting().getCurrentMeetingNumber()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(roomDevices);
    }

    private void notifyListeners(final boolean callOut, final int status) {
        ZoomSDK.post(new Runnable() {
            @Override
            public void run() {
                for (InviteRoomSystemListener listener : new ArrayList<>(listeners)) {
                    if (callOut) {
                        listener.onCallOutRoomSystemStatusChanged(status);
                    } else {
                        listener.onParingRoomSystemResult(status);
                    }
                }
            }
        });
    }
}
