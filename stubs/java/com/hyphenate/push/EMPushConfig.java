/* Stand-in for the IM client (com.hyphenate), whose served build needs native libraries and its own
 * servers: a plain in-process client with only the members this project calls. */
package com.hyphenate.push;

import android.content.Context;

/** Which vendors' push services are on; the stand-in pushes nothing, so none of it is kept. */
public class EMPushConfig {

    public static class Builder {

        public Builder(Context context) {
        }

        public Builder enableVivoPush() {
            return this;
        }

        public Builder enableMiPush(String appId, String appKey) {
            return this;
        }

        public Builder enableHWPush() {
            return this;
        }

        public Builder enableFCM(String senderId) {
            return this;
        }

        public EMPushConfig build() {
            return new EMPushConfig();
        }
    }
}
