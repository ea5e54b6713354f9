/*
 * Tests of the meeting service's start, join and leave paths against the backend that AppTestBase
 * provides and can stop. Answers to the caller's YSXMessageListener land in answers and status
 * changes in statuses, each as recorded text. The trial-user tests also count entries through
 * OkHttpManage.queryNotVipCount and advance the main looper to reach the in-meeting time limit.
 */
package com.chinamobile.ysx;

import android.app.Activity;

import com.chinamobile.ysx.utils.OkHttpManage;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import support.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starting, joining and leaving meetings, with the backend's part and the trial limit.
 */
public class MeetingServiceTest extends AppTestBase {

    /**
     * Both lists are synchronized because recorded callbacks may arrive off the test thread while
     * waitFor polls them.
     */
    private final List<String> answers = Collections.synchronizedList(new ArrayList<String>());
    private final List<String> statuses = Collections.synchronizedList(new ArrayList<String>());

    private YSXMeetingService meetingService() {
        YSXMeetingService meetingService = YSXSdk.getInstance().getMeetingService();
        // A status recorder is registered on every call, before the caller starts or joins.
        meetingService.addListener(recorder(YSXMeetingServiceListener.class, statuses));
        return meetingService;
    }

    private YSXMessageListener answerListener() {
        return recorder(YSXMessageListener.class, answers);
    }

    private void join(String meetingId, String meetingNo, int meetingType) {
        // Each join gets a freshly set-up activity as its context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        meetingService().joinMeeting(activity, meetingId, meetingNo, meetingType, "Guest", "", new YSXJoinMeetingOptions(), answerListener());
    }

    private static YSXMeetingStatus status() {
        return YSXSdk.getInstance().getMeetingService().getMeetingStatus();
    }

    private static int enteredMeetings() {
        // -1 means no reply yet and -2 a failed query, so waitFor ends on any reply; callers
        // compare the result with an expected count, which -2 never matches, so their own waitFor
        // asks again.
        final int[] count = {-1};
        OkHttpManage.getInstance().queryNotVipCount(new YSXMeetingCountCallBackListener() {
            @Override
            public void countCallBackSuccess(int status) {
                count[0] = status;
            }

            @Override
            public void countCallBackFail(int code, String msg) {
                count[0] = -2;
            }
        });
        waitFor("count", () -> count[0] != -1);
        return count[0];
    }

    @Test
    public void joinByMeetingIdResolvesTheNumberEntersAndLeaves() {
        initSdk();
        login(FULL_MOBILE, FULL_PASSWORD, null);
        // With an empty number, the id alone has to identify the meeting, and it is expected to
        // resolve to 8612345678.
        join("mt-2001", "", 1);

        waitFor("meeting", () -> status() == YSXMeetingStatus.MEETING_STATUS_INMEETING);
        assertEquals(8612345678L, YSXSdk.getInstance().getMeetingService().getCurrentMeetingNumber());
        // Success answers code 0 with an empty message, hence the trailing space.
        assertEquals("onCallBack 0 ", answers.get(0));

        YSXSdk.getInstance().getMeetingService().leaveCurrentMeeting(false);
        waitFor("idle", () -> statuses.contains("onMeetingStatusChanged MEETING_STATUS_IDLE 0 0"));
        // Statuses arrive in order: connecting, in meeting, disconnecting, then idle.
        assertEquals("onMeetingStatusChanged MEETING_STATUS_CONNECTING 0 0", statuses.get(0));
        assertEquals("onMeetingStatusChanged MEETING_STATUS_INMEETING 0 0", statuses.get(1));
        assertEquals("onMeetingStatusChanged MEETING_STATUS_DISCONNECTING 0 0", statuses.get(2));
    }

    @Test
    public void joinByAnUnknownMeetingIdReportsTheServersAnswer() {
        initSdk();
        login(FULL_MOBILE, FULL_PASSWORD, null);
        join("no-such-meeting", "", 1);

        waitFor("answer", () -> !answers.isEmpty());
        // The server's code and message are passed straight to the caller, and the status is still
        // idle.
        assertEquals("onCallBack 1005 Meeting not found", answers.get(0));
        assertEquals(YSXMeetingStatus.MEETING_STATUS_IDLE, status());

        // With the backend down the answer is -1 plus whatever message the failure carries, so
        // only the prefix is checked.
        backend.stop();
        join("mt-2001", "", 1);
        waitFor("failure", () -> answers.size() == 2);
        assertTrue(answers.get(1).startsWith("onCallBack -1 "));
    }

