/*
 * Adapts this wrapper's meeting API to the Zoom SDK MeetingService: it converts wrapper option and
 * parameter objects into SDK types, checks trial users' meeting count with the backend before a
 * start or join, and reports each outcome through a YSXMessageListener. The same instance
 * registers itself as the SDK's status and dial-out listener. On status changes it posts status
 * codes, instant-meeting details and invitation answers to the backend, runs a 30-minute timer for
 * trial users, and then forwards the translated status. Start and join calls store meetingId,
 * meetingNo, meetingType and meetingMode, which the later status callback reads, so one of them
 * must run before the SDK reports a status.
 */
package com.chinamobile.ysx;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import com.chinamobile.ysx.utils.AppUtil;
import com.chinamobile.ysx.utils.OkHttpManage;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONObject;

import us.zoom.sdk.DialOutStatusListener;
import us.zoom.sdk.InstantMeetingOptions;
import us.zoom.sdk.JoinMeetingOptions;
import us.zoom.sdk.MeetingService;
import us.zoom.sdk.MeetingServiceListener;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.StartMeetingOptions;
import us.zoom.sdk.StartMeetingParams4APIUser;
import us.zoom.sdk.StartMeetingParams4NormalUser;
import us.zoom.sdk.StartMeetingParamsWithoutLogin;
import us.zoom.sdk.ZoomSDK;

/**
 * Implements the two SDK listener interfaces itself, so the SDK only ever sees this object, and it
 * relays events to the single wrapper listener it holds.
 */
public class YSXMeetingServiceImpl implements YSXMeetingService, MeetingServiceListener, DialOutStatusListener {
    private static final String TAG = YSXMeetingServiceImpl.class.getName();

    public YSXMeetingServiceImpl(YSXSdk ysxSdk) {
        this.mYsxSDK = ysxSdk;
    }

    YSXSdk mYsxSDK = null;

    /**
     * Returns null until ZoomSDK is initialized. Most callers below test for null and then either
     * skip the SDK call or return a default such as "", 0, false or null.
     */
    private MeetingService getMeetingService() {
        ZoomSDK zoomSDK = ZoomSDK.getInstance();
        if (zoomSDK.isInitialized()) {
            return zoomSDK.getMeetingService();
        }
        return null;
    }

    //convert meeting options
    private StartMeetingOptions getStartMeetingOpts(YSXStartMeetingOptions opts) {
        StartMeetingOptions zmOpts = new StartMeetingOptions();
        if (opts != null) {
            zmOpts.no_driving_mode = opts.no_driving_mode;
            zmOpts.no_invite = opts.no_invite;
            zmOpts.no_meeting_end_message = opts.no_meeting_end_message;
            zmOpts.no_meeting_error_message = opts.no_meeting_error_message;
            zmOpts.no_titlebar = opts.no_titlebar;
            zmOpts.no_bottom_toolbar = opts.no_bottom_toolbar;
            zmOpts.no_dial_in_via_phone = opts.no_dial_in_via_phone;
            zmOpts.no_dial_out_to_phone = opts.no_dial_out_to_phone;
            zmOpts.no_disconnect_audio = opts.no_disconnect_audio;
            zmOpts.no_share = opts.no_share;
            zmOpts.no_video = opts.no_video;
            zmOpts.invite_options = opts.invite_options;
            zmOpts.meeting_views_options = opts.meeting_views_options;
            zmOpts.participant_id = opts.participant_id;
            zmOpts.custom_meeting_id = opts.custom_meeting_id;
            zmOpts.no_audio = opts.no_audio;

        }
        return zmOpts;
    }

    /**
     * Only the meeting number and vanity ID carry over. It is called only after an instanceof
     * test, so params is never null here.
     */
    private StartMeetingParams4NormalUser getStartMeetingParamsNormalUser(YSXStartMeetingParams params) {
        StartMeetingParams4NormalUser zmParams = new StartMeetingParams4NormalUser();
        zmParams.meetingNo = params.meetingNo;
        zmParams.vanityID = params.vanityID;
        return zmParams;
    }

    /**
     * Returns null unless params is the API-user subtype. The callers run the same instanceof test
     * first, so the null result is not reached from them.
     */
    private StartMeetingParams4APIUser getStartMeetingParams4APIUser(YSXStartMeetingParams params) {
        StartMeetingParams4APIUser zmParams = null;
        if (params instanceof YSXStartMeetingParams4APIUser) {
            zmParams = new StartMeetingParams4APIUser();
            zmParams.meetingNo = params.meetingNo;
            zmParams.vanityID = params.vanityID;
            zmParams.displayName = ((YSXStartMeetingParams4APIUser) params).displayName;
            zmParams.userId = ((YSXStartMeetingParams4APIUser) params).userId;
            zmParams.zoomToken = ((YSXStartMeetingParams4APIUser) params).zoomToken;
        }
        return zmParams;
    }

    /**
     * Like the API-user conversion, but it also copies userType and both the zoomAccessToken and
     * zoomToken fields. It returns null for any other subtype.
     */
    private StartMeetingParamsWithoutLogin getStartMeetingParamsWithoutLogin(YSXStartMeetingParams params) {
        StartMeetingParamsWithoutLogin zmParams = null;
        if (params instanceof YSXStartMeetingParamsWithoutLogin) {
            zmParams = new StartMeetingParamsWithoutLogin();
            zmParams.meetingNo = params.meetingNo;
            zmParams.vanityID = params.vanityID;

            zmParams.displayName = ((YSXStartMeetingParamsWithoutLogin) params).displayName;
            zmParams.userId = ((YSXStartMeetingParamsWithoutLogin) params).userId;
            zmParams.userType = ((YSXStartMeetingParamsWithoutLogin) params).userType;
            zmParams.zoomAccessToken = ((YSXStartMeetingParamsWithoutLogin) params).zoomAccessToken;
            zmParams.zoomToken = ((YSXStartMeetingParamsWithoutLogin) params).zoomToken;
        }
        return zmParams;
    }

