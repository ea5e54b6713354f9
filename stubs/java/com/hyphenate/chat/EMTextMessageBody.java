/* Stand-in for the IM client (com.hyphenate), whose served build needs native libraries and its own
 * servers: a plain in-process client with only the members this project calls. */
package com.hyphenate.chat;

public class EMTextMessageBody {

    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
