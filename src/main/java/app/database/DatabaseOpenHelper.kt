/*
 * Opens the IMDatabase.db greenDAO database. On a schema upgrade it passes the DAO classes listed
 * by the config to DbMigrator, along with callbacks that create and drop every table through
 * DaoMaster.
 */
package app.database

import android.content.Context
import com.cb.rtm.im.DaoConfig
import com.database.im.DaoMaster
import migration.DbMigrator
import org.greenrobot.greendao.AbstractDao
import org.greenrobot.greendao.database.Database

class DatabaseOpenHelper(context: Context?, config: DaoConfig) :
    DaoMaster.DevOpenHelper(context, "IMDatabase.db") {

    /**
     * The field is typed as DaoClassProvider, so DaoConfig must implement that interface for this
     * assignment to compile.
     */
    @JvmField
    val config: DaoClassProvider = config

    override fun onUpgrade(db: Database?, oldVersion: Int, newVersion: Int) {
        // Neither version number is read; every upgrade migrates the whole configured table list.
        val tables: List<Class<out AbstractDao<*, *>>> = config.getDaoClasses()
        DbMigrator.migrate(db, ImTableCallbacks(), *tables.toTypedArray())
    }

    class ImTableCallbacks : DbMigrator.MigrationCallback {
        override fun onCreateAllTables(db: Database?, ifNotExists: Boolean) {
            DaoMaster.createAllTables(db, false)
        }

        override fun onDropAllTables(db: Database?, ifExists: Boolean) {
            DaoMaster.dropAllTables(db, true)
        }
    }
}
