/*
 * Singleton that sends the SDK's backend calls through one shared OkHttpClient. The three meeting
 * methods hand a caller's URL, field map and OkHttp callback to post, which turns the map into a
 * form body and queues the request. queryNotVipCount builds its own request from baseUrl and the
 * stored token and maps the JSON reply onto the count listener.
 */
package com.chinamobile.ysx.utils;

import com.chinamobile.ysx.YSXMeetingCountCallBackListener;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form posts to the backend.
 */
public class OkHttpManage {

    /**
     * The backend's base address; the system property ysx.api.base points it elsewhere.
     */
    public static String baseUrl() {
        // Read on every call, so setting the property before a request redirects it; paths are
        // appended directly, so the base must end with a slash, as the default does.
        return System.getProperty("ysx.api.base", "https://api.conference.example/");
    }

    private static OkHttpManage mInstance;

    private final OkHttpClient okHttpClient = new OkHttpClient();

    public static synchronized OkHttpManage getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpManage();
        }
        return mInstance;
    }

    public void notifyMeetingStatusChange(String url, Map<String, Object> map, Callback callback) {
        post(url, map, callback);
    }

    public void createInstantMeeting(String url, Map<String, Object> map, Callback callback) {
        post(url, map, callback);
    }

    public void postInviteMeeting(String url, Map<String, Object> map, Callback callback) {
        post(url, map, callback);
    }

    /**
     * Asks how many meetings the logged-in trial user has entered.
     */
    public void queryNotVipCount(final YSXMeetingCountCallBackListener listener) {
        // The stored user is read anew on each call, so the token is that of whichever user was
        // saved last.
        FormBody body = new FormBody.Builder()
                .add("Token", String.valueOf(AppUtil.getInstance().getYSXUser().getToken()))
                .build();
        Request request = new Request.Builder().url(baseUrl() + "meeting/getNotVipCount").post(body).build();
        // enqueue returns at once; the callbacks below run later on an OkHttp worker thread, not
        // on the caller's thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is reported as code -1 with the exception's message.
                listener.countCallBackFail(-1, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jsObj = new JSONObject(response.body().string());
                    // A reply like {"Code":0,"Data":2} reports 2 meetings; any other Code is
                    // passed on with the Message text, or "" when it has none.
                    if (jsObj.getInt("Code") == 0) {
                        listener.countCallBackSuccess(jsObj.getInt("Data"));
                    } else {
                        listener.countCallBackFail(jsObj.getInt("Code"), jsObj.optString("Message"));
                    }
                } catch (JSONException e) {
                    // A body that is not JSON, or that lacks Code or (on success) Data, ends up
                    // here as -1.
                    listener.countCallBackFail(-1, e.getMessage());
                }
            }
        });
    }

    /**
     * Posts the map as a form; entries without a value are left out.
     */
    private void post(String url, Map<String, Object> map, Callback callback) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (entry.getValue() != null) {
                // Values become text through String.valueOf, so a Long 8612345678 is sent as
                // "8612345678" and Boolean true as "true".
                builder.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        okHttpClient.newCall(request).enqueue(callback);
    }
}
