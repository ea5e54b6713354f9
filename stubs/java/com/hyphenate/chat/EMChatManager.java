/* Stand-in for the IM client (com.hyphenate), whose served build needs native libraries and its own
 * servers: a plain in-process client with only the members this project calls. */
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Message listeners; a message sent to the logged-in user reaches them, as the IM server delivers it. */
public class EMChatManager {

    private final EMClient client;
    private final List<EMMessageListener> listeners = new ArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    /** The stand-in keeps no conversations to load. */
    public void loadAllConversations() {
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void sendMessage(EMMessage message) {
        if (message.getTo() == null || !message.getTo().equals(client.getCurrentUser())) {
            return;
        }
        for (EMMessageListener listener : new ArrayList<>(listeners)) {
            listener.onMessageReceived(Collections.singletonList(message));
        }
    }
}
