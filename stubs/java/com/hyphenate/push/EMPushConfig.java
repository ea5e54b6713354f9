/* Stand-in for the IM client (com.hyphenate), whose served build needs native libraries and its own
 * servers: a plain in-process client with only the members this project calls. */
package com.hyphenate.push;

import android.content.Context;

/** Which vendors' push services are on. */
public class EMPushConfig {

    private final boolean vivoPush;
    private final String miAppId;
    private final boolean hwPush;
    private final String fcmSenderId;

    private EMPushConfig(Builder builder) {
        vivoPush = builder.vivoPush;
        miAppId = builder.miAppId;
        hwPush = builder.hwPush;
        fcmSenderId = builder.fcmSenderId;
    }

    public static class Builder {
        private boolean vivoPush;
        private String miAppId;
        private String miAppKey;
        private boolean hwPush;
        private String fcmSenderId;

        public Builder(Context context) {
        }

        public Builder enableVivoPush() {
            vivoPush = true;
            return this;
        }

        public Builder enableMiPush(String appId, String appKey) {
            miAppId = appId;
            miAppKey = appKey;
            return this;
        }

        public Builder enableHWPush() {
            hwPush = true;
            return this;
        }

        public Builder enableFCM(String senderId) {
            fcmSenderId = senderId;
            return this;
        }

        public EMPushConfig build() {
            return new EMPushConfig(this);
        }
    }
}