    /**
     * Same field-by-field copy as getStartMeetingOpts, limited to the fields set here. A null
     * input again yields SDK defaults.
     */
    private InstantMeetingOptions getInstantMeetingOpts(YSXInstantMeetingOptions inMeetOpts) {
        InstantMeetingOptions zmOpts = new InstantMeetingOptions();
        if (null != inMeetOpts) {
            zmOpts.no_driving_mode = inMeetOpts.no_driving_mode;
            zmOpts.no_invite = inMeetOpts.no_invite;
            zmOpts.no_meeting_end_message = inMeetOpts.no_meeting_end_message;
            zmOpts.no_meeting_error_message = inMeetOpts.no_meeting_error_message;
            zmOpts.no_titlebar = inMeetOpts.no_titlebar;
            zmOpts.no_bottom_toolbar = inMeetOpts.no_bottom_toolbar;
            zmOpts.no_dial_in_via_phone = inMeetOpts.no_dial_in_via_phone;
            zmOpts.no_dial_out_to_phone = inMeetOpts.no_dial_out_to_phone;
            zmOpts.no_disconnect_audio = inMeetOpts.no_disconnect_audio;
            zmOpts.no_share = inMeetOpts.no_share;
            zmOpts.no_video = inMeetOpts.no_video;
            zmOpts.invite_options = inMeetOpts.invite_options;
            zmOpts.meeting_views_options = inMeetOpts.meeting_views_options;
            zmOpts.participant_id = inMeetOpts.participant_id;
            zmOpts.custom_meeting_id = inMeetOpts.custom_meeting_id;
        }
        return zmOpts;
    }

    /**
     * Builds instant-meeting options from start options, copying the same fields as
     * getInstantMeetingOpts.
     */
    private InstantMeetingOptions getInstantMeetingOptsFromStartOptions(YSXStartMeetingOptions startOpts) {
        InstantMeetingOptions zmOpts = new InstantMeetingOptions();
        if (null != startOpts) {
            zmOpts.no_driving_mode = startOpts.no_driving_mode;
            zmOpts.no_invite = startOpts.no_invite;
            zmOpts.no_meeting_end_message = startOpts.no_meeting_end_message;
            zmOpts.no_meeting_error_message = startOpts.no_meeting_error_message;
            zmOpts.no_titlebar = startOpts.no_titlebar;
            zmOpts.no_bottom_toolbar = startOpts.no_bottom_toolbar;
            zmOpts.no_dial_in_via_phone = startOpts.no_dial_in_via_phone;
            zmOpts.no_dial_out_to_phone = startOpts.no_dial_out_to_phone;
            zmOpts.no_disconnect_audio = startOpts.no_disconnect_audio;
            zmOpts.no_share = startOpts.no_share;
            zmOpts.no_video = startOpts.no_video;
            zmOpts.invite_options = startOpts.invite_options;
            zmOpts.meeting_views_options = startOpts.meeting_views_options;
            zmOpts.participant_id = startOpts.participant_id;
            zmOpts.custom_meeting_id = startOpts.custom_meeting_id;
        }
        return zmOpts;
    }

    /**
     * Also carries no_audio and webinar_token into the SDK join options. A null joinOpts yields
     * SDK defaults.
     */
    private JoinMeetingOptions getJoinMeetingOptions(YSXJoinMeetingOptions joinOpts) {
        JoinMeetingOptions zmOpts = new JoinMeetingOptions();
        if (null != joinOpts) {
            zmOpts.no_driving_mode = joinOpts.no_driving_mode;
            zmOpts.no_invite = joinOpts.no_invite;
            zmOpts.no_meeting_end_message = joinOpts.no_meeting_end_message;
            zmOpts.no_meeting_error_message = joinOpts.no_meeting_error_message;
            zmOpts.no_titlebar = joinOpts.no_titlebar;
            zmOpts.no_bottom_toolbar = joinOpts.no_bottom_toolbar;
            zmOpts.no_dial_in_via_phone = joinOpts.no_dial_in_via_phone;
            zmOpts.no_dial_out_to_phone = joinOpts.no_dial_out_to_phone;
            zmOpts.no_disconnect_audio = joinOpts.no_disconnect_audio;
            zmOpts.no_share = joinOpts.no_share;
            zmOpts.no_video = joinOpts.no_video;
            zmOpts.invite_options = joinOpts.invite_options;
            zmOpts.meeting_views_options = joinOpts.meeting_views_options;//界面控制
            zmOpts.participant_id = joinOpts.participant_id;
            zmOpts.custom_meeting_id = joinOpts.custom_meeting_id;
            zmOpts.no_audio = joinOpts.no_audio;
            zmOpts.webinar_token = joinOpts.webinar_token;

        }
        return zmOpts;
    }

    @Override
    public void addListener(YSXMeetingServiceListener listener) {

        // Only one listener is held, and each call replaces it. removeListener clears it and
        // unregisters this object, so no SDK status reaches any listener afterwards.
        this.ysxMeetingServiceListener = listener;
        // The SDK is given this object, not the caller's listener, so onMeetingStatusChanged can
        // post to the backend before it forwards. If the SDK is not yet initialized, the listener
        // is stored but nothing is registered, and no status arrives until addListener runs again
        // after initialization.
        MeetingService ms = getMeetingService();
        if (ms != null) {
            ms.addListener(this);
        }
    }

