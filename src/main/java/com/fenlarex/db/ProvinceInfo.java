/*
 * Realm-stored province record at the top of the province, city and district tree, filled by Gson
 * from JSON. province_id is the primary key, province_name is the name, and city_list holds
 * CityInfo rows, each carrying its own districts.
 */
package com.fenlarex.db;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.List;

public class ProvinceInfo extends RealmObject {
    @PrimaryKey
    @SerializedName("province_id")
    private int provinceId;

    @SerializedName("province_name")
    private String provinceName;

    @SerializedName("city_list")
    private RealmList<CityInfo> cityList;

    /**
     * Typed as List for callers; setting requires a RealmList.
     */
    public List<CityInfo> getCityList() {
        return cityList;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setCityList(RealmList<CityInfo> cityList) {
        this.cityList = cityList;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }
}
