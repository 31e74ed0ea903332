/*
 * A titled help section holding a list of ValueEntity items, passed between Android components as
 * a Parcelable. writeToParcel writes the title and then the list. The Parcel constructor reads
 * them back in that order into a new ArrayList, loading items with ValueEntity's class loader.
 */
package com.fenlarex.mine.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class HelpQuestionEntity implements Parcelable {

    private String section_title;
    private ArrayList<ValueEntity> list;

    public HelpQuestionEntity(Parcel in) {
        this.section_title = in.readString();
        // readList adds to an existing list rather than returning one, so the list must be created
        // before the call.
        list = new ArrayList<>();
        in.readList(list, ValueEntity.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.section_title);
        // Every element must be a type Parcel can write, such as a Parcelable or Serializable
        // ValueEntity; otherwise writing fails at runtime.
        dest.writeList(list);
    }

    public static final Creator<HelpQuestionEntity> CREATOR = new Creator<HelpQuestionEntity>() {
        @Override
        public HelpQuestionEntity createFromParcel(Parcel source) {
            return new HelpQuestionEntity(source);
        }

        @Override
        public HelpQuestionEntity[] newArray(int size) {
            return new HelpQuestionEntity[size];
        }
    };
    public HelpQuestionEntity() {
    }
    public ArrayList<ValueEntity> getList() {
        return list;
    }

    public String getSection_title() {
        return section_title;
    }

    public void setList(ArrayList<ValueEntity> list) {
        this.list = list;
    }

    public void setSection_title(String section_title) {
        this.section_title = section_title;
    }


}
