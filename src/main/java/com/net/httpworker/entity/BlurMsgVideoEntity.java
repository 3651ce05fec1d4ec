/*
 * Holds one playable video with its anchor's display data and engagement counters, filled either
 * by Gson from JSON or through the all-fields constructor. Only id and url lack setters, so they
 * stay as constructed or parsed, while the counters, the like state and the anchor details can be
 * changed as the user acts on the feed. Being Serializable with no transient fields, every value
 * travels with the object when the list is handed to another screen.
 */
package com.net.httpworker.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One video of an anchor in the video feed opened from a blurred video message. Passed between
 * screens as a Serializable list; the anchor fields and counters are filled in by the chat screen.
 */
public class BlurMsgVideoEntity implements Serializable {
    private int id;
    private String url;
    @SerializedName("anchor_avatar")
    private String anchorAvatar;
    @SerializedName("anchor_name")
    private String anchorName;
    @SerializedName("like_num")
    private int likeNum;
    @SerializedName("play_num")
    private int playNum;
    @SerializedName("comment_num")
    private int commentNum;
    /**
     * The JSON key is_like maps to liked and is_free maps to free, so their getters read isLiked()
     * and isFree().
     */
    @SerializedName("is_like")
    private boolean liked;
    @SerializedName("anchor_id")
    private String anchorId;
    @SerializedName("is_free")
    private boolean free;

    /**
     * The arguments follow the field order, and this is the only way to set id and url in code.
     */
    public BlurMsgVideoEntity(int id, String url, String anchorAvatar, String anchorName, int likeNum,
                              int playNum, int commentNum, boolean liked, String anchorId, boolean free) {
        this.id = id;
        this.url = url;
        this.anchorAvatar = anchorAvatar;
        this.anchorName = anchorName;
        this.likeNum = likeNum;
        this.playNum = playNum;
        this.commentNum = commentNum;
        this.liked = liked;
        this.anchorId = anchorId;
        this.free = free;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getAnchorAvatar() {
        return anchorAvatar;
    }

    public void setAnchorAvatar(String anchorAvatar) {
        this.anchorAvatar = anchorAvatar;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public int getLikeNum() {
        return likeNum;
    }

    /**
     * No range check is made here, so a caller changing the count on a like toggle must keep it
     * from going below zero itself.
     */
    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getPlayNum() {
        return playNum;
    }

    public void setPlayNum(int playNum) {
        this.playNum = playNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }
}
