/*
 * The result of synchronous in-meeting actions: success, wrong usage, no permission, or any other
 * error.
 */
package com.chinamobile.ysx;

public enum YSXMobileRTCSDKError {
    SDKERR_SUCCESS,
    SDKERR_WRONG_USEAGE,
    SDKERR_NO_PERMISSION,
    SDKERR_OTHER_ERROR
}
