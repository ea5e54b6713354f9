package com.elnodex.JSCPPCCResumption;

import com.alibaba.fastjson.JSON;
import com.chinamobile.ysx.YSXMeetingService;
import com.chinamobile.ysx.YSXSdk;
import com.chinamobile.ysx.im.InviteMeeting;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * The page's way into the SDK: each action becomes an EventB on EventBus, which YsxApplication
 * and MainActivity handle and answer through the callback it carries.
 */
public class YsxSdkPlugin extends CordovaPlugin {

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        EventB event = new EventB();
        event.setType(action);
        event.setCallbackContext(callbackContext);
        event.setSdkAppKey(Constants.APP_KEY);
        event.setSdkAppSecret(Constants.APP_SECRET);

        if (EventB.AuthenticationAction.equals(action)) {
            EventBus.getDefault().post(event);
            return true;
        }
        if (EventB.JoinMeetingWithParams.equals(action)) {
            String inviteMeetingStr = args.getString(0);
            event.setInviteMeetingStr(inviteMeetingStr);
            event.setInviteMeeting(JSON.parseObject(inviteMeetingStr, InviteMeeting.class));
            EventBus.getDefault().post(event);
            return true;
        }
        if (EventB.LeaveMeetingAction.equals(action)) {
            // Posted first, so YsxApplication holds this callback when the meeting reports
            // disconnecting.
            EventBus.getDefault().post(event);
            YSXMeetingService meetingService = YSXSdk.getInstance().getMeetingService();
            if (meetingService != null) {
                meetingService.leaveCurrentMeeting(false);
            }
            return true;
        }
        return false;
    }
}
