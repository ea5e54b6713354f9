/*
 * Tests that drive the SDK's meeting features end to end on top of AppTestBase: each starts from
 * initSdk, most log in the full user, and the services are reached only through
 * YSXSdk.getInstance. Tests that need a running meeting mostly share startAsHost, which enters a
 * meeting as host and records listener calls into events. Asynchronous results are awaited with
 * waitFor before anything is asserted.
 */
package com.chinamobile.ysx;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import support.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The pre-meeting, account and in-meeting services, the controllers, the room-system helper and
 * the meeting settings, reached through YSXSdk.
 */
public class MeetingFeaturesTest extends AppTestBase {

    /**
     * A long, because the value passes the int limit; startAsHost hands it over as a string, and
     * later checks read it back as a long.
     */
    private static final long MEETING_NO = 8600000042L;

    /**
     * Synchronized because listener callbacks may add entries while the test thread polls the list
     * in waitFor.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    /** The full user starts a meeting and so is its host. */
    private YSXInMeetingService startAsHost() {
        initSdk();
        login(FULL_MOBILE, FULL_PASSWORD, null);
        YSXInMeetingService inMeeting = YSXSdk.getInstance().getInMeetingService();
        // Added before startMeeting, so no in-meeting callback is missed.
        inMeeting.addListener(recorder(YSXInMeetingServiceListener.class, events));
        YSXSdk.getInstance().getMeetingService().startMeeting(app(), "mt-42", 0, 0, String.valueOf(MEETING_NO), "Host",
                new YSXStartMeetingOptions(), recorder(YSXMessageListener.class, new ArrayList<String>()));
        // A non-null own user info is taken as the sign that the meeting has been entered.
        waitFor("meeting", () -> inMeeting.getMyUserInfo() != null);
        return inMeeting;
    }

    @Test
    public void theScheduleIsKeptForTheSignedInUserOnly() {
        initSdk();
        // Before login there is no pre-meeting service at all.
        assertNull(YSXSdk.getInstance().getPreMeetingService());
        login(FULL_MOBILE, FULL_PASSWORD, null);
        YSXPreMeetingService preMeeting = YSXSdk.getInstance().getPreMeetingService();
        preMeeting.addListener(recorder(YSXPreMeetingServiceListener.class, events));

        YSXMeetingItem item = new YSXMeetingItem();
        item.setMeetingTopic("Design review");
        item.setStartTime(1798000000000L);
        item.setDurationInMinutes(60);
        item.setTimeZoneId("Asia/Shanghai");
        // scheduleMeeting answers SUCCESS at once, but the listener call comes later, hence the
        // wait before events is read.
        assertEquals(YSXScheduleOrEditMeetingError.SUCCESS, preMeeting.scheduleMeeting(item));
        waitFor("scheduled", () -> !events.isEmpty());
        YSXMeetingItem scheduled = preMeeting.getMeetingItemByIndex(0);
        // The recorded line is the method name followed by its arguments, here 0 and the new
        // meeting's number.
        assertEquals("onScheduleMeeting 0 " + scheduled.getMeetingNo(), events.get(0));
        assertEquals("Design review", preMeeting.getMeetingItemByNumber(scheduled.getMeetingNo()).getMeetingTopic());

        // The same item object is changed and sent again under the scheduled meeting's id.
        item.setMeetingTopic("Design review, part 2");
        assertEquals(YSXScheduleOrEditMeetingError.SUCCESS, preMeeting.editMeeting(scheduled.getMeetingId(), item));
        assertEquals("Design review, part 2", preMeeting.getMeetingItemByIndex(0).getMeetingTopic());
        assertTrue(preMeeting.deleteMeeting(preMeeting.getMeetingItemByIndex(0)));
        // A count of 0 after one delete shows that only the one meeting was kept.
        assertEquals(0, preMeeting.getMeetingCount());
    }

