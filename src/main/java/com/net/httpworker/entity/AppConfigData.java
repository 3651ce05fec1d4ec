/*
 * Holds app configuration values that Gson decodes from JSON, with plain getters and setters and
 * no logic between them, so each value reads back exactly as it was decoded or last set. Fields
 * without @SerializedName are matched to JSON keys by their own field names, which is why several
 * keep snake_case; annotated fields take the quoted key instead. Nothing is validated, and a
 * missing key leaves the Java default of zero, false or null, or the initializer given on
 * stayTime, fbReport or whatsapp.
 */
package com.net.httpworker.entity;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class AppConfigData {
    /**
     * Each unannotated field here binds to a JSON key of exactly the same spelling, so renaming a
     * field stops Gson from filling it, and Gson skips the key without any error.
     */
    private int album_price;
    private long call_transfer;
    private long cost_timing;
    private long first_timing;
    private long heartbeat;
    private int official;
    private String index_dialog;
    private int call_begin_duration;
    private int msg_notice_duration;
    private String info_dialog;
    private String chat_top;
    private String chat_card_num;

    public String getAgora() {
        return agora;
    }

    public void setAgora(String agora) {
        this.agora = agora;
    }

    /**
     * Declared after its accessors; Gson matches it by the name agora wherever it sits in the
     * class, and it stays null when that key is absent.
     */
    private String agora;

    public void setStayTime(long stayTime) {
        this.stayTime = stayTime;
    }

    /**
     * Nullable because the matching_config object may be missing from the payload, in which case
     * Gson leaves it null; callers of getMatchingConfig must check for null before use.
     */
    @SerializedName("matching_config")
    @Nullable
    private MatchingConfig matchingConfig;

    @Nullable
    public MatchingConfig getMatchingConfig() {
        return matchingConfig;
    }

    public void setMatchingConfig(@Nullable MatchingConfig matchingConfig) {
        this.matchingConfig = matchingConfig;
    }

    @SerializedName("stay_time")
    private long stayTime = 0;

    @SerializedName("fb_report")
    private boolean fbReport = false;

    /**
     * Both ad id arrays stay null when their keys are missing. The getters return the stored array
     * itself, so a caller that changes its elements changes what this object holds.
     */
    @SerializedName("interstitial_ad_ids")
    private String[] interstitialAdIds;

    @SerializedName("reward_ad_ids")
    private String[] rewardAdIds;

    /**
     * Initialized so that getWhatsapp returns a non-null String when the whatsapp key is absent
     * and no setter has replaced the value.
     */
    private String whatsapp = "";

    public int getAlbum_price() {
        return album_price;
    }

    public boolean isFbReport() {
        return fbReport;
    }

    public int getCall_begin_duration() {
        return call_begin_duration;
    }

    public long getCall_transfer() {
        return call_transfer;
    }

    public long getCost_timing() {
        return cost_timing;
    }

    public long getFirst_timing() {
        return first_timing;
    }

    public long getHeartbeat() {
        return heartbeat;
    }

    public long getStayTime() {
        return stayTime;
    }

    public int getMsg_notice_duration() {
        return msg_notice_duration;
    }

    public int getOfficial() {
        return official;
    }

    public String getIndexDialog() {
        return index_dialog;
    }

    public String getInfoDialog() {
        return info_dialog;
    }

    public void setInfoDialog(String info_dialog) {
        this.info_dialog = info_dialog;
    }

    public void setChatTop(String chat_top) {
        this.chat_top = chat_top;
    }

    public String getChatTop() {
        return chat_top;
    }

    public String getChat_card_num() {
        return chat_card_num;
    }

    public void setChat_card_num(String chat_card_num) {
        this.chat_card_num = chat_card_num;
    }

    public void setIndexDialog(String index_dialog) {
        this.index_dialog = index_dialog;
    }

    public void setAlbum_price(int album_price) {
        this.album_price = album_price;
    }

    public void setCall_begin_duration(int call_begin_duration) {
        this.call_begin_duration = call_begin_duration;
    }

    public void setCall_transfer(long call_transfer) {
        this.call_transfer = call_transfer;
    }

    public void setCost_timing(long cost_timing) {
        this.cost_timing = cost_timing;
    }

    public void setFirst_timing(long first_timing) {
        this.first_timing = first_timing;
    }

    public void setHeartbeat(long heartbeat) {
        this.heartbeat = heartbeat;
    }

    public void setMsg_notice_duration(int msg_notice_duration) {
        this.msg_notice_duration = msg_notice_duration;
    }

    public void setOfficial(int official) {
        this.official = official;
    }

    public void setFbReport(boolean fbReport) {
        this.fbReport = fbReport;
    }

    public String[] getInterstitialAdIds() {
        return interstitialAdIds;
    }

    public void setInterstitialAdIds(String[] interstitialAdIds) {
        this.interstitialAdIds = interstitialAdIds;
    }

    public String[] getRewardAdIds() {
        return rewardAdIds;
    }

    public void setRewardAdIds(String[] rewardAdIds) {
        this.rewardAdIds = rewardAdIds;
    }

    public String getWhatsapp() {
        return whatsapp;
    }

    public void setWhatsapp(String whatsapp) {
        this.whatsapp = whatsapp;
    }
}
