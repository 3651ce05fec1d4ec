/*
 * Carries balance and charge figures that Gson fills from JSON and that are round-tripped through
 * a Parcel. writeToParcel and the Parcel constructor handle all six fields in one fixed order, so
 * both must change together.
 */
package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DeductionData implements Parcelable {
    /**
     * 账户余额
     */
    @SerializedName(value = "balance", alternate = "diamonds")
    private int balance;

    /**
     * 已消费金额
     */
    private int consumed;
    /**
     * 通话时长
     */
    private long duration;
    /**
     * 通话渠道
     */
    @SerializedName("project")
    private String channel;

    /**
     * 是否免费通话
     */
    @SerializedName("free_call")
    private boolean freeCall = false;

    /**
     * 单次收费定价
     */
    private int price = 100;

    /**
     * Gson creates objects through this no-arg constructor, so the field initializers run:
     * freeCall starts false and price starts at 100 when their keys are absent.
     */
    public DeductionData() {

    }

    public int getBalance() {
        return balance;
    }

    public String getChannel() {
        return channel;
    }

    public int getConsumed() {
        return consumed;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isFreeCall() {
        return freeCall;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setConsumed(int consumed) {
        this.consumed = consumed;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFreeCall(boolean freeCall) {
        this.freeCall = freeCall;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is balance, consumed, duration, channel, freeCall as one byte, then price; the
        // Parcel constructor below reads in the same order.
        dest.writeInt(this.balance);
        dest.writeInt(this.consumed);
        dest.writeLong(this.duration);
        dest.writeString(this.channel);
        dest.writeByte(this.freeCall ? (byte) 1 : (byte) 0);
        dest.writeInt(this.price);
    }

    /**
     * Mirrors writeToParcel exactly; reordering only one side would assign every later value to
     * the wrong field.
     */
    public DeductionData(Parcel in) {
        this.balance = in.readInt();
        this.consumed = in.readInt();
        this.duration = in.readLong();
        this.channel = in.readString();
        this.freeCall = in.readByte() != 0;
        this.price = in.readInt();
    }

    /**
     * Android uses this CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<DeductionData> CREATOR = new Creator<DeductionData>() {
        @Override
        public DeductionData createFromParcel(Parcel source) {
            return new DeductionData(source);
        }

        @Override
        public DeductionData[] newArray(int size) {
            return new DeductionData[size];
        }
    };
}
