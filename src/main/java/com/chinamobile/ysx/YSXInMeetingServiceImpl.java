/*
 * Adapts the SDK's in-meeting service to the YSX interfaces. Each query or command looks up the
 * current SDK InMeetingService through getInMeetingService. When there is none, it returns a
 * fallback: false, 0 or null. Otherwise it forwards the call, mapping SDK error codes through
 * TranferEnumUtil and SDK user records into YSXInMeetingUserInfo. The same object registers itself
 * with the SDK as an InMeetingServiceListener in addListener, and passes each SDK event to the one
 * YSX listener it holds, converting chat messages and microphone errors on the way. The audio,
 * video, chat, share and other sub-controller wrappers are built on first request and reused after
 * that.
 */
package com.chinamobile.ysx;

import com.chinamobile.ysx.utils.TranferEnumUtil;

import java.util.ArrayList;

import us.zoom.sdk.EnumComponentType;
import us.zoom.sdk.InMeetingAudioController;
import us.zoom.sdk.InMeetingChatMessage;
import us.zoom.sdk.InMeetingEventHandler;
import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.InMeetingServiceListener;
import us.zoom.sdk.InMeetingUserInfo;
import us.zoom.sdk.InMeetingUserList;
import us.zoom.sdk.ZoomSDK;

/**
 * Keeps no SDK service reference of its own. Because the service is fetched again on every call, a
 * call made while the SDK has no service takes the fallback branch instead of failing, and later
 * calls pick the service up once it exists.
 */
public class YSXInMeetingServiceImpl implements YSXInMeetingService, InMeetingServiceListener {

    /**
     * Sub-controller wrappers, each null until its getter first runs, then reused for as long as
     * this object lives; the audio and video wrappers follow the same rule but are declared next
     * to their getters.
     */
    private YSXInMeetingAnnotationController mInMeetingAnnotationController;
    private YSXInMeetingChatController mInMeetingChatController;
    private YSXInMeetingCloudRecordController mInMeetingCloudRecordController;
    private YSXInMeetingLiveStreamController mInMeetingLiveStreamController;
    private YSXInMeetingQAController mInMeetingQAController;
    private YSXInMeetingRemoteController mInMeetingRemoteController;
    private YSXInMeetingShareController mInMeetingShareController;
    private YSXInMeetingWaitingRoomController mInMeetingWaitingRoomController;

    /**
     * Not cached, so the null checks in every caller decide per call whether the SDK currently
     * offers a service.
     */
    private InMeetingService getInMeetingService() {
        ZoomSDK zoomSDK = ZoomSDK.getInstance();
        return zoomSDK.getInMeetingService();
    }

    /**
     * The single downstream listener: a later addListener replaces an earlier one, removeListener
     * clears it, and every SDK callback below is dropped while it is null.
     */
    YSXInMeetingServiceListener zmInMeetingServiceListener;

    /**
     * Stores the listener first and then registers this adapter, not the caller's listener, with
     * the SDK, so SDK events reach the caller only through the relay methods below. With no
     * service available the listener is still stored, but nothing is registered, so it will not
     * receive events until addListener is called again.
     */
    @Override
    public void addListener(YSXInMeetingServiceListener listener) {
        zmInMeetingServiceListener = listener;
        InMeetingService inMeetingService = getInMeetingService();
        if (inMeetingService != null) {
            inMeetingService.addListener(this);
        }
    }

    /**
     * Clears the held listener and unregisters this adapter from the SDK service.
     */
    @Override
    public void removeListener(YSXInMeetingServiceListener listener) {
        zmInMeetingServiceListener = null;
        InMeetingService inMeetingService = getInMeetingService();
        if (inMeetingService != null) {
            inMeetingService.removeListener(this);
        }
    }

    /**
     * Reports false both when the meeting is unlocked and when there is no service.
     */
    @Override
    public boolean isMeetingLocked() {
        InMeetingService inMeetingService = getInMeetingService();
        return inMeetingService != null ? inMeetingService.isMeetingLocked() : false;
    }

