/*
 * Wraps the SDK's in-meeting remote-control controller behind the YSX remote-control interface.
 * Each operation fetches the SDK controller from ZoomSDK's in-meeting service and forwards the
 * call with its arguments. It then converts the SDK error into a YSX error through
 * TranferEnumUtil, and a null return means no controller was available. Key input is translated in
 * the other direction by transferKeyType. After addListener registers the object as the SDK
 * listener, privilege and start events pass to the single stored YSX listener.
 */
package com.chinamobile.ysx;

import com.chinamobile.ysx.utils.TranferEnumUtil;

import us.zoom.sdk.InMeetingRemoteController;
import us.zoom.sdk.ZoomSDK;

public class YSXInMeetingRemoteControllerImpl implements YSXInMeetingRemoteController, InMeetingRemoteController.InMeetingRemoteControlListener {

    /**
     * Replaced by addListener and set to null by removeListener whatever its argument; the two SDK
     * callbacks read it directly.
     */
    YSXInMeetingRemoteControlListener ysxInMeetingRemoteControlListener;

    /**
     * There is no caching: the controller can differ or be null between calls, so each public
     * method checks it before use.
     */
    private InMeetingRemoteController getInMeetingRemoteController(){
        ZoomSDK zoomSDK = ZoomSDK.getInstance();

        return zoomSDK.getInMeetingService().getInMeetingRemoteController();

    }


    @Override
    public void addListener(YSXInMeetingRemoteControlListener ysxRemoteControlListener) {
        this.ysxInMeetingRemoteControlListener = ysxRemoteControlListener;
        InMeetingRemoteController inMeetingRemoteController = getInMeetingRemoteController();
        if(inMeetingRemoteController!=null){
            inMeetingRemoteController.addListener(this);
        }

    }

    @Override
    public void removeListener(YSXInMeetingRemoteControlListener ysxRemoteControlListener) {
        this.ysxInMeetingRemoteControlListener = null;
        InMeetingRemoteController inMeetingRemoteController = getInMeetingRemoteController();
        if(inMeetingRemoteController!=null){
            inMeetingRemoteController.removeListener(this);
        }
    }

    /**
     * Returns false both when the user lacks the privilege and when no SDK controller exists.
     */
    @Override
    public boolean hasRemoteControlPrivilegeWithUserId(long userId) {
        InMeetingRemoteController inMeetingRemoteController = getInMeetingRemoteController();
        if(inMeetingRemoteController!=null){
            return inMeetingRemoteController.hasRemoteControlPrivilegeWithUserId(userId);
        }
        return false;
    }

    /**
     * The SDK result is converted into the YSX error type, and null is kept for the case where no
     * controller is available.
     */
    @Override
    public YSXMobileRTCSDKError startRemoteControl() {
        InMeetingRemoteController inMeetingRemoteController = getInMeetingRemoteController();
        if(inMeetingRemoteController!=null){
            return TranferEnumUtil.tranferMobileRTCSDKError(inMeetingRemoteController.startRemoteControl());
        }
        return null;
    }

    @Override
    public boolean isRemoteController() {
        InMeetingRemoteController inMeetingRemoteController = getInMeetingRemoteController();
        if(inMeetingRemoteController!=null){
            return inMeetingRemoteController.isRemoteController();
        }
        return false;
    }

    @Override
    public YSXMobileRTCSDKError grabRemoteControl() {
        InMeetingRemoteController inMeetingRemoteController = getInMeetingRemoteController();
        if(inMeetingRemoteController!=null){
            return TranferEnumUtil.tranferMobileRTCSDKError(inMeetingRemoteController.grabRemoteControl());
        }
        return null;
    }

    /**
     * Coordinates are forwarded unchanged as floats, and this wrapper applies no scaling or range
     * check of its own; the same holds for the other tap, press, scroll and move methods.
     */
    @Override
    public YSXMobileRTCSDKError remoteControlSingleTap(float x, float y) {
        InMeetingRemoteController inMeetingRemoteController = getInMeetingRemoteController();
        if(inMeetingRemoteController!=null){
            return TranferEnumUtil.tranferMobileRTCSDKError(inMeetingRemoteController.remoteControlSingleTap(x,y));
        }
        return null;
    }

