/* Stand-in for Baidu's location SDK (not served by any registry): only the scan span changes anything; fixes always come from GPS. */
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    /** Milliseconds between fixes; below 1000 the client stops after one fix. */
    int scanSpan;

    public void setOpenGps(boolean openGps) {
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    /**
     * The mode is ignored here and fixes always come from GPS, whereas in the Baidu SDK
     * Battery_Saving locates by network only and Hight_Accuracy mixes network with GPS.
     */
    public void setLocationMode(LocationMode mode) {
    }
}
