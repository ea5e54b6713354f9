/*
 * Application singleton that initialises the meeting SDK when it receives an EventB request and
 * reports results back to the web layer. The callback and type from the most recent EventB are
 * kept in fields, and two callbacks read them later. The SDK's init-result callback answers
 * authenticationAction requests and, on success, registers this object for meeting-status changes.
 * The status callback answers LeaveMeetingAction requests when the meeting starts disconnecting.
 * Because the fields hold only the latest event, a newer event replaces the pending reply target.
 */
package com.elnodex.JSCPPCCResumption;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.chinamobile.ysx.YSXMeetingService;
import com.chinamobile.ysx.YSXMeetingServiceListener;
import com.chinamobile.ysx.YSXMeetingStatus;
import com.chinamobile.ysx.YSXSdk;
import com.chinamobile.ysx.YSXSdkInitializeListener;

import org.apache.cordova.CallbackContext;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class YsxApplication extends Application implements YSXSdkInitializeListener, YSXMeetingServiceListener {


    private static final String TAG = YsxSdkPlugin.class.getName();

    /**
     * Set in onCreate; getInstance returns null before that.
     */
    private static YsxApplication mInstance;

    String meetingID = "";

    private CallbackContext callbackContext;

    /**
     * Replies are sent only when this matches the action that the callback is answering.
     */
    private String eventType;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;

        EventBus.getDefault().register(this);

    }

    public static synchronized YsxApplication getInstance() {
        return mInstance;
    }


    @Override
    public void onYSXSdkInitializeResult(final int errorCode, final int internalErrorCode) {

        Log.i(TAG, "onYSXSdkInitializeResult, errorCode=" + errorCode + ", internalErrorCode=" + internalErrorCode);
        // A non-zero errorCode means initialisation failed. The error goes back through error()
        // with that code.
        if (errorCode != 0) {
            //认证失败
            if(callbackContext != null && TextUtils.equals(eventType,EventB.AuthenticationAction)){
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("msg", "失败");
                    jsonObject.put("code", errorCode);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                callbackContext.error(jsonObject.toString());
            }
        } else {
            //认证成功
            if(callbackContext != null && TextUtils.equals(eventType,EventB.AuthenticationAction)){
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("code", 0);
                    jsonObject.put("msg", "成功");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callbackContext.success(jsonObject.toString());
            }


            // The meeting listener is added only after a successful init, so status changes are
            // not observed before that.
            registerMeetingServiceListener();

        }
    }

    // 注册监听
    private void registerMeetingServiceListener() {
        YSXSdk ysxSdk = YSXSdk.getInstance();
        YSXMeetingService meetingService = ysxSdk.getMeetingService();
        if (meetingService != null) {
            meetingService.getCurrentMeetingID();
            meetingService.addListener(this);
        }
    }


    ///初始化SDK事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventB event) {
        // Every EventB, whatever its type, replaces the stored callback and type and calls initSDK
        // with the event's key and secret. A join event therefore also triggers an init here.
        callbackContext = event.getCallbackContext();
        eventType = event.getType();

        YSXSdk ysxSdk = YSXSdk.getInstance();
        ysxSdk.initSDK(this, event.getSdkAppKey(), event.getSdkAppSecret(), this);
    }

    // 消息反馈
    @Override
    public void onMeetingStatusChanged(YSXMeetingStatus ysxMeetingStatus, int errorCode, int internalErrorCode) {

        if (ysxMeetingStatus == YSXMeetingStatus.MEETING_STATUS_FAILED) {
            // 取错误码
            if (errorCode == 4) {
                // 弹窗提醒
                Toast.makeText(this, "Version of ysxSDK is too low!", Toast.LENGTH_LONG).show();
            }
        }

        if (ysxMeetingStatus == YSXMeetingStatus.MEETING_STATUS_DISCONNECTING) {

            // The leave reply is sent on MEETING_STATUS_DISCONNECTING only if the last event was
            // LeaveMeetingAction. A later event of another type prevents the reply.
            if(callbackContext != null && TextUtils.equals(eventType,EventB.LeaveMeetingAction)){
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("code", 0);
                    jsonObject.put("msg", "已离开会议");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callbackContext.success(jsonObject.toString());
            }
        }



    }

}
