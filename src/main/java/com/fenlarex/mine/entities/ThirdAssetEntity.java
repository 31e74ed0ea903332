/*
 * Represents one asset record as public fields and is Parcelable. writeToParcel and the Parcel
 * constructor must visit amount, deal_time, details, type, tag and detail_type in the same order.
 * They must also use matching value kinds (String, long, String, int, String, String), or later
 * values land in the wrong fields.
 */
package com.fenlarex.mine.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class ThirdAssetEntity implements Parcelable {
    /**
     * Named values for type, matching the note on that field. An unset type reads 0 and matches
     * neither.
     */
    public static final int TYPE_EXPEND = 1;
    public static final int TYPE_INCOME = 2;

    public String amount;
    public long deal_time;
    public String details;
    public int type;  //1表示支出，2表示收入
    public String tag;
    public String detail_type;

    public static final Creator<ThirdAssetEntity> CREATOR = new Creator<ThirdAssetEntity>() {
        @Override
        public ThirdAssetEntity createFromParcel(Parcel in) {
            return new ThirdAssetEntity(in);
        }

        @Override
        public ThirdAssetEntity[] newArray(int size) {
            return new ThirdAssetEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(amount);
        dest.writeLong(deal_time);
        dest.writeString(details);
        dest.writeInt(type);
        dest.writeString(tag);
        dest.writeString(detail_type);
    }

    public ThirdAssetEntity() {
    }

    public ThirdAssetEntity(Parcel in) {
        amount = in.readString();
        deal_time = in.readLong();
        details = in.readString();
        type = in.readInt();
        tag = in.readString();
        detail_type = in.readString();
    }
}