    @Override
    public YSXMobileRTCSDKError remoteControlDoubleTap(float x, float y) {
        InMeetingRemoteController inMeetingRemoteController = getInMeetingRemoteController();
        if(inMeetingRemoteController!=null){
            return TranferEnumUtil.tranferMobileRTCSDKError(inMeetingRemoteController.remoteControlDoubleTap(x,y));
        }
        return null;
    }

    @Override
    public YSXMobileRTCSDKError remoteControlLongPress(float x, float y) {
        InMeetingRemoteController inMeetingRemoteController = getInMeetingRemoteController();
        if(inMeetingRemoteController!=null){
            return TranferEnumUtil.tranferMobileRTCSDKError(inMeetingRemoteController.remoteControlLongPress(x,y));
        }
        return null;
    }

    @Override
    public YSXMobileRTCSDKError remoteControlDoubleScroll(float x, float y) {
        InMeetingRemoteController inMeetingRemoteController = getInMeetingRemoteController();
        if(inMeetingRemoteController!=null){
            return TranferEnumUtil.tranferMobileRTCSDKError(inMeetingRemoteController.remoteControlDoubleScroll(x,y));
        }
        return null;
    }

    @Override
    public YSXMobileRTCSDKError remoteControlSingleMove(float x, float y) {
        InMeetingRemoteController inMeetingRemoteController = getInMeetingRemoteController();
        if(inMeetingRemoteController!=null){
            return TranferEnumUtil.tranferMobileRTCSDKError(inMeetingRemoteController.remoteControlSingleMove(x,y));
        }
        return null;
    }

    /**
     * The string is passed on as is, so an empty or null value reaches the SDK call directly.
     */
    @Override
    public YSXMobileRTCSDKError remoteControlCharInput(String charString) {
        InMeetingRemoteController inMeetingRemoteController = getInMeetingRemoteController();
        if(inMeetingRemoteController!=null){
            return TranferEnumUtil.tranferMobileRTCSDKError(inMeetingRemoteController.remoteControlCharInput(charString));
        }
        return null;
    }

    /**
     * The YSX key type is mapped to the SDK enum by transferKeyType before the call.
     */
    @Override
    public YSXMobileRTCSDKError remoteControlKeyInput(YSXMobileRTCRemoteControlInputType keyType) {
        InMeetingRemoteController inMeetingRemoteController = getInMeetingRemoteController();
        if(inMeetingRemoteController!=null){
            return TranferEnumUtil.tranferMobileRTCSDKError(inMeetingRemoteController.remoteControlKeyInput(transferKeyType(keyType)));
        }
        return null;
    }

    /**
     * Only Del is matched explicitly, and every other value, null included, becomes Return. For
     * example, passing MobileRTCRemoteControl_Del yields the SDK Del type, while any other YSX
     * value is sent as Return.
     */
    private InMeetingRemoteController.MobileRTCRemoteControlInputType transferKeyType(YSXMobileRTCRemoteControlInputType keyType) {
        return YSXMobileRTCRemoteControlInputType.MobileRTCRemoteControl_Del == keyType?InMeetingRemoteController.MobileRTCRemoteControlInputType.MobileRTCRemoteControl_Del:InMeetingRemoteController.MobileRTCRemoteControlInputType.MobileRTCRemoteControl_Return;
    }

    /**
     * The SDK calls this after addListener has registered this object, and the user ID is passed
     * through unchanged to the stored listener.
     */
    @Override
    public void onUserGetRemoteControlPrivilege(long userId) {
        this.ysxInMeetingRemoteControlListener.onUserGetRemoteControlPrivilege(userId);
    }

    /**
     * The start-of-control event is passed through the same way, with the user ID unchanged.
     */
    @Override
    public void remoteControlStarted(long userId) {
        this.ysxInMeetingRemoteControlListener.remoteControlStarted(userId);
    }
}
