package com.chinamobile.ysx;

import com.chinamobile.ysx.utils.TranferEnumUtil;

import us.zoom.sdk.InMeetingCloudRecordController;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.ZoomSDK;

/**
 * Adapter from the SDK in-meeting cloud record controller to YSX types. When the controller is
 * null, the start, stop, pause and resume methods return null rather than an error constant. The
 * boolean queries return false, so a missing controller reads as not enabled, not in progress, not
 * paused and not recording.
 */
public class YSXInMeetingCloudRecordControllerImpl implements YSXInMeetingCloudRecordController {


    private InMeetingCloudRecordController getInMeetingCloudRecordController(){

        ZoomSDK zoomSDK = ZoomSDK.getInstance();

        // May return null; every caller checks the result before use.
        return zoomSDK.getInMeetingService().getInMeetingCloudRecordController();

    }




    /**
     * Can tell us this meeting whether is enabled to record on cloud or not.
     *
     * @return true if successful.
     */
    @Override
    public boolean isCloudRecordEnabled(){

        InMeetingCloudRecordController  inMeetingCloudRecordController = getInMeetingCloudRecordController();

        if(inMeetingCloudRecordController != null){

            return inMeetingCloudRecordController.isCloudRecordEnabled();
        }
        return false;
    }

    /**
     * Start record on cloud in the meeting.
     *
     * @return one of {@link YSXMobileRTCSDKError} Returns MobileRTCSDKError_Success if the
     * SDK successfully tries to startCloudRecord.
     * @see YSXMobileRTCSDKError#SDKERR_SUCCESS
     */
    @Override
    public YSXMobileRTCSDKError startCloudRecord(){
        InMeetingCloudRecordController inMeetingCloudRecordController = getInMeetingCloudRecordController();

        if(inMeetingCloudRecordController != null){

            // The SDK error is translated by TranferEnumUtil. A null result from this method means
            // only that no controller was available.
            MobileRTCSDKError error = inMeetingCloudRecordController.startCloudRecord();

            return TranferEnumUtil.tranferMobileRTCSDKError(error);
        }
        return null;
    }

    /**
     * Stop record on cloud in the meeting.
     *
     * @return one of {@link YSXMobileRTCSDKError} Returns MobileRTCSDKError_Success if the
     * SDK successfully tries to stop record on cloud.
     * @see YSXMobileRTCSDKError#SDKERR_SUCCESS
     */
    @Override
    public YSXMobileRTCSDKError stopCloudRecord(){
        InMeetingCloudRecordController inMeetingCloudRecordController = getInMeetingCloudRecordController();

        if(inMeetingCloudRecordController != null){

            MobileRTCSDKError error = inMeetingCloudRecordController.stopCloudRecord();

            return TranferEnumUtil.tranferMobileRTCSDKError(error);
        }
        return null;
    }

    /**
     * Pause record on cloud in the meeting.
     *
     * @return one of {@link YSXMobileRTCSDKError} Returns MobileRTCSDKError_Success if the
     * SDK successfully tries to pause cloud record.
     * @see YSXMobileRTCSDKError#SDKERR_SUCCESS
     */
    @Override
    public YSXMobileRTCSDKError pauseCloudRecord(){
        InMeetingCloudRecordController inMeetingCloudRecordController = getInMeetingCloudRecordController();

        if(inMeetingCloudRecordController != null){

            MobileRTCSDKError error = inMeetingCloudRecordController.pauseCloudRecord();

            return TranferEnumUtil.tranferMobileRTCSDKError(error);
        }
        return null;
    }

    /**
     * Resume record on cloud in the meeting.
     *
     * @return one of {@link YSXMobileRTCSDKError} Returns MobileRTCSDKError_Success if the
     * SDK successfully tries to resume cloud record.
     * @see YSXMobileRTCSDKError#SDKERR_SUCCESS
     */
    @Override
    public YSXMobileRTCSDKError resumeCloudRecord(){
        InMeetingCloudRecordController inMeetingCloudRecordController = getInMeetingCloudRecordController();

        if(inMeetingCloudRecordController != null){

            MobileRTCSDKError error = inMeetingCloudRecordController.resumeCloudRecord();

            return TranferEnumUtil.tranferMobileRTCSDKError(error);
        }
        return null;
    }

    /**
     * @return true if the meeting record is in progress.
     */
    @Override
    public boolean isCloudRecordInProgress(){

        InMeetingCloudRecordController inMeetingCloudRecordController = getInMeetingCloudRecordController();

        if(inMeetingCloudRecordController != null){

          return inMeetingCloudRecordController.isCloudRecordInProgress();
        }
        // False means either that no recording is in progress or that no controller was available.
        return false;
    }

    /**
     * @return true if the meeting record is paused.
     */
    @Override
    public boolean isCloudRecordPaused(){
        InMeetingCloudRecordController inMeetingCloudRecordController = getInMeetingCloudRecordController();

        if(inMeetingCloudRecordController != null){

            // False means either that the recording is not paused or that no controller was
            // available.
            return inMeetingCloudRecordController.isCloudRecordPaused();
        }
        return false;
    }


    /**
     * Forwarded unchanged to the SDK; it also returns false when no controller is available.
     */
    @Override
    public boolean isMeetingBeingRecording(){
        InMeetingCloudRecordController inMeetingCloudRecordController = getInMeetingCloudRecordController();

        if(inMeetingCloudRecordController != null){

            return inMeetingCloudRecordController.isMeetingBeingRecording();
        }

        return false;
    }


    /**
     * Forwarded unchanged to the SDK; it also returns false when no controller is available.
     */
    @Override
    public boolean isRecordingMeetingOnCloud(){
        InMeetingCloudRecordController inMeetingCloudRecordController = getInMeetingCloudRecordController();

        if(inMeetingCloudRecordController != null){

            return inMeetingCloudRecordController.isRecordingMeetingOnCloud();
        }
        return false;
    }


}
