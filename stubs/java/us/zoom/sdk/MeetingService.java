/* Stand-in for the meeting SDK (us.zoom.sdk), which no registry serves: a plain in-process engine
 * with only the members this project calls. */
package us.zoom.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the meeting status: a start or join goes through connecting to in-meeting, a leave
 * through disconnecting to idle, each step reported on the main looper.
 */
public class MeetingService {

    public static final int MEETING_ERROR_SUCCESS = 0;
    public static final int MEETING_ERROR_INVALID_ARGUMENTS = 1;
    public static final int MEETING_ERROR_IN_ANOTHER_MEETING = 2;

    /** Dial-out statuses handed to DialOutStatusListener. */
    public static final int DIAL_OUT_CALLING = 1;
    public static final int DIAL_OUT_CANCELED = 2;

    private final List<MeetingServiceListener> listeners = new ArrayList<>();
    private final List<DialOutStatusListener> dialOutListeners = new ArrayList<>();
    private final InviteRoomSystemHelper inviteRoomSystemHelper = new InviteRoomSystemHelper();
    private MeetingStatus status = MeetingStatus.MEETING_STATUS_IDLE;
    private boolean dialOutInProgress;
    private long nextInstantMeetingNo = 8100000001L;

    public void addListener(MeetingServiceListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(MeetingServiceListener listener) {
        listeners.remove(listener);
    }

    public void addDialOutListener(DialOutStatusListener listener) {
        if (!dialOutListeners.contains(listener)) {
            dialOutListeners.add(listener);
        }
    }

    public void removeDialOutListener(DialOutStatusListener listener) {
        dialOutListeners.remove(listener);
    }

    /**
     * The context, user id, token and user type are ignored here, so any of them starts the
     * meeting. The SDK uses them to sign the host in.
     */
    public int startMeeting(Context context, String userId, String zoomToken, int userType, String meetingNo, String displayName, StartMeetingOptions options) {
        return enter(meetingNo, displayName, "", true, options);
    }

    public int startMeetingWithParams(Context context, StartMeetingParams params, StartMeetingOptions options) {
        if (params == null) {
            return MEETING_ERROR_INVALID_ARGUMENTS;
        }
        String displayName = params instanceof StartMeetingParams4APIUser ? ((StartMeetingParams4APIUser) params).displayName
                : params instanceof StartMeetingParamsWithoutLogin ? ((StartMeetingParamsWithoutLogin) params).displayName : null;
        return enter(params.meetingNo, displayName, "", true, options);
    }

    public int startInstantMeeting(Context context, InstantMeetingOptions options) {
        return enter(String.valueOf(nextInstantMeetingNo++), null, "", true, options);
    }

    public int joinMeetingWithParams(Context context, JoinMeetingParams params, JoinMeetingOptions options) {
        if (params == null) {
            return MEETING_ERROR_INVALID_ARGUMENTS;
        }
        return enter(params.meetingNo, params.displayName, params.password, false, options);
    }

    private int enter(String meetingNo, final String displayName, final String password, final boolean host, InstantMeetingOptions options) {
        if (meetingNo == null || !meetingNo.trim().matches("\\d{1,18}")) {
            return MEETING_ERROR_INVALID_ARGUMENTS;
        }
        if (status != MeetingStatus.MEETING_STATUS_IDLE && status != MeetingStatus.MEETING_STATUS_FAILED) {
            return MEETING_ERROR_IN_ANOTHER_MEETING;
        }
        final long number = Long.parseLong(meetingNo.trim());
        final boolean noAudio = options instanceof StartMeetingOptions && ((StartMeetingOptions) options).no_audio;
        final boolean noVideo = options != null && options.no_video;
        setStatus(MeetingStatus.MEETING_STATUS_CONNECTING);
        ZoomSDK.post(new Runnable() {
            @Override
            public void run() {
                ZoomSDK sdk = ZoomSDK.getInstance();
                MeetingSettingsHelper settings = sdk.getMeetingSettingsHelper();
                sdk.getInMeetingService().begin(number, password, displayName, host, noAudio,
                        settings.isMuteMyMicrophoneWhenJoinMeeting(), noVideo || settings.isTurnOffMyVideoWhenJoinMeeting());
                setStatus(MeetingStatus.MEETING_STATUS_INMEETING);
            }
        });
        return MEETING_ERROR_SUCCESS;
    }

    /** Sets the status now and reports it to the listeners on the main looper. */
    private void setStatus(final MeetingStatus newStatus) {
        status = newStatus;
        ZoomSDK.post(new Runnable() {
            @Override
            public void run() {
                for (MeetingServiceListener listener : new ArrayList<>(listeners)) {
                    // Error codes are always 0 here, even for MEETING_STATUS_FAILED, which this
                    // stub never sets. The SDK passes the reason a meeting failed or ended.
                    listener.onMeetingStatusChanged(newStatus, 0, 0);
                }
            }
        });
    }

    public MeetingStatus getMeetingStatus() {
        return status;
    }

    boolean isInMeeting() {
        return status == MeetingStatus.MEETING_STATUS_INMEETING;
    }

    /**
     * The end flag is ignored: the stub simply leaves. In the SDK a host passing true ends the
     * meeting for everyone.
     */
    public void leaveCurrentMeeting(boolean end) {
        if (status == MeetingStatus.MEETING_STATUS_IDLE || status == MeetingStatus.MEETING_STATUS_DISCONNECTING) {
            return;
        }
        setStatus(MeetingStatus.MEETING_STATUS_DISCONNECTING);
        dialOutInProgress = false;
        ZoomSDK.post(new Runnable() {
            @Override
            public void run() {
                ZoomSDK.getInstance().getInMeetingService().end();
                setStatus(MeetingStatus.MEETING_STATUS_IDLE);
            }
        });
    }

    /** The stand-in has no meeting screen to pause, resume or return to. */
    public void pauseCurrentMeeting() {
    }

    public void resumeCurrentMeeting() {
    }

    public void returnToMeeting(Context context) {
    }

    public String getCurrentRtcMeetingID() {
        return ZoomSDK.getInstance().getInMeetingService().getCurrentMeetingID();
    }

    public long getCurrentRtcMeetingNumber() {
        return ZoomSDK.getInstance().getInMeetingService().getCurrentMeetingNumber();
    }

    public String getCurrentMeetingUrl() {
        return ZoomSDK.getInstance().getInMeetingService().getCurrentMeetingUrl();
    }

    public boolean isCurrentMeetingLocked() {
        return ZoomSDK.getInstance().getInMeetingService().isMeetingLocked();
    }

    public boolean isCurrentMeetingHost() {
        return ZoomSDK.getInstance().getInMeetingService().isMeetingHost();
    }

    /**
     * The user name and isCallMe are ignored, and only DIAL_OUT_CALLING is ever reported. The SDK
     * goes on to report the call's later states, such as ringing or being accepted.
     */
    public boolean dialOutUser(String number, String userName, boolean isCallMe) {
        if (!isInMeeting() || number == null || number.isEmpty() || dialOutInProgress) {
            return false;
        }
        dialOutInProgress = true;
        notifyDialOut(DIAL_OUT_CALLING);
        return true;
    }

    public boolean cancelDialOut(boolean isCallMe) {
        if (!dialOutInProgress) {
            return false;
        }
        dialOutInProgress = false;
        notifyDialOut(DIAL_OUT_CANCELED);
        return true;
    }

    private void notifyDialOut(final int dialOutStatus) {
        ZoomSDK.post(new Runnable() {
            @Override
            public void run() {
                for (DialOutStatusListener listener : new ArrayList<>(dialOutListeners)) {
                    listener.onDialOutStatusChanged(dialOutStatus);
                }
            }
        });
    }

    public boolean isDialOutInProgress() {
        return dialOutInProgress;
    }

    /**
     * Fixed to true, as is room-system invitation below. The SDK answers from the meeting's and
     * account's features.
     */
    public boolean isDialoutSupported() {
        return true;
    }

    public boolean isInviteRoomSystemSupported() {
        return true;
    }

    /** Takes the microphone back for this meeting: connects and unmutes my audio. */
    public boolean tryRetrieveMicrophone() {
        if (!isInMeeting()) {
            return false;
        }
        InMeetingAudioController audio = ZoomSDK.getInstance().getInMeetingService().getInMeetingAudioController();
        audio.connectAudioWithVoIP();
        return audio.muteMyAudio(false) == MobileRTCSDKError.SDKERR_SUCCESS;
    }

    public InviteRoomSystemHelper getInviteRoomSystemHelper() {
        return inviteRoomSystemHelper;
    }
}
