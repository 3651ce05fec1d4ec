package com.net.httpworker.entity.menu;

/**
 * One entry of the Discover tab menu (/v1/user/discoverMenu): type selects the feature, id the
 * function to check before opening, link_url the page of web entries.
 */
public class DiscoverMenu {
    private int id;
    private int type;
    private String name;
    private String icon;
    private String link_url;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getLink_url() {
        return link_url;
    }
}
