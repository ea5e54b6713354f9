/* The start: stands in for the web page and for the person at the phone; build/start.sh runs it.
 * It runs the backend stand-in on 127.0.0.1 with ysx.api.base pointing at it, boots the app under
 * Robolectric from its manifest (with -Dstart.uri, MainActivity gets that VIEW intent), then reads
 * lines from standard input: "Service action [JSON args]" is a cordova.exec call handed to the
 * plugin that the activity's PluginManager holds, "ok" / "cancel" press the buttons of the dialog
 * on screen. It prints each callback result, the URL the WebView loaded, each dialog and each
 * Toast; as a browser would, it tells the WebView's client that each newly loaded page started
 * and finished. It also does Android's part (starts and destroys FaceVerifyActivity) and the camera's:
 * one made NV21 frame for each preview started. */

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elnodex.JSCPPCCResumption.MainActivity;
import com.elnodex.face.FaceVerifyActivity;

import backend.BackendServer;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    public static void main(String[] args) throws Exception {
        BackendServer backend = BackendServer.start(0);
        System.setProperty("ysx.api.base", backend.getBaseUrl());
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        backend.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private PrintStream out;
    private ActivityController<MainActivity> main;
    private CordovaWebView appView;
    private ActivityController<FaceVerifyActivity> face;
    private Camera framedCamera;
    private Dialog shownDialog;
    private int toastCount;
    private String loadedUrl;

    @Test
    public void start() throws Exception {
        out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
        Camera.CameraInfo frontCamera = new Camera.CameraInfo();
        frontCamera.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, frontCamera);

        String uri = System.getProperty("start.uri", "");
        Intent intent = uri.isEmpty() ? new Intent(Intent.ACTION_MAIN) : new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        Field appViewField = CordovaActivity.class.getDeclaredField("appView");
        appViewField.setAccessible(true);
        appView = (CordovaWebView) appViewField.get(main.get());
        pump();

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.equals("ok") || line.equals("cancel")) {
                press(line.equals("ok") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE);
            } else if (!line.isEmpty()) {
                exec(line);
            }
            pump();
        }
    }

    private synchronized void print(String text) {
        out.println(text);
    }

    private void exec(String line) {
        String[] parts = line.split("\\s+", 3);
        if (parts.length < 2) {
            print("usage: Service action [JSON args] | ok | cancel");
            return;
        }
        final String call = parts[0] + "." + parts[1];
        CordovaPlugin plugin = appView.getPluginManager().getPlugin(parts[0]);
        if (plugin == null) {
            print("no plugin " + parts[0]);
            return;
        }
        CallbackContext callback = new CallbackContext(call, appView) {
            @Override
            public void sendPluginResult(PluginResult result) {
                boolean success = result.getStatus() == PluginResult.Status.OK.ordinal();
                String message = result.getMessageType() == PluginResult.MESSAGE_TYPE_STRING ? result.getStrMessage() : result.getMessage();
                print(call + (success ? " success: " : " error: ") + message);
            }
        };
        try {
            if (!plugin.execute(parts[1], new JSONArray(parts.length > 2 ? parts[2] : "[]"), callback)) {
                print(call + ": invalid action");
            }
        } catch (Exception e) {
            print(call + " failed: " + e);
        }
    }

    private void press(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog == null || !dialog.isShowing()) {
            print("no dialog on screen");
        } else {
            dialog.getButton(button).performClick();
        }
    }

    /** Lets the app run for a while: its main looper, the network, the device. */
    private void pump() throws Exception {
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            device();
            report();
            Thread.sleep(20);
        }
    }

    private void device() throws Exception {
        Intent started = shadowOf(main.get()).getNextStartedActivity();
        if (started != null && started.getComponent() != null
                && FaceVerifyActivity.class.getName().equals(started.getComponent().getClassName())) {
            face = Robolectric.buildActivity(FaceVerifyActivity.class, started).setup();
        }
        if (face != null && face.get().isFinishing()) {
            face.pause().stop().destroy();
            face = null;
            print("FaceVerifyActivity closed");
        }
        if (face != null) {
            Field cameraField = FaceVerifyActivity.class.getDeclaredField("camera");
            cameraField.setAccessible(true);
            Camera camera = (Camera) cameraField.get(face.get());
            // A real camera keeps delivering preview frames, but here each Camera object gets only
            // one frame, once its preview is running, so code that waits for a second frame from
            // the same camera never gets one.
            if (camera != null && camera != framedCamera && shadowOf(camera).isPreviewing()) {
                framedCamera = camera;
                Camera.Size size = camera.getParameters().getPreviewSize();
                shadowOf(camera).invokePreviewCallback(nv21Frame(size.width, size.height));
            }
        }
    }

    /** A made NV21 frame: a grey gradient. */
    static byte[] nv21Frame(int width, int height) {
        byte[] frame = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                frame[y * width + x] = (byte) (16 + 200 * x / width);
            }
        }
        for (int i = width * height; i < frame.length; i++) {
            frame[i] = (byte) 128;
        }
        return frame;
    }

    private void report() {
        WebView webView = (WebView) appView.getView();
        String url = shadowOf(webView).getLastLoadedUrl();
        if (url != null && !url.equals(loadedUrl)) {
            loadedUrl = url;
            print("loaded: " + url);
            WebViewClient client = shadowOf(webView).getWebViewClient();
            client.onPageStarted(webView, url, null);
            client.onPageFinished(webView, url);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != shownDialog && dialog instanceof AlertDialog && dialog.isShowing()) {
            shownDialog = dialog;
            ShadowAlertDialog shadow = shadowOf((AlertDialog) dialog);
            print("dialog: " + shadow.getTitle() + " / " + shadow.getMessage());
        }
        if (ShadowToast.shownToastCount() > toastCount) {
            toastCount = ShadowToast.shownToastCount();
            print("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