    /**
     * With no service this returns null rather than an error code, so callers must null-check the
     * result before comparing it. Otherwise the SDK's result is converted to the YSX error enum by
     * TranferEnumUtil; makeHost, removeUser, setPlayChimeOnOff, raiseMyHand, lowerHand and
     * lockMeeting follow the same pattern.
     */
    @Override
    public YSXMobileRTCSDKError changeName(String name, long userId) {
        InMeetingService inMeetingService = getInMeetingService();
        return inMeetingService != null ?
                TranferEnumUtil.tranferMobileRTCSDKError(inMeetingService.changeName(name, userId))
                : null;
    }

    /**
     * Builds a fresh snapshot each call. It walks the SDK list by index from 0 to
     * getUserCount()-1, skips null entries, and converts the rest. For example, a count of 3 with
     * a null entry at index 1 yields a list of 2 users. A service with a null SDK list gives an
     * empty list, while no service gives a null result.
     */
    @Override
    public YSXInMeetingUserList getInMeetingUserList() {
        InMeetingService inMeetingService = getInMeetingService();
        YSXInMeetingUserList inMeetingUserList = null;
        if (inMeetingService != null) {
            InMeetingUserList userList = inMeetingService.getInMeetingUserList();
            ArrayList<YSXInMeetingUserInfo> userInfoList = new ArrayList<>();
            if (userList != null) {
                // The count is read once before the loop, and each entry is then fetched by its
                // index.
                int count = userList.getUserCount();
                for (int i = 0; i < count; i++) {
                    InMeetingUserInfo info = userList.getUserInfoByIndex(i);
                    if (info != null) {
                        userInfoList.add(CmmUserToInMeetingUserInfo(info));
                    }
                }
            }
            // Wraps the list even when it is empty, so only the no-service case returns null.
            inMeetingUserList = new YSXInMeetingUserListImpl(userInfoList);
        }

        return inMeetingUserList;
    }

    /**
     * Returns 0 when no service is available.
     */
    @Override
    public long getMyUserID() {
        InMeetingService inMeetingService = getInMeetingService();
        return inMeetingService != null ? inMeetingService.getMyUserID() : 0;
    }

    /**
     * Null either when there is no service or when the SDK has no record for the local user.
     */
    @Override
    public YSXInMeetingUserInfo getMyUserInfo() {
        InMeetingService inMeetingService = getInMeetingService();
        YSXInMeetingUserInfo userInfo = null;
        if (inMeetingService != null) {
            InMeetingUserInfo info = inMeetingService.getMyUserInfo();
            if (info != null) {
                userInfo = CmmUserToInMeetingUserInfo(info);
            }
        }
        return userInfo;
    }

    /**
     * Null either when there is no service or when the SDK knows no user with this id; otherwise a
     * new converted copy is returned on each call.
     */
    @Override
    public YSXInMeetingUserInfo getUserInfoById(long userId) {
        InMeetingService inMeetingService = getInMeetingService();
        YSXInMeetingUserInfo userInfo = null;
        if (inMeetingService != null) {
            InMeetingUserInfo info = inMeetingService.getUserInfoById(userId);
            if (info != null) {
                userInfo = CmmUserToInMeetingUserInfo(info);
            }
        }
        return userInfo;
    }

    @Override
    public YSXMobileRTCSDKError makeHost(long userId) {
        InMeetingService inMeetingService = getInMeetingService();
        return inMeetingService != null ?
                TranferEnumUtil.tranferMobileRTCSDKError(inMeetingService.makeHost(userId))
                : null;
    }

    @Override
    public YSXMobileRTCSDKError removeUser(long userId) {
        InMeetingService inMeetingService = getInMeetingService();
        return inMeetingService != null ?
                TranferEnumUtil.tranferMobileRTCSDKError(inMeetingService.removeUser(userId))
                : null;
    }

