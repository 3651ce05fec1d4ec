package com.net.httpworker.entity;

/**
 * One entry of the new-friends log: which anchor, what happened (content), when (created_time, epoch
 * seconds), her online state ("2" busy, "3" online) and whether the entry is locked.
 */
public class NewFriendBean {
    private int id;
    private int anchor_id;
    private String nickname;
    private String avatar;
    private String online;
    private String content;
    private long created_time;
    private boolean is_lock;

    /** The log entry's id; the list is newest first and the delete call takes an id range. */
    public int getId() {
        return id;
    }

    public int getAnchor_id() {
        return anchor_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getOnline() {
        return online;
    }

    public String getContent() {
        return content;
    }

    public long getCreated_time() {
        return created_time;
    }

    public boolean getIs_lock() {
        return is_lock;
    }
}
