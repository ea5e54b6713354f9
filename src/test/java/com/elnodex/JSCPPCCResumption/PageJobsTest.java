/*
 * Starts MainActivity under Robolectric and drives its YsxSdkPlugin the way the page would,
 * against the backend from AppTestBase. startMain must run first, because exec and loadedUrl use
 * the appView it stores. Each join test calls authenticate and then joinFromInvitation, which
 * accepts the invitation dialog that the join raises. Answers are read as the success or error
 * strings that PageCallback records, and meeting state is read from ZoomSDK.
 */
package com.elnodex.JSCPPCCResumption;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.chinamobile.ysx.YSXSdk;

import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import support.AppTestBase;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.ZoomSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The jobs the page starts: launch, authentication, joining from an invitation, leaving.
 */
public class PageJobsTest extends AppTestBase {

    /**
     * DisableAudio true and DisableVideo false are what the join test checks: mic muted, video on.
     */
    private static final String INVITATION = "{\"MeetingId\":\"mt-3001\",\"MeetingNo\":8612345678,\"MeetingType\":0,"
            + "\"Action\":1,\"DisableAudio\":true,\"DisableVideo\":false}";

    /**
     * Set by startMain, so each new activity replaces it.
     */
    private CordovaWebView appView;

    private MainActivity startMain(Intent intent) throws Exception {
        // setup runs the activity through create, start and resume, which brings up Cordova and
        // its plugins.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        appView = appViewOf(main);
        return main;
    }

    private PageCallback exec(String action, String args) throws Exception {
        CordovaPlugin plugin = appView.getPluginManager().getPlugin("YsxSdkPlugin");
        PageCallback callback = new PageCallback(appView);
        // execute returning true only says the plugin took the action; the answer itself comes
        // later through the callback.
        assertTrue(plugin.execute(action, new JSONArray(args), callback));
        return callback;
    }

    private String loadedUrl() {
        return shadowOf((WebView) appView.getView()).getLastLoadedUrl();
    }

    private void authenticate() throws Exception {
        // The plugin answers asynchronously, hence the wait on last().
        final PageCallback auth = exec("authenticationAction", "[]");
        waitFor("authentication", () -> auth.last() != null);
        assertEquals("success {\"code\":0,\"msg\":\"成功\"}", auth.last());
    }

