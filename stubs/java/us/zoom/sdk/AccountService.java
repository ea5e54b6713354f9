/* Stand-in for the meeting SDK (us.zoom.sdk), which no registry serves: a plain in-process engine
 * with only the members this project calls. */
package us.zoom.sdk;

import com.zipow.videobox.ptapp.PTApp;

import java.util.ArrayList;
import java.util.List;

/** The signed-in account: its e-mail, and its name as the e-mail's local part. */
public class AccountService {

    public String getAccountName() {
        String email = getAccountEmail();
        return email != null && email.contains("@") ? email.substring(0, email.indexOf('@')) : email;
    }

    public String getAccountEmail() {
        return PTApp.getInstance().getSignedOnEmail();
    }

    /** The stand-in's accounts have VoIP audio only. */
    public MeetingItem.AudioType getDefaultAudioOption() {
        return MeetingItem.AudioType.AUDIO_TYPE_VOIP;
    }

    public boolean isTelephonySupported() {
        return false;
    }

    public boolean isThirdPartyAudioSupported() {
        return false;
    }

    public String getThirdPartyAudioInfo() {
        return null;
    }

    public boolean isSignedInUserMeetingOn() {
        return ZoomSDK.getInstance().getMeetingService().isInMeeting();
    }

    public List<Alternativehost> getCanScheduleForUsersList() {
        return new ArrayList<>();
    }
}
