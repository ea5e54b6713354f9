/*
 * Bridges the Zoom SDK waiting-room controller and the YSX interface in both directions. Outgoing
 * calls look up the SDK controller each time, forward the request and translate results: errors go
 * through TranferEnumUtil and user records through transferInMeetingUserInfo, with false or null
 * returned when no controller exists. Incoming SDK events arrive because addListener registers
 * this object as the SDK's waiting-room listener, and they are relayed to the single YSX listener
 * kept in the field. addListener therefore has to run before events are expected, and
 * removeListener clears the field and unregisters this object.
 */
package com.chinamobile.ysx;

import com.chinamobile.ysx.utils.TranferEnumUtil;

import java.util.List;

import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.InMeetingUserInfo;
import us.zoom.sdk.InMeetingWaitingRoomController;
import us.zoom.sdk.ZoomSDK;

public class YSXInMeetingWaitingRoomControllerImpl implements YSXInMeetingWaitingRoomController, InMeetingWaitingRoomController.InMeetingWaitingRoomListener {

    /**
     * Holds one listener only; a second addListener call replaces the first, while the SDK keeps
     * seeing this same object as its listener.
     */
    YSXInMeetingWaitingRoomListener ysxInMeetingWaitingRoomListener;

    private InMeetingWaitingRoomController getInMeetingWaitingRoomController(){
        ZoomSDK sdk = ZoomSDK.getInstance();
        InMeetingService ms = sdk.getInMeetingService();
        return ms.getInMeetingWaitingRoomController();
    }

    @Override
    public void addListener(YSXInMeetingWaitingRoomListener ysxInMeetingWaitingRoomListener) {
        // Stored before registering with the SDK, so the field is already set by the time the SDK
        // can deliver an event to this object.
        this.ysxInMeetingWaitingRoomListener=ysxInMeetingWaitingRoomListener;
        InMeetingWaitingRoomController inMeetingWaitingRoomController = getInMeetingWaitingRoomController();
        if(inMeetingWaitingRoomController!=null)
            inMeetingWaitingRoomController.addListener(this);
    }

    @Override
    public void removeListener(YSXInMeetingWaitingRoomListener ysxInMeetingWaitingRoomListener) {
        // The argument is not compared with the stored listener; whatever listener is stored is
        // dropped.
        this.ysxInMeetingWaitingRoomListener=null;
        InMeetingWaitingRoomController inMeetingWaitingRoomController = getInMeetingWaitingRoomController();
        if(inMeetingWaitingRoomController!=null)
            inMeetingWaitingRoomController.removeListener(this);
    }

    @Override
    public boolean isSupportWaitingRoom() {
        InMeetingWaitingRoomController inMeetingWaitingRoomController = getInMeetingWaitingRoomController();
        if(inMeetingWaitingRoomController!=null)
            return inMeetingWaitingRoomController.isSupportWaitingRoom();
        else
            return false;
    }

    @Override
    public boolean isSupportWaitingRoomUponEntryFeature() {
        InMeetingWaitingRoomController inMeetingWaitingRoomController = getInMeetingWaitingRoomController();
        if(inMeetingWaitingRoomController!=null)
            return inMeetingWaitingRoomController.isSupportWaitingRoomUponEntryFeature();
        else
            return false;
    }

    @Override
    public boolean isWaitingRoomOnEntryFlagOn() {
        InMeetingWaitingRoomController inMeetingWaitingRoomController = getInMeetingWaitingRoomController();
        if(inMeetingWaitingRoomController!=null)
            return inMeetingWaitingRoomController.isWaitingRoomOnEntryFlagOn();
        else
            return false;
    }

    @Override
    public YSXMobileRTCSDKError enableWaitingRoomOnEntry(boolean enable) {
        InMeetingWaitingRoomController inMeetingWaitingRoomController = getInMeetingWaitingRoomController();
        if(inMeetingWaitingRoomController!=null)
            return TranferEnumUtil.tranferMobileRTCSDKError(inMeetingWaitingRoomController.enableWaitingRoomOnEntry(enable));
        else
            return null;
    }

    @Override
    public List<Long> getWaitingRoomUserLst() {
        InMeetingWaitingRoomController inMeetingWaitingRoomController = getInMeetingWaitingRoomController();
        if(inMeetingWaitingRoomController!=null)
            return inMeetingWaitingRoomController.getWaitingRoomUserLst();
        else
            return null;
    }

