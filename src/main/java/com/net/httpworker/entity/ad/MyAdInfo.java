package com.net.httpworker.entity.ad;

/**
 * The user's own ad entry on a page (/v1/user/ad/my_info): shown when is_display; is_out opens
 * link_url outside the app.
 */
public class MyAdInfo {
    private boolean is_display;
    private boolean is_out;
    private String img;
    private String link_url;

    public boolean is_display() {
        return is_display;
    }

    public boolean is_out() {
        return is_out;
    }

    public String getImg() {
        return img;
    }

    public String getLink_url() {
        return link_url;
    }
}
