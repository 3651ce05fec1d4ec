/*
 * Carries a story reply's two flags: Gson fills them from JSON, with the "finished" key landing in
 * isFinish, and Parcelable moves them between Android components as two bytes.
 */
package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StoryRespond implements Parcelable {
    public boolean ret = false;
    @SerializedName("finished")
    public boolean isFinish = true;
    /**
     * Reads ret then isFinish, the order writeToParcel writes them; any byte other than 0 reads
     * back as true.
     */
    public StoryRespond(Parcel in) {
        ret = in.readByte() !=0;
        isFinish = in.readByte() !=0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (ret?1:0));
        dest.writeByte((byte) (isFinish?1:0));
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final Creator<StoryRespond> CREATOR = new Creator<StoryRespond>() {
        @Override
        public StoryRespond createFromParcel(Parcel in) {
            return new StoryRespond(in);
        }

        @Override
        public StoryRespond[] newArray(int size) {
            return new StoryRespond[size];
        }
    };
}
