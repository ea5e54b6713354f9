package com.chinamobile.ysx;

public interface YSXSdkInitializeListener {

    /**
     * errorCode 0 means the SDK is initialized.
     */
    void onYSXSdkInitializeResult(int errorCode, int internalErrorCode);
}
