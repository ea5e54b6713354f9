/*
 * Adds a user id, a token and a display name to the base meeting number and vanity ID.
 */
package com.chinamobile.ysx;

public class YSXStartMeetingParams4APIUser extends YSXStartMeetingParams {
    public String userId;
    public String zoomToken;
    public String displayName;
}
