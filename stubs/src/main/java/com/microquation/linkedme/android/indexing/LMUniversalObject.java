// Stand-in for LinkedME's LMUniversalObject: the shared content a deep link carries (title), passed as a Parcelable extra.
package com.microquation.linkedme.android.indexing;

import android.os.Parcel;
import android.os.Parcelable;

public class LMUniversalObject implements Parcelable {
    private String title;

    public LMUniversalObject() {
    }

    protected LMUniversalObject(Parcel in) {
        title = in.readString();
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LMUniversalObject> CREATOR = new Creator<LMUniversalObject>() {
        @Override
        public LMUniversalObject createFromParcel(Parcel in) {
            return new LMUniversalObject(in);
        }

        @Override
        public LMUniversalObject[] newArray(int size) {
            return new LMUniversalObject[size];
        }
    };
}
