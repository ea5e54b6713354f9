/*
 * Adapts the Zoom SDK's in-meeting video controller to the YSX interface. Each public method looks
 * up the SDK controller anew through getInMeetingVideoController, forwards the call and maps the
 * answer: booleans and ids pass through, SDK error enums are converted with TranferEnumUtil, and
 * camera lists are copied into YSXCameraDevice objects. When no controller is available, a method
 * returns without calling through: false for checks, 0 for user ids, and null for errors, lists
 * and camera ids. The only state is a camera list reused between getCameraDeviceList calls.
 */
package com.chinamobile.ysx;

import com.chinamobile.ysx.utils.TranferEnumUtil;

import java.util.ArrayList;
import java.util.List;

import us.zoom.sdk.CameraDevice;
import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.InMeetingVideoController;
import us.zoom.sdk.ZoomSDK;

public class YSXInMeetingVideoControllerImpl implements YSXInMeetingVideoController {

    /**
     * Reused by transferCameraDeviceList: every successful getCameraDeviceList call clears and
     * refills this one list and returns it, so a list a caller keeps is overwritten on the next
     * call.
     */
    private  List<YSXCameraDevice> YSXCameraDeviceList;

    /**
     * Fetched on every call rather than cached, so each method sees the controller of the current
     * meeting service; ZoomSDK.getInstance() and getInMeetingService() are used without null
     * checks, and only the returned controller is checked by callers.
     */
    private InMeetingVideoController getInMeetingVideoController(){
        ZoomSDK sdk = ZoomSDK.getInstance();
        InMeetingService ms = sdk.getInMeetingService();
        return ms.getInMeetingVideoController();
    }

    @Override
    public long activeVideoUserID() {
        InMeetingVideoController inMeetingVideoController = getInMeetingVideoController();
        if (inMeetingVideoController != null)
            return inMeetingVideoController.activeVideoUserID();
        else
            return 0;
    }

    @Override
    public boolean isMyVideoMuted() {
        InMeetingVideoController inMeetingVideoController = getInMeetingVideoController();
        if (inMeetingVideoController != null)
            return inMeetingVideoController.isMyVideoMuted();
        else
            return false;
    }

    @Override
    public boolean canUnmuteMyVideo() {
        InMeetingVideoController inMeetingVideoController = getInMeetingVideoController();
        if (inMeetingVideoController != null)
            return inMeetingVideoController.canUnmuteMyVideo();
        else
            return false;
    }

    @Override
    public YSXMobileRTCSDKError muteMyVideo(boolean bMute) {
        InMeetingVideoController inMeetingVideoController = getInMeetingVideoController();
        if (inMeetingVideoController != null)
            return TranferEnumUtil.tranferMobileRTCSDKError(inMeetingVideoController.muteMyVideo(bMute));
        else
            return null;
    }

    @Override
    public boolean rotateMyVideo(int rotation) {
        InMeetingVideoController inMeetingVideoController = getInMeetingVideoController();
        if (inMeetingVideoController != null)
            return inMeetingVideoController.rotateMyVideo(rotation);
        else
            return false;
    }

    @Override
    public boolean canSwitchCamera() {
        InMeetingVideoController inMeetingVideoController = getInMeetingVideoController();
        if (inMeetingVideoController != null)
            return inMeetingVideoController.canSwitchCamera();
        else
            return false;
    }

    @Override
    public boolean switchToNextCamera() {
        InMeetingVideoController inMeetingVideoController = getInMeetingVideoController();
        if (inMeetingVideoController != null)
            return inMeetingVideoController.switchToNextCamera();
        else
            return false;
    }

    @Override
    public boolean switchCamera(String strDeviceID) {
        InMeetingVideoController inMeetingVideoController = getInMeetingVideoController();
        if (inMeetingVideoController != null)
            return inMeetingVideoController.switchCamera(strDeviceID);
        else
            return false;
    }

    @Override
    public List<YSXCameraDevice> getCameraDeviceList() {
        InMeetingVideoController inMeetingVideoController = getInMeetingVideoController();
        if (inMeetingVideoController != null)
            return transferCameraDeviceList(inMeetingVideoController.getCameraDeviceList());
        else
            return null;
    }

