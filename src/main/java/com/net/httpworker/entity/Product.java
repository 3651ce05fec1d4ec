/*
 * Holds one store product as parsed by Gson, plus two client-side flags, and can travel between
 * screens as a Parcelable. The Parcel constructor and writeToParcel must list the same twenty
 * fields in the same order. They use ints for id, type, days, diamonds and bonus, bytes for the
 * two flags, and strings for the rest. Server fields can only be read through getters. Only
 * checked, willingProduct, bonus and sign have setters, so a screen can mark a selection or adjust
 * the bonus and offer kind after parsing.
 */
package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One store product (coins, VIP, cards): Google price (goo_price), displayed price and unit, the
 * bonus text and discount label, describe/cover for the pop-ups, google = the Play product id; link_url makes a pop-up show one full-size image. checked and
 * willingProduct are client-side marks of the lists.
 */
public class Product implements Parcelable {
    private int id;
    private String name;
    private int type;
    private int days;
    private int diamonds;
    /**
     * Prices are kept as the strings that were sent, and this class does no arithmetic or
     * formatting on them.
     */
    private String goo_price;
    private String display_price;
    private String display_unit;
    private String original_price;
    private String discount;
    private String bonus_describe;
    private String link_url;
    private String resource_type;
    private String describe;
    private String cover;
    private String google;
    private boolean checked;
    private boolean willingProduct;
    /** Bonus coins that come with the product (0 when none). */
    private int bonus;
    /** Offer kind of the first-charge lists ("1" new-user pack, "2" first-charge VIP). */
    private String sign;

    /**
     * Gson uses this no-arg constructor and then sets the private fields directly, so none of the
     * fields needs a setter for parsing.
     */
    public Product() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. bonus and sign come last,
     * so a new field must be added at the same place in both methods or every later value shifts.
     */
    protected Product(Parcel in) {
        id = in.readInt();
        name = in.readString();
        type = in.readInt();
        days = in.readInt();
        diamonds = in.readInt();
        goo_price = in.readString();
        display_price = in.readString();
        display_unit = in.readString();
        original_price = in.readString();
        discount = in.readString();
        bonus_describe = in.readString();
        link_url = in.readString();
        resource_type = in.readString();
        describe = in.readString();
        cover = in.readString();
        google = in.readString();
        // Each flag is one byte, 1 for true and 0 for false, and any non-zero byte reads back as
        // true.
        checked = in.readByte() != 0;
        willingProduct = in.readByte() != 0;
        bonus = in.readInt();
        sign = in.readString();
    }

    /**
     * flags is ignored, so every field is written the same way whatever the parcelling context.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(type);
        dest.writeInt(days);
        dest.writeInt(diamonds);
        dest.writeString(goo_price);
        dest.writeString(display_price);
        dest.writeString(display_unit);
        dest.writeString(original_price);
        dest.writeString(discount);
        dest.writeString(bonus_describe);
        dest.writeString(link_url);
        dest.writeString(resource_type);
        dest.writeString(describe);
        dest.writeString(cover);
        dest.writeString(google);
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeByte((byte) (willingProduct ? 1 : 0));
        dest.writeInt(bonus);
        dest.writeString(sign);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    /**
     * Android looks up CREATOR by name to rebuild a Product from an intent or bundle, and newArray
     * serves typed arrays when a list of products is unparcelled.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getDays() {
        return days;
    }

    public int getDiamonds() {
        return diamonds;
    }

    public String getGoo_price() {
        return goo_price;
    }

    public String getDisplay_price() {
        return display_price;
    }

    public String getDisplay_unit() {
        return display_unit;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getDiscount() {
        return discount;
    }

    public String getBonus_describe() {
        return bonus_describe;
    }

    public String getLink_url() {
        return link_url;
    }

    public String getResource_type() {
        return resource_type;
    }

    public String getDescribe() {
        return describe;
    }

    public String getCover() {
        return cover;
    }

    public String getGoogle() {
        return google;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isWillingProduct() {
        return willingProduct;
    }

    public void setWillingProduct(boolean willingProduct) {
        this.willingProduct = willingProduct;
    }

    /**
     * bonus is a plain count, separate from the bonus_describe text that is shown. setBonus lets a
     * screen overwrite it after parsing, and the new value is kept through parcelling.
     */
    public int getBonus() {
        return bonus;
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
