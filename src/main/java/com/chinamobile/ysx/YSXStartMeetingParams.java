/*
 * Base start parameters: a meeting number as a String and a vanity ID, both null until set.
 */
package com.chinamobile.ysx;

public class YSXStartMeetingParams {
    public String meetingNo;
    public String vanityID;
}
