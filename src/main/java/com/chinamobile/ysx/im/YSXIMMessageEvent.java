package com.chinamobile.ysx.im;

/**
 * Receives the text of each fresh IM notice.
 */
public interface YSXIMMessageEvent {

    void onTextMessage(String message);
}
