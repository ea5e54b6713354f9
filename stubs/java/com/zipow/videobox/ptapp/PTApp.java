/* Stand-in for the meeting SDK (com.zipow.videobox), which no registry serves: a plain in-process
 * engine with only the members this project calls. */
package com.zipow.videobox.ptapp;

import us.zoom.sdk.ZoomSDK;

/** The meeting SDK's login: signed on with an e-mail and password, until logout. */
public class PTApp {

    public static final int LOGIN_SUCCESS = 0;
    public static final int LOGIN_INVALID_ARGUMENTS = 1;

    private static PTApp instance;

    private String signedOnEmail;
    private String rememberedEmail;

    public static synchronized PTApp getInstance() {
        if (instance == null) {
            instance = new PTApp();
        }
        return instance;
    }

    public int loginZoom(String email, String password, boolean rememberMe) {
        if (!ZoomSDK.getInstance().isInitialized() || email == null || email.isEmpty() || password == null || password.isEmpty()) {
            return LOGIN_INVALID_ARGUMENTS;
        }
        signedOnEmail = email;
        rememberedEmail = rememberMe ? email : null;
        ZoomSDK.getInstance().notifyAuthentication(true, LOGIN_SUCCESS);
        return LOGIN_SUCCESS;
    }

    /** Signs the remembered user on again. */
    public int autoLogin() {
        if (rememberedEmail == null || !ZoomSDK.getInstance().isInitialized()) {
            return LOGIN_INVALID_ARGUMENTS;
        }
        signedOnEmail = rememberedEmail;
        ZoomSDK.getInstance().notifyAuthentication(true, LOGIN_SUCCESS);
        return LOGIN_SUCCESS;
    }

    public boolean logout() {
        if (signedOnEmail == null) {
            return false;
        }
        signedOnEmail = null;
        rememberedEmail = null;
        ZoomSDK.getInstance().notifyAuthentication(false, 0);
        return true;
    }

    public boolean isWebSignedOn() {
        return signedOnEmail != null;
    }

    public String getSignedOnEmail() {
        return signedOnEmail;
    }
}
