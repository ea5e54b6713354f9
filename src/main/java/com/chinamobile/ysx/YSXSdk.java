/*
 * Acts as a process-wide singleton that ties together the Zoom meeting SDK, the Hyphenate IM
 * client and an HTTP backend reached with OkHttp. initSDK posts to "config/getConfig" and persists
 * any IM server settings in PreferenceUtil. It then configures the IM client from those stored
 * values, while a Handler separately schedules the Zoom SDK initialization. loginTask or
 * loginByToken posts credentials, parses the returned user into mYSXUser, derives the IM password
 * in mAImPwd, reports the outcome through the login listener and starts the Zoom and IM logins.
 * Zoom callbacks and incoming IM text messages are relayed to the listeners the caller registered,
 * and loginByToken reads the Context stored by initSDK, so initSDK must come first.
 */
package com.chinamobile.ysx;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.chinamobile.ysx.auther.LoginResult;
import com.chinamobile.ysx.auther.Sign;
import com.chinamobile.ysx.auther.SipDeviceInfo;
import com.chinamobile.ysx.auther.YSXLoginResultListener;
import com.chinamobile.ysx.auther.bean.YSXUser;
import com.chinamobile.ysx.bean.IMServer;
import com.chinamobile.ysx.im.InviteMeeting;
import com.chinamobile.ysx.im.YSXIMMessageEvent;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import com.chinamobile.ysx.utils.AppUtil;
import com.chinamobile.ysx.utils.OkHttpManage;
import com.chinamobile.ysx.utils.PreferenceUtil;
import com.chinamobile.ysx.utils.StringUtil;
import com.chinamobile.ysx.utils.TimeUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.push.EMPushConfig;
import com.zipow.videobox.ptapp.PTApp;

import java.io.IOException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomSDKAuthenticationListener;
import us.zoom.sdk.ZoomSDKInitializeListener;

public class YSXSdk implements ZoomSDKInitializeListener, ZoomSDKAuthenticationListener {
	private static final String TAG = YSXSdk.class.getName();

	private final static String VERSION = "4.1.32128.0910";
	
	/**
	 * Sent as the Version form field in both login requests and, for token login, folded into the
	 * request signature, so changing it changes the Sign value the server must match.
	 */
	private final static String VERSIONNAME = "1.9.3.1.0319.658";	
	// 推送的appid和keyid
	private String MI_PUSH_APPID = "";

	/**
	 * Both Mi push values must be non-empty for initHuanXin to attach any push configuration; set
	 * them with setMipushAppIdKey before initSDK, because the IM options are built when the config
	 * request finishes.
	 */
	private String MI_PUSH_APP_KEY = "";

	// 传递厂商的senderId
	private String senderId = "";
	
	/**
	 * Lazily created by getInstance; the constructor is public, so a separately constructed YSXSdk
	 * would not share this instance's state.
	 */
	static YSXSdk mYsxSDK;
	  
	/**
	 * Set from the login response by parseUser; null until a login succeeds or when parsing fails,
	 * and read by sdkLogin, IMLogin and sdkLogout.
	 */
	private YSXUser mYSXUser;

	/**
	 * Shared by loginTask and loginByToken; a newer call replaces it, so results of an earlier
	 * in-flight login go to the newer listener.
	 */
	YSXLoginResultListener mYsxLoginResultListener;

	/**
	 * Receives the Zoom login, logout and identity-expired callbacks, which dereference it
	 * directly, so it must be set through addYsxAuthenticationListener before Zoom can fire them.
	 */
	YSXSdkAuthenticationListener mYsxSDKAuthenticationListener;

	/**
	 * Receives the text of IM messages that pass the SendTime filtering in msgListener.
	 */
	YSXIMMessageEvent mYSXIMMessageEvent;

	/**
	 * IM password derived by saveIMSDKPassword; sdkLogin also uses it as the Zoom login password,
	 * so it must be set before either login step runs.
	 */
	private String mAImPwd;

	/**
	 * Stored by initSDK; getUserByToken and initHuanXin read it, so they fail if initSDK was never
	 * called with a non-null context.
	 */
	private Context mContext;
	
	YSXSdkInitializeListener mYsxSDKInitializeListener;
	
	Handler mHandler;
	
	/**
	 * Incremented on each run of the private initSDK; the public initSDK uses it to pick a 200 ms
	 * delay for the first five runs and 1000 ms afterwards, and schedules nothing once it exceeds
	 * 1000.
	 */
	int initCount = 0;

	private TelephonyManager tm;

	/**
	 * Passed as the domain argument to ZoomSDK.initialize by the scheduled initialization.
	 */
	private final String domain = "launcher.conference.example";

	private PowerManager.WakeLock wl = null;

	private boolean enableKeyguard = true;
	
	public YSXSdk() {
	}

	@Override
	public void onZoomSDKInitializeResult(int errorCode, int internalErrorCode) {
		Log.e(TAG, "SDKInitializeResult, errorCode=" + errorCode + ", internalErrorCode=" + internalErrorCode);
		// The listener is stored by the private initSDK before it calls initialize with this
		// object, so it is set by the time Zoom reports back.
		mYsxSDKInitializeListener.onYSXSdkInitializeResult(errorCode, internalErrorCode);
	}

