/*
 * Groups the identifiers and context strings attached to a payment request, and exposes them only
 * through getters after construction. The two-int constructor sets id and payment and leaves every
 * String field and packages_show null; the long constructor sets all sixteen values. There are no
 * setters, so a caller that needs different values must build a new instance.
 */
package com.net.httpworker.entity;

import org.json.JSONArray;

public class PaymentParam {
    private int id;
    private int payment;

    private String page_location, source, source_id, anchor_id, anchor_type;

    private String story_id, story_type, story_group_id;

    private String number_id;

    private JSONArray packages_show;

    private String pop_type, pop_code;

    private String video_id, photo_id;

    public PaymentParam(int id, int payment) {
        this.id = id;
        this.payment = payment;
    }

    public String getAnchor_id() {
        return anchor_id;
    }

    public String getAnchor_type() {
        return anchor_type;
    }

    public int getId() {
        return id;
    }

    public String getNumber_id() {
        return number_id;
    }

    /**
     * Returns the JSONArray that was passed to the constructor, without copying it, so changes
     * made through this getter are seen by this instance and by whoever supplied the array.
     */
    public JSONArray getPackages_show() {
        return packages_show;
    }

    public String getPage_location() {
        return page_location;
    }

    public int getPayment() {
        return payment;
    }

    public String getPhoto_id() {
        return photo_id;
    }

    public String getPop_code() {
        return pop_code;
    }

    public String getPop_type() {
        return pop_type;
    }

    public String getSource() {
        return source;
    }

    public String getSource_id() {
        return source_id;
    }

    public String getStory_group_id() {
        return story_group_id;
    }

    public String getStory_id() {
        return story_id;
    }

    public String getStory_type() {
        return story_type;
    }

    public String getVideo_id() {
        return video_id;
    }

    /**
     * Parameter order differs from field order: pop_code comes before pop_type, and packages_show
     * is last. Because many String parameters sit next to each other, swapping two of them
     * compiles without any warning.
     */
    public PaymentParam(int id, int payment, String page_location, String source, String source_id, String anchor_id,
                        String anchor_type, String story_id, String story_type, String story_group_id, String number_id, String pop_code,
                        String pop_type, String video_id, String photo_id, JSONArray packages_show) {
        this.id = id;
        this.payment = payment;
        this.page_location = page_location;
        this.source = source;
        this.source_id = source_id;
        this.anchor_id = anchor_id;
        this.anchor_type = anchor_type;

        this.story_id = story_id;
        this.story_type = story_type;
        this.story_group_id = story_group_id;

        this.number_id = number_id;
        this.packages_show = packages_show;

        this.pop_code = pop_code;
        this.pop_type = pop_type;

        this.video_id = video_id;
        this.photo_id = photo_id;

    }

}
