/*
 * Wraps the SDK helper for inviting hardware room systems into a meeting: reading the H.323
 * address and password, sending a pairing code, calling out to a device and listing devices. Each
 * call goes through getInviteRoomSystemHelper, which yields null when the SDK is not initialized,
 * and the method then returns false or null. Room-system devices are copied field by field between
 * YSXRoomSystemDevice and the SDK's RoomSystemDevice in both directions. Status events from the
 * SDK reach the stored YSX listener once addEventListener has registered this object.
 */
package com.chinamobile.ysx;

import java.util.ArrayList;
import java.util.List;

import us.zoom.sdk.InviteRoomSystemHelper;
import us.zoom.sdk.InviteRoomSystemListener;
import us.zoom.sdk.MeetingService;
import us.zoom.sdk.RoomSystemDevice;
import us.zoom.sdk.ZoomSDK;

public class YSXInviteRoomSystemHelperImpl implements YSXInviteRoomSystemHelper, InviteRoomSystemListener {

    YSXInviteRoomSystemListener zmInviteRoomSystemListener;
    /**
     * Reused across getRoomDevices calls: each call clears and refills it, and callers receive
     * this same list.
     */
    List<YSXRoomSystemDevice> YSXRoomSystemDeviceList;

    /**
     * Checks isInitialized first so no meeting service is requested from an uninitialized SDK; the
     * null then carries through getInviteRoomSystemHelper.
     */
    private MeetingService getMeetingService(){
        ZoomSDK sdk = ZoomSDK.getInstance();
        if (sdk.isInitialized()) {
            return sdk.getMeetingService();
        }
        return null;
    }

    private InviteRoomSystemHelper getInviteRoomSystemHelper(){
        MeetingService ms = getMeetingService();
        // A missing meeting service yields a null helper instead of an exception.
        return ms != null ? ms.getInviteRoomSystemHelper() : null;
    }

    @Override
    public void addEventListener(YSXInviteRoomSystemListener inviteRoomSystemListener) {
        zmInviteRoomSystemListener=inviteRoomSystemListener;
        InviteRoomSystemHelper inviteRoomSystemHelper=getInviteRoomSystemHelper();
        if(inviteRoomSystemHelper!=null)
            inviteRoomSystemHelper.addEventListener(this);
    }

    @Override
    public void removeEventListener(YSXInviteRoomSystemListener inviteRoomSystemListener) {
        zmInviteRoomSystemListener=inviteRoomSystemListener;
        InviteRoomSystemHelper inviteRoomSystemHelper=getInviteRoomSystemHelper();
        if(inviteRoomSystemHelper!=null)
            inviteRoomSystemHelper.removeEventListener(this);
    }

    @Override
    public String[] getH323Address(){
        InviteRoomSystemHelper inviteRoomSystemHelper=getInviteRoomSystemHelper();
        if(inviteRoomSystemHelper!=null)
            return inviteRoomSystemHelper.getH323Address();
        else
            return null;
    }

    @Override
    public String getH323Password(){
        InviteRoomSystemHelper inviteRoomSystemHelper=getInviteRoomSystemHelper();
        if(inviteRoomSystemHelper!=null)
            return inviteRoomSystemHelper.getH323Password();
        else
            return null;
    }

    @Override
    public boolean sendMeetingPairingCode(long lMeetingNumber, String pairingCode){
        InviteRoomSystemHelper inviteRoomSystemHelper=getInviteRoomSystemHelper();
        if(inviteRoomSystemHelper!=null)
            return inviteRoomSystemHelper.sendMeetingPairingCode(lMeetingNumber, pairingCode);
        else
            return false;
    }

    @Override
    public boolean callOutRoomSystem(YSXRoomSystemDevice systemDevice){
        InviteRoomSystemHelper inviteRoomSystemHelper=getInviteRoomSystemHelper();
        if(inviteRoomSystemHelper!=null)
        {
            RoomSystemDevice roomSystemDevice=new RoomSystemDevice();
            roomSystemDevice.setDeviceType(systemDevice.getDeviceType());
            roomSystemDevice.setIp(systemDevice.getIp());
            roomSystemDevice.setE164num(systemDevice.getE164num());
            roomSystemDevice.setName(systemDevice.getName());
            roomSystemDevice.setEncrypt(systemDevice.getEncrypt());
            return inviteRoomSystemHelper.callOutRoomSystem(roomSystemDevice);
        }
        else
            return false;
    }

    @Override
    public boolean cancelCallOutRoomSystem(){
        InviteRoomSystemHelper inviteRoomSystemHelper=getInviteRoomSystemHelper();
        if(inviteRoomSystemHelper!=null)
            return inviteRoomSystemHelper.cancelCallOutRoomSystem();
        else
            return false;
    }

    @Override
    public List<YSXRoomSystemDevice> getRoomDevices(){
        InviteRoomSystemHelper inviteRoomSystemHelper=getInviteRoomSystemHelper();
        if(inviteRoomSystemHelper!=null)
            return transferRoomSystemDeviceList(inviteRoomSystemHelper.getRoomDevices());
        else
            return null;
    }

    @Override
    public void onCallOutRoomSystemStatusChanged(int status) {
        zmInviteRoomSystemListener.onCallOutRoomSystemStatusChanged(status);
    }

    @Override
    public void onParingRoomSystemResult(int status) {
        zmInviteRoomSystemListener.onParingRoomSystemResult(status);
    }


    /**
     * Same pattern as the camera list in the video controller: a lazily created shared list is
     * cleared, then filled in SDK order with name, IP, E.164 number, type and encryption. A null
     * SDK list gives null, and an empty one gives an empty list.
     */
    private List<YSXRoomSystemDevice> transferRoomSystemDeviceList(List<RoomSystemDevice> roomSystemDeviceList)
    {
        if(roomSystemDeviceList==null)
            return null;
        if(YSXRoomSystemDeviceList==null) {
            YSXRoomSystemDeviceList = new ArrayList<>();
        }
        YSXRoomSystemDeviceList.clear();

        for (RoomSystemDevice item : roomSystemDeviceList) {
            YSXRoomSystemDevice YSXRoomSystemDevice = new YSXRoomSystemDevice(item.getName(),item.getIp(),item.getE164num(),item.getDeviceType(),item.getEncrypt());
            YSXRoomSystemDeviceList.add(YSXRoomSystemDevice);
        }

        return YSXRoomSystemDeviceList;
    }
}