    @Override
    public YSXMobileRTCSDKError setPlayChimeOnOff(boolean isOn) {
        InMeetingService inMeetingService = getInMeetingService();
        return inMeetingService != null ?
                TranferEnumUtil.tranferMobileRTCSDKError(inMeetingService.setPlayChimeOnOff(isOn))
                : null;
    }

    @Override
    public boolean isPlayChimeOn() {
        InMeetingService inMeetingService = getInMeetingService();
        return inMeetingService != null ? inMeetingService.isPlayChimeOn() : false;
    }

    /**
     * Returns 0 when no service is available.
     */
    @Override
    public long activeShareUserID() {
        InMeetingService inMeetingService = getInMeetingService();
        return inMeetingService != null ? inMeetingService.activeShareUserID() : 0;
    }

    /**
     * The comparison is left to the SDK rather than done with ==, and it yields false when there
     * is no service.
     */
    @Override
    public boolean isSameUser(long userId1, long userId2) {
        InMeetingService inMeetingService = getInMeetingService();
        return inMeetingService != null ? inMeetingService.isSameUser(userId1, userId2) : false;
    }

    @Override
    public boolean isHostUser(long userId) {
        InMeetingService inMeetingService = getInMeetingService();
        return inMeetingService != null ? inMeetingService.isHostUser(userId) : false;
    }

    @Override
    public boolean isMyself(long userId) {
        InMeetingService inMeetingService = getInMeetingService();
        return inMeetingService != null ? inMeetingService.isMyself(userId) : false;
    }

    @Override
    public YSXMobileRTCSDKError raiseMyHand() {
        InMeetingService inMeetingService = getInMeetingService();
        return inMeetingService != null ?
                TranferEnumUtil.tranferMobileRTCSDKError(inMeetingService.raiseMyHand())
                : null;
    }

    @Override
    public YSXMobileRTCSDKError lowerHand(long userId) {
        InMeetingService inMeetingService = getInMeetingService();
        return inMeetingService != null ?
                TranferEnumUtil.tranferMobileRTCSDKError(inMeetingService.lowerHand(userId))
                : null;
    }

    /**
     * Does nothing at all when no service is available; the end flag is passed to the SDK
     * unchanged.
     */
    @Override
    public void leaveCurrentMeeting(boolean end) {
        InMeetingService inMeetingService = getInMeetingService();
        if (inMeetingService != null) {
            inMeetingService.leaveCurrentMeeting(end);
        }
    }

    /**
     * Like the other string getters here, this returns null when no service is available.
     */
    @Override
    public String getCurrentMeetingTopic() {
        InMeetingService inMeetingService = getInMeetingService();
        return inMeetingService != null ? inMeetingService.getCurrentMeetingTopic() : null;
    }

    /**
     * Copies one SDK user record into a new YSXInMeetingUserInfo. info must be non-null, and every
     * caller in this class checks that first. The account id and the video and audio status are
     * filled only when their sources allow it, so a partial SDK record still yields an object with
     * those fields left at their defaults.
     */
    private YSXInMeetingUserInfo CmmUserToInMeetingUserInfo(InMeetingUserInfo info) {
        YSXInMeetingUserInfo userInfo = new YSXInMeetingUserInfo();
        userInfo.setUserId(info.getUserId());
        userInfo.setUserName(info.getUserName());
        userInfo.setEmail(info.getEmail());
        userInfo.setHost(info.isHost());
        userInfo.setCoHost(info.isCoHost());
        userInfo.setInSilentMode(info.isInSilentMode());
        userInfo.setRaisedHandState(info.isRaisedHand());
        userInfo.setAvatarPath(info.getAvatarPath());
        // the account id is the local part of the e-mail address
        String email = info.getEmail();
        // Example: "abc@xyz" gives the account id "abc", and "@xyz" gives an empty id because
        // indexOf returns 0. An address without "@", or a null address, leaves the account id
        // unset.
        if (email != null && email.indexOf("@") >= 0) {
            userInfo.setAccountId(email.substring(0, email.indexOf("@")));
        }
        // Writes into the status object that the new user info already holds, so
        // YSXInMeetingUserInfo must create that object itself. A null SDK video status leaves
        // sending, receiving and source at their defaults.
        InMeetingUserInfo.VideoStatus srcVideoStatus = info.getVideoStatus();
        if (srcVideoStatus != null) {
            userInfo.getVideoStatus().setSending(srcVideoStatus.isSending());
            userInfo.getVideoStatus().setReceiving(srcVideoStatus.isReceiving());
            userInfo.getVideoStatus().setSource(srcVideoStatus.isSource());
        }
        // Same rule for audio: muted, talking and the audio type are copied only when the SDK
        // provides an audio status.
        InMeetingUserInfo.AudioStatus srcAudioStatus = info.getAudioStatus();
        if (srcAudioStatus != null) {
            userInfo.getAudioStatus().setMuted(srcAudioStatus.isMuted());
            userInfo.getAudioStatus().setTalking(srcAudioStatus.isTalking());
            userInfo.getAudioStatus().setAudioType(srcAudioStatus.getAudioType());
        }

        return userInfo;
    }