    @Test
    public void aMeetingWithoutTopicIsRefused() {
        initSdk();
        login(FULL_MOBILE, FULL_PASSWORD, null);
        YSXMeetingItem item = new YSXMeetingItem();
        // An item with no topic set is refused through the return value; the constant's spelling
        // is the enum's own.
        assertEquals(YSXScheduleOrEditMeetingError.INVAILD_MEETING_TOPIC, YSXSdk.getInstance().getPreMeetingService().scheduleMeeting(item));
    }

    @Test
    public void theAccountIsTheSignedInUsers() {
        initSdk();
        // The account service exists before login but has no email until then.
        assertNull(YSXSdk.getInstance().getAccountService().getAccountEmail());
        login(FULL_MOBILE, FULL_PASSWORD, null);

        YSXAccountService account = YSXSdk.getInstance().getAccountService();
        assertEquals("full@conference.example", account.getAccountEmail());
        assertEquals("full", account.getAccountName());
        // The full user has VoIP as default audio, no telephony and nobody to schedule for.
        assertEquals(YSXMeetingItem.AudioType.AUDIO_TYPE_VOIP, account.getDefaultAudioOption());
        assertFalse(account.isTelephonySupported());
        assertTrue(account.getCanScheduleForUsersList().isEmpty());
    }

    @Test
    public void theHostSeesItselfLocksAndRaisesItsHand() {
        YSXInMeetingService inMeeting = startAsHost();

        YSXInMeetingUserList users = inMeeting.getInMeetingUserList();
        // The host is the only participant, so the list has one entry.
        assertEquals(1, users.getUserCount());
        assertEquals("Host", users.getUserInfoByIndex(0).getUserName());
        assertEquals("full", users.getUserInfoByIndex(0).getAccountId());
        assertTrue(inMeeting.isMeetingHost());
        // The number passed as a string to startMeeting comes back here as a long.
        assertEquals(MEETING_NO, inMeeting.getCurrentMeetingNumber());

        // Lock and raised hand take effect at once: the getters read the new state without any
        // waitFor.
        assertEquals(YSXMobileRTCSDKError.SDKERR_SUCCESS, inMeeting.lockMeeting(true));
        assertTrue(inMeeting.isMeetingLocked());
        assertEquals(YSXMobileRTCSDKError.SDKERR_SUCCESS, inMeeting.raiseMyHand());
        assertTrue(inMeeting.getMyUserInfo().isRaisedHand());
    }

    @Test
    public void aChatMessageReachesTheListenerAsAYsxMessage() {
        final List<YSXInMeetingChatMessage> messages = new ArrayList<>();
        YSXInMeetingService inMeeting = startAsHost();
        // A dynamic proxy stands in for the whole listener interface, keeps only the arguments of
        // onChatMessageReceived and answers every other call with null.
        inMeeting.addListener((YSXInMeetingServiceListener) java.lang.reflect.Proxy.newProxyInstance(
                YSXInMeetingServiceListener.class.getClassLoader(), new Class<?>[]{YSXInMeetingServiceListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onChatMessageReceived")) {
                        messages.add((YSXInMeetingChatMessage) args[0]);
                    }
                    return null;
                }));

