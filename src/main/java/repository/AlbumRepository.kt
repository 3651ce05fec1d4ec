package repository

import activity.AppContextHolder
import com.greenrobot.greendao.DaoMaster
import com.greenrobot.greendao.DaoSession

/**
 * The user's local profile album database ("album_db"), opened once on first use.
 */
class AlbumRepository private constructor() {

    val db: DaoSession = DaoMaster(DaoMaster.DevOpenHelper(AppContextHolder.context, "album_db").writableDb).newSession()

    companion object {
        val instance: AlbumRepository by lazy { AlbumRepository() }
    }
}
