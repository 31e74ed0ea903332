/*
 * Realm-stored district record, the leaf under CityInfo. Gson maps district_id to the primary key
 * districtId and district_name to districtName; the class has only plain getters and setters.
 */
package com.fenlarex.db;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class DistrictInfo extends RealmObject {

    @PrimaryKey
    @SerializedName("district_id")
    private int districtId;

    @SerializedName("district_name")
    private String districtName;

    public int getDistrictId() {
        return districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

}
