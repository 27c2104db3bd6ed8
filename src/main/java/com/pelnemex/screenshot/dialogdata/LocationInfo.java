/*
 * Holds one location result: a valid flag, latitude and longitude, and address, city and district
 * strings, each written through its own setter.
 */
package com.pelnemex.screenshot.dialogdata;

import com.ali.fixHelper;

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
     * Starts invalid at coordinates 0.0, 0.0 with empty strings, so unset text fields read as
     * empty rather than null until a setter replaces them.
     */
    public LocationInfo() {
        this.valid = false;
        this.address = "";
        this.city = "";
        this.district = "";
        this.latitude = 0.0D;
        this.longitude = 0.0D;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }
}
