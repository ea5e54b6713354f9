/*
 * Wraps the SDK's in-meeting share controller for YSX callers. Each method fetches the share
 * controller from the current SDK meeting service and forwards the call. When the controller is
 * absent, error-returning methods give null and queries give false; otherwise SDK errors are
 * mapped through TranferEnumUtil. The object also registers itself as the SDK share listener in
 * addListener and passes share-user events to the one YSX listener it holds.
 */
package com.chinamobile.ysx;

import android.content.Intent;

import com.chinamobile.ysx.utils.TranferEnumUtil;

import us.zoom.sdk.InMeetingShareController;
import us.zoom.sdk.ZoomSDK;

/**
 * 会中共享控制器
 */
public class YSXInMeetingShareControllerImpl implements YSXInMeetingShareController, InMeetingShareController.InMeetingShareListener {

  /**
   * Looked up again on every call instead of cached; callers null-check the controller it returns.
   */
  private InMeetingShareController getInMeetingShareController() {
    ZoomSDK zoomSDK = ZoomSDK.getInstance();
    return zoomSDK.getInMeetingService().getInMeetingShareController();
  }

  /**
   * The single downstream listener: each addListener call replaces it, and removeListener clears
   * it.
   */
  YSXInMeetingShareListener ysxInMeetingShareListener;

  /**
   * Stores the listener before registering this adapter with the SDK. When the controller is
   * absent the listener is kept, but no SDK registration happens.
   */
  @Override
  public void addListener(YSXInMeetingShareListener listener) {
    ysxInMeetingShareListener = listener;
    InMeetingShareController inMeetingShareController = getInMeetingShareController();
    if (inMeetingShareController != null) {
      inMeetingShareController.addListener(this);
    }
  }

  /**
   * Clears the held listener and unregisters this adapter from the SDK share controller.
   */
  @Override
  public void removeListener(YSXInMeetingShareListener listener) {
    ysxInMeetingShareListener = null;
    InMeetingShareController inMeetingShareController = getInMeetingShareController();
    if (inMeetingShareController != null) {
      inMeetingShareController.removeListener(this);
    }
  }

  /**
   * The Intent is handed to the SDK unchanged. A null result means no controller was available,
   * not that an error code came back.
   */
  @Override
  public YSXMobileRTCSDKError startShareScreenSession(Intent data) {
    InMeetingShareController inMeetingShareController = getInMeetingShareController();
    return inMeetingShareController != null ?
            TranferEnumUtil.tranferMobileRTCSDKError(inMeetingShareController.startShareScreenSession(data))
            : null;
  }

  @Override
  public YSXMobileRTCSDKError startShareScreenContent() {
    InMeetingShareController inMeetingShareController = getInMeetingShareController();
    return inMeetingShareController != null ?
            TranferEnumUtil.tranferMobileRTCSDKError(inMeetingShareController.startShareScreenContent())
            : null;
  }

  @Override
  public YSXMobileRTCSDKError stopShareScreen() {
    InMeetingShareController inMeetingShareController = getInMeetingShareController();
    return inMeetingShareController != null ?
            TranferEnumUtil.tranferMobileRTCSDKError(inMeetingShareController.stopShareScreen())
            : null;
  }

  @Override
  public YSXMobileRTCSDKError startShareViewSession() {
    InMeetingShareController inMeetingShareController = getInMeetingShareController();
    return inMeetingShareController != null ?
            TranferEnumUtil.tranferMobileRTCSDKError(inMeetingShareController.startShareViewSession())
            : null;
  }

  /**
   * The YSX view object is passed straight into the SDK call, so its type must be accepted there
   * as-is.
   */
  @Override
  public YSXMobileRTCSDKError startShareViewContent(YSXMobileRTCShareView viewContent) {
    InMeetingShareController inMeetingShareController = getInMeetingShareController();
    return inMeetingShareController != null ?
            TranferEnumUtil.tranferMobileRTCSDKError(inMeetingShareController.startShareViewContent(viewContent))
            : null;
  }

  @Override
  public YSXMobileRTCSDKError stopShareView() {
    InMeetingShareController inMeetingShareController = getInMeetingShareController();
    return inMeetingShareController != null ?
            TranferEnumUtil.tranferMobileRTCSDKError(inMeetingShareController.stopShareView())
            : null;
  }

  /**
   * False means either the share is not locked or no controller was available; the other boolean
   * queries below share this ambiguity.
   */
  @Override
  public boolean isShareLocked() {
    InMeetingShareController inMeetingShareController = getInMeetingShareController();
    return inMeetingShareController != null ?
            inMeetingShareController.isShareLocked()
            : false;
  }

  @Override
  public YSXMobileRTCSDKError lockShare(boolean lock) {
    InMeetingShareController inMeetingShareController = getInMeetingShareController();
    return inMeetingShareController != null ?
            TranferEnumUtil.tranferMobileRTCSDKError(inMeetingShareController.lockShare(lock))
            : null;
  }

  @Override
  public boolean isSharingOut() {
    InMeetingShareController inMeetingShareController = getInMeetingShareController();
    return inMeetingShareController != null ?
            inMeetingShareController.isSharingOut()
            : false;
  }

  @Override
  public boolean isSharingScreen() {
    InMeetingShareController inMeetingShareController = getInMeetingShareController();
    return inMeetingShareController != null ?
            inMeetingShareController.isSharingScreen()
            : false;
  }

  @Override
  public boolean isOtherSharing() {
    InMeetingShareController inMeetingShareController = getInMeetingShareController();
    return inMeetingShareController != null ?
            inMeetingShareController.isOtherSharing()
            : false;
  }

  @Override
  public boolean isSenderSupportAnnotation(long userId) {
    InMeetingShareController inMeetingShareController = getInMeetingShareController();
    return inMeetingShareController != null ?
            inMeetingShareController.isSenderSupportAnnotation(userId)
            : false;
  }


  /**
   * Forwards the SDK's user id unchanged to the stored listener, which addListener must set before
   * the SDK delivers this event.
   */
  @Override
  public void onShareActiveUser(long userId) {
    ysxInMeetingShareListener.onShareActiveUser(userId);
  }

  /**
   * Same precondition as onShareActiveUser: a listener must already be stored when this event
   * arrives.
   */
  @Override
  public void onShareUserReceivingStatus(long userId) {
    ysxInMeetingShareListener.onShareUserReceivingStatus(userId);
  }
}
