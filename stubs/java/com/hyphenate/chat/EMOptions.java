/* Stand-in for the IM client (com.hyphenate), whose served build needs native libraries and its own
 * servers: a plain in-process client with only the members this project calls. */
package com.hyphenate.chat;

import com.hyphenate.push.EMPushConfig;

/** The IM client's options; the stand-in reaches no server, so none of them changes what it does. */
public class EMOptions {

    public void setPushConfig(EMPushConfig pushConfig) {
    }

    public void enableDNSConfig(boolean enable) {
    }

    public void setIMServer(String imServer) {
    }

    public void setImPort(int imPort) {
    }

    public void setRestServer(String restServer) {
    }

    public void setAppKey(String appKey) {
    }

    public void setAcceptInvitationAlways(boolean acceptInvitationAlways) {
    }

    public void setAutoLogin(boolean autoLogin) {
    }
}
