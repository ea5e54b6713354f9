/*
 * Plain holder for the IM server settings: app key, chat server, chat port and REST server, all
 * kept as strings, the port included, and written only through setters.
 */
package com.chinamobile.ysx.bean;

/**
 * The IM server settings of config/getConfig.
 */
public class IMServer {

    private String appKey;
    private String chatServer;
    private String chatPort;
    private String restServer;

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setChatServer(String chatServer) {
        this.chatServer = chatServer;
    }

    public void setChatPort(String chatPort) {
        this.chatPort = chatPort;
    }

    public void setRestServer(String restServer) {
        this.restServer = restServer;
    }
}
