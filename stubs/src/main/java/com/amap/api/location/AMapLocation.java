// Stand-in for AMap's AMapLocation: a location fix, or (errorCode not 0) the reason there is none.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    /** No location source on this device (the AMap location service is not here). */
    public static final int ERROR_CODE_SERVICE_UNAVAILABLE = 12;

    private final int errorCode;
    private final String errorInfo;

    public AMapLocation(int errorCode, String errorInfo) {
        super("amap");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    /** The address parts of a fix; a failed result has none. */
    public String getProvince() {
        return null;
    }

    public String getCity() {
        return null;
    }

    public String getDistrict() {
        return null;
    }

    public String getCityCode() {
        return null;
    }

    public String getAdCode() {
        return null;
    }

    public String getAddress() {
        return null;
    }

    public String getCountry() {
        return null;
    }

    public String getPoiName() {
        return null;
    }

    public String getStreet() {
        return null;
    }

    public String getStreetNum() {
        return null;
    }

    public String getAoiName() {
        return null;
    }

    public String getFloor() {
        return null;
    }

    /** How the fix was made (0 when there is none). */
    public int getLocationType() {
        return 0;
    }

    /** The GPS state while locating (0 when unknown). */
    public int getGpsAccuracyStatus() {
        return 0;
    }

    public String getLocationDetail() {
        return errorInfo;
    }

    public String getDescription() {
        return null;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