    @Override
    public boolean isMeetingHost() {
        InMeetingService inMeetingService = getInMeetingService();
        return inMeetingService != null ? inMeetingService.isMeetingHost() : false;
    }

    /**
     * Returns null without a service; getCurrentMeetingNumber returns 0 instead.
     */
    @Override
    public String getCurrentMeetingID() {
        InMeetingService inMeetingService = getInMeetingService();
        return inMeetingService != null ? inMeetingService.getCurrentMeetingID() : null;
    }

    @Override
    public long getCurrentMeetingNumber() {
        InMeetingService inMeetingService = getInMeetingService();
        return inMeetingService != null ? inMeetingService.getCurrentMeetingNumber() : 0;
    }

    @Override
    public String getCurrentMeetingUrl() {
        InMeetingService inMeetingService = getInMeetingService();
        return inMeetingService != null ? inMeetingService.getCurrentMeetingUrl() : null;
    }

    @Override
    public String getCurrentMeetingInviteEmailSubject() {
        InMeetingService inMeetingService = getInMeetingService();
        return inMeetingService != null ? inMeetingService.getCurrentMeetingInviteEmailSubject() : null;
    }

    @Override
    public String getCurrentMeetingInviteEmailContent() {
        InMeetingService inMeetingService = getInMeetingService();
        return inMeetingService != null ? inMeetingService.getCurrentMeetingInviteEmailContent() : null;
    }

    private YSXInMeetingAudioController mInMeetingAudioController;

    /**
     * Created on the first call and returned unchanged afterwards. The wrapper is built with no
     * arguments, so it does not receive this service or its listener.
     */
    @Override
    public YSXInMeetingAudioController getInMeetingAudioController() {
        if (mInMeetingAudioController == null) {
            mInMeetingAudioController = new YSXInMeetingAudioControllerImpl();
        }
        return mInMeetingAudioController;
    }

    private YSXInMeetingVideoController mInMeetingVideoController;

    /**
     * Same lazy pattern as the audio getter, and it applies to each sub-controller getter that
     * follows.
     */
    @Override
    public YSXInMeetingVideoController getInMeetingVideoController() {
        if (mInMeetingVideoController == null) {
            mInMeetingVideoController = new YSXInMeetingVideoControllerImpl();
        }
        return mInMeetingVideoController;
    }

    @Override
    public YSXInMeetingAnnotationController getInMeetingAnnotationController() {
        if (mInMeetingAnnotationController == null) {
            mInMeetingAnnotationController = new YSXInMeetingAnnotationControllerImpl();
        }
        return mInMeetingAnnotationController;
    }

    @Override
    public YSXInMeetingChatController getInMeetingChatController() {
        if (mInMeetingChatController == null) {
            mInMeetingChatController = new YSXInMeetingChatControllerImpl();
        }
        return mInMeetingChatController;
    }

