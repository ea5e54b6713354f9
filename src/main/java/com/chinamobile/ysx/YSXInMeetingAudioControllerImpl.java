package com.chinamobile.ysx;

import com.chinamobile.ysx.utils.TranferEnumUtil;
import com.zipow.videobox.confapp.CmmConfContext;
import com.zipow.videobox.confapp.CmmUser;
import com.zipow.videobox.confapp.ConfMgr;
import com.zipow.videobox.mainboard.Mainboard;

import us.zoom.sdk.InMeetingAudioController;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.ZoomSDK;

/**
 * Adapter from the SDK in-meeting audio controller to YSX types. When the controller is null,
 * methods that return an error give null rather than an error constant, and boolean queries give
 * false. muteAttendeeAudio is the exception: it goes to ConfMgr directly.
 */
public class YSXInMeetingAudioControllerImpl implements YSXInMeetingAudioController {



    /**
     * May return null; every caller checks the result before use.
     */
    private InMeetingAudioController getInMeetingAudioController(){

        ZoomSDK zoomSDK = ZoomSDK.getInstance();

        return zoomSDK.getInMeetingService().getInMeetingAudioController();
    }

    /**
     * Can tell us whether current user's audio is muted or not.
     *
     * @return true if successful.
     */
    @Override
    public boolean isMyAudioMuted(){
        InMeetingAudioController inMeetingAudioController = getInMeetingAudioController();

        if(inMeetingAudioController != null){

            return inMeetingAudioController.isMyAudioMuted();
        }

        return false;


    }

    /**
     * Can unmute the audio of the current user.
     *
     * @return true if user can unmute his self.
     */
    @Override
    public boolean canUnmuteMyAudio(){
        InMeetingAudioController inMeetingAudioController = getInMeetingAudioController();

        if(inMeetingAudioController != null){

            return inMeetingAudioController.canUnmuteMyAudio();
        }

        return false;
    }

    /**
     * Mute or unmute the audio of the current user.
     *
     * @param on true to mute, false to unmute.
     * @return one of {@link YSXMobileRTCSDKError} Returns MobileRTCSDKError_Success if the
     * SDK successfully tries to mute/unmute audio. Otherwise returns an error.
     * @see YSXMobileRTCSDKError#SDKERR_SUCCESS
     */
    @Override
    public YSXMobileRTCSDKError muteMyAudio(boolean on){

        InMeetingAudioController inMeetingAudioController = getInMeetingAudioController();

        if(inMeetingAudioController != null){

            MobileRTCSDKError error = inMeetingAudioController.muteMyAudio(on);

            // The SDK error is translated by TranferEnumUtil. A null result from this method means
            // only that no controller was available.
            return  TranferEnumUtil.tranferMobileRTCSDKError(error);
        }

        return null;
    }

    /**
     * Tells us whether the audio is connected or not.
     *
     * @return true if the audio is connected.
     */
    @Override
    public boolean isAudioConnected(){

        InMeetingAudioController inMeetingAudioController = getInMeetingAudioController();

        if(inMeetingAudioController != null){

            return inMeetingAudioController.isAudioConnected();
        }

        return false;
    }

    /**
     * Disconnects the audio.
     *
     * @return one of {@link YSXMobileRTCSDKError} Returns MobileRTCSDKError_Success if the
     * SDK successfully tries to disconnect audio.
     */
    @Override
    public YSXMobileRTCSDKError disconnectAudio(){

        InMeetingAudioController inMeetingAudioController = getInMeetingAudioController();

        if(inMeetingAudioController != null){

            MobileRTCSDKError error = inMeetingAudioController.disconnectAudio();

            return TranferEnumUtil.tranferMobileRTCSDKError(error);
        }

        return null;
    }


    /**
     * Connects to audio by using VoIP.
     *
     * @return one of {@link YSXMobileRTCSDKError} Returns MobileRTCSDKError_Success if the
     * SDK successfully tries to use VoIP to connect audio.
     */
    @Override
    public YSXMobileRTCSDKError connectAudioWithVoIP(){
        InMeetingAudioController inMeetingAudioController = getInMeetingAudioController();

        if(inMeetingAudioController != null){

            MobileRTCSDKError error = inMeetingAudioController.connectAudioWithVoIP();

            return TranferEnumUtil.tranferMobileRTCSDKError(error);
        }

        return null;
    }


    /**
     * Can tell us whether device support switch audio output or not.
     *
     * @return true if successful.
     */
    @Override
    public boolean canSwitchAudioOutput(){

        InMeetingAudioController inMeetingAudioController = getInMeetingAudioController();

        if(inMeetingAudioController != null){

            return inMeetingAudioController.canSwitchAudioOutput();
        }

        return false;
    }

    /**
     * On or off speaker.
     *
     * @param on true if on speaker.
     * @return one of {@link YSXMobileRTCSDKError} Returns MobileRTCSDKError_Success if the
     * SDK successfully tries to set speaker status. Otherwise returns
     * an error.
     * @see YSXMobileRTCSDKError#SDKERR_SUCCESS
     */
    @Override
    public YSXMobileRTCSDKError setLoudSpeakerStatus(boolean on){

        InMeetingAudioController inMeetingAudioController = getInMeetingAudioController();

        if(inMeetingAudioController != null){

            MobileRTCSDKError error = inMeetingAudioController.setLoudSpeakerStatus(on);

            return TranferEnumUtil.tranferMobileRTCSDKError(error);
        }

        return null;
    }


