/*
 * Start options: all instant-meeting options plus a no_audio flag, which is false by default.
 */
package com.chinamobile.ysx;

public class YSXStartMeetingOptions extends YSXInstantMeetingOptions {
    public boolean no_audio;
}
