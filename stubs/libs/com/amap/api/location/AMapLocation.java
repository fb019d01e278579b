// Stand-in for AMap location's AMapLocation (com.amap.api:location): a fix of Android's LocationManager
// with the address the Geocoder could give.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    /**
     * Only the address is added to the Location; AMapLocation's error code, city and other fields
     * are absent.
     */
    private String address = "";

    public AMapLocation(Location location) {
        super(location);
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
