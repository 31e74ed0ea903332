/*
 * Holds one day's step total as a date string and a count, and carries it between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor form a pair: the string
 * goes first and the long second, and CREATOR calls that constructor to rebuild single instances
 * or sized arrays.
 */
package com.fenlarex.jalvitro.stepcounter.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * 表示某一天的健康步数数据
 */
@Keep
public class StepData implements Parcelable {
    private String date;
    private long step;

    /**
     * Leaves date null and step 0 until the setters run.
     */
    public StepData() {
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * 获取日期
     *
     * @return String
     */
    public String getDate() {
        return date;
    }

    /**
     * 获取步数
     *
     * @return long
     */
    public long getStep() {
        return step;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setStep(long step) {
        this.step = step;
    }

    @Override
    public String toString() {
        return "StepData{"
                + "date='" + date + '\''
                + ", step=" + step
                + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in StepData(Parcel), or the long would be read
        // from the wrong position.
        dest.writeString(this.date);
        dest.writeLong(this.step);
    }

    public StepData(Parcel in) {
        this.date = in.readString();
        this.step = in.readLong();
    }

    public static final Creator<StepData> CREATOR = new Creator<StepData>() {
        @Override
        public StepData createFromParcel(Parcel source) {
            return new StepData(source);
        }

        @Override
        public StepData[] newArray(int size) {
            return new StepData[size];
        }
    };
}
