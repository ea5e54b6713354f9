/* Stand-in for the meeting SDK (us.zoom.sdk), which no registry serves: a plain in-process engine
 * with only the members this project calls. */
package us.zoom.sdk;

public class CameraDevice {

    public static final int CAMERA_TYPE_FRONT = 1;
    public static final int CAMERA_TYPE_BACK = 2;

    private final String deviceId;
    private final String deviceName;
    private final int cameraType;
    private final boolean selectedDevice;

    CameraDevice(String deviceId, String deviceName, int cameraType, boolean selectedDevice) {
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