    @Override
    public void removeListener(YSXMeetingServiceListener listener) {
        this.ysxMeetingServiceListener = null;
        MeetingService ms = getMeetingService();
        if (ms != null) {
            ms.removeListener(this);
        }
    }


    @Override
    public void addDialOutListener(YSXDialOutStatusListener listener) {
        // Stores the caller's listener and registers this object with the SDK, which then delivers
        // dial-out changes to onDialOutStatusChanged.
        this.zmDialOutStatusListener = listener;
        MeetingService ms = getMeetingService();
        if (ms != null) {
            ms.addDialOutListener(this);
        }
    }

    @Override
    public void removeDialOutListener(YSXDialOutStatusListener listener) {
        this.zmDialOutStatusListener = listener;
        // Unregisters this object from SDK dial-out events, when the SDK is initialized.
        MeetingService ms = getMeetingService();
        if (ms != null) {
            ms.removeDialOutListener(this);
        }
    }

    /**
     * Receives every translated SDK status in onMeetingStatusChanged, which calls it without
     * testing for null. It must therefore be set through addListener before a meeting starts.
     */
    YSXMeetingServiceListener ysxMeetingServiceListener; //会议回调函数
    /**
     * Overwritten by each start or join call. The trial timer's 603 warning and
     * commonJoinMeeting's results go to whichever listener was stored last.
     */
    YSXMessageListener ysxMessageListener; //结果信息回调函数
    /**
     * Target of onDialOutStatusChanged. It is set by both addDialOutListener and
     * removeDialOutListener.
     */
    YSXDialOutStatusListener zmDialOutStatusListener;
    /**
     * start登录开始会议
     * meetingId 会议Id
     * userType 用户类型
     * meetingType 会议类型
     * meetingNo 会议号
     * displayName 显示名称
     * opts 会议控制选项
     * Return  -1：表示异步操作，完成后会通过YSXMessageListener下的onCallBack方法处理相应的回调。
     */
    @Override
    public int startMeeting(final Context context, String meetingId, final int userType, int meetingType, final String meetingNo, final String displayName, YSXStartMeetingOptions opts, final YSXMessageListener zmMessageListener) {
        // State is saved before validation. meetingMode START_MEETING makes the in-meeting event
        // post status 3 directly with these meetingId and meetingNo values.
        this.ysxMessageListener = zmMessageListener;
        this.meetingId = meetingId;
        this.meetingNo = meetingNo;
        this.meetingType = meetingType;
        this.meetingMode = START_MEETING;

        // An empty meetingId or meetingNo only shows a toast. The listener is never called, and -1
        // is still returned.
        if (TextUtils.isEmpty(meetingId)) {
            Toast.makeText(context, context.getResources().getString(R.string.needmeetingid), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(meetingNo)) {
            Toast.makeText(context, context.getResources().getString(R.string.needmeetingnum), Toast.LENGTH_SHORT).show();
        } else {

            // For trial users the start waits for the backend count, which arrives in
            // countCallBackSuccess. With limitCount 2, counts 0 and 1 go ahead, and a count of 2
            // or more reports 601.
            if (AppUtil.getInstance().getYSXUser().isTrial()) {
                OkHttpManage.getInstance().queryNotVipCount(new YSXMeetingCountCallBackListener() {
                    @Override
                    public void countCallBackSuccess(int status) {
                        if (status < limitCount) {
                            MeetingService ms = getMeetingService();
                            if (ms != null) {
                                // The SDK call uses the user id and token held by AppUtil, not
                                // caller-supplied credentials. Its return code is passed on with
                                // an empty message.
                                int ret = ms.startMeeting(context, AppUtil.getInstance().getYSXUser().getUserId(), AppUtil.getInstance().getYSXUser().getToken(), userType, meetingNo, displayName, getStartMeetingOpts(opts));
                                zmMessageListener.onCallBack(ret, "");

                            }
                        } else {
                            zmMessageListener.onCallBack(601, context.getResources().getString(R.string.limittwo));
                        }
                    }

                    @Override
                    public void countCallBackFail(int code, String msg) {
                        // Any failure of the count query reports 602. The query's own code and msg
                        // are not passed on.
                        zmMessageListener.onCallBack(602, context.getResources().getString(R.string.cannotgettimes));
                    }
                });
            } else {
                // For non-trial users the SDK call and the listener callback both happen before
                // this method returns. If the SDK is not initialized, no callback happens at all.
                MeetingService ms = getMeetingService();
                if (ms != null) {
                    int ret = ms.startMeeting(context, AppUtil.getInstance().getYSXUser().getUserId(), AppUtil.getInstance().getYSXUser().getToken(), userType, String.valueOf(meetingNo), displayName, getStartMeetingOpts(opts));
                    zmMessageListener.onCallBack(ret, "");
                }
            }


        }

        // -1 means the result comes through the listener. It does not signal failure.
        return -1;
    }

    /**
     * Trial threshold compared with the count returned by queryNotVipCount. A start or join is
     * allowed only while that count is below it.
     */
    int limitCount = 2;

    /**
     * start Param登录 开始会议
     * meetingId 会议Id
     * meetingType 会议类型
     * meetingNo 会议号
     * params 开始会议参数
     * opts 会议控制
     * <p/>
     * Return  -1：表示异步操作，完成后会通过YSXMessageListener下的onCallBack方法处理相应的回调。
     */
    @Override
    public int startMeetingWithParams(final Context context, String meetingId, final int meetingType, final String meetingNo, final YSXStartMeetingParams params, YSXStartMeetingOptions opts, final YSXMessageListener zmMessageListener) {
        // Stores the same state as startMeeting, so the in-meeting report works identically
        // whichever start method was used.
        this.ysxMessageListener = zmMessageListener;
        this.meetingId = meetingId;
        this.meetingNo = meetingNo;
        this.meetingType = meetingType;
        this.meetingMode = START_MEETING;
        if (TextUtils.isEmpty(meetingId)) {
            Toast.makeText(context, context.getResources().getString(R.string.needmeetingid), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(meetingNo)) {
            Toast.makeText(context, context.getResources().getString(R.string.needmeetingnum), Toast.LENGTH_SHORT).show();
        } else {


            if (AppUtil.getInstance().getYSXUser().isTrial()) {
                OkHttpManage.getInstance().queryNotVipCount(new YSXMeetingCountCallBackListener() {
                    @Override
                    public void countCallBackSuccess(int status) {
                        // Same trial gate as startMeeting. At or above limitCount the result is
                        // 601, and a failed query gives 602.
                        if (status < limitCount) {
                            MeetingService ms = getMeetingService();
                            if (ms != null) {
                                int ret = -1;
                                // Only the branch of the params' own type runs. A null params
                                // matches none and reports -1.
                                if (params instanceof YSXStartMeetingParams && !(params instanceof YSXStartMeetingParamsWithoutLogin) && !(params instanceof YSXStartMeetingParams4APIUser)) {
                                    ret = ms.startMeetingWithParams(context, getStartMeetingParamsNormalUser(params), getStartMeetingOpts(opts));
                                }
                                if (params instanceof YSXStartMeetingParamsWithoutLogin) {
                                    ret = ms.startMeetingWithParams(context, getStartMeetingParamsWithoutLogin(params), getStartMeetingOpts(opts));
                                }
                                if (params instanceof YSXStartMeetingParams4APIUser) {
                                    ret = ms.startMeetingWithParams(context, getStartMeetingParams4APIUser(params), getStartMeetingOpts(opts));
                                }
                                zmMessageListener.onCallBack(ret, "");
                            }
                        } else {
                            zmMessageListener.onCallBack(601, context.getResources().getString(R.string.limittwo));
                        }
                    }

                    @Override
                    public void countCallBackFail(int code, String msg) {
                        zmMessageListener.onCallBack(602, context.getResources().getString(R.string.cannotgettimes));
                    }
                });
            } else {
                MeetingService ms = getMeetingService();
                if (ms != null) {
                    int ret = -1;
                    // The first test excludes both subclasses, so a plain YSXStartMeetingParams
                    // takes the normal-user form. Each subclass matches exactly one of the later
                    // tests.
                    if (params instanceof YSXStartMeetingParams && !(params instanceof YSXStartMeetingParamsWithoutLogin) && !(params instanceof YSXStartMeetingParams4APIUser)) {
                        ret = ms.startMeetingWithParams(context, getStartMeetingParamsNormalUser(params), getStartMeetingOpts(opts));
                    }
                    if (params instanceof YSXStartMeetingParamsWithoutLogin) {
                        ret = ms.startMeetingWithParams(context, getStartMeetingParamsWithoutLogin(params), getStartMeetingOpts(opts));
                    }
                    if (params instanceof YSXStartMeetingParams4APIUser) {
                        ret = ms.startMeetingWithParams(context, getStartMeetingParams4APIUser(params), getStartMeetingOpts(opts));
                    }
                    // ret stays -1 when params is null, even though the SDK is available.
                    zmMessageListener.onCallBack(ret, "");
                }
            }

        }
        return -1;
    }


    @Override
    public int startInstantMeeting(final Context context, final String topic, final String participant, YSXInstantMeetingOptions opts, final YSXMessageListener zmMessageListener) {
        // No meetingId or meetingNo is stored here. onMeetingStatusChanged reads both from the SDK
        // once the meeting is live, and then uses topic and participants for createInstantMeeting.
        this.ysxMessageListener = zmMessageListener;
        this.topic = topic;
        this.participants = participant;
        this.meetingMode = INSTANT_MEETING;
        // Only the topic is required. An empty topic shows a toast and skips the listener, and
        // participant may be empty.
        if (TextUtils.isEmpty(topic)) {
            Toast.makeText(context, context.getResources().getString(R.string.pleaseinputtopic), Toast.LENGTH_SHORT).show();
        } else {
            if (AppUtil.getInstance().getYSXUser().isTrial()) {
                OkHttpManage.getInstance().queryNotVipCount(new YSXMeetingCountCallBackListener() {
                    @Override
                    public void countCallBackSuccess(int status) {
                        // Same trial threshold as the other starts. Below limitCount the SDK
                        // instant start runs, otherwise the result is 601.
                        if (status < limitCount) {
                            MeetingService ms = getMeetingService();
                            if (ms != null) {

                                int ret = ms.startInstantMeeting(context, getInstantMeetingOpts(opts));
                                zmMessageListener.onCallBack(ret, "");
                            }
                        } else {
                            zmMessageListener.onCallBack(601, context.getResources().getString(R.string.limittwo));
                        }
                    }

                    @Override
                    public void countCallBackFail(int code, String msg) {
                        zmMessageListener.onCallBack(602, context.getResources().getString(R.string.cannotgettimes));
                    }
                });
            } else {

                MeetingService ms = getMeetingService();

                if (ms != null) {

                    int ret = ms.startInstantMeeting(context, getInstantMeetingOpts(opts));
                    zmMessageListener.onCallBack(ret, "");
                }

            }
        }

        return -1;
    }

    /**
     * 加入会议
     * meetingId 会议Id
     * meetingNo 会议号
     * meetingType 会议类型，为1时通过会议Id向后端查询会议号
     * displayName 显示名称
     * password 密码
     * opts 会议控制
     * <p/>
     * Return  -1：表示异步操作，完成后会通过YSXMessageListener下的onCallBack方法处理相应的回调。
     */
    @Override
    public int joinMeeting(Context context, String meetingId, String meetingNo, final int meetingType, String displayName, String password, YSXJoinMeetingOptions opts, YSXMessageListener zmMessageListener) {

        // Wraps the plain arguments into a params object and delegates. When meetingType is 1,
        // params.meetingNo is later replaced by the number the backend returns.
        YSXJoinMeetingParams params = new YSXJoinMeetingParams();
        params.meetingNo = meetingNo;
        params.displayName = displayName;
        params.password = password;
        return joinMeetingWithParams(context, meetingId, meetingNo, meetingType, params, opts, zmMessageListener);
    }

    /**
     * 加入会议(joinMeetingWithParams与joinMeeting的区别在于joinMeetingWithParams传入一个会议的配置对象，而joinMeeting通过简单的属性传入.)
     *
     * @param meetingId   会议Id
     * @param meetingNo   会议号
     * @param meetingType 会议类型，为1时通过会议Id向后端查询会议号
     * @param params      会议参数
     * @param options     会议控制
     *                    <p/>
     *                    Return  -1：表示异步操作，完成后会通过YSXMessageListener下的onCallBack方法处理相应的回调。
     */
    @Override
    public int joinMeetingWithParams(final Context context, String meetingId, String meetingNo, final int meetingType, final YSXJoinMeetingParams params, final YSXJoinMeetingOptions options, final YSXMessageListener zmMessageListener) {
        this.ysxMessageListener = zmMessageListener;
        this.meetingId = meetingId;
        this.meetingNo = meetingNo;
        this.meetingType = meetingType;
        this.meetingMode = JOIN_MEETING;

        // Type 1 means the meeting number is looked up on the backend: the meetingId and the
        // user's token are sent as a form POST to meeting/getJoinMeetingNo.
        if (meetingType == 1) {
            OkHttpClient okHttpClient = new OkHttpClient();
            RequestBody requestBody = new FormBody.Builder()
                    .add("Id", meetingId)
                    .add("Token", AppUtil.getInstance().getYSXUser().getToken())
                    .build();
            Request request = new Request.Builder()
                    .url(OkHttpManage.baseUrl() + "meeting/getJoinMeetingNo")
                    .post(requestBody)
                    .build();
            Call call = okHttpClient.newCall(request);
            // The reply is handed to the UI thread through an Activity cast, so context must be an
            // Activity for type-1 joins.
            call.enqueue(new Callback() {
                // A network failure, or a reply that cannot be parsed, reaches the listener as -1
                // with the exception's message.
                @Override
                public void onFailure(Call call, IOException e) {
                    zmMessageListener.onCallBack(-1, e.getMessage());
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    // Read here, off the UI thread.
                    final String body = response.body().string();
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The reply is read as JSON with Data holding the meeting number,
                                // plus Code and Message. A missing key throws, and the catch below
                                // reports -1.
                                JSONObject jobj = new JSONObject(body);
                                // Also written to the field, so the later in-meeting report and
                                // invitation answer use the looked-up number.
                                YSXMeetingServiceImpl.this.meetingNo = jobj.getString("Data");
                                // An empty Data or "0" means the backend found no number, so its
                                // Code and Message go to the listener instead of joining.
                                if (!TextUtils.isEmpty(YSXMeetingServiceImpl.this.meetingNo) && !("0").equals(YSXMeetingServiceImpl.this.meetingNo)) {
                                    params.meetingNo = YSXMeetingServiceImpl.this.meetingNo;
                                    commonJoinMeeting(YSXMeetingServiceImpl.this.meetingNo, context, params, options);
                                } else {
                                    zmMessageListener.onCallBack(jobj.getInt("Code"), jobj.getString("Message"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                zmMessageListener.onCallBack(-1, e.getMessage());
                            }

                        }
                    });
                }

            });
        } else {
            // Other meeting types need the caller's meetingNo. If it is empty, only a toast is
            // shown and the listener is not called.
            if (TextUtils.isEmpty(meetingNo)) {
                Toast.makeText(context, context.getResources().getString(R.string.needmeetingnum), Toast.LENGTH_SHORT).show();
            } else {
                commonJoinMeeting(meetingNo, context, params, options);
            }
        }
        return -1;
    }

    /**
     * Tests the meetingId field stored by joinMeetingWithParams. The SDK joins using
     * params.meetingNo, and results go to the ysxMessageListener field rather than a captured
     * listener.
     */
    private void commonJoinMeeting(String meetingNo, final Context context, final YSXJoinMeetingParams params, final YSXJoinMeetingOptions options) {
        if (TextUtils.isEmpty(meetingId)) {
            Toast.makeText(context, context.getResources().getString(R.string.needmeetingid), Toast.LENGTH_SHORT).show();
        } else {
            if (AppUtil.getInstance().getYSXUser().isTrial()) {
                OkHttpManage.getInstance().queryNotVipCount(new YSXMeetingCountCallBackListener() {
                    @Override
                    public void countCallBackSuccess(int status) {
                        // Same trial gate as the start paths. Below limitCount the SDK join runs
                        // with converted options.
                        if (status < limitCount) {
                            MeetingService ms = getMeetingService();
                            if (ms != null) {
                                int ret = ms.joinMeetingWithParams(context, params, getJoinMeetingOptions(options));
                                ysxMessageListener.onCallBack(ret, "");
                            }
                        } else {
                            ysxMessageListener.onCallBack(601, context.getResources().getString(R.string.limittwo));
                        }
                    }

                    @Override
                    public void countCallBackFail(int code, String msg) {
                        ysxMessageListener.onCallBack(602, context.getResources().getString(R.string.cannotgettimes));
                    }
                });
            } else {
                MeetingService ms = getMeetingService();
                if (ms != null) {
                    int ret = ms.joinMeetingWithParams(context, params, getJoinMeetingOptions(options));
                    ysxMessageListener.onCallBack(ret, "");
                }
            }
        }
    }


    /**
     * 获取当前会议状态
     */
    @Override
    public YSXMeetingStatus getMeetingStatus() {
        MeetingService ms = getMeetingService();
        if (ms != null) {
            MeetingStatus meetingStatus = ms.getMeetingStatus();

            // Converts the SDK enum to the wrapper enum through transferMeetingStatus.
            return transferMeetingStatus(meetingStatus);
        }

        // Null when the SDK is not initialized.
        return null;
    }

    /**
     * 离开当前会议，end为true时尽可能结束会议
     */
    @Override
    public void leaveCurrentMeeting(boolean end) {
        MeetingService ms = getMeetingService();
        if (ms != null) {
            ms.leaveCurrentMeeting(end);
        }
    }


    /**
     * 暂停当前会议
     */
    @Override
    public void pauseCurrentMeeting() {
        MeetingService ms = getMeetingService();
        if (ms != null) {
            ms.pauseCurrentMeeting();
        }
    }

    /**
     * 继续当前会议
     */
    @Override
    public void resumeCurrentMeeting() {
        MeetingService ms = getMeetingService();
        if (ms != null) {
            ms.resumeCurrentMeeting();
        }
    }

    /**
     * 触发回到会议界面。
     */
    @Override
    public void returnToMeeting(Context context) {
        MeetingService ms = getMeetingService();
        if (ms != null) {
            ms.returnToMeeting(context);
        }
    }

    /**
     * @return 获取当前Meeting ID
     */
    @Override
    public String getCurrentMeetingID() {
        MeetingService ms = getMeetingService();
        // Returns an empty string when the SDK is not initialized, whereas getCurrentMeetingUrl
        // returns null in that case.
        return ms != null ? ms.getCurrentRtcMeetingID() : "";
    }

    /**
     * @return 获取当前Meeting number
     */
    @Override
    public long getCurrentMeetingNumber() {
        MeetingService ms = getMeetingService();
        // Returns 0 when the SDK is not initialized. Callers can treat 0 as no meeting number.
        return ms != null ? ms.getCurrentRtcMeetingNumber() : 0;
    }

    /**
     * 获得当前会议的URL
     *
     * @return 返回当前会议的地址，会议服务不可用时返回null
     */
    @Override
    public String getCurrentMeetingUrl() {
        MeetingService ms = getMeetingService();
        if (ms != null) {
            return ms.getCurrentMeetingUrl();
        }
        return null;
    }

    /**
     * 当前会议是否被锁定
     * @return 如果是被锁定的返回true
     */
    @Override
    public boolean isCurrentMeetingLocked() {
        MeetingService ms = getMeetingService();
        return ms != null ? ms.isCurrentMeetingLocked() : false;
    }

    /**
     * 是否现在的与会人是这个会议的主持人
     * Returns true 是Host，不是则返回false
     */
    @Override
    public boolean isCurrentMeetingHost() {
        MeetingService ms = getMeetingService();
        return ms != null ? ms.isCurrentMeetingHost() : false;
    }


    @Override
    public boolean dialOutUser(String number, String userName, boolean isCallMe) {

        MeetingService ms = getMeetingService();
        // Returns false when the SDK is not initialized. Otherwise it returns the SDK's result,
        // with isCallMe passed through unchanged.
        return ms != null ? ms.dialOutUser(number, userName, isCallMe) : false;
    }


    @Override
    public boolean cancelDialOut(boolean isCallMe) {
        MeetingService ms = getMeetingService();
        return ms != null ? ms.cancelDialOut(isCallMe) : false;
    }

    @Override
    public boolean isDialOutInProgress() {
        MeetingService ms = getMeetingService();
        return ms != null ? ms.isDialOutInProgress() : false;
    }

    @Override
    public boolean isDialoutSupported() {
        MeetingService ms = getMeetingService();
        return ms != null ? ms.isDialoutSupported() : false;
    }

    @Override
    public boolean isInviteRoomSystemSupported() {
        MeetingService ms = getMeetingService();
        return ms != null ? ms.isInviteRoomSystemSupported() : false;
    }


    @Override
    public boolean tryRetrieveMicrophone() {
        MeetingService ms = getMeetingService();
        return ms != null ? ms.tryRetrieveMicrophone() : false;
    }

    private YSXInviteRoomSystemHelper mInviteRoomSystemHelper;

    @Override
    public YSXInviteRoomSystemHelper getInviteRoomSystemHelper() {
        // Created on first request and then reused for the object's lifetime.
        if (mInviteRoomSystemHelper == null) {
            mInviteRoomSystemHelper = new YSXInviteRoomSystemHelperImpl();
        }
        return mInviteRoomSystemHelper;
    }

    /**
     * 电话状态的回调函数 DialOutStatusListener
     **/
    @Override
    public void onDialOutStatusChanged(int zmStatus) {
        // Passes the SDK's integer status through unchanged.
        zmDialOutStatusListener.onDialOutStatusChanged(zmStatus);
    }


    /**
     * These are the values of meetingMode, which onMeetingStatusChanged uses to decide what to post
     * to the backend.
     */
    private static final String JOIN_MEETING = "join";
    private static final String INSTANT_MEETING = "instant";
    private static final String START_MEETING = "start";


    /**
     * Reused across instant-meeting posts. Every key is overwritten on each call.
     */
    private HashMap<String, Object> createInstantMap;

    /**
     * These fields describe the most recent start or join call. For instant meetings
     * onMeetingStatusChanged overwrites meetingId and meetingNo from the SDK.
     */
    String meetingId; // 会议Id
    String meetingNo;//会议号
    int meetingType;//会议类型
    String topic;// 即时会议主题;
    String participants;//即时会议参与者
    String meetingMode;//会议模式

    /**
     * Shared by every status post. Its keys hold the values of the latest call.
     */
    private HashMap<String, Object> notifyMap;


    /**
     * 发送会议状态变化到后端
     *
     * @Param state 会议状态代码
     * 3  已进入会议
     * 6  会议失败
     * 7  会议断开
     */
    private void notifyMeetingStatusChange(int state, String meetingId, String meetingNo) {

        // One map is reused across calls, and all four keys are overwritten each time. A
        // meetingNo that is null or not all digits names no meeting to the backend, so nothing is
        // posted.
        if (notifyMap == null) {
            notifyMap = new HashMap<String, Object>();
        }
        // Example: an in-meeting event with meetingNo "12345" posts Status 3 and MeetingNo 12345
        // as a long, along with the token and meetingId.
        notifyMap.put("Status", state);
        notifyMap.put("Token", AppUtil.getInstance().getYSXUser().getToken());
        notifyMap.put("MeetingId", meetingId);
        try {
            notifyMap.put("MeetingNo", Long.parseLong(meetingNo));
        } catch (NumberFormatException e) {
            return;
        }

        // The reply and any failure are only logged. No listener learns whether the post
        // succeeded.
        OkHttpManage.getInstance().notifyMeetingStatusChange(OkHttpManage.baseUrl() + "message/meetingStatusChange", notifyMap, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("ex", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("response", response.body().string());
            }

        });
    }

