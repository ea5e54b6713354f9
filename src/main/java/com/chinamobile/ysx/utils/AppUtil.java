package com.chinamobile.ysx.utils;

import com.alibaba.fastjson.JSON;
import com.chinamobile.ysx.auther.bean.YSXUser;

/**
 * Keeps the logged-in user in the SDK's preferences, so it survives a restart.
 */
public class AppUtil {

    private static final String KEY_YSX_USER = "YSX_USER";

    private static AppUtil mInstance;

    public static synchronized AppUtil getInstance() {
        if (mInstance == null) {
            mInstance = new AppUtil();
        }
        return mInstance;
    }

    public void saveYSXUser(YSXUser user) {
        PreferenceUtil.saveStringValue(KEY_YSX_USER, JSON.toJSONString(user));
    }

    /**
     * Never null: with nobody logged in it is an empty user, which is not a trial user.
     */
    public YSXUser getYSXUser() {
        String userJson = PreferenceUtil.readStringValue(KEY_YSX_USER, null);
        YSXUser user = StringUtil.isEmptyOrNull(userJson) ? null : JSON.parseObject(userJson, YSXUser.class);
        return user != null ? user : new YSXUser();
    }
}