    @Override
    public YSXInMeetingCloudRecordController getInMeetingCloudRecordController() {
        if (mInMeetingCloudRecordController == null) {
            mInMeetingCloudRecordController = new YSXInMeetingCloudRecordControllerImpl();
        }
        return mInMeetingCloudRecordController;
    }

    @Override
    public YSXInMeetingLiveStreamController getInMeetingLiveStreamController() {
        if (mInMeetingLiveStreamController == null) {
            mInMeetingLiveStreamController = new YSXInMeetingLiveStreamControllerImpl();
        }
        return mInMeetingLiveStreamController;
    }

    @Override
    public YSXInMeetingQAController getInMeetingQAController() {
        if (mInMeetingQAController == null) {
            mInMeetingQAController = new YSXInMeetingQAControllerImpl();
        }
        return mInMeetingQAController;
    }

    @Override
    public YSXInMeetingRemoteController getInMeetingRemoteController() {
        if (mInMeetingRemoteController == null) {
            mInMeetingRemoteController = new YSXInMeetingRemoteControllerImpl();
        }
        return mInMeetingRemoteController;
    }

    @Override
    public YSXInMeetingShareController getInMeetingShareController() {
        if (mInMeetingShareController == null) {
            mInMeetingShareController = new YSXInMeetingShareControllerImpl();
        }
        return mInMeetingShareController;
    }

    @Override
    public YSXInMeetingWaitingRoomController getInMeetingWaitingRoomController() {
        if (mInMeetingWaitingRoomController == null) {
            mInMeetingWaitingRoomController = new YSXInMeetingWaitingRoomControllerImpl();
        }
        return mInMeetingWaitingRoomController;
    }

    /**
     * False both when the meeting is not connected and when there is no service.
     */
    @Override
    public boolean isMeetingConnected() {
        InMeetingService inMeetingService = getInMeetingService();
        return inMeetingService != null ? inMeetingService.isMeetingConnected() : false;
    }

    @Override
    public YSXMobileRTCSDKError lockMeeting(boolean lock) {
        InMeetingService inMeetingService = getInMeetingService();
        return inMeetingService != null ? TranferEnumUtil.tranferMobileRTCSDKError(
                inMeetingService.lockMeeting(lock)) : null;
    }

    /**
     * Reads the SDK's count directly, so it can differ from the size of getInMeetingUserList,
     * which drops null entries; it is 0 without a service.
     */
    @Override
    public int getInMeetingUserCount() {
        InMeetingService inMeetingService = getInMeetingService();
        return inMeetingService != null ? inMeetingService.getInMeetingUserCount() : 0;
    }

    /**
     * Each callback from here on is forwarded only when a listener is set. Events that arrive
     * before addListener or after removeListener are not queued, so they are lost.
     */
    @Override
    public void onMeetingUserJoin(long userId) {
        if (zmInMeetingServiceListener != null) {
            zmInMeetingServiceListener.onMeetingUserJoin(userId);
        }
    }

    @Override
    public void onMeetingUserLeave(long userId) {
        if (zmInMeetingServiceListener != null) {
            zmInMeetingServiceListener.onMeetingUserLeave(userId);
        }
    }

    @Override
    public void onMeetingUserUpdated(long userId) {
        if (zmInMeetingServiceListener != null) {
            zmInMeetingServiceListener.onMeetingUserUpdated(userId);
        }
    }

    @Override
    public void onMeetingHostChanged(long userId) {
        if (zmInMeetingServiceListener != null) {
            zmInMeetingServiceListener.onMeetingHostChanged(userId);
        }
    }

    @Override
    public void onMeetingCoHostChanged(long userId) {
        if (zmInMeetingServiceListener != null) {
            zmInMeetingServiceListener.onMeetingCoHostChanged(userId);
        }
    }

