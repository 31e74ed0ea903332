/*
 * Carries one transfer record between Android components by flattening its fields into a Parcel in
 * writeToParcel and rebuilding them through CREATOR, which calls the Parcel constructor.
 */
package com.fenlarex.mine.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One transfer record (转账记录): who the other side is, the amount, when and of what kind. Passed
 * between pages as a Parcelable.
 */
public class RecordItem implements Parcelable {
    public int id;
    public String name;
    public String avatar;
    public String amount;
    public String tag;
    public long deal_time;
    public String trans_type;
    public String reason;
    public String detail;

    public RecordItem() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, int, strings, long,
     * strings; a Parcel keeps no names, so reordering only one side shifts every later value, e.g.
     * swapping name and avatar would bring them back exchanged.
     */
    protected RecordItem(Parcel in) {
        id = in.readInt();
        name = in.readString();
        avatar = in.readString();
        amount = in.readString();
        tag = in.readString();
        deal_time = in.readLong();
        trans_type = in.readString();
        reason = in.readString();
        detail = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(avatar);
        dest.writeString(amount);
        dest.writeString(tag);
        dest.writeLong(deal_time);
        dest.writeString(trans_type);
        dest.writeString(reason);
        dest.writeString(detail);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this static CREATOR; createFromParcel rebuilds one item and newArray makes
     * arrays of them.
     */
    public static final Creator<RecordItem> CREATOR = new Creator<RecordItem>() {
        @Override
        public RecordItem createFromParcel(Parcel in) {
            return new RecordItem(in);
        }

        @Override
        public RecordItem[] newArray(int size) {
            return new RecordItem[size];
        }
    };
}