	@Override
	public void onZoomSDKLoginResult(long result) {
		// Forwarded before logging; requires addYsxAuthenticationListener to have stored a
		// listener.
		mYsxSDKAuthenticationListener.onYsxSDKLoginResult(result);
		Log.e(TAG, "sdkloginresult==" + result);
	}

	@Override
	public void onZoomSDKLogoutResult(long result) {
		mYsxSDKAuthenticationListener.onYsxSDKLogoutResult(result);
	}

	@Override
	public void onZoomIdentityExpired() {
		mYsxSDKAuthenticationListener.onYsxIdentityExpired();
	}

	/**
	 * Synchronized so concurrent first calls still create only one instance.
	 */
	public synchronized static YSXSdk getInstance() {
		if (mYsxSDK == null) {
			mYsxSDK = new YSXSdk();
		}
		return mYsxSDK;
	}
	
	public void addYsxAuthenticationListener(YSXSdkAuthenticationListener listener) {
		mYsxSDKAuthenticationListener = listener;
		// Registers this object, not the caller's listener, with Zoom; the callbacks above then
		// forward to the stored field. If ZoomSDK.getInstance returns null, only the field is
		// updated.
		ZoomSDK sdk = ZoomSDK.getInstance();
		if (sdk != null) {
			sdk.addAuthenticationListener(this);
		}
	}

	public void removeYsxAuthenticationListener(YSXSdkAuthenticationListener listener) {
		mYsxSDKAuthenticationListener = listener;
		ZoomSDK sdk = ZoomSDK.getInstance();
		if (sdk != null) {
			// Unregistering this object stops all three Zoom authentication callbacks from
			// reaching the stored listener.
			sdk.removeAuthenticationListener(this);
		}
	}
	
	/**
	 * 设置小米推送appid
	 * @param MI_PUSH_APPID
	 * @param MI_PUSH_APP_KEY
	 */
	public void setMipushAppIdKey(String MI_PUSH_APPID,String MI_PUSH_APP_KEY) {
		this.MI_PUSH_APPID = MI_PUSH_APPID;
		this.MI_PUSH_APP_KEY = MI_PUSH_APP_KEY;
	}
	
	/**
	 * FCM推送传递的senderId
	 * @param senderId
	 */
	public void setSenderId(String senderId) {
		this.senderId = senderId;
	}

	//在此处获取配置并将IMServer信息存储下来
	public void initSDK(Context context,final String appKey,final String appSecret,final YSXSdkInitializeListener listener)
	{
		// A null context fails fast with result (1, -1) and skips both the config request and the
		// scheduled Zoom initialization.
		if (context == null) {
			Log.e("YSXSDK" , "context can not be null");
			listener.onYSXSdkInitializeResult(1, -1);
			return;
		} 
		this.mContext = context;
		// 初始化PreferenceUtil工具
		PreferenceUtil.initialize(this.mContext);
		OkHttpClient okHttpClient =new OkHttpClient(); 
		// Posts an empty form body; the config request takes no parameters.
		RequestBody body = new FormBody.Builder()
				.build();
		Request request = new Request.Builder()
               .url(OkHttpManage.baseUrl() + "config/getConfig")
               .post(body)
               .build();
    Call call = okHttpClient.newCall(request);
    // The request runs on an OkHttp worker thread, while the Zoom initialization below is
    // scheduled independently, so the two can finish in either order.
    call.enqueue(new Callback() {
	
	@Override
	public void onFailure(Call call, IOException e) {
		//请求失败：IM按已保存的配置初始化
		try {
			initHuanXin();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	@Override
	public void onResponse(Call call, Response response) throws IOException {
		String data=response.body().string();
		try {
			JSONObject jsObj = new JSONObject(data);
			// A Data object marks a private IM server: its settings are persisted and the flag is
			// set true. Without Data the flag is set false and initHuanXin uses the built-in app
			// key; older IM_* values stay stored but are ignored while the flag is false.
			if(jsObj.has("Data"))
			{
				PreferenceUtil.saveBooleanValue("IS_IM_PRIVATESERVER", true);// 保存是否为私服IM的标识
				JSONObject jObj = jsObj.getJSONObject("Data");
				parseImServer(jObj);
			}else{
				PreferenceUtil.saveBooleanValue("IS_IM_PRIVATESERVER", false);// 保存是否为私服IM的标识
			}
			try {
				// initHuanXin runs after a failed request, a parsed body and an unparsable body
				// alike, so the IM client is configured from whatever settings are stored at that
				// moment.
				initHuanXin();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// 配置无法解析时，IM同样按已保存的配置初始化
			try {
				initHuanXin();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
    });
    //延迟后重试sdk初始化
	if(initCount > 1000)
	{
		return;
	}
	if(mHandler == null)
	{
		// new Handler() binds to the calling thread's Looper, so the first initSDK call must come
		// from a thread that has one, such as the main thread; the delayed initialization then
		// runs on that thread.
		mHandler = new Handler();
	}
	// Example: on the first call initCount is 0, so the private initSDK runs after 200 ms and
	// raises it to 1; once five runs have happened the delay becomes 1000 ms.
	if(initCount >= 5)
	{
		mHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				// Uses the fixed domain field and true for autoRetryVerifyApp rather than any
				// caller-supplied values.
				initSDK(mContext, appKey, appSecret, domain, true, listener);
			}
		}, 1000);
	}else if(initCount < 5)
	{
		mHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				initSDK(mContext, appKey, appSecret, domain, true, listener);
			}
		}, 200);
	}
	}
	
