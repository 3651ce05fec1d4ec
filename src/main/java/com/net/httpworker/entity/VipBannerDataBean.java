/*
 * Describes one banner entry for VIP screens, either through Android resource ids or through an
 * image asset name with a title, plus a view type and a tag. Five constructors fill different
 * subsets of fields and leave the rest null, and static factories build fixed sample lists.
 * getRandColor stands apart and returns a random color string that starts with "#".
 */
package com.net.httpworker.entity;

import android.support.v4.media.h_2;

import androidx.activity.result.a_2;

import com.net.httpworker.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class VipBannerDataBean {
    /**
     * Boxed Integers, so fields that a constructor does not set stay null rather than 0; the
     * factories store R.drawable and R.string ids here.
     */
    public Integer imageRes;
    public Integer imageResBg;
    public Integer intTitle;
    public String  imageUrl;
    public String  title;

    /**
     * Every constructor sets this; the factories use 1, 2 and 3.
     */
    public int viewType;
    public Integer mTag;

    public VipBannerDataBean(Integer imageRes, Integer imageResBg, Integer intTitle, int viewType, Integer mTag) {
        this.imageRes = imageRes;
        this.imageResBg = imageResBg;
        this.intTitle = intTitle;
        this.viewType = viewType;
        this.mTag = mTag;
    }

    public VipBannerDataBean(Integer imageRes, Integer intTitle, int viewType, Integer mTag) {
        this.imageRes = imageRes;
        this.intTitle = intTitle;
        this.viewType = viewType;
        this.mTag = mTag;
    }

    public VipBannerDataBean(String imageUrl, String title, int viewType) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.viewType = viewType;
    }

    public VipBannerDataBean(String imageUrl, String title, int viewType, Integer mTag) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.viewType = viewType;
        this.mTag = mTag;
    }

    /**
     * The int title and tag are autoboxed, so the factories' R.string ids land in intTitle and
     * mTag while imageRes stays null.
     */
    public VipBannerDataBean(String imageUrl, int intTitle, int viewType, int mTag) {
        this.imageUrl = imageUrl;
        this.intTitle = intTitle;
        this.viewType = viewType;
        this.mTag = mTag;
    }

    /**
     * Draws three values from 0 to 255 using a new Random and turns each into upper-case hex; 10
     * gives "A", which is one character and so goes through h_2.b with "0", while 255 gives "FF"
     * and is kept as it is. The three parts are then passed to a_2.g after "#".
     */
    public static String getRandColor() {
        Random random = new Random();
        String upperCase = Integer.toHexString(random.nextInt(256)).toUpperCase();
        String upperCase2 = Integer.toHexString(random.nextInt(256)).toUpperCase();
        String upperCase3 = Integer.toHexString(random.nextInt(256)).toUpperCase();
        if (upperCase.length() == 1) {
            upperCase = h_2.b("0", upperCase);
        }
        if (upperCase2.length() == 1) {
            upperCase2 = h_2.b("0", upperCase2);
        }
        if (upperCase3.length() == 1) {
            upperCase3 = h_2.b("0", upperCase3);
        }
        return a_2.g("#", upperCase, upperCase2, upperCase3);
    }

    /**
     * Two entries built from JSON asset names: store_VIP.json with view type 2 and store_1v1.json
     * with view type 1.
     */
    public static List<VipBannerDataBean> getTestBunchatVipData() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new VipBannerDataBean("store_VIP.json", R.string.str_become_vip_uper_bunchat, 2, R.string.str_become_vip_uper_tips_bunchat));
        arrayList.add(new VipBannerDataBean("store_1v1.json", R.string.str_become_video_bunchat, 1, R.string.str_become_1v1_tips_bunchat));
        return arrayList;
    }

    /**
     * Builds the same two entries as getTestBunchatVipData, in a separate list.
     */
    public static List<VipBannerDataBean> getTestBunchatVipPopData() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new VipBannerDataBean("store_VIP.json", R.string.str_become_vip_uper_bunchat, 2, R.string.str_become_vip_uper_tips_bunchat));
        arrayList.add(new VipBannerDataBean("store_1v1.json", R.string.str_become_video_bunchat, 1, R.string.str_become_1v1_tips_bunchat));
        return arrayList;
    }

    /**
     * Three entries built from icon, background, title and tag resource ids; the first uses view
     * type 3 and the other two use 1.
     */
    public static List<VipBannerDataBean> getTestData() {
        ArrayList arrayList = new ArrayList();
        Integer vipIcon = Integer.valueOf(R.drawable.icon_exclusive_vip);
        arrayList.add(new VipBannerDataBean(vipIcon, Integer.valueOf(R.drawable.img_vipshop_vipflag), Integer.valueOf(R.string.string_vip_flag), 3, Integer.valueOf(R.string.string_vip_flag_tag)));
        arrayList.add(new VipBannerDataBean(Integer.valueOf(R.drawable.icon_unlimited_message), Integer.valueOf(R.drawable.img_vipshop_message), Integer.valueOf(R.string.string_unlimited_message), 1, Integer.valueOf(R.string.string_unlimited_message_tag)));
        arrayList.add(new VipBannerDataBean(Integer.valueOf(R.drawable.icon_call_host), Integer.valueOf(R.drawable.img_vipshop_match), Integer.valueOf(R.string.string_unlimited_matches), 1, Integer.valueOf(R.string.string_call_host_tag)));
        return arrayList;
    }

}
