/* Stand-in for the IM client (com.hyphenate), whose served build needs native libraries and its own
 * servers: a plain in-process client with only the members this project calls. */
package com.hyphenate.chat;

/** A text message to one user. */
public class EMMessage {

    private final EMTextMessageBody body;
    private final String to;

    private EMMessage(EMTextMessageBody body, String to) {
        this.body = body;
        this.to = to;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(new EMTextMessageBody(content), username);
    }

    public EMTextMessageBody getBody() {
        return body;
    }

    public String getTo() {
        return to;
    }
}