    @Override
    public String getSelectedCameraId() {
        InMeetingVideoController inMeetingVideoController = getInMeetingVideoController();
        if (inMeetingVideoController != null)
            return inMeetingVideoController.getSelectedCameraId();
        else
            return null;
    }

    @Override
    public boolean isFrontCamera(String strDeviceID) {
        InMeetingVideoController inMeetingVideoController = getInMeetingVideoController();
        if (inMeetingVideoController != null)
            return inMeetingVideoController.isFrontCamera(strDeviceID);
        else
            return false;
    }

    @Override
    public boolean isBackCamera(String strDeviceID) {
        InMeetingVideoController inMeetingVideoController = getInMeetingVideoController();
        if (inMeetingVideoController != null)
            return inMeetingVideoController.isBackCamera(strDeviceID);
        else
            return false;
    }

    @Override
    public YSXMobileRTCSDKError stopAttendeeVideo(long userId) {
        InMeetingVideoController inMeetingVideoController = getInMeetingVideoController();
        if (inMeetingVideoController != null)
            return TranferEnumUtil.tranferMobileRTCSDKError(inMeetingVideoController.stopAttendeeVideo(userId));
        else
            return null;
    }

    @Override
    public YSXMobileRTCSDKError askAttendeeStartVideo(long userId) {
        InMeetingVideoController inMeetingVideoController = getInMeetingVideoController();
        if (inMeetingVideoController != null)
            return TranferEnumUtil.tranferMobileRTCSDKError(inMeetingVideoController.askAttendeeStartVideo(userId));
        else
            return null;
    }

    @Override
    public boolean isUserVideoSpotLighted(long userId) {
        InMeetingVideoController inMeetingVideoController = getInMeetingVideoController();
        if (inMeetingVideoController != null)
            return inMeetingVideoController.isUserVideoSpotLighted(userId);
        else
            return false;
    }

    @Override
    public YSXMobileRTCSDKError spotLightVideo(boolean spotlighted, long videoUserId) {
        InMeetingVideoController inMeetingVideoController = getInMeetingVideoController();
        if (inMeetingVideoController != null)
            return TranferEnumUtil.tranferMobileRTCSDKError(inMeetingVideoController.spotLightVideo(spotlighted, videoUserId));
        else
            return null;
    }

    @Override
    public long getPinnedUser() {
        InMeetingVideoController inMeetingVideoController = getInMeetingVideoController();
        if (inMeetingVideoController != null)
            return inMeetingVideoController.getPinnedUser();
        else
            return 0;
    }

    @Override
    public boolean isUserPinned(long userId) {
        InMeetingVideoController inMeetingVideoController = getInMeetingVideoController();
        if (inMeetingVideoController != null)
            return inMeetingVideoController.isUserPinned(userId);
        else
            return false;
    }

    @Override
    public YSXMobileRTCSDKError pinVideo(boolean pin, long videoUserId) {
        InMeetingVideoController inMeetingVideoController = getInMeetingVideoController();
        if (inMeetingVideoController != null)
            return TranferEnumUtil.tranferMobileRTCSDKError(inMeetingVideoController.pinVideo(pin, videoUserId));
        else
            return null;
    }


    /**
     * Converts SDK CameraDevice entries into YSXCameraDevice objects carrying id, name, camera
     * type and selected flag, in the SDK list's order. The shared list is created lazily on first
     * use and cleared before filling, so it holds only the current call's entries; for example, an
     * SDK list of a front and a back camera yields a two-element list even if an earlier call
     * returned three.
     */
    private List<YSXCameraDevice> transferCameraDeviceList(List<CameraDevice> cameraDeviceList)
    {
        if(cameraDeviceList==null)
            return null;
        if(YSXCameraDeviceList==null) {
            YSXCameraDeviceList = new ArrayList<>();
        }
        YSXCameraDeviceList.clear();
        for (CameraDevice item : cameraDeviceList) {
            YSXCameraDevice YSXCameraDevice = new YSXCameraDevice(item.getDeviceId(),item.getDeviceName(),item.getCameraType(),item.isSelectedDevice());
            YSXCameraDeviceList.add(YSXCameraDevice);
        }
        return YSXCameraDeviceList;
    }
}
