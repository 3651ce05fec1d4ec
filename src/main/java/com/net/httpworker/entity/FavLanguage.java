/*
 * Gson fills the outer object, which has only getters, so is_set, the chosen code and the list
 * stay as parsed. Each list item is a Parcelable bean. Its Parcel constructor reads the fields
 * back in exactly the order writeToParcel writes them, which lets a chosen language cross screens
 * in an intent. The outer object itself is not Parcelable, so a language can only travel as one of
 * these beans.
 */
package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Favourite chat language (/v1/user/language/getNew): whether the user has chosen one (is_set),
 * the chosen code and the languages to choose from.
 */
public class FavLanguage {
    /**
     * The field keeps the raw JSON key is_set as its name, which is why its getter is isIs_set().
     */
    private boolean is_set;
    private String selectLanguage;
    private List<FavLanguageBean> list;

    public boolean isIs_set() {
        return is_set;
    }

    public String getSelectLanguage() {
        return selectLanguage;
    }

    public List<FavLanguageBean> getList() {
        return list;
    }

    /**
     * One language: code, native and English names, a short description and an icon; checked marks
     * the user's choice. Passed between screens in intents.
     */
    public static class FavLanguageBean implements Parcelable {
        private String code;
        private String name;
        private String en_name;
        private String describe;
        private String icon;
        private boolean checked;

        /**
         * This no-arg constructor is for Gson and for callers that build a bean by hand with the
         * setters.
         */
        public FavLanguageBean() {
        }

        /**
         * The reads must match writeToParcel exactly: code, name, en_name, describe, icon, then
         * checked as one byte. If one side is reordered or gains a field, every later value is
         * shifted.
         */
        protected FavLanguageBean(Parcel in) {
            code = in.readString();
            name = in.readString();
            en_name = in.readString();
            describe = in.readString();
            icon = in.readString();
            // checked is stored as a byte, 1 for true and 0 for false, and any non-zero byte reads
            // back as true.
            checked = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(code);
            dest.writeString(name);
            dest.writeString(en_name);
            dest.writeString(describe);
            dest.writeString(icon);
            dest.writeByte((byte) (checked ? 1 : 0));
        }

        @Override
        public int describeContents() {
            // Returns 0 because the bean holds no file descriptors.
            return 0;
        }

        /**
         * Android looks up this CREATOR field by name to rebuild beans from a parcel, and newArray
         * gives typed arrays when a list of beans is unparcelled.
         */
        public static final Creator<FavLanguageBean> CREATOR = new Creator<FavLanguageBean>() {
            @Override
            public FavLanguageBean createFromParcel(Parcel in) {
                return new FavLanguageBean(in);
            }

            @Override
            public FavLanguageBean[] newArray(int size) {
                return new FavLanguageBean[size];
            }
        };

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEn_name() {
            return en_name;
        }

        public void setEn_name(String en_name) {
            this.en_name = en_name;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        /**
         * checked is client-side state, but it is parcelled too, so the mark is kept when the bean
         * is passed to another screen.
         */
        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
