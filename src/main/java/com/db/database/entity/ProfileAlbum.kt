package com.db.database.entity

/**
 * One photo or video of the user's own profile album (table PROFILE_ALBUM of the album database):
 * whose it is, the picked file's media id and local path, its uploaded url and whether it is a
 * video.
 */
class ProfileAlbum(
    var id: Long? = null,
    var uid: String? = null,
    var imageId: Long = 0L,
    var path: String? = null,
    var url: String? = null,
    var isVideo: Boolean? = null
)
