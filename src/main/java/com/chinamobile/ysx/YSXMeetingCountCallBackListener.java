package com.chinamobile.ysx;

/**
 * Answer of the backend's count of meetings a trial user has entered.
 */
public interface YSXMeetingCountCallBackListener {

    void countCallBackSuccess(int status);

    void countCallBackFail(int code, String msg);
}
