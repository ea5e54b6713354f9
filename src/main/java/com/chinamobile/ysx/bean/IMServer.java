package com.chinamobile.ysx.bean;

/**
 * The IM server settings of config/getConfig.
 */
public class IMServer {

    private String appKey;

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}
