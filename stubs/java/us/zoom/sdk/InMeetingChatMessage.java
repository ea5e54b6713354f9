/* Stand-in for the meeting SDK (us.zoom.sdk), which no registry serves: a plain in-process engine
 * with only the members this project calls. */
package us.zoom.sdk;

/**
 * An immutable chat message, fixed at construction; its package-private constructor lets only this
 * package, such as the chat controller, create one.
 */
public class InMeetingChatMessage {

    private final String msgId;
    private final String content;
    private final long senderUserId;
    private final String senderDisplayName;
    private final long receiverUserId;
    private final String receiverDisplayName;
    private final long time;

    InMeetingChatMessage(String msgId, String content, long senderUserId, String senderDisplayName,
                         long receiverUserId, String receiverDisplayName, long time) {
        this.msgId = msgId;
        this.content = content;
        this.senderUserId = senderUserId;
        this.senderDisplayName = senderDisplayName;
        this.receiverUserId = receiverUserId;
        this.receiverDisplayName = receiverDisplayName;
        this.time = time;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getContent() {
        return content;
    }

    public long getSenderUserId() {
        return senderUserId;
    }

    public String getSenderDisplayName() {
        return senderDisplayName;
    }

    public long getReceiverUserId() {
        return receiverUserId;
    }

    public String getReceiverDisplayName() {
        return receiverDisplayName;
    }

    public long getTime() {
        return time;
    }
}
