/*
 * Carries one constellation-match result that Gson decodes from JSON and that Android components
 * pass to each other as a Parcelable. The outer object holds two counters, a my_constellation
 * number and one nested ConstellationAnchor profile, and that profile is parceled as a Parcelable
 * of its own. A parcel round-trip only works while each Parcel constructor reads in exactly the
 * order its writeToParcel writes, so the two sides must always change together.
 */
package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ConstellationUser implements Parcelable {
    @SerializedName("today_times")
    public int todayTimes;
    @SerializedName("count_down")
    public long countDown = 0;
    public int my_constellation;
    public ConstellationAnchor user;
    public Config config;

    /**
     * Reads in the same order that writeToParcel writes: an int, a long, an int, then the nested
     * anchor. Reordering either side would put every later read onto the wrong bytes.
     */
    public ConstellationUser(Parcel in) {
        todayTimes = in.readInt();
        countDown = in.readLong();
        my_constellation = in.readInt();
        // Passes the anchor's class loader so the nested Parcelable can be resolved;
        // readParcelable gives back null when a null anchor was written.
        user = in.readParcelable(ConstellationAnchor.class.getClassLoader());
    }

    /**
     * Android uses this static CREATOR to rebuild instances and typed arrays from a Parcel.
     */
    public static final Creator<ConstellationUser> CREATOR = new Creator<ConstellationUser>() {
        @Override
        public ConstellationUser createFromParcel(Parcel in) {
            return new ConstellationUser(in);
        }

        @Override
        public ConstellationUser[] newArray(int size) {
            return new ConstellationUser[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(todayTimes);
        dest.writeLong(countDown);
        dest.writeInt(my_constellation);
        // writeParcelable records the anchor's class name, which is what lets readParcelable find
        // ConstellationAnchor.CREATOR when reading back.
        dest.writeParcelable(user, flags);
    }

    /**
     * Returns 0 because no file descriptors or other special objects are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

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
        @SerializedName("constellation_score")
        public int constellationScore;
        @SerializedName("match_star_num")
        public int matchStarNum;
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

        /**
         * The read order differs from the declaration order (online, countryImg, price and
         * likeState come before constellation). It must mirror writeToParcel, not the field list.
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
            // A boolean travels as one byte, 1 for true and 0 for false; any nonzero byte reads
            // back as true.
            likeState = in.readByte() != 0;
            likeNum = in.readInt();
            constellation = in.readInt();
            constellationScore = in.readInt();
            matchStarNum = in.readInt();
            matchStarTotalNum = in.readInt();
        }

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
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Holds a voice flag and two int rates. Its parcel is one byte for the flag followed by the
     * two ints, and the Parcel constructor reads them back in that order.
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
