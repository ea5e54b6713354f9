/*
 * Adds a user id, two token strings, an int user type and a display name to the base start
 * parameters.
 */
package com.chinamobile.ysx;

public class YSXStartMeetingParamsWithoutLogin extends YSXStartMeetingParams {
    public String userId;
    public String zoomToken;
    public int userType;
    public String displayName;
    public String zoomAccessToken;
}
