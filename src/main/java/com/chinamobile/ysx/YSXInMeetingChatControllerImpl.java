package com.chinamobile.ysx;

import com.chinamobile.ysx.utils.TranferEnumUtil;

import us.zoom.sdk.InMeetingChatController;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.ZoomSDK;

/**
 * Adapter from the SDK in-meeting chat controller to YSX types. When the controller is null, send
 * methods return null rather than an error constant. The disabled checks return false, so a
 * missing controller reads as chat being enabled.
 */
public class YSXInMeetingChatControllerImpl implements YSXInMeetingChatController {



    private InMeetingChatController getInMeetingChatController(){

        ZoomSDK zoomSDK = ZoomSDK.getInstance();

        return zoomSDK.getInMeetingService().getInMeetingChatController();
    }


    /**
     * Can tell us whether the chat is disabled or not.
     *
     * @return true if successful.
     */
    @Override
    public boolean isChatDisabled(){

        InMeetingChatController inMeetingChatController = getInMeetingChatController();

        if(inMeetingChatController != null){

            return inMeetingChatController.isChatDisabled();
        }

        // False here reports chat as enabled even when no controller is available.
        return false;
    }

    /**
     * Can tell us whether the private chat is disabled or not.
     *
     * @return true if successful.
     */
    @Override
    public boolean isPrivateChatDisabled(){
        InMeetingChatController inMeetingChatController = getInMeetingChatController();

        if(inMeetingChatController != null){

            return inMeetingChatController.isPrivateChatDisabled();
        }

        return false;

    }

    /**
     * Sends chat to user.
     *
     * @param iUserId  the target userIDs.
     * @param content the content of the chat messages which want to send to target user.
     * @return one of {@link YSXMobileRTCSDKError} Returns MobileRTCSDKError_Success if the
     * SDK successfully tries to send the chat.
     * @see YSXMobileRTCSDKError#SDKERR_SUCCESS
     */
    @Override
    public YSXMobileRTCSDKError sendChatToUser(long iUserId, String content){
        InMeetingChatController inMeetingChatController = getInMeetingChatController();

        if(inMeetingChatController != null){

            // Both iUserId and content are forwarded unchecked, so null or empty content reaches
            // the SDK as it is.
            MobileRTCSDKError error = inMeetingChatController.sendChatToUser(iUserId, content);

            return TranferEnumUtil.tranferMobileRTCSDKError(error);
        }

        return null;
    }

    /**
     * Sends chat to a group of people.
     *
     * @param group possible values:
     *             {@link YSXInMeetingChatController.MobileRTCChatGroup#MobileRTCChatGroup_All}, which sends
     *             the chat to all attendees in the meeting,
     *             {@link YSXInMeetingChatController.MobileRTCChatGroup#MobileRTCChatGroup_Panelists},
     *             which sends the message to all the co-hosts and panelist in the meeting.
     * @param content the content of the chat message which want to send to the group.
     * @return one of {@link YSXMobileRTCSDKError} Returns MobileRTCSDKError_Success if the
     * SDK successfully tries to send the chat.
     * @see YSXMobileRTCSDKError#SDKERR_SUCCESS
     */
    @Override
    public YSXMobileRTCSDKError sendChatToGroup(YSXInMeetingChatController.MobileRTCChatGroup group, String content){
        InMeetingChatController inMeetingChatController = getInMeetingChatController();

        if(inMeetingChatController != null){

            // The group is translated before sending, so any value other than All is sent to
            // panelists.
            MobileRTCSDKError error = inMeetingChatController.sendChatToGroup(transferMobileRTCChatGroup(group), content);

            return TranferEnumUtil.tranferMobileRTCSDKError(error);
        }

        return null;
    }

    /**
     * Only MobileRTCChatGroup_All is matched. Every other value, null included, maps to
     * MobileRTCChatGroup_Panelists, so a new YSX group value would also reach panelists only.
     */
    private InMeetingChatController.MobileRTCChatGroup transferMobileRTCChatGroup(YSXInMeetingChatController.MobileRTCChatGroup mobileRTCChatGroup){

        if(YSXInMeetingChatController.MobileRTCChatGroup.MobileRTCChatGroup_All == mobileRTCChatGroup){

            return InMeetingChatController.MobileRTCChatGroup.MobileRTCChatGroup_All;
        }

        return InMeetingChatController.MobileRTCChatGroup.MobileRTCChatGroup_Panelists;
    }


}
