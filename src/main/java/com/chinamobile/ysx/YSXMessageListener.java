package com.chinamobile.ysx;

/**
 * Result of an asynchronous start or join: the SDK's code, or 601 (trial limit reached), 602 (the
 * trial count could not be had) and 603 (the trial meeting ends in five minutes).
 */
public interface YSXMessageListener {

    void onCallBack(int code, String message);
}