	private void initSDK(final Context context,
			 String appKey,
			 String appSecret,
			 String domain,
			 boolean autoRetryVerifyApp,final YSXSdkInitializeListener listener) {
		// Counted even when the SDK is already initialized, so repeated initSDK calls move toward
		// the longer delay.
		initCount ++;
		mYsxSDKInitializeListener = listener;
		ZoomSDK sdk = ZoomSDK.getInstance();
		// If Zoom is already initialized, the listener is told (0, 0) immediately instead of
		// waiting for onZoomSDKInitializeResult.
		if (!sdk.isInitialized()) { 
	    	sdk.initialize(context, appKey, appSecret, domain, autoRetryVerifyApp, this);
	    }else {
	    	mYsxSDKInitializeListener.onYSXSdkInitializeResult(0, 0);
	    }
	}

	public String getVersion(Context context) {
		return VERSIONNAME;
	}
	/**
	 * zoom sdk 方法
	 * @param context
	 * @return
	 */
	public boolean isDeviceSupported(Context context) {
		ZoomSDK sdk = ZoomSDK.getInstance();
		// Returns false instead of querying an SDK that is not initialized.
		if (sdk.isInitialized()) {
			return sdk.isDeviceSupported(context);
		}
		return false;
	}
	/**
	 * zoom sdk 方法
	 * @param appKey
	 * @param appSecret
	 * @param autoRetryVerifyApp
	 */
	public void verifyApp(String appKey, String appSecret, boolean autoRetryVerifyApp) {
		ZoomSDK sdk = ZoomSDK.getInstance();
		if (sdk.isInitialized()) {
			sdk.verifyApp(appKey, appSecret, autoRetryVerifyApp);
		}
	}
	
	/**
	 * zoom SDK 方法
	 * @return
	 */
	public boolean isInitialized() {
		// getAccountService, getMeetingService, getPreMeetingService and sdkLogin all check this
		// before doing anything.
		ZoomSDK sdk =  ZoomSDK.getInstance();
		return sdk.isInitialized();
	}

	/**
	 * zoom SDK 方法
	 * @return
	 */
	private boolean zmlogout() {
		ZoomSDK sdk = ZoomSDK.getInstance();
		return sdk.logoutZoom();
	}
	
	/**
	 * zoom SDK 方法
	 * @return
	 */
	public boolean isLoggedIn() {
		ZoomSDK sdk = ZoomSDK.getInstance();
		return sdk.isLoggedIn();
	}

	/**
	 * zoom SDK 方法
	 * @return
	 */
	public int tryAutoLogin() {
		ZoomSDK sdk = ZoomSDK.getInstance();
		return sdk.tryAutoLoginZoom();
	}

	/**
	 * zoom SDK 方法
	 */
	public void setDomain(String domain) {
		ZoomSDK sdk = ZoomSDK.getInstance();
		if (sdk.isInitialized()) {
			sdk.setDomain(domain);
		}
	}

	/**
	 * zoom SDK 方法
	 * @return
	 */
	public String getDomain() {
		ZoomSDK sdk = ZoomSDK.getInstance();
		// Stays null when the SDK is not initialized.
		String  domain = null;
		if (sdk.isInitialized()) {
			domain = sdk.getDomain();
		}
		return domain;
	}

	/**
	 * zoom SDK 方法
	 */
	public void setSdkLocale(Context context, Locale l) {
		ZoomSDK sdk = ZoomSDK.getInstance();
		sdk.setSdkLocale(context, l);
	}

	/**
	 * zoom SDK 方法
	 * @return
	 *
	 **/
	public Locale getSdkLocale(Context context) {
		
		ZoomSDK sdk = ZoomSDK.getInstance();
		return sdk.getSdkLocale(context);
	}
	
	/**
	 * zoom SDK 方法
	 * @return
	 *
	 **/
	public boolean setDropBoxAppKeyPair(Context context,  String key, String secrt) {
		
		ZoomSDK sdk = ZoomSDK.getInstance();
		return sdk.setDropBoxAppKeyPair(context, key, secrt);
	}
	
	/**
	 * zoom SDK 方法
	 * @return
	 *
	 **/
	public boolean setOneDriveClientId(Context context, String id) {
		ZoomSDK sdk = ZoomSDK.getInstance();
		if(sdk.isInitialized()) {
			return sdk.setOneDriveClientId(context, id);
		}
		return false;
	}
	
	/**
	 * zoom SDK 方法
	 * @return
	 */
	public boolean setBoxAppKeyPair(Context context, String key, String secrt) {
		
		ZoomSDK sdk = ZoomSDK.getInstance();
		return sdk.setBoxAppKeyPair(context, key, secrt);
	}
	
	/**
	 * zoom SDK 方法
	 * @return
	 */
	public boolean setGoogleDriveInfo(Context context, String key, String secrt) {
		
		ZoomSDK sdk = ZoomSDK.getInstance();
		return sdk.setGoogleDriveInfo(context, key, secrt);
	}
	
	YSXAccountService mAccountService = null;
	/**
	 * Checked on every call, so null comes back whenever the SDK is not initialized; otherwise the
	 * cached instance is reused.
	 */
	public YSXAccountService getAccountService() {
		if (!isInitialized()) {
			return null;
		}
		if (mAccountService == null) {
			mAccountService = new YSXAccoutServiceImpl();
		}
		return mAccountService;
	}
	
