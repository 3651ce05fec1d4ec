/*
 * Gson holder for two AnchorBean lists, a total count and an unlock flag. The likes list is read
 * from the JSON key list, while visitorslist, total and unlock match their own field names.
 */
package com.net.httpworker.entity;

import com.net.httpworker.entity.anchor.AnchorBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LikeVisitorData {
    @SerializedName("list")
    private List<AnchorBean> likelist;
    private int total;
    private boolean unlock;
    private List<AnchorBean> visitorslist;

    public List<AnchorBean> getLikelist() {
        return likelist;
    }

    public int getTotal() {
        return total;
    }

    public List<AnchorBean> getVisitorslist() {
        return visitorslist;
    }

    public boolean isUnlock() {
        return unlock;
    }

    public void setLikelist(List<AnchorBean> likelist) {
        this.likelist = likelist;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setUnlock(boolean unlock) {
        this.unlock = unlock;
    }

    public void setVisitorslist(List<AnchorBean> visitorslist) {
        this.visitorslist = visitorslist;
    }
}
