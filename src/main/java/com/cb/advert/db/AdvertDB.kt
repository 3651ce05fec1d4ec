/*
 * Holds one greenDAO session for the advert_db database and wraps the ADVERT_PLAY_DATA table,
 * whose rows are matched by platform, ad type and day. initDaoSession must run before any other
 * call; until then the session is null, so writes do nothing, queryAdvert returns null and count
 * returns 0. Reads go through the DAO query builder, while the update and the stale-day delete use
 * raw SQL built from the DAO property names. On a schema upgrade, DbMigrator migrates the
 * AdvertPlayData table using callbacks that create and drop all tables.
 */
package com.cb.advert.db

import android.content.Context
import android.util.Log
import com.db.advert.AdvertPlayDataDao
import com.db.advert.DaoMaster
import com.db.advert.DaoSession
import migration.DbMigrator
import org.greenrobot.greendao.database.Database

class AdvertDB private constructor() {

    companion object {

        /**
         * 数据库名
         */
        private const val DB_NAME: String = "advert_db"

        /**
         * Built lazily on the first get(); every caller in the process shares this one instance.
         */
        private val instance: AdvertDB by lazy {
            AdvertDB()
        }

        fun get(): AdvertDB {
            return instance
        }
    }

    /**
     * 数据库操作类
     */
    private var mDaoSession: DaoSession? = null

    /**
     * 初始化数据库
     */
    fun initDaoSession(context: Context?) {
        // onUpgrade is replaced so that a version change goes through DbMigrator for
        // AdvertPlayDataDao instead of DevOpenHelper's own upgrade.
        val helper = object : DaoMaster.DevOpenHelper(context, DB_NAME) {
            override fun onUpgrade(db: Database, oldVersion: Int, newVersion: Int) {
                DbMigrator.migrate(
                    db, object : DbMigrator.MigrationCallback {
                        override fun onCreateAllTables(db: Database, ifNotExists: Boolean) {
                            DaoMaster.createAllTables(db, ifNotExists)
                        }

                        override fun onDropAllTables(db: Database, ifExists: Boolean) {
                            DaoMaster.dropAllTables(db, ifExists)
                        }
                    }, AdvertPlayDataDao::class.java
                )
            }
        }
        // Opening the writable database is when creation or onUpgrade runs; calling initDaoSession
        // again replaces the session.
        val db = helper.writableDb
        mDaoSession = DaoMaster(db).newSession()
    }

    /**
     * 新增广告播放数据模型
     * @param advertPlayData 广告播放数据模型
     */
    fun insertAdvert(advertPlayData: AdvertPlayData) {
        // A plain insert with no existence check; insertOrUpdateAdvert checks for a matching row
        // first.
        mDaoSession?.advertPlayDataDao?.insert(advertPlayData)
    }

    /**
     * 新增/更新广告播放数据模型
     * @param advertPlayData 广告播放数据模型
     */
    fun insertOrUpdateAdvert(advertPlayData: AdvertPlayData) {
        // Example: if a row for this platform, type and day_date already exists, count is 1 and
        // that row is updated; with 0 a new row is inserted.
        val count: Long = count(advertPlayData)
        if (count > 0) {
            updateAdvert(advertPlayData)
        } else {
            insertAdvert(advertPlayData)
        }
    }

    /**
     * 获取广告播放数据模型
     * @param todayDate 广告数据日期
     */
    fun queryAdvert(adPlatform: String, type: AdvertType, todayDate: String): AdvertPlayData? {
        // All three fields must match; the type is compared by its value.
        val list: List<AdvertPlayData?>? = mDaoSession?.advertPlayDataDao?.queryBuilder()?.where(
            AdvertPlayDataDao.Properties.Advert_platform.eq(adPlatform),
            AdvertPlayDataDao.Properties.Advert_type.eq(type.value),
            AdvertPlayDataDao.Properties.Day_date.eq(todayDate)
        )?.list()
        // With several matches the first row the query returns is used; no match gives null.
        return if (list.isNullOrEmpty()) null else list[0]
    }

    /**
     * 更新广告播放数据模型
     * @param advertPlayData 广告播放数据模型
     */
    fun updateAdvert(advertPlayData: AdvertPlayData) {
        // Sets play_time, play_count, placement_id and advert_ecpm on rows matching platform, type
        // and day; the argument array below must keep the same order as these placeholders.
        val sqlSb = StringBuilder()
            .append("update ").append("ADVERT_PLAY_DATA").append(" set ")
            .append(AdvertPlayDataDao.Properties.Play_time.name).append(" = ?")
            .append(",").append(AdvertPlayDataDao.Properties.Play_count.name).append(" = ?")
            .append(",").append(AdvertPlayDataDao.Properties.Placement_id.name).append(" = ?")
            .append(",").append(AdvertPlayDataDao.Properties.Advert_ecpm.name).append(" = ?")
            .append(" where ").append(AdvertPlayDataDao.Properties.Advert_platform.name).append(" = ?")
            .append(" AND ").append(AdvertPlayDataDao.Properties.Advert_type.name).append(" = ?")
            .append(" AND ").append(AdvertPlayDataDao.Properties.Day_date.name).append(" = ?")
        val updateSql = sqlSb.toString()
        Log.i("AdvertDB", "updateAdvert updateSql:$updateSql")
        // Seven arguments: the first four fill the set clause, the last three the where clause.
        mDaoSession?.database?.execSQL(
            updateSql,
            arrayOf<Any?>(
                advertPlayData.play_time,
                advertPlayData.play_count,
                advertPlayData.placement_id,
                advertPlayData.advert_ecpm,
                advertPlayData.advert_platform,
                advertPlayData.advert_type.value,
                advertPlayData.day_date
            )
        )
    }

    /**
     * Same three-field match as queryAdvert; 0 when the session is not set.
     */
    fun count(advertPlayData: AdvertPlayData): Long {
        return mDaoSession?.advertPlayDataDao?.queryBuilder()?.where(
            AdvertPlayDataDao.Properties.Advert_platform.eq(advertPlayData.advert_platform),
            AdvertPlayDataDao.Properties.Advert_type.eq(advertPlayData.advert_type.value),
            AdvertPlayDataDao.Properties.Day_date.eq(advertPlayData.day_date)
        )?.count() ?: 0
    }

    fun deleteAdvertForNoDate(todayDate: String) {
        // Keeps only rows whose day equals todayDate; given today's date, every earlier day's row
        // is removed.
        val deleteSql =
            "delete from " + "ADVERT_PLAY_DATA" + " where " + AdvertPlayDataDao.Properties.Day_date.name + " != ?"
        mDaoSession?.database?.execSQL(deleteSql, arrayOf<Any?>(todayDate))
    }


}
