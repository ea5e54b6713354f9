/*
 * Gives every test a new BackendServer and clears the process-wide singletons afterwards, so no
 * test sees another test's SDK, IM client, preferences, HTTP client or event bus. The server's URL
 * reaches the code under test through the ysx.api.base system property. The helpers wait by
 * running the Robolectric main looper: waitFor until a condition holds, settle for a fixed span.
 * initSdk and login build on waitFor to turn asynchronous callbacks into return values.
 * PageCallback records plugin answers as strings, and recorder does the same for listener
 * interfaces.
 */
package support;

import android.app.Application;
import android.os.Looper;

import com.chinamobile.ysx.YSXSdk;
import com.chinamobile.ysx.auther.LoginResult;
import com.chinamobile.ysx.im.YSXIMMessageEvent;
import com.chinamobile.ysx.utils.OkHttpManage;
import com.chinamobile.ysx.utils.PreferenceUtil;
import com.elnodex.JSCPPCCResumption.Constants;
import com.hyphenate.chat.EMClient;
import com.zipow.videobox.confapp.ConfMgr;
import com.zipow.videobox.ptapp.PTApp;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import us.zoom.sdk.ZoomSDK;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh backend stand-in and fresh process-wide singletons.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * The trial account; the FULL pair below is the account whose user the tests expect not to be
     * on trial.
     */
    public static final String TRIAL_MOBILE = "13800000001";
    public static final String TRIAL_PASSWORD = "trial-pass";
    public static final String FULL_MOBILE = "13800000002";
    public static final String FULL_PASSWORD = "full-pass";

    protected BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        backend = BackendServer.start(0);
        // The property is set before the test makes any SDK call.
        System.setProperty("ysx.api.base", backend.getBaseUrl());
    }

    @After
    public void resetProcess() throws Exception {
        // Runs after every test, even a failed one; each reset nulls a static instance field, so
        // the next getInstance builds a new object.
        backend.stop();
        System.clearProperty("ysx.api.base");
        reset(EventBus.class, "defaultInstance");
        reset(YSXSdk.class, "mYsxSDK");
        reset(ZoomSDK.class, "instance");
        reset(PTApp.class, "instance");
        reset(ConfMgr.class, "instance");
        reset(EMClient.class, "instance");
        reset(PreferenceUtil.class, "mPreferences");
        reset(OkHttpManage.class, "mInstance");
    }

    /**
     * Sets the named static field to null by reflection; a field name that does not exist throws
     * and fails the teardown.
     */
    private static void reset(Class<?> type, String staticField) throws Exception {
        Field field = type.getDeclaredField(staticField);
        field.setAccessible(true);
        field.set(null, null);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper (and its clock) until the condition holds, for at most 10 s. */
    public static void waitFor(String what, BooleanSupplier condition) {
        // The 10 s limit is wall-clock time, while each pass advances the looper clock by 100 ms;
        // for example, a condition first met on the third check has seen 200 ms of looper time.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The real 10 ms sleep gives background threads, such as HTTP calls, time to run.
            sleep(10);
        }
    }

    /** Runs the main looper for a while, for things that should not happen. */
    public static void settle() {
        // 30 passes of 100 ms advance the looper clock by 3 s and take at least 300 ms of real
        // time.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep(10);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interrupt fails the test instead of being swallowed.
            throw new AssertionError(e);
        }
    }

    protected static int initSdk(String key, String secret) {
        // -100 marks that the callback has not fired yet, so an SDK code of -100 would read as no
        // answer; the one-element array lets the lambda store the code.
        final int[] result = {-100};
        YSXSdk.getInstance().initSDK(app(), key, secret, (errorCode, internalErrorCode) -> result[0] = errorCode);
        waitFor("SDK initialization", () -> result[0] != -100);
        return result[0];
    }

    protected static int initSdk() {
        return initSdk(Constants.APP_KEY, Constants.APP_SECRET);
    }

    /** Logs in by phone and password; waits for the result and, on success, for the IM login. */
    protected static LoginResult login(String mobile, String password, YSXIMMessageEvent notices) {
        // Synchronized because the result callback may run off the test thread.
        final List<LoginResult> results = Collections.synchronizedList(new ArrayList<>());
        YSXSdk.getInstance().loginTask(mobile, password, Constants.API_KEY, Constants.API_SECRET, results::add, notices);
        waitFor("login result", () -> !results.isEmpty());
        // Only a successful login waits for the IM listener.
        if (results.get(0).getCode() == 0) {
            waitFor("IM login", AppTestBase::imListening);
        }
        return results.get(0);
    }

    /** Whether the IM client has a message listener, which the SDK adds once its IM login succeeds. */
    protected static boolean imListening() {
        try {
            // Reads EMChatManager's private listeners field; if the field is missing, the
            // reflection error becomes an AssertionError.
            Field listeners = com.hyphenate.chat.EMChatManager.class.getDeclaredField("listeners");
            listeners.setAccessible(true);
            return !((List<?>) listeners.get(EMClient.getInstance().chatManager())).isEmpty();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Posts a form to the backend stand-in, as another client would. */
    protected void postToBackend(String path, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.getBaseUrl() + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response is what sends the request and waits for it; an error status makes
        // getInputStream throw an IOException.
        connection.getInputStream().close();
    }

    /** A listener of the given interface that records each call as "method arg0 arg1 ...". */
    @SuppressWarnings("unchecked")
    public static <T> T recorder(Class<T> type, final List<String> calls) {
        // Every call, whatever its method, is recorded and answered with null, so the recorder
        // suits interfaces whose methods return void or an object.
        return (T) java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            StringBuilder call = new StringBuilder(method.getName());
            for (Object arg : args != null ? args : new Object[0]) {
                // Each argument is appended in its string form, with null shown as null; for
                // example, onResult(0, "ok") is recorded as "onResult 0 ok".
                call.append(' ').append(arg);
            }
            calls.add(call.toString());
            return null;
        });
    }

    /** The web view that the activity's Cordova runs in, with its PluginManager. */
    public static org.apache.cordova.CordovaWebView appViewOf(org.apache.cordova.CordovaActivity activity) throws Exception {
        // appView is private in CordovaActivity, so it is read by reflection.
        Field field = org.apache.cordova.CordovaActivity.class.getDeclaredField("appView");
        field.setAccessible(true);
        return (org.apache.cordova.CordovaWebView) field.get(activity);
    }

    /** What the page gets back from a plugin call. */
    public static class PageCallback extends CallbackContext {
        public final List<String> results = Collections.synchronizedList(new ArrayList<>());

        public PageCallback(CordovaWebView webView) {
            super("page", webView);
        }

        @Override
        public void sendPluginResult(PluginResult result) {
            // getStatus returns an int, so it is compared with the ordinal of OK; every other
            // status is recorded as error.
            boolean success = result.getStatus() == PluginResult.Status.OK.ordinal();
            // String messages are taken raw and any other type as its JSON text; for example, an
            // object answer is recorded as success {"code":0,...}.
            String message = result.getMessageType() == PluginResult.MESSAGE_TYPE_STRING ? result.getStrMessage() : result.getMessage();
            results.add((success ? "success " : "error ") + message);
        }

        public String last() {
            // null means no answer yet, which the waits poll for; otherwise this is the latest of
            // possibly several answers.
            return results.isEmpty() ? null : results.get(results.size() - 1);
        }
    }
}
