/* Stand-in for the meeting SDK (us.zoom.sdk), which no registry serves: a plain in-process engine
 * with only the members this project calls. */
package us.zoom.sdk;

/** Chat messages go to the meeting's listeners, the sender's own included. */
public class InMeetingChatController {

    public enum MobileRTCChatGroup {
        MobileRTCChatGroup_All,
        MobileRTCChatGroup_Panelists
    }

    private final InMeetingService meeting;
    private int nextMessageId = 1;

    InMeetingChatController(InMeetingService meeting) {
        this.meeting = meeting;
    }

    public boolean isChatDisabled() {
        return false;
    }

    public boolean isPrivateChatDisabled() {
        return false;
    }

    public MobileRTCSDKError sendChatToUser(long iUserId, String content) {
        InMeetingUserInfo receiver = meeting.user(iUserId);
        if (receiver == null) {
            return MobileRTCSDKError.SDKERR_WRONG_USEAGE;
        }
        return send(iUserId, receiver.getUserName(), content);
    }

    /** Panelists exist only in webinars, which the stand-in does not hold. */
    public MobileRTCSDKError sendChatToGroup(MobileRTCChatGroup group, String content) {
        if (group != MobileRTCChatGroup.MobileRTCChatGroup_All) {
            return MobileRTCSDKError.SDKERR_WRONG_USEAGE;
        }
        return send(0, "Everyone", content);
    }

    private MobileRTCSDKError send(long receiverId, String receiverName, String content) {
        InMeetingUserInfo myself = meeting.myself();
        if (myself == null || content == null || content.isEmpty()) {
            return MobileRTCSDKError.SDKERR_WRONG_USEAGE;
        }
        final InMeetingChatMessage message = new InMeetingChatMessage(String.valueOf(nextMessageId++), content,
                myself.getUserId(), myself.getUserName(), receiverId, receiverName, System.currentTimeMillis());
        meeting.notifyListeners(new InMeetingService.Event() {
            public void send(InMeetingServiceListener listener) {
                listener.onChatMessageReceived(message);
            }
        });
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }
}
