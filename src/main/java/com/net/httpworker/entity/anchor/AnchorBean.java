package com.net.httpworker.entity.anchor;

import com.net.httpworker.entity.LocationBean;

import java.util.List;

/**
 * An anchor as lists and profiles show it. online: 1 offline, 2 busy, 3 online; sub_item is the
 * anchor's subscription type, reported with pay events; is_free 1 = a free call is offered;
 * call_videos are the clips shown while a call connects.
 */
public class AnchorBean {
    private int id;
    private String nickname;
    private String avatar;
    private String birthday;
    private String introduction;
    private int levels;
    private int online;
    private String country_icon;
    private LocationBean location = new LocationBean();
    private String distance;
    private int sub_item;
    private int is_free;
    private int intimate_value;
    private int max_show_intimate_value;
    private int say_hi_id;
    private int call_price;
    private boolean is_view;
    private List<CallVideo> call_videos;
    private boolean like_state;
    private String version;

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getLevels() {
        return levels;
    }

    public int getOnline() {
        return online;
    }

    public String getCountry_icon() {
        return country_icon;
    }

    public LocationBean getLocation() {
        return location;
    }

    public String getDistance() {
        return distance;
    }

    public int getSub_item() {
        return sub_item;
    }

    public int getIs_free() {
        return is_free;
    }

    public int getIntimate_value() {
        return intimate_value;
    }

    public int getMax_show_intimate_value() {
        return max_show_intimate_value;
    }

    public int getSay_hi_id() {
        return say_hi_id;
    }

    public int getCall_price() {
        return call_price;
    }

    public boolean isLike_state() {
        return like_state;
    }

    public void setLike_state(boolean like_state) {
        this.like_state = like_state;
    }

    public String getVersion() {
        return version;
    }

    public boolean getIs_view() {
        return is_view;
    }

    public List<CallVideo> getCall_videos() {
        return call_videos;
    }

    /** A clip of the anchor (video URL). */
    public static class CallVideo {
        private String video;

        public String getVideo() {
            return video;
        }
    }
}
