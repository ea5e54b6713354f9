/* Stand-in for the meeting SDK (us.zoom.sdk), which no registry serves: a plain in-process engine
 * with only the members this project calls. */
package us.zoom.sdk;

/** Cloud recording, which the host starts, pauses, resumes and stops. */
public class InMeetingCloudRecordController {

    private final InMeetingService meeting;
    private boolean recording;
    private boolean paused;

    InMeetingCloudRecordController(InMeetingService meeting) {
        this.meeting = meeting;
    }

    void reset() {
        recording = paused = false;
    }

    public boolean isCloudRecordEnabled() {
        return meeting.isMeetingHost();
    }

    private MobileRTCSDKError change(boolean mustBeRecording, boolean mustBePaused, boolean newRecording, boolean newPaused) {
        MobileRTCSDKError error = meeting.checkHost();
        if (error != null) {
            return error;
        }
        if (recording != mustBeRecording || (mustBeRecording && paused != mustBePaused)) {
            return MobileRTCSDKError.SDKERR_WRONG_USEAGE;
        }
        // Only these flags change; nothing is recorded or saved, unlike the SDK, whose cloud
        // recording stores the meeting on the service's servers.
        recording = newRecording;
        paused = newPaused;
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    public MobileRTCSDKError startCloudRecord() {
        return change(false, false, true, false);
    }

    public MobileRTCSDKError stopCloudRecord() {
        return change(true, paused, false, false);
    }

    public MobileRTCSDKError pauseCloudRecord() {
        return change(true, false, true, true);
    }

    public MobileRTCSDKError resumeCloudRecord() {
        return change(true, true, true, false);
    }

    public boolean isCloudRecordInProgress() {
        return recording && !paused;
    }

    public boolean isCloudRecordPaused() {
        return recording && paused;
    }

    public boolean isMeetingBeingRecording() {
        return recording;
    }

    public boolean isRecordingMeetingOnCloud() {
        return recording;
    }
}
