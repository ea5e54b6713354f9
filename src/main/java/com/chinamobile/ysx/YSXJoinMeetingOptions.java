/*
 * Join options: every start option plus a webinar token string, which is null unless set.
 */
package com.chinamobile.ysx;

public class YSXJoinMeetingOptions extends YSXStartMeetingOptions {
    public String webinar_token;
}
