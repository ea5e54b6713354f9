/*
 * Callback for dial-out progress, registered through YSXMeetingService.addDialOutListener; status
 * is a plain int code.
 */
package com.chinamobile.ysx;

public interface YSXDialOutStatusListener {

    void onDialOutStatusChanged(int status);
}
