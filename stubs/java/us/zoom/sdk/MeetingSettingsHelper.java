/* Stand-in for the meeting SDK (us.zoom.sdk), which no registry serves: a plain in-process engine
 * with only the members this project calls. */
package us.zoom.sdk;

/** Settings applied to my audio and video when I enter a meeting. */
public class MeetingSettingsHelper {

    private boolean muteMyMicrophoneWhenJoinMeeting;
    private boolean turnOffMyVideoWhenJoinMeeting;

    public void setMuteMyMicrophoneWhenJoinMeeting(boolean muted) {
        muteMyMicrophoneWhenJoinMeeting = muted;
    }

    public boolean isMuteMyMicrophoneWhenJoinMeeting() {
        return muteMyMicrophoneWhenJoinMeeting;
    }

    public void setTurnOffMyVideoWhenJoinMeeting(boolean turnOff) {
        turnOffMyVideoWhenJoinMeeting = turnOff;
    }

    public boolean isTurnOffMyVideoWhenJoinMeeting() {
        return turnOffMyVideoWhenJoinMeeting;
    }
}