        // A chat to the host's own user ID comes back to the host, so one participant both sends
        // and receives.
        inMeeting.getInMeetingChatController().sendChatToUser(inMeeting.getMyUserID(), "note to self");
        waitFor("chat", () -> !messages.isEmpty());
        assertEquals("note to self", messages.get(0).getContent());
        assertEquals(inMeeting.getMyUserID(), messages.get(0).getSenderUserId());
    }

    @Test
    public void audioAndVideoAreMutedAndReadBack() {
        YSXInMeetingService inMeeting = startAsHost();
        YSXInMeetingAudioController audio = inMeeting.getInMeetingAudioController();
        YSXInMeetingVideoController video = inMeeting.getInMeetingVideoController();

        assertEquals(YSXMobileRTCSDKError.SDKERR_SUCCESS, audio.muteMyAudio(true));
        assertTrue(audio.isMyAudioMuted());
        assertEquals(YSXMobileRTCSDKError.SDKERR_SUCCESS, video.muteMyVideo(true));
        assertTrue(video.isMyVideoMuted());
        // Muting through the controller also shows in the user's own audio status.
        assertTrue(inMeeting.getMyUserInfo().getAudioStatus().isMuted());

        assertEquals(2, video.getCameraDeviceList().size());
        assertTrue(video.switchToNextCamera());
        // Of the two listed cameras, one switch is expected to select the back one.
        assertTrue(video.isBackCamera(video.getSelectedCameraId()));
    }

    @Test
    public void muteAttendeeAudioNeedsAMeetingAndTheHost() {
        initSdk();
        // The controller is fetched before startAsHost runs initSdk again, and the later asserts
        // expect it to follow those later meetings too.
        YSXInMeetingAudioController audio = YSXSdk.getInstance().getInMeetingService().getInMeetingAudioController();
        // With no meeting running, muting anyone is wrong usage.
        assertEquals(YSXMobileRTCSDKError.SDKERR_WRONG_USEAGE, audio.muteAttendeeAudio(true, 1));

        YSXInMeetingService inMeeting = startAsHost();
        long me = inMeeting.getMyUserID();
        // An ID that is not in the meeting is also wrong usage, even for the host.
        assertEquals(YSXMobileRTCSDKError.SDKERR_WRONG_USEAGE, audio.muteAttendeeAudio(true, me + 1000));
        // The host may mute its own ID, and the change shows as its own audio being muted.
        assertEquals(YSXMobileRTCSDKError.SDKERR_SUCCESS, audio.muteAttendeeAudio(true, me));
        assertTrue(audio.isMyAudioMuted());
        assertEquals(YSXMobileRTCSDKError.SDKERR_SUCCESS, audio.muteAttendeeAudio(false, me));
        assertFalse(audio.isMyAudioMuted());

        YSXSdk.getInstance().getMeetingService().leaveCurrentMeeting(false);
        waitFor("idle", () -> inMeeting.getMyUserInfo() == null);
        // Leaving and rejoining through joinMeeting rather than startMeeting is what takes away
        // the host's rights here.
        YSXSdk.getInstance().getMeetingService().joinMeeting(app(), "mt-42", String.valueOf(MEETING_NO), 0, "Guest", "",
                new YSXJoinMeetingOptions(), recorder(YSXMessageListener.class, new ArrayList<String>()));
        waitFor("joined", () -> inMeeting.getMyUserInfo() != null);
        assertEquals(YSXMobileRTCSDKError.SDKERR_NO_PERMISSION, audio.muteAttendeeAudio(true, inMeeting.getMyUserID()));
    }

    @Test
    public void sharedContentCanBeAnnotatedRecordedAndStreamed() {
        YSXInMeetingService inMeeting = startAsHost();
        YSXInMeetingShareController share = inMeeting.getInMeetingShareController();
        YSXInMeetingAnnotationController annotation = inMeeting.getInMeetingAnnotationController();

        // Nothing is shared yet, so annotation cannot start.
        assertFalse(annotation.startAnnotation());
        assertEquals(YSXMobileRTCSDKError.SDKERR_SUCCESS, share.startShareViewSession());
        assertEquals(YSXMobileRTCSDKError.SDKERR_SUCCESS, share.startShareViewContent(new YSXMobileRTCShareView(app())));
        assertTrue(share.isSharingOut());
        assertEquals(inMeeting.getMyUserID(), inMeeting.activeShareUserID());
        // Once this user is sharing, annotation starts and the pen, undo and redo all succeed.
        assertTrue(annotation.startAnnotation());
        assertTrue(annotation.setToolType(YSXInMeetingAnnotationController.AnnotationToolType.ANNO_TOOL_TYPE_PEN));
        assertTrue(annotation.undo());
        assertTrue(annotation.redo());

        YSXInMeetingCloudRecordController record = inMeeting.getInMeetingCloudRecordController();
        assertEquals(YSXMobileRTCSDKError.SDKERR_SUCCESS, record.startCloudRecord());
        assertEquals(YSXMobileRTCSDKError.SDKERR_SUCCESS, record.pauseCloudRecord());
        assertTrue(record.isCloudRecordPaused());

        YSXInMeetingLiveStreamController live = inMeeting.getInMeetingLiveStreamController();
        assertEquals(YSXMobileRTCSDKError.SDKERR_SUCCESS, live.startLiveStreamWithStreamingURL("rtmp://live.conference.example/app", "key-1", ""));
        // The stream key given on start is listed as the first channel's key.
        assertEquals("key-1", live.getLiveStreamChannels().get(0).getChannelKey());
    }

    @Test
    public void theOtherControllersAnswerFromTheMeetingsState() {
        YSXInMeetingService inMeeting = startAsHost();
        // Q&A is off and remote control is refused in this host-only meeting.
        assertFalse(inMeeting.getInMeetingQAController().isQAEnabled());
        assertEquals(YSXMobileRTCSDKError.SDKERR_WRONG_USEAGE, inMeeting.getInMeetingRemoteController().startRemoteControl());

        YSXInMeetingWaitingRoomController waitingRoom = inMeeting.getInMeetingWaitingRoomController();
        assertTrue(waitingRoom.isSupportWaitingRoom());
        assertEquals(YSXMobileRTCSDKError.SDKERR_SUCCESS, waitingRoom.enableWaitingRoomOnEntry(true));
        assertTrue(waitingRoom.isWaitingRoomOnEntryFlagOn());
        // The host cannot put itself into the waiting room, so the waiting list stays empty.
        assertEquals(YSXMobileRTCSDKError.SDKERR_WRONG_USEAGE, waitingRoom.putInWaitingRoom(inMeeting.getMyUserID()));
        assertTrue(waitingRoom.getWaitingRoomUserLst().isEmpty());
    }

    @Test
    public void aRoomDeviceCalledInIsListed() {
        startAsHost();
        YSXInviteRoomSystemHelper roomSystem = YSXSdk.getInstance().getMeetingService().getInviteRoomSystemHelper();
        roomSystem.addEventListener(recorder(YSXInviteRoomSystemListener.class, events));

        assertNotNull(roomSystem.getH323Address());
        // A pairing code is accepted for the current meeting's number only; MEETING_NO + 1 is
        // refused.
        assertTrue(roomSystem.sendMeetingPairingCode(MEETING_NO, "2468"));
        assertFalse(roomSystem.sendMeetingPairingCode(MEETING_NO + 1, "2468"));
        assertTrue(roomSystem.callOutRoomSystem(new YSXRoomSystemDevice("Room A", "room-a.conference.example", "", 1, 0)));
        assertEquals("Room A", roomSystem.getRoomDevices().get(0).getName());
        // The call-out status comes through the listener later, so it is awaited rather than
        // asserted.
        waitFor("call out", () -> events.contains("onCallOutRoomSystemStatusChanged 2"));
    }

    @Test
    public void theJoinSettingsMuteTheMicAndTurnOffTheVideo() {
        initSdk();
        YSXMeetingSettingsHelper settings = YSXSdk.getInstance().getMeetingSettingsHelper();
        // Both settings are made before joining and checked only once the join is done.
        settings.setMuteMyMicrophoneWhenJoinMeeting(true);
        settings.setTurnOffMyVideoWhenJoinMeeting(true);
        YSXSdk.getInstance().getMeetingService().joinMeeting(app(), "mt-42", String.valueOf(MEETING_NO), 0, "Guest", "",
                new YSXJoinMeetingOptions(), recorder(YSXMessageListener.class, new ArrayList<String>()));

        YSXInMeetingService inMeeting = YSXSdk.getInstance().getInMeetingService();
        waitFor("joined", () -> inMeeting.getMyUserInfo() != null);
        assertTrue(inMeeting.getInMeetingAudioController().isMyAudioMuted());
        assertTrue(inMeeting.getInMeetingVideoController().isMyVideoMuted());
    }
}
