/*
 * General item record with sixteen fields for an id, text, images, links, prices, a balance and a
 * fee tag, read through getters and set through setters. It is Parcelable: writeToParcel writes
 * the fields in a fixed order, the Parcel constructor reads them back in that same order, and
 * CREATOR hands Android that constructor. JSON keys follow the field names, except that
 * @SerializedName maps balanceInfoTip and svcFeeTag to balance_info_tip and svc_fee_tag.
 * ThirdAssetItemViewEntity reads icon, link_url and title from it.
 */
package com.fenlarex.mine.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ValueEntity implements Parcelable {
    /**
     * id and svcFeeTag are ints and read 0 when unset. Every String field stays null until set.
     */
    private int id;
    private String title;
    private String image;
    private String desc;
    private String link_url;
    private String normal_price;
    private String best_price;
    private String name;
    private String icon;
    private String section_name;
    private String recommend_url;
    private String data_info;
    /**
     * type is a String here, unlike the int type fields of other entities in this package, so it
     * is compared with equals.
     */
    private String type;
    private String balance;
    @SerializedName("balance_info_tip")
    private String balanceInfoTip;
    @SerializedName("svc_fee_tag")
    private int svcFeeTag;

    public String getBalance() {
        return balance;
    }

    public String getBalanceInfoTip() {
        return balanceInfoTip;
    }

    public String getBest_price() {
        return best_price;
    }

    public String getData_info() {
        return data_info;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLink_url() {
        return link_url;
    }

    public String getName() {
        return name;
    }

    public String getNormal_price() {
        return normal_price;
    }

    public String getRecommend_url() {
        return recommend_url;
    }

    public String getSection_name() {
        return section_name;
    }

    public int getSvcFeeTag() {
        return svcFeeTag;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBalanceInfoTip(String balanceInfoTip) {
        this.balanceInfoTip = balanceInfoTip;
    }

    public void setBest_price(String best_price) {
        this.best_price = best_price;
    }

    public void setData_info(String data_info) {
        this.data_info = data_info;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNormal_price(String normal_price) {
        this.normal_price = normal_price;
    }

    public void setRecommend_url(String recommend_url) {
        this.recommend_url = recommend_url;
    }

    public void setSection_name(String section_name) {
        this.section_name = section_name;
    }

    public void setSvcFeeTag(int svcFeeTag) {
        this.svcFeeTag = svcFeeTag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.image);
        dest.writeString(this.desc);
        dest.writeString(this.link_url);
        dest.writeString(this.normal_price);
        dest.writeString(this.best_price);
        dest.writeString(this.name);
        dest.writeString(this.icon);
        dest.writeString(this.section_name);
        dest.writeString(this.recommend_url);
        dest.writeString(this.data_info);
        dest.writeString(this.type);
        dest.writeString(this.balance);
        dest.writeString(this.balanceInfoTip);
        dest.writeInt(this.svcFeeTag);
    }

    public ValueEntity() {
    }

    /**
     * Rebuilds an instance by reading ints and strings in the order writeToParcel wrote them. For
     * example, the second read, a string, fills title because title was the second value written.
     */
    public ValueEntity(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.image = in.readString();
        this.desc = in.readString();
        this.link_url = in.readString();
        this.normal_price = in.readString();
        this.best_price = in.readString();
        this.name = in.readString();
        this.icon = in.readString();
        this.section_name = in.readString();
        this.recommend_url = in.readString();
        this.data_info = in.readString();
        this.type = in.readString();
        this.balance = in.readString();
        this.balanceInfoTip = in.readString();
        this.svcFeeTag = in.readInt();
    }

    /**
     * Static field Android finds by name to unparcel this type. newArray only allocates an array
     * of the requested size with every slot null.
     */
    public static final Parcelable.Creator<ValueEntity> CREATOR = new Parcelable.Creator<ValueEntity>() {
        @Override
        public ValueEntity createFromParcel(Parcel source) {
            return new ValueEntity(source);
        }

        @Override
        public ValueEntity[] newArray(int size) {
            return new ValueEntity[size];
        }
    };
}