    private PageCallback joinFromInvitation() throws Exception {
        // The arguments are a JSON array holding the invitation as a single string element.
        PageCallback join = exec("JoinMeetingWithParams", new JSONArray().put(INVITATION).toString());
        waitFor("invitation dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("会议邀请", shadowOf(dialog).getTitle().toString());
        // Clicking the positive button accepts the invitation; the returned callback gets the join
        // answer later.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return join;
    }

    @Test
    public void launchLoadsTheStartPageAndALinkAddsItsRouteAndParams() throws Exception {
        startMain(new Intent(Intent.ACTION_MAIN));
        // A plain launch loads the start page with no query.
        waitFor("start page", () -> "https://localhost/index.html".equals(loadedUrl()));

        // A jscppcc link's route and params are appended to the start page as query parameters.
        startMain(new Intent(Intent.ACTION_VIEW, Uri.parse("jscppcc://open?route=a&params=b")));
        waitFor("linked page", () -> "https://localhost/index.html?route=a&params=b".equals(loadedUrl()));

        // The cdvStartInBackground extra makes the activity move its task to the back.
        MainActivity background = startMain(new Intent(Intent.ACTION_MAIN).putExtra("cdvStartInBackground", true));
        assertTrue(shadowOf(background).isTaskMovedToBack());
    }

    @Test
    public void authenticationAnswersThePage() throws Exception {
        startMain(new Intent(Intent.ACTION_MAIN));
        authenticate();
        assertTrue(YSXSdk.getInstance().isInitialized());
    }

    @Test
    public void authenticationWithAnEmptySecretAnswersTheError() throws Exception {
        startMain(new Intent(Intent.ACTION_MAIN));
        PageCallback callback = new PageCallback(appView);
        // Posts the event straight to the default EventBus, bypassing the plugin, so the empty
        // secret reaches the handler as is; the answer is an error with code 1.
        EventB event = new EventB();
        event.setType(EventB.AuthenticationAction);
        event.setCallbackContext(callback);
        event.setSdkAppKey(Constants.APP_KEY);
        event.setSdkAppSecret("");
        EventBus.getDefault().post(event);

        waitFor("authentication", () -> callback.last() != null);
        assertEquals("error {\"msg\":\"失败\",\"code\":1}", callback.last());
    }

    @Test
    public void anUnknownActionIsRefused() throws Exception {
        startMain(new Intent(Intent.ACTION_MAIN));
        CordovaPlugin plugin = appView.getPluginManager().getPlugin("YsxSdkPlugin");
        assertFalse(plugin.execute("unknownAction", new JSONArray(), new PageCallback(appView)));
    }

    @Test
    public void joinFromAnInvitationEntersWithItsMicAndVideo() throws Exception {
        startMain(new Intent(Intent.ACTION_MAIN));
        authenticate();
        joinFromInvitation();

        final ZoomSDK sdk = ZoomSDK.getInstance();
        // Both the in-meeting status and the user's own info must be present before the meeting
        // number and the invitation's mic and video flags are read.
        waitFor("meeting", () -> sdk.getMeetingService().getMeetingStatus() == MeetingStatus.MEETING_STATUS_INMEETING
                && sdk.getInMeetingService().getMyUserInfo() != null);
        assertEquals(8612345678L, sdk.getInMeetingService().getCurrentMeetingNumber());
        assertTrue(YSXSdk.getInstance().getInMeetingService().getInMeetingAudioController().isMyAudioMuted());
        assertFalse(YSXSdk.getInstance().getInMeetingService().getInMeetingVideoController().isMyVideoMuted());
    }

    @Test
    public void aTrialUserAtTheLimitGets601OnThePage() throws Exception {
        startMain(new Intent(Intent.ACTION_MAIN));
        authenticate();
        // A password login for the trial user, on top of the page's authentication.
        assertEquals(0, login(TRIAL_MOBILE, TRIAL_PASSWORD, null).getCode());
        for (int meeting = 1; meeting <= 2; meeting++) {
            // Reports two meetings with Status=3 for the trial token, as another client would, so
            // that the join below finds the trial account at the limit the test name refers to.
            postToBackend("message/meetingStatusChange", "Status=3&Token=token-trial-u1001&MeetingId=m" + meeting + "&MeetingNo=" + meeting);
        }
        final PageCallback join = joinFromInvitation();

        waitFor("trial answer", () -> join.last() != null);
        // The answer must carry 601 in its i field, and no meeting may be entered; the whole
        // answer is shown if the check fails.
        assertTrue(join.last(), join.last().contains("\"i\":601"));
        assertEquals(MeetingStatus.MEETING_STATUS_IDLE, ZoomSDK.getInstance().getMeetingService().getMeetingStatus());
    }

    @Test
    public void leaveAnswersThePage() throws Exception {
        startMain(new Intent(Intent.ACTION_MAIN));
        authenticate();
        joinFromInvitation();
        final ZoomSDK sdk = ZoomSDK.getInstance();
        waitFor("meeting", () -> sdk.getMeetingService().getMeetingStatus() == MeetingStatus.MEETING_STATUS_INMEETING);

        final PageCallback leave = exec("LeaveMeetingAction", "[]");
        waitFor("leave answer", () -> leave.last() != null);
        // Leaving answers success with code 0 before the status is back to idle, so the two are
        // awaited in that order.
        assertEquals("success {\"code\":0,\"msg\":\"已离开会议\"}", leave.last());
        waitFor("idle", () -> sdk.getMeetingService().getMeetingStatus() == MeetingStatus.MEETING_STATUS_IDLE);
        // The meeting service is still there after leaving.
        assertNotNull(YSXSdk.getInstance().getMeetingService());
    }
}
