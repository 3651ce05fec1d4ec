/*
 * Describes selectable languages: each entry pairs a display name with a language code and a
 * country code, plus an optional drawable resource. Two static factories build a fresh list on
 * each call. One gives every entry a drawable; the other gives none and uses "*" as the country
 * value for the es and ar entries.
 */
package com.net.httpworker.entity;

import com.net.httpworker.R;

import java.util.ArrayList;
import java.util.List;

public class LanguageBean {
    private int imgRes;
    private String language;
    private String name;
    private String country;

    /**
     * Returns a new ArrayList on every call, so a caller may change it without affecting later
     * calls; entries keep the order in which they are added.
     */
    public static List<LanguageBean> createEmojiList() {
        List<LanguageBean> list = new ArrayList<>();
        list.add(new LanguageBean(R.drawable.img_emoji_a, "English", "en", "US"));
        list.add(new LanguageBean(R.drawable.img_emoji_b, "हिन्दी", "hi", "IN"));
        list.add(new LanguageBean(R.drawable.img_emoji_c, "मराठी", "mr", "IN"));
        list.add(new LanguageBean(R.drawable.img_emoji_d, "தமிழ்", "ta", "IN"));
        list.add(new LanguageBean(R.drawable.img_emoji_e, "తెలుగు", "te", "IN"));
        list.add(new LanguageBean(R.drawable.img_emoji_f, "മലയാളം", "ml", "IN"));
        list.add(new LanguageBean(R.drawable.img_emoji_g, "ಕನ್ನಡ", "kn", "IN"));
        return list;
    }

    /**
     * Builds entries with the three-argument constructor, so getImgRes returns 0 for each of them.
     */
    public static List<LanguageBean> createList() {
        List<LanguageBean> list = new ArrayList<>();
        list.add(new LanguageBean("English", "en", "US"));
        list.add(new LanguageBean("Español", "es", "*"));
        list.add(new LanguageBean("عربي", "ar", "*"));
        list.add(new LanguageBean("हिन्दी", "hi", "IN"));
        list.add(new LanguageBean("bahasa Indonesia", "in", "ID"));
        list.add(new LanguageBean("Türk", "tr", "TR"));
        list.add(new LanguageBean("Português", "pt", "BR"));
        list.add(new LanguageBean("اردو زبان", "ur", "PK"));
        list.add(new LanguageBean("繁體中文", "zh", "TW"));
        return list;
    }


    /**
     * Arguments run drawable, name, language code, country code, which differs from the field
     * declaration order; swapping name and language would still compile.
     */
    public LanguageBean(int imgRes, String name, String language, String country) {
        this.imgRes = imgRes;
        this.language = language;
        this.name = name;
        this.country = country;
    }

    /**
     * Leaves imgRes at its default of 0.
     */
    public LanguageBean(String name, String language, String country) {
        this.language = language;
        this.name = name;
        this.country = country;
    }

    public String getCountry() {
        return country;
    }

    public int getImgRes() {
        return imgRes;
    }

    public String getLanguage() {
        return language;
    }

    public String getName() {
        return name;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setName(String name) {
        this.name = name;
    }
}