    /**
     * Gets the loud speaker status.
     *
     * @return true if the loud speaker is on.
     */
    @Override
    public boolean getLoudSpeakerStatus(){

        InMeetingAudioController inMeetingAudioController = getInMeetingAudioController();

        if(inMeetingAudioController != null){

            return inMeetingAudioController.getLoudSpeakerStatus();
        }

        return false;
    }

    /**
     * Mutes or unmutes an attendee; only the host or a co-host may do this.
     *
     * @param isMute true to mute, false to unmute.
     * @param iUserId the id of the attendee.
     * @return one of {@link YSXMobileRTCSDKError}.
     */
    @Override
    public YSXMobileRTCSDKError muteAttendeeAudio(boolean isMute, long iUserId){


        // This method does not use the audio controller, so it makes its own checks. Being outside
        // a meeting and naming an unknown user both yield SDKERR_WRONG_USEAGE.
        if(!isInMeeting()){

            return YSXMobileRTCSDKError.SDKERR_WRONG_USEAGE;
        }

        // This check runs before the permission test, so an unknown id reports wrong usage even
        // when the caller has no host rights.
        CmmUser user = ConfMgr.getInstance().getUserById(iUserId);

        if (user == null) {

            return YSXMobileRTCSDKError.SDKERR_WRONG_USEAGE;

        }

        CmmUser zoomMyself = ConfMgr.getInstance().getMyself();

        // Only the host or a co-host may change another attendee's audio. A null self-user is
        // treated as having no permission.
        if (zoomMyself != null && (zoomMyself.isHost() || zoomMyself.isCoHost())) {
            boolean success;

            // The mute branch sends command code 46 and the unmute branch sends 47; each code must
            // stay with its branch of isMute.
            if (isMute) {

                success = ConfMgr.getInstance().handleUserCmd(46, iUserId);

            } else {

                success = ConfMgr.getInstance().handleUserCmd(47, iUserId);

            }
            // handleUserCmd reports only success or failure, so every failure becomes
            // SDKERR_OTHER_ERROR.
            return (success ? YSXMobileRTCSDKError.SDKERR_SUCCESS : YSXMobileRTCSDKError.SDKERR_OTHER_ERROR);
        } else {

            return YSXMobileRTCSDKError.SDKERR_NO_PERMISSION;

        }
    }

    /**
     * True only when the conf app exists, the conference is connected and the conference is not in
     * silent mode.
     */
    public boolean isInMeeting() {
        // Checked first, so ConfMgr is consulted only after the conf app has been created.
        if (this.isConfAppCreated()) {
            ConfMgr confMgr = ConfMgr.getInstance();
            return confMgr.isConfConnected() && !isInSlientMode();
        } else {
            return false;
        }
    }
    public boolean isConfAppCreated() {
        // A null mainboard counts as the conf app not being created.
        Mainboard mainboard = Mainboard.getMainboard();
        return mainboard != null && mainboard.isSDKConfAppCreated();
    }

    /**
     * Static, so it works without an instance. A null conference context counts as not silent.
     */
    public static boolean isInSlientMode() {
        CmmConfContext confContext = ConfMgr.getInstance().getConfContext();
        return confContext != null && confContext.inSilentMode();
    }

    @Override
    public YSXMobileRTCSDKError muteAllAttendeeAudio(boolean allowUnmuteSelf) {

        InMeetingAudioController inMeetingAudioController = getInMeetingAudioController();

        if(inMeetingAudioController != null){

            // allowUnmuteSelf is forwarded to the SDK unchanged.
            MobileRTCSDKError error = inMeetingAudioController.muteAllAttendeeAudio(allowUnmuteSelf);

            return TranferEnumUtil.tranferMobileRTCSDKError(error);
        }
        return null;
    }

    @Override
    public YSXMobileRTCSDKError unmuteAllAttendeeAudio() {
        InMeetingAudioController inMeetingAudioController = getInMeetingAudioController();

        if(inMeetingAudioController != null){

            MobileRTCSDKError error = inMeetingAudioController.unmuteAllAttendeeAudio();

            return TranferEnumUtil.tranferMobileRTCSDKError(error);
        }
        return null;
    }

    /**
     * Enable or disable mute on entry feature.
     *
     * @param on true if enable mute on entry.
     * @return one of {@link YSXMobileRTCSDKError} Returns MobileRTCSDKError_Success if the
     * SDK successfully tries to set mute on entry feature.
     */
    @Override
    public YSXMobileRTCSDKError setMuteOnEntry(boolean on){

        InMeetingAudioController inMeetingAudioController = getInMeetingAudioController();

        if(inMeetingAudioController != null){

            MobileRTCSDKError error = inMeetingAudioController.setMuteOnEntry(on);

            return TranferEnumUtil.tranferMobileRTCSDKError(error);
        }
        return null;
    }

    /**
     * @return true if mute on entry feature is on.
     */
    @Override
    public boolean isMuteOnEntryOn(){

        InMeetingAudioController inMeetingAudioController = getInMeetingAudioController();

        if(inMeetingAudioController != null){

            return inMeetingAudioController.isMuteOnEntryOn();

        }
        return false;
    }
}
