package activity

import android.content.Context

/**
 * Holds the application context; the Application sets it in onCreate.
 */
object AppContextHolder {
    lateinit var context: Context
}