    @Test
    public void startWithParamsStartsOnceWithTheParamsOwnType() {
        initSdk();
        // The trial user goes first, then the full user; each is expected to get one success
        // answer and the params' display name.
        for (String[] user : new String[][]{{TRIAL_MOBILE, TRIAL_PASSWORD}, {FULL_MOBILE, FULL_PASSWORD}}) {
            login(user[0], user[1], null);
            YSXStartMeetingParamsWithoutLogin params = new YSXStartMeetingParamsWithoutLogin();
            params.meetingNo = "8600000007";
            params.displayName = "Guest";
            // Cleared each round, so the single-answer check sees only this start's answer.
            answers.clear();
            meetingService().startMeetingWithParams(app(), "mt-7", 0, params.meetingNo, params, new YSXStartMeetingOptions(), answerListener());
            waitFor("meeting", () -> status() == YSXMeetingStatus.MEETING_STATUS_INMEETING);
            assertEquals(Collections.singletonList("onCallBack 0 "), answers);
            assertEquals("Guest", YSXSdk.getInstance().getInMeetingService().getMyUserInfo().getUserName());
            YSXSdk.getInstance().getMeetingService().leaveCurrentMeeting(false);
            waitFor("idle", () -> status() == YSXMeetingStatus.MEETING_STATUS_IDLE);
        }
    }

    @Test
    public void anInstantMeetingStartsAndItsEntryIsPosted() {
        initSdk();
        login(FULL_MOBILE, FULL_PASSWORD, null);
        meetingService().startInstantMeeting(app(), "Quick sync", "", new YSXInstantMeetingOptions(), answerListener());

        waitFor("meeting", () -> status() == YSXMeetingStatus.MEETING_STATUS_INMEETING);
        assertTrue(YSXSdk.getInstance().getMeetingService().getCurrentMeetingNumber() > 0);
        // The entry is posted asynchronously, so the count is queried again until the server
        // reports 1.
        waitFor("entry posted", () -> enteredMeetings() == 1);
    }

    @Test
    public void aTrialUserEntersTwiceThenGets601() {
        initSdk();
        login(TRIAL_MOBILE, TRIAL_PASSWORD, null);
        for (int entry = 1; entry <= 2; entry++) {
            meetingService().startMeeting(app(), "mt-" + entry, 0, 0, "86000000" + entry, "Trial", new YSXStartMeetingOptions(), answerListener());
            waitFor("meeting", () -> status() == YSXMeetingStatus.MEETING_STATUS_INMEETING);
            final int entered = entry;
            // After the n-th entry the server's count is expected to reach n.
            waitFor("entry posted", () -> enteredMeetings() == entered);
            YSXSdk.getInstance().getMeetingService().leaveCurrentMeeting(false);
            waitFor("idle", () -> status() == YSXMeetingStatus.MEETING_STATUS_IDLE);
        }

        answers.clear();
        // The third entry is refused with 601 before any meeting starts, so the status stays idle.
        join("mt-2001", "8612345678", 0);
        waitFor("answer", () -> !answers.isEmpty());
        assertEquals("onCallBack 601 " + app().getString(R.string.limittwo), answers.get(0));
        assertEquals(YSXMeetingStatus.MEETING_STATUS_IDLE, status());
    }

    @Test
    public void aTrialUserGets602WhenTheCountCannotBeHad() {
        initSdk();
        login(TRIAL_MOBILE, TRIAL_PASSWORD, null);
        // Stopping the backend after login makes the count query fail, which a trial user gets as
        // 602.
        backend.stop();

        join("mt-2001", "8612345678", 0);
        waitFor("answer", () -> !answers.isEmpty());
        assertEquals("onCallBack 602 " + app().getString(R.string.cannotgettimes), answers.get(0));
    }

    @Test
    public void aTrialMeetingWarns603AndEndsAfterThirtyMinutes() {
        initSdk();
        login(TRIAL_MOBILE, TRIAL_PASSWORD, null);
        join("mt-2001", "8612345678", 0);
        waitFor("meeting", () -> status() == YSXMeetingStatus.MEETING_STATUS_INMEETING);

        // idleFor runs the main looper's delayed tasks: nothing extra by minute 24, the 603
        // warning by minute 26, and the meeting over by minute 31.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMinutes(24));
        assertEquals(Collections.singletonList("onCallBack 0 "), answers);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals("onCallBack 603 Leave the meeting in five minutes", answers.get(1));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        waitFor("idle", () -> status() == YSXMeetingStatus.MEETING_STATUS_IDLE);
    }

    @Test
    public void anEmptyMeetingNumberOnlyShowsAToast() {
        initSdk();
        // No login and an empty meeting number: only a toast appears, and the listener is never
        // called.
        join("mt-2001", "", 0);
        settle();
        assertEquals(app().getString(R.string.needmeetingnum), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(answers.isEmpty());
    }
}
