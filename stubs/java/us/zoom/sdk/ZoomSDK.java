/* Stand-in for the meeting SDK (us.zoom.sdk), which no registry serves: a plain in-process engine
 * with only the members this project calls. */
package us.zoom.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zipow.videobox.ptapp.PTApp;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ZoomSDK {

    /** initialize's error code for an empty key or secret. */
    public static final int ERROR_INVALID_ARGUMENTS = 1;

    private static ZoomSDK instance;

    private boolean initialized;
    private String domain;
    private Locale locale;
    private final List<ZoomSDKAuthenticationListener> authenticationListeners = new ArrayList<>();
    private final MeetingService meetingService = new MeetingService();
    private final InMeetingService inMeetingService = new InMeetingService();
    private final PreMeetingService preMeetingService = new PreMeetingService();
    private final AccountService accountService = new AccountService();
    private final MeetingSettingsHelper meetingSettingsHelper = new MeetingSettingsHelper();

    public static synchronized ZoomSDK getInstance() {
        if (instance == null) {
            instance = new ZoomSDK();
        }
        return instance;
    }

    /** Listeners are called back on the main looper, as the SDK does. */
    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void initialize(Context context, String appKey, String appSecret, String domain, boolean autoRetryVerifyApp, final ZoomSDKInitializeListener listener) {
        final boolean valid = appKey != null && !appKey.isEmpty() && appSecret != null && !appSecret.isEmpty();
        final String newDomain = domain;
        post(new Runnable() {
            @Override
            public void run() {
                if (valid) {
                    initialized = true;
                    ZoomSDK.this.domain = newDomain;
                }
                listener.onZoomSDKInitializeResult(valid ? 0 : ERROR_INVALID_ARGUMENTS, 0);
            }
        });
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Always true here, on any device, whereas the real SDK can report a device as unsupported.
     */
    public boolean isDeviceSupported(Context context) {
        return true;
    }

    public void verifyApp(String appKey, String appSecret, boolean autoRetryVerifyApp) {
        initialize(null, appKey, appSecret, domain, autoRetryVerifyApp, new ZoomSDKInitializeListener() {
            @Override
            public void onZoomSDKInitializeResult(int errorCode, int internalErrorCode) {
            }
        });
    }

    public void addAuthenticationListener(ZoomSDKAuthenticationListener listener) {
        if (!authenticationListeners.contains(listener)) {
            authenticationListeners.add(listener);
        }
    }

    public void removeAuthenticationListener(ZoomSDKAuthenticationListener listener) {
        authenticationListeners.remove(listener);
    }

    /** Called by PTApp when a login or logout completes. */
    public void notifyAuthentication(final boolean login, final long result) {
        post(new Runnable() {
            @Override
            public void run() {
                for (ZoomSDKAuthenticationListener listener : new ArrayList<>(authenticationListeners)) {
                    if (login) {
                        listener.onZoomSDKLoginResult(result);
                    } else {
                        listener.onZoomSDKLogoutResult(result);
                    }
                }
            }
        });
    }

    public boolean logoutZoom() {
        return PTApp.getInstance().logout();
    }

    public boolean isLoggedIn() {
        return PTApp.getInstance().isWebSignedOn();
    }

    public int tryAutoLoginZoom() {
        return PTApp.getInstance().autoLogin();
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getDomain() {
        return domain;
    }

    public void setSdkLocale(Context context, Locale locale) {
        this.locale = locale;
    }

    public Locale getSdkLocale(Context context) {
        return locale != null ? locale : Locale.getDefault();
    }

    /**
     * Only checks that both values are non-empty; the context is ignored and nothing is kept, so
     * no later call sees these keys.
     */
    public boolean setDropBoxAppKeyPair(Context context, String key, String secret) {
        return bothSet(key, secret);
    }

    public boolean setOneDriveClientId(Context context, String id) {
        return id != null && !id.isEmpty();
    }

    public boolean setBoxAppKeyPair(Context context, String key, String secret) {
        return bothSet(key, secret);
    }

    public boolean setGoogleDriveInfo(Context context, String key, String secret) {
        return bothSet(key, secret);
    }

    private static boolean bothSet(String key, String secret) {
        return key != null && !key.isEmpty() && secret != null && !secret.isEmpty();
    }

    /** The names of the SDK's own preferences. */
    public String getPreferenceKeyLastVerifiedAppSecret() {
        return "last_verified_app_secret";
    }

    public String getPreferenceKeyLastVerifiedAppKey() {
        return "last_verified_app_key";
    }

    public String getPreferenceKeyIsAppVerified() {
        return "is_app_verified";
    }

    public MeetingService getMeetingService() {
        return initialized ? meetingService : null;
    }

    public InMeetingService getInMeetingService() {
        return initialized ? inMeetingService : null;
    }

    /** Only for a signed-in user. */
    public PreMeetingService getPreMeetingService() {
        return initialized && isLoggedIn() ? preMeetingService : null;
    }

    /** The scheduled meetings, signed in or not. */
    PreMeetingService scheduledMeetings() {
        return preMeetingService;
    }

    public AccountService getAccountService() {
        return initialized && isLoggedIn() ? accountService : null;
    }

    public MeetingSettingsHelper getMeetingSettingsHelper() {
        return initialized ? meetingSettingsHelper : null;
    }
}
