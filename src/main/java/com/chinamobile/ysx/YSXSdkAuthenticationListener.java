/*
 * Login and logout results arrive as long codes, and identity expiry has its own callback.
 */
package com.chinamobile.ysx;

public interface YSXSdkAuthenticationListener {

    void onYsxSDKLoginResult(long result);

    void onYsxSDKLogoutResult(long result);

    void onYsxIdentityExpired();
}
