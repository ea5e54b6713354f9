/*
 * Bridges JavaScript calls to the face verification activity: execute handles only the
 * "faceVerify" action and dispatches on its first argument to close the activity, show a toast,
 * open it, or capture one verification image as base64. Open and capture first pass a compression
 * ratio from the second argument. Finish and registerFinish calls store their contexts in a static
 * map, which notifyDestory answers later. notifyOk answers whichever context the latest execute
 * call saved.
 */
package com.elnodex.face;

import android.content.Intent;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class FaceVerifyPlugin extends CordovaPlugin {
    /**
     * Holds at most two entries, keyed "finish" and "registerFinish"; a repeat call with the same
     * key replaces the earlier context.
     */
    private static HashMap<String, CallbackContext> finishCallbackContexts = new HashMap<String, CallbackContext>();
    private static CallbackContext savedCallbackContext;
    private String ratio;

    /**
     * Answers the context of the most recent execute call, whatever sub-command it carried.
     */
    public static void notifyOk() {
        savedCallbackContext.success("success");
    }

    /**
     * Answers each stored finish or registerFinish context with an empty success; entries are not
     * removed from the map.
     */
    public static void notifyDestory() {
        Iterator<Map.Entry<String, CallbackContext>> iterator = finishCallbackContexts.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, CallbackContext> entry = iterator.next();

            if ("finish".equals(entry.getKey()) || "registerFinish".equals(entry.getKey())) {
                CallbackContext callbackContext = entry.getValue();
                callbackContext.success();
            }
        }
    }


    @Override
    public synchronized boolean execute(String action, final JSONArray args, CallbackContext callbackContext) throws JSONException {
        // Static, so each call replaces the context that notifyOk will answer; the pool tasks
        // below answer their own call's context.
        savedCallbackContext = callbackContext;

        // Any other action returns false to Cordova.
        if (action.equals("faceVerify")) {
            if ("finish".equals(args.getString(0).trim())) {
                // Not answered here; it waits for notifyDestory.
                finishCallbackContexts.put("finish", savedCallbackContext);
                cordova.getThreadPool().execute(new Runnable() {
                    public void run() {
                        FaceVerifyActivity.getInstance().finish();
                    }
                });
            }

            if("registerFinish".equals(args.getString(0).trim())) {
                finishCallbackContexts.put("registerFinish", savedCallbackContext);
            }

            if ("showTip".equals(args.getString(0).trim())) {
                // A missing second argument makes getString throw JSONException out of execute.
                String tipTxt = args.getString(1).trim();
                if (tipTxt != null) {
                    Toast.makeText(cordova.getActivity(), tipTxt, Toast.LENGTH_SHORT).show();
                    savedCallbackContext.success("success");
                }
            }

            if ("open".equals(args.getString(0).trim())) {

                // Sets the ratio before the activity is started on the pool.
                handleRatio(args);

                cordova.getThreadPool().execute(new Runnable() {
                    public void run() {
                        cordova.getActivity().startActivity(new Intent(cordova.getActivity(), FaceVerifyActivity.class));
                        callbackContext.success("success");
                    }
                });
            }

            //返回图片流
            if ("getFrameOnce".equals(args.getString(0).trim())) {

                handleRatio(args);

                cordova.getThreadPool().execute(new Runnable() {
                    public void run() {
                        try {
                            //开启活体检测后返回图片
                            String fileBase64 = FaceVerifyActivity.getInstance().beginVerifyOnce();
                            // Any exception from beginVerifyOnce is reported as the error
                            // "failed".
                            callbackContext.success(fileBase64);
                     } catch (Exception e) {
                            callbackContext.error("failed");
                            e.printStackTrace();
                        }
                    }
                });
            }
            // True once the action matched, even if no sub-command matched and no callback was
            // answered.
            return true;
        }
        return false;
    }

    /**
     * Passes the trimmed second argument to setCompressRatio as an integer, e.g. "80" sets 80; an
     * empty string is skipped, and "abc" is caught and logged, so setCompressRatio is not called.
     */
    private void handleRatio (final JSONArray args) throws  JSONException {
        ratio = args.getString(1).trim();

        try {
            if(ratio != null && !"".equals(ratio)) {
                FaceVerifyActivity.setCompressRatio(Integer.valueOf(ratio));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

}
