/*
 * Gson model with public fields: a list of MatchGirl entries, each holding an avatar and a
 * constellation number, plus today_times, my_constellation and count_down values.
 */
package com.net.httpworker.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Description : 星座信息
 */
public class ConstellationInfo {
    public List<MatchGirl> list;
    @SerializedName("today_times")
    public int todayTimes;
    @SerializedName("my_constellation")
    public int myConstellation;
    @SerializedName("count_down")
    public long countDown = 0;

    public static class MatchGirl {
        public String avatar;
        public int constellation;
    }
}
