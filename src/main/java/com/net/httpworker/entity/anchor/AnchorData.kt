package com.net.httpworker.entity.anchor

import com.google.gson.annotations.SerializedName
import com.net.httpworker.entity.profile.ProfileBean

/**
 * Anchor profile (/v1/user/profile, /v1/user/newProfile): the anchor, its counters, its album
 * (locked unless albums_unlock) and the subscription bundles it sells. checkLike 1 = liked.
 */
data class AnchorData(
    var anchor: AnchorBean = AnchorBean(),
    var profile: ProfileBean = ProfileBean(),
    var album: List<AnchorProfileAlbum> = arrayListOf(),
    @SerializedName("albums_unlock")
    var isAlbums_unlock: Boolean = false,
    var subscriptBundles: ArrayList<SubscriptBundle> = arrayListOf(),
    var checkLike: Int = 0,
    var post_count: Int = 0,
    var online_time: String = "",
    var distance: String = "",
    var call_config: CallConfig? = null,
    /** The language the anchor speaks; the chat keeps it as the user's translation language. */
    var clientScale: String? = null,
    /** Whether the viewing user is new (the chat cache keeps it with the anchor). */
    var isNew_user: Boolean = false,
    /** The anchor's city, when the server tells it. */
    var anchor_city: String? = null
) {
    /**
     * Call settings of the anchor: voice = play the local voice while connecting; channel_news =
     * the scripted chat lines of a recorded-video call, each shown delay seconds on.
     */
    data class CallConfig(var voice: Boolean = false, var channel_news: List<ChannelNews>? = null)

    data class ChannelNews(var text: String? = null, var delay: Int = 0)
}