	YSXMeetingService mMeetingService = null;
	public YSXMeetingService getMeetingService() {
		if (!isInitialized()) {
			return null;
		}
		if (mMeetingService == null) {
			// Receives this singleton as its constructor argument.
			mMeetingService = new YSXMeetingServiceImpl(this);
		}
		return mMeetingService;
	}
	
	YSXPreMeetingService mPreMeetingService = null;
	public YSXPreMeetingService getPreMeetingService() {
		// Also requires PTApp to report a web sign-on, so this returns null before the Zoom login
		// has signed on.
		if (!isInitialized() || !PTApp.getInstance().isWebSignedOn()) {
			return null;
		}
		if (mPreMeetingService == null) {
			mPreMeetingService = new YSXPreMeetingServiceImpl();
		}
		return mPreMeetingService;
	}
	
	YSXInMeetingService mInMeetingService = null;
	public YSXInMeetingService getInMeetingService() {
		// Created without any initialization check, unlike the service getters above.
		if (mInMeetingService == null) {
			mInMeetingService = new YSXInMeetingServiceImpl();
		}
		return mInMeetingService;
	}
	
	
	YSXMeetingSettingsHelper mMeetingSettingsHelper = null;
	public YSXMeetingSettingsHelper getMeetingSettingsHelper() {
		if (mMeetingSettingsHelper == null) {
			mMeetingSettingsHelper = new YSXMeetingSettingsHelperImpl();
		}
		return mMeetingSettingsHelper;
	}
	
	public String getPreferenceKeyLastVerifiedAppSecret() {
		ZoomSDK sdk = ZoomSDK.getInstance();
		if (sdk.isInitialized()) {
			return sdk.getPreferenceKeyLastVerifiedAppSecret();
		}
		return null;
	}
	
	public String getPreferenceKeyLastVerifiedAppKey() {
		ZoomSDK sdk = ZoomSDK.getInstance();
		if (sdk.isInitialized()) {
			return sdk.getPreferenceKeyLastVerifiedAppKey();
		}
		return null;
	}
	
	public String getPreferenceKeyIsAppVerified() {
		ZoomSDK sdk = ZoomSDK.getInstance();
		if (sdk.isInitialized()) {
			return sdk.getPreferenceKeyIsAppVerified();
		}
		return null;
	}

	private YSXSdk setImListener() {
		return YSXSdk.getInstance();
	}
	
	/**
	 * 登录操作，获取信息
	 * @param mobilenumber
	 * @param password
	 * @param ysxLoginResultListener
	 * @param immessagelistener
	 */
	public void loginTask(String mobilenumber, String password,String apikey,String apisecret,
			YSXLoginResultListener ysxLoginResultListener, YSXIMMessageEvent immessagelistener) {
		// Listeners are stored before the request so the asynchronous callbacks can reach them.
		mYsxLoginResultListener = ysxLoginResultListener;
		mYSXIMMessageEvent = immessagelistener;
		getUser(mobilenumber, password,apikey,apisecret);
	}
	
	/**
	 * 通过手机号和密码登录
	 * @param phoneno
	 * @param password
	 */
	private void getUser(String phoneno, String password,String APIKEY,String APPSECRET) {
		
		// 60-second connect timeout; read and write timeouts keep OkHttp's defaults.
		OkHttpClient okHttpClient =new OkHttpClient.Builder()
        .connectTimeout(60, TimeUnit.SECONDS)
        .build(); 
		// Sign is a digest of a digest: the inner input is APIKEY + "Android" + phone + password,
		// for example "k" + "Android" + "138" + "p" gives "kAndroid138p". Its digest is then
		// followed by APPSECRET and hashed again.
		RequestBody body = new FormBody.Builder()
				.add("Mobile", phoneno)
				.add("Password", password)
				.add("Device", "Android")
				.add("APIKey", APIKEY)
				.add("Version", VERSIONNAME)
				.add("OS", android.os.Build.VERSION.RELEASE+"|"+android.os.Build.MODEL+"|"+android.os.Build.BRAND)
				.add("Sign", Sign.getMD5Str(Sign.getMD5Str(APIKEY + "Android" + phoneno + password)+APPSECRET))
				.build();
		Request request = new Request.Builder()
               .url(OkHttpManage.baseUrl() + "user/loginByPwd")
               .post(body)
               .build();
		// Both callbacks run on an OkHttp worker thread, so the login listener is invoked off the
		// main thread.
		Call call = okHttpClient.newCall(request);
		call.enqueue(new Callback() {
			
		// Network failures are reported as code 9 with the exception message.
		@Override
		public void onFailure(Call call, IOException e) {
			
			//请求失败
			mYsxLoginResultListener.onLoginResult(new LoginResult(9, e.getMessage()));
		}
		
		@Override
		public void onResponse(Call call, Response response) throws IOException {
			String data=response.body().string();
			try {
				JSONObject jsObj = new JSONObject(data);
				// A non-zero Code goes to the listener with the server's Message; a missing Code,
				// Message or Data throws JSONException, which is reported as code 9.
				if(jsObj.getInt("Code") != 0)
				{
					mYsxLoginResultListener.onLoginResult(new LoginResult(jsObj.getInt("Code"), jsObj.getString("Message")));
				}else{
					JSONObject jObj = (JSONObject) jsObj.get("Data");
					mYSXUser = parseUser(jObj);
					// Order matters: saveIMSDKPassword sets mAImPwd, which sdkLogin and IMLogin
					// both read as their password.
					saveIMSDKPassword(mYSXUser.getUserId(), mYSXUser.getEnterpriseId());
					// sdkLogin reports the login result to the listener itself; its return code is
					// dropped here.
					sdkLogin();
					IMLogin(mYSXUser.getIMId());							
				}
			} catch (JSONException e) {
				e.printStackTrace();
				mYsxLoginResultListener.onLoginResult(new LoginResult(9, e.getMessage()));
			}
		}
		});
	}
	
