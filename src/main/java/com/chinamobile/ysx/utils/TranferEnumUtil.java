package com.chinamobile.ysx.utils;

import com.chinamobile.ysx.YSXMobileRTCSDKError;

import us.zoom.sdk.MobileRTCSDKError;

/**
 * Converts the meeting SDK's enums to the YSX ones of the same names.
 */
public class TranferEnumUtil {

    public static YSXMobileRTCSDKError tranferMobileRTCSDKError(MobileRTCSDKError error) {
        return error != null ? YSXMobileRTCSDKError.valueOf(error.name()) : null;
    }
}
