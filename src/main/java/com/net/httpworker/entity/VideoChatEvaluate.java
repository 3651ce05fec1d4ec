package com.net.httpworker.entity;

import java.util.List;

/**
 * Rating tags offered after a call (/v1/profile/mark/config): praise and bad comments.
 */
public class VideoChatEvaluate {
    private List<Evaluate> praise;
    private List<Evaluate> bad_comments;

    public List<Evaluate> getPraise() {
        return praise;
    }

    public List<Evaluate> getBad_comments() {
        return bad_comments;
    }

    /** One rating tag. */
    public static class Evaluate {
        private int id;
        private String content;
        private int type;

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public int getType() {
            return type;
        }
    }
}
