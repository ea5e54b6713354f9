/*
 * Hosts the Cordova web page and turns meeting-join requests into SDK calls. At creation it loads
 * the launch URL, and when started by a VIEW intent it adds route and params taken from the
 * intent's URI. It then registers with EventBus, and onDestroy unregisters it. For a
 * JoinMeetingWithParams event it asks the user to confirm in a dialog. It then joins through the
 * SDK and reports two specific result codes back through the event's CallbackContext.
 */
package com.elnodex.JSCPPCCResumption;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.chinamobile.ysx.YSXJoinMeetingOptions;
import com.chinamobile.ysx.YSXJoinMeetingParams;
import com.chinamobile.ysx.YSXMeetingService;
import com.chinamobile.ysx.YSXMeetingSettingsHelper;
import com.chinamobile.ysx.YSXMessageListener;
import com.chinamobile.ysx.YSXSdk;
import com.chinamobile.ysx.im.InviteMeeting;

import org.apache.cordova.CordovaActivity;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends CordovaActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);

        /// 若要求在后台启动，则移到后台
        Bundle extras = getIntent().getExtras();
        // A true "cdvStartInBackground" extra sends the task behind other apps, but the page still
        // loads.
        if (extras != null && extras.getBoolean("cdvStartInBackground", false)) {
            moveTaskToBack(true);
        }


        Intent intent = getIntent();
        String action = intent.getAction();
        // For an ACTION_VIEW intent, uri is assumed non-null when its query parameters are read
        // below.
        Uri uri = intent.getData();
        //判断是否为通过外部跳转
        if (Intent.ACTION_VIEW.equals(action)) {
            //将路由和参数传给页面
            String module = uri.getQueryParameter("route");
            String params = uri.getQueryParameter("params");
            // Route and params are appended without encoding. For example, route=a and params=b
            // give launchUrl?route=a&params=b. A missing parameter becomes the text "null".
            loadUrl(launchUrl +"?route="+module+"&params="+params);

        } else {
            loadUrl(launchUrl);

        }


        // Registration comes after the page load. Events posted before this point do not reach
        // this activity.
        EventBus.getDefault().register(this);

    }


    ///加入会议事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventB event) {
        // Other event types are ignored here; YsxApplication handles them.
        if(TextUtils.equals(event.getType(),EventB.JoinMeetingWithParams)){

            final InviteMeeting inviteMeeting = event.getInviteMeeting();

            // With no InviteMeeting attached, no dialog appears and the callback is never invoked.
            if(inviteMeeting != null)
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                builder.setMessage("是否加入高清会议？");

                builder.setTitle("会议邀请");
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                                /*
                                加入会议
                                 */
                        YSXSdk ysxSdk = YSXSdk.getInstance();
                        YSXMeetingService meetingService = ysxSdk.getMeetingService();

                        YSXJoinMeetingOptions opts = new YSXJoinMeetingOptions();
                        YSXMeetingSettingsHelper meetingSettingsHelper = ysxSdk.getMeetingSettingsHelper();
                        // The mute and video-off preferences are set on the SDK helper before the
                        // join call, so they apply to this join.
                        meetingSettingsHelper.setMuteMyMicrophoneWhenJoinMeeting(inviteMeeting.isDisableAudio());
                        meetingSettingsHelper.setTurnOffMyVideoWhenJoinMeeting(inviteMeeting.isDisableVideo());
                        YSXJoinMeetingParams params = new YSXJoinMeetingParams();
                        // Concatenating with "" turns the meeting number into a String.
                        params.meetingNo = inviteMeeting.getMeetingNo()+"";
                        params.password = "";

                        // The display name comes from the "UserName" extra of the intent that
                        // launched this activity. It is null if that extra is absent.
                        params.displayName = getIntent().getStringExtra("UserName");
                        opts.custom_meeting_id=" ";

                        meetingService.joinMeetingWithParams(MainActivity.this,
                                inviteMeeting.getMeetingId(),inviteMeeting.getMeetingNo()+"",inviteMeeting.getMeetingType(),
                                params,opts, new YSXMessageListener() {
                                    @Override
                                    public void onCallBack(int i, String s) {
                                        // Only codes 603 and 601 produce a reply, and both go
                                        // through success() with a different message. For any
                                        // other code, the web side is never called back.
                                        if(i == 603){
                                            JSONObject jsonObject = new JSONObject();
                                            try {
                                                jsonObject.put("action", inviteMeeting.getAction());
                                                jsonObject.put("actionMsg", "加入会议");
                                                jsonObject.put("i", i);
                                                jsonObject.put("s", s);
                                                jsonObject.put("msg", "试用账号即将退出");
                                                // Only the 603 reply echoes the original invite
                                                // string.
                                                jsonObject.put("inviteMeetingStr", event.getInviteMeetingStr());
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            event.getCallbackContext().success(jsonObject.toString());
                                        }
                                        if(i == 601){
                                            JSONObject jsonObject = new JSONObject();
                                            try {
                                                jsonObject.put("action", inviteMeeting.getAction());
                                                jsonObject.put("actionMsg", "加入会议");
                                                jsonObject.put("i", i);
                                                jsonObject.put("s", s);
                                                jsonObject.put("msg", "试用账号限制两次入会");
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            event.getCallbackContext().success(jsonObject.toString());
                                        }
                                    }
                                });


                    }
                });

                builder.create().show();
            }
        }
    }
    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Unregistering stops EventBus from delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);

    }

}
