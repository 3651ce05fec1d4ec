/*
 * Carries a page of constellation-match profiles together with counters, decoded by Gson and
 * passed between Android components as a Parcelable. The outer parcel writes an int, a long and an
 * int, then the profiles as a typed list, which is read back through ConstellationAnchor.CREATOR.
 * Its nested ConstellationAnchor and Config are separate classes from the same-named ones in
 * ConstellationUser. This anchor also carries country_code, so parcels of the two anchor types
 * cannot be swapped.
 */
package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConstellationUserList implements Parcelable {
    @SerializedName("today_times")
    public int todayTimes;
    @SerializedName("count_down")
    public long countDown = 0;
    public int my_constellation;
    public List<ConstellationAnchor> list;
    public Config config;

    /**
     * Mirrors writeToParcel: todayTimes, countDown, my_constellation, then the list.
     */
    public ConstellationUserList(Parcel in) {
        todayTimes = in.readInt();
        countDown = in.readLong();
        my_constellation = in.readInt();
        // createTypedArrayList calls the element CREATOR directly, so no class names are stored
        // per element. A null list written by writeTypedList comes back as null, not as an empty
        // list.
        list = in.createTypedArrayList(ConstellationAnchor.CREATOR);
    }

    public static final Creator<ConstellationUserList> CREATOR = new Creator<ConstellationUserList>() {
        @Override
        public ConstellationUserList createFromParcel(Parcel in) {
            return new ConstellationUserList(in);
        }

        @Override
        public ConstellationUserList[] newArray(int size) {
            return new ConstellationUserList[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(todayTimes);
        dest.writeLong(countDown);
        dest.writeInt(my_constellation);
        // Writes a length prefix, then each element through its own writeToParcel; the element
        // type must match the CREATOR that the constructor reads with.
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Profile entry in the list; its parcel holds seventeen values, ending with country_code.
     */
    public static class ConstellationAnchor implements Parcelable {

        public int id;
        @SerializedName("nickname")
        public String name;
        @SerializedName("cover_url")
        public String coverUrl;
        public String avatar;
        @SerializedName("cover_video_url")
        public String coverVideoUrl;
        public int gender;
        public String birthday;
        public int constellation;
        @SerializedName("match_star_num")
        public int matchStarNum;
        @SerializedName("constellation_score")
        public int constellationScore;
        @SerializedName("match_star_total_num")
        public int matchStarTotalNum = 6;
        public int online;
        @SerializedName("country_icon")
        public String countryImg;
        public int price;
        @SerializedName("like_state")
        public boolean likeState;
        @SerializedName("likes")
        public int likeNum = 0;
        public String country_code;

        /**
         * Reads in writeToParcel order, which differs from the declaration order; country_code
         * comes last because it is written last.
         */
        public ConstellationAnchor(Parcel in) {
            id = in.readInt();
            name = in.readString();
            coverUrl = in.readString();
            avatar = in.readString();
            coverVideoUrl = in.readString();
            gender = in.readInt();
            birthday = in.readString();
            online = in.readInt();
            countryImg = in.readString();
            price = in.readInt();
            // Reads a one-byte boolean: 0 gives false and any other value gives true.
            likeState = in.readByte() != 0;
            likeNum = in.readInt();
            constellation = in.readInt();
            constellationScore = in.readInt();
            matchStarNum = in.readInt();
            matchStarTotalNum = in.readInt();
            country_code = in.readString();
        }

        /**
         * Refills an existing instance from a Parcel, using the same order as the constructor. Any
         * change to the write order must be made here, in the constructor and in writeToParcel
         * alike, or later fields will read shifted values.
         */
        public void readFromParcel(Parcel in){
            id = in.readInt();
            name = in.readString();
            coverUrl = in.readString();
            avatar = in.readString();
            coverVideoUrl = in.readString();
            gender = in.readInt();
            birthday = in.readString();
            online = in.readInt();
            countryImg = in.readString();
            price = in.readInt();
            likeState = in.readByte() != 0;
            likeNum = in.readInt();
            constellation = in.readInt();
            constellationScore = in.readInt();
            matchStarNum = in.readInt();
            matchStarTotalNum = in.readInt();
            country_code = in.readString();
        }

        /**
         * The outer constructor's createTypedArrayList uses this CREATOR to build each list
         * element.
         */
        public static final Creator<ConstellationAnchor> CREATOR = new Creator<ConstellationAnchor>() {
            @Override
            public ConstellationAnchor createFromParcel(Parcel in) {
                return new ConstellationAnchor(in);
            }

            @Override
            public ConstellationAnchor[] newArray(int size) {
                return new ConstellationAnchor[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeString(coverUrl);
            dest.writeString(avatar);
            dest.writeString(coverVideoUrl);
            dest.writeInt(gender);
            dest.writeString(birthday);
            dest.writeInt(online);
            dest.writeString(countryImg);
            dest.writeInt(price);
            dest.writeByte((byte) (likeState ? 1 : 0));
            dest.writeInt(likeNum);
            dest.writeInt(constellation);
            dest.writeInt(constellationScore);
            dest.writeInt(matchStarNum);
            dest.writeInt(matchStarTotalNum);
            dest.writeString(country_code);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Holds a voice flag and two int rates. Its parcel is one byte followed by two ints, read back
     * in that same order.
     */
    public static class Config implements Parcelable {
        public boolean voice = false;
        @SerializedName("like_rate")
        public int likeRate = 7;
        @SerializedName("call_page_rate")
        public int callPageRate = 8;

        public Config(Parcel in) {
            voice = in.readByte() != 0;
            likeRate = in.readInt();
            callPageRate = in.readInt();
        }

        public static final Creator<Config> CREATOR = new Creator<Config>() {
            @Override
            public Config createFromParcel(Parcel in) {
                return new Config(in);
            }

            @Override
            public Config[] newArray(int size) {
                return new Config[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (voice ? 1 : 0));
            dest.writeInt(likeRate);
            dest.writeInt(callPageRate);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

}