	/**
	 * 保存IM SDK 密码
	 * @param userid
	 * @param enterpriseid
	 */
	private void saveIMSDKPassword(String userid, String enterpriseid) {
		// Takes the first 20 characters of the digest of userid followed by enterpriseid. For
		// example, "u1" and "e9" hash "u1e9", and a missing id contributes the text "null". A
		// digest shorter than 20 characters would throw StringIndexOutOfBoundsException.
		String password = Sign.getMD5Str(userid + enterpriseid).substring(0, 20);
		// If the result were empty, mAImPwd would keep its previous value.
		if (!StringUtil.isEmptyOrNull(password)) {
		    mAImPwd = password.toLowerCase();
		}
	}
	/**
	 * 退出操作
	 */
	public void sdkLogout() {
		// The IM client and Zoom are logged out on every call, even when no user is stored; when a
		// user exists, the IM logout runs a second time below.
		EMClient.getInstance().logout(true);
        ZoomSDK.getInstance().logoutZoom();
		if (mYSXUser != null) {
		    EMClient.getInstance().logout(true, new EMCallBack() {
		        
		        @Override
		        public void onSuccess() {}
        
		        @Override
		        public void onError(int code, String error) {}

		        @Override
		        public void onProgress(int progress, String status) {}
		    });
			OkHttpClient okHttpClient =new OkHttpClient(); 
			// Ticket carries the token returned by the last login.
			RequestBody body = new FormBody.Builder()
					.add("Ticket", mYSXUser.getToken())
					.add("UserId", mYSXUser.getUserId())
					.add("Device", "Android")
					.add("Token", "Token")
					.build();
			Request request = new Request.Builder()
	               .url(OkHttpManage.baseUrl() + "user/offline")
	               .post(body)
	               .build();
	    Call call = okHttpClient.newCall(request);
	    // The offline response is ignored either way, and mYSXUser is left set, so getYSXuser
	    // still returns the last user after logout.
	    call.enqueue(new Callback() {
		
		@Override
		public void onFailure(Call call, IOException e) {
			
			//请求失败
		}
		
		@Override
		public void onResponse(Call call, Response response) throws IOException {

		}
	    });
		}
	}
	  
	/**
	 * @param token 登录token
	 * @param ysxLoginResultListener 登录监听
	 * @param immessagelistener IMsdk通知监听
	 */
	public void loginByToken(String token,String apikey,String apisecret,YSXLoginResultListener ysxLoginResultListener, YSXIMMessageEvent immessagelistener) {
		mYsxLoginResultListener = ysxLoginResultListener;
		mYSXIMMessageEvent = immessagelistener;
		getUserByToken(token, apikey, apisecret);
	}
	/**
	 * 通过token登录
	 * @param token
	 */
	private void getUserByToken(String token,String APIkey,String apisecret) {
		// Reads mContext, which only initSDK sets, so calling loginByToken before initSDK throws
		// NullPointerException.
		Locale locale = mContext.getResources().getConfiguration().locale;
		// Locale.toString yields forms such as "en_US" or "zh_CN".
		String language = locale.toString();// 这个是语言
		OkHttpClient okHttpClient =new OkHttpClient.Builder()
        .connectTimeout(60, TimeUnit.SECONDS)
        .build(); 
		// Unlike the password login, both digests are lowercased and VERSIONNAME is included. For
		// key "k" and token "t", the first digest covers "kAndroidt" followed by VERSIONNAME, and
		// the second covers that lowercase digest followed by apisecret.
		String orig = APIkey + "Android" + token + VERSIONNAME;
		String step1 = Sign.getMD5Str(orig).toLowerCase(); // 第一次加密
		String org2 = step1 + apisecret;
		String sign = Sign.getMD5Str(org2).toLowerCase();
		RequestBody body = new FormBody.Builder()
				.add("Token", token)
				.add("Device", "Android")
				.add("Version", VERSIONNAME)
				.add("APIKey", APIkey)
				.add("Lang", language)
				.add("OS", android.os.Build.VERSION.RELEASE+"|"+android.os.Build.MODEL+"|"+android.os.Build.BRAND)
				.add("Sign", sign)
				.build();
		Request request = new Request.Builder()
               .url(OkHttpManage.baseUrl() + "user/loginByToken")
               .post(body)
               .build();
		Call call = okHttpClient.newCall(request); // 新建一个请求
		call.enqueue(new Callback() {   
			
		@Override
		public void onFailure(Call call, IOException e) {
			
			//请求失败
			mYsxLoginResultListener.onLoginResult(new LoginResult(9, e.getMessage()));
		}
		
		@Override
		public void onResponse(Call call, Response response) throws IOException {
			String data=response.body().string();
			try {
				JSONObject jsObj = new JSONObject(data);
				// Handled as in getUser: a non-zero Code goes to the listener, and zero continues
				// to parseUser, saveIMSDKPassword, sdkLogin and IMLogin in that order.
				if(jsObj.getInt("Code") != 0)
				{
					mYsxLoginResultListener.onLoginResult(new LoginResult(jsObj.getInt("Code"), jsObj.getString("Message")));
				}else{
					JSONObject jObj = (JSONObject) jsObj.get("Data");
					mYSXUser = parseUser(jObj);
					saveIMSDKPassword(mYSXUser.getUserId(), mYSXUser.getEnterpriseId());
					sdkLogin();
					IMLogin(mYSXUser.getIMId());							
				}
			} catch (JSONException e) {
				e.printStackTrace();
				mYsxLoginResultListener.onLoginResult(new LoginResult(9, e.getMessage()));
			}							
		}
		});											
	}
	
/**
 * 设置信任所有证书请求 
 * @return
 */
	@SuppressLint("TrulyRandom")
	private static SSLSocketFactory createSSLSocketFactory() {
		SSLSocketFactory ssfFactory = null;
		try {
			SSLContext sc = SSLContext.getInstance("TLS");
			sc.init(null, new TrustManager[] { new TrustAllManager() },
					new SecureRandom());
			ssfFactory = sc.getSocketFactory();
		} catch (Exception e) {

		}
		return ssfFactory;
	}
	//取消掉https证书验证  
	private static class TrustAllManager implements
			X509TrustManager {
		@Override
		public void checkClientTrusted(X509Certificate[] chain, String authType)
				throws CertificateException {
		}

		@Override
		public void checkServerTrusted(X509Certificate[] chain, String authType)
				throws CertificateException {
		}

		@Override
		public X509Certificate[] getAcceptedIssuers() {
			return null;
		}
	}

