package com.net.httpworker.entity.common;

/**
 * New-user offer icon on the main screen (/v1/index/icon): shown while is_display, until count_down
 * (epoch seconds); code is the dialog it opens.
 */
public class MainGiftPackage {
    private boolean is_display;
    private String img_url;
    private long count_down;
    private String code;

    public boolean is_display() {
        return is_display;
    }

    public String getImg_url() {
        return img_url;
    }

    public long getCount_down() {
        return count_down;
    }

    public String getCode() {
        return code;
    }
}