    @Override
    public YSXInMeetingUserInfo getWaitingRoomUserInfoByID(long userId) {
        InMeetingWaitingRoomController inMeetingWaitingRoomController = getInMeetingWaitingRoomController();
        if(inMeetingWaitingRoomController!=null)
            return transferInMeetingUserInfo(inMeetingWaitingRoomController.getWaitingRoomUserInfoByID(userId));
        else
            return null;
    }

    @Override
    public YSXMobileRTCSDKError admitToMeeting(long userId) {
        InMeetingWaitingRoomController inMeetingWaitingRoomController = getInMeetingWaitingRoomController();
        if(inMeetingWaitingRoomController!=null)
            return TranferEnumUtil.tranferMobileRTCSDKError(inMeetingWaitingRoomController.admitToMeeting(userId));
        else
            return null;
    }

    @Override
    public YSXMobileRTCSDKError putInWaitingRoom(long userId) {
        InMeetingWaitingRoomController inMeetingWaitingRoomController = getInMeetingWaitingRoomController();
        if(inMeetingWaitingRoomController!=null)
            return TranferEnumUtil.tranferMobileRTCSDKError(inMeetingWaitingRoomController.putInWaitingRoom(userId));
        else
            return null;
    }

    /**
     * Copies identity, role, hand and silent-mode fields, then video and audio status. The nested
     * status objects already exist because the YSXInMeetingUserInfo constructor creates them, so
     * they can be filled through their getters; when the SDK returns no video or audio status,
     * that part keeps its default false and 0 values. The account id is not set here and stays
     * null.
     */
    private YSXInMeetingUserInfo transferInMeetingUserInfo(InMeetingUserInfo inMeetingUserInfo)
    {
        if(inMeetingUserInfo==null)
            return null;
        YSXInMeetingUserInfo ySXInMeetingUserInfo=new YSXInMeetingUserInfo();

        ySXInMeetingUserInfo.setUserId(inMeetingUserInfo.getUserId());
        ySXInMeetingUserInfo.setUserName(inMeetingUserInfo.getUserName());
        ySXInMeetingUserInfo.setEmail(inMeetingUserInfo.getEmail());
        ySXInMeetingUserInfo.setHost(inMeetingUserInfo.isHost());
        ySXInMeetingUserInfo.setCoHost(inMeetingUserInfo.isCoHost());
        ySXInMeetingUserInfo.setInSilentMode(inMeetingUserInfo.isInSilentMode());
        ySXInMeetingUserInfo.setRaisedHandState(inMeetingUserInfo.isRaisedHand());
        ySXInMeetingUserInfo.setAvatarPath(inMeetingUserInfo.getAvatarPath());

        InMeetingUserInfo.VideoStatus videoStatus=inMeetingUserInfo.getVideoStatus();
        if(videoStatus!=null)
        {
            ySXInMeetingUserInfo.getVideoStatus().setSending(videoStatus.isSending());
            ySXInMeetingUserInfo.getVideoStatus().setReceiving(videoStatus.isReceiving());
            ySXInMeetingUserInfo.getVideoStatus().setSource(videoStatus.isSource());
        }

        InMeetingUserInfo.AudioStatus audioStatus=inMeetingUserInfo.getAudioStatus();
        if(audioStatus!=null)
        {
            ySXInMeetingUserInfo.getAudioStatus().setMuted(audioStatus.isMuted());
            ySXInMeetingUserInfo.getAudioStatus().setTalking(audioStatus.isTalking());
            // The SDK audio type is copied as a raw number; YSXInMeetingUserInfo names 0, 1 and 2
            // as VoIP, telephony and none.
            ySXInMeetingUserInfo.getAudioStatus().setAudioType(audioStatus.getAudioType());
        }

        return ySXInMeetingUserInfo;
    }

    @Override
    public void onWatingRoomUserJoin(long userId) {
        ysxInMeetingWaitingRoomListener.onWatingRoomUserJoin(userId);
    }

    @Override
    public void onWatingRoomUserLeft(long userId) {
        ysxInMeetingWaitingRoomListener.onWatingRoomUserLeft(userId);
    }
}