	private static class TrustAllHostnameVerifier implements
			HostnameVerifier {
		@Override
		public boolean verify(String hostname, SSLSession session) {
			return true;
		}
	}
	
	/**
	 * 解析IM推送的会议邀请json
	 *
	 * @param strJson from IM push json
	 * @return InviteMeeting, 解析失败时为null
	 */
	private InviteMeeting parseInviteMeetingInfo(String strJson){
		// Empty or null input returns null without parsing.
		if (StringUtil.isEmptyOrNull(strJson)) {
			return null;
		}
		
		InviteMeeting meetingInfo = null;
		
		try{
			// Parsed with fastjson rather than org.json; a null result is handled below.
			com.alibaba.fastjson.JSONObject parentObject = com.alibaba.fastjson.JSONObject.parseObject(strJson);
		
			if (parentObject == null) {
				return null;
			}
			
			// data
			long MeetingNo = 0;
			String MeetingId = "";
			int Action = -1;
			String Topic =  "";
			String Id =  "";              
			String StartTime = "";
			int MeetingType =  0;
			String SendTime = "";
			String UserName = ""; //发送者名称
			String HeadPath = "";
			
			// Each key is optional: a missing one keeps its default, so a payload without Action
			// yields Action -1 and one without MeetingNo yields 0.
			if(parentObject.containsKey("MeetingNo"))
				MeetingNo = parentObject.getLongValue("MeetingNo");
			if(parentObject.containsKey("MeetingId"))
				MeetingId = parentObject.getString("MeetingId");
			if(parentObject.containsKey("Action"))
				Action = parentObject.getIntValue("Action");
			if(parentObject.containsKey("Topic"))
				Topic = parentObject.getString("Topic");
			if(parentObject.containsKey("Id"))
				Id = parentObject.getString("Id");
			if(parentObject.containsKey("StartTime"))
				StartTime = parentObject.getString("StartTime");
			if(parentObject.containsKey("MeetingType"))
				MeetingType = parentObject.getIntValue("MeetingType");
			if(parentObject.containsKey("SendTime"))
				SendTime = parentObject.getString("SendTime");
			if(parentObject.containsKey("UserName"))
				UserName = parentObject.getString("UserName");
			if(parentObject.containsKey("HeadPath"))
				HeadPath = parentObject.getString("HeadPath");

			meetingInfo = new InviteMeeting();
			meetingInfo.setAction(Action);
			meetingInfo.setIds(Id);
			meetingInfo.setMeetingId(MeetingId);
			meetingInfo.setMeetingNo(MeetingNo);
			meetingInfo.setMeetingType(MeetingType);
			meetingInfo.setStartTime(StartTime);
			meetingInfo.setTopic(Topic);
			meetingInfo.setSendTime(SendTime);
			meetingInfo.setUserName(UserName); //会议发起者的名字
			meetingInfo.setHeadPath(HeadPath);
		}catch(Exception e){
			// Any parse or type error discards the partly filled object and returns null.
			e.printStackTrace();
			meetingInfo = null;
		}
		
		return meetingInfo;
	}

