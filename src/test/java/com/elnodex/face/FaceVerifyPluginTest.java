/*
 * Drives FaceVerifyPlugin through a whole verification. open starts FaceVerifyActivity,
 * getFrameOnce asks for a frame as base64 JPEG, showTip shows a toast, and registerFinish and
 * finish end the activity. The test builds that activity itself from the intent the plugin issued
 * and feeds a preview frame through the shadow camera. Each call's answer is read from its own
 * PageCallback.
 */
package com.elnodex.face;

import android.content.Intent;
import android.hardware.Camera;
import android.util.Base64;

import com.elnodex.JSCPPCCResumption.MainActivity;

import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import support.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Face verification as the page drives it; the test plays Android's and the camera's part.
 */
public class FaceVerifyPluginTest extends AppTestBase {

    @Test
    public void openAnswersFramesAsJpegAndFinishAnswersTheRegisteredCallbacks() throws Exception {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Registers a front-facing camera at id 0 for the activity to find.
        ShadowCamera.addCameraInfo(0, front);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        CordovaWebView appView = appViewOf(main);
        CordovaPlugin plugin = appView.getPluginManager().getPlugin("FaceVerifyPlugin");

        final PageCallback open = new PageCallback(appView);
        // Both arguments are strings; the answer arrives only once the preview is running.
        plugin.execute("faceVerify", new JSONArray("[\"open\",\"70\"]"), open);
        final Intent[] started = new Intent[1];
        // Robolectric does not start activities by itself, so the intent the plugin issued is
        // caught here and used to build FaceVerifyActivity.
        waitFor("FaceVerifyActivity start", () -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        ActivityController<FaceVerifyActivity> face = Robolectric.buildActivity(FaceVerifyActivity.class, started[0]).setup();
        waitFor("preview", () -> open.results.size() >= 1);
        assertEquals("success success", open.last());

        final PageCallback noFrame = new PageCallback(appView);
        // Asking for a frame before any preview frame has been delivered is answered with an
        // error.
        plugin.execute("faceVerify", new JSONArray("[\"getFrameOnce\",\"50\"]"), noFrame);
        waitFor("answer without a frame", () -> noFrame.last() != null);
        assertEquals("error failed", noFrame.last());

        // The activity's private camera is read so the test can drive its preview callback.
        Field cameraField = FaceVerifyActivity.class.getDeclaredField("camera");
        cameraField.setAccessible(true);
        Camera camera = (Camera) cameraField.get(face.get());
        assertTrue(shadowOf(camera).isPreviewing());
        Camera.Size size = camera.getParameters().getPreviewSize();
        // A frame in the default NV21 preview layout takes 12 bits per pixel, so width*height*3/2
        // bytes; for example, 640x480 gives 460800.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // 128 in every byte gives a uniform mid grey with neutral colour.
        java.util.Arrays.fill(frame, (byte) 128);
        shadowOf(camera).invokePreviewCallback(frame);

        // The page shows a tip while the frame is still being made; each call keeps its own answer.
        final PageCallback frameAnswer = new PageCallback(appView);
        PageCallback tip = new PageCallback(appView);
        // While the test holds the activity's monitor, no work that the activity guards with that
        // monitor can finish, so both calls are issued before the frame answer can complete.
        synchronized (face.get()) {
            plugin.execute("faceVerify", new JSONArray("[\"getFrameOnce\",\"50\"]"), frameAnswer);
            plugin.execute("faceVerify", new JSONArray("[\"showTip\",\"请正视屏幕\"]"), tip);
        }
        assertEquals("请正视屏幕", ShadowToast.getTextOfLatestToast());
        waitFor("frame", () -> frameAnswer.last() != null);
        // Strips the success prefix and decodes the base64 text; a JPEG starts with the bytes FF
        // D8.
        byte[] jpeg = Base64.decode(frameAnswer.last().substring("success ".length()), Base64.DEFAULT);
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        // The tip call received exactly one answer of its own, not the frame's.
        assertEquals(java.util.Collections.singletonList("success success"), tip.results);

        final PageCallback registered = new PageCallback(appView);
        plugin.execute("faceVerify", new JSONArray("[\"registerFinish\",\"\"]"), registered);
        final PageCallback finish = new PageCallback(appView);
        plugin.execute("faceVerify", new JSONArray("[\"finish\",\"\"]"), finish);
        // finish only marks the activity as finishing; the test then drives the lifecycle to
        // destroy itself.
        waitFor("finishing", () -> face.get().isFinishing());
        face.pause().stop().destroy();
        // These answers are checked after destroy, so answers sent during teardown count too.
        assertTrue(registered.last().startsWith("success"));
        assertTrue(finish.last().startsWith("success"));
    }
}
