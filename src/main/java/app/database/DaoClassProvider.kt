/*
 * Supplies the greenDAO DAO classes whose tables a migration covers.
 */
package app.database

import org.greenrobot.greendao.AbstractDao

interface DaoClassProvider {

    fun getDaoClasses(): List<Class<out AbstractDao<*, *>>>
}