	/**
	 * 解析SIP设备信息json
	 * @param strJson
	 * @return 解析失败时为null
	 */
	private List<SipDeviceInfo> parseSipInfo(String strJson) {
		if(StringUtil.isEmptyOrNull(strJson)) {
			return null;
		}
		
		List<SipDeviceInfo> sipDeviceInfos = null;
		
		try{
			JSONObject parentObject = new JSONObject(strJson);
			
			// The constructor either returns an object or throws, so the list is created here for
			// every parsed input.
			if (parentObject == null) {
				return null; 
			}else {
				sipDeviceInfos = new ArrayList<SipDeviceInfo>();
			}
			
			long meetingNo = 0;
			String sendTime = "";
			
			if(parentObject.has("MeetingNo"))
				meetingNo = parentObject.getLong("MeetingNo");
			if(parentObject.has("SendTime"))
				sendTime = parentObject.getString("SendTime");
			
			// One entry is built per Devices element, each carrying the top-level MeetingNo and
			// SendTime. For example, {"MeetingNo":5,"Devices":[{"DeviceType":2},{}]} gives two
			// entries, the second with type 0 and an empty ip; without Devices the list is empty.
			if(parentObject.has("Devices")){
				JSONArray device = parentObject.getJSONArray("Devices");
			
				if(device != null){
					for(int i=0; i<device.length(); i++){
						JSONObject  deviceObj = device.getJSONObject(i);
						
						int deviceType = 0;
						String ip = "";
						
						if(deviceObj != null){
							if(deviceObj.has("DeviceType"))
								deviceType = deviceObj.getInt("DeviceType");
							if(deviceObj.has("IP"))
								ip = deviceObj.getString("IP");
							
							SipDeviceInfo si = new SipDeviceInfo();
							
							si.setMeetingNo(meetingNo);
							si.setSendTime(sendTime);
							si.setDeviceType(deviceType);
							si.setIp(ip);
							sipDeviceInfos.add(si);
						}
					}
				}
			}
		}catch(Exception e){
			// Any error, including a non-object element in Devices, drops the whole list and
			// returns null rather than the entries parsed so far.
			e.printStackTrace();
			sipDeviceInfos = null;
		}
		return sipDeviceInfos;
	}

