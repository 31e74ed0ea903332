/*
 * Holds one SMS verification session: its sessionId, an expiry value and a countdown counter. It
 * carries them between components either as a Serializable or as a Parcelable. The Parcel
 * constructor reads the three fields in the same order that writeToParcel writes them (long,
 * string, long), so any new field must be added at the same position in both.
 */
package com.fenlarex.fingerprint.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 短信发送状态
 */
@Keep
public class MsgSessionEntity implements Serializable, Parcelable {

    private long countDownMillis;//短信过期时间
    private String sessionId;//短信验证码的sessionId
    private long countDown = 0;//短信倒计时时间

    /**
     * countDown is not set here and keeps its default of 0 until setCountDown is called.
     */
    public MsgSessionEntity(long countDownMillis, String sessionId) {
        this.countDownMillis = countDownMillis;
        this.sessionId = sessionId;
    }

    public MsgSessionEntity(Parcel in) {
        countDownMillis = in.readLong();
        sessionId = in.readString();
        countDown = in.readLong();
    }

    /**
     * Android's unparceling looks up this public static field by the name CREATOR, so it must keep
     * that name.
     */
    public static final Creator<MsgSessionEntity> CREATOR = new Creator<MsgSessionEntity>() {
        @Override
        public MsgSessionEntity createFromParcel(Parcel in) {
            return new MsgSessionEntity(in);
        }

        @Override
        public MsgSessionEntity[] newArray(int size) {
            return new MsgSessionEntity[size];
        }
    };

    public long getCountDown() {
        return countDown;
    }

    public void setCountDown(long countDown) {
        this.countDown = countDown;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public long getCountDownMillis() {
        return countDownMillis;
    }

    public void setCountDownMillis(long countDownMillis) {
        this.countDownMillis = countDownMillis;
    }

    @Override
    public String toString() {
        return "MsgSessionEntity{" +
                "countDownMillis=" + countDownMillis +
                ", sessionId='" + sessionId + '\'' +
                ", countDown=" + countDown +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(countDownMillis);
        dest.writeString(sessionId);
        dest.writeLong(countDown);
    }
}
