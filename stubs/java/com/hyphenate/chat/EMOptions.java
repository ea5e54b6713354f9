/* Stand-in for the IM client (com.hyphenate), whose served build needs native libraries and its own
 * servers: a plain in-process client with only the members this project calls. */
package com.hyphenate.chat;

import com.hyphenate.push.EMPushConfig;

/** The IM client's options, kept as set. */
public class EMOptions {

    private EMPushConfig pushConfig;
    private boolean dnsConfig = true;
    private String imServer;
    private int imPort;
    private String restServer;
    private String appKey;
    private boolean acceptInvitationAlways = true;
    private boolean autoLogin = true;

    public void setPushConfig(EMPushConfig pushConfig) {
        this.pushConfig = pushConfig;
    }

    public void enableDNSConfig(boolean enable) {
        dnsConfig = enable;
    }

    public void setIMServer(String imServer) {
        this.imServer = imServer;
    }

    public void setImPort(int imPort) {
        this.imPort = imPort;
    }

    public void setRestServer(String restServer) {
        this.restServer = restServer;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAcceptInvitationAlways(boolean acceptInvitationAlways) {
        this.acceptInvitationAlways = acceptInvitationAlways;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }
}
