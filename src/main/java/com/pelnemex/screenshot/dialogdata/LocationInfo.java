package com.pelnemex.screenshot.dialogdata;

import com.ali.fixHelper;

/**
 * Location result. valid stays false until it is set, and the defaults are empty strings and 0,0
 * coordinates.
 */
public class LocationInfo {
    private boolean valid;
    private double latitude;
    private double longitude;
    private String address;
    private String city;
    private String district;

    static {
        fixHelper.fixfunc(new int[]{1316, 1317, 1318, 1319, 1320, 1321, 1322, 1323, 1324});
    }

    /**
     * Strings default to empty rather than null, so getters return usable text before any setter
     * runs.
     */
    public LocationInfo() {
        this.valid = false;
        this.address = "";
        this.city = "";
        this.district = "";
        this.latitude = 0.0D;
        this.longitude = 0.0D;
    }

    public native double getLatitude();

    public native void setLatitude(double latitude);

    public native void setAddress(String address);

    public native void setValid(boolean valid);

    public native double getLongitude();

    public native void setLongitude(double longitude);

    public native void setCity(String city);

    public native String getDistrict();

    public native void setDistrict(String district);
}