    /**
     * The boolean is forwarded as-is.
     */
    @Override
    public void onSpotlightVideoChanged(boolean on) {
        if (zmInMeetingServiceListener != null) {
            zmInMeetingServiceListener.onSpotlightVideoChanged(on);
        }
    }


    @Override
    public void onUserVideoStatusChanged(long userId) {
        if (zmInMeetingServiceListener != null) {
            zmInMeetingServiceListener.onUserVideoStatusChanged(userId);
        }
    }

    /**
     * The SDK enum is converted to the YSX microphone error before forwarding, so listeners never
     * see SDK audio types.
     */
    @Override
    public void onMicrophoneStatusError(InMeetingAudioController.MobileRTCMicrophoneError error) {
        if (zmInMeetingServiceListener != null) {
            zmInMeetingServiceListener.onMicrophoneStatusError(transferMobileRTCMicrophoneError(error));
        }
    }


    @Override
    public void onUserAudioStatusChanged(long userId) {
        if (zmInMeetingServiceListener != null) {
            zmInMeetingServiceListener.onUserAudioStatusChanged(userId);
        }
    }

    @Override
    public void onUserAudioTypeChanged(long userId) {
        if (zmInMeetingServiceListener != null) {
            zmInMeetingServiceListener.onUserAudioTypeChanged(userId);
        }
    }

    /**
     * The source type stays a raw int and is not mapped to any YSX enum.
     */
    @Override
    public void onMyAudioSourceTypeChanged(int type) {
        if (zmInMeetingServiceListener != null) {
            zmInMeetingServiceListener.onMyAudioSourceTypeChanged(type);
        }
    }

    @Override
    public void onLowOrRaiseHandStatusChanged(long userId, boolean isRaiseHand) {
        if (zmInMeetingServiceListener != null) {
            zmInMeetingServiceListener.onLowOrRaiseHandStatusChanged(userId, isRaiseHand);
        }
    }

    /**
     * The key array is handed on as the same reference, not copied, so changes the listener makes
     * to it affect the array the SDK passed in.
     */
    @Override
    public void onMeetingSecureKeyNotification(byte[] key) {
        if (zmInMeetingServiceListener != null) {
            zmInMeetingServiceListener.onMeetingSecureKeyNotification(key);
        }
    }

    /**
     * Each message is converted into a new YSX chat message object before it is delivered.
     */
    @Override
    public void onChatMessageReceived(InMeetingChatMessage message) {
        if (zmInMeetingServiceListener != null) {
            zmInMeetingServiceListener.onChatMessageReceived(transferInMeetingChatMessage(message));
        }
    }

    @Override
    public void onMeetingReady() {
        if (zmInMeetingServiceListener != null) {
            zmInMeetingServiceListener.onMeetingReady();
        }
    }

    @Override
    public void onMeetingNeedWaitHost() {
        if (zmInMeetingServiceListener != null) {
            zmInMeetingServiceListener.onMeetingNeedWaitHost();
        }
    }

    @Override
    public void onMeetingReadyToJoin() {
        if (zmInMeetingServiceListener != null) {
            zmInMeetingServiceListener.onMeetingReadyToJoin();
        }
    }

    /**
     * The SDK's InMeetingEventHandler is passed through unchanged, so the YSX listener answers the
     * prompt directly on the SDK object. The same holds for the webinar and close-other-meeting
     * prompts below.
     */
    @Override
    public void onMeetingNeedPasswordOrDisplayName(boolean needPassword, boolean needDisplayName, InMeetingEventHandler handler) {
        if (zmInMeetingServiceListener != null) {
            zmInMeetingServiceListener.onMeetingNeedPasswordOrDisplayName(needPassword, needDisplayName, handler);
        }
    }

    @Override
    public void onWebinarNeedRegister() {
        if (zmInMeetingServiceListener != null) {
            zmInMeetingServiceListener.onWebinarNeedRegister();
        }
    }

