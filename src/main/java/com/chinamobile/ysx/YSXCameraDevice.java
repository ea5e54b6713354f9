/*
 * Immutable description of one camera, as listed by
 * YSXInMeetingVideoController.getCameraDeviceList; all four values are fixed at construction.
 */
package com.chinamobile.ysx;

public class YSXCameraDevice {

    /**
     * The video controller's switchCamera, isFrontCamera and isBackCamera take camera ids as
     * strings, the same type as this field.
     */
    private final String deviceId;
    private final String deviceName;
    private final int cameraType;
    /**
     * A snapshot taken at construction; being final, it does not follow later camera switches.
     */
    private final boolean selectedDevice;

    public YSXCameraDevice(String deviceId, String deviceName, int cameraType, boolean selectedDevice) {
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.cameraType = cameraType;
        this.selectedDevice = selectedDevice;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getCameraType() {
        return cameraType;
    }

    public boolean isSelectedDevice() {
        return selectedDevice;
    }
}