    /**
     * 即时会议推送给后端会议信息
     */
    private void createInstantMeeting(String topic, String participants) {

        if (createInstantMap == null) {
            createInstantMap = new HashMap<String, Object>();
        }
        // meetingId and meetingNo are the values onMeetingStatusChanged read from the SDK just
        // before calling this method.
        createInstantMap.put("MeetingId", meetingId);
        createInstantMap.put("Topic", topic);
        createInstantMap.put("Participants", participants);
        createInstantMap.put("MeetingNo", Long.parseLong(meetingNo));
        // OpenHostVideo is always sent as true.
        createInstantMap.put("OpenHostVideo", true);
        createInstantMap.put("Token", AppUtil.getInstance().getYSXUser().getToken());

        OkHttpManage.getInstance().createInstantMeeting(OkHttpManage.baseUrl() + "meeting/createInstantMeeting", createInstantMap, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Status 3 is sent only after the create request gets a response, so the backend
                // sees the create request first. A network failure sends no status.
                response.close();
                notifyMeetingStatusChange(3, meetingId, meetingNo);
            }

        });
    }

    /**
     * ACTION = 1：同意 - 接受会议邀请的接口
     */
    private HashMap<String, Object> postInviteMap;

    /**
     * Answers an invitation for the stored meetingId and meetingNo. onMeetingStatusChanged calls
     * it with 1 to accept.
     */
    private void postInviteMeeting(int action) {
        if (postInviteMap == null) {
            postInviteMap = new HashMap<String, Object>();
        }
        // Ticket comes from the user's API ticket, unlike the other posts, which send only the
        // token.
        postInviteMap.put("Ticket", AppUtil.getInstance().getYSXUser().getApiTicket());
        postInviteMap.put("MeetingId", meetingId);
        postInviteMap.put("MeetingNo", Long.parseLong(meetingNo));
        postInviteMap.put("Action", action);
        postInviteMap.put("Token", AppUtil.getInstance().getYSXUser().getToken());

        OkHttpManage.getInstance().postInviteMeeting(OkHttpManage.baseUrl() + "message/inviteAnswer", postInviteMap, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("ex", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("response", response.body().string());
            }

        });
    }

    @Override
    public void postInviteAnswer(String meetingId, String meetingNo, int actionType) {
        // Builds the same inviteAnswer request as postInviteMeeting but with caller-supplied ids
        // and action. It shares postInviteMap, so the keys hold whichever call ran last.
        if (postInviteMap == null) {
            postInviteMap = new HashMap<String, Object>();
        }
        postInviteMap.put("Ticket", AppUtil.getInstance().getYSXUser().getApiTicket());
        postInviteMap.put("MeetingId", meetingId);
        postInviteMap.put("MeetingNo", Long.parseLong(meetingNo));
        postInviteMap.put("Action", actionType);
        postInviteMap.put("Token", AppUtil.getInstance().getYSXUser().getToken());

        OkHttpManage.getInstance().postInviteMeeting(OkHttpManage.baseUrl() + "message/inviteAnswer", postInviteMap, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("ex", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("response", response.body().string());
            }

        });
    }

    /**
     * Matches each SDK status by identity to the wrapper status of the same name. Anything else,
     * including null, becomes MEETING_STATUS_UNKNOWN.
     */
    private YSXMeetingStatus transferMeetingStatus(MeetingStatus zmMeetingStatus) {
        if (MeetingStatus.MEETING_STATUS_IDLE == zmMeetingStatus) {
            return YSXMeetingStatus.MEETING_STATUS_IDLE;
        } else if (MeetingStatus.MEETING_STATUS_CONNECTING == zmMeetingStatus) {
            return YSXMeetingStatus.MEETING_STATUS_CONNECTING;
        } else if (MeetingStatus.MEETING_STATUS_WAITINGFORHOST == zmMeetingStatus) {
            return YSXMeetingStatus.MEETING_STATUS_WAITINGFORHOST;
        } else if (MeetingStatus.MEETING_STATUS_INMEETING == zmMeetingStatus) {
            return YSXMeetingStatus.MEETING_STATUS_INMEETING;
        } else if (MeetingStatus.MEETING_STATUS_DISCONNECTING == zmMeetingStatus) {
            return YSXMeetingStatus.MEETING_STATUS_DISCONNECTING;
        } else if (MeetingStatus.MEETING_STATUS_RECONNECTING == zmMeetingStatus) {
            return YSXMeetingStatus.MEETING_STATUS_RECONNECTING;
        } else if (MeetingStatus.MEETING_STATUS_FAILED == zmMeetingStatus) {
            return YSXMeetingStatus.MEETING_STATUS_FAILED;
        } else if (MeetingStatus.MEETING_STATUS_IN_WAITING_ROOM == zmMeetingStatus) {
            return YSXMeetingStatus.MEETING_STATUS_IN_WAITING_ROOM;
        } else {
            return YSXMeetingStatus.MEETING_STATUS_UNKNOWN;
        }
    }

    @Override
    public void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode, int internalErrorCode) {
        Log.i(TAG, "onMeetingEvent, meetingEvent=" + meetingStatus +
                ", errorCode=" + errorCode + ", internalErrorCode=" + internalErrorCode);
        // Trial users are limited to a timed session that starts each time the SDK reports
        // in-meeting.
        if (AppUtil.getInstance().getYSXUser().isTrial()) {
            if (meetingStatus == MeetingStatus.MEETING_STATUS_INMEETING) {
                if (meetingStatus == MeetingStatus.MEETING_STATUS_DISCONNECTING) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                } else {
                    // Reset on each in-meeting event, so a user who rejoins gets the five-minute
                    // warning again.
                    isFirstShow = true;
                    if (countDownTimer == null) {
                        // 1,800,000 ms is 30 minutes, ticking every 5,000 ms. The first tick at or
                        // below 300,000 ms (5 minutes left) sends 603 once, and at the end the
                        // user leaves without ending the meeting for others.
                        countDownTimer = new CountDownTimer(1800000, 5000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                if (millisUntilFinished <= 300000 && isFirstShow) {
                                    if (ysxMessageListener != null)
                                        ysxMessageListener.onCallBack(603, "Leave the meeting in five minutes");
                                    isFirstShow = false;
                                }
                            }

                            @Override
                            public void onFinish() {
                                getMeetingService().leaveCurrentMeeting(false);
                            }
                        };
                    }
                    // Cancelling before starting restarts the single reused timer from the full 30
                    // minutes instead of running two countdowns.
                    countDownTimer.cancel();
                    countDownTimer.start();
                }
            }
        }

        // Stops the countdown for any user once the meeting disconnects.
        if (meetingStatus == MeetingStatus.MEETING_STATUS_DISCONNECTING) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }

        // Backend status codes: 3 in meeting, 6 failed, 7 disconnecting.
        int state;
        if (MeetingStatus.MEETING_STATUS_INMEETING == meetingStatus) {
            state = 3;

            //即时会议处理
            ZoomSDK zoomSDK = ZoomSDK.getInstance();
            MeetingService meetingService = zoomSDK.getMeetingService();
            // meetingMode must have been set by a start or join call before the SDK reports
            // in-meeting. An instant meeting gets no number or id from the caller, so both are
            // read from the SDK here, and the backend is told about the meeting first.
            // createInstantMeeting then sends status 3 itself. The other modes send status 3
            // directly.
            if (meetingMode.equals(INSTANT_MEETING)) {
                meetingNo = String.valueOf(meetingService.getCurrentRtcMeetingNumber());
                meetingId = meetingService.getCurrentRtcMeetingID();
                createInstantMeeting(topic, participants);
            } else {
                notifyMeetingStatusChange(state, meetingId, meetingNo);
            }

            //会议类型为1的加入会议，回复接受邀请
            if (meetingMode.equals(JOIN_MEETING)) {
                // A type-1 join came from a backend lookup by meetingId, so reaching the meeting
                // also sends an acceptance with Action 1.
                if (meetingType == 1) {
                    postInviteMeeting(1);
                }
            }
        }
        if (MeetingStatus.MEETING_STATUS_FAILED == meetingStatus) {
            state = 6;
            // Uses the meetingId and meetingNo of the latest start or join call. A non-numeric
            // meetingNo makes notifyMeetingStatusChange skip the post.
            notifyMeetingStatusChange(state, meetingId, meetingNo);

        }
        if (MeetingStatus.MEETING_STATUS_DISCONNECTING == meetingStatus) {
            state = 7;
            notifyMeetingStatusChange(state, meetingId, meetingNo);
        }


        // Forwarding happens after the backend posts are queued. The statuses that are not
        // reported to the backend (idle, connecting, waiting, reconnecting) are forwarded the same
        // way.
        ysxMeetingServiceListener.onMeetingStatusChanged(transferMeetingStatus(meetingStatus), errorCode, internalErrorCode);
    }

    /**
     * Created on the first trial in-meeting event and kept for later meetings.
     */
    CountDownTimer countDownTimer;
    /**
     * Guards the 603 warning so it is sent once per countdown run.
     */
    private boolean isFirstShow = true;

    Handler handler = new Handler();


}