    @Override
    public void onJoinWebinarNeedUserNameAndEmail(InMeetingEventHandler handler) {
        if (zmInMeetingServiceListener != null) {
            zmInMeetingServiceListener.onJoinWebinarNeedUserNameAndEmail(handler);
        }
    }

    @Override
    public void onMeetingNeedColseOtherMeeting(InMeetingEventHandler handler) {
        if (zmInMeetingServiceListener != null) {
            zmInMeetingServiceListener.onMeetingNeedColseOtherMeeting(handler);
        }
    }

    /**
     * Both codes are forwarded as raw ints and are not mapped through TranferEnumUtil.
     */
    @Override
    public void onMeetingFail(int errorCode, int internalErrorCode) {
        if (zmInMeetingServiceListener != null) {
            zmInMeetingServiceListener.onMeetingFail(errorCode, internalErrorCode);
        }
    }

    @Override
    public void onMeetingLeaveComplete(long ret) {
        if (zmInMeetingServiceListener != null) {
            zmInMeetingServiceListener.onMeetingLeaveComplete(ret);
        }
    }

    /**
     * Copies seven fields into a new YSX message: content, id, sender and receiver names and ids,
     * and time. message must be non-null.
     */
    private YSXInMeetingChatMessage transferInMeetingChatMessage(InMeetingChatMessage message) {
        YSXInMeetingChatMessage messageYSX = new YSXInMeetingChatMessage();
        messageYSX.setContent(message.getContent());
        messageYSX.setMsgId(message.getMsgId());
        messageYSX.setReceiverDisplayName(message.getReceiverDisplayName());
        messageYSX.setReceiverUserId(message.getReceiverUserId());
        messageYSX.setSenderDisplayName(message.getSenderDisplayName());
        messageYSX.setSenderUserId(message.getSenderUserId());
        messageYSX.setTime(message.getTime());
        return messageYSX;
    }

    /**
     * Maps MicMuted and FeedbackDetected to their YSX counterparts. Any other value, null
     * included, becomes MicUnavailable, because the comparisons put the constant on the left and
     * null simply matches none of them.
     */
    private YSXInMeetingAudioController.YSXMobileRTCMicrophoneError transferMobileRTCMicrophoneError(InMeetingAudioController.MobileRTCMicrophoneError error) {
        if (InMeetingAudioController.MobileRTCMicrophoneError.MobileRTCMicrophoneError_MicMuted == error) {
            return YSXInMeetingAudioController.YSXMobileRTCMicrophoneError.MobileRTCMicrophoneError_MicMuted;
        } else if (InMeetingAudioController.MobileRTCMicrophoneError.MobileRTCMicrophoneError_FeedbackDetected == error) {
            return YSXInMeetingAudioController.YSXMobileRTCMicrophoneError.MobileRTCMicrophoneError_FeedbackDetected;
        } else {
            return YSXInMeetingAudioController.YSXMobileRTCMicrophoneError.MobileRTCMicrophoneError_MicUnavailable;
        }
    }

    private EnumComponentType transferYSXEnumComponentType(YSXEnumComponentType ysxEnumComponentType) {
        if (YSXEnumComponentType.EnumComponentType_Def == ysxEnumComponentType) {
            return EnumComponentType.EnumComponentType_Def;
        } else if (YSXEnumComponentType.EnumComponentType_Chat == ysxEnumComponentType) {
            return EnumComponentType.EnumComponentType_Chat;
        } else if (YSXEnumComponentType.EnumComponentType_FT == ysxEnumComponentType) {
            return EnumComponentType.EnumComponentType_FT;
        } else if (YSXEnumComponentType.EnumComponentType_AUDIO == ysxEnumComponentType) {
            return EnumComponentType.EnumComponentType_AUDIO;
        } else if (YSXEnumComponentType.EnumComponentType_VIDEO == ysxEnumComponentType) {
            return EnumComponentType.EnumComponentType_VIDEO;
        } else {
            return EnumComponentType.EnumComponentType_AS;
        }
    }

}
