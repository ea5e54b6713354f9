/*
 * Drives the YSX SDK end to end against the backend that AppTestBase starts: initialization,
 * password and token login, logout, and delivery of meeting notices through the IM client. Every
 * test calls initSdk before anything else. Results arrive through callbacks, so the tests wait on
 * them with waitFor. Notices are JSON texts built by notice and stamped by sendTime, which lets
 * the SDK's freshness check be exercised with a chosen age.
 */
package com.chinamobile.ysx;

import com.chinamobile.ysx.auther.LoginResult;
import com.chinamobile.ysx.utils.AppUtil;
import com.chinamobile.ysx.utils.PreferenceUtil;
import com.chinamobile.ysx.utils.TimeUtil;
import com.elnodex.JSCPPCCResumption.Constants;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.zipow.videobox.ptapp.PTApp;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import support.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * SDK initialization, login and logout, and IM meeting notices.
 */
public class SdkLoginTest extends AppTestBase {

    @Test
    public void initSdkStoresTheImServerAndInitializesTheMeetingSdk() {
        // initSdk blocks until the init callback fires and returns its error code, where 0 is
        // success.
        assertEquals(0, initSdk());
        YSXSdk sdk = YSXSdk.getInstance();
        assertTrue(sdk.isInitialized());
        assertEquals("launcher.conference.example", sdk.getDomain());
        assertEquals("1.9.3.1.0319.658", sdk.getVersion(app()));
        // The IM port is stored asynchronously after initialization, so the test waits for it;
        // once it is there, the server address is read without waiting.
        waitFor("IM server settings", () -> "6717".equals(PreferenceUtil.readStringValue("IM_ImPort", "")));
        assertEquals("127.0.0.1", PreferenceUtil.readStringValue("IM_IMServer", ""));
    }

    @Test
    public void initSdkWithAnEmptySecretReportsAnError() {
        // An empty secret must give a non-zero code, leave the SDK uninitialized and create no
        // meeting service.
        assertTrue(initSdk(Constants.APP_KEY, "") != 0);
        assertFalse(YSXSdk.getInstance().isInitialized());
        assertEquals(null, YSXSdk.getInstance().getMeetingService());
    }

    @Test
    public void loginWithPasswordKeepsTheUserAndSignsOnBothClients() {
        initSdk();
        // On code 0, login also waits for the IM client to have a listener, so isLoggedIn can be
        // checked right away.
        LoginResult result = login(FULL_MOBILE, FULL_PASSWORD, null);

        assertEquals(0, result.getCode());
        assertEquals("token-full-u1002", result.getToken());
        assertEquals("full@conference.example", AppUtil.getInstance().getYSXUser().getEmail());
        assertFalse(AppUtil.getInstance().getYSXUser().isTrial());
        assertTrue(YSXSdk.getInstance().isLoggedIn());
    }

    @Test
    public void loginWithAWrongPasswordReportsTheServersAnswer() {
        initSdk();
        LoginResult result = login(FULL_MOBILE, "wrong", null);

        // The SDK passes the backend's code 1003 and its message through unchanged, and the user
        // stays logged out.
        assertEquals(1003, result.getCode());
        assertEquals("Wrong mobile or password", result.getMessage());
        assertFalse(YSXSdk.getInstance().isLoggedIn());
    }

    @Test
    public void aLoginReplyThatIsNotTheApisReportsAFailure() {
        initSdk();
        // The API base is repointed at a no-api/ path after initialization, so both login paths
        // below hit it and must report code 9. resetProcess clears the property afterwards.
        System.setProperty("ysx.api.base", backend.getBaseUrl() + "no-api/");
        assertEquals(9, login(FULL_MOBILE, FULL_PASSWORD, null).getCode());

        final List<LoginResult> results = Collections.synchronizedList(new ArrayList<>());
        // Token login is checked too; the list is synchronized because the callback may run off
        // the test thread.
        YSXSdk.getInstance().loginByToken("token-full-u1002", Constants.API_KEY, Constants.API_SECRET, results::add, null);
        waitFor("login", () -> !results.isEmpty());
        assertEquals(9, results.get(0).getCode());
    }

    @Test
    public void loginByTokenSignsOnAndLogoutSignsOff() {
        initSdk();
        final List<LoginResult> results = Collections.synchronizedList(new ArrayList<>());
        YSXSdk.getInstance().loginByToken("token-trial-u1001", Constants.API_KEY, Constants.API_SECRET, results::add, null);
        waitFor("login", () -> !results.isEmpty());
        assertEquals(0, results.get(0).getCode());
        assertTrue(AppUtil.getInstance().getYSXUser().isTrial());
        // The login result comes before sign-on completes, so web sign-on and the IM listener are
        // awaited separately.
        waitFor("web sign-on", () -> PTApp.getInstance().isWebSignedOn());
        waitFor("IM login", AppTestBase::imListening);
        // settle advances the looper clock by about 3 s, so a second, duplicate callback would
        // show up in the size check.
        settle();
        assertEquals(1, results.size());

        YSXSdk.getInstance().sdkLogout();
        assertFalse(YSXSdk.getInstance().isLoggedIn());
    }

    /**
     * Formats the wall clock minus millisAgo in the default time zone, to the second; for example,
     * 0 gives the current second. Locale.US keeps the digits ASCII.
     */
    private static String sendTime(long millisAgo) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(System.currentTimeMillis() - millisAgo));
    }

    /**
     * Builds a meeting notice with Action 1 and the given SendTime; mt-2001 is the id the tests
     * look for in what arrives.
     */
    private static String notice(String sendTime) {
        return "{\"MeetingNo\":8612345678,\"MeetingId\":\"mt-2001\",\"Action\":1,\"SendTime\":\"" + sendTime + "\"}";
    }

    /**
     * Sends the notice as a text message to im1001 through the live chat manager; the caller
     * asserts right after with no wait, so delivery must have happened by the time sendMessage
     * returns.
     */
    private static void sendNotice(String sendTime) {
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(notice(sendTime), "im1001"));
    }

    @Test
    public void aFreshNoticeReachesTheLoggedInUser() {
        initSdk();
        List<String> notices = new ArrayList<>();
        login(TRIAL_MOBILE, TRIAL_PASSWORD, notices::add);

        sendNotice(sendTime(0));
        assertEquals(1, notices.size());
        assertTrue(notices.get(0).contains("mt-2001"));
    }

    @Test
    public void aStaleNoticeIsDroppedAndTheRestOfItsBatchKept() {
        initSdk();
        List<String> notices = new ArrayList<>();
        login(TRIAL_MOBILE, TRIAL_PASSWORD, notices::add);

        // Stamped IM_NOTIFY_VALID_MILLIS plus one minute ago, so it is past the validity window by
        // a margin that the test's own running time cannot close.
        EMMessage stale = EMMessage.createTxtSendMessage(notice(sendTime(TimeUtil.IM_NOTIFY_VALID_MILLIS + 60000)), "im1001");
        String freshNotice = notice(sendTime(0));
        EMMessage fresh = EMMessage.createTxtSendMessage(freshNotice, "im1001");
        // Hands both messages to the SDK's listener as one batch, bypassing the IM transport, so
        // filtering is checked message by message within a batch.
        YSXSdk.getInstance().msgListener.onMessageReceived(java.util.Arrays.asList(stale, fresh));
        // Only the fresh notice's body may reach the callback.
        assertEquals(Collections.singletonList(freshNotice), notices);
    }
}
