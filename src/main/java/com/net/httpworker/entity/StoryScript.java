/*
 * Holds one story step and the answer options offered at it. Gson fills it from JSON, and a Parcel
 * carries it between Android components. StoryScript writes its scalar fields and its option list
 * in one fixed order, and its Parcel constructor reads them back in that order. Each option in the
 * list is written and rebuilt through Options.CREATOR.
 */
package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoryScript implements Parcelable {
    public String id = "";
    public boolean finished = false;
    public String message_id = "";
    public String stay_question = "";
    public int stay_id;
    /**
     * May be null; writeTypedList and createTypedArrayList carry a null list across the parcel as
     * null.
     */
    public List<Options> stay_options;


    /**
     * All fields cross the parcel, read in the order writeToParcel writes them.
     */
    public StoryScript(Parcel in) {
        id = in.readString();
        finished = in.readByte() !=0;
        stay_options = in.createTypedArrayList(Options.CREATOR);
        message_id = in.readString();
        stay_question = in.readString();
        stay_id = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeByte((byte) (finished?1:0));
        dest.writeTypedList(stay_options);
        dest.writeString(message_id);
        dest.writeString(stay_question);
        dest.writeInt(stay_id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StoryScript> CREATOR = new Creator<StoryScript>() {
        @Override
        public StoryScript createFromParcel(Parcel in) {
            return new StoryScript(in);
        }

        @Override
        public StoryScript[] newArray(int size) {
            return new StoryScript[size];
        }
    };

    /**
     * Gives Gson and callers an instance that keeps the field defaults above, such as empty
     * strings and finished set to false.
     */
    public StoryScript() {
    }

    /**
     * One selectable answer: the JSON "id" key fills answer_story_id and the "text" key fills
     * answer.
     */
    public static class Options implements Parcelable {
        @SerializedName("id")
        public int answer_story_id;
        @SerializedName("text")
        public String  answer;

        /**
         * Reads the int before the string, matching the order in writeToParcel.
         */
        public Options(Parcel in) {
            answer_story_id = in.readInt();
            answer = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(answer_story_id);
            dest.writeString(answer);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Options> CREATOR = new Creator<Options>() {
            @Override
            public Options createFromParcel(Parcel in) {
                return new Options(in);
            }

            @Override
            public Options[] newArray(int size) {
                return new Options[size];
            }
        };
    }

}
