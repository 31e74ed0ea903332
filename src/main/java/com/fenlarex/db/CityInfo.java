/*
 * Realm-stored city record that Gson fills from JSON. city_id is the primary key, city_name is the
 * name, and district_list is a RealmList of DistrictInfo rows, which makes this the middle level
 * between ProvinceInfo and DistrictInfo.
 */
package com.fenlarex.db;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.List;

public class CityInfo extends RealmObject {

    @PrimaryKey
    @SerializedName("city_id")
    private int cityId;

    @SerializedName("city_name")
    private String cityName;

    @SerializedName("district_list")
    private RealmList<DistrictInfo> districtList;

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    /**
     * Returned as a plain List view of the stored RealmList; the setter needs a RealmList.
     */
    public List<DistrictInfo> getDistrictList() {
        return districtList;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDistrictList(RealmList<DistrictInfo> districtList) {
        this.districtList = districtList;
    }
}
