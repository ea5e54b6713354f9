package com.chinamobile.ysx;

import us.zoom.sdk.JoinMeetingParams;

/**
 * Join parameters (meetingNo, displayName, password); handed to the meeting SDK as they are.
 */
public class YSXJoinMeetingParams extends JoinMeetingParams {
}