	/**
	 * Missing keys leave their user fields unset; a present key with an unconvertible value
	 * throws, and the method returns null.
	 */
	private YSXUser parseUser(JSONObject userJson){
		YSXUser user = null;
	
		try{
			user = new YSXUser();
			if(userJson.has("UserId")){
				String UserId = userJson.getString("UserId");
				user.setUserId(UserId);
			}
			if(userJson.has("Email")){
				String Email = userJson.getString("Email");
				user.setEmail(Email);
			}
			if(userJson.has("IMId")){
				String IMId = userJson.getString("IMId");
				user.setIMId(IMId);
			}
			if(userJson.has("EnterpriseId")){
				String EnterpriseId = userJson.getString("EnterpriseId");
				user.setEnterpriseId(EnterpriseId);
			}
			if(userJson.has("UserName")){
				String UserName = userJson.getString("UserName");
				user.setUserName(UserName);
			}
			if(userJson.has("Token")){
				String Token = userJson.getString("Token");
				user.setToken(Token);
			}
			if(userJson.has("Expires")){
				int Expires = userJson.getInt("Expires");
				user.setExpires(Expires);
			}
			if(userJson.has("IsTrial")){
				boolean isTrial = userJson.getBoolean("IsTrial");
				user.setTrial(isTrial);
			}
			// Saved through AppUtil only after every present field parsed; a failure skips the
			// save.
			AppUtil.getInstance().saveYSXUser(user);
		}catch(Exception e){
			e.printStackTrace();
			user = null;
		}
		return user;
	}
	//保存imserver信息
	private IMServer parseImServer(JSONObject jObj){
		// Each present key is set on the returned IMServer and persisted under its own preference
		// name, such as ChatServer under IM_IMServer and ChatPort under IM_ImPort, which
		// initHuanXin reads back. A failure partway leaves the earlier keys saved.
		IMServer server = new IMServer();
		try {
		if(jObj.has("AppKey")){
			server.setAppKey(jObj.getString("AppKey"));
			PreferenceUtil.saveStringValue("IM_APPKEY", jObj.getString("AppKey"));
		}
		if(jObj.has("ChatServer")){
			server.setChatServer(jObj.getString("ChatServer"));
			PreferenceUtil.saveStringValue("IM_IMServer", jObj.getString("ChatServer"));
		}
		if(jObj.has("ChatPort")){
			server.setChatPort(jObj.getString("ChatPort"));
			PreferenceUtil.saveStringValue("IM_ImPort", jObj.getString("ChatPort"));
		}
		if(jObj.has("RestServer")){
			server.setRestServer(jObj.getString("RestServer"));
			PreferenceUtil.saveStringValue("IM_RestServer", jObj.getString("RestServer"));}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return server;
	}
			
	//IM消息监听，将文本通知转发给mYSXIMMessageEvent
	EMMessageListener msgListener = new YSXIMMessageListener() {
		
		@Override
		public void onMessageReceived(List<EMMessage> messages) {
			// This listener is added to the chat manager only in IMLogin's success callback;
			// onMessageReceived is the only method here that does anything.
			if(messages !=null && messages.size()>0){
				for(int i=0;i<messages.size();i++){
					EMMessage msg = messages.get(i);
					if(msg!=null){
						// Each body is treated as text, and the text is expected to be JSON
						// carrying a SendTime.
						EMTextMessageBody msgBody = (EMTextMessageBody)msg.getBody();
						String notifiTxt = msgBody.getMessage();
						// An empty text, or a SendTime rejected by isHuanxinImNotify, skips only
						// that message; the rest of the batch is still handled.
						if(StringUtil.isEmptyOrNull(notifiTxt))
						{
							continue;
						}
						// A body that is not JSON or lacks SendTime throws JSONException, which is
						// only logged, so that message is still forwarded.
						try {
							JSONObject jObj = new JSONObject(notifiTxt);
							String sendtimeStr = jObj.getString("SendTime");
							long sendtime = TimeUtil.formatTime(sendtimeStr);
							if(!TimeUtil.isHuanxinImNotify(sendtime))
							{
								continue;
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// Requires mYSXIMMessageEvent, which loginTask and loginByToken set before
						// the IM login starts.
						mYSXIMMessageEvent.onTextMessage(notifiTxt);						
					}
					
				}
			}
		
		}
		@Override
		public void onCmdMessageReceived(List<EMMessage> messages) {
		}
		@Override
		public void onMessageRead(List<EMMessage> messages) {
			
		}
		@Override
		public void onMessageDelivered(List<EMMessage> message) {
			
		}
		@Override
		public void onMessageChanged(EMMessage message, Object change) {
			
		}
	};
	
	//IM登录
	private void IMLogin(String imId) {
		try {
			// Logs in with the IM id from the login response and mAImPwd; errors are only logged
			// and are not reported to the login listener, which sdkLogin has already notified.
			EMClient.getInstance().login(imId, mAImPwd, new EMCallBack() {
				// 回调
				@Override
				public void onSuccess() {
					// Groups and conversations are loaded, and the message listener added, only
					// after a successful IM login.
					EMClient.getInstance().groupManager().loadAllGroups();
					EMClient.getInstance().chatManager().loadAllConversations();
					EMClient.getInstance().chatManager().addMessageListener(msgListener);
					Log.e("IMLogin", " 登录IM服务器成功！");
				}
				@Override
				public void onProgress(int progress, String status) {	
				}
				@Override
				public void onError(int code, String message) {
					Log.e("IM   onError", "=="+message);
				}
			});
		} catch (Exception e) {
			 e.printStackTrace();
		}
	}
	
	private int sdkLogin() {
		// Returns 1 without notifying anyone when Zoom is not initialized, 6 when the email or
		// derived password is empty, and otherwise the code from PTApp.loginZoom.
		int errorcode = 1;
		if (isInitialized()) {
			if (mYSXUser.getEmail() == null || mYSXUser.getEmail().length() == 0 || mAImPwd == null || mAImPwd.length() == 0) {
				errorcode = 6;
				
				mYsxLoginResultListener.onLoginResult(new LoginResult(6, "无效的邮箱或密码", mYSXUser.getToken()));
				
				return errorcode;
			}
			
			// Success is reported before loginZoom runs, so the listener's code 0 reflects the
			// backend login, not the Zoom login.
			mYsxLoginResultListener.onLoginResult(new LoginResult(0, "成功", mYSXUser.getToken()));
			
		    // Uses the user's email with mAImPwd as the password; the returned code goes back to
		    // the caller.
		    errorcode = PTApp.getInstance().loginZoom(mYSXUser.getEmail(), mAImPwd, true);
		}
		return errorcode;
	}
	
    private void initHuanXin()
    {
	EMOptions options = new EMOptions();
	// Push settings are added only when both Mi push values are set; the other push channels in
	// the builder chain are enabled together with them, and senderId is passed to FCM.
	if(!StringUtil.isEmptyOrNull(MI_PUSH_APPID) && !StringUtil.isEmptyOrNull(MI_PUSH_APP_KEY)) {
		EMPushConfig.Builder builder = new EMPushConfig.Builder(mContext);
	    builder.enableVivoPush()
	           .enableMiPush(MI_PUSH_APPID, MI_PUSH_APP_KEY)
	           .enableHWPush()
	           .enableFCM(senderId);
		options.setPushConfig(builder.build());
	}
	//判断是否为私服
	if(PreferenceUtil.readBooleanValue("IS_IM_PRIVATESERVER", false))
	{
		//关闭dns
		options.enableDNSConfig(false);
		// Private-server mode reads the values parseImServer stored. IM_ImPort defaults to an
		// empty string, on which Integer.parseInt throws NumberFormatException; every caller of
		// initHuanXin catches and logs this, leaving the IM client uninitialized.
		options.setIMServer(PreferenceUtil.readStringValue("IM_IMServer", ""));
		options.setImPort(Integer.parseInt(PreferenceUtil.readStringValue("IM_ImPort", "")));
		options.setRestServer(PreferenceUtil.readStringValue("IM_RestServer", ""));
		options.setAppKey(PreferenceUtil.readStringValue("IM_APPKEY", ""));
	}else{
		options.setAppKey("YOUR_EASEMOB_APPKEY");
	}
	options.setAcceptInvitationAlways(false);
	// Auto-login is off, so an IM session starts only from IMLogin after a backend login.
	options.setAutoLogin(false);
	EMClient.getInstance().init(mContext, options);
	EMClient.getInstance().setDebugMode(true);
    }   
    
	/**
	 * Returns the user from the latest successful login parse, or null before any.
	 */
	public YSXUser getYSXuser(){
		return mYSXUser;
	}
}
