/*
 * Immutable description of one room device, as listed by YSXInviteRoomSystemHelper.getRoomDevices
 * and passed to callOutRoomSystem.
 */
package com.chinamobile.ysx;

/**
 * A room device (H.323 or SIP) that can be called into the meeting.
 */
public class YSXRoomSystemDevice {

    private final String name;
    private final String ip;
    /**
     * Kept as a String, so leading zeros and plus signs survive.
     */
    private final String e164num;
    /**
     * deviceType and encrypt are plain ints whose values are not defined here.
     */
    private final int deviceType;
    private final int encrypt;

    public YSXRoomSystemDevice(String name, String ip, String e164num, int deviceType, int encrypt) {
        this.name = name;
        this.ip = ip;
        this.e164num = e164num;
        this.deviceType = deviceType;
        this.encrypt = encrypt;
    }

    public String getName() {
        return name;
    }

    public String getIp() {
        return ip;
    }

    public String getE164num() {
        return e164num;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getEncrypt() {
        return encrypt;
    }
}
